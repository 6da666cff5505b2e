package com.renratra.readwrite;

import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class Printer {

	//for help text
	private static volatile boolean help = Setup.help;
	private static final String TAG = "Prowess_0.05  Printer";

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

	Setup gSetup=null;
	private FileOutputStream outSt;
	private FileInputStream inSt;

	byte res1 = 0;
	byte[] res;
	private byte[] buff1;

	// true when the bitmap has 24 bits per pixel, otherwise 32
	private boolean bit24 = false ;

	/**
	 * This stays FAILURE until a request explicitly succeeds.
	 */
	private String returnCode = "FAILURE";
	private byte[][] packetsToPrint; 
	
	private static final int iBmpPacketMaxSize = 240;
	private int imageSize;
	private int headerSize;
	private int infoBits;
	private int infosize;
	private int infoWidth;
	private int infoHieght;
	private int headerType;
	private int offSet;

	private static final byte STX = (byte) 0x8A;
	private static final byte START_PRINT = (byte) 0xC3;
	private static final byte ETX = (byte) 0x04;

	private static final byte LINES_IN_A_RXPT_PACT = 4;

	private static byte FONT_TYPE;
	private static boolean smallfont;

	private static final byte FONT_LARGE_NORMAL = 01;
	private static final byte FONT_LARGE_BOLD = 02;
	private static final byte FONT_SMALL_NORMAL = 03;
	private static final byte FONT_SMALL_BOLD = 04;
	private static final byte FONT_UL_LARGE_NORMAL = 05;
	private static final byte FONT_UL_LARGE_BOLD = 06;
	private static final byte FONT_UL_SMALL_NORMAL = 07;
	private static final byte FONT_UL_SMALL_BOLD = 8;

	private static final byte FONT_180_LARGE_NORMAL = (byte) 0x09;
	private static final byte FONT_180_LARGE_BOLD = (byte) 0x0A;
	private static final byte FONT_180_SMALL_NORMAL = (byte) 0x0B;
	private static final byte FONT_180_SMALL_BOLD = (byte) 0x0C;
	private static final byte FONT_180_UL_LARGE_NORMAL = (byte) 0x0D;
	private static final byte FONT_180_UL_LARGE_BOLD = (byte) 0x0E;
	private static final byte FONT_180_UL_SMALL_NORMAL = (byte) 0x0F;
	private static final byte FONT_180_UL_SMALL_BOLD = (byte) 0x10;

	private static final byte BARCODE_2OF5_COMPRESSED = (byte) 0x1;
	private static final byte BARCODE_2OF5_UNCOMPRESSED = (byte) 0x2;
	private static final byte BARCODE_3OF9_COMPRESSED = (byte) 0x3;
	private static final byte BARCODE_3OF9_UNCOMPRESSED = (byte) 0x4;
	private static final byte BARCODE_EAN_13_STANDARD = (byte) 0x5;

	private class TextFont {
		public byte font;
		public byte[] bBinData = null;
		public String textData;
		public boolean smallfont;
		public boolean blTextInput = true;
	}

	private class TextFontBuffer {
		public String sTextData;
		public Size size;
		public Alignment align;
		public Language lan;

		public TextFontBuffer() {
			sTextData = "";
		}
	}

	private static Vector<TextFont> vTextFont;
	private static Vector<TextFontBuffer> vTextFontBuffer;

	/**
	 * Static, so all instances share one response timer and only one request can be timed at a
	 * time.
	 */
	private static Timer timer;
	private boolean bufferPrintCompleted = false;
	private int bufferCount = 1;
	
	private static boolean printerror;
	
	public static final String SUCCESS = "SUCCESS";
	public static final String NO_RESPONSE = "NO_RESPONSE";
	public static final String PAPER_OUT = "PAPER_OUT";
	public static final String PLATEN_OPEN = "PLATEN_OPEN";
	public static final String HIGH_HEADTEMP = "HIGH_HEADTEMP";
	public static final String LOW_HEADTEMP = "LOW_HEADTEMP";
	public static final String IMPROPER_VOLTAGE = "IMPROPER_VOLTAGE";
	public static final String DEMO_VERSION = "DEMO_VERSION";
	public static final String INVALID_BARCODE_OPTION = "INVALID_BARCODE_OPTION";
	public static final String BARCODE_INVALID_DATA = "BARCODE_INVALID_DATA";
	public static final String BARCODE_DATA_TOO_LONG = "BARCODE_DATA_TOO_LONG";
	public static final String BARCODE_INVALID_OPTION = "BARCODE_INVALID_OPTION";
	public static final String DATA_ERROR = "DATA_ERROR";
	public static final String NO_MEMORY = "NO_MEMORY";
	public static final String LIMIT_EXCEEDED = "LIMIT_EXCEEDED";
	public static final String NO_DATA = "NO_DATA";
	public static final String PACKET_ERROR = "PACKET_ERROR";
	
	/**
	 * The vectors are static, so constructing a Printer clears text and print buffers queued by
	 * any other instance.
	 */
	public Printer(Setup gSetup) throws Exception {
		this.inSt = gSetup.glbFist;
		this.outSt = gSetup.glbFoust;
		if ( (this.outSt == null) || (this.inSt == null) )
			throw new Exception("Null Parameters");
		vTextFont = new Vector<TextFont>();
		
		this.gSetup = gSetup;
		vTextFontBuffer = new Vector<TextFontBuffer>();
		vPrintBuffer = new Vector<PrintBuffer>();

	}

	/**
	 * Unlike the public constructor, this one does not create vPrintBuffer.
	 */
	private Printer(FileOutputStream outSt, FileInputStream inSt) throws Exception {
		if ( (outSt == null) || (inSt == null) )
			throw new Exception("Null Parameters");
		this.inSt = inSt;
		this.outSt = outSt;
		vTextFont = new Vector<TextFont>();
		gSetup = null;
		vTextFontBuffer = new Vector<TextFontBuffer>();
	}

	/**
	 * Maps a reply string to the matching constant. The device's HEAD_TEMP_HIGH and HEAD_TEMP_LOW
	 * map to differently named constants. Anything unrecognised gives FAILURE, and a null argument
	 * throws.
	 */
	private static String iVeryfyErrorCode(String iErrorCode) {
		if (iErrorCode.equals("SUCCESS"))
			return SUCCESS;
		else if (iErrorCode.equals("PAPER_OUT"))
			return PAPER_OUT;
		else if (iErrorCode.equals("PLATEN_OPEN"))
			return PLATEN_OPEN;
		else if (iErrorCode.equals("HEAD_TEMP_HIGH"))
			return HIGH_HEADTEMP;
		else if (iErrorCode.equals("HEAD_TEMP_LOW"))
			return LOW_HEADTEMP;
		else if (iErrorCode.equals("IMPROPER_VOLTAGE"))
			return IMPROPER_VOLTAGE;
		else if (iErrorCode.equals("INVALID_BARCODE_OPTION"))
			return INVALID_BARCODE_OPTION;
		else if (iErrorCode.equals("BARCODE_DATA_TOO_LONG"))
			return BARCODE_DATA_TOO_LONG;
		else if (iErrorCode.equals("BARCODE_INVALID_DATA"))
			return BARCODE_INVALID_DATA;
		else if (iErrorCode.equals("BARCODE_INVALID_OPTION"))
			return BARCODE_INVALID_OPTION;
		else if (iErrorCode.equals("DATA_ERROR"))
			return DATA_ERROR;
		else if (iErrorCode.equals("NO_MEMORY"))
			return NO_MEMORY;
		else if (iErrorCode.equals("INVALID_IMAGE_WIDTH"))
			return INVALID_IMAGE_WIDTH;
		else if (iErrorCode.equals("INVALID_IMAGE"))
			return INVALID_IMAGE;
		else
			return FAILURE;
	}

	private AvailabilityJunkThread checkJunkDataIsAvailabe;

	private Timer junktimer;
	private TimerTask junktask;
	private long junktimeOut = 200;
	private volatile boolean toWaitForJunkAvailability = false;

	private TimerTask timeOutJunkTask() {

		return new TimerTask() {
			@Override
			public void run() {
				if(help )
					Log.d(TAG, "Timer Task to interrupt thread.........");
				// The handler is removed before the interrupt and the reference is dropped, so
				// this thread is not touched again by this task.
				checkJunkDataIsAvailabe.setUncaughtExceptionHandler(null);
				checkJunkDataIsAvailabe.interrupt();
				checkJunkDataIsAvailabe = null;
				toWaitForJunkAvailability = true;

			}
		};

	}

	private void startJunkTimer() {
		try {
			if(help )
				Log.i(TAG, "Start Junk Timer.........");
			checkJunkDataIsAvailabe = new AvailabilityJunkThread();
			checkJunkDataIsAvailabe.start();
			junktimer = new Timer();
			junktask = timeOutJunkTask();
			junktimer.schedule(junktask, junktimeOut);
		} catch (Exception e) {
		}
	}

	private void cancelJunkTimer() {
		try {
			if(help )
				Log.i(TAG, "Cancel Junk Timer.........");
			checkJunkDataIsAvailabe.interrupt();
			checkJunkDataIsAvailabe = null;
			junktimer.cancel();
			junktask = null;
			junktimer = null;
			checkJunkDataIsAvailabe = null;
			toWaitForJunkAvailability = true;
		} catch (Exception e) {
		}
	}

	private void vFlushJunkData() {
		try {
			if(help )
				Log.i(TAG, "FlushJunkData");
			// Cleared before the timer starts. Either the 200 ms timer task or cancelJunkTimer
			// sets it true again to end the wait.
			toWaitForJunkAvailability = false;
			startJunkTimer();
			while (true) {
				if(help )
					Log.e(TAG, "Waiting for Junk......!");
				SystemClock.sleep(10);
				if (toWaitForJunkAvailability) {
					break;
				}
			}
			cancelJunkTimer();
			cancelJunkTimer();
			if(help )
				Log.i(TAG, "Just a sleep......!");
			// Extra settle time after the junk wait, before the caller sends its command.
			SystemClock.sleep(200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private TimerTask timeOutTask() {

		return new TimerTask() {
			@Override
			public void run() {

				if(help )
					Log.d(TAG, "<<<<<<<<<<<<<<<<Timeout Happened>>>>>>>>>>>>>>>");
				// This flag is what the waiting loops poll. They then set NO_RESPONSE, which
				// replaces the FAILURE set here.
				toWaitPrinterStopRecv = true;

				cancelTimer();
				returnCode = FAILURE;

			}
		};

	}

	private void startTimer() {
		try {
			timer = new Timer();
			task = timeOutTask();
			if(help )
				Log.d(TAG, "<<<<<<<<<<<<<<<<Timer Started>>>>>>>>>>>>>>>");
			timer.schedule(task, timeOut);//15sec

		} catch (Exception e) {

			returnCode = FAILURE;

		}

	}

	private void cancelTimer() {
		try {
			timer.cancel();
			task = null;
			timer = null;
			if(help )
				Log.d(TAG, "<<<<<<<<<<<<<<<<Timer canceled>>>>>>>>>>>>>>>");
		} catch (Exception e) {

			returnCode = FAILURE;
		}
	}

	private TimerTask task;
	private static volatile boolean toWaitPrinterStopRecv = false;
	private long timeOut = 15000;

	/**
	 * Always reports SUCCESS.
	 */
	private synchronized String iDoPrnVerification() {

		String iStatus = SUCCESS;
		return iStatus;
	}

	// Requests the device information and returns the text after the ':' in the reply
	private String iGetDevInfo(OutputStream outStream, InputStream inStream) {
		int iReadDataLen;
		byte[] iReadBuffer = new byte[30];
		// A command is framed as STX, two command bytes, then ETX.
		byte[] iAckCmd = new byte[] { STX, (byte) 0xCD, (byte) 0x99, ETX };
		if ((inStream == null) || (outStream == null)) {
			returnCode = FAILURE;
			return null; 
		}
		try
		{
			vFlushJunkData();

			// Reset before the timer starts, so a timeout left over from an earlier request does
			// not end this wait at once.
			toWaitPrinterStopRecv = false; 
			outStream.flush(); 
			startTimer();
			// This pause comes after startTimer, so it counts against the 15 s timeout. In
			// sGetFirmwareVersion1 the timer starts only after the write.
			SystemClock.sleep(200);
			outStream.write(iAckCmd);
			SystemClock.sleep(50);
			// Holding the stream lock keeps other readers from taking bytes out of the reply while
			// it is awaited.
			synchronized (inStream) {
				while (true) {

					// The flag is set by the timer task after timeOut (15000 ms). Polling happens
					// every 200 ms.
					if (toWaitPrinterStopRecv) {
						returnCode = NO_RESPONSE;
						cancelTimer();
						return null; 
					} 
					SystemClock.sleep(200);
					if (inStream.available() > 0) {
						break;
					}
				}
				// The timer is stopped before reading, so a late timeout cannot change returnCode
				// after data has arrived.
				cancelTimer();
				// Short pause so more of the reply is in the stream before the single read.
				SystemClock.sleep(100);
				iReadDataLen = inStream.read(iReadBuffer);
			}
			if (iReadDataLen > 0) {
				byte[] iPrnResponse = new byte[iReadDataLen];
				// The reply is taken as three leading bytes, then text, then one trailing byte.
				// For example, 20 bytes read copies 16 bytes from index 3. Fewer than 4 bytes
				// gives a negative length. The unfilled zero bytes at the end are removed by the
				// later trim.
				System.arraycopy(iReadBuffer, 3, iPrnResponse, 0, iReadDataLen-4);
				String as = new String(iPrnResponse);
				String spec = as.substring(as.indexOf(":")+1).trim();
				if(help )
					Log.d(TAG,"Serial No : "+spec);
				return spec;
			}
			returnCode = FAILURE;
			return null;
		} 
		catch (IOException e) {
			if(help )
				Log.d(TAG, "Exception Generated...!");
			e.printStackTrace();
			returnCode = FAILURE;
			return null;
		}
	} 

	/**
	 * Reads the printer firmware version.
	 */
	private String sGetFirmwareVersion() {
		if (help) {
			Log.e(TAG, "sGetFirmwareVersion");
		}
		// If either stream is missing, the result is null and returnCode is FAILURE.
		if (inSt != null) {
			if (outSt != null) {
				return sGetFirmwareVersion1(outSt, inSt);
			} else {
				returnCode = FAILURE;
				return null;
			}
		} else {
			returnCode = FAILURE;
			return null;
		}
	}

	private String sGetFirmwareVersion1(OutputStream outStream, InputStream inStream) {
		int iReadDataLen;
		byte[] iReadBuffer = new byte[6];
		byte[] iAckCmd = new byte[] { (byte) 0x8A, (byte) 0xCA, (byte) 0x04};

		try {
			vFlushJunkData();

			toWaitPrinterStopRecv = false; 

			outStream.flush();
			SystemClock.sleep(100);
			if(help )
				Log.d(TAG, "Get Firmware Number Command : " + HexString.bufferToHex(iAckCmd));
			outStream.write((byte[]) iAckCmd);
			startTimer();
			SystemClock.sleep(300);
			synchronized (inStream) { 
				while (true) {
					// This loop polls without sleeping until data arrives or the 15 s timer sets
					// the flag.
					if (toWaitPrinterStopRecv) {
						cancelTimer();
						returnCode = NO_RESPONSE;
						return null;	
					}
					if (inStream.available() > 0) { 
						cancelTimer();
						iReadDataLen = inStream.read(iReadBuffer);
						if ((help) && (iReadDataLen > 0)) {
							Log.e(TAG,	"Get Firmware Number status: "
									+ HexString.bufferToHex(iReadBuffer, 0,
											iReadDataLen));
						}
						break;
					}
				} 
			}
			if(iReadDataLen > 0)
			{
				// This skips two leading bytes and one trailing byte. For example, 6 bytes read
				// gives 3 characters from index 2.
				String as = new String(iReadBuffer,2,iReadDataLen-3).trim();
				returnCode = SUCCESS;
				return as;
			}
			else
			{
				returnCode = FAILURE;
				return null;		
			}
			
		} catch (Exception e) {
			if (help) {
				Log.d(TAG, "Exception Generated...!");

				e.printStackTrace();
			}
			returnCode = FAILURE;
			return null;		
 		}
	}

	static class PrintBuffer {
		public String feature;
		public String[] attributes;
		public String[] attrValue;
	}

	static Vector<PrintBuffer> vPrintBuffer;

	// Packs the pixel data of a 384 pixel wide bitmap into one bit per pixel (set = dark)
	private byte[][] convertAndPrintNew(File obInFile,InputStream stream)
	{
		if(help )
			Log.d(TAG, "convertAndPrintNew...");

		int packint = 32;
		int pixel[] = new int[4];
		byte[][] iBytevalue;
		try { 
			// One bit per pixel. For example, 384 x 100 pixels needs 4800 entries.
			int iFinalBmpBits[] = new int[(infoHieght * infoWidth) / 8];
			if (bit24)
			{
				// This step is in bits, so each pixel advances 3 bytes for 24-bit data and 4 bytes
				// otherwise.
				packint = 24;
			}
			// Only 384-pixel-wide images are accepted. Any other width closes the stream and
			// returns null with BMP_FILE_ERROR.
			if (infoWidth != 384)
			{
				if(help )
					Log.e(TAG, "File size not supported");
				stream.close();
				returnCode = BMP_FILE_ERROR;
				return null;
			}
			if(help )
				Log.d(TAG, ">>>>>>>> AFTER new size.....< 2 >....!"); 
			byte tmpData[]=new byte[8192];
			if(help )
				Log.d(TAG, ">>>>>>>> AFTER new size.....< 2a >....!"); 
			ByteBuffer bufferN = new ByteBuffer();
			int rd = 0;
			// The whole remaining stream is buffered in memory before any pixel is read.
			while ((rd = stream.read(tmpData))>=0)
			{			
				bufferN.appendBytes(tmpData,rd);
			}
			
			byte[] b = bufferN.getBuffer();
			if(help )
				Log.d(TAG, ">>>>>>>> AFTER new size.....< 2b >....!"); 
			int i = 0, p = 0, row;
			for (row = 0; row < (infoHieght * infoWidth); row++) {
				// The stream must already be positioned at the first pixel, because b[0] is read
				// as the first pixel's first channel. The pixel rows are walked in the order they
				// appear in the stream.
				pixel[0] = b[i];
				pixel[1] = b[i+1];
				pixel[2] = b[i+2];
				//iterate to the next pixel
				i += packint/8;
				// The byte is sign-extended before the XOR. Channel values 0x00 to 0x7F map to 255
				// down to 128, all above 100. Values 0x80 and above turn negative, e.g. 0x90 gives
				// -145. So a pixel counts as dark exactly when all three channels are below 0x80.
				pixel[0] = (pixel[0] ^ 0x00FF);
				pixel[1] = (pixel[1] ^ 0x00FF);
				pixel[2] = (pixel[2] ^ 0x00FF);

				if (((pixel[0] > 100) && (pixel[1] > 100)
						&& (pixel[2] > 100)))
				{
					// Bits are packed most significant first within each 8-pixel group. Pixel 0
					// sets 0x80 and pixel 7 sets 0x01. Each int entry only ever holds these 8
					// bits.
					iFinalBmpBits[p] = (iFinalBmpBits[p] | (1 << (7 - (row % 8))));
				}

				if ((row % 8) == 7) {
					p++;
				}
			}

			if (stream != null) {
				try {
					stream.close();
				} catch (Exception e) {
					if(help )
						Log.d(TAG, "Image Pack Exception in packet formation\n");
				}
			}
			iBytevalue = finalPacketFnNew(iFinalBmpBits);
		} catch (Exception e) {
			e.printStackTrace();
			returnCode = FAILURE;
			return null;
		}

		returnCode = SUCCESS;
		return iBytevalue;
	}

	public static final String NOT_ACTIVATED = "NOT_ACTIVATED";
	public static final String INVALID_DEVICE_ID = "INVALID_DEVICE_ID";
	public static final String INVALID_IMAGE = "INVALID_IMAGE";
	public static final String FAILURE = "FAILURE";
	public static final String CHARACTER_NOT_SUPPORTED = "CHARACTER_NOT_SUPPORTED";
	public static final String INVALID_IMAGE_WIDTH = "INVALID_IMAGE_WIDTH";
	public static final String PARAM_ERROR = "PARAM_ERROR";
	public static final String BMP_FILE_ERROR = "BMP_FILE_ERROR";
	public static final String NOT_SUPPORTED = "NOT_SUPPORTED";
	public static final String FONT_ORIENTATION_MISMATCH = "FONT_ORIENTATION_MISMATCH";
}
