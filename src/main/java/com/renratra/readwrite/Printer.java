/*
 * Drives a thermal printer over one pair of file streams. Immediate operations each send one XML
 * request through WriteRead, read ResponseCode from the reply and map it with iVeryfyErrorCode.
 * Queued operations append PrintBuffer entries to a static vector, and sStartPrinting later sends
 * that vector as one document. Bitmap operations first read the BMP headers into instance fields
 * with getBitmapInformation. They then turn the pixels into one bit per dot, by a threshold or by
 * a 3 by 3 ordered dither, and either Base64-encode the rows in chunks or run-length encode them
 * into framed byte packets. The binary requests first drain stale input with a helper thread that
 * a timer stops, and they record their status in returnCode.
 */
package com.renratra.readwrite;

import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * An instance holds one input and output stream pair. The text and command buffers are static, so
 * every instance in the process shares one queue, and the public constructor resets that queue.
 */
public class Printer {

	//for help text
	private static volatile boolean help = Setup.help;
	private static final String TAG = "Prowess_0.05  Printer";

	/**
	 * Plain forwarding to android.util.Log, so calls inside this class resolve to this nested Log.
	 * Each method passes its tag and message through unchanged.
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
	 * Set only by the public constructor and left null by the private one. The shown methods never
	 * read it back.
	 */
	Setup gSetup=null;
	/**
	 * Commands are written to outSt and replies are read from inSt. inSt is also the monitor the
	 * reply loops and the drain thread lock on, so their reads never overlap.
	 */
	private FileOutputStream outSt;
	private FileInputStream inSt;

	byte res1 = 0;
	byte[] res;
	private byte[] buff1;

	// true when the bitmap has 24 bits per pixel, otherwise 32
	private boolean bit24 = false ;

	/**
	 * Status of the last binary exchange or image conversion, held as one of the string constants.
	 * Timer threads also write it, and sGetReturnCode returns it.
	 */
	private String returnCode = "FAILURE";
	private byte[][] packetsToPrint; 
	
	/**
	 * Upper bound for the payload of one run-length packet. finalPacketFnNew compares against the
	 * literal 240, and finalPacketFn uses a local 0xf0 with the same value.
	 */
	private static final int iBmpPacketMaxSize = 240;
	/**
	 * getBitmapInformation fills these from the BMP file and info headers. The converters read
	 * infoWidth, infoHieght and bit24, so the headers must be read from the same stream before any
	 * conversion runs.
	 */
	private int imageSize;
	private int headerSize;
	private int infoBits;
	private int infosize;
	private int infoWidth;
	private int infoHieght;
	private int headerType;
	private int offSet;

	/**
	 * Frame bytes of raw printer packets. STX opens a packet, a command byte follows (START_PRINT
	 * for text lines) and ETX closes it. getPrintPacket and makeCommand write the same values as
	 * literals.
	 */
	private static final byte STX = (byte) 0x8A;
	private static final byte START_PRINT = (byte) 0xC3;
	private static final byte ETX = (byte) 0x04;

	/**
	 * Four text lines per packet, the same count loopToPrint1 uses as a literal when it groups
	 * lines.
	 */
	private static final byte LINES_IN_A_RXPT_PACT = 4;

	private static byte FONT_TYPE;
	private static boolean smallfont;

	/**
	 * Font selector bytes placed in front of each text line. The names pair large or small with
	 * normal or bold, with and without underline.
	 */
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

	/**
	 * Local barcode type codes, kept apart from the numbering the public Barcode enum carries.
	 */
	private static final byte BARCODE_2OF5_COMPRESSED = (byte) 0x1;
	private static final byte BARCODE_2OF5_UNCOMPRESSED = (byte) 0x2;
	private static final byte BARCODE_3OF9_COMPRESSED = (byte) 0x3;
	private static final byte BARCODE_3OF9_UNCOMPRESSED = (byte) 0x4;
	private static final byte BARCODE_EAN_13_STANDARD = (byte) 0x5;

	/**
	 * One vTextFont entry. It holds either text (blTextInput true), which is split into lines at
	 * packet time, or raw bytes in bBinData, which are sent as a single line. font is put in front
	 * of every produced line, and smallfont chooses 42 characters per line instead of 24.
	 */
	private class TextFont {
		public byte font;
		public byte[] bBinData = null;
		public String textData;
		public boolean smallfont;
		public boolean blTextInput = true;
	}

	/**
	 * One text item with its language, size and alignment. sAddData keeps these in
	 * vTextFontBuffer, and sStartPrinting1 sends each one as its own PrintData request.
	 */
	private class TextFontBuffer {
		public String sTextData;
		public Size size;
		public Alignment align;
		public Language lan;

		/**
		 * Starts from an empty string, so sTextData is not null before a caller sets it.
		 */
		public TextFontBuffer() {
			sTextData = "";
		}
	}

	/**
	 * Static, so every instance shares these vectors. The public constructor replaces them with
	 * empty ones, which discards anything queued through an earlier instance.
	 */
	private static Vector<TextFont> vTextFont;
	private static Vector<TextFontBuffer> vTextFontBuffer;

	/**
	 * Reply timeout timer, static and so shared by all instances. Each startTimer call replaces
	 * it, so only the most recent timer can be cancelled through this field.
	 */
	private static Timer timer;
	private boolean bufferPrintCompleted = false;
	private int bufferCount = 1;
	
	private static boolean printerror;
	
	/**
	 * Status strings returned by the public methods. iVeryfyErrorCode maps the printer's response
	 * codes onto these constants and the ones declared further down.
	 */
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
	 * Takes both streams from the setup object and throws before touching any shared state if
	 * either is null. It then replaces vTextFont, vTextFontBuffer and vPrintBuffer, so every
	 * pending queue is cleared.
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
	 * Same null check as the public constructor. It leaves gSetup null and does not replace
	 * vPrintBuffer, so that vector keeps whatever an earlier public constructor created, or stays
	 * null if none ran.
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
	 * Maps a printer response code to the matching constant. Most codes map to a constant of the
	 * same text. HEAD_TEMP_HIGH becomes HIGH_HEADTEMP and HEAD_TEMP_LOW becomes LOW_HEADTEMP. Any
	 * code not listed, LIMIT_EXCEEDED or NO_RESPONSE for example, becomes FAILURE. A null argument
	 * throws NullPointerException at the first equals call, which is why every caller tests the
	 * parsed value for null first.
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

	/**
	 * The drain thread started by startJunkTimer. The timer task or cancelJunkTimer interrupts it
	 * and then sets this field to null.
	 */
	private AvailabilityJunkThread checkJunkDataIsAvailabe;

	private Timer junktimer;
	private TimerTask junktask;
	/**
	 * Milliseconds the drain may run before timeOutJunkTask stops it. Together with the trailing
	 * sleep, each vFlushJunkData call takes roughly 400 ms plus polling slack.
	 */
	private long junktimeOut = 200;
	/**
	 * Volatile stop flag for the drain. It is false while draining and becomes true through the
	 * timer task, cancelJunkTimer or the drain thread's own catch block. vFlushJunkData and the
	 * thread both poll it.
	 */
	private volatile boolean toWaitForJunkAvailability = false;

	/**
	 * Builds the one-shot task that ends a drain. It clears the thread's uncaught exception
	 * handler, interrupts the thread, drops the reference and raises the stop flag, which releases
	 * the wait loop in vFlushJunkData.
	 */
	private TimerTask timeOutJunkTask() {

		return new TimerTask() {
			@Override
			public void run() {
				if(help )
					Log.d(TAG, "Timer Task to interrupt thread.........");
				checkJunkDataIsAvailabe.setUncaughtExceptionHandler(null);
				checkJunkDataIsAvailabe.interrupt();
				checkJunkDataIsAvailabe = null;
				toWaitForJunkAvailability = true;

			}
		};

	}

	/**
	 * Starts the drain thread first and only then arms the timer with junktimeOut. Any exception
	 * along the way is swallowed.
	 */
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

	/**
	 * Interrupts the thread through a local copy, so a null field is tolerated. It then cancels
	 * the timer and raises the stop flag. vFlushJunkData calls it twice in a row: the second call
	 * finds junktimer already null, its cancel call throws, and the catch absorbs the exception
	 * after the thread field has been cleared again.
	 */
	private void cancelJunkTimer() {
		try {
			if(help )
				Log.i(TAG, "Cancel Junk Timer.........");
			AvailabilityJunkThread junkThread = checkJunkDataIsAvailabe;
			if (junkThread != null)
				junkThread.interrupt();
			checkJunkDataIsAvailabe = null;
			junktimer.cancel();
			junktask = null;
			junktimer = null;
			checkJunkDataIsAvailabe = null;
			toWaitForJunkAvailability = true;
		} catch (Exception e) {
		}
	}

	/**
	 * Discards bytes waiting on inSt before a binary request, so the next read sees only the new
	 * reply. It clears the stop flag, starts the drain, and polls every 10 ms until the flag turns
	 * true (normally when the 200 ms timer fires). It then cancels the timer and sleeps another
	 * 200 ms before returning.
	 */
	private void vFlushJunkData() {
		try {
			if(help )
				Log.i(TAG, "FlushJunkData");
			// Must be cleared before startJunkTimer runs. A flag left true by the previous drain
			// would end the thread's loop and this method's wait straight away.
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
			SystemClock.sleep(200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One-shot reply timeout task. It raises toWaitPrinterStopRecv, which the read loops in
	 * iGetDevInfo and sGetFirmwareVersion1 poll, cancels the shared timer and records FAILURE in
	 * returnCode.
	 */
	private TimerTask timeOutTask() {

		return new TimerTask() {
			@Override
			public void run() {

				if(help )
					Log.d(TAG, "<<<<<<<<<<<<<<<<Timeout Happened>>>>>>>>>>>>>>>");
				toWaitPrinterStopRecv = true;

				cancelTimer();
				returnCode = FAILURE;

			}
		};

	}

	/**
	 * Creates a fresh Timer and arms timeOutTask for timeOut milliseconds. If scheduling throws,
	 * returnCode is set to FAILURE and no timeout will fire.
	 */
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

	/**
	 * Cancels and drops the shared timer. It is called both by the read loops and by the timeout
	 * task itself. A call that finds timer already null throws inside the try and only sets
	 * returnCode to FAILURE.
	 */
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
	/**
	 * Static volatile timeout flag shared with the timer thread. Each exchange clears it before
	 * starting its timer.
	 */
	private static volatile boolean toWaitPrinterStopRecv = false;
	/**
	 * Reply timeout in milliseconds, 15 seconds.
	 */
	private long timeOut = 15000;

	/**
	 * Always returns SUCCESS and sends nothing to the printer.
	 */
	private synchronized String iDoPrnVerification() {

		String iStatus = SUCCESS;
		return iStatus;
	}

	// Requests the device information and returns the text after the ':' in the reply
	private String iGetDevInfo(OutputStream outStream, InputStream inStream) {
		int iReadDataLen;
		byte[] iReadBuffer = new byte[30];
		// Four byte request frame: STX, two command bytes, ETX.
		byte[] iAckCmd = new byte[] { STX, (byte) 0xCD, (byte) 0x99, ETX };
		if ((inStream == null) || (outStream == null)) {
			returnCode = FAILURE;
			return null; 
		}
		try
		{
			// Stale input is drained first, so the read below returns only the reply to this
			// request.
			vFlushJunkData();

			// Cleared before the timer starts. Otherwise a flag still true from an earlier timeout
			// would end the wait loop at once.
			toWaitPrinterStopRecv = false; 
			outStream.flush(); 
			startTimer();
			SystemClock.sleep(200);
			outStream.write(iAckCmd);
			SystemClock.sleep(50);
			// Polls every 200 ms until bytes are available or the 15 second timer raises the flag.
			// The lock is the same inSt monitor the drain thread uses for its reads.
			synchronized (inStream) {
				while (true) {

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
				cancelTimer();
				// Waits a further 100 ms so more of the reply can arrive before the single read,
				// which takes at most 30 bytes.
				SystemClock.sleep(100);
				iReadDataLen = inStream.read(iReadBuffer);
			}
			if (iReadDataLen > 0) {
				byte[] iPrnResponse = new byte[iReadDataLen];
				// Drops three leading framing bytes and one trailing byte, so a 20 byte reply
				// gives 16 text bytes. The target array has the full read length, and the unused
				// tail stays zero, which trim later strips. The result is the text after the first
				// colon; with no colon, indexOf returns -1 and the whole text is kept.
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
		// Checks both stored streams before the exchange. A missing stream sets returnCode to
		// FAILURE and returns null without writing anything.
		if (help) {
			Log.e(TAG, "sGetFirmwareVersion");
		}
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

	/**
	 * Sends a three byte request and reads a reply of at most 6 bytes. Unlike iGetDevInfo, the
	 * timer starts after the write, and the wait loop checks available() without sleeping, so it
	 * keeps polling until data arrives or the timeout flag rises.
	 */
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
			outStream.write(iAckCmd);
			startTimer();
			SystemClock.sleep(300);
			synchronized (inStream) { 
				while (true) {
					// The timer is cancelled before NO_RESPONSE is stored. If the timeout task has
					// already cleared the timer, that cancel sets returnCode to FAILURE, and
					// NO_RESPONSE then overwrites it.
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
				// Two leading bytes and one trailing byte are framing. A full 6 byte reply
				// therefore yields the three middle bytes, trimmed, as the version text.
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

	/**
	 * One queued command: the XML element name in feature, plus parallel arrays of attribute names
	 * and values. Every producer in this class builds the two arrays with equal lengths.
	 * sStartPrinting hands the whole vector to ProtocolUtility.sCreateXmlPrinter.
	 */
	static class PrintBuffer {
		public String feature;
		public String[] attributes;
		public String[] attrValue;
	}

	/**
	 * The shared command queue, appended to in call order by the sAdd methods and by AddBmp image
	 * chunks. sFlushBuf empties it and queues a FlushBuffer entry.
	 */
	static Vector<PrintBuffer> vPrintBuffer;

	// Packs the pixel data of a 384 pixel wide bitmap into one bit per pixel (set = dark)
	private byte[][] convertAndPrintNew(File obInFile,InputStream stream)
	{
		if(help )
			Log.d(TAG, "convertAndPrintNew...");

		// Bits per pixel, 32 by default and 24 when the header says so. The pixel index therefore
		// advances 4 or 3 bytes per pixel.
		int packint = 32;
		int pixel[] = new int[4];
		byte[][] iBytevalue;
		try { 
			// One bit per pixel, eight pixels per entry. A 384 by 100 image needs 4800 entries.
			int iFinalBmpBits[] = new int[(infoHieght * infoWidth) / 8];
			if (bit24)
			{
				packint = 24;
			}
			// Only images exactly 384 pixels wide are accepted. Any other width closes the stream,
			// sets BMP_FILE_ERROR and returns null.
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
			// Reads the stream to its end, 8 KB at a time, into one growing buffer. Pixel data is
			// taken from the start of that buffer.
			while ((rd = stream.read(tmpData))>=0)
			{			
				bufferN.appendBytes(tmpData,rd);
			}
			
			byte[] b = bufferN.getBuffer();
			if(help )
				Log.d(TAG, ">>>>>>>> AFTER new size.....< 2b >....!"); 
			int i = 0, p = 0, row;
			for (row = 0; row < (infoHieght * infoWidth); row++) {
				pixel[0] = b[i];
				pixel[1] = b[i+1];
				pixel[2] = b[i+2];
				//iterate to the next pixel
				i += packint/8;
				// XOR with 0xFF on a sign-extended byte makes channels 0 to 127 come out as 255 to
				// 128, and channels 128 to 255 (negative as signed bytes) come out negative. So
				// the test below holds only when all three channels are below 128. For example,
				// 0x40 gives 191 and counts as dark, while 0xC0 gives -193 and does not.
				pixel[0] = (pixel[0] ^ 0x00FF);
				pixel[1] = (pixel[1] ^ 0x00FF);
				pixel[2] = (pixel[2] ^ 0x00FF);

				if (((pixel[0] > 100) && (pixel[1] > 100)
						&& (pixel[2] > 100)))
				{
					// Bits fill from the top: the first pixel of each group of eight sets bit 7
					// and the eighth sets bit 0. Here row is the running pixel index.
					iFinalBmpBits[p] = (iFinalBmpBits[p] | (1 << (7 - (row % 8))));
				}

				// Moves to the next packed entry after every eighth pixel.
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
			// finalPacketFnNew compresses the packed rows and frames them into packets. On success
			// returnCode becomes SUCCESS.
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

    /*
     * Encodes the image line by line, from the last line up. In an encoded line
     * 36 starts a block of plain bytes (followed by its length), 94 a run of 0x00,
     * 64 a run of 0xFF (each followed by the run length) and 37 ends the line.
     * Equal lines are counted in the first byte of the line instead of being repeated.
     */
    private byte[][] finalPacketFnNew(int img[]) {

        if (help)
            Log.d("Prowess_0.05  Printer", "finalPacketFnNew...");

        // Room for up to 2000 packets. The used slots are copied into an exactly sized array at
        // the end.
        byte[][] packets = new byte[2000][];
        int[] hdrData = new int[4];
        // Packet header: three fixed bytes, then a fourth byte set to the payload length each time
        // a packet is closed.
        hdrData[0] = 0x8A;
        hdrData[1] = 0xC6;
        hdrData[2] = 0x94;

        // Trailer: 0x04 followed by the checksum byte.
        int[] hdrData2 = new int[2];
        // One image row of packed bytes. 48 entries hold 384 pixels.
        int byteImage[] = new int[48];
        // bytes that are sent as they are, between the run markers
        int rawData[] = new int[48];
        // the last encoded line; finalImg[0] counts how often it repeats
        int finalImg[] = new int[290];
        // The row being encoded. Index 0 is kept for the repeat counter, so encoding starts at j =
        // 1.
        int lineImage[] = new int[290];
        // Encoded rows gathered for the current packet, kept at or below 240 bytes by the checks
        // below.
        int[] packetData = new int[440];

        // Rows are taken from the last one upward, so the row stored last in the buffer is encoded
        // first.
        int k = this.infoHieght - 1;
        // Encoded length of the previous row, 0 before the first row. A row counts as a repeat
        // only when its length matches this value.
        int old_Ln = 0;
        // Bytes used so far in packetData, the payload of the open packet.
        int dataIndex = 0;
        int packetNo = 1;
        int packetIndex = 0;
        byte[][] finalPacketsbuff = null;

        while (k >= 0) {
            for (int i = 0; i < (this.infoWidth / 8); i++) {
                // Copies one row of infoWidth/8 packed bytes out of the flat bit array.
                byteImage[i] = img[k * (this.infoWidth / 8) + i];
            }

            // lastType: 0 = nothing yet, 1 = run of 0x00, 2 = run of 0xFF, 3 = other bytes
            int lastType = 0;
            // zeroCount and ffCount hold the length of the current run of 0x00 or 0xFF bytes.
            // rawCount counts the bytes waiting in rawData to go out as one literal block.
            int zeroCount = 0;
            int ffCount = 0;
            int rawCount = 0;
            int j = 1;
            for (int m = 0; m < (this.infoWidth / 8); m++) {
                int pixel1 = byteImage[m];
                // A 0x00 byte. The first zero after other bytes starts a run of 1, and following
                // zeros extend it. When the run reaches three and literal bytes are pending, the
                // literal block is written first, so the zeros can go out as a run marker.
                if (pixel1 == 0) {
                    if (lastType == 0) {
                        zeroCount = 1;
                        ffCount = 0;
                        rawCount = 0;
                    } else if (lastType == 1) {
                        // Example: bytes 0x12, 0x00, 0x00, 0x00. After 0x12, rawCount is 1. The
                        // zeros raise zeroCount to 1 and then 2. The third zero finds rawCount 1
                        // and zeroCount 2, so 36, 1, 0x12 is written and zeroCount becomes 3.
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
                        // A zero ending a run of 0xFF bytes. With literal bytes pending, a run
                        // longer than three is written as the literal block followed by 64 and the
                        // run length; a shorter run is folded into the literal bytes.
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
                            // With nothing pending, a run of one or two 0xFF bytes becomes the
                            // start of a literal block. Three or more are written as 64 and the
                            // count, so three already counts as a run here, while with pending
                            // bytes it takes four.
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
                    // Any other byte ends a run. Short runs (one or two bytes, or up to three with
                    // literal bytes pending) are copied into the literal block ahead of this byte.
                    // Longer runs are written as markers first, and the byte then starts a new
                    // literal block.
                    if (lastType == 0) {
                        rawData[0] = pixel1;
                        rawCount = 1;
                    } else if (lastType == 1) {
                        if (rawCount == 0) {
                            if (zeroCount < 3) {
                                rawData[0] = 0;
                                // Example: zeros 0x00, 0x00 followed by 0x55 with nothing pending
                                // give the literal buffer 0x00, 0x00, 0x55 with rawCount 3,
                                // instead of a two byte run marker.
                                if (zeroCount == 2) {
                                    rawData[1] = 0;
                                    rawData[2] = pixel1;
                                    rawCount = 3;
                                } else {
                                    rawData[1] = pixel1;
                                    rawCount = 2;
                                }
                            } else {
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
                        // Consecutive other bytes simply collect in rawData.
                        rawData[rawCount++] = pixel1;
                    }
                    zeroCount = 0;
                    ffCount = 0;
                    lastType = 3;
                }
            }

            // End of the row flushes the pending state. Here a run of three is already written as
            // a marker (count above 2). A run of one or two is folded into the literal block by
            // raising the block length and appending the bytes. For example, a row ending 0x12,
            // 0x00 ends with 36, 2, 0x12, 0 before the terminator.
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
                // A row ending in other bytes writes them as one final literal block.
                lineImage[j++] = 36;
                lineImage[j++] = rawCount;
                for (int l = 0; l < rawCount; l++) {
                    lineImage[j++] = rawData[l];
                }
            }
            // 37 terminates every encoded row.
            lineImage[j++] = 37;

            // the first byte is the repeat counter and is not compared
            boolean sameLine = false;
            // Rows match only when their encoded lengths are equal and bytes from index 1 onward
            // agree. Index 0 holds the repeat count and is skipped.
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

            // A row that differs from the previous one. The previous row, still in finalImg with
            // its repeat count, is appended to the payload. If that would take the payload past
            // 240 bytes, the bytes gathered so far are framed into a packet first and dataIndex
            // restarts at 0.
            if (!sameLine) {
                if (old_Ln != 0) {
                    if (dataIndex + old_Ln > 240) {
                        hdrData[3] = dataIndex;
                        try {
                            byteImage2_old = new byte[4];
                            for (int data_counter = 0; data_counter < 4; ++data_counter) {
                                byteImage2_old[data_counter] = (byte) hdrData[data_counter];
                            }

                            // The checksum XORs every payload byte, then 13, the payload length
                            // and 4. For a payload 0x01, 0x02, 0x03: 1^2^3 = 0, 0^13 = 13, 13^3 =
                            // 14, 14^4 = 10.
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
                    // The previous row is copied together with its count byte, so a row that
                    // occurred five times goes into the payload once, preceded by 5.
                    System.arraycopy(finalImg, 0, packetData, dataIndex, old_Ln);
                    dataIndex += old_Ln;
                }
                for (int data_counter = 0; data_counter < j; ++data_counter) {
                    finalImg[data_counter] = lineImage[data_counter];
                }
                // The new row now waits in finalImg with a count of 1.
                finalImg[0] = 1;
            } else {
                // A repeat count is flushed at 60. The row goes into the payload with count 60 and
                // the counter restarts. The increment below then sets it to 1 for the current row,
                // so 61 equal rows become one entry of 60 plus a held count of 1.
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
                    System.arraycopy(finalImg, 0, packetData, dataIndex, j);
                    dataIndex += j;
                    finalImg[0] = 0;
                }
                finalImg[0]++;
            }

            // Joins the header, payload and trailer built while handling this row. Only rows that
            // closed a packet produce any bytes.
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
                    Log.d("Prowess_0.05  Printer", "==================================================");
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet :" + packetNo + " Length : " + lineLength);
                    packetNo++;
                }
                if (help) {
                    Log.d("Prowess_0.05  Printer", "Packet Data :\n" + HexString.bufferToHex(mergedArray, 0, lineLength));
                }

                // Each packet closed during this row is kept as its own array, and packetIndex
                // counts them for the final copy.
                packets[packetIndex] = new byte[lineLength - 1];
                System.arraycopy(mergedArray, 0, packets[packetIndex], 0, lineLength - 1);
                packetIndex += 1;
            }

            // Moves one row up the image. old_Ln keeps this row's encoded length for the next
            // comparison.
            k = k - 1;
            old_Ln = j;
        }

        byte[] byteImage2_old = null;
        byte[] data2_old = null;
        byte[] data3_old = null;

        // After the last row, the row still held in finalImg has to be written. If it fits within
        // 240 bytes, it is appended and one last packet is closed. Otherwise the gathered payload
        // is closed as one packet and the held row becomes a packet of its own.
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
            // The held row does not fit. The bytes already gathered are framed first, with
            // hdrData[3] set to their length.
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

            // The held row alone, with its repeat count, is placed at the start of the payload and
            // framed as the final packet.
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
            // Copies the used packet slots into an array of exactly packetIndex entries, which is
            // the method's result. With help off, the surrounding loops do nothing but this copy.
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
            e.printStackTrace();
        }

        return finalPacketsbuff;
    }

    /**
     * What the bitmap path does with an encoded image: queue it in vPrintBuffer (AddBmp), print it
     * at once (PrintBmp) or store it in a numbered device slot (StoreBmp).
     */
    private enum eOperation {
        AddBmp,
        PrintBmp,
        StoreBmp
    }

    /**
     * Each constant carries the text sent as the Alignment attribute. valueOf(int) looks constants
     * up by ordinal, so 0 is Left, 2 is Right and any other number returns null.
     */
    public enum Alignment {

        Left("LEFT_ALIGN"),
        Center("CENTRE_ALIGN"),
        Right("RIGHT_ALIGN");

        private static Map alignmap = new HashMap<>();

        static {
            for (Alignment align : Alignment.values()) {
                alignmap.put(align.ordinal(), align);
            }
        }

        private String value;

        Alignment(String value) {
            this.value = value;
        }

        /**
         * An int overload, separate from the enum's built-in valueOf(String). It returns null for
         * numbers not in the map.
         */
        public static Alignment valueOf(int pageType) {
            return (Alignment) alignmap.get(pageType);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Text sent as the Font attribute. valueOf(int) maps ordinals 0 to 2 onto Large, Medium and
     * Small, and returns null for any other number.
     */
    public enum Size {
        Large("LARGE"),
        Medium("MEDIUM"),
        Small("SMALL");

        private static Map languagemap = new HashMap<>();

        static {
            for (Size size : Size.values()) {
                languagemap.put(size.ordinal(), size);
            }
        }

        private String value;

        Size(String value) {
            this.value = value;
        }

        public static Size valueOf(int pageType) {
            return (Size) languagemap.get(pageType);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Text sent as the Language attribute. valueOf(int) maps ordinals 0 to 6 in declaration order,
     * so 2 gives Hindi, and returns null for any other number.
     */
    public enum Language {
        English_Normal("ENGLISH_NORMAL"),
        English_Bold("ENGLISH_BOLD"),
        Hindi("HINDI"),
        Telugu("TELUGU"),
        Tamil("TAMIL"),
        Malayalam("MALAYALAM"),
        Kannada("KANNADA");

        private static Map languagemap = new HashMap<>();

        static {
            for (Language lang : Language.values()) {
                languagemap.put(lang.ordinal(), lang);
            }
        }

        private String value;

        Language(String value) {
            this.value = value;
        }

        public static Language valueOf(int pageType) {
            return (Language) languagemap.get(pageType);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Logs the byte and always returns 0.
     */
    private int iVerifyRetCode(byte iCode) {
        int iReturn = 0x00;

        if (help)
            Log.d("Prowess_0.05  Printer", "RETURNCODE INSIDE VERIFY" + iCode);
        return iReturn;
    }

    /**
     * Blocks the calling thread for three seconds.
     */
    private void vDoDelay() {
        if (help)
            Log.d("Prowess_0.05  Printer", "<<<<<<<<< Doing Delay >>>>>>>>>>");
        try {
            SystemClock.sleep(3000);
        } catch (Exception exp) {
            return;
        }
        if (help)
            Log.d("Prowess_0.05  Printer", "<<<<<<<<< Done Delay >>>>>>>>>>>>");
    }

    /**
     * To Initialize the Printer
     *
     * @return the verified response code, or "FAILURE"
     */
    public String sInitialize() {
        String sReturn = "FAILURE";
        String initializationRequest = "";
        String initializationResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            // These logs are written whether or not help is set.
            Log.e("Prowess_0.05  Printer", "sInitialize");

            // The pattern every immediate command follows. Build the request with
            // ProtocolUtility.sCreateXml, exchange it over the stored streams with
            // WriteRead.sXmlExchange, extract ResponseCode from the reply element named like the
            // request, and map it with iVeryfyErrorCode. A missing code or any exception gives
            // FAILURE.
            String displayXmlResult = ProtocolUtility.sCreateXml("PrinterInit", new String[]{}, new String[]{});
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            initializationResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            Log.e("Prowess_0.05  Printer", "XML Received : \n" + initializationResponse);

            initializationRequest = ProtocolUtility.parseXmlResponse(initializationResponse, "PrinterInit", neededParameters);

            if (initializationRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(initializationRequest);
        } catch (Exception exp) {
            Log.e("Prowess_0.05  Printer", "Exception ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }


    // -----------------------------------------------------------------------------

    public String sClose() {
        String sReturn = "FAILURE";
        String initializationRequest = "";
        String initializationResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            Log.e("Prowess_0.05  Printer", "sClose");

            // Sends PrinterClose at once and returns the mapped reply code, or FAILURE when the
            // reply has none or an exception occurs.
            String displayXmlResult = ProtocolUtility.sCreateXml("PrinterClose", new String[]{}, new String[]{});
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            initializationResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            Log.e("Prowess_0.05  Printer", "XML Received : \n" + initializationResponse);

            initializationRequest = ProtocolUtility.parseXmlResponse(initializationResponse, "PrinterClose", neededParameters);

            if (initializationRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(initializationRequest);
        } catch (Exception exp) {
            Log.e("Prowess_0.05  Printer", "Exception ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sCutPaper() {
        String sReturn = "FAILURE";
        String initializationRequest = "";
        String initializationResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            Log.e("Prowess_0.05  Printer", "sCutPaper");

            // Sends AutoCut at once. The queued counterpart is sAddCutPaper.
            String displayXmlResult = ProtocolUtility.sCreateXml("AutoCut", new String[]{}, new String[]{});
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            initializationResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            Log.e("Prowess_0.05  Printer", "XML Received : \n" + initializationResponse);

            initializationRequest = ProtocolUtility.parseXmlResponse(initializationResponse, "AutoCut", neededParameters);

            if (initializationRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(initializationRequest);
        } catch (Exception exp) {
            Log.e("Prowess_0.05  Printer", "Exception ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sResetCutter() {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sResetCutter");

            // Sends CutterHomePos at once. Both branches overwrite the initial SUCCESS, and an
            // exception here gives PARAM_ERROR rather than FAILURE.
            String displayXmlResult = ProtocolUtility.sCreateXml("CutterHomePos", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "CutterHomePos", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "PARAM_ERROR";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sOpenDrawer() {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sOpenDrawer");

            // Sends Draw at once. The queued counterpart is sAddOpenDrawer. An exception gives
            // PARAM_ERROR.
            String displayXmlResult = ProtocolUtility.sCreateXml("Draw", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "Draw", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "PARAM_ERROR";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sDeleteDeviceStoredImage(int iImageNum) {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sDeleteStoredImageDev");

            // Only slots 1 to 5 are accepted. Any other number returns PARAM_ERROR before anything
            // is sent.
            if (iImageNum < 1 || iImageNum > 5) {
                if (help)
                    Log.e("Prowess_0.05  Printer", "sDeleteStoredImageDev Invalid Param " + iImageNum);
                sReturn = "PARAM_ERROR";
                return sReturn;
            }

            String displayXmlResult = ProtocolUtility.sCreateXml("DeleteStoredImage", new String[]{"ImageNum"}, new String[]{iImageNum + ""});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "DeleteStoredImage", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "PARAM_ERROR";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sPrintDeviceStoredImage(int iImageNum) {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sPrintStoredImageDev");

            // Same slot range check as sDeleteDeviceStoredImage. A valid number is sent at once as
            // a PrintStoredImage request.
            if (iImageNum < 1 || iImageNum > 5) {
                if (help)
                    Log.e("Prowess_0.05  Printer", "sPrintStoredImageDev Invalid Param " + iImageNum);
                sReturn = "PARAM_ERROR";
                return sReturn;
            }

            String displayXmlResult = ProtocolUtility.sCreateXml("PrintStoredImage", new String[]{"ImageNum"}, new String[]{iImageNum + ""});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "PrintStoredImage", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "PARAM_ERROR";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sStoreBMPImageInDevice(int iImageNum, InputStream inStStream) {
        if (help)
            Log.e("Prowess_0.05  Printer", "sStoreBMPImageDev");

        // Checks the slot number, then runs the monochrome bitmap path with StoreBmp. That path
        // also requires a 576 dot wide image of at most 150 rows, and sends it as StoreImage.
        if (iImageNum < 1 || iImageNum > 5) {
            return "PARAM_ERROR";
        }

        String sReturn = iBmpPrint1(outSt, inStStream, false, BitmapGenerator.ImageWidth.Inch_3, eOperation.StoreBmp, iImageNum);

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sAddDeviceStoredImageToPrint(int iImageNum) {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sAddDevStoredImage");

            // The XML built here is only logged. The command is queued as a PrintStoredImage
            // entry, and unlike the immediate version the slot number is not range checked.
            String displayXmlResult = ProtocolUtility.sCreateXml("PrintStoredImage", new String[]{"ImageNum"}, new String[]{iImageNum + ""});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);

            PrintBuffer tempPrintBuffer = new PrintBuffer();
            tempPrintBuffer.feature = "PrintStoredImage";
            tempPrintBuffer.attributes = new String[]{"ImageNum"};
            tempPrintBuffer.attrValue = new String[]{iImageNum + ""};
            vPrintBuffer.add(tempPrintBuffer);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "PARAM_ERROR";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sStoreGreyscaleImageInDevice(int iImageNum, InputStream inStStream) {
        if (help)
            Log.e("Prowess_0.05  Printer", "sStoreBMPImageDev");

        if (iImageNum < 1 || iImageNum > 5) {
            return "PARAM_ERROR";
        }

        // Same as sStoreBMPImageInDevice, but the pixels are dithered in 3 by 3 blocks instead of
        // thresholded.
        String sReturn = iBmpPrint1(outSt, inStStream, true, BitmapGenerator.ImageWidth.Inch_3, eOperation.StoreBmp, iImageNum);

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sFlushBufferDev() {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sStartPrintingDev");

            // Sends FlushBuffer at once. sFlushBuf and sAddFlushTextBuffer only queue it.
            String displayXmlResult = ProtocolUtility.sCreateXml("FlushBuffer", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "FlushBuffer", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sAddDataDev(Language language, Size size, Alignment align, String sTextdata) {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};
        TextFontBuffer tmpTextFont = new TextFontBuffer();

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sAddDataDev");
            tmpTextFont.sTextData = "";
            tmpTextFont.lan = language;
            tmpTextFont.size = size;
            tmpTextFont.align = align;

            // The round trip through UTF-8 leaves ordinary text unchanged and replaces any
            // unpaired surrogate character with '?'. A null text, language, size or alignment
            // throws inside the try, which returns FAILURE.
            tmpTextFont.sTextData = new String(sTextdata.getBytes("UTF-8"), "UTF-8");
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.lan       : " + tmpTextFont.lan);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.size      : " + tmpTextFont.size);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.align     : " + tmpTextFont.align);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.sTextData : " + tmpTextFont.sTextData);


            String displayXmlResult = ProtocolUtility.sCreateXml("AddData", new String[]{"Language", "Font", "Alignment", "Data"},
                    new String[]{language.getValue(), size.getValue(), align.getValue(), tmpTextFont.sTextData});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "AddData", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sStartPrintingDev() {
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sStartPrintingDev");

            // Sends StartPrinting at once. The queued counterpart is sAddPrintTextBuffer.
            String displayXmlResult = ProtocolUtility.sCreateXml("StartPrinting", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            encKcvResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Received : \n" + encKcvResponse);

            encKcvRequest = ProtocolUtility.parseXmlResponse(encKcvResponse, "StartPrinting", neededParameters);

            if (encKcvRequest == null)
                sReturn = "FAILURE";
            else
                sReturn = iVeryfyErrorCode(encKcvRequest);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sFlushTextBuffer() {
        // Another name for sAddFlushTextBuffer: it queues and does not send.
        return sAddFlushTextBuffer();
    }

    public String sAddFlushTextBuffer() {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sFlushTextBuffer");

            // Only logged. The FlushBuffer command is queued with empty attribute arrays.
            String displayXmlResult = ProtocolUtility.sCreateXml("FlushBuffer", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);

            PrintBuffer tempPrintBuffer = new PrintBuffer();
            tempPrintBuffer.feature = "FlushBuffer";
            tempPrintBuffer.attributes = new String[]{};
            tempPrintBuffer.attrValue = new String[]{};
            vPrintBuffer.add(tempPrintBuffer);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sAddTextBuffer(Language language, Size size, Alignment align, String sTextdata) {
        String sReturn = "SUCCESS";

        TextFontBuffer tmpTextFont = new TextFontBuffer();

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sAddDataDev");
            tmpTextFont.sTextData = "";
            tmpTextFont.lan = language;
            tmpTextFont.size = size;
            tmpTextFont.align = align;
            tmpTextFont.sTextData = new String(sTextdata.getBytes("UTF-8"), "UTF-8");
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.lan       : " + tmpTextFont.lan);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.size      : " + tmpTextFont.size);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.align     : " + tmpTextFont.align);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.sTextData : " + tmpTextFont.sTextData);


            // Same attributes as sAddDataDev, but the entry is queued under AddData instead of
            // sent. A null argument throws inside the try and returns FAILURE.
            String displayXmlResult = ProtocolUtility.sCreateXml("AddData", new String[]{"Language", "Font", "Alignment", "Data"},
                    new String[]{tmpTextFont.lan.getValue(), tmpTextFont.size.getValue(), tmpTextFont.align.getValue(), tmpTextFont.sTextData});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);

            PrintBuffer tempPrintBuffer = new PrintBuffer();
            tempPrintBuffer.feature = "AddData";
            tempPrintBuffer.attributes = new String[]{"Language", "Font", "Alignment", "Data"};
            tempPrintBuffer.attrValue = new String[]{tmpTextFont.lan.getValue(), tmpTextFont.size.getValue(), tmpTextFont.align.getValue(), tmpTextFont.sTextData};
            vPrintBuffer.add(tempPrintBuffer);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sPtrinTextBuffer() {
        // Another name for sAddPrintTextBuffer: it queues StartPrinting and sends nothing.
        return sAddPrintTextBuffer();
    }

    public String sAddPrintTextBuffer() {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sStartPrintingDev");

            // Only logged. StartPrinting is queued with empty attribute arrays.
            String displayXmlResult = ProtocolUtility.sCreateXml("StartPrinting", new String[]{}, new String[]{});
            if (help)
                Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);

            PrintBuffer tempPrintBuffer = new PrintBuffer();
            tempPrintBuffer.feature = "StartPrinting";
            tempPrintBuffer.attributes = new String[]{};
            tempPrintBuffer.attrValue = new String[]{};
            vPrintBuffer.add(tempPrintBuffer);
        } catch (Exception exp) {
            if (help)
                Log.e("Prowess_0.05  Printer", "Add Failed UnsupportedEncodingException ");
            exp.printStackTrace();
            sReturn = "FAILURE";
        }

        return sReturn;
    }

	public String sAddBmpImage(InputStream imageStream) {
		// Queues a monochrome image of 576 dots width. The bitmap path ends in iBitmapPacket,
		// which for AddBmp appends PrintImage entries instead of sending them.
		return sBmpPrint( imageStream, BitmapGenerator.ImageWidth.Inch_3, eOperation.AddBmp, -1);
	}

    public String sAddGrayscaleImage(InputStream imageStream) {
        // Queued grayscale image. The pixels are dithered before the chunks are appended to
        // vPrintBuffer.
        return iBmpPrint1(outSt, imageStream, true, BitmapGenerator.ImageWidth.Inch_3, eOperation.AddBmp, -1);
    }

	public String sAddResetCutterPosition() {
		try {
			if( help )Log.e("Prowess_0.05  Printer","sResetCutter");
			String[] attrName = {};
			String[] attrVal  = {};
			String sResult = ProtocolUtility.sCreateXml("CutterHomePos", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
			
			
			// Queues CutterHomePos. Any exception gives PARAM_ERROR.
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "CutterHomePos";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
		
			vPrintBuffer.add(tmpPrnBuf);
		} catch (Exception e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
			return "PARAM_ERROR";
		}
		
		return "SUCCESS";
	}

    public String sAddCutPaper() {

        try {
			Log.e("Prowess_0.05  Printer","sAddCutPaper");
            String[] attrName = {};
            String[] attrVal = {};
            String sResult = ProtocolUtility.sCreateXml("AutoCut", attrName, attrVal);
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + sResult);


            // Queues AutoCut. The logs here run whether or not help is set.
            PrintBuffer tmpPrnBuf = new PrintBuffer();
            tmpPrnBuf.feature = "AutoCut";
            tmpPrnBuf.attributes = attrName;
            tmpPrnBuf.attrValue = attrVal;

            vPrintBuffer.add(tmpPrnBuf);
        } catch (Exception e) {
			Log.e("Prowess_0.05  Printer","Exception ");
            e.printStackTrace();
            return "FAILURE";
        }

        return "SUCCESS";
    }

	public String sAddOpenDrawer() {
		String sErrorCode = "PARAM_ERROR";
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddOpenDrawer");
			String[] attrName = {};
			String[] attrVal  = {};
			String sResult = ProtocolUtility.sCreateXml("Draw", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
		
			// Queues Draw and returns SUCCESS, or PARAM_ERROR if an exception occurs.
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "Draw";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
		
			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
		} catch (Exception e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
			return "PARAM_ERROR";
		}
		
		return sErrorCode;
	}

	public String sAddPaperFeed(int iLines )
	{
		String sErrorCode = "PARAM_ERROR";
		if( help )Log.e("Prowess_0.05  Printer","sAddPaperFeed iLines");
		
		// Zero or negative counts return PARAM_ERROR and queue nothing. A valid count is stored as
		// its decimal text.
		if(iLines <= 0 ) {
			if( help )Log.e("Prowess_0.05  Printer","Input Param Error : "+iLines);
			return sErrorCode;
		}
		
		String[] attrName = new String[]{"Lines"};
		String[] attrVal = new String[]{""+iLines};
		String sResult = ProtocolUtility.sCreateXml("PaperFeed", attrName, attrVal);
		
		if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
		
		PrintBuffer tmpPrnBuf = new PrintBuffer();
		tmpPrnBuf.feature = "PaperFeed";
		tmpPrnBuf.attributes = attrName;
		tmpPrnBuf.attrValue = attrVal;
		
		vPrintBuffer.add(tmpPrnBuf);
		sErrorCode = "SUCCESS";
		
		return sErrorCode;
	}

	public String sAddBarcode(Barcode ProwessBarcode, String sBarcodeString, int iWhiteSpace ) {
		
		String sErrorCode = "FAILURE";
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddBarcode");
			
			// Queues the enum's numeric code, the white space value and the data exactly as given.
			// None of them is checked. A null barcode type throws inside the try and returns
			// FAILURE.
			String[] attrName = new String[]{"Type","WhiteSpace","Data"};
			String[] attrVal = new String[]{""+ProwessBarcode.getValue(),""+iWhiteSpace,sBarcodeString};
			String sResult = ProtocolUtility.sCreateXml("Barcode", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);

			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature     = "Barcode";
			tmpPrnBuf.attributes  = attrName;
			tmpPrnBuf.attrValue   = attrVal;

			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
			
		} catch (Exception er) {
			er.printStackTrace();
			sErrorCode = "FAILURE";
		}
		
		return sErrorCode;
	}

	public String sAddData(Language lang, Size size, Alignment align, String sTestStr ) {
		
		String sErrorCode = "PARAM_ERROR";
		
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddData");
			// The text goes into both queues: vTextFontBuffer for sStartPrinting1, and
			// vPrintBuffer as a PrintData entry for sStartPrinting. Only
			// UnsupportedEncodingException is caught, so a null language, size or alignment throws
			// NullPointerException to the caller after the vTextFontBuffer entry was already
			// added.
			TextFontBuffer tmpTextFont = new TextFontBuffer();
			tmpTextFont.lan   	 = lang;
			tmpTextFont.size  	 = size;
			tmpTextFont.align 	 = align;
			tmpTextFont.sTextData= new String(sTestStr.getBytes("UTF-8"), "UTF-8");
			
			vTextFontBuffer.add(tmpTextFont);
			
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);
			
			String[] attrName = {"Language","Font","Alignment","Data"};
			String[] attrVal  = {tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData};
			
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "PrintData";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
		} catch (UnsupportedEncodingException e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
		}
		
		return sErrorCode;
	}
	
	/**
	 * Writes the bytes to a file of that name in the external storage root. An existing file is
	 * overwritten, and any exception is logged and swallowed.
	 */
	private static void sWriteToFile(String filename,byte[] data) {
        try{
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

            File file = new File(extStorageDirectory + "/" + filename);

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(  data );
            fos.close();
        }
        catch(Exception e){
        	Log.e("Prowess_0.05  Printer","File write exception "+e);
            e.printStackTrace();
        }
    }

    public String sStartPrinting( ) {
        // Sends the queue once.
        return sStartPrinting( 1);
    }
	
	public String sStartPrinting(int iCount )
	{
		if( Printer.help )Log.e("Prowess_0.05  Printer","sStartPrinting");

        // The empty check runs before the count check, so an empty queue returns NO_DATA even when
        // iCount is 0.
        if( Printer.vPrintBuffer == null || Printer.vPrintBuffer.isEmpty() )
        {
            return "NO_DATA";
        }
		
		if(iCount <=0 ) {
			return "PARAM_ERROR";
		}
	
		String ErrorString = "FAILURE";
		// Sends the whole vPrintBuffer as one XML document, iCount times, and stops at the first
		// reply that is missing or not SUCCESS. The queue is not cleared afterwards, so a later
		// call resends the same entries unless sFlushBuf runs in between.
		for(int i=0;i<iCount;i++) {
            for(int j = 0; j< Printer.vPrintBuffer.size(); j++ ) {
                // These per-entry logs are written even when help is off.
                Log.d("Prowess_0.05  Printer",">>> ");
				PrintBuffer tmpPrnBuf = Printer.vPrintBuffer.get(j);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.feature\t\t\t\t: "+tmpPrnBuf.feature);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.attributes.length\t\t: "+tmpPrnBuf.attributes.length);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.attrValue.length\t\t: "+tmpPrnBuf.attrValue.length);
			}
			
			String sResult = ProtocolUtility.sCreateXmlPrinter( Printer.vPrintBuffer);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
			
            
			String sRecived    = null;
			sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);
			
			if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);
			
			// The response code is read from an element named PRINTER.
			String value = ProtocolUtility.parseXmlResponse(sRecived, "PRINTER", new String[]{"ResponseCode"});

			//No Data From Printer
			if(value == null ) {
				return "FAILURE";
			}

			ErrorString = iVeryfyErrorCode(value);
			
			if( !ErrorString.equals("SUCCESS") ) {
				return ErrorString;
			}
		}
		return ErrorString;
	}
	
	/**
	 * Splits on any of the delimiter characters and drops empty tokens, so "a,,b" split on ","
	 * gives two parts.
	 */
	private static String[] SplitUsingTokenizer(String subject, String delimiters) {
	    StringTokenizer strTkn = new StringTokenizer(subject, delimiters);
	    ArrayList<String> arrLis = new ArrayList<String>(subject.length());
	    while(strTkn.hasMoreTokens()) {
	        arrLis.add(strTkn.nextToken());
	    }
	    return arrLis.toArray(new String[0]);
	}

	public String sStartPrinting1( ) {
		if( help )Log.e("Prowess_0.05  Printer","sStartPrinting1");
		
		
        // Sends each vTextFontBuffer entry as its own PrintData exchange, in order, stopping at
        // the first missing or non-SUCCESS reply. The outer loop runs once, and entries stay in
        // the vector after sending.
        if( Printer.vTextFontBuffer == null || Printer.vTextFontBuffer.isEmpty() )
        {
            return "NO_DATA";
        }
		
		for(int i=0;i<1;i++) {
            for(int j = 0; j< Printer.vTextFontBuffer.size(); j++ ) {
                if( help )Log.d("Prowess_0.05  Printer",">>> ");
				TextFontBuffer tmpTextFont = Printer.vTextFontBuffer.get(j);
				
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);
				
				String sResult = ProtocolUtility.sCreateXml("PrintData", new String[]{"Language","Font","Alignment","Data"}, new String[]{tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData});
				if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
				
				
				String ErrorString = "FAILURE";
				String sRecived    = null;
				sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);
				
				
				if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);

				String value = ProtocolUtility.parseXmlResponse(sRecived, "PrintData", new String[]{"ResponseCode"});
				if(value == null) {
					return "FAILURE";
				}

				ErrorString = iVeryfyErrorCode(value);
				
				if( !ErrorString.equals("SUCCESS") ) {
					return ErrorString;
				}
			}
		}
		return "SUCCESS";
	}	

    public String sPrintText(final Printer.Language lan,final Printer.Size size,final Alignment align,final String sTestStr) {

        String sErrorCode = "PARAM_ERROR";

        try {
            if( help )Log.e("Prowess_0.05  Printer","sPrintText");

            // Sends one PrintData request at once and queues nothing. Only
            // UnsupportedEncodingException is caught, so a null text or enum argument throws
            // NullPointerException to the caller instead of returning a code.
            TextFontBuffer tmpTextFont = new TextFontBuffer();
            tmpTextFont.lan   	 = lan;
            tmpTextFont.size  	 = size;
            tmpTextFont.align 	 = align;
            tmpTextFont.sTextData= new String(sTestStr.getBytes("UTF-8"), "UTF-8");

            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);

            String sResult = ProtocolUtility.sCreateXml("PrintData", new String[]{"Language","Font","Alignment","Data"}, new String[]{tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData});
            if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);


            String sRecived    = null;
            sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);


            if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);

            String value = ProtocolUtility.parseXmlResponse(sRecived, "PrintData", new String[]{"ResponseCode"});
            if(value == null) {
                return "FAILURE";
            }

            return iVeryfyErrorCode(value);
        } catch (UnsupportedEncodingException e) {
            if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
            e.printStackTrace();
        }

        return sErrorCode;
    }
	
	private String sGetDataPrintXML(String language, String fnt_size, String alignment, String Sdata) {
		if( help )Log.e("Prowess_0.05  Printer","sGetDataPrintXML "+"lan:"+language+", fnt_size:"+fnt_size+", align:"+alignment+"\n Sdata:"+Sdata);
		// Builds the PrintData document by concatenation, with each value placed verbatim between
		// double quotes.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><PLUM><PrintData Language=\""+language+"\" Font=\""+fnt_size+"\" Alignment=\""+alignment+"\" Data=\""+Sdata+"\"></PrintData></PLUM>";
	}
	
	private int iContinuosPrinting2( int iCount ) {
		// Drains stale input first. The loop then runs the reversed or forward packetizer, chosen
		// by the first vTextFont entry's font, and continues only while the result is 10. An empty
		// vTextFont makes get(0) throw ArrayIndexOutOfBoundsException.
		vFlushJunkData();
		int iRetCode = 0;
		
		for(int i=0; i<iCount; i++ ) {
			if(getFontOrientation(vTextFont.get(0).font)) {
				iRetCode = loopToPrintRev();
			}
			else {
				iRetCode = loopToPrint1();
			}

			// 10 signals that the data was printed through to its end
			if(iRetCode!=10)
				break;
		}	
			
		return iRetCode;
		
	}
    /**
     * Frames a payload as STX, START_PRINT, the data and ETX. (byte) -118 is 0x8A and (byte) -61
     * is 0xC3.
     */
    private byte[] makeCommand(byte[] sData){
        try {
            ByteBuffer command = new ByteBuffer();
            command.appendByte((byte) -118);
            command.appendByte((byte) -61);
            command.appendBytes(sData);
            command.appendByte((byte) 4);
            return command.getBuffer();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns vTextFont into one byte array per printed line, each starting with its font byte, then
     * groups the lines one per framed packet. Text entries are split at newlines and into 42 or 24
     * character pieces, while binary entries become a single array. The result is 0, or 10 when an
     * exception occurs.
     */
    private int loopToPrintRev(){
        if(help)Log.e("Prowess_0.05  Printer",">>>>>>>>>>>>>>>>>>> loopToPrintRev ");

        int iret = 0;
        int allTextSize = vTextFont.size();
        if(help)Log.d("Prowess_0.05  Printer",">>Total Elements: "+allTextSize);
        try {
            ArrayList<byte[]> list = new ArrayList<byte[]>();
            for(int iPos=0; iPos<vTextFont.size(); iPos++){
                if(help)Log.d("Prowess_0.05  Printer",">>> ");
                TextFont text = vTextFont.get(iPos);
                byte iFont = vTextFont.get(iPos).font;
                if( text.blTextInput ){
                    // The -1 limit keeps trailing empty strings, so "a\n" yields two lines, and
                    // the second becomes a blank line of spaces.
                    String[] textArray = vTextFont.get(iPos).textData.split("\n",-1);
                    String[] splitTextArray;
                    boolean smallfont = vTextFont.get(iPos).smallfont;
                    boolean rev = getFontOrientation( vTextFont.get(iPos).font );

                    if(help)Log.d("Prowess_0.05  Printer","     >>> Current Font <"+HexString.bufferToHex(new byte[]{iFont})+">, Orientation rev: "+rev);

                    // Reversed fonts queue lines last to first, and also the pieces within each
                    // line. Forward fonts keep reading order.
                    if(!rev){
                        for(int i=0; i<textArray.length; i++){
                            // Small fonts allow 42 characters per line and the others 24. Every
                            // piece is padded with spaces to that width.
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=0; j<splitTextArray.length; j++) {
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer",">>> >> > "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer",">>> "+HexString.bufferToHex(temp));
                            }
                        }
                    }else{
                        // reversed orientation: lines and their parts are queued last to first
                        for(int i=textArray.length-1; i>=0; i--){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=splitTextArray.length-1; j>=0 ; j--){
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer","<<< << < "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer","<<< "+HexString.bufferToHex(temp));
                            }
                        }
                    }
                } else {
                    // Binary data is passed through whole, with only the font byte put in front.
                    byte[] temp = appenbyteFrnt(iFont, vTextFont.get(iPos).bBinData);
                    list.add(temp);
                    if(help)Log.d("Prowess_0.05  Printer",">>> >> > CONTINUING DUE TO BINARY DATA ");
                }
            }

            if(help)Log.d("Prowess_0.05  Printer","");
            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");


            byte[][] largeBytes = new byte[list.size()][];
            for (int i=0; i < list.size(); i++) {
                largeBytes[i] = list.get(i);
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
            }
            if(help)Log.e("Prowess_0.05  Printer","--------------------------------------------------------------------");

            byte temp[] = null;

            int tlen=0;
            for(int i=0; i<largeBytes.length;i++){
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Len: "+largeBytes[i].length+" "+HexString.bufferToHex(largeBytes[i])+", "+(i+1));
                tlen += largeBytes[i].length;
            }

            if(help)Log.d("Prowess_0.05  Printer","Total Len: "+tlen);
            if(help)Log.d("Prowess_0.05  Printer","");

            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");

            // With at most one line, the lines are joined and framed as a single packet.
            if(largeBytes.length<=1){
                ByteBuffer bb = new ByteBuffer();
                for (int i=0; i < largeBytes.length; i++) {
                    bb.appendBytes(largeBytes[i]);
                }

                temp = bb.getBuffer();

                temp = makeCommand( temp );
                if(help) Log.d("Prowess_0.05  Printer",">>>>>>>>>> "+HexString.bufferToHex(temp));
            }else{
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Multiple Packets: "+largeBytes.length+ " Total Length: "+tlen);

                int q,r;
                // q full packets and r lines left over. With a group size of 1, r is always 0 and
                // lim equals the line count.
                q = largeBytes.length/1;
                r = largeBytes.length%1;
                int lim = q;
                if(r>0) lim++;
                if(help)Log.d("Prowess_0.05  Printer",":::>>> q:"+q+", r:"+r+", lim:"+lim);

                String out = "";
                int cols = 0;
                byte[][] temp2 = new byte[lim][];
                int tlen2 = 0;

                ByteBuffer bb = new ByteBuffer();
                // The first line is placed in the buffer before the loop, and the loop skips index
                // 0.
                bb.appendBytes(largeBytes[0]);

                for(int i=0; i<largeBytes.length;) {

                    if(i==0){
                        i++;
                        continue;
                    }

                    out += String.format(" i:%3d", i);
                    // a packet is full: close it before the current line is added
                    if(i%1 == 0){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }

                    bb.appendBytes(largeBytes[i]);

                    // The final line closes its own packet, so cols reaches lim when every line
                    // was placed.
                    if(i==largeBytes.length-1){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }
                    i++;
                }
                if(cols==lim){
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Total Now: "+tlen2);
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing looks ok....! "+cols);
                }else{
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing NOT ok....! "+cols);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            return 10;
        }
        return iret;
    }

    /**
     * Builds lines exactly as loopToPrintRev does, but packs up to four lines per packet. The
     * result is 0, or 10 when an exception occurs.
     */
    private int loopToPrint1(){
        if(help)Log.e("Prowess_0.05  Printer",">>>>>>>>>>>>>>>>>>> loopToPrintRev ");

        int iret = 0;
        int allTextSize = vTextFont.size();
        if(help)Log.d("Prowess_0.05  Printer",">>Total Elements: "+allTextSize);
        try {
            ArrayList<byte[]> list = new ArrayList<byte[]>();
            for(int iPos=0; iPos<vTextFont.size(); iPos++){
                if(help)Log.d("Prowess_0.05  Printer",">>> ");
                TextFont text = vTextFont.get(iPos);
                byte iFont = vTextFont.get(iPos).font;
                if( text.blTextInput ){
                    String[] textArray = vTextFont.get(iPos).textData.split("\n",-1);
                    String[] splitTextArray;
                    boolean smallfont = vTextFont.get(iPos).smallfont;
                    boolean rev = getFontOrientation( vTextFont.get(iPos).font );

                    if(help)Log.d("Prowess_0.05  Printer","     >>> Current Font <"+HexString.bufferToHex(new byte[]{iFont})+">, Orientation rev: "+rev);

                    if(!rev){
                        for(int i=0; i<textArray.length; i++){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=0; j<splitTextArray.length; j++) {
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer",">>> >> > "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer",">>> "+HexString.bufferToHex(temp));
                            }
                        }
                    }else{
                        // reversed orientation: lines and their parts are queued last to first
                        for(int i=textArray.length-1; i>=0; i--){
                            if(smallfont)
                                splitTextArray = splitStringEvery1( textArray[i] , 42 );
                            else
                                splitTextArray = splitStringEvery1( textArray[i] , 24 );
                            for(int j=splitTextArray.length-1; j>=0 ; j--){
                                byte[] temp = appenbyteFrnt(iFont, splitTextArray[j].getBytes());
                                if(help)Log.d("Prowess_0.05  Printer","<<< << < "+splitTextArray[j]);
                                list.add(temp);
                                if(help)Log.d("Prowess_0.05  Printer","<<< "+HexString.bufferToHex(temp));
                            }
                        }
                    }
                } else {
                    byte[] temp = appenbyteFrnt(iFont, vTextFont.get(iPos).bBinData);
                    list.add(temp);
                    if(help)Log.d("Prowess_0.05  Printer",">>> >> > CONTINUING DUE TO BINARY DATA ");
                }
            }

            if(help)Log.d("Prowess_0.05  Printer","");
            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");


            byte[][] largeBytes = new byte[list.size()][];
            for (int i=0; i < list.size(); i++) {
                largeBytes[i] = list.get(i);
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
            }
            if(help)Log.e("Prowess_0.05  Printer","--------------------------------------------------------------------");

            byte temp[] = null;

            int tlen=0;
            for(int i=0; i<largeBytes.length;i++){
                if(help)Log.d("Prowess_0.05  Printer","===>>> <"+i+">: "+new String(largeBytes[i],1,largeBytes[i].length-1));
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Len: "+largeBytes[i].length+" "+HexString.bufferToHex(largeBytes[i])+", "+(i+1));
                tlen += largeBytes[i].length;
            }

            if(help)Log.d("Prowess_0.05  Printer","Total Len: "+tlen);
            if(help)Log.d("Prowess_0.05  Printer","");

            if(help)Log.d("Prowess_0.05  Printer","<><><><><><><><><><><><><><><><><><><><><><><><><><><><>");
            if(help)Log.d("Prowess_0.05  Printer","");

            // Four lines or fewer fit into one packet.
            if(largeBytes.length<=4){
                ByteBuffer bb = new ByteBuffer();
                for (int i=0; i < largeBytes.length; i++) {
                    bb.appendBytes(largeBytes[i]);
                }

                temp = bb.getBuffer();

                temp = makeCommand( temp );
                if(help) Log.d("Prowess_0.05  Printer",">>>>>>>>>> "+HexString.bufferToHex(temp));
            }else{
                if(help)Log.d("Prowess_0.05  Printer",":::>>> Multiple Packets: "+largeBytes.length+ " Total Length: "+tlen);

                int q,r;
                q = largeBytes.length/4;
                r = largeBytes.length%4;
                int lim = q;
                if(r>0) lim++;
                if(help)Log.d("Prowess_0.05  Printer",":::>>> q:"+q+", r:"+r+", lim:"+lim);

                String out = "";
                int cols = 0;
                byte[][] temp2 = new byte[lim][];
                int tlen2 = 0;

                ByteBuffer bb = new ByteBuffer();
                bb.appendBytes(largeBytes[0]);

                for(int i=0; i<largeBytes.length;) {

                    if(i==0){
                        i++;
                        continue;
                    }

                    out += String.format(" i:%3d", i);
                    // a packet of four lines is full: close it before the current line is added
                    if(i%4 == 0){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }

                    bb.appendBytes(largeBytes[i]);

                    if(i==largeBytes.length-1){
                        temp2[cols] = bb.getBuffer();
                        out += " >r:"+String.format("%2d Len: %d\n", r, temp2[cols].length);
                        String shown = "<"+new String(temp2[cols])+">";
                        tlen2 += temp2[cols].length;
                        temp2[cols]  = makeCommand( temp2[cols] );
                        if(help)Log.d("Prowess_0.05  Printer",">> "+out+", cmdLen: "+ temp2[cols].length);
                        if(help)Log.i("Prowess_0.05  Printer",">> "+shown);

                        bb = new ByteBuffer();
                        out = "";
                        cols++;
                    }
                    i++;
                }
                if(cols==lim){
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Total Now: "+tlen2);
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing looks ok....! "+cols);
                }else{
                    if(help)Log.d("Prowess_0.05  Printer",":::>>> Everthing NOT ok....! "+cols);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            return 10;
        }
        return iret;
    }

    /**
     * Cuts a string into pieces of interval characters and pads the last piece with spaces to the
     * full width. An empty string yields one piece of interval spaces. For "ABCDE" with interval 2
     * the result is "AB", "CD", "E ".
     */
    private static String[] splitStringEvery1( String s, int interval ){
        if(s.length()==0){
            int j=0;
            String[] result = {""};
            for(j=0; j<interval; j++) {
                result[0] += " ";
            }

            return result;

        }

        // Number of pieces, rounded up: 50 characters at 24 per line give 3 pieces.
        int arrayLength = (int) Math.ceil((s.length() / (double)interval));
        String[] result = new String[arrayLength];

        int j = 0;
        int lastIndex = result.length - 1;
        for (int i = 0; i < lastIndex; i++) {
            result[i] = s.substring(j, j + interval);
            j += interval;
        } //Add the last bit
        result[lastIndex] = s.substring(j);

        // pad the last part with spaces to the full width
        if(result[lastIndex].length()!=interval){
            // Padding is done on the bytes of the default charset, so a last piece with multi-byte
            // characters is cut or padded by byte count, not character count.
            byte linetemp[] = new byte[interval];
            byte bdata[] = result[lastIndex].getBytes();
            int copyLen = bdata.length;
            if(copyLen>interval)copyLen=interval;
            System.arraycopy(bdata,0,linetemp,0,copyLen);
            for(j=linetemp.length-1;j>=copyLen; j--){
                linetemp[j] = (byte)0x20;
            }
            result[lastIndex] = new String(linetemp);
        }


        return result;
    }

    /**
     * Replaces the instance streams with the given ones, which must be FileOutputStream and
     * FileInputStream or the casts throw ClassCastException. It resets the buffer flags, sleeps
     * 100 ms per print when more than one is asked for, and returns 0.
     */
    private int iContinuosPrinting1(final OutputStream outSt,final InputStream inSt,final int printsToMake){
        bufferPrintCompleted = true;
        bufferCount = 0;
        this.buff1 = null;

        this.outSt = (FileOutputStream)outSt;
        this.inSt = (FileInputStream)inSt;

        //first loop
        int partSize = 0;
        if(printsToMake>1){
            if(help)Log.d("Prowess_0.05  Printer","no of prints first "+printsToMake);
            for(int i=0; i<printsToMake; i++){
                bufferPrintCompleted = true;
                bufferCount = 0;
                SystemClock.sleep(100);
            }
        }

        if(help)Log.d("Prowess_0.05  Printer","Loop continious : "+partSize);
        return 0;
    }

	/*
	 * This Class provides the interface to print string and Bmp
	 */
	public String sFlushBuf() {
		// Empties both shared buffers and queues a single FlushBuffer entry, so the next
		// sStartPrinting begins by flushing the printer's buffer. It always returns SUCCESS.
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
		// Grayscale print of a 576 dot wide image, dithered in 3 by 3 blocks and sent at once.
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
		// Zero or negative counts return PARAM_ERROR and nothing is sent.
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
		// Sent at once, not queued. A reply without a response code gives FAILURE.
		String sResult = WriteRead.sXmlExchange(sOut, outSt, inSt);

		if (help) {
			Log.e("Prowess_0.05  Printer", "XML Received : " + "\n" + sResult);
		}
		String sFuncxml = ProtocolUtility.parseXmlResponse(sResult, "PaperFeed", new String[] { "ResponseCode" });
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
		// Returns FAILURE when either stored stream is missing. The stored output stream is the
		// one passed on.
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
		// Monochrome path: no dithering, and the operation decides between printing, queuing and
		// storing.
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
		// getBitmapInformation reads the 14 and 40 byte headers and fills the info fields the
		// converters need. This call must therefore come first, and it leaves the stream just
		// after those 54 bytes, where the converters start reading pixels.
		if (!getBitmapInformation(null, bmpfile)) {
			return "BMP_FILE_ERROR";
		}
		if (operation == eOperation.StoreBmp) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "StoreBmp eHeight = " + infoHieght);
			}
			// Stored images must be exactly 576 wide and between 0 and 150 rows high.
			if (infoHieght > 150 || infoHieght < 0 || infoWidth != 576) {
				if (help) {
					Log.e("Prowess_0.05  Printer", "StoreBmp Invalid Height = " + infoHieght + " or Width = " + infoWidth);
				}
				return "PARAM_ERROR";
			}
		}
		String sResponse = "";
		if (eWidth == BitmapGenerator.ImageWidth.Inch_2) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "iPrintBarcode1 eWidth = " + eWidth);
			}
			// The 384 dot path returns finalPacketFn's integer as text, for instance "0", rather
			// than one of the status constants.
			sResponse = this.convertAndPrint(null, outSt, bmpfile, isGrayscale);
		} else if (eWidth == BitmapGenerator.ImageWidth.Inch_3) {
			if (help) {
				Log.e("Prowess_0.05  Printer", "iPrintBarcodeLeg eWidth = " + eWidth);
			}
			// The 576 dot path returns a status constant from iBitmapPacket, or BMP_FILE_ERROR or
			// FAILURE from the conversion.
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
			// Sends a Barcode request at once with the enum's numeric code. The reply is then
			// parsed under the element name BarCode.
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
		// True only for a non-null string of at most iLength ASCII digits. An empty string passes,
		// and any non-ASCII byte is negative and fails.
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
		// Rejects null or empty input, and any byte outside the set chkChar accepts.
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
	 * XOR of the first iLen entries, 0 when iLen is 0. For 0x8A, 0x01 the result is 0x8B.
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
		// The two bytes go through a hex string and are parsed back. Little endian bytes 0x10,
		// 0x02 give 0x0210, which is 528.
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
			// Little endian order reverses the bytes: 0x40, 0x02, 0x00, 0x00 give 0x00000240,
			// which is 576.
			byt4[0] = byt[iPos + 3];
			byt4[1] = byt[iPos + 2];
			byt4[2] = byt[iPos + 1];
			byt4[3] = byt[iPos];
		}
		// The eight hex digits are parsed as a long and cast, so a value with the top bit set,
		// such as a negative height, comes back as a negative int.
		i3len = (int) Long.parseLong(HexString.bufferToHex(byt4), 16);
		return i3len;
	}

	// Reads the BMP file header and info header; only 24 and 32 bit images are accepted
	private boolean getBitmapInformation(File fBmpFile, InputStream bmpFile) {
		byte byt1[] = new byte[14];
		byte byt2[] = new byte[40];
		byte byt2Len[] = new byte[2];
		byte byt4Len[] = new byte[4];
		boolean bIsBMPFile = false;
		try {
			int iIsFileRead = 0;
			iIsFileRead = bmpFile.read(byt1, 0, 14);
			// The check fails only when zero or fewer bytes were read.
			if (iIsFileRead <= 0 && iIsFileRead != 14)
				return bIsBMPFile;
			System.arraycopy(byt1, 0, byt2Len, 0, 2);
			// File header fields: bytes 0-1 the type, 2-5 the file size, 10-13 the pixel data
			// offset.
			headerType = get2Len(byt2Len, 0, false);
			System.arraycopy(byt1, 2, byt4Len, 0, 4);
			headerSize = get4Len(byt4Len, 0, false);
			System.arraycopy(byt1, 10, byt4Len, 0, 4);
			offSet = get4Len(byt4Len, 0, false);
			// The type must equal 19778. Otherwise the stream is rejected before the info header
			// is read.
			if (19778 != headerType)
				return bIsBMPFile;
			iIsFileRead = bmpFile.read(byt2, 0, 40);
			if (iIsFileRead <= 0 && iIsFileRead != 40)
				return bIsBMPFile;
			System.arraycopy(byt2, 0, byt4Len, 0, 4);
			// Info header fields: header size at 0, width at 4, height at 8, bit count at 14,
			// image size at 20.
			infosize = get4Len(byt4Len, 0, false);
			System.arraycopy(byt2, 4, byt4Len, 0, 4);
			infoWidth = get4Len(byt4Len, 0, false);
			System.arraycopy(byt2, 8, byt4Len, 0, 4);
			infoHieght = get4Len(byt4Len, 0, false);
			byte byt2biBitCount[] = new byte[2];
			System.arraycopy(byt2, 14, byt2biBitCount, 0, 2);
			// Reset first, so a value left from an earlier image does not carry over.
			bit24 = false;
			// Only a bit count of exactly 24 or 32 passes. 24 sets bit24, so the converters step 3
			// bytes per pixel instead of 4.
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
	 * Ordered dither of one 3 by 3 block. A dot is set when the pixel's shade level (0 to 9) is at
	 * or below its threshold from primeTab. Each row's three dots go into bits 23, 22 and 21 of
	 * one int, ready to be shifted into a 24 bit line word. For shade 5 everywhere, the rows come
	 * out as 0x400000, 0xC00000 and 0xA00000.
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

	/**
	 * Lightness as the rounded-down mean of the largest and smallest channel: (200, 100, 50) gives
	 * (200 + 50) / 2 = 125.
	 */
	private int iGetLuminance(int iRed, int iGreen, int iBlue) {
		int iLuminance = (iGetMax(iRed, iGreen, iBlue) + iGetMin(iRed, iGreen, iBlue)) / 2;
		return iLuminance;
	}

	/**
	 * 384 dot path. It checks the width and a positive height, then reads all pixel data. Each
	 * pixel is either thresholded to one bit (as in convertAndPrintNew) or turned into a lightness
	 * value for 3 by 3 dithering. The bits go to finalPacketFn, and its integer result is returned
	 * as text.
	 */
	private String convertAndPrint(File fInFile, OutputStream outSt, InputStream bmpFile, boolean isGrayscale) {
		String strReturn = "FAILURE";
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
			// The long product avoids int overflow while checking that the stream held at least
			// width times height times bytes-per-pixel bytes.
			if (temp == null || (long) infoWidth * infoHieght * inc > temp.length) {
				if (help)
					Log.e("Prowess_0.05  Printer", "Bitmap data shorter than header size");
				bmpFile.close();
				strReturn = "BMP_FILE_ERROR";
				return strReturn;
			}
			// Monochrome bits, eight pixels per entry with the first pixel in the top bit.
			int iBuffer[] = new int[infoWidth * infoHieght / 8];
			if (help) {
				android.util.Log.d("Prowess_0.05  Printer", ">>>>>>>> AFTER new size.....< 2b >....!");
			}
			int scaleIndex = 0;
			int colorIndex = 0;
			int bitScaleIndex = 0x80;

			int pixelCount = infoWidth * infoHieght;
			int[] pixels = new int[pixelCount];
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
					// Same signed XOR test as convertAndPrintNew: the dot is set only when all
					// three channels are below 128.
					if ((rgba[0] ^ 0xff) > 100 && (rgba[1] ^ 0xff) > 100 && (rgba[2] ^ 0xff) > 100)
						scaleIndex |= bitScaleIndex;

					// The mask walks down from 0x80. When it reaches 0, the finished byte is
					// stored and the mask restarts.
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
					int iSrcHeight = infoHieght; // input height, padded to a multiple of 3
					// Height rounded up to a multiple of 3, for example 100 becomes 102. The added
					// rows in srcData stay 0.
					if (iSrcHeight % 3 != 0) {
						iSrcHeight += 3 - iSrcHeight % 3;
					}
					int iDestWidth = 384; // output width
					int srcData[] = new int[iSrcHeight * iDestWidth];
					// One bit per dot at 384 dots, that is 48 bytes per row, for the rounded
					// height.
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
						// Each step reads a 3 by 3 block from offsets 0 to 2 in this row, 384 to
						// 386 in the next and 768 to 770 in the one after. A band of 384 pixels
						// therefore holds 128 blocks.
						for (int iDestH = 0; iDestH < infoWidth; iDestH = iDestH + 3) {
							int[] iBufferMatrix = iGetPixelMatrix3x3(iGetShade3x3(srcData[iPos]), iGetShade3x3(srcData[iPos + 1]),
									iGetShade3x3(srcData[iPos + 2]), iGetShade3x3(srcData[iPos + 384]),
									iGetShade3x3(srcData[iPos + 385]), iGetShade3x3(srcData[iPos + 386]),
									iGetShade3x3(srcData[iPos + 768]), iGetShade3x3(srcData[iPos + 769]),
									iGetShade3x3(srcData[iPos + 770]));
							iPos += 3;

							// Eight blocks fill the 24 bits of each output row. Block n is shifted
							// right by 3n, so its dots land in bits 23-3n to 21-3n. iBitPos only
							// takes multiples of 3, so the iShift % 3 test always holds.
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
						// After a band, iPos has advanced one row. Adding 768 skips the two rows
						// already used, so the next band starts three rows lower.
						iPos += 768;

						byte[] bytLine1 = bLine1.getBuffer();
						byte[] bytLine2 = bLine2.getBuffer();
						byte[] bytLine3 = bLine3.getBuffer();
						if (help) {
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine1 = :" + bytLine1.length);
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine2 = :" + bytLine2.length);
							android.util.Log.d("Prowess_0.05  Printer", "DITHER bLine3 = :" + bytLine3.length);

						}
						// The three dithered rows are appended top to bottom, 48 bytes each.
						buff1.appendBytes(bytLine1);
						buff1.appendBytes(bytLine2);
						buff1.appendBytes(bytLine3);
					}

					byte[] bytBuf = buff1.getBuffer();
					if (help) {
						android.util.Log.d("Prowess_0.05  Printer", "DITHER Ends.... : " + bytBuf.length + ", LenExp: " + iOutStrideBytesBMP);
					}
					// Dithered bytes are copied back as unsigned ints for finalPacketFn.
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
			strReturn = value + "";
			return strReturn;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strReturn;
	}

    /**
     * Run-length encodes the 384 dot bitmap with the same markers, row terminator, repeat counting
     * and 240 byte packet limit as finalPacketFnNew. Each closed packet's header, payload and
     * trailer are built as byte arrays. It returns -1 if building a packet throws, and 0
     * otherwise.
     */
    private int finalPacketFn(int[] BmpData, OutputStream os) {

        final int packetSize4 = 4;
        final int packetSize5 = 2;
        int old_Ln = 0;
        // Repeat count at which a repeated row is written into the payload and its counter
        // restarts.
        final int headerIndex = 60;
        int compressStatus;
        int cmpCount;
        int compressCt;
        int blackCt;
        int whiteCt;
        int out;
        int k;
        int i, j, ret;

        int iPacketData4[] = new int[packetSize4];
        iPacketData4[0] = 0x8A;
        iPacketData4[1] = 0xC6;
        iPacketData4[2] = 0x94;
        int oPacketData5[] = new int[packetSize5];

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

        // Rows are processed from the last one upward, so the row stored last in the buffer is
        // encoded first.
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
                            // With literal bytes pending, only runs of four or more split off as a
                            // marker. Shorter ones are merged into the literal block.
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
                currentLine[compressCt++] = 0x24; /* $ pattern */
                currentLine[compressCt++] = cmpCount; /* Generate count for unmatch data */
                for (k = 0; k < cmpCount; k++) /* Move unmatched data */
                    currentLine[compressCt++] = ln[k];
            }
            currentLine[compressCt++] = '%';

            /* Check whether this line repeats the previous one. */
            boolean isDup = false;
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

            if (!isDup) {
                if (old_Ln != 0) {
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

                            // Same checksum formula as finalPacketFnNew, with packetSize4
                            // supplying the 4.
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

                            dataIndx = 0;
                        } catch (Exception e) {
                            return (-1);
                        }
                    }
                    System.arraycopy(dupLine, 0, bmpPacket, dataIndx, old_Ln);
                    dataIndx += old_Ln;
                }
                for (k = 0; k < compressCt; k++)
                    dupLine[k] = currentLine[k];
                dupLine[0] = 1;
            } else {
                // After 60 repeats, the row goes into the payload with count 60 and the count
                // restarts at 1 for the current row.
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
                    System.arraycopy(dupLine, 0, bmpPacket, dataIndx, compressCt);
                    dataIndx += compressCt;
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
            }

            // Remembers this row's encoded length, so the next row can be compared with the copy
            // in dupLine.
            old_Ln = compressCt;
        }

        byte[] sendPacketData_Header4;
        byte[] sendPacketData_Data5;
        byte[] oPacketData5Bytes;

        // After the last row, the row held in dupLine is added to the payload if it fits and one
        // final packet is framed. Otherwise only the payload gathered so far is framed.
        if ((dataIndx + old_Ln) <= iBmpPacketMaxSize) {
            if (help) {
                Log.e("Prowess_0.05  Printer", ">>>>>>>>>>>>>> Old Way......");
            }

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

            // Packet length is 4 header bytes, the payload and 2 trailer bytes. A 240 byte payload
            // gives 246.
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
/* end   finalPacketFn() */


    private static byte[][] parseLines(String strContent, boolean flgGS1) {
        Vector vec = new Vector();
        int bindex = 0; //begin index
        while (true) {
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
        // Rows start zero-filled. The loop replaces the unused tail with spaces, so every row
        // holds exactly width bytes.
        byte lnData[][] = new byte[vec.size()][width];
        for (int i = 0; i < lnData.length; i++) {
            byte temp[] = ((String) vec.elementAt(i)).getBytes();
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

        // Packet count is the line count over noOfLinesPerPacket, rounded up: 10 lines at 4 per
        // packet give 3 packets.
        int fullPackets = lnData.length / noOfLinesPerPacket;
        int packetsLeft = lnData.length % noOfLinesPerPacket;
        fullPackets = (packetsLeft == 0) ? fullPackets : fullPackets + 1;

        packetSet = new byte[fullPackets][];
        int rowNo = 0;
        for (int i = 0; i < packetSet.length; i++) {
            // The last packet takes whatever lines remain, 2 in the example above.
            if (i == packetSet.length - 1) {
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
        int nFont = (cmdHeader & 0xFF);
        // Bits in 0x2F are ignored, and the rest must equal 0xD0. 0xD5 passes because 0xD5 & 0xD0
        // is 0xD0; 0x90 fails because bit 6 is missing.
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

        // Three bytes longer than the data, so a 25 byte line becomes a 28 byte packet.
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
        // The result is one byte longer than the input. A null array throws NullPointerException.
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
        // Every entry refers to the same packet array, a 0x90 byte followed by 24 spaces. Changing
        // the bytes of one entry therefore changes all of them.
        byte command[][] = new byte[noOfLines][];
        byte packet[] = getPrintPacket(new byte[]{(byte) 0x90,
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
                ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '});
        for (int i = 0; i < command.length; i++) {
            command[i] = packet;
        }
        return command;
    }


    /**
     * 576 dot path. It reads all pixel data and thresholds or dithers it as convertAndPrint does.
     * Data whose byte count is not a multiple of 72 is rejected. The rows are reversed and cut
     * into chunks, and each chunk goes to iBitmapPacket, stopping at the first result that is not
     * SUCCESS. The last argument is passed on as the slot number for StoreBmp.
     */
    private String convertNew576(InputStream fIn, boolean flgShade, eOperation opr, int nCopies) {
        if (help) {
            Log.d("Prowess_0.05  Printer", ">>>>>>>>> convertAndPrintNew   576...");
        }
        int read = 0;
        byte[] buffer = null;
        int[] tempIndex = new int[4];
        String strResult = "FAILURE";

        try {
            int bytesPerPixel = 4;
            int bmp_data_orig[] = null;
            int[] bmpData = null;
            int bundle = 0x00;
            int mask = 0x80;
            int bundleIx = 0;

            if (help) {
                Log.e("Prowess_0.05  Printer", "INFO About width: " + infoWidth + ", height: " + infoHieght);
            }

            // One bit per pixel: 576 by 100 needs 7200 entries.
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

            // The width is checked only after the whole stream has been read. Any width other than
            // 576 closes the stream and returns BMP_FILE_ERROR.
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
            // Same signed XOR threshold as the other converters, or a clamped lightness value when
            // shading.
            for (int pixel = 0; pixel < infoWidth * infoHieght; pixel++, index += bytesPerPixel) {
                tempIndex[0] = buffer[index];
                tempIndex[1] = buffer[index + 1];
                tempIndex[2] = buffer[index + 2];

                if (flgShade) {
                    int luminance = iGetLuminance((tempIndex[0] & 0xFF), (tempIndex[1] & 0xFF), (tempIndex[2] & 0xFF));
                    if (luminance < 0x00) {
                        luminance = 0x00;
                    }
                    if (luminance > 0xFF) {
                        luminance = 0xFF;
                    }
                    bmp_data_orig[pixel] = luminance;
                } else {
                    if (((tempIndex[0] ^ 0xFF) > 100) && ((tempIndex[1] ^ 0xFF) > 100) && ((tempIndex[2] ^ 0xFF) > 100)) {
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
                        shadeHeight += 3 - shadeHeight % 3;
                    }

                    int cbuf[] = new int[shadeHeight * 576];
                    // 72 bytes per rounded row of 576 dots.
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
                        // 192 blocks per band. The offsets 576 and 1152 reach the next two rows.
                        for (int aCInLimit = 0; aCInLimit < infoWidth; aCInLimit += 3) {
                            // 3x3 block: three pixels from each of three rows
                            int shade1 = iGetShade3x3(cbuf[cnt]);
                            int shade2 = iGetShade3x3(cbuf[cnt + 1]);
                            int shade3 = iGetShade3x3(cbuf[cnt + 2]);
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

                            // The listed shifts are every multiple of 3 below 24, so every block
                            // is packed, eight blocks per three output bytes per row.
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

                // Zero remainder means whole rows: a 576 by 100 monochrome image gives 7200 bytes,
                // that is 100 rows of 72.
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
                // Row infoHieght - 1 is copied first, so the row stored last in the buffer leads
                // the output.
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

                // 2880 bytes are 40 rows per chunk for printing. 10800 bytes are 150 rows for
                // storing, the height limit iBmpPrint1 enforces, so a stored image always goes out
                // as one chunk.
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

                    // BigFileLen falls by one chunk each pass, so the last chunk receives the
                    // remainder.
                    if (BigFileLen > maxAllowedCount) {
                        k = maxAllowedCount;
                    } else {
                        k = BigFileLen;
                    }

                    ChuckBmpData[i] = new byte[k];
                    System.arraycopy(bOut, maxAllowedCount * (i), ChuckBmpData[i], 0, k);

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
                    // Each chunk's row count is its length over 72. A non-SUCCESS status ends the
                    // loop and is returned.
                    strResult = iBitmapPacket(ChuckBmpData[i], infoWidth, ChuckBmpData[i].length / 72, opr, nCopies);
                    if (help) {
                        Log.d("Prowess_0.05  Printer", "Next Loop iRet: " + strResult);
                    }

                    if (help) {
                        Log.e("Prowess_0.05  Printer", "Next Loop");
                    }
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

        return strResult;

    }


	/**
	 * Base64-encodes one chunk without padding or line breaks. AddBmp queues it as a PrintImage
	 * entry. StoreBmp sends a StoreImage request with the slot number, and any other operation
	 * sends a PrintImage request. The reply code is read from StoreImage or ImagePrint
	 * respectively.
	 */
	private String iBitmapPacket(byte[] inData, int offset, int data_size, eOperation operation, int urlid)
	{
		try
		{
			if (help)
				Log.e("Prowess_0.05  Printer", "iBitmapPacket");

			// Every chunk is a multiple of 72 bytes and so of 3, so dropping padding loses
			// nothing: 2880 bytes give 3840 characters.
			String stdata = Base64.encodeToString(inData, Base64.NO_PADDING | Base64.NO_WRAP);

			Log.d("Prowess_0.05  Printer", "    stdata: " + stdata.length());


			String xmlResult = null;
			if (operation == eOperation.StoreBmp)
				xmlResult = ProtocolUtility.sCreateXml("StoreImage", new String[]
							{ "ImageData", "ImageNum" },
							new String[] { stdata, urlid + "" });
			else
				xmlResult = ProtocolUtility.sCreateXml("PrintImage", new String[]
							{ "ImageData" }, new String[] { stdata });

			if (help)
				Log.e("Prowess_0.05  Printer", "XML Result : \n" + xmlResult);


			// Queuing returns before any exchange. The XML built above is then only logged.
			if (operation == eOperation.AddBmp)
			{
				// for queued printing
				PrintBuffer buffer = new PrintBuffer();
				buffer.feature = "PrintImage";
				buffer.attributes = new String[]
				{ "ImageData" };
				buffer.attrValue = new String[]
				{ stdata };
				vPrintBuffer.add(buffer);
				return "SUCCESS";
			}

			String rxml = WriteRead.sXmlExchange(xmlResult, outSt, inSt);

			if (help)
				Log.e("Prowess_0.05  Printer", "XML Received : \n" + rxml);

			String status = null;
			if (operation == eOperation.StoreBmp)
				status = ProtocolUtility.parseXmlResponse(rxml, "StoreImage", new String[]
					{ "ResponseCode" });
			else
				status = ProtocolUtility.parseXmlResponse(rxml, "ImagePrint", new String[]
					{ "ResponseCode" });

			// A reply without a response code gives FAILURE.
			if (status == null)// if parsing is failed!
				return "FAILURE";

			return iVeryfyErrorCode(status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "FAILURE";
		}
	}

	/**
	 * Drain thread used by vFlushJunkData. It polls inSt.available() about every 10 ms and reads
	 * and discards whatever is there, holding the inSt lock for each call, until the stop flag
	 * rises. SystemClock.sleep does not throw on interrupt, so the thread ends through the flag or
	 * an exception.
	 */
	private class AvailabilityJunkThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				if (help)
					Log.e("Prowess_0.05  Printer", "Checking the JUNK availability.......!");

				while (true)
				{
					int availabe = 0;
					do
					{
						if (help)
							Log.i("Prowess_0.05  Printer", "Check availability : " + availabe);

						synchronized (inSt)
						{
							availabe = inSt.available();
						}

						if (help)
							Log.i("Prowess_0.05  Printer", "Current JUNK availabile : " + availabe);


						SystemClock.sleep(10);
					} while ((availabe == 0) && (toWaitForJunkAvailability == false));


					// Waits 15 ms before acting on the poll result.
					SystemClock.sleep(15);

					if (help)
						Log.i("Prowess_0.05  Printer", "toWaitForJunkAvailability: " + toWaitForJunkAvailability);


					if (toWaitForJunkAvailability == true)
					{

						if (help)
						{
							Log.i("Prowess_0.05  Printer", "Just another try to kill the thread..!");
						}

						break;

					}
					else if (availabe > 0 && toWaitForJunkAvailability == false)
					{

						// Reads up to the count available() reported and discards the bytes.
						byte[] data = new byte[availabe];
						int read = 0;

						synchronized (inSt)
						{
							read = inSt.read(data);
						}

						if (help)
							Log.i("Prowess_0.05  Printer", "Something Junk is Available.......: " + availabe + ", and read: " + read);

					}

					SystemClock.sleep(10);
				}
			}
			catch (Exception e)
			{
				if (help)
					Log.e("Prowess_0.05  Printer", "SUCCESSFULLY FLUSHED JUNK DATA AND INTRODUCED ARTIFICIAL INTRUPT EXCEPTION");

				// An exception also raises the stop flag, which ends the wait in vFlushJunkData.
				toWaitForJunkAvailability = true;
				e.printStackTrace();

			}

			super.run();
		}
	}

	/**
	 * Each constant carries the numeric type code sent as the Type attribute. valueOf(int) finds a
	 * constant by that code and returns null for codes not listed, such as 5.
	 */
	public enum Barcode
	{
		Code_11(1), Code_2_of_5_Standard(2), Code_2_of_5_Interleaved(3), Code_2_of_5_IATA(
				4), Code_2_of_5_Data_Logic(6), Code_2_of_5_Industrial(7), Code_3_of_9(
						8), Code_3_of_9_Extended(9), EAN_13(13), EAN_128_GS1_128_UCC(
							16), Codabar(18), Code_128(20), Deutshe_Post_Leitcode(
								21), Deutshe_Post_Identcode(22), Code_16K(23), Code_49(
										24), Code_93(25), Flattermarken(28), GS1_DataBar_14(
											29), GS1_DataBar_Limited(30), GS1_DataBar_Extended(
													31), TelepenAlpha(32), UPC_A(34), UPC_E(
															37), PostNet(40), MSI_Plessey(47), FIM(
																49), LOGMARS(50), Pharmacode_One_Track(
																	51), PZN(52), Pharmacode_Two_Track(
																		53), PDF417(55), PDF417_Truncated(
																			56), Maxicode(57), QR_Code(
																				58), Code_128_Subset_B(
																					60), Australia_Post_Standard_Customer(
																						63), Australia_Post_Reply_Paid(
																							66), Australia_Post_Routing(
																								67), Australia_Post_Redirection(
																									68), ISBN_EAN_13_with_verification(
																										69), Royal_Mail_4_State_RM4SCC(
																											70), Data_Matrix(
																												71), EAN_14(
																													72), NVE_18(
																														75), Japanese_Postal_Code(
																															76), Korea_Post(
																																77), GS1_DataBar_14_Stacked(
																																	79), GS1_DataBar_14_Stacked_Omnidirectional(
																																		80), GS1_DataBar_Expanded_Stacked(
																																			81), PLANET(
																																				82), MicroPDF417(
																																					84), USPS_OneCode(
																																						85), Plessey_Code(
																																							86), Telepen_Numeric(
																																								87), ITF_14(
																																									89), Dutch_Post_KIX_Code(
																																										90), Aztec_Code(
																																											92), DAFT_Code(
																																												93), Micro_QR_Code(
																																													97), HIBC_Code_128(
																																														98), HIBC_Code_39(
																																															99), HIBC_Data_Matrix(
																																																102), HIBC_QR_Code(
																																																	104), HIBC_PDF417(
																																																		106), HIBC_MicroPDF417(
																																																			108), HIBC_Aztec_Code(
																																																				112), Aztec_Runes(
																																																					128), Code_32(
																																																						129), Comp_Symb_EAN_Linear(
																																																							130), Comp_Symb_GS1_128_Linear(
																																																								131), Comp_Symb_GS1_DataBar_14_Linear(
																																																									132), Comp_Symb_GS1_DataBar_Limited(
																																																										133), Comp_Symb_GS1_DataBar_Extended(
																																																											134), Comp_Symb_UPC_A_Linear(
																																																												135), Comp_Symb_UPC_E_Linear(
																																																													136), Comp_Symb_GS1_DataBar_14_Stacked(
																																																														137), Comp_Symb_GS1_DataBar_14_Stacked_Omnidirectional(
																																																															138), Comp_Symb_GS1_DataBar_Expanded_Stacked(
																																																																139), Channel_Code(
																																																																	140), Code_One(
																																																																		141), Grid_Matrix(
																																																																			142);

		private int value;
		private static Map barcodemap = new HashMap();

		private Barcode(int value)
		{
			this.value = value;
		}

		static
		{
			for (Barcode p : Barcode.values())
			{
				// Filled once in the static block, after all constants exist.
				barcodemap.put(p.value, p);
			}
		}

		public static Barcode valueOf(int value)
		{
			return (Barcode) barcodemap.get(value);
		}

		public int getValue()
		{
			return value;
		}
	}

	/**
	 * Checks for find only at positions stidx, stidx + 72, stidx + 144 and so on, the same column
	 * of each 72 byte row. It returns the first matching position, -1 when there is none, and -2
	 * when an exception occurs, for example when a comparison runs past the end of ary.
	 */
	private static int findByteArr(final int stidx, final byte[] ary, final byte[] find)
	{
		try
		{
			if (help)
				Log.d("Prowess_0.05  Printer", ">>>>>>> stidx " + stidx + ", in : " + ary.length + ", find:" + find.length);

			boolean found = false;
			for (int i = stidx; i < ary.length; i += 72)
			{
				if (ary[i] == find[0])
				{
					for (int j = 1; j < find.length; j++)
					{
						if (ary[i + j] == find[j])
						{
							if (j == find.length - 1)
							{
								if (help)
									Log.d("Prowess_0.05  Printer", "..... match found at : " + i);

								found = true;
							}
						}
						else
						{
							break;
						}
					}
					if (found == true)
						return i;
				}
			}
			return -1;
		}
		catch (Exception e)
		{
			if (help)
				Log.e("Prowess_0.05  Printer", "findByteArr Exception " + e);

			e.printStackTrace();
			return -2;
		}

	}

	/**
	 * Frames data with three header bytes, a two byte big-endian length and a closing 0x04. 300
	 * data bytes give the length bytes 0x01, 0x2C and a 306 byte command; null data gives length
	 * 0.
	 */
	private byte[] makeCommandbmp(byte[] data)
	{
		try
		{
			int data_len = 0;
			ByteBuffer byteff = new ByteBuffer();

			byteff.appendByte((byte) 0x8a);// /Sof Rect
			byteff.appendByte((byte) 0xc6);// /Sof Rect
			byteff.appendByte((byte) 0x9a);// /Sof Rect

			if (data != null)
				data_len = data.length;

			byte data_len8 = (byte) (data_len & 0x00FF);
			byte data_len56 = (byte) ((data_len >> 8) & 0x00FF);

			byteff.appendByte(data_len56);
			byteff.appendByte(data_len8);

			if (data_len > 0)
				byteff.appendBytes(data);

			byteff.appendByte((byte) 0x4);// / EOF Rect

			return byteff.getBuffer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Accepts A to Z, 0 to 9, space and the characters + $ % - . /.
	 */
	private boolean chkChar(byte b)
	{
		if (b >= 'A' && b <= 'Z')
			return true;
		else if (b >= '0' && b <= '9')
			return true;
		else if (b == ' ' || b == '+' || b == '$' || b == '%' || b == '-'
				|| b == '.' || b == '/')
			return true;
		else
			return false;
	}

	/**
	 * Largest of three values. On a tie the later argument is returned.
	 */
	private int iGetMax(int a, int b, int c)
	{
		if (a > b)
		{
			if (a > c)
				return a;
			else
				return c;
		}
		else
		{
			if (b > c)
				return b;
			else
				return c;
		}
	}

	/**
	 * Smallest of three values. On a tie the later argument is returned.
	 */
	private int iGetMin(int a, int b, int c)
	{
		if (a < b)
		{
			if (a < c)
				return a;
			else
				return c;
		}
		else
		{
			if (b < c)
				return b;
			else
				return c;
		}
	}

	/**
	 * Maps a lightness of 0 to 255 onto ten levels in steps of 24, except that 169 to 216 all map
	 * to 7 and anything above 240 maps to 9. 100 gives 4 and 200 gives 7. Dark pixels get low
	 * levels, and so more dots from iGetPixelMatrix3x3.
	 */
	private int iGetShade3x3(int ishade)
	{
		if (ishade <= 24)
			return 0;
		else if (ishade > 24 && ishade <= 48)
			return 1;
		else if (ishade > 48 && ishade <= 72)
			return 2;
		else if (ishade > 72 && ishade <= 96)
			return 3;
		else if (ishade > 96 && ishade <= 120)
			return 4;
		else if (ishade > 120 && ishade <= 144)
			return 5;
		else if (ishade > 144 && ishade <= 168)
			return 6;
		else if (ishade > 168 && ishade <= 216)
			return 7;
		else if (ishade > 216 && ishade <= 240)
			return 8;
		else
			return 9;
	}
}
