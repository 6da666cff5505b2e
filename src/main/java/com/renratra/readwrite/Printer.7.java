package com.renratra.readwrite;
import java.io.OutputStream;

public class Printer {
    /**
     * This value is read once, when the class is initialised; later changes to Setup.help are not
     * seen here.
     */
    private static volatile boolean help = Setup.help;
    private int infoHieght = 0;
    private int infoWidth = 0;

    /**
     * Each method passes tag and msg straight to the android.util.Log call of the same name.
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

    /**
     * Compresses the picture row by row, from the last row to the first, and packs the rows into
     * packets. Each packet is a 4-byte header, at most 240 data bytes and a 2-byte trailer.
     * Returns -1 if building a packet throws, otherwise 0.
     */
    private int finalPacketFn(int[] BmpData, OutputStream os) {

        final int packetSize4 = 4;
        final int packetSize5 = 2;
        int old_Ln = 0;
        // This is the cap on one repeat count. A line repeated more often is split into several
        // entries.
        final int headerIndex = 60;
        int compressStatus;
        int cmpCount;
        int compressCt;
        int blackCt;
        int whiteCt;
        int out;
        int k;
        int i, j, ret;

        // Three fixed bytes; slot [3] is set to the data length before each packet is sent.
        int iPacketData4[] = new int[packetSize4];
        iPacketData4[0] = 0x8A;
        iPacketData4[1] = 0xC6;
        iPacketData4[2] = 0x94;
        // Trailer: [0] is always packetSize4 and [1] is the check byte.
        int oPacketData5[] = new int[packetSize5];

        // Rules for one picture line: infoWidth / 8 must not exceed 48, or linePackBuf and ln
        // overflow. Each int of BmpData holds one byte as 0..255.
        final int linePackedBufSize = 48;
        int linePackBuf[] = new int[linePackedBufSize];
        int ln[] = new int[linePackedBufSize]; /* unmatched data of the current line */
        final int lineBufSize = 290;
        int dupLine[] = new int[lineBufSize]; /* previous line, dupLine[0] counts its repeats */
        int currentLine[] = new int[lineBufSize];
        final int LnBufSize = 440;
        final int iBmpPacketMaxSize = 0xf0; /* 240 */
        int bmpPacket[] = new int[LnBufSize];
        int dataIndx = 0;

        // Rows are walked from the last to the first. If infoHieght is 0, no line is built and
        // only an empty final packet remains.
        for (i = infoHieght - 1; i >= 0; i--) {
            /* Prepare 1 line picture data to linePackBuf */
            for (k = 0; k < (infoWidth / 8); k++)
                linePackBuf[k] = BmpData[(i * (infoWidth / 8)) + k];
            whiteCt = 0;
            compressStatus = 0;
            blackCt = 0;
            cmpCount = 0;
            compressCt = 1; /* currentLine[0] is left for the repeat count */

            /* Compress this line into currentLine:
             * '^' n : n bytes of 0x00
             * '@' n : n bytes of 0xff
             * '$' n data... : n unmatched bytes
             * '%'   : end of line
             */
            for (k = 0; k < (infoWidth / 8); k++) {
                /* current byte */
                out = linePackBuf[k];
                // Only the int values 0 and 0xff count as runs. A byte stored sign-extended as -1
                // is treated as unmatched data.
                if (out == 0) {
                    if (compressStatus == 0) {
                        /* initialization at first */
                        blackCt = 1;
                        whiteCt = 0;
                        cmpCount = 0;
                    } else if (compressStatus == 1) {
                        /* continue 0x00 run */
                        if ((cmpCount != 0) && (blackCt == 2)) {
                            blackCt++;
                            currentLine[compressCt++] = 0x24; /* $ pattern */
                            currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                            for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                currentLine[compressCt++] = ln[j];
                            whiteCt = 0;
                            cmpCount = 0;
                        } else
                            blackCt++;
                    } else if (compressStatus == 2) {
                        /* 0xff run changes to 0x00 run */
                        if (cmpCount != 0) {
                            // A run of 4 or more is coded on its own; a shorter one is folded into
                            // the pending literal.
                            if (whiteCt > 3) {
                                currentLine[compressCt++] = 0x24; /* $ pattern */
                                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                                for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                    currentLine[compressCt++] = ln[j];
                                currentLine[compressCt++] = 0x40; /* @ pattern */
                                currentLine[compressCt++] = whiteCt; /* Generate count */
                                blackCt = 1;
                                whiteCt = 0;
                                cmpCount = 0;
                            } else {
                                for (j = 0; j < whiteCt; j++)
                                    ln[cmpCount + j] = 0x0FF;
                                cmpCount += whiteCt;
                                blackCt = 1;
                                whiteCt = 0;
                            }
                        } else {
                            // Both slots are written, but cmpCount keeps only whiteCt of them (1
                            // or 2).
                            if (whiteCt < 3) { /* run too short to compress */
                                ln[0] = 0x0ff;
                                ln[1] = 0x0ff;
                                cmpCount = whiteCt;
                            } else {
                                currentLine[compressCt++] = 0x40; // '@';
                                currentLine[compressCt++] = whiteCt;
                            }
                            blackCt = 1;
                            whiteCt = 0;
                        }
                    } else {
                        blackCt = 1;
                    }
                    compressStatus = 1; /* continue 0x00 */
                } else if (out == 0x0ff) {
                    if (compressStatus == 0) {
                        /* initialization at first */
                        whiteCt = 1;
                        blackCt = 0;
                        cmpCount = 0;
                    } else if (compressStatus == 2) {
                        /* continue 0xff run */
                        if ((cmpCount != 0) && (whiteCt == 2)) {
                            whiteCt++;
                            currentLine[compressCt++] = 0x24; /* $ pattern */
                            currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                            for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                currentLine[compressCt++] = ln[j];
                            blackCt = 0;
                            cmpCount = 0;
                        } else
                            whiteCt++;
                    } else if (compressStatus == 1) {
                        /* 0x00 run changes to 0xff run */
                        if (cmpCount != 0) {
                            // A run of 4 or more is coded on its own; a shorter one is folded into
                            // the pending literal.
                            if (blackCt > 3) {
                                currentLine[compressCt++] = 0x24; /* $ pattern */
                                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                                for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                    currentLine[compressCt++] = ln[j];
                                currentLine[compressCt++] = 0x5e; /* ^ pattern */
                                currentLine[compressCt++] = blackCt;
                                whiteCt = 1;
                                blackCt = 0;
                                cmpCount = 0;
                            } else {
                                for (j = 0; j < blackCt; j++) {
                                    ln[cmpCount + j] = 0x0;
                                }
                                cmpCount += blackCt;
                                whiteCt = 1;
                                blackCt = 0;
                            }
                        } else {
                            // Both slots are written, but cmpCount keeps only blackCt of them (1
                            // or 2).
                            if (blackCt < 3) { /* run too short to compress */
                                ln[0] = 0;
                                ln[1] = 0;
                                cmpCount = blackCt;
                            } else {
                                currentLine[compressCt++] = 0x5e; // '^';
                                currentLine[compressCt++] = blackCt;
                            }
                            whiteCt = 1;
                            blackCt = 0;
                        }
                    } else {
                        whiteCt = 1;
                    }
                    compressStatus = 2;    /* continue 0xff */
                } else {
                    if (compressStatus == 0) {
                        ln[0] = out;
                        cmpCount = 1;
                        whiteCt = 0;
                        blackCt = 0;
                    } else if (compressStatus == 1) {
                        if (cmpCount == 0) {
                            // A 0x00 run of 1 or 2 becomes the start of a literal. Example: 00 00
                            // 5A gives ln = 00 00 5A and cmpCount = 3.
                            if (blackCt < 3) { /* run too short to compress */
                                ln[0] = 0;
                                j = 1;
                                if (blackCt == 2) ln[j++] = 0;
                                ln[j++] = out; /* Save current data to buffer */
                                cmpCount = j;
                            } else {
                                currentLine[compressCt++] = 0x5e; // '^';
                                currentLine[compressCt++] = blackCt; /* Generate count for 0x00 data */
                                ln[0] = out;
                                cmpCount = 1;
                            }
                            whiteCt = 0;
                            blackCt = 0;
                        } else {
                            // The zeros are appended after the pending bytes. Example: ln = 11 22,
                            // then 00, then 33 gives ln = 11 22 00 33 and cmpCount = 4.
                            if (blackCt > 3) {
                                currentLine[compressCt++] = 0x24; /* $ pattern */
                                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                                for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                    currentLine[compressCt++] = ln[j];
                                currentLine[compressCt++] = 0x5e; /* ^ pattern */
                                currentLine[compressCt++] = blackCt;
                                ln[0] = out;
                                cmpCount = 1;
                            } else {
                                j = cmpCount;
                                ln[j++] = 0;
                                if (blackCt == 2) ln[j++] = 0;
                                ln[j++] = out;
                                cmpCount = j;
                            }
                            whiteCt = 0;
                            blackCt = 0;
                        }
                    } else if (compressStatus == 2) {
                        if (cmpCount == 0) {
                            // A 0xff run of 1 or 2 becomes the start of a literal, the same way as
                            // for 0x00 above.
                            if (whiteCt < 3) { /* run too short to compress */
                                ln[0] = 0x0ff;
                                j = 1;
                                if (whiteCt == 2) ln[j++] = 0x0ff;
                                ln[j++] = out; /* Save current data to buffer */
                                cmpCount = j;
                            } else {
                                currentLine[compressCt++] = 0x40; // '@';
                                currentLine[compressCt++] = whiteCt;
                                ln[0] = out;
                                cmpCount = 1;
                            }
                            whiteCt = 0;
                            blackCt = 0;
                        } else {
                            if (whiteCt > 3) {
                                currentLine[compressCt++] = 0x24; /* $ pattern */
                                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                                for (j = 0; j < cmpCount; j++) /* Move unmatched data */
                                    currentLine[compressCt++] = ln[j];
                                currentLine[compressCt++] = 0x40; /* @ pattern */
                                currentLine[compressCt++] = whiteCt;
                                ln[0] = out;
                                cmpCount = 1;
                            } else {
                                j = cmpCount;
                                ln[j++] = 0x0ff;
                                if (whiteCt == 2) ln[j++] = 0x0ff;
                                ln[j++] = out;
                                cmpCount = j;
                            }
                            whiteCt = 0;
                            blackCt = 0;
                        }
                    } else if (compressStatus == 3) {
                        ln[cmpCount++] = out;
                        whiteCt = 0;
                        blackCt = 0;
                    }
                    compressStatus = 3; /* continue unmatched data */
                }
            }    //end for(k=0...

            /* Line ending */
            if (compressStatus == 1) {
                if (cmpCount != 0) {
                    if (blackCt > 2) {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                        for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                            currentLine[compressCt++] = ln[k];
                        currentLine[compressCt++] = 0x5e; /* ^ pattern */
                        currentLine[compressCt++] = blackCt;
                    } else {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        // The count covers the trailing zeros written below. Example: 3 pending
                        // bytes plus 2 zeros gives '$' 5 d d d 00 00.
                        currentLine[compressCt++] = cmpCount + blackCt; /* Generate count for unmatch data */
                        for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                            currentLine[compressCt++] = ln[k];
                        currentLine[compressCt++] = 0x0;
                        if (blackCt == 2)
                            currentLine[compressCt++] = 0x0;
                    }
                } else {
                    if (blackCt > 2) {
                        currentLine[compressCt++] = 0x5e; /* ^ pattern */
                        currentLine[compressCt++] = blackCt; /* Generate count */
                    } else {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        currentLine[compressCt++] = blackCt; /* Generate count for unmatch data */
                        currentLine[compressCt++] = 0x0;
                        if (blackCt == 2)
                            currentLine[compressCt++] = 0x0;
                    }
                }
            } else if (compressStatus == 2) {
                if (cmpCount != 0) {
                    if (whiteCt > 2) {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                        for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                            currentLine[compressCt++] = ln[k];
                        currentLine[compressCt++] = 0x40; /* @ pattern */
                        currentLine[compressCt++] = whiteCt; /* Generate count */
                    } else {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        // The count includes the trailing 0xff bytes written below, as for 0x00.
                        currentLine[compressCt++] = cmpCount + whiteCt; /* Generate count for unmatch data */
                        for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                            currentLine[compressCt++] = ln[k];
                        currentLine[compressCt++] = 0x0ff;
                        if (whiteCt == 2)
                            currentLine[compressCt++] = 0x0ff;
                    }
                } else {
                    if (whiteCt > 2) {
                        currentLine[compressCt++] = 0x40; /* @ pattern */
                        currentLine[compressCt++] = whiteCt; /* Generate count */
                    } else {
                        currentLine[compressCt++] = 0x24; /* $ pattern */
                        currentLine[compressCt++] = whiteCt; /* Generate count for unmatch data */
                        currentLine[compressCt++] = 0x0ff;
                        if (whiteCt == 2)
                            currentLine[compressCt++] = 0x0ff;
                    }
                }
            } else {
                // Reached for status 3, and for status 0 only when the line has no bytes, which
                // gives '$' 0.
                currentLine[compressCt++] = 0x24; /* $ pattern */
                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                    currentLine[compressCt++] = ln[k];
            }
            // After the end marker, compressCt is the full length of the line, including the
            // unused slot 0.
            currentLine[compressCt++] = '%';

            /* Check whether this line repeats the previous one. */
            boolean isDup = false;
            // The comparison starts at index 1 because slot 0 of dupLine holds its repeat count
            // and currentLine[0] is never written.
            if (old_Ln == compressCt) {
                isDup = true;
                for (j = 1; j < compressCt; j++) {
                    if (dupLine[j] != currentLine[j]) {
                        isDup = false;
                        break;
                    }
                }
            }

            byte[] sendPacketData_Header4 = null;
            byte[] sendPacketData_Data5 = null;
            byte[] oPacketData5Bytes = null;
            byte[] dupHeader4 = null;
            byte[] dupData5 = null;
            byte[] dupTrailer5 = null;

            // A group is emitted only when a different line arrives, so its final repeat count is
            // known. old_Ln is 0 only before the first line.
            if (!isDup) {
                if (old_Ln != 0) {
                    // The packet is flushed before appending, so the data never exceeds 240 bytes
                    // and a line group never spans two packets.
                    if (dataIndx + old_Ln > iBmpPacketMaxSize) {
                        iPacketData4[3] = dataIndx;
                        try {
                            sendPacketData_Header4 = new byte[packetSize4];
                            for (j = 0; j < packetSize4; j++) {
                                sendPacketData_Header4[j] = (byte) iPacketData4[j];
                            }
                            if (help) {
                                String str = String.format(" dataInx: %d %X, hdrData[3]: %d %X ", dataIndx, dataIndx, iPacketData4[3], iPacketData4[3]);
                                Log.e("Prowess_0.05  Printer", ">> Packet Info : " + str + "\n>> packet4: " + HexString.bufferToHex(sendPacketData_Header4));
                            }

                            // The check byte folds the LRC of the data with 0x0d, the data length
                            // and packetSize4. Every packet uses this same formula.
                            ret = CalculateLRC(bmpPacket, dataIndx) ^ 0x0d ^ dataIndx ^ packetSize4;
                            sendPacketData_Data5 = new byte[dataIndx];
                            for (j = 0; j < dataIndx; j++) {
                                sendPacketData_Data5[j] = (byte) bmpPacket[j];
                            }
                            oPacketData5[0] = packetSize4;
                            oPacketData5[1] = ret;

                            oPacketData5Bytes = new byte[packetSize5];
                            for (j = 0; j < packetSize5; j++) {
                                oPacketData5Bytes[j] = (byte) oPacketData5[j];
                            }

                            // The packet is restarted by index only; later bytes overwrite the old
                            // contents of bmpPacket.
                            dataIndx = 0;
                        } catch (Exception e) {
                            // Any exception while packing ends the whole call with -1, and no
                            // bytes are produced.
                            return (-1);
                        }
                    }
                    // The previous line is written with its repeat count in its first byte.
                    System.arraycopy(dupLine, 0, bmpPacket, dataIndx, old_Ln);
                    dataIndx += old_Ln;
                }
                for (k = 0; k < compressCt; k++)
                    dupLine[k] = currentLine[k];
                // The new line starts its own group with a count of 1.
                dupLine[0] = 1;
            } else {
                // When the count already holds 60, that entry is emitted and a new group starts
                // for this line. Example: 61 identical lines give an entry with count 60, then one
                // with count 1.
                if (dupLine[0] >= headerIndex) {
                    if (dataIndx + compressCt > iBmpPacketMaxSize) {
                        iPacketData4[3] = dataIndx;
                        try {
                            dupHeader4 = new byte[packetSize4];
                            for (j = 0; j < packetSize4; j++) {
                                dupHeader4[j] = (byte) iPacketData4[j];
                            }
                            if (help) {
                                Log.e("Prowess_0.05  Printer", ">> iBmpPacketMaxSize : " + iBmpPacketMaxSize);
                                String str = String.format(" dataInx: %d %X, hdrData[3]: %d %X ", dataIndx, dataIndx, iPacketData4[3], iPacketData4[3]);
                                Log.e("Prowess_0.05  Printer", ">> Packet Info : " + str + "\n>> packet4: " + HexString.bufferToHex(dupHeader4));
                            }

                            ret = CalculateLRC(bmpPacket, dataIndx) ^ 0x0d ^ dataIndx ^ packetSize4;
                            dupData5 = new byte[dataIndx];
                            for (j = 0; j < dataIndx; j++) {
                                dupData5[j] = (byte) bmpPacket[j];
                            }
                            oPacketData5[0] = packetSize4;
                            oPacketData5[1] = ret;

                            dupTrailer5 = new byte[packetSize5];
                            for (j = 0; j < packetSize5; j++) {
                                dupTrailer5[j] = (byte) oPacketData5[j];
                            }

                            dataIndx = 0;
                        } catch (Exception e) {
                            return (-1);
                        }
                    }
                    // compressCt equals old_Ln here, because the two lines matched.
                    System.arraycopy(dupLine, 0, bmpPacket, dataIndx, compressCt);
                    dataIndx += compressCt;
                    // This is reset to 0 and then incremented below, so the new group counts this
                    // line as 1.
                    dupLine[0] = 0;
                }
                dupLine[0]++;
            }

            if (help) {
                byte[] printData = new byte[compressCt];
                for (j = 0; j < compressCt; j++) {
                    printData[j] = (byte) currentLine[j];
                }
                Log.d("Prowess_0.05  Printer", "CurrLine " + String.format("<%4d>", i + 1) + " : " + HexString.bufferToHex(printData));
            }

            /* Join the packets built for this line */
            int sendLen = 0;
            if (dupHeader4 != null && dupHeader4.length > 0)
                sendLen += dupHeader4.length;
            if (dupData5 != null && dupData5.length > 0)
                sendLen += dupData5.length;
            if (dupTrailer5 != null && dupTrailer5.length > 0)
                sendLen += dupTrailer5.length;
            if (sendPacketData_Header4 != null && sendPacketData_Header4.length > 0)
                sendLen += sendPacketData_Header4.length;
            if (sendPacketData_Data5 != null && sendPacketData_Data5.length > 0)
                sendLen += sendPacketData_Data5.length;
            if (oPacketData5Bytes != null && oPacketData5Bytes.length > 0)
                sendLen += oPacketData5Bytes.length;

            byte[] sendBuf = new byte[sendLen];
            int curInx = 0;
            if (dupHeader4 != null && dupHeader4.length > 0) {
                System.arraycopy(dupHeader4, 0, sendBuf, curInx, dupHeader4.length);
                curInx += dupHeader4.length;
            }
            if (dupData5 != null && dupData5.length > 0) {
                System.arraycopy(dupData5, 0, sendBuf, curInx, dupData5.length);
                curInx += dupData5.length;
            }
            if (dupTrailer5 != null && dupTrailer5.length > 0) {
                System.arraycopy(dupTrailer5, 0, sendBuf, curInx, dupTrailer5.length);
                curInx += dupTrailer5.length;
            }
            if (sendPacketData_Header4 != null && sendPacketData_Header4.length > 0) {
                System.arraycopy(sendPacketData_Header4, 0, sendBuf, curInx, sendPacketData_Header4.length);
                curInx += sendPacketData_Header4.length;
            }
            if (sendPacketData_Data5 != null && sendPacketData_Data5.length > 0) {
                System.arraycopy(sendPacketData_Data5, 0, sendBuf, curInx, sendPacketData_Data5.length);
                curInx += sendPacketData_Data5.length;
            }
            if (oPacketData5Bytes != null && oPacketData5Bytes.length > 0) {
                System.arraycopy(oPacketData5Bytes, 0, sendBuf, curInx, oPacketData5Bytes.length);
            }

            if (sendLen > 0) {
                int txReqLen = sendLen - 1;
                byte[] txReqBuf = new byte[txReqLen];
                System.arraycopy(sendBuf, 0, txReqBuf, 0, txReqLen);
                return 0;
            }

            // This length is kept so the next line can be compared by length before its bytes are
            // checked.
            old_Ln = compressCt;
        }

        byte[] sendPacketData_Header4;
        byte[] sendPacketData_Data5;
        byte[] oPacketData5Bytes;

        // The last group is added only if it still fits in the current packet; otherwise the
        // branch below packs what is already gathered.
        if ((dataIndx + old_Ln) <= iBmpPacketMaxSize) {
            if (help) {
                Log.e("Prowess_0.05  Printer", ">>>>>>>>>>>>>> Old Way......");
            }

            // The last group is appended with the repeat count it reached.
            System.arraycopy(dupLine, 0, bmpPacket, dataIndx, old_Ln);
            dataIndx += old_Ln;

            iPacketData4[3] = dataIndx;
            try {
                sendPacketData_Header4 = new byte[packetSize4];
                for (j = 0; j < packetSize4; j++) {
                    sendPacketData_Header4[j] = (byte) iPacketData4[j];
                }
                if (help) {
                    String str = String.format("LastOne old_Ln: %d, dataInx: %d %X, hdrData[3]: %d %X ", old_Ln, dataIndx, dataIndx, iPacketData4[3], iPacketData4[3]);
                    Log.e("Prowess_0.05  Printer", ">> Packet Info : " + str + "\n>> packet4: " + HexString.bufferToHex(sendPacketData_Header4));
                }

                ret = CalculateLRC(bmpPacket, dataIndx) ^ 0x0d ^ dataIndx ^ packetSize4;
                sendPacketData_Data5 = new byte[dataIndx];
                for (j = 0; j < dataIndx; j++) {
                    sendPacketData_Data5[j] = (byte) bmpPacket[j];
                }

                oPacketData5[0] = packetSize4;
                oPacketData5[1] = ret;
                oPacketData5Bytes = new byte[packetSize5];
                for (j = 0; j < packetSize5; j++) {
                    oPacketData5Bytes[j] = (byte) oPacketData5[j];
                }

            } catch (Exception e) {
                return (-1);
            }

            // Length = header + data + trailer. Example: 100 data bytes gives 4 + 100 + 2 = 106;
            // no data gives 6.
            int packetLen = (dataIndx > 0 ? packetSize4 + dataIndx : packetSize4) + packetSize5;
            byte[] traBmpData = new byte[packetLen];

            System.arraycopy(sendPacketData_Header4, 0, traBmpData, 0, packetSize4);
            int curInx;
            if (dataIndx > 0) {
                System.arraycopy(sendPacketData_Data5, 0, traBmpData, packetSize4, dataIndx);
                curInx = packetSize4 + dataIndx;
            } else {
                curInx = packetSize4;
            }
            System.arraycopy(oPacketData5Bytes, 0, traBmpData, curInx, packetSize5);

            int ret_data = 0;
            if (packetLen > 0) {
                int txReqLen = packetLen - 1;
                byte[] txReqBuf = new byte[txReqLen];
                System.arraycopy(traBmpData, 0, txReqBuf, 0, txReqLen);

                if (help) {
                    Log.d("Prowess_0.05  Printer", "ret : " + ret_data);
                }
            }

            return (ret_data);
        }

        /* The last line does not fit: only the data gathered so far is packed */
        iPacketData4[3] = dataIndx;
        try {
            sendPacketData_Header4 = new byte[packetSize4];
            for (j = 0; j < packetSize4; j++) {
                sendPacketData_Header4[j] = (byte) iPacketData4[j];
            }

            if (help) {
                String str = String.format("LastOne old_Ln: %d, dataInx: %d %X, hdrData[3]: %d %X ", old_Ln, dataIndx, dataIndx, iPacketData4[3], iPacketData4[3]);
                Log.e("Prowess_0.05  Printer", ">> Packet Info : " + str + "\n>> packet4: " + HexString.bufferToHex(sendPacketData_Header4));
            }

            ret = CalculateLRC(bmpPacket, dataIndx) ^ 0x0d ^ dataIndx ^ packetSize4;
            sendPacketData_Data5 = new byte[dataIndx];
            for (j = 0; j < dataIndx; j++) {
                sendPacketData_Data5[j] = (byte) bmpPacket[j];
            }
            oPacketData5[0] = packetSize4;
            oPacketData5[1] = ret;
            oPacketData5Bytes = new byte[packetSize5];
            for (j = 0; j < packetSize5; j++) {
                oPacketData5Bytes[j] = (byte) oPacketData5[j];
            }

        } catch (Exception e) {
            return (-1);
        }

        // Same length rule as above: 4 + dataIndx + 2.
        int packetLen = (dataIndx > 0 ? packetSize4 + dataIndx : packetSize4) + packetSize5;
        byte[] traBmpData = new byte[packetLen];

        System.arraycopy(sendPacketData_Header4, 0, traBmpData, 0, packetSize4);
        int curInx;
        if (dataIndx > 0) {
            System.arraycopy(sendPacketData_Data5, 0, traBmpData, packetSize4, dataIndx);
            curInx = packetSize4 + dataIndx;
        } else {
            curInx = packetSize4;
        }
        System.arraycopy(oPacketData5Bytes, 0, traBmpData, curInx, packetSize5);

        int ret_data = 0;
        if (packetLen > 0) {
            int txReqLen = packetLen - 1;
            byte[] txReqBuf = new byte[txReqLen];
            System.arraycopy(traBmpData, 0, txReqBuf, 0, txReqLen);

            if (help) {
                Log.d("Prowess_0.05  Printer", "ret : " + ret_data);
            }
        }

        return (ret_data);
    } /* end   finalPacketFn() */
}
