/*
 * Sends XML requests over a file output stream and collects replies that a background listener
 * copies byte by byte from a file input stream into the shared FIFO qDeviceTxData. BleInputStream
 * presents that FIFO as an InputStream, and both sXmlExchange and the Parser thread read from it.
 * sXmlExchange turns the Parser off, writes the request, then reads until a timer fires. That
 * timer is first the caller's timeout plus 500 ms, then 300 ms after each chunk, so a reply ends
 * after a 300 ms silence. While online, the Parser instead cuts <PLUM>...</PLUM> packets out of
 * the FIFO and enqueues them on qu. sXmlExchange2 waits for a string handed in through
 * setsLocalXml, and vFlushJunkData drains the instance stream inSt for about 200 ms.
 */
package com.renratra.readwrite;

import android.os.SystemClock;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

class WriteRead {

	private final static String TAG = "Prowess_0.05  WriteRead";
	/**
	 * Copied once from Setup.help when the class loads; it gates the junk-flush logging.
	 */
	private static boolean help = Setup.help;

	static InputStream inStGlb;

	/**
	 * Filled by InputListner and drained through inStream by sXmlExchange and the Parser, so bytes
	 * read by one are not seen by the other.
	 */
	private static ByteFIFO qDeviceTxData = new ByteFIFO(180000);
	/**
	 * sXmlExchange holds this object's monitor while it waits for and reads a chunk.
	 */
	private static BleInputStream inStream = new BleInputStream();
	public BleInputStream getInputStream() {
		return inStream;
	}

	private static long timeOut = 5000;
	private static Timer timer;
	private static TimerTask task;
	/**
	 * Set by the timeout task on the Timer thread and polled by sXmlExchange; volatile so the
	 * polling thread sees the write.
	 */
	private static volatile boolean toWaitUntilCancelTimer = false;

	/**
	 * A task returns at once unless it is still the current task. cancelTimer nulls task and
	 * startTimer replaces it, so an older task that runs late leaves the flag alone.
	 */
	private static TimerTask timeOutTask() {

		return new TimerTask() {

			@Override
			public void run() {

				synchronized (WriteRead.class) {
					if (task != this)
						return;
					Printer.Log.d(TAG, "<<<<<<<<<<<<<<<<Timeout Happened>>>>>>>>>>>>>>>");
					toWaitUntilCancelTimer = true;
					cancelTimer();
				}
			}
		};
	}

	/**
	 * A new Timer is created on each call because a cancelled Timer cannot schedule further tasks.
	 */
	private static synchronized void startTimer(long delay) {
		try {
			timer = new Timer();
			task = timeOutTask();
			Printer.Log.d(TAG, "<<<<<<<<<<<<<<<< Timer Started " + delay
					+ " >>>>>>>>>>>>>>>");
			timer.schedule(task, delay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void startTimer() {
		try {
			timer = new Timer();
			task = timeOutTask();
			Printer.Log.d(TAG, "<<<<<<<<<<<<<<<<Timer Dft Started " + timeOut + " >>>>>>>>>>>>>>>");
			timer.schedule(task, timeOut);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling task before Timer.cancel makes a task that is already running see task != this and
	 * return. The timeout task calls this while holding the same class lock, which Java monitors
	 * allow to be re-entered.
	 */
	private static synchronized void cancelTimer() {
		try {
			Printer.Log.d(TAG, "<<<<<<<<<<<<<<<<Timer canceled>>>>>>>>>>>>>>>");
			task = null;
			timer.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cleared by the listener when its read throws, so the next startListner or exchange call
	 * starts a fresh listener.
	 */
	private static boolean listnerStarted = false;

	/**
	 * Holds completed <PLUM> packets as strings, in the order the Parser finishes them.
	 */
	static Queue qu = new Queue(1000);

	/**
	 * Sleeps 100 ms, reads up to 8 KiB, and pushes each byte into qDeviceTxData; it runs until a
	 * read throws.
	 */
	private static class InputListner extends Thread {

		private final static String sTag = "[Listener] ";
		static FileInputStream inny;

		public InputListner(FileInputStream inny) {
			this.inny = inny;
		}

		@Override
		public void run() {

			Printer.Log.e(TAG, sTag + "    >>>>>>>>> InputListner STARTED");

			while (true) {
				byte[] inData = new byte[1024 * 8];
				try {
					Printer.Log.e(TAG, sTag + "    >>>>>>>>> Reading ");
					SystemClock.sleep(100);
					// A count of -1 or 0 copies nothing, and the loop simply sleeps and reads
					// again.
					int iReadLen = inny.read(inData);
					if (iReadLen > 0) {
						Printer.Log.e(TAG, sTag + "    >>>>>>>>> Read > "
								+ iReadLen);
						Printer.Log.e(TAG, sTag + "    >>>>>>>>> Response > "
								+ new String(inData, 0, iReadLen));
						for (int i = 0; i < iReadLen; i++)
							qDeviceTxData.add(inData[i]);
					}
				} catch (Exception e) {

					e.printStackTrace();
					Printer.Log.e(TAG, sTag + "    >>>>>>>>> Exception" + e);
					Printer.Log.e(TAG, sTag + "Setting lister to false");
					// Lets a later call start a new listener once this one has died.
					listnerStarted = false;
					return;
				}
			}

		}
	}

	/**
	 * Starts one listener and the Parser singleton; while listnerStarted is true, a later call
	 * only logs.
	 */
	public static void startListner(FileInputStream inny, FileOutputStream outy) {

		try {
			if (!listnerStarted) {

				Printer.Log.e(TAG,
						"startListner listnerStarted is false hence starting listener");

				InputListner listentToCom = new InputListner(inny);
				listentToCom.start();

				Parser p = new Parser();
				p = Parser.getInstance();
				// A Thread can be started only once, so the Parser singleton is started only if it
				// has never been started.
				if (p.getState() == Thread.State.NEW)
					p.start();

				// Set only after both threads have started, so an exception from start leaves it
				// false.
				listnerStarted = true;
			} else {
				Printer.Log.e(TAG,
						"startListner listnerStarted is false hence REUSING listener");
			}

		} catch (Exception e) {
			e.printStackTrace();
			Printer.Log.e(TAG, "startListner Exception " + e);
		}
	}

	/**
	 * Lets the Parser consume FIFO bytes again after an exchange.
	 */
	public static void vParserEnable() {
		Printer.Log.e(TAG, "vParserEnable");
		Parser p = new Parser();
		Parser.getInstance().setParserOnline();
	}

	/**
	 * Stops the Parser from taking bytes, so during an exchange sXmlExchange alone drains the
	 * FIFO.
	 */
	public static void vParserDisable() {
		Printer.Log.e(TAG, "vParserDisable");
		Parser p = new Parser();
		Parser.getInstance().setParserOffline();
	}

	public static String sXmlExchange(String sXmlReq, FileOutputStream outy,
			FileInputStream inny) {

		// Uses a default timeout of 15000 ms.
		return sXmlExchange(sXmlReq, outy, inny, 15000);
	}

	public static String sXmlExchange(String sXmlReq, FileOutputStream outy,
			FileInputStream inny, long iTimeout) {

		return sXmlExchange(sXmlReq, outy, inny, iTimeout,false);
	}

	/**
	 * Returns the bytes collected, decoded with the platform default charset, or null if nothing
	 * arrived or an exception was thrown.
	 */
	public static String sXmlExchange(String sXmlReq, FileOutputStream outy,
			FileInputStream inny, long iTimeout, boolean async) {

		try {

			// Every exit below, including the exception path, calls vParserEnable to undo this.
			vParserDisable();
			
			ByteBuffer byteBuffer = new ByteBuffer();

			// Starts only a listener here; the Parser is started by startListner.
			if (!listnerStarted) {

				Printer.Log.e(TAG,
						"listnerStarted is false hence starting listener");
				InputListner listentToCom = new InputListner(inny);
				listentToCom.start();

				listnerStarted = true;
			} else {
				Printer.Log.e(TAG,
						"listnerStarted is false hence REUSING listener");
			}

			// Clears a timeout left over from an earlier exchange before the new timer starts.
			toWaitUntilCancelTimer = false;

			outy.flush();

			// Sets the wait for the first byte; for example, the default 15000 ms gives 15500 ms.
			startTimer(iTimeout + 500);

			Printer.Log.e(TAG,
					">>>>>>>>> Writing Data Len : "
							+ sXmlReq.getBytes("UTF-8").length);

			outy.write(sXmlReq.getBytes("UTF-8"));
			Printer.Log.e(TAG, ">>>>>>>>> Writing Data Complete ............");

			boolean isDataReceived = false;
			int iReceivedLen = -1;

			// Set when the timeout fires after data has arrived, so the loop ends without another
			// read.
			boolean notReading = false;
			while (true) {

				byte iData[] = new byte[1024 * 8];

				synchronized (inStream) {

					// Wait for data or for the timeout to fire
					do {
						// A timeout before any byte returns null. After some data it marks the end
						// of the reply, and the loop polls every 5 ms until then or until bytes
						// are queued.
						if (toWaitUntilCancelTimer) {
							cancelTimer();
							if (isDataReceived == false) {
								Printer.Log.e(TAG, "No data is read....");
								vParserEnable();
								return null;
							}
							Printer.Log.e(TAG, "Some Data is already read....");
							notReading = true;
							break;
						}
						SystemClock.sleep(5);

					} while (inStream.available() <= 0);

					// Stops the running timer once bytes are seen, so it cannot fire during the
					// read; a 300 ms timer is started after each chunk.
					cancelTimer();

					if (notReading == false) {
						// Goes to the three-argument read below, which copies at most 8192 bytes
						// already queued and does not wait for more.
						iReceivedLen = inStream.read(iData);
						isDataReceived = true;

					} else {
						Printer.Log.e(TAG, "Bypass read....");
						// A length of 0 makes the check below break out of the outer loop.
						iReceivedLen = 0;

					}
				}

				Printer.Log.e(TAG, "Flag test isDataReceived : "
						+ isDataReceived + ", iReceivedLen : " + iReceivedLen);
				// For example, chunks of 1000 and 500 bytes 100 ms apart are both appended. A 300
				// ms silence then sets the flag, notReading breaks the loop, and 1500 bytes are
				// returned.
				if (isDataReceived && iReceivedLen > 0) {

					toWaitUntilCancelTimer = false;
					startTimer(300);
					Printer.Log.d(TAG, "Read Data Len       : " + iReceivedLen);
					byteBuffer.appendBytes(iData, iReceivedLen);
					Printer.Log.d(TAG, "Total Read Data Len : "
							+ byteBuffer.length());

				} else
					break;
			}

			if (isDataReceived) {
				byte[] aReceive = byteBuffer.getBuffer();
				String sReceive = new String(aReceive);
				Printer.Log.d(TAG, "Data is : " + sReceive);

				vParserEnable();

				return sReceive;
			} else {
				Printer.Log.e(TAG, "No data Received ");

				vParserEnable();

				return null;
			}

		} catch (Exception e) {

			Printer.Log.e(TAG, "sXmlExchange Exception Generated...! " + e);
			e.printStackTrace();

			vParserEnable();

		}

		return null;
	}

	/**
	 * Every read is served from qDeviceTxData, not from a device stream.
	 */
	private static class BleInputStream extends InputStream {

		@Override
		public int available() throws IOException {

			int iRet = 0;
			try {
				// Reports the number of bytes currently queued, or -1 if the size query throws.
				iRet = qDeviceTxData.getSize();
			} catch (Exception e) {
				Printer.Log.e(TAG, WriteRead.class.getEnclosingMethod()
						+ " Exception Occurred.... " + e.getMessage());
				e.printStackTrace();
				iRet = -1;
			}
			return iRet;
		}

		@Override
		public int read() throws IOException {

			int iRet;
			try {
				// The mask maps a byte such as 0xFF to 255, so data is never confused with the -1
				// end-of-stream value.
				iRet = (qDeviceTxData.remove() & 0xff);
			} catch (InterruptedException e) {
				Log.e(TAG, WriteRead.class.getEnclosingMethod()
						+ " Exception Occurred.... " + e.getMessage());
				e.printStackTrace();
				iRet = -1;
			}
			return iRet;
		}

		@Override
		public int read(byte[] buffer, int byteOffset, int byteCount)
				throws IOException {

			int iRet = 0;

			try {
				if (buffer == null || buffer.length < byteCount) {
					throw new IOException(TAG + " Invalid Input buffer");
				}
				int index = 0;
				// Copies only what is already queued, up to byteCount, and returns 0 when the FIFO
				// is empty.
				while (qDeviceTxData.getSize() > 0 && index < byteCount) {
					buffer[index++] = (byte) read();
				}
				iRet = index;
			} catch (Exception e) {
				Log.e(TAG, WriteRead.class.getEnclosingMethod()
						+ " Exception Occurred.... " + e.getMessage());
				e.printStackTrace();
				iRet = -1;
			}

			return iRet;
		}
	}

	/**
	 * Single shared thread; getInstance always returns the same object, so it can be started only
	 * once.
	 */
	private static class Parser extends Thread {
		private final static String sTag = "[ Parser ] ";
		private static Parser parser;

		private Parser() {
		}

		public static synchronized Parser getInstance() {
			if (parser == null) {
				parser = new Parser();
			}
			return parser;
		}

		/**
		 * Written by caller threads and read in the parser loop, hence volatile; it starts as
		 * true.
		 */
		private static volatile boolean parserOnline = true;

		public static void setParserOnline() {
			parserOnline = true;
			Printer.Log.e(TAG, "setParserOnline " + parserOnline);
		}

		public static void setParserOffline() {
			parserOnline = false;
			Printer.Log.e(TAG, "setParserOffline " + parserOnline);
		}

		/**
		 * Numbers packets in the log, starting at 1.
		 */
		static int iCounter = 1;

		final int P = 'P';

		final int L = 'L';
		final int U = 'U';
		final int M = 'M';

		final int st = '<';
		final int et = '>';
		final int sl = '/';

		@Override
		public void run() {

			try {
				Printer.Log.e(TAG, sTag + "...........Started");
				ByteBuffer cReceivedBuf = new ByteBuffer();

				// true while bytes between <PLUM> and </PLUM> are collected
				boolean validStart = false;
				boolean validEnd = false;
				// True for just one step after the '>' that closes <PLUM>, causing a fresh buffer.
				boolean validDataStartIdentified = false;

				// '<', 'P', 'L', 'U', 'M' and '/' seen in tag order
				boolean rot1 = false;
				boolean rot2 = false;
				boolean rot3 = false;
				boolean rot4 = false;
				boolean rot5 = false;
				boolean rot6 = false;

				while (true) {

					// Waits in 25 ms steps until the Parser is online and at least one byte is
					// queued.
					while (true) {
						if (parserOnline == true) {
							if (inStream.available() > 0) {
								break;
							}
						}
						SystemClock.sleep(25);
					}

					int ch = inStream.read();

					// Each '<' restarts tag matching. Only '<', '/', 'P', 'L', 'U' and 'M' keep
					// earlier flags; any other byte clears them all.
					if (ch == st) {
						rot1 = true;
					} else if (ch == P) {

					
						if (rot1 || rot6) {
							rot2 = true;
						}
					} else if (ch == L) {
						if (rot2) {
							rot3 = true;
						}
					} else if (ch == U) {
						if (rot3) {
							rot4 = true;
						}
					} else if (ch == M) {
						if (rot4) {
							rot5 = true;
						}
					} else if (ch == sl) {
						if (rot1) {
							rot6 = true;

						}
					} else {
						// Because any other byte resets the flags, a tag must arrive unbroken;
						// "<PL UM>" never matches.
						if (ch == et) {
							if (rot5 && rot6) {
								validEnd = true;
								Printer.Log.e(TAG, sTag
										+ "</PLUM> End tag identified");

							} else if (rot5 && !rot6) {
								validDataStartIdentified = true;
								Printer.Log.e(TAG, sTag
										+ "<PLUM> Start tag identified");
							}
						}

						rot1 = false;
						rot2 = false;
						rot3 = false;
						rot4 = false;
						rot5 = false;
						rot6 = false;
					}

					// Seeds the buffer with "<PLUM>" because the tag's own bytes arrived before
					// validStart was set.
					if (validDataStartIdentified) {
						cReceivedBuf = new ByteBuffer();
						cReceivedBuf.appendBytes("<PLUM>".getBytes());
						Printer.Log.e(TAG, sTag + "Packet Started");
						validDataStartIdentified = false;
						validStart = true;
						continue;
					}

					// Inside a packet the bytes "</PLUM" were already appended as data, so only
					// ">" is missing. For example, "<PLUM>ab</PLUM>" is enqueued exactly as
					// received.
					if (validEnd) {

						cReceivedBuf.appendBytes(">".getBytes());

						Printer.Log.e(TAG, sTag + "Packet Completed");
						validEnd = false;

						byte[] bResponse = cReceivedBuf.getBuffer();

						// Decodes with the platform default charset.
						qu.enqueue(new String(bResponse));
						Printer.Log.e(TAG, sTag + "Packet Size : "
								+ bResponse.length + ", Current Packets : "
								+ qu.iGetCurrentElements());
						Printer.Log.e(
								TAG,
								sTag + "Packet --[" + iCounter + "]-- \n"
										+ new String(bResponse));

						iCounter++;

						validStart = false;
						continue;
					}

					if (validStart) {
						cReceivedBuf.appendByte((byte) ch);
					}
				}

			} catch (Exception e) {
				// An exception ends the thread, and startListner starts the singleton only while
				// it is still NEW.
				Printer.Log.e(TAG, "Exception in Parser " + e);
			}

		}

	}

	/**
	 * Reads and discards whatever inSt reports as available until toWaitForJunkAvailability is
	 * set.
	 */
	private class AvailabilityJunkThread extends Thread {
		@Override
		public void run() {

			try {

				if (help)
					Printer.Log
							.e(TAG, "Checking the JUNK availability.......!");

				while (true) {

					int available = 0;
					do {
						if (help)
							Printer.Log.i(TAG, "Check availability : "
									+ available);

						// Each available and read call on inSt is made under the stream's monitor.
						synchronized (inSt) {
							available = inSt.available();
						}
						if (help)
							Printer.Log.i(TAG, "Current JUNK availabile : "
									+ available);

						SystemClock.sleep(10);

					} while (available == 0 && !toWaitForJunkAvailability);

					SystemClock.sleep(15);

					if (help)
						Printer.Log.i(TAG, "toWaitForJunkAvailability: "
								+ toWaitForJunkAvailability);
					if (toWaitForJunkAvailability) {
						if (help)
							Printer.Log.i(TAG,
									"Just another try to kill the thread..!");
						break;
					}

					if (available > 0 && !toWaitForJunkAvailability) {
						// Reads exactly the count that available reported; the bytes are dropped.
						byte data[] = new byte[available];
						int iRead;
						synchronized (inSt) {
							iRead = inSt.read(data);

						}
						if (help)
							Printer.Log
									.i(TAG,
											"Something Junk is Available.......: "
													+ available
													+ ", and read: "
													+ iRead);
					}

					SystemClock.sleep(10);
				}
			} catch (Exception e) {
				if (help)
					Printer.Log
							.e(TAG,
									"SUCCESSFULLY FLUSHED JUNK DATA AND INTRODUCED ARTIFICIAL INTRUPT EXCEPTION");
				// Setting the stop flag here ends the wait loop in vFlushJunkData.
				toWaitForJunkAvailability = true;
				e.printStackTrace();
			}

			super.run();
		}

	}

	private AvailabilityJunkThread checkJunkDataIsAvailabe;
	InputStream inSt;
	OutputStream outSt;

	private Timer junktimer;
	private TimerTask junktask;
	/**
	 * Length in ms of one drain period.
	 */
	private long junktimeOut = 200;
	/**
	 * Set by the timer task, by cancelJunkTimer or by the drain thread on an exception; both the
	 * drain loop and vFlushJunkData poll it.
	 */
	private volatile boolean toWaitForJunkAvailability = false;

	/**
	 * After junktimeOut ms the task interrupts the drain thread, drops the reference and sets the
	 * stop flag, which also ends the drain loop at its next check.
	 */
	private TimerTask timeOutJunkTask() {

		return new TimerTask() {

			@Override
			public void run() {
				if (help)
					Printer.Log.d(TAG, "Timer Task to interrupt thread.........");
				checkJunkDataIsAvailabe.setUncaughtExceptionHandler(null);
				checkJunkDataIsAvailabe.interrupt();
				checkJunkDataIsAvailabe = null;

				toWaitForJunkAvailability = true;
			}
		};

	}

	/**
	 * The thread is started before the timer is scheduled so that the task always has a thread to
	 * interrupt.
	 */
	private void startJunkTimer() {

		try {
			if (help)
				Printer.Log.i(TAG, "Start Junk Timer.........");
			checkJunkDataIsAvailabe = new AvailabilityJunkThread();
			checkJunkDataIsAvailabe.start();

			junktimer = new Timer();
			junktask = timeOutJunkTask();
			junktimer.schedule(junktask, junktimeOut);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Any exception is caught and printed, and the steps after the failing one are then skipped.
	 */
	private void cancelJunkTimer() {
		try {

			if (help)
				Printer.Log
						.i(TAG,
								"Cancel Junk Timer.........");
			checkJunkDataIsAvailabe.interrupt();
			checkJunkDataIsAvailabe = null;

			junktimer.cancel();
			junktask = null;
			junktimer = null;
			checkJunkDataIsAvailabe = null;

			toWaitForJunkAvailability = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the stop flag, starts the drain and its timer, and polls every 10 ms until the flag
	 * is set. It then stops the drain and waits another 200 ms.
	 */
	private void vFlushJunkData() {

		try {
			if (help)
				Printer.Log.i(TAG, "FlushJunkData");

			toWaitForJunkAvailability = false;
			startJunkTimer();

			do {
				if (help)
					Printer.Log.e(TAG, "Waiting for Junk......!");
				SystemClock.sleep(10);

			} while (!toWaitForJunkAvailability);

			cancelJunkTimer();
			cancelJunkTimer();
			if (help)
				Printer.Log.i(TAG, "Just a sleep......!");
			SystemClock.sleep(200);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both null and "" read as null, so an empty string counts as no response.
	 */
	public static String getsLocalXml() {
		return sLocalXml == null || sLocalXml.length() == 0 ? null : sLocalXml;
	}

	public static void setsLocalXml(String sLocalXml1) {
		sLocalXml = sLocalXml1;
	}

	private static long cnt = 1;
	/**
	 * Starts empty, which getsLocalXml reports as null.
	 */
	private static String sLocalXml = "";

	/**
	 * Writes the request but never reads the FIFO. In async mode it waits for a non-empty string
	 * set through setsLocalXml; otherwise it returns "SUCCESS" as soon as the write is done.
	 */
	public static String sXmlExchange2(String sXmlReq, FileOutputStream outy,
			FileInputStream inny, long iTimeout, boolean async) {

		try {

			Printer.Log.e(TAG, "sXmlExchange2");
			ByteBuffer byteBuffer = new ByteBuffer();

			if (!listnerStarted) {

				Printer.Log.e(TAG,
						"listnerStarted is false hence starting listener");
				InputListner listentToCom = new InputListner(inny);
				listentToCom.start();

				listnerStarted = true;
			} else {
				Printer.Log.e(TAG,
						"listnerStarted is false hence REUSING listener");
			}

			outy.flush();

			Printer.Log.e(TAG,
					">>>>>>>>> Writing Data Len : "
							+ sXmlReq.getBytes("UTF-8").length);

			outy.write(sXmlReq.getBytes("UTF-8"));
			// Sets the poll budget; for example, 15000 ms gives 35 polls of 500 ms, about 17.5 s.
			cnt = (iTimeout / 500) + 5;

			if (async) {
				Printer.Log.e(TAG, "---> What to do if Async is on....? " + cnt);

				while (cnt > 0 && getsLocalXml() == null) {

					Printer.Log.e(TAG, "---> Waiting till latch opens....! "
							+ cnt--);

					SystemClock.sleep(500);
				}

				Printer.Log.e(TAG, "---> Waiting is done....!");
				String sResp = getsLocalXml();
				// An exhausted budget returns "FAILURE" even if a response was set at that moment.
				if (cnt == 0 || sResp == null || sResp.length() == 0) {

					Printer.Log.e(TAG, "---> No response available....!");
					return "FAILURE";
				} else {

					return sResp;
				}
			} else {
				// Turns the Parser on so that replies are cut into <PLUM> packets on qu.
				vParserEnable();
				return "SUCCESS";
			}

		} catch (Exception e) {
			Printer.Log.e(TAG, "sXmlExchange Exception Generated...! " + e);
			e.printStackTrace();
			vParserEnable();
		}

		return null;
	}
}
