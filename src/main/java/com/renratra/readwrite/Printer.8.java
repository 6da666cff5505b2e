package com.renratra.readwrite;

import java.io.InputStream;
import java.util.Vector;

public class Printer {

    private enum eOperation {
        AddBmp, PrintBmp, StoreBmp
    }

    /**
     * Passes calls straight through to android.util.Log with the same tag and message.
     */
    public static class Log {
        public static void e(String tag, String string) { android.util.Log.e(tag, string); }
        public static void v(String tag, String string) { android.util.Log.v(tag, string); }
        public static void d(String tag, String string) { android.util.Log.d(tag, string); }
        public static void i(String tag, String string) { android.util.Log.i(tag, string); }
        public static void w(String tag, String string) { android.util.Log.w(tag, string); }

    }

    /**
     * Gates all debug logging in this class. It is set once when the class is initialised.
     */
    private static volatile boolean help = Setup.help;

    private int infoWidth;
    private int infoHieght;
    private boolean bit24 = false;


    private static byte[][] parseLines(String strContent, boolean flgGS1) {
        Vector vec = new Vector();
        int bindex = 0; //begin index
        while (true) {
            // Every '\n' starts a new line, so empty lines are kept, and a trailing '\n' adds an
            // empty last line.
            int lindex = strContent.indexOf('\n', bindex); //last index
            if (lindex == -1) {
                lindex = strContent.length();
            }
            vec.addElement(strContent.substring(bindex, lindex));

            if (lindex == strContent.length()) {
                break;
            } else {
                bindex = ++lindex;
            }
        }
        return flgGS1 ? padData(vec, (byte) 42) : padData(vec, (byte) 24);

    }

    /* Pads/Appends a space if the 1D Barcode content doesn't meet the minimum length of the Device Print Head
     */
    private static byte[][] padData(Vector vec, byte width) {
        byte lnData[][] = new byte[vec.size()][width];
        for (int i = 0; i < lnData.length; i++) {
            byte temp[] = ((String) vec.elementAt(i)).getBytes();
            // Longer lines are cut to width, and shorter ones are filled with spaces to exactly
            // width bytes.
            int len = temp.length > width ? width : temp.length;  //to limit length to characters as per Print head
            System.arraycopy(temp, 0, lnData[i], 0, len);
            for (int j = width - 1; j >= len; j--) {
                lnData[i][j] = 0x20;    //Space
            }

        }
        return lnData;
    }

    private static String[] splitStringEvery(String s, int byteLen) {

        /* Note: The code assumes that a string is initialised with byteLen as per the print head Length.
           So all we want is to have characters as per the print head.
          */
        int parts = (int) Math.ceil((double) s.length() / (double) byteLen);
        String strReqChar[] = null;
        strReqChar = new String[parts];

        int partCount;
        int strIx;
        for (partCount = 0, strIx = 0; partCount < (parts - 1); partCount++, strIx += byteLen) {
            strReqChar[partCount] = s.substring(strIx, strIx + byteLen);
        }
        strReqChar[partCount] = s.substring(strIx);

        return strReqChar;
    }

    /**
     * Get the print commands for text printing. The text is split into lines,
     * the font byte is put in front of each line and the lines are grouped
     * into print packets.
     *
     * @param strContent         text to print
     * @param cmdHeader          font byte put in front of each line
     * @param noOfLinesPerPacket lines per print packet
     * @param flgGS1             true for 42 characters per line, false for 24
     * @return the print packets
     */
    private byte[][] getPrintCommands(String strContent, byte cmdHeader, byte noOfLinesPerPacket, boolean flgGS1) {
        byte[][] packetSet = null;
        if (help) {
            Log.e("Prowess_0.05  Printer", ">>>getPrintCommands : \n" + HexString.bufferToHex(strContent.getBytes()));
        }

        String strReqChar[] = null;
        if (flgGS1) {
            strReqChar = splitStringEvery(strContent, 42);
        } else {
            strReqChar = splitStringEvery(strContent, 24);
        }

        byte lnData[][] = new byte[strReqChar.length][];
        if (help) {
            Log.e("Prowess_0.05  Printer", "No of Lines :" + lnData.length);
        }

        // Lines are not padded here, so the last line can be shorter than 24 or 42 bytes. getBytes
        // uses the platform charset, so one character may give more than one byte.
        for (int i = 0; i < lnData.length; i++) {
            lnData[i] = strReqChar[i].getBytes();
            if (help) {
                Log.e("Prowess_0.05  Printer", "<" + i + "> Line data :" + new String(lnData[i]));
            }
        }

        // Add formatting commands to the lines
        byte lnPrintCmds[] = getFont(lnData.length, cmdHeader);

        for (int i = 0; i < lnPrintCmds.length; i++) {
            lnData[i] = appenbyteFrnt(lnPrintCmds[i], lnData[i]);
        }

        // This is a ceiling division, for example 5 lines at 2 per packet gives 3 packets.
        // noOfLinesPerPacket must be positive: zero throws, and a byte caps it at 127.
        int fullPackets = lnData.length / noOfLinesPerPacket;
        int packetsLeft = lnData.length % noOfLinesPerPacket;
        fullPackets = (packetsLeft == 0) ? fullPackets : fullPackets + 1;

        packetSet = new byte[fullPackets][];
        int rowNo = 0;
        for (int i = 0; i < packetSet.length; i++) {
            if (i == packetSet.length - 1) {
                // The last packet takes whatever rows are left, which is never more than
                // noOfLinesPerPacket, so the byte cast cannot truncate.
                noOfLinesPerPacket = (byte) (lnData.length - rowNo);
            }
            ByteBuffer packetBuffer = new ByteBuffer();
            for (int j = 0; j < noOfLinesPerPacket; j++, rowNo++) {
                packetBuffer.appendBytes(lnData[rowNo]);
            }
            packetSet[i] = getPrintPacket(packetBuffer.getBuffer());

            if (help) {
                Log.d("Prowess_0.05  Printer", "Packet : <" + i + "> : " + HexString.bufferToHex(packetSet[i]));
            }

        }

        /*
         *  reverse the order of the packet set when the font
         * 	header asks for it
         */
        if (getFontOrientation(cmdHeader)) {
            byte nPacketSet[][] = new byte[packetSet.length][];
            for (int i = 0, j = packetSet.length - 1; i < packetSet.length; i++, j--) {
                nPacketSet[j] = packetSet[i];
            }
            packetSet = nPacketSet;
        }
        return packetSet;
    }

    /** Tells whether the font header selects the reversed line order
     *  (header bits outside 0x2F equal to 0xD0).
     * */
    private static boolean getFontOrientation(byte cmdHeader) {
        if (help) {
            Log.d("Prowess_0.05  Printer", "getFontOrientation Font : " + cmdHeader);
        }
        // Bits 0x20, 0x08, 0x04, 0x02 and 0x01 are ignored, and 0x80, 0x40 and 0x10 must all be
        // set. For example, 0xD0, 0xDF and 0xFF match, but 0xC0 does not.
        int nFont = (cmdHeader & 0xFF);
        if ((nFont & ~(0x2F)) == 0xD0) {
            if (help) {
                Log.d("Prowess_0.05  Printer", "getFontOrientation True: " + nFont);
            }
            return true;
        } else {
            if (help) {
                Log.d("Prowess_0.05  Printer", "getFontOrientation False : " + nFont);
            }
            return false;
        }
    }

    /* Wraps the data in a print packet: two header bytes in front and 0x04 at the end
     *
     */
    private byte[] getPrintPacket(byte data[]) {

        // The packet is two header bytes, then the data, then a 0x04 terminator. Empty data gives
        // a 3-byte packet.
        byte packet[] = new byte[3 + data.length];

        packet[0] = (byte) 0x8A;
        packet[1] = (byte) 0xC3;
        System.arraycopy(data, 0, packet, 2, data.length);
        packet[packet.length - 1] = 0x04;

        return packet;
    }


    /**
     * This function adds a byte on frnt of the given array and returns the new
     * array (merged array).
     *
     * @param cmdText byte to put in front
     * @param App     array to append
     * @return the merged array
     */
    private static byte[] appenbyteFrnt(byte cmdText, byte App[]) {
        // The result is always one byte longer than App.
        byte mergedCommand[] = new byte[1 + App.length];
        mergedCommand[0] = cmdText;
        System.arraycopy(App, 0, mergedCommand, 1, App.length);
        return mergedCommand;
    }

    /**
     * Returns array of bytes of the size of array and all have same bytes in it
     *
     * @param size size of the array
     * @param font byte to fill in
     * @return the filled array
     */
    private static byte[] getFont(int size, byte font) {
        byte dummyFont[] = new byte[size];
        for (int i = 0; i < dummyFont.length; i++) {
            dummyFont[i] = font;
        }

        return dummyFont;
    }

    /**
     * Returns the command set for next Line feed
     *
     * @param noOfLines number of line feeds
     * @return the command set
     */
    private byte[][] getNextLineCommand(short noOfLines) {
        byte command[][] = new byte[noOfLines][];
        byte packet[] = getPrintPacket(new byte[]{(byte) 0x90,
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '});
        // Every entry points to the same packet array, so changing one entry changes all of them.
        for (int i = 0; i < command.length; i++) {
            command[i] = packet;
        }
        return command;
    }


    private String convertNew576(InputStream fIn, boolean flgShade, eOperation opr, int nCopies) {
        if (help) {
            Log.d("Prowess_0.05  Printer", ">>>>>>>>> convertAndPrintNew   576...");
        }
        int read = 0;
        byte[] buffer = null;
        int[] tempIndex = new int[4];
        String strResult = "FAILURE";

        try {
            // Each pixel takes 4 bytes, or 3 when bit24 is set.
            int bytesPerPixel = 4;
            int bmp_data_orig[] = null;
            int[] bmpData = null;
            int bundle = 0x00;
            int mask = 0x80;
            int bundleIx = 0;

            if (help) {
                Log.e("Prowess_0.05  Printer", "INFO About width: " + infoWidth + ", height: " + infoHieght);
            }

            // One bit per pixel: 576 pixels fill 72 entries per row, each holding a value from 0
            // to 255.
            bmpData = new int[infoWidth * infoHieght / 8];
            if (help) {
                Log.d("Prowess_0.05  Printer", "About to start printing.......!" + "\n");
            }

            if (bit24) {
                bytesPerPixel = 3;
            }
            if (help) {
                Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 1 >....!");
            }
            byte buff[] = new byte[8192];
            if (help) {
                Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 2 >....!");
            }
            ByteBuffer packetBuffer = new ByteBuffer();

            while ((read = fIn.read(buff)) >= 0) {
                packetBuffer.appendBytes(buff, read);
            }
            buffer = packetBuffer.getBuffer();
            if (help) {
                Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 3 >....!");
            }
            if (help) {
                Log.e("Prowess_0.05  Printer", "Check..........>>>>    con 1   >>>");
            }

            // The whole stream has already been read at this point. Only 576-pixel-wide images go
            // on.
            if (infoWidth != 576) {

                if (help) {
                    Log.e("Prowess_0.05  Printer", "File size not supported");
                }

                fIn.close();
                return "BMP_FILE_ERROR";
            }

            if (help) {
                Log.e("Prowess_0.05  Printer", "Not Yet printing.......!" + "\n" + bit24 + " , " + bytesPerPixel);
            }
            int pixelCount = infoWidth * infoHieght;
            bmp_data_orig = new int[pixelCount];

            int index = 0;
            // The pixel buffer is read from offset 0 in steps of 3 or 4 bytes. A stream shorter
            // than width * height * bytesPerPixel throws here, and the outer catch turns that into
            // "FAILURE".
            for (int pixel = 0; pixel < infoWidth * infoHieght; pixel++, index += bytesPerPixel) {
                tempIndex[0] = buffer[index];
                tempIndex[1] = buffer[index + 1];
                tempIndex[2] = buffer[index + 2];

                if (flgShade) {
                    // The luminance is clamped to 0..255 before it is stored for the 3x3 step.
                    int luminance = iGetLuminance((tempIndex[0] & 0xFF), (tempIndex[1] & 0xFF), (tempIndex[2] & 0xFF));
                    if (luminance < 0x00) {
                        luminance = 0x00;
                    }
                    if (luminance > 0xFF) {
                        luminance = 0xFF;
                    }
                    bmp_data_orig[pixel] = luminance;
                } else {
                    // Only channel bytes 0x00 to 0x7F can pass, because each byte is sign-extended
                    // before the XOR. Bytes 0x80 and up give a negative result, so a bit is set
                    // only when all three channels are below 0x80.
                    if (((tempIndex[0] ^ 0xFF) > 100) && ((tempIndex[1] ^ 0xFF) > 100) && ((tempIndex[2] ^ 0xFF) > 100)) {
                        // Bits are packed most significant first, so eight pixels make one entry.
                        bundle = bundle | mask;
                    }
                    mask = (mask >> 1);
                    if (mask == 0) {
                        bmpData[bundleIx] = bundle;
                        bundleIx++;
                        bundle = 0x00;
                        mask = 0x80;
                    }
                }
            }
            int shadeHeight = infoHieght;


            if (flgShade) {
                try {
                    //Adding padding for 3x3 matrix for retangular non square images
                    if (shadeHeight % 3 != 0) {
                        // The height is rounded up to a multiple of 3 (100 becomes 102), which
                        // gives a zero-filled tail in cbuf and bmpData. The loop below runs
                        // infoHieght / 3 bands (33 for 100 rows), so the padding rows are never
                        // read.
                        shadeHeight += 3 - shadeHeight % 3;
                    }

                    int cbuf[] = new int[shadeHeight * 576];
                    int expectedLen = shadeHeight * 72;
                    bmpData = new int[expectedLen];

                    System.arraycopy(bmp_data_orig, 0, cbuf, 0, pixelCount);

                    ByteBuffer ditherBuffer = new ByteBuffer();
                    int cnt = 0;
                    //Getting the values for three lines together as a row for dithering
                    for (int aInLimit = 0; aInLimit < infoHieght / 3; aInLimit++) {
                        ByteBuffer packetBuffer1 = new ByteBuffer();
                        ByteBuffer packetBuffer2 = new ByteBuffer();
                        ByteBuffer packetBuffer3 = new ByteBuffer();
                        int counter = 0;
                        int _red_line_item = 0;
                        int _green_line_item = 0;
                        int _blue_line_item = 0;
                        for (int aCInLimit = 0; aCInLimit < infoWidth; aCInLimit += 3) {
                            // 3x3 block: three pixels from each of three rows
                            int shade1 = iGetShade3x3(cbuf[cnt]);
                            int shade2 = iGetShade3x3(cbuf[cnt + 1]);
                            int shade3 = iGetShade3x3(cbuf[cnt + 2]);
                            // The offsets 576 and 1152 assume rows of exactly 576 pixels. That is
                            // why the width check above returns early.
                            int shade4 = iGetShade3x3(cbuf[cnt + 576]);
                            int shade5 = iGetShade3x3(cbuf[cnt + 577]);
                            int shade6 = iGetShade3x3(cbuf[cnt + 578]);
                            int shade7 = iGetShade3x3(cbuf[cnt + 1152]);
                            int shade8 = iGetShade3x3(cbuf[cnt + 1153]);
                            int shade9 = iGetShade3x3(cbuf[cnt + 1154]);

                            cnt += 3;

                            int result[] = iGetPixelMatrix3x3(shade1, shade2, shade3, shade4, shade5, shade6, shade7, shade8, shade9);

                            int detectedR = result[0];
                            int detectedG = result[1];
                            int detectedB = result[2];

                            // counter only takes the values 0, 3, ..., 21 here, so this test
                            // always passes. Each block's result is shifted right by 3 more bits,
                            // so eight blocks fill one 24-bit word.
                            int shift = counter % 24;
                            if ((shift == 0) ||
                                (shift == 3) ||
                                (shift == 6) ||
                                (shift == 9) ||
                                (shift == 12) ||
                                (shift == 15) ||
                                (shift == 18) ||
                                (shift == 21)) {
                                _red_line_item = _red_line_item | (detectedR >> shift);
                                _green_line_item = _green_line_item | (detectedG >> shift);
                                _blue_line_item = _blue_line_item | (detectedB >> shift);
                            }
                            counter += 3;

                            // Every eight blocks give three bytes per colour buffer. A 576-pixel
                            // band is 192 blocks, so 24 groups give 72 bytes, which is one printer
                            // row per buffer.
                            if (counter == 24) {
                                packetBuffer1.appendByte((byte) ((_red_line_item >> 16) & 0xFF));   //Red
                                packetBuffer2.appendByte((byte) ((_green_line_item >> 16) & 0xFF)); //Green
                                packetBuffer3.appendByte((byte) ((_blue_line_item >> 16) & 0xFF));  //Blue

                                packetBuffer1.appendByte((byte) ((_red_line_item >> 8) & 0xFF));   //Red
                                packetBuffer2.appendByte((byte) ((_green_line_item >> 8) & 0xFF)); //Green
                                packetBuffer3.appendByte((byte) ((_blue_line_item >> 8) & 0xFF));  //Blue
                                packetBuffer1.appendByte((byte) (_red_line_item & 0xFF));   //Red
                                packetBuffer2.appendByte((byte) (_green_line_item & 0xFF)); //Green
                                packetBuffer3.appendByte((byte) (_blue_line_item & 0xFF));  //Blue

                                counter = 0;
                                _red_line_item = 0;
                                _green_line_item = 0;
                                _blue_line_item = 0;
                            }

                        }
                        // skip the two rows already taken into the 3x3 blocks
                        cnt += 1152;
                        byte bLine1[] = packetBuffer1.getBuffer();
                        byte bLine2[] = packetBuffer2.getBuffer(); //Center
                        byte bLine3[] = packetBuffer3.getBuffer(); //Bottom
                        if (help) {
                            Log.d("Prowess_0.05  Printer", "DITHER bLine1 = :" + bLine1.length);
                            Log.d("Prowess_0.05  Printer", "DITHER bLine2 = :" + bLine2.length);
                            Log.d("Prowess_0.05  Printer", "DITHER bLine3 = :" + bLine3.length);
                        }

                        ditherBuffer.appendBytes(bLine1);
                        ditherBuffer.appendBytes(bLine2);
                        ditherBuffer.appendBytes(bLine3);

                    }
                    byte ditherData[] = ditherBuffer.getBuffer();
                    if (help) {
                        Log.d("Prowess_0.05  Printer", "DITHER Ends.... : " + ditherData.length + ", LenExp: " + expectedLen);
                    }

                    for (int tlen = 0; tlen < ditherData.length; tlen++) {
                        bmpData[tlen] = (((int) ditherData[tlen]) & 0xff);
                    }
                } catch (Exception e) {
                    if (help) {
                        Log.e("Prowess_0.05  Printer", "DIETHER RELATIVE IDEA FAILED....!");
                        e.printStackTrace();
                    }
                    return "FAILURE";
                }
            }

            try {
                if (help) {
                    Log.e("Prowess_0.05  Printer", "Printing Starts.......!");
                }
                if (fIn != null) {
                    try {
                        fIn.close();
                    } catch (Exception eee) {
                        if (help) {
                            Log.d("Prowess_0.05  Printer", "Image Pack Exception in packet formation\n" + eee);
                        }
                        return "FAILURE";
                    }
                }

                // Rows are sent as 72-byte units, and iBitmapPacket gets the row count as length /
                // 72.
                int remainder = bmpData.length % 72;
                if (help) {
                    Log.d("Prowess_0.05  Printer", "~~~~~~~~~~~~~~~~~~~~");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "infoWidth : " + infoWidth + ", infoHeight : " + infoHieght);
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "The bmpbuffer after decoding - Length: " + bmpData.length + ", is multiple of 72....> " + remainder);
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "~~~~~~~~~~~~~~~~~~~~");
                }


                if (remainder != 0) {
                    if (help) {
                        Log.d("Prowess_0.05  Printer", "Not multiple of 72");
                    }
                    strResult = "BMP_FILE_ERROR";
                    return strResult;
                }

                byte newbuff[] = new byte[bmpData.length];
                int BigFileLen = bmpData.length;
                byte bOut[] = new byte[BigFileLen];

                for (int i = 0; i < bmpData.length; i++) {
                    newbuff[i] = (byte) (bmpData[i] & 0xFF);
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "The Decoded Content:\n" + HexString.bufferToHex(newbuff, 0, 20));
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "TRY....\n");
                }

                // Reverse the row order of the bitmap
                int newBufIx = 0;
                // Only infoHieght rows of 72 bytes are copied in reverse. In the shade path, any
                // padded tail of newbuff is left out, so the end of bOut stays zero (for 102 rows:
                // 7200 bytes copied and 144 zero).
                for (int i = infoHieght - 1; i >= 0; i--) {
                    for (int j = 0; j < infoWidth / 8; j++) {
                        bOut[newBufIx] = newbuff[(infoWidth / 8 * i) + j];
                        newBufIx++;
                    }
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "The Decoded INVERTED Content:\n" + HexString.bufferToHex(bOut, 0, 20));
                }
                if (help) {
                    Log.e("Prowess_0.05  Printer", "FILE IS SUCCESSFULLY DECODED............! >>>>> ");
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "\n OlD is stoppedTRY....\n");
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "The Command is: ");
                }

                // StoreBmp allows larger chunks than printing does.
                int maxAllowedCount = 2880;
                if (opr == eOperation.StoreBmp) {
                    maxAllowedCount = 10800;
                }

                if (help) {
                    Log.e("Prowess_0.05  Printer", "OLD STYLE... \n \n \n \n \n \n \n ");
                }

                int lField = 0;
                int rField = 0;

                //Bmp data is sent in chunks of at most maxAllowedCount bytes
                lField = BigFileLen / maxAllowedCount;
                rField = BigFileLen % maxAllowedCount;
                int iter = 0;
                if (rField > 0) {
                    iter = lField + 1;
                } else {
                    iter = lField;
                }

                if (help) {
                    Log.d("Prowess_0.05  Printer", "BigFile: " + BigFileLen);
                }
                byte[][] ChuckBmpData = new byte[iter][];
                if (help) {
                    Log.d("Prowess_0.05  Printer", ">Limits: lim:" + iter + ", rem: " + rField + ", totBufLen: " + BigFileLen);
                }

                for (int i = 0; i < iter; i++) {
                    int k = 0;

                    if (BigFileLen > maxAllowedCount) {
                        k = maxAllowedCount;
                    } else {
                        k = BigFileLen;
                    }

                    ChuckBmpData[i] = new byte[k];
                    System.arraycopy(bOut, maxAllowedCount * (i), ChuckBmpData[i], 0, k);

                    // This can go negative on the last pass. It is only compared against
                    // maxAllowedCount afterwards, so the copy length stays correct.
                    BigFileLen = BigFileLen - maxAllowedCount;
                    if (help) {
                        Log.d("Prowess_0.05  Printer", "i: " + i + ", currlen: " + k + ", Left totlen: " + BigFileLen);
                    }
                }

                for (int i = 0; i < iter; i++) {

                    if (help) {
                        Log.d("Prowess_0.05  Printer", "Curr packet len: " + ChuckBmpData[i].length);
                    }

                    if (help) {
                        Log.d("Prowess_0.05  Printer", ">>>>>>>>>> i: " + (i + 1));
                    }
                    strResult = iBitmapPacket(ChuckBmpData[i], infoWidth, ChuckBmpData[i].length / 72, opr, nCopies);
                    if (help) {
                        Log.d("Prowess_0.05  Printer", "Next Loop iRet: " + strResult);
                    }

                    if (help) {
                        Log.e("Prowess_0.05  Printer", "Next Loop");
                    }
                    // Sending stops at the first chunk that fails. Chunks already sent are not
                    // undone.
                    if (! (strResult.equals("SUCCESS"))) {
                        return strResult;
                    }

                }
            } catch (Exception ef) {
                ef.printStackTrace();
                return "FAILURE";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "FAILURE";
        }

        // With zero height there are no chunks, so the initial "FAILURE" is returned.
        return strResult;

    }


}
