/*
 * Exchanges date and time with a device's real-time clock by building an XML request, sending it
 * over the output stream taken from a Setup, and parsing the XML reply read back from the input
 * stream. Both exchange methods follow the same path: ProtocolUtility.sCreateXml builds the
 * request, WriteRead.sXmlExchange does the round trip, and a ProtocolUtility parser extracts the
 * reply fields. iVeryfyErrorCode then reduces the reply's response code to SUCCESS or FAILURE.
 * sReadDateTime stores its outcome in returnCode, which iGetReturnCode reports later. Timer
 * helpers and a background reader thread support discarding stray input and flagging a read
 * timeout, and they share their state through instance fields.
 */
package com.renratra.readwrite;

import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class RTC
{

	private FileInputStream inSt;
	private FileOutputStream outSt;
	/**
	 * Copied from Setup.help when the class loads; when true, most of the request, reply and timer
	 * logging below is printed.
	 */
	private static volatile boolean help = Setup.help;
	/**
	 * Integer result codes. iVeryfyErrorCode yields only SUCCESS and FAILURE; READ_TIME_OUT,
	 * ILLEGAL_LIBRARY and INVALID_DEVICE_ID are returned or stored directly by methods below.
	 */
	public static final int    SUCCESS              		= 0x00;
	public static final int    READ_TIME_OUT              	= -1;
	public static final int    PARAM_ERROR             		= -2;
	public static final int    FAILURE              		= -3;
	public static final int    ILLEGAL_LIBRARY             	= -50;
	public static final int    DEMO_VERSION             	= -51;
	public static final int    INACTIVE_PERIPHERAL          = -52;
	public static final int    INVALID_DEVICE_ID            = -53;
	
	private long timeOut = 5000;
	/**
	 * Outcome of the last sReadDateTime or timer helper; starts at SUCCESS.
	 */
	private int returnCode = SUCCESS;
	private static final String 	TAG 				= "Prowess_0.05 Rtc";
	/**
	 * Set true by the timeout task to signal that waiting for a reply should stop.
	 */
	private boolean toWaitPriSCStopRecv = false;
	/**
	 * Delay in milliseconds before the junk timer stops the flush reader thread.
	 */
	private long junktimeOut = 300;
	/**
	 * Volatile because the timer thread and the reader thread set it while vFlushJunkData polls it
	 * on its own thread; true means flushing is over.
	 */
	private volatile boolean toWaitForJunkAvailability = false;
	
	/**
	 * Static, so a startTimer call on any instance replaces the timer seen by all instances.
	 */
	private static Timer timer;
	private TimerTask task;
	private Timer junktimer;
	private TimerTask junktask;
	private Setup gSetup;
	
	private AvailabilityJunkThread checkJunkDataIsAvailabe = null;
	
 /**
  * Creates the RTC peripheral over the streams held by the given Setup
  * @throws Exception -- Comes when the Setup streams are null
  */
	public RTC(Setup gSetup) throws Exception
	{
		// gSetup is assigned only after the delegating constructor has accepted both streams.
		this(gSetup.glbFoust, gSetup.glbFist);
		this.gSetup = gSetup;
	}
	
 /**
  * Creates the RTC peripheral over the given output and input streams.
  * @throws Exception -- Comes when a null stream is passed
  */
	private RTC(FileOutputStream out, FileInputStream in)throws Exception
	{
		if(out == null || in == null)
		{
			throw new Exception ("Null Parameters");
		}
		this.inSt = in;
		this.outSt = out;
	}
	
	/**
	 * Maps the reply's code text to an int. Exactly "SUCCESS" gives SUCCESS (0) and any other text
	 * gives FAILURE (-3). A null argument throws NullPointerException.
	 */
	private static int iVeryfyErrorCode(String sErrorResponse)
	{
		if(sErrorResponse.equals("SUCCESS"))
		{
			return SUCCESS;
		}

		return FAILURE;
	}
	
	/**
	 * Re-reads both streams from Setup, then clears Setup's changed flag so the swap is not
	 * repeated.
	 */
	private void initializeSamStreams()
	{
		inSt = (FileInputStream)gSetup.getInpStGlb();
		outSt = (FileOutputStream)gSetup.getOutstGlb();
		gSetup.setIOstSamChanged(false);
    	if(help)
    		Printer.Log.d(TAG,"IO streams SmartCard re initialized");
	}
	
	/**
	 * Synchronized on this instance. Returns ILLEGAL_LIBRARY unless Setup reports demo mode;
	 * otherwise it calls doDeviceReset on the current streams and decides by license. DEVICE_LIST
	 * succeeds if the device is already verified or iVerifyDevice returns 0x0A, and gives
	 * INVALID_DEVICE_ID otherwise. FULL_VERSION and DEMO_MODE succeed, and any other license gives
	 * ILLEGAL_LIBRARY.
	 */
	private synchronized int iDoSamVerification()
	{
		if(!gSetup.isDemoMode())
		{
			return ILLEGAL_LIBRARY;
		}
		else
		{
			gSetup.doDeviceReset(outSt, inSt);;
		}
		
		if(gSetup.getCurrLicense() == Setup.LicnseTypes.DEVICE_LIST)
		{
			if(gSetup.isDeviceVerified() == true)
			{
				return iVeryfyErrorCode("SUCCESS");
			}
			else
			{
				if(gSetup.iVerifyDevice(null, outSt, inSt) == 0x0A)
				{
					return iVeryfyErrorCode("SUCCESS");
				}
				else
				{
					return INVALID_DEVICE_ID;
				}
			}
		}
		else if(gSetup.getCurrLicense() == Setup.LicnseTypes.FULL_VERSION)
		{
			return iVeryfyErrorCode("SUCCESS");
		}
		else if(gSetup.getCurrLicense() == Setup.LicnseTypes.DEMO_MODE)
		{
			return iVeryfyErrorCode("SUCCESS");
		}
		else
		{
			return ILLEGAL_LIBRARY;
		}
	}
	
	
	/**
	 * Sends the six values as decimal strings in an UpdateDateTime request, with no range checks,
	 * and returns SUCCESS or FAILURE; for example, day 5 is sent as "5". This method leaves
	 * returnCode unchanged.
	 */
	public int iWriteDateTime(int day, int month, int year, int hour, int min, int sec)
	{		
		
		if(help)
			Printer.Log.e(TAG, "iWriteSerialNumber");

		// Names and values are paired by index, so both arrays must keep the same order.
		String[] sParamArr = { 	"Day",            "Month",           "Year",          "Hour",          "Min",          "Sec" };
		
		String[] sValArr = { 	day+"",            month+"",           year+"",          hour+"",          min+"",          sec+"" };
		
		String sInputXml = ProtocolUtility.sCreateXml("UpdateDateTime", sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		// A null result here means no ResponseCode was found; it is turned into FAILURE before
		// iVeryfyErrorCode, which would throw on null.
		String sResCode = ProtocolUtility.parseXmlResponse(sXmlResp, "UpdateDateTime", new String[]{"ResponseCode"});
		if(sResCode == null)
		{
			return FAILURE;
		}

		return iVeryfyErrorCode(sResCode);
	}

	/**
	 * Returns the clock as "day/month/year hour:min:sec" by joining the reply fields unpadded, so
	 * a minute of 7 appears as "7". Returns null on any failure and stores the outcome in
	 * returnCode.
	 */
	public String sReadDateTime()
	{		
		
		if(help)
			Printer.Log.e(TAG, "sReadDateTime");

		String sInputXml = ProtocolUtility.sCreateXml("ReadDateTime", new String[0], new String[0]);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		String sHsmResp;
		// The parsed fields come back joined by the literal text "split" in the order requested:
		// index 0 is ResponseCode and indexes 1 to 6 are day through second.
		if((sHsmResp = ProtocolUtility.parseXmlResponse2(sXmlResp, "ReadDateTime", new String[]{"ResponseCode", "Day","Month","Year","Hour","Min","Sec"})) == null)
		{
			returnCode = FAILURE;
			return null;
		}
		
		{
			// On SUCCESS, indexes 1 to 6 must be present for the formatted string to be built.
			String s[] = sHsmResp.split("split");
			// Logs every piece whether or not help is set.
			for(int k=0; k<s.length;k++)
				Printer.Log.e(TAG,"sResArr["+k+"] : "+s[k]);
			
			
			int iRetCode = iVeryfyErrorCode(s[0]);
			returnCode = iRetCode;
			if(iRetCode == SUCCESS)
				return s[1] + "/" + s[2] + "/" + s[3] + " " + s[4] + ":" + s[5] + ":" + s[6];
		}
		return null;
	}
	
	/**
	 * Reports the code stored by the last sReadDateTime or timer helper.
	 */
	public int iGetReturnCode()
	{
		return returnCode;
	}
	
	// Stops the junk reader thread once the flush period has elapsed
	private TimerTask timeOutJunkTask()
	{
		// Runs on the Timer thread. It clears the reader's handler, interrupts the reader and
		// drops the reference, then sets the flag that both the reader and vFlushJunkData poll, so
		// both loops end on their next check.
		return new TimerTask()
		{
			@Override
		    public void run()
		    {
				checkJunkDataIsAvailabe.setUncaughtExceptionHandler(null);
				checkJunkDataIsAvailabe.interrupt();
				checkJunkDataIsAvailabe = null;

				toWaitForJunkAvailability = true;
		    }
		};
	}
	
	/**
	 * The reader starts before the stop task is scheduled, so the task finds the thread already
	 * set when it fires junktimeOut (300 ms) later. Any exception stores FAILURE.
	 */
	private void startJunkTimer()
	{
		try 
		{
			checkJunkDataIsAvailabe = new AvailabilityJunkThread();
			checkJunkDataIsAvailabe.start();
			
			junktimer = new Timer();
			junktask = timeOutJunkTask();
			junktimer.schedule(junktask, junktimeOut);
		} 
		catch(Exception e)
		{
			returnCode = FAILURE;
		}
	}

	/**
	 * Interrupts and releases the reader and timer, then sets the done flag. If the reader
	 * reference is already null, the first statement throws inside the try and FAILURE is stored
	 * in returnCode.
	 */
	private void cancelJunkTimer()
	{
		try 
		{
			checkJunkDataIsAvailabe.interrupt();
			checkJunkDataIsAvailabe = null;
			junktimer.cancel();
			junktask = null;
			junktimer = null;
			checkJunkDataIsAvailabe = null;
			toWaitForJunkAvailability = true;
		}
		catch(Exception e)
		{
			returnCode = FAILURE;
		}
	}
	
	/**
	 * Discards whatever arrives on the input stream for about junktimeOut. It clears the flag,
	 * starts the reader and its stop timer, and polls every 50 ms until the flag turns true. It
	 * then tears the timer down and pauses another 300 ms before returning.
	 */
	private void vFlushJunkData()
	{
		try 
		{
			if(help)
				Printer.Log.i(TAG,"FlushJunkData");
			// Must be cleared before the reader starts, or the reader would exit on its first
			// check.
			toWaitForJunkAvailability = false;
			startJunkTimer();
			while(true)
			{
				SystemClock.sleep(50);
				if(toWaitForJunkAvailability == true)
				{
					break;
				}
			}
			cancelJunkTimer();
			cancelJunkTimer();
			SystemClock.sleep(300);
			return;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// Reads and discards any bytes arriving on the input stream until flushing is finished
	private class AvailabilityJunkThread extends Thread
	{
		@Override
		public void run()
		{
			// Each pass samples available(), waits 50 ms, and reads and drops the bytes reported
			// if any are waiting. The loop exits when the flag becomes true, or through the catch
			// when a stream call throws.
			try
			{
				while(true)
				{
					int iSize=0;
					// Locks on the stream object, so the size check cannot interleave with other
					// blocks that lock the same stream.
					synchronized(inSt)
					{
						iSize=inSt.available();
					}
					SystemClock.sleep(50);
					if((iSize != 0) || (toWaitForJunkAvailability == true))
					{
						SystemClock.sleep(25);
						
						if(toWaitForJunkAvailability == true)
						{
							break;
						}
						
						// Checks the flag again after the 25 ms pause, so nothing is read once
						// flushing has ended.
						if((iSize > 0) && (toWaitForJunkAvailability == false))
						{
							byte bData[] = new byte[iSize];
							// read may return fewer bytes than iSize; any rest shows up in
							// available() on a later pass.
							inSt.read(bData);
						}
					}
					else
					{
						continue;
					}
					SystemClock.sleep(50);
				}
			}
			catch(Exception e)
			{
				// An exception also ends the flush by setting the flag, so vFlushJunkData stops
				// waiting.
				if(help)
					Printer.Log.e(TAG, "SUCCESSFULLY FLUSHED JUNK DATA AND INTRODUCED ARTIFICIAL INTRUPT EXCEPTION");
				toWaitForJunkAvailability = true;
				e.printStackTrace();
			}
			// Does nothing here, because the thread was built without a Runnable.
			super.run();
		}
	}
	
	/**
	 * Task that startTimer schedules after 10 seconds: it sets the stop flag and stores
	 * READ_TIME_OUT in returnCode.
	 */
	private TimerTask timeOutTask()
	{
		return new TimerTask()
		{
			@Override
		        public void run()
		        {
		        	if(help)
		        		Printer.Log.d(TAG,"Timeout Happened..........!");
		        	toWaitPriSCStopRecv = true;
		        	returnCode = READ_TIME_OUT;
		        }
		};
	}
	
	private void startTimer()
	{
		try 
		{
			if(help)
        		Printer.Log.d(TAG,"Start the Timeout Timer");
			// Replaces the static timer each time; a failure stores the literal 10 in returnCode.
			timer = new Timer();
			task = timeOutTask();
			timer.schedule(task, 10000);
		} 
		catch(Exception e)
		{
			returnCode = 10;
		}
	}

	private void cancelTimer()
	{
		try 
		{
			if(help)
        		Printer.Log.d(TAG,"Cancel the Timeout Timer");
			// With no timer started, this throws NullPointerException, which is caught and stored
			// as 10.
			timer.cancel();
			task = null;
			timer = null;
		}
		catch(Exception e)
		{
			returnCode = 10;
		}
	}
}
