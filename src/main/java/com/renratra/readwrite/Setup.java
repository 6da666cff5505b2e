package com.renratra.readwrite;

import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the two streams of the device link (the USB accessory) that every peripheral class of
 * this package talks over, and hands the packets the device sends on its own (barcode scans,
 * fingerprint events) to the peripheral that listens for them.
 */
public class Setup {

	private static final String TAG = "Prowess_0.05  Setup";

	/**
	 * Verbose logging of the whole package; each class copies it when it loads.
	 */
	public static boolean help = false;

	public FileInputStream glbFist;
	public FileOutputStream glbFoust;

	private boolean samChanged, magCrdChanged, smtCrdChanged, fpsChanged;

	public enum LicnseTypes {
		DEVICE_LIST, FULL_VERSION, DEMO_MODE
	}

	public enum forPeri {
		BarScan, FpsAsync
	}

	private volatile forPeri currentPeri;
	/**
	 * Number of the packet collector allowed to run; switching collection on or off changes it,
	 * which ends the collector running before.
	 */
	private volatile int collector = 0;

	private static final Pattern RESPONSE_CODE = Pattern.compile("ResponseCode=\"([^\"]*)\"");

	/**
	 * Takes the streams of the link and starts the listener and the packet parser on them.
	 */
	public void vInitialize(FileInputStream in, FileOutputStream out) {
		glbFist = in;
		glbFoust = out;
		samChanged = magCrdChanged = smtCrdChanged = fpsChanged = true;
		if (in != null && out != null) {
			WriteRead.startListner(in, out);
		}
	}

	public InputStream getInpStGlb() {
		return glbFist;
	}

	public OutputStream getOutstGlb() {
		return glbFoust;
	}

	public void setIOstSamChanged(boolean changed) {
		samChanged = changed;
	}

	public void setIOstMagCrdChanged(boolean changed) {
		magCrdChanged = changed;
	}

	public void setIOstSmtCrdChanged(boolean changed) {
		smtCrdChanged = changed;
	}

	public void setIOstFPScnrChanged(boolean changed) {
		fpsChanged = changed;
	}

	/**
	 * No licence is activated in this library, so there is no demo licence either.
	 */
	public boolean isDemoMode() {
		return getCurrLicense() == LicnseTypes.DEMO_MODE;
	}

	/**
	 * The licence activated in this library: none, so null.
	 */
	public LicnseTypes getCurrLicense() {
		return null;
	}

	public boolean isDeviceVerified() {
		return false;
	}

	/**
	 * Checks the device against the licensed device list: 10 when it is on the list. The library
	 * holds no list, so no device is verified.
	 */
	public int iVerifyDevice(String[] deviceList, FileOutputStream out, FileInputStream in) {
		return 0;
	}

	/**
	 * Brings the link to a known state: sends what is still buffered and drops unread input.
	 */
	public void doDeviceReset(FileOutputStream out, FileInputStream in) {
		try {
			out.flush();
			in.skip(in.available());
		} catch (Exception e) {
			if (help)
				Printer.Log.e(TAG, "doDeviceReset " + e);
		}
	}

	public void setCurrentPeri(forPeri peri) {
		currentPeri = peri;
	}

	/**
	 * Starts handing incoming packets to scanner (the barcode data of each ScanBarcode packet)
	 * or callback (see vCollect) on a thread of its own, until collection is switched off.
	 */
	public void vPacketCollect_ON(forPeri peri, final BarcodeReaderExt.DevScanner scanner,
			final FPS.AsyncCallback callback) {
		currentPeri = peri;
		final int id = ++collector;
		new Thread() {
			public void run() {
				vCollect(id, scanner, callback);
			}
		}.start();
	}

	public void vPacketCollect_OFF() {
		collector++;
	}

	/**
	 * Collects on the calling thread, until the final reply has come or collection is switched
	 * off.
	 */
	public void vPacketCollect_ON_Async(forPeri peri, FPS.AsyncCallback callback) {
		currentPeri = peri;
		vCollect(++collector, null, callback);
	}

	public void vPacketCollect_OFF_Async() {
		collector++;
	}

	/**
	 * Takes the packets the parser has queued. A fingerprint packet whose ResponseCode is a
	 * message to the user ("MOVE FINGER UP", "FINGER OK": the codes with a space) goes to
	 * callback; any other one is the final reply, which the waiting exchange reads through
	 * WriteRead.getsLocalXml, and ends the collection.
	 */
	private void vCollect(int id, BarcodeReaderExt.DevScanner scanner, FPS.AsyncCallback callback) {
		while (collector == id) {
			String packet = null;
			synchronized (WriteRead.qu) {
				if (!WriteRead.qu.isEmpty(WriteRead.qu))
					packet = WriteRead.qu.dequeue();
			}
			if (packet == null) {
				SystemClock.sleep(25);
			} else if (scanner != null) {
				scanner.onReceive(ProtocolUtility.parseXmlResponse(packet, "ScanBarcode",
						new String[] { "BarcodeData" }));
			} else if (callback != null) {
				Matcher code = RESPONSE_CODE.matcher(packet);
				if (code.find() && code.group(1).contains(" ")) {
					callback.onReceive(code.group(1));
				} else {
					WriteRead.setsLocalXml(packet);
					return;
				}
			}
		}
	}
}
