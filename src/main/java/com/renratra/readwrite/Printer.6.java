package com.renratra.readwrite;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * This Class provides the interface to print string and Bmp
 */
public class Printer {

	/**
	 * Copied once when the class loads, so later changes to Setup.help are not seen here.
	 */
	private static volatile boolean help = Setup.help;

	private String returnCode = "FAILURE";
	private boolean bit24 = false;

	private int headerType;
	private int headerSize;
	private int offSet;
	private int infosize;
	private int infoWidth;
	private int infoHieght;
	private int infoBits;
	private int imageSize;
	private FileInputStream inSt;
	private FileOutputStream outSt;
	/**
	 * Static, so all Printer instances share one queue.
	 */
	static Vector<PrintBuffer> vPrintBuffer;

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

	private enum eOperation {
		AddBmp, PrintBmp, StoreBmp
	}

	static class PrintBuffer {
		public String feature;
		public String[] attributes;
		public String[] attrValue;
	}

	private static Vector<TextFontBuffer> vTextFontBuffer;

	/**
	 * Both shared buffers are emptied before the single FlushBuffer entry is queued, so that entry
	 * is always the only one left.
	 */
	public String sFlushBuf() {
		vTextFontBuffer.removeAllElements();
		vPrintBuffer.removeAllElements();
		if (help)
			Log.e("Prowess_0.05  Printer", "vTextFontBuffer REMOVE ALL ELEMENTS CLEAR ");
		PrintBuffer printBuffer;
		printBuffer = new PrintBuffer();
		printBuffer.feature = "FlushBuffer";
		printBuffer.attributes = new String[0];
		printBuffer.attrValue = new String[0];
		vPrintBuffer.add(printBuffer);
		return "SUCCESS";
	}

	/**
	 * This Feature is used to feed 100 lines of paper.
	 */

	public String sPaperFeed() {

		if (help)
			Log.e("Prowess_0.05  Printer", "sPaperFeed");

		return sPaperFeed(100);
	}
	
	
	public String sGrayscalePrint(InputStream bmpfile) {
		return sGrayscalePrint(bmpfile, BitmapGenerator.ImageWidth.Inch_3);
	}

	/**
	 * This Feature is used to feed the given number of lines of paper.
	 * 
	 * @param iLines
	 *            - lines to feed, must be greater than 0
	 */

	public String sPaperFeed(int iLines) {
		if (help) {
			Log.e("Prowess_0.05  Printer", "sPaperFeed iLines");
		}
		String sResponse = "";
		// Zero or negative counts return before anything is sent to the printer.
		if (iLines <= 0) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "Input Param Error : " + iLines);
			}
			return "PARAM_ERROR";

		}
		String sOut = ProtocolUtility.sCreateXml("PaperFeed", new String[] { "Lines" }, new String[] { iLines + "" });
		if (help) {
			Log.e("Prowess_0.05  Printer", "XML Result : " + "\n" + sOut);
		}
		String sResult = WriteRead.sXmlExchange(sOut, outSt, inSt);

		if (help) {
			Log.e("Prowess_0.05  Printer", "XML Received : " + "\n" + sResult);
		}
		String sFuncxml = ProtocolUtility.parseXmlResponse(sResult, "PaperFeed", new String[] { "ResponseCode" });
		// An unparsable reply is FAILURE; otherwise iVeryfyErrorCode maps the response code.
		if (sFuncxml == null) {
			return "FAILURE";
		}
		sResponse = iVeryfyErrorCode(sFuncxml);
		return sResponse;
	}
	
	/**
	 * This API reads a 24 or 32 bit bitmap from the given stream and prints it in grayscale on the thermal printer. If the Bitmap header is not
	 * valid it will return BMP_FILE_ERROR, if the printer streams are not open it will return FAILURE.
	 * 
	 * @param bmpfile
	 *            - stream holding the bitmap data
	 * @param eWidth
	 *            - width of the image
	 */

	private String sGrayscalePrint(InputStream bmpfile, BitmapGenerator.ImageWidth eWidth) {
		// Without open printer streams, nothing is read from bmpfile.
		if (inSt == null || outSt == null) {
			return "FAILURE";
		}
		return iBmpPrint1(outSt, bmpfile, true, eWidth, eOperation.PrintBmp, -1);
	}
	
	/**
	 * This API reads a 24 or 32 bit bitmap from the given stream and prints it on the thermal printer. If the Bitmap header is not
	 * valid it will return BMP_FILE_ERROR.
	 * 
	 * @param bmpfile
	 *            - stream holding the bitmap data
	 */

	public String sBmpPrint(InputStream bmpfile) {
		return sBmpPrint(bmpfile, BitmapGenerator.ImageWidth.Inch_3, eOperation.PrintBmp, -1);
	}

	/**
	 * This API reads a 24 or 32 bit bitmap from the given stream and prints it on the thermal printer. If the Bitmap header is not
	 * valid it will return BMP_FILE_ERROR.
	 * 
	 * @param bmpFile
	 *            - stream holding the bitmap data
	 * @param eWidth
	 *            - Inch_2 for images 384 dots wide, Inch_3 for images 576 dots wide
	 */

	private String sBmpPrint(InputStream bmpFile, BitmapGenerator.ImageWidth eWidth, eOperation operation, int iYPosition) {
		String sResp = iBmpPrint1(outSt, bmpFile, false, eWidth, operation, iYPosition);
		return sResp;
	}

	/**
	 * This Function is using to print Bmp file.
	 * 
	 * @param bmpfile
	 *            - stream holding the bitmap data
	 * @param eWidth
	 *            - Inch_2 or Inch_3
	 */
	private String iBmpPrint1(OutputStream outSt, InputStream bmpfile, boolean isGrayscale, BitmapGenerator.ImageWidth eWidth, eOperation operation, int iYPosition) {
		// This consumes the 14 + 40 header bytes, and the converters read on from there. Pixel
		// data is therefore expected to follow the headers directly.
		if (!getBitmapInformation(null, bmpfile)) {
			return "BMP_FILE_ERROR";
		}
		if (operation == eOperation.StoreBmp) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "StoreBmp eHeight = " + infoHieght);
			}
			// A stored image must be exactly 576 wide and 0 to 150 rows high.
			if (infoHieght > 150 || infoHieght < 0 || infoWidth != 576) {
				if (help) {
					Log.e("Prowess_0.05  Printer", "StoreBmp Invalid Height = " + infoHieght + " or Width = " + infoWidth);
				}
				return "PARAM_ERROR";
			}
		}
		String sResponse = "";
		// Inch_2 is converted at 384 dots wide and Inch_3 at 576. No other width is printed.
		if (eWidth == BitmapGenerator.ImageWidth.Inch_2) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "iPrintBarcode1 eWidth = " + eWidth);
			}
			sResponse = this.convertAndPrint(null, outSt, bmpfile, isGrayscale);
		} else if (eWidth == BitmapGenerator.ImageWidth.Inch_3) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "iPrintBarcodeLeg eWidth = " + eWidth);
			}
			sResponse = this.convertNew576(bmpfile, isGrayscale, operation, iYPosition);
		} else {
			if (help) {
				Log.e("Prowess_0.05  Printer", "Invalid Input = " + eWidth);
			}
			return "PARAM_ERROR";
		}
		if (help) {
			android.util.Log.d("Prowess_0.05  Printer", "value reg" + sResponse);
		}
		return sResponse;
	}

	/**
	 * This function prints 1D Barcode.
	 * 
	 * @param eBarcodeType
	 *            - Barcode type
	 * @param sData
	 *            - Data to be encoded in the barcode
	 * @param iWhiteSpace
	 *            - Value to print space otherthan text
	 */

	public String sBarcodePrint(Barcode eBarcodeType, String sData, int iWhiteSpace) {
		try {
			if (help)
				Log.e("Prowess_0.05  Printer", "iBarcodePrint");
			String sOut = ProtocolUtility.sCreateXml("Barcode", new String[] { "Type", "WhiteSpace", "Data" }, new String[] { eBarcodeType.getValue() + "", iWhiteSpace + "", sData });
			if (help) {
				Log.e("Prowess_0.05  Printer", "XML Result : " + "\n" + sOut);
			}
			if (help) {
				Log.e("Prowess_0.05  Printer", "XML Result : " + "\n" + sOut);
			}
			String sResult = WriteRead.sXmlExchange(sOut, outSt, inSt);

			if (help) {
				Log.e("Prowess_0.05  Printer", "XML Received : " + "\n" + sResult);
			}
			String sFuncxml = ProtocolUtility.parseXmlResponse(sResult, "BarCode", new String[] { "ResponseCode" });
			if (sFuncxml == null) {
				return "FAILURE";
			}

			String sResponse = "";
			sResponse = iVeryfyErrorCode(sFuncxml);
			return sResponse;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "FAILURE";
	}

	/**
	 * This function verify data must be Numeric and not longer than iLength, if not retuns false
	 */

	private boolean verify_num_data(String sData, int iLength) {
		// Null or overlong input fails. An empty string passes because the loop never runs. Only
		// the bytes '0' to '9' are accepted.
		if (sData == null || sData.length() > iLength) {
			return false;
		}
		byte bytData[] = sData.getBytes();
		for (int i = 0; i < bytData.length; i++) {
			if ((bytData[i] < 0x30) || (bytData[i] > 0x39)) {
				return false;
			}
		}
		return true;

	}

	/**
	 * This function varifies the input data for pattern for authorized characters
	 * 
	 * @param chSrcData
	 *            - Source Data
	 * @return TrueorFalse - representing Error Status
	 */

	private boolean verify3of9data(byte chSrcData[]) {
		// Null or empty input fails. Every byte must pass chkChar.
		if ((chSrcData == null) || chSrcData.length == 0) {
			return false;
		}
		for (int i = 0; i < chSrcData.length; i++) {
			if (!chkChar(chSrcData[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * This Function returns return Code
	 */

	public String sGetReturnCode() {
		return returnCode;
	}

	/**
	 * XOR of the first iLen entries; iLen 0 gives 0. For example, 0x02 ^ 0x31 ^ 0x03 = 0x30.
	 */
	private int CalculateLRC(int iData[], int iLen) {
		int iIndex = 0;
		int iLRC = 0;
		for (iIndex = 0; iIndex < iLen; iIndex++) {
			iLRC = iLRC ^ iData[iIndex];
		}
		return iLRC;
	}

	// Reads a 2 byte value: in stored order when isHex is true, otherwise little endian
	private int get2Len(byte byt[], int offSet, boolean isHex) {
		byte byt2[] = new byte[2];
		int i3len;
		int iPos = offSet;
		if (isHex) {
			byt2[0] = byt[iPos];
			byt2[1] = byt[iPos + 1];
		} else {
			byt2[0] = byt[iPos + 1];
			byt2[1] = byt[iPos];
		}
		i3len = Integer.parseInt(HexString.bufferToHex(byt2), 16);
		return i3len;
	}

	// Reads a 4 byte value: in stored order when isHex is true, otherwise little endian
	private int get4Len(byte byt[], int offSet, boolean isHex) {
		byte byt4[] = new byte[4];
		int i3len;
		int iPos = offSet;
		if (isHex) {
			byt4[0] = byt[iPos];
			byt4[1] = byt[iPos + 1];
			byt4[2] = byt[iPos + 2];
			byt4[3] = byt[iPos + 3];
		} else {
			byt4[0] = byt[iPos + 3];
			byt4[1] = byt[iPos + 2];
			byt4[2] = byt[iPos + 1];
			byt4[3] = byt[iPos];
		}
		// Integer.parseInt reads eight hex digits as a signed int, so a value with the top bit
		// set, such as a negative height, throws NumberFormatException. The IOException handler in
		// getBitmapInformation does not catch it.
		i3len = Integer.parseInt(HexString.bufferToHex(byt4), 16);
		return i3len;
	}

	// Reads the BMP file header and info header; only 24 and 32 bit images are accepted
	private boolean getBitmapInformation(File fBmpFile, InputStream bmpFile) {
		// Fields come from fixed offsets. The file header has the type at 0, the size at 2 and the
		// data offset at 10. The info header has the width at 4, the height at 8, the bit count at
		// 14 and the image size at 20.
		byte byt1[] = new byte[14];
		byte byt2[] = new byte[40];
		byte byt2Len[] = new byte[2];
		byte byt4Len[] = new byte[4];
		boolean bIsBMPFile = false;
		try {
			int iIsFileRead = 0;
			// Only a read of 0 or -1 stops here. A short positive read goes on with whatever bytes
			// arrived.
			iIsFileRead = bmpFile.read(byt1, 0, 14);
			if (iIsFileRead <= 0 && iIsFileRead != 14)
				return bIsBMPFile;
			System.arraycopy(byt1, 0, byt2Len, 0, 2);
			headerType = get2Len(byt2Len, 0, false);
			System.arraycopy(byt1, 2, byt4Len, 0, 4);
			headerSize = get4Len(byt4Len, 0, false);
			System.arraycopy(byt1, 10, byt4Len, 0, 4);
			offSet = get4Len(byt4Len, 0, false);
			// Bytes 0x42 and 0x4D read little endian give 0x4D42 = 19778.
			if (19778 != headerType)
				return bIsBMPFile;
			iIsFileRead = bmpFile.read(byt2, 0, 40);
			if (iIsFileRead <= 0 && iIsFileRead != 40)
				return bIsBMPFile;
			System.arraycopy(byt2, 0, byt4Len, 0, 4);
			infosize = get4Len(byt4Len, 0, false);
			System.arraycopy(byt2, 4, byt4Len, 0, 4);
			infoWidth = get4Len(byt4Len, 0, false);
			System.arraycopy(byt2, 8, byt4Len, 0, 4);
			infoHieght = get4Len(byt4Len, 0, false);
			byte byt2biBitCount[] = new byte[2];
			System.arraycopy(byt2, 14, byt2biBitCount, 0, 2);
			bit24 = false;
			// bit24 selects 3 bytes per pixel, otherwise 4. Any bit count other than 24 or 32 is
			// rejected.
			if (byt2biBitCount[0] == 24 && byt2biBitCount[1] == 0) {
				bit24 = true;
				bIsBMPFile = true;
			} else if (byt2biBitCount[0] == 32 && byt2biBitCount[1] == 0) {
				bit24 = false;
				bIsBMPFile = true;
			}
			if (bIsBMPFile == false)
				return bIsBMPFile;
			infoBits = get2Len(byt2biBitCount, 0, false);
			System.arraycopy(byt2, 20, byt4Len, 0, 4);
			imageSize = get4Len(byt4Len, 0, false);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return bIsBMPFile;
		}
	}

	/**
	 * A cell's bit is set when its shade is at or below that cell's threshold. The thresholds 1 to
	 * 9 are each used once, so a shade of 3 sets 7 of the nine bits.
	 */
	private int[] iGetPixelMatrix3x3(int pixel11, int pixel12, int pixel13, int pixel21, int pixel22, int pixel23, int pixel31, int pixel32, int pixel33) {
		byte primeTab[] = { 1, 8, 4, 7, 6, 3, 5, 2, 9 };
		int[] iBuffer = new int[3];
		int m11, m12, m13;
		int m21, m22, m23;
		int m31, m32, m33;
		if (pixel11 <= primeTab[0]) {
			m11 = 1;
		} else
			m11 = 0;
		if (pixel12 <= primeTab[1]) {
			m12 = 1;
		} else
			m12 = 0;
		if (pixel13 <= primeTab[2]) {
			m13 = 1;
		} else
			m13 = 0;
		iBuffer[0] = 0;
		if (m11 == 1)
			iBuffer[0] |= 0x800000;
		if (m12 == 1)
			iBuffer[0] |= 0x400000;
		if (m13 == 1)
			iBuffer[0] |= 0x200000;
		if (pixel21 <= primeTab[3]) {
			m21 = 1;
		} else
			m21 = 0;
		if (pixel22 <= primeTab[4]) {
			m22 = 1;
		} else
			m22 = 0;
		if (pixel23 <= primeTab[5]) {
			m23 = 1;
		} else
			m23 = 0;
		iBuffer[1] = 0;
		if (m21 == 1)
			iBuffer[1] |= 0x800000;
		if (m22 == 1)
			iBuffer[1] |= 0x400000;
		if (m23 == 1)
			iBuffer[1] |= 0x200000;
		if (pixel31 <= primeTab[6]) {
			m31 = 1;
		} else
			m31 = 0;
		if (pixel32 <= primeTab[7]) {
			m32 = 1;
		} else
			m32 = 0;
		if (pixel33 <= primeTab[8]) {
			m33 = 1;
		} else
			m33 = 0;
		iBuffer[2] = 0;
		if (m31 == 1)
			iBuffer[2] |= 0x800000;
		if (m32 == 1)
			iBuffer[2] |= 0x400000;
		if (m33 == 1)
			iBuffer[2] |= 0x200000;
		return iBuffer;
	}

	private int iGetLuminance(int iRed, int iGreen, int iBlue) {
		// Lightness is the midpoint of the largest and smallest channel: (200 + 50) / 2 = 125.
		int iLuminance = (iGetMax(iRed, iGreen, iBlue) + iGetMin(iRed, iGreen, iBlue)) / 2;
		return iLuminance;
	}

	private String convertAndPrint(File fInFile, OutputStream outSt, InputStream bmpFile, boolean isGrayscale) {
		String strReturn = "FAILURE";
		// Only the first three bytes of each pixel are read. The fourth byte of a 32-bit pixel is
		// skipped.
		int inc = 4;
		int[] rgba = new int[4];
		try {

			if (bit24) {
				inc = 3;
			}

			if (infoWidth != 384) {
				if (help)
					Log.e("Prowess_0.05  Printer", "File size not supported");
				bmpFile.close();
				strReturn = "BMP_FILE_ERROR";
				return strReturn;
			}
			if (infoHieght <= 0) {
				if (help)
					Log.e("Prowess_0.05  Printer", "Invalid image height = " + infoHieght);
				bmpFile.close();
				strReturn = "BMP_FILE_ERROR";
				return strReturn;
			}
			if (help) {
				android.util.Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 2 >....!");
			}
			int len;
			byte temp[] = new byte[8192];
			int iIndex = 0;
			if (help) {
				android.util.Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 2a >....!");
			}
			ByteBuffer buffer = new ByteBuffer();
			while ((len = bmpFile.read(temp)) >= 0) {
				buffer.appendBytes(temp, len);
			}
			temp = buffer.getBuffer();
			// The product is computed as a long so a large header cannot overflow it. For example,
			// 384 × 100 × 3 = 115200 bytes are required.
			if (temp == null || (long) infoWidth * infoHieght * inc > temp.length) {
				if (help)
					Log.e("Prowess_0.05  Printer", "Bitmap data shorter than header size");
				bmpFile.close();
				strReturn = "BMP_FILE_ERROR";
				return strReturn;
			}
			// Eight pixels go into each int, most significant bit first. A 384-dot row takes 48
			// entries.
			int iBuffer[] = new int[infoWidth * infoHieght / 8];
			if (help) {
				android.util.Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 2b >....!");
			}
			int scaleIndex = 0;
			int colorIndex = 0;
			int bitScaleIndex = 0x80;

			int pixelCount = infoWidth * infoHieght;
			int[] pixels = new int[pixelCount];
			// Pixels are taken in stream order with no row padding. A 24-bit row of 384 pixels is
			// 1152 bytes, a multiple of 4, so BMP padding never applies here.
			for (int y = 0; y < infoWidth * infoHieght; y++) {
				rgba[0] = temp[iIndex];
				rgba[1] = temp[iIndex + 1];
				rgba[2] = temp[iIndex + 2];
				iIndex += inc;
				if (isGrayscale) {
					int illum = iGetLuminance(rgba[0] & 0xff, rgba[1] & 0xff, rgba[2] & 0xff);
					if (illum < 0)
						illum = 0;
					if (illum > 255)
						illum = 255;
					pixels[y] = illum;
				} else {
					// Channel values are sign-extended bytes, so c ^ 0xff goes negative for any
					// value of 128 or more. A dot is set only when all three channels are below
					// 128: 0x7F gives 128, which passes, and 0x80 gives -129, which fails.
					if ((rgba[0] ^ 0xff) > 100 && (rgba[1] ^ 0xff) > 100 && (rgba[2] ^ 0xff) > 100)
						scaleIndex |= bitScaleIndex;

					bitScaleIndex >>= 1;

					if (bitScaleIndex == 0) {
						iBuffer[colorIndex] = scaleIndex;
						colorIndex++;
						scaleIndex = 0;
						bitScaleIndex = 0x80;
					}
				}

			}
			if (isGrayscale) {
				try {
					// The source is padded so the 3-row steps stay inside srcData. Height 100
					// becomes 102, and the extra rows are zero.
					int iSrcHeight = infoHieght; // input height, padded to a multiple of 3
					if (iSrcHeight % 3 != 0) {
						iSrcHeight += 3 - iSrcHeight % 3;
					}
					int iDestWidth = 384; // output width
					int srcData[] = new int[iSrcHeight * iDestWidth];
					// One bit per dot: 102 × 384 / 8 = 4896 bytes.
					int iOutStrideBytesBMP = iSrcHeight * iDestWidth / 8;
					iBuffer = new int[iOutStrideBytesBMP];
					System.arraycopy(pixels, 0, srcData, 0, pixelCount);

					ByteBuffer buff1 = new ByteBuffer();
					int iPos = 0;
					// each pass dithers three pixel rows into three printer lines
					for (int iCnt = 0; iCnt < infoHieght / 3; iCnt++) {
						ByteBuffer bLine1 = new ByteBuffer();
						ByteBuffer bLine2 = new ByteBuffer();
						ByteBuffer bLine3 = new ByteBuffer();
						int iBitPos = 0;
						int iBits1 = 0, iBits2 = 0, iBits3 = 0;
						// There are 384 / 3 = 128 blocks per row. Eight blocks fill 24 bits per
						// line, so each line emits 16 groups of 3 bytes, which is 48 bytes.
						for (int iDestH = 0; iDestH < infoWidth; iDestH = iDestH + 3) {
							int[] iBufferMatrix = iGetPixelMatrix3x3(iGetShade3x3(srcData[iPos]), iGetShade3x3(srcData[iPos + 1]),
									iGetShade3x3(srcData[iPos + 2]), iGetShade3x3(srcData[iPos + 384]),
									iGetShade3x3(srcData[iPos + 385]), iGetShade3x3(srcData[iPos + 386]),
									iGetShade3x3(srcData[iPos + 768]), iGetShade3x3(srcData[iPos + 766]),
									iGetShade3x3(srcData[iPos + 767]));
							iPos += 3;

							// iShift runs 0, 3, ..., 21, moving each block's three bits down from
							// bit 23. The second block, shifted by 3, lands at 0x100000 to
							// 0x040000.
							int iShift = iBitPos % 24;
							if (iShift % 3 == 0) {
								iBits1 |= iBufferMatrix[0] >> iShift;
								iBits2 |= iBufferMatrix[1] >> iShift;
								iBits3 |= iBufferMatrix[2] >> iShift;
							}
							iBitPos += 3;
							// 24 bits collected per line: emit them as three bytes
							if (iBitPos == 24) {
								bLine1.appendByte((byte) ((iBits1 >> 16) & 0xff));
								bLine2.appendByte((byte) ((iBits2 >> 16) & 0xff));
								bLine3.appendByte((byte) ((iBits3 >> 16) & 0xff));
								bLine1.appendByte((byte) ((iBits1 >> 8) & 0xff));
								bLine2.appendByte((byte) ((iBits2 >> 8) & 0xff));
								bLine3.appendByte((byte) ((iBits3 >> 8) & 0xff));
								bLine1.appendByte((byte) (iBits1 & 0xff));
								bLine2.appendByte((byte) (iBits2 & 0xff));
								bLine3.appendByte((byte) (iBits3 & 0xff));
								iBitPos = 0;
								iBits1 = 0;
								iBits2 = 0;
								iBits3 = 0;
							}
						}
						// The block loop already moved iPos by 384. Adding 768 skips the two rows
						// this pass consumed, so iPos lands on the first row of the next triple.
						iPos += 768;

						byte[] bytLine1 = bLine1.getBuffer();
						byte[] bytLine2 = bLine2.getBuffer();
						byte[] bytLine3 = bLine3.getBuffer();
						if (help) {
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine1 = :" + bytLine1.length);
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine2 = :" + bytLine2.length);
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine3 = :" + bytLine3.length);

						}
						buff1.appendBytes(bytLine1);
						buff1.appendBytes(bytLine2);
						buff1.appendBytes(bytLine3);
					}

					byte[] bytBuf = buff1.getBuffer();
					if (help) {
						android.util.Log.d("Prowess_0.05  Printer", "DITHER Ends.... : " + bytBuf.length + ", LenExp: " + iOutStrideBytesBMP);
					}
					// With height 100, 33 passes × 3 lines × 48 bytes = 4752 bytes fill the first
					// slots of 4896. The remaining slots stay 0.
					for (int i = 0; i < bytBuf.length; i++) {
						iBuffer[i] = bytBuf[i] & 0xff;
					}

				} catch (Exception e) {
					if (help) {
						Log.e("Prowess_0.05  Printer", "DIETHER RELATIVE IDEA FAILED....!");
						e.printStackTrace();
					}
					return "FAILURE";
				}
			}
			int value = 0;
			// The bitmap stream is closed before sending, and a failed close is ignored.
			if (bmpFile != null) {
				try {
					bmpFile.close();
				} catch (Exception ioe) {
					// a failed close does not stop printing
				}
			}
			value = finalPacketFn(iBuffer, outSt);
			if (help) {
				android.util.Log.d("Prowess_0.05  Printer", "retvalue  " + value);
			}
			// The count from finalPacketFn is returned as a decimal string, not a status word.
			strReturn = value + "";
			return strReturn;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strReturn;
	}

}
