package com.renratra.readwrite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Barcode reader bound to the device streams provided by a Setup instance.
 */
public class BarcodeReaderExt {

	private static final String TAG = "Prowess_0.05 BarCode";
	
	/**
	 * Static, so all instances share one timeout timer.
	 */
	private static Timer timer;

	/**
	 * Reading Completed successfully
	 */
	public static final int SUCCESS = 0;

	/**
	 * Something wrong with the library files or Not a valid firmware for the
	 * enabled demo mode
	 */
	public static final int ILLEGAL_LIBRARY = -50;

	/**
	 * The library used is a valid library but it is a DEMO version of the
	 * library
	 */
	public static final int DEMO_VERSION = -51;

	/**
	 * The associated device is in-active and no command can be send to it at
	 * the moment
	 */
	public static final int INACTIVE_PERIPHERAL = -52;

	/**
	 * This library is associated with a Security ID which doesn't match with
	 * the connected device
	 */
	public static final int INVALID_DEVICE_ID = -53;

	/**
	 * Communication time elapsed between a request and the associated response
	 */
	public static final int READ_TIME_OUT = -1;

	/**
	 * Parameter value passed to the sent command was invalid
	 */
	public static final int PARAM_ERROR = -2;

	/**
	 * Reading Failure A card was detected but some other problem happened
	 */
	public static final int FAILURE = -3;


	/**
	 * For dumping the errors and exceptions
	 */
	private static volatile boolean help = Setup.help;

	/**
	 * Error code which can be returned from the library
	 */
	private int returnCode = 0;

	/**
	 * Time-out in milliSeconds
	 */
	private long timeOut = 5000;

	/**
	 * TimerTask for handling the Time-out interrupt
	 */
	private TimerTask task;

	/**
	 * To Notify the primary's stop receive thread to halt
	 */
	private boolean toWaitPriSCStopRecv = false; // Variable for synchronization

	/**
	 * IO streams of Communication!
	 */
	private FileOutputStream outSt;
	private FileInputStream inSt;
	
	private Setup gSetup;

	/**
	 * Constructor
	 * 
	 * @param gSetup
	 *            : Provides the IO streams of the Communication we are about to make
	 * @throws Exception
	 *             (If the output or input stream is Null)
	 */
	public BarcodeReaderExt(Setup gSetup) throws Exception {
		// Streams are read from the Setup fields. Either one being null fails construction.
		this.inSt = gSetup.glbFist;
		this.outSt = gSetup.glbFoust;

		if (this.outSt == null || this.inSt == null) {
			throw new Exception("Null Parameters");
		}
		this.gSetup = gSetup;
	}
	
	private BarcodeReaderExt(FileOutputStream OutSt, FileInputStream InpSt) throws Exception {
		if (OutSt == null || InpSt == null) {
			throw new Exception("Null Parameters");
		}
		inSt = InpSt;
		outSt = OutSt;
	}


	/**
	 * Reloads the IO streams from the global setup
	 */
	private void initializeSamStreams(){

		// Clears the changed flag after reloading, so the streams are not reloaded again until
		// Setup marks them changed.
		inSt = (FileInputStream) gSetup.getInpStGlb();
		outSt = (FileOutputStream) gSetup.getOutstGlb();
		gSetup.setIOstSamChanged(false);
		if(help){
			Printer.Log.d(TAG, "IO streams SmartCard re initialized");
		}
	}

	private synchronized int iDoSamVerification() {

		// Outside demo mode this always returns ILLEGAL_LIBRARY before the device is touched.
		if(!gSetup.isDemoMode())
			return ILLEGAL_LIBRARY;

		gSetup.doDeviceReset(outSt, inSt);
		// A device-list licence accepts an already verified device without re-checking. Otherwise
		// a result of 10 from iVerifyDevice counts as a match.
		if(gSetup.getCurrLicense() == Setup.LicnseTypes.DEVICE_LIST ){
			if(gSetup.isDeviceVerified())
				return SUCCESS;
			if(gSetup.iVerifyDevice(null,outSt, inSt) == 10)
				return SUCCESS;
			else return INVALID_DEVICE_ID;

		}
		if(gSetup.getCurrLicense() == Setup.LicnseTypes.FULL_VERSION)
			return SUCCESS;
		if(gSetup.getCurrLicense() == Setup.LicnseTypes.DEMO_MODE)
			return SUCCESS;
		return ILLEGAL_LIBRARY;
	}

	private DevScanner  mListener = null;
	
	public void setDevScanner(DevScanner devScanner){
		// Collection is switched off first, so devScanner becomes the only BarScan receiver.
		gSetup.vPacketCollect_OFF();
		gSetup.vPacketCollect_ON(Setup.forPeri.BarScan, devScanner,null);
		gSetup.setCurrentPeri(Setup.forPeri.BarScan);
		
	}
	
	public interface DevScanner{
		
		public void onReceive(String barcodeData);

	}
	
	private byte[] bReadBarcodeData() {
	
		if(help)
		{
			Printer.Log.e(TAG, "sReadBarcodeData");
		}

		// GET BARCODE DATA //

		// preparing the data to write on the streams!
		String _outXml = ProtocolUtility.sCreateXml("ScanBarcode", new String[] {
				"ResponseCode", "BarcodeData" }, new String[] { "Success",
				"Nee Hinaga Nodabyda Nanna, Nee Hinga Nodidare Nanna, Teeragi Naa henge Nodale Ninna"});
		if(help)
		{
			Printer.Log.e(TAG, "XML Result : \n" + _outXml);
		}
		
		WriteRead.sXmlExchange(_outXml, outSt, inSt);
		return new byte[0];
	}

	private void vWriteBinary(byte[] BinData) {

	}

	/**
	 * Get the current return code from Library AFTER a command is executed 
	 * @return error code, one of the error codes
	 */
	private int iGetReturnCode(){
		
		return returnCode;
	}

	private TimerTask timeOutTask() {
		// Create a new TimerTask Object
		TimerTask tk = new TimerTask() {

			@Override
			public void run() {
				if (help)
				    Printer.Log.d(TAG, "Timeout Happened..........!");
				// To Keep the Terminate function in Primary Side to Notify when
				// timeout happens
				toWaitPriSCStopRecv = true;
				returnCode = READ_TIME_OUT;
			}
		};
		return tk;
	}

	// This method is to start a timer
	private void startTimer() {
		try {
			if (help)
			    Printer.Log.d(TAG, "Start the Timeout Timer");
			timer = new Timer();
			// The task fires once, 10000 ms after scheduling.
			timer.schedule((task = timeOutTask()), 10000);
		} catch (Exception e) {
			returnCode = 10;
		}
	}

	// This method is to stop a timer
	private void cancelTimer() {
		// With no running timer, timer.cancel throws inside the try, which sets returnCode to 10.
		try {
			if (help)
			    Printer.Log.d(TAG, "Cancel the Timeout Timer");
			timer.cancel();
			task = null;
			timer = null;
		} catch (Exception e) {
			returnCode = 10;
		}
	}

}
