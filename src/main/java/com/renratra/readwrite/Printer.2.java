package com.renratra.readwrite;

/**
 * Holds the image size used by finalPacketFnNew. infoWidth is divided by 8 to get the bytes per
 * line, so a width that is not a multiple of 8 drops its last partial byte.
 */
public class Printer {

    /**
     * Read from Setup.help once, when this class is initialized. Later changes to Setup.help are
     * not seen here. Every debug log and the packet counters depend on this flag.
     */
    private static volatile boolean help = Setup.help;

    private int infoWidth, infoHieght;

    /**
     * Thin wrappers that forward each call to android.util.Log unchanged.
     */
    public static class Log {
        public static void e(String tag, String msg) {
            android.util.Log.e(tag, msg);
        }

        public static void v(String tag, String msg) {
            android.util.Log.v(tag, msg);
        }

        public static void d(String tag, String msg) {
            android.util.Log.d(tag, msg);
        }

        public static void i(String tag, String msg) {
            android.util.Log.i(tag, msg);
        }

        public static void w(String tag, String msg) {
            android.util.Log.w(tag, msg);
        }
    }

    /*
     * Encodes the image line by line, from the last line up. In an encoded line
     * 36 starts a block of plain bytes (followed by its length), 94 a run of 0x00,
     * 64 a run of 0xFF (each followed by the run length) and 37 ends the line.
     * Equal lines are counted in the first byte of the line instead of being repeated.
     */
    private byte[][] finalPacketFnNew(int img[]) {

        if (help)
            Log.d("Prowess_0.05  Printer", "finalPacketFnNew...");

        // At most 2000 packets can be built. Each packet is the 4-byte header, up to 240 bytes of
        // encoded lines, and a 2-byte trailer.
        byte[][] packets = new byte[2000][];
        // Three fixed header bytes, then hdrData[3], the data length of the packet being sealed.
        int[] hdrData = new int[4];
        hdrData[0] = 0x8A;
        hdrData[1] = 0xC6;
        hdrData[2] = 0x94;

        int[] hdrData2 = new int[2];
        // Holds one line, so infoWidth / 8 must not exceed 48, which is a width of 384.
        int byteImage[] = new int[48];
        // bytes that are sent as they are, between the run markers
        int rawData[] = new int[48];
        // the last encoded line; finalImg[0] counts how often it repeats
        int finalImg[] = new int[290];
        // Index 0 is left free for the repeat counter, so encoding starts at j = 1.
        int lineImage[] = new int[290];
        int[] packetData = new int[440];

        int k = this.infoHieght - 1;
        int old_Ln = 0;
        int dataIndex = 0;
        int packetNo = 1;
        int packetIndex = 0;
        byte[][] finalPacketsbuff = null;

        while (k >= 0) {
            for (int i = 0; i < (this.infoWidth / 8); i++) {
                // img holds one int per byte of the line. Only 0 and 255 form runs; every other
                // value is a plain byte.
                byteImage[i] = img[k * (this.infoWidth / 8) + i];
            }

            // lastType: 0 = nothing yet, 1 = run of 0x00, 2 = run of 0xFF, 3 = other bytes
            int lastType = 0;
            int zeroCount = 0;
            int ffCount = 0;
            int rawCount = 0;
            int j = 1;
            for (int m = 0; m < (this.infoWidth / 8); m++) {
                int pixel1 = byteImage[m];
                if (pixel1 == 0) {
                    if (lastType == 0) {
                        zeroCount = 1;
                        ffCount = 0;
                        rawCount = 0;
                    } else if (lastType == 1) {
                        // When a third 0x00 arrives while plain bytes are pending, the plain block
                        // is written first, so the run can become a 94 marker. Shorter runs are
                        // folded into the plain block instead.
                        if (rawCount != 0 && zeroCount == 2) {
                            zeroCount++;
                            lineImage[j++] = 36;
                            lineImage[j++] = rawCount;
                            for (int l = 0; l < rawCount; l++) {
                                lineImage[j++] = rawData[l];
                            }
                            ffCount = 0;
                            rawCount = 0;
                        } else {
                            zeroCount++;
                        }
                    } else if (lastType == 2) {
                        if (rawCount != 0) {
                            if (ffCount > 3) {
                                lineImage[j++] = 36;
                                lineImage[j++] = rawCount;
                                for (int l = 0; l < rawCount; l++) {
                                    lineImage[j++] = rawData[l];
                                }
                                lineImage[j++] = 64;
                                lineImage[j++] = ffCount;
                                rawCount = 0;
                            } else {
                                for (int l = 0; l < ffCount; l++) {
                                    rawData[rawCount + l] = 255;
                                }
                                rawCount += ffCount;
                            }
                        } else {
                            // Runs of one or two 0xFF become plain bytes, because a 64 marker
                            // would take as many bytes as the run.
                            if (ffCount < 3) {
                                rawData[0] = 255;
                                rawData[1] = 255;
                                rawCount = ffCount;
                            } else {
                                lineImage[j++] = 64;
                                lineImage[j++] = ffCount;
                            }
                        }
                        zeroCount = 1;
                        ffCount = 0;
                    } else {
                        zeroCount = 1;
                    }
                    lastType = 1;
                } else if (pixel1 == 255) {
                    if (lastType == 0) {
                        ffCount = 1;
                        zeroCount = 0;
                        rawCount = 0;
                    } else if (lastType == 2) {
                        // The same rule as for 0x00: the third 0xFF flushes the pending plain
                        // block so the run can be written as a 64 marker.
                        if (rawCount != 0 && ffCount == 2) {
                            ffCount++;
                            lineImage[j++] = 36;
                            lineImage[j++] = rawCount;
                            for (int l = 0; l < rawCount; l++) {
                                lineImage[j++] = rawData[l];
                            }
                            zeroCount = 0;
                            rawCount = 0;
                        } else {
                            ffCount++;
                        }
                    } else if (lastType == 1) {
                        if (rawCount != 0) {
                            if (zeroCount > 3) {
                                lineImage[j++] = 36;
                                lineImage[j++] = rawCount;
                                for (int l = 0; l < rawCount; l++) {
                                    lineImage[j++] = rawData[l];
                                }
                                lineImage[j++] = 94;
                                lineImage[j++] = zeroCount;
                                rawCount = 0;
                            } else {
                                for (int l = 0; l < zeroCount; l++) {
                                    rawData[rawCount + l] = 0;
                                }
                                rawCount += zeroCount;
                            }
                        } else {
                            if (zeroCount < 3) {
                                rawData[0] = 0;
                                rawData[1] = 0;
                                rawCount = zeroCount;
                            } else {
                                lineImage[j++] = 94;
                                lineImage[j++] = zeroCount;
                            }
                        }
                        ffCount = 1;
                        zeroCount = 0;
                    } else {
                        ffCount = 1;
                    }
                    lastType = 2;
                } else {
                    if (lastType == 0) {
                        rawData[0] = pixel1;
                        rawCount = 1;
                    } else if (lastType == 1) {
                        if (rawCount == 0) {
                            // Example: 12 00 34 gives the plain block 12 00 34, encoded as 36 3 12
                            // 00 34. A single zero costs less inline than as a marker.
                            if (zeroCount < 3) {
                                rawData[0] = 0;
                                if (zeroCount == 2) {
                                    rawData[1] = 0;
                                    rawData[2] = pixel1;
                                    rawCount = 3;
                                } else {
                                    rawData[1] = pixel1;
                                    rawCount = 2;
                                }
                            } else {
                                // Three or more zeros with nothing pending become a marker.
                                // Example: 00 00 00 00 34 gives 94 4, then 34 opens a new plain
                                // block.
                                lineImage[j++] = 94;
                                lineImage[j++] = zeroCount;
                                rawData[0] = pixel1;
                                rawCount = 1;
                            }
                        } else {
                            if (zeroCount > 3) {
                                lineImage[j++] = 36;
                                lineImage[j++] = rawCount;
                                for (int l = 0; l < rawCount; l++) {
                                    lineImage[j++] = rawData[l];
                                }
                                lineImage[j++] = 94;
                                lineImage[j++] = zeroCount;
                                rawData[0] = pixel1;
                                rawCount = 1;
                            } else {
                                rawData[rawCount++] = 0;
                                if (zeroCount == 2) {
                                    rawData[rawCount++] = 0;
                                }
                                rawData[rawCount++] = pixel1;
                            }
                        }
                    } else if (lastType == 2) {
                        if (rawCount == 0) {
                            if (ffCount < 3) {
                                rawData[0] = 255;
                                if (ffCount == 2) {
                                    rawData[1] = 255;
                                    rawData[2] = pixel1;
                                    rawCount = 3;
                                } else {
                                    rawData[1] = pixel1;
                                    rawCount = 2;
                                }
                            } else {
                                lineImage[j++] = 64;
                                lineImage[j++] = ffCount;
                                rawData[0] = pixel1;
                                rawCount = 1;
                            }
                        } else {
                            if (ffCount > 3) {
                                lineImage[j++] = 36;
                                lineImage[j++] = rawCount;
                                for (int l = 0; l < rawCount; l++) {
                                    lineImage[j++] = rawData[l];
                                }
                                lineImage[j++] = 64;
                                lineImage[j++] = ffCount;
                                rawData[0] = pixel1;
                                rawCount = 1;
                            } else {
                                rawData[rawCount++] = 255;
                                if (ffCount == 2) {
                                    rawData[rawCount++] = 255;
                                }
                                rawData[rawCount++] = pixel1;
                            }
                        }
                    } else {
                        rawData[rawCount++] = pixel1;
                    }
                    zeroCount = 0;
                    ffCount = 0;
                    lastType = 3;
                }
            }

            // End of line. A pending run is written here, because no following byte will trigger
            // it. Example: 12 00 00 00 00 34 encodes as 36 1 12 94 4 36 1 34 37.
            if (lastType == 1) {
                if (rawCount != 0) {
                    if (zeroCount > 2) {
                        lineImage[j++] = 36;
                        lineImage[j++] = rawCount;
                        for (int l = 0; l < rawCount; l++) {
                            lineImage[j++] = rawData[l];
                        }
                        lineImage[j++] = 94;
                        lineImage[j++] = zeroCount;
                    } else {
                        lineImage[j++] = 36;
                        // A trailing run of one or two is added to the plain block, so the length
                        // byte counts both the pending bytes and the run.
                        lineImage[j++] = rawCount + zeroCount;
                        for (int l = 0; l < rawCount; l++) {
                            lineImage[j++] = rawData[l];
                        }
                        lineImage[j++] = 0;
                        if (zeroCount == 2) {
                            lineImage[j++] = 0;
                        }
                    }
                } else if (zeroCount > 2) {
                    lineImage[j++] = 94;
                    lineImage[j++] = zeroCount;
                } else {
                    // A line that ends in a short run with no plain bytes still gets a 36 block,
                    // e.g. 36 2 00 00.
                    lineImage[j++] = 36;
                    lineImage[j++] = zeroCount;
                    lineImage[j++] = 0;
                    if (zeroCount == 2) {
                        lineImage[j++] = 0;
                    }
                }
            } else if (lastType == 2) {
                if (rawCount != 0) {
                    if (ffCount > 2) {
                        lineImage[j++] = 36;
                        lineImage[j++] = rawCount;
                        for (int l = 0; l < rawCount; l++) {
                            lineImage[j++] = rawData[l];
                        }
                        lineImage[j++] = 64;
                        lineImage[j++] = ffCount;
                    } else {
                        lineImage[j++] = 36;
                        lineImage[j++] = rawCount + ffCount;
                        for (int l = 0; l < rawCount; l++) {
                            lineImage[j++] = rawData[l];
                        }
                        lineImage[j++] = 255;
                        if (ffCount == 2) {
                            lineImage[j++] = 255;
                        }
                    }
                } else if (ffCount > 2) {
                    lineImage[j++] = 64;
                    lineImage[j++] = ffCount;
                } else {
                    lineImage[j++] = 36;
                    lineImage[j++] = ffCount;
                    lineImage[j++] = 255;
                    if (ffCount == 2) {
                        lineImage[j++] = 255;
                    }
                }
            } else {
                // Also reached when the line has no bytes (infoWidth below 8). The result is 36 0,
                // and then 37.
                lineImage[j++] = 36;
                lineImage[j++] = rawCount;
                for (int l = 0; l < rawCount; l++) {
                    lineImage[j++] = rawData[l];
                }
            }
            // Every encoded line ends with 37.
            lineImage[j++] = 37;

            // the first byte is the repeat counter and is not compared
            boolean sameLine = false;
            // Lines of different encoded length can't be equal, so the byte compare runs only when
            // the lengths match.
            if (old_Ln == j) {
                sameLine = true;
                for (int l = 1; l < j; l++) {
                    if (finalImg[l] != lineImage[l]) {
                        sameLine = false;
                        break;
                    }
                }
            }

            byte[] byteImage2_old = null;
            byte[] data2_old = null;
            byte[] data3_old = null;

            if (!sameLine) {
                // The previous line is written only once a different line arrives, because until
                // then its repeat count can still grow. On the first line, old_Ln is 0 and nothing
                // is written.
                if (old_Ln != 0) {
                    // The data part is kept at or below 240 bytes, so its length fits the single
                    // header byte hdrData[3]. If the pending line doesn't fit, the current packet
                    // is sealed first.
                    if (dataIndex + old_Ln > 240) {
                        hdrData[3] = dataIndex;
                        try {
                            byteImage2_old = new byte[4];
                            for (int data_counter = 0; data_counter < 4; ++data_counter) {
                                // The casts keep the low 8 bits. A length such as 200 becomes a
                                // negative Java byte but has the same bit pattern.
                                byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                            }

                            // The result of CalculateLRC over the data is XORed with 13, the data
                            // length and 4, which is the first trailer byte.
                            int cs = CalculateLRC(packetData, dataIndex) ^ 13 ^ dataIndex ^ 4;
                            data2_old = new byte[dataIndex];

                            for (int i2 = 0; i2 < dataIndex; i2++) {
                                data2_old[i2] = (byte) packetData[i2];
                            }

                            hdrData2[0] = 0x04;
                            hdrData2[1] = cs;
                            data3_old = new byte[2];

                            for (int i2 = 0; i2 < 2; i2++) {
                                data3_old[i2] = (byte) hdrData2[i2];
                            }
                        } catch (Exception e) {
                        }
                        // The sealed packet's data is already copied out, so packetData starts
                        // again from index 0.
                        dataIndex = 0;
                    }
                    // The copy includes finalImg[0], so each line in the data reads: repeat count,
                    // encoded body, 37.
                    System.arraycopy(finalImg, 0, packetData, dataIndex, old_Ln);
                    dataIndex += old_Ln;
                }
                for (int data_counter = 0; data_counter < j; ++data_counter) {
                    finalImg[data_counter] = lineImage[data_counter];
                }
                // A new line has been seen once.
                finalImg[0] = 1;
            } else {
                // The repeat count is capped at 60. At that point the line is written with count
                // 60 and counting starts again. For example, 130 equal lines give entries with
                // counts 60, 60 and 10.
                if (finalImg[0] >= 60) {
                    if (dataIndex + j > 240) {
                        hdrData[3] = dataIndex;
                        try {
                            byteImage2_old = new byte[4];
                            for (int data_counter = 0; data_counter < 4; ++data_counter) {
                                byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                            }

                            int cs = CalculateLRC(packetData, dataIndex) ^ 13 ^ dataIndex ^ 4;
                            data2_old = new byte[dataIndex];

                            for (int i2 = 0; i2 < dataIndex; i2++) {
                                data2_old[i2] = (byte) packetData[i2];
                            }

                            hdrData2[0] = 0x04;
                            hdrData2[1] = cs;
                            data3_old = new byte[2];

                            for (int i2 = 0; i2 < 2; i2++) {
                                data3_old[i2] = (byte) hdrData2[i2];
                            }
                        } catch (Exception e) {
                        }
                        dataIndex = 0;
                    }
                    // Here j equals old_Ln, because sameLine requires equal lengths.
                    System.arraycopy(finalImg, 0, packetData, dataIndex, j);
                    dataIndex += j;
                    finalImg[0] = 0;
                }
                finalImg[0]++;
            }

            int lineLength = 0;
            // These arrays are set only when a packet was sealed during this line, so most lines
            // add no packet.
            if (byteImage2_old != null && byteImage2_old.length > 0)
                lineLength += byteImage2_old.length;
            if (data2_old != null && data2_old.length > 0)
                lineLength += data2_old.length;
            if (data3_old != null && data3_old.length > 0)
                lineLength += data3_old.length;

            byte[] mergedArray = new byte[lineLength];

            int arrayLength = 0;

            if (byteImage2_old != null && byteImage2_old.length > 0) {
                System.arraycopy(byteImage2_old, 0, mergedArray, arrayLength, byteImage2_old.length);
                arrayLength += byteImage2_old.length;
            }
            if (data2_old != null && data2_old.length > 0) {
                System.arraycopy(data2_old, 0, mergedArray, arrayLength, data2_old.length);
                arrayLength += data2_old.length;
            }
            if (data3_old != null && data3_old.length > 0) {
                System.arraycopy(data3_old, 0, mergedArray, arrayLength, data3_old.length);
            }

            if (lineLength > 0) {
                if (help) {
                    Log.d("Prowess_0.05  Printer", "==================================================");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet :" + packetNo + " Length : " + lineLength);
                    // packetNo advances only when help is set, so it only numbers the log output.
                    packetNo++;
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(mergedArray, 0, lineLength));
                }

                packets[packetIndex] = new byte[lineLength - 1];
                System.arraycopy(mergedArray, 0, packets[packetIndex], 0, lineLength - 1);
                packetIndex += 1;
            }

            k = k - 1;
            // old_Ln always holds the length of the line now kept in finalImg.
            old_Ln = j;
        }

        byte[] byteImage2_old = null;
        byte[] data2_old = null;
        byte[] data3_old = null;

        // After the last line, the pending line in finalImg still has to be written. If it fits,
        // it goes into the current packet. With no lines at all, one packet with zero data length
        // is still built.
        if (dataIndex + old_Ln <= 240) {
            if (help)
                Log.e("Prowess_0.05  Printer", ">>>>>>>>>>>>>> Old Way......");

            System.arraycopy(finalImg, 0, packetData, dataIndex, old_Ln);
            int dataInx = dataIndex + old_Ln;
            hdrData[3] = dataInx;

            try {
                byteImage2_old = new byte[4];
                for (int data_counter = 0; data_counter < 4; ++data_counter) {
                    byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                }

                if (help)
                    Log.e("Prowess_0.05  Printer", ">> Packet Info : " + String.format("LastOne old_Ln: %d, dataInx: %d %X, hdrData[3]: %d %X ", old_Ln, dataInx, dataInx, hdrData[3], hdrData[3]) + "\n" + ">> packet4: " + HexString.bufferToHex(byteImage2_old));

                int cs = CalculateLRC(packetData, dataInx) ^ 13 ^ dataInx ^ 4;
                data2_old = new byte[dataInx];

                for (int i2 = 0; i2 < dataInx; i2++) {
                    data2_old[i2] = (byte) packetData[i2];
                }

                hdrData2[0] = 0x04;
                hdrData2[1] = cs;
                data3_old = new byte[2];

                for (int i2 = 0; i2 < 2; i2++) {
                    data3_old[i2] = (byte) hdrData2[i2];
                }
            } catch (Exception e) {
            }

            int lineLength = 0;
            if (byteImage2_old != null && byteImage2_old.length > 0)
                lineLength += byteImage2_old.length;
            if (data2_old != null && data2_old.length > 0)
                lineLength += data2_old.length;
            if (data3_old != null && data3_old.length > 0)
                lineLength += data3_old.length;

            byte[] mergedArray = new byte[lineLength];

            int arrayLength = 0;

            if (byteImage2_old != null && byteImage2_old.length > 0) {
                System.arraycopy(byteImage2_old, 0, mergedArray, arrayLength, byteImage2_old.length);
                arrayLength += byteImage2_old.length;
            }
            if (data2_old != null && data2_old.length > 0) {
                System.arraycopy(data2_old, 0, mergedArray, arrayLength, data2_old.length);
                arrayLength += data2_old.length;
            }
            if (data3_old != null && data3_old.length > 0) {
                System.arraycopy(data3_old, 0, mergedArray, arrayLength, data3_old.length);
            }

            if (lineLength > 0) {
                if (help) {
                    Log.d("Prowess_0.05  Printer", "==================================================1");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet :" + packetNo + " Length : " + lineLength);
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(mergedArray, 0, lineLength));
                }

                packets[packetIndex] = new byte[lineLength - 1];
                System.arraycopy(mergedArray, 0, packets[packetIndex], 0, lineLength - 1);
                packetIndex += 1;
            }
        } else {
            // The pending line doesn't fit, so the current data is sealed as one packet. The
            // pending line then gets a packet of its own.
            hdrData[3] = dataIndex;

            try {
                byteImage2_old = new byte[4];
                for (int data_counter = 0; data_counter < 4; ++data_counter) {
                    byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                }

                if (help)
                    Log.e("Prowess_0.05  Printer", ">> Packet Info : " + String.format("LastOne old_Ln: %d, dataInx: %d %X, hdrData[3]: %d %X ", old_Ln, dataIndex, dataIndex, hdrData[3], hdrData[3]) + "\n" + ">> packet4: " + HexString.bufferToHex(byteImage2_old));

                int cs = CalculateLRC(packetData, dataIndex) ^ 13 ^ dataIndex ^ 4;
                data2_old = new byte[dataIndex];

                for (int i2 = 0; i2 < dataIndex; i2++) {
                    data2_old[i2] = (byte) packetData[i2];
                }

                hdrData2[0] = 0x04;
                hdrData2[1] = cs;
                data3_old = new byte[2];

                for (int i2 = 0; i2 < 2; i2++) {
                    data3_old[i2] = (byte) hdrData2[i2];
                }
            } catch (Exception e) {
            }

            int lineLength = 0;
            if (byteImage2_old != null && byteImage2_old.length > 0)
                lineLength += byteImage2_old.length;
            if (data2_old != null && data2_old.length > 0)
                lineLength += data2_old.length;
            if (data3_old != null && data3_old.length > 0)
                lineLength += data3_old.length;

            byte[] mergedArray = new byte[lineLength];

            int arrayLength = 0;

            if (byteImage2_old != null && byteImage2_old.length > 0) {
                System.arraycopy(byteImage2_old, 0, mergedArray, arrayLength, byteImage2_old.length);
                arrayLength += byteImage2_old.length;
            }
            if (data2_old != null && data2_old.length > 0) {
                System.arraycopy(data2_old, 0, mergedArray, arrayLength, data2_old.length);
                arrayLength += data2_old.length;
            }
            if (data3_old != null && data3_old.length > 0) {
                System.arraycopy(data3_old, 0, mergedArray, arrayLength, data3_old.length);
            }

            if (lineLength > 0) {
                if (help) {
                    Log.d("Prowess_0.05  Printer", "==================================================1");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet :" + packetNo + " Length : " + lineLength);
                    packetNo++;
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(mergedArray, 0, lineLength));
                }

                packets[packetIndex] = new byte[lineLength - 1];
                System.arraycopy(mergedArray, 0, packets[packetIndex], 0, lineLength - 1);
                packetIndex += 1;
            }

            if (help)
                Log.e("Prowess_0.05  Printer", ">>>>>>>>>>>>>> NEW Way 2......");

            // This last packet holds only the pending line, copied from index 0.
            System.arraycopy(finalImg, 0, packetData, 0, old_Ln);
            hdrData[3] = old_Ln;

            try {
                byteImage2_old = new byte[4];
                for (int data_counter = 0; data_counter < 4; ++data_counter) {
                    byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                }

                if (help)
                    Log.e("Prowess_0.05  Printer", ">> Packet Info : " + String.format("LastOne old_Ln: %d, dataInx: %d %X, hdrData[3]: %d %X ", old_Ln, old_Ln, old_Ln, hdrData[3], hdrData[3]) + "\n" + ">> packet4: " + HexString.bufferToHex(byteImage2_old));

                int cs = CalculateLRC(packetData, old_Ln) ^ 13 ^ old_Ln ^ 4;
                data2_old = new byte[old_Ln];

                for (int i2 = 0; i2 < old_Ln; i2++) {
                    data2_old[i2] = (byte) packetData[i2];
                }

                hdrData2[0] = 0x04;
                hdrData2[1] = cs;
                data3_old = new byte[2];

                for (int i2 = 0; i2 < 2; i2++) {
                    data3_old[i2] = (byte) hdrData2[i2];
                }
            } catch (Exception e) {
            }

            int lineLength2 = 0;
            if (byteImage2_old != null && byteImage2_old.length > 0)
                lineLength2 += byteImage2_old.length;
            if (data2_old != null && data2_old.length > 0)
                lineLength2 += data2_old.length;
            if (data3_old != null && data3_old.length > 0)
                lineLength2 += data3_old.length;

            byte[] mergedArray2 = new byte[lineLength2];

            int arrayLength2 = 0;

            if (byteImage2_old != null && byteImage2_old.length > 0) {
                System.arraycopy(byteImage2_old, 0, mergedArray2, arrayLength2, byteImage2_old.length);
                arrayLength2 += byteImage2_old.length;
            }
            if (data2_old != null && data2_old.length > 0) {
                System.arraycopy(data2_old, 0, mergedArray2, arrayLength2, data2_old.length);
                arrayLength2 += data2_old.length;
            }
            if (data3_old != null && data3_old.length > 0) {
                System.arraycopy(data3_old, 0, mergedArray2, arrayLength2, data3_old.length);
            }

            if (lineLength2 > 0) {
                if (help) {
                    Log.d("Prowess_0.05  Printer", "==================================================1");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet :" + packetNo + " Length : " + lineLength2);
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(mergedArray2, 0, lineLength2));
                }

                packets[packetIndex] = new byte[lineLength2 - 1];
                System.arraycopy(mergedArray2, 0, packets[packetIndex], 0, lineLength2 - 1);
                packetIndex += 1;
            }
        }

        if (help)
            Log.e("Prowess_0.05  Printer", "I Am Here Occoured...");

        if (help)
            Log.d("Prowess_0.05  Printer", "Total packets : " + packetIndex);
        int k00 = 0;
        for (int ix = 0; ix < packetIndex; ix++) {
            if (help)
                Log.e("Prowess_0.05  Printer", "<><><><><><><><><><><><><><><><><><><><><><><><>");

            if (help)
                Log.d("Prowess_0.05  Printer", "NewPacket :" + k00 + " Length : " + packets[ix].length);

            if (help)
                k00++;
            if (help)
                Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(packets[ix], 0, packets[ix].length));
        }
        try {
            // The result is sized to the number of packets built, not to the 2000 slots.
            finalPacketsbuff = new byte[packetIndex][];
            if (help)
                Log.d("Prowess_0.05  Printer", "#########################################");
            if (help)
                Log.e("Prowess_0.05  Printer", "#########################################");

            if (help)
                Log.d("Prowess_0.05  Printer", "Total packets : " + packetIndex);

            for (int ix = 0; ix < packetIndex; ix++) {
                int lineLength6 = packets[ix].length;
                finalPacketsbuff[ix] = new byte[lineLength6];

                if (help)
                    Log.d("Prowess_0.05  Printer", "Row : " + ix + " Curr Len : " + lineLength6);
                System.arraycopy(packets[ix], 0, finalPacketsbuff[ix], 0, lineLength6);
                if (help)
                    Log.d("Prowess_0.05  Printer", "Content : " + HexString.bufferToHex(finalPacketsbuff[ix]));
            }

            if (help)
                Log.e("Prowess_0.05  Printer", "Total packets : " + packetIndex);

            int x00 = 1;
            for (int ix = 0; ix < packetIndex; ix++) {
                if (help)
                    Log.e("Prowess_0.05  Printer", "************************************************");

                if (help)
                    Log.d("Prowess_0.05  Printer", "NewPacket :" + x00 + " Length : " + finalPacketsbuff[ix].length);

                if (help)
                    x00++;
                if (help)
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(finalPacketsbuff[ix], 0, finalPacketsbuff[ix].length));
            }
        } catch (Exception e) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Exception Occoured...");
            // Any exception is logged only. The method then returns whatever finalPacketsbuff
            // holds at that point.
            e.printStackTrace();
        }

        return finalPacketsbuff;
    }
}
