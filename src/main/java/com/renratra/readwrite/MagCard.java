/*
 * Drives a magnetic card reader by exchanging XML requests and replies over the file streams taken
 * from a Setup. Each public operation builds a request with ProtocolUtility.sCreateXml, sends it
 * and waits for the reply through WriteRead.sXmlExchange, parses the ResponseCode, and maps it to
 * one of the class's string constants through iVeryfyErrorCode. sReadMagcard also stores the three
 * tracks and its result code in fields, which the getters then expose until the next read. Logging
 * is gated by the help flag.
 */
package com.renratra.readwrite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MagCard {
    private static String TAG = "Prowess_0.05 MagCard";
    public final static String SUCCESS = "SUCCESS";
    public final static String PARAMETER_ERROR = "PARAMETER_ERROR";
    public final static String FAILURE = "FAILURE";
    public final static String TIME_OUT = "TIME_OUT";
    public final static String MAG_NO_DATA = "MAG_NO_DATA";
    public final static String TRACK_1_READ_ERROR = "TRACK_1_READ_ERROR";
    public final static String TRACK_2_READ_ERROR = "TRACK_2_READ_ERROR";
    public final static String TRACK_3_READ_ERROR = "TRACK_3_READ_ERROR";
    public final static String IMPRPER_SWIPE = "IMPRPER_SWIPE";
    private int msgIndex = 0;
    private String returnCode = FAILURE;
    private FileInputStream inSt;
    private FileOutputStream outSt;
    private String CardTrack1Data = "";
    private String CardTrack2Data = "";
    private String CardTrack3Data = "";
    private byte[] bGlbCardTrack1Data = new byte[0];
    private byte[] bGlbCardTrack2Data = new byte[0];
    private byte[] bGlbCardTrack3Data = new byte[0];
    private String msg = "";

    /**
     * 3600 * 1000 = 3,600,000 ms, which is one hour.
     */
    private long timeOut = 3600 * 1000;// in milli sec
    private static Timer timer;

    private TimerTask task;

    private volatile boolean toWaitMagStopRecv = false;
    private volatile boolean toWaitForMagAvailability = false;
    /**
     * Copied from Setup.help once, when the class is initialized, so later assignments to
     * Setup.help do not change logging here.
     */
    private static volatile boolean help = Setup.help;

    Setup gSetup;

    /**
     * Both streams must be non-null, or the constructor throws; gSetup is kept only when the check
     * passes.
     */
    public MagCard(Setup aSetup) throws Exception {
        inSt = aSetup.glbFist;
        outSt = aSetup.glbFoust;
        if (outSt != null && inSt != null) {
            gSetup = aSetup;
        } else {
            throw new Exception("Null Parameters");
        }

    }

    private MagCard(FileOutputStream FoutSt, FileInputStream FinSt) throws Exception {
        if (FoutSt != null && FinSt != null) {
            inSt = FinSt;
            outSt = FoutSt;
        } else {
            throw new Exception("Null Parameters");
        }

    }

    /**
     * Maps "SUCCESS" to SUCCESS, "IMPROPER_SWIPE" to IMPRPER_SWIPE and "MAG_READ_TIMEOUT" to
     * TIME_OUT; any other text, such as "ERROR", becomes FAILURE. respCode must not be null, so
     * callers check the parse result first.
     */
    private static String iVeryfyErrorCode(String respCode) {
        String result = MagCard.FAILURE;

        if (respCode.equals("SUCCESS")) {
            result = MagCard.SUCCESS;
        } else if (respCode.equals("IMPROPER_SWIPE")) {
            result = MagCard.IMPRPER_SWIPE;
        } else if (respCode.equals("MAG_READ_TIMEOUT")) {
            result = MagCard.TIME_OUT;
        }

        return result;

    }

    /**
     * Re-reads both streams from the Setup and then clears its changed flag, so the flag reflects
     * streams already picked up.
     */
    private void InitializeMagStreams() {
        inSt = (FileInputStream) gSetup.getInpStGlb();
        outSt = (FileOutputStream) gSetup.getOutstGlb();
        gSetup.setIOstMagCrdChanged(false);

        if (help)
            Printer.Log.d(TAG, "IO streams MagCard re initialized");

    }

    private synchronized int iDoMagVerification() {
        int result = 0;

        return result;
    }

    /**
     * Sends a parameterless MagCardInit request and returns the mapped ResponseCode, or FAILURE
     * when the reply cannot be parsed.
     */
    public String sMagReaderInitialize() {
        String result = FAILURE;

        if (help)
            Printer.Log.e(TAG, "sMagReaderInitialize");

        String request_param[] = new String[0];
        String request_value[] = new String[0];

        String request_xml = ProtocolUtility
                .sCreateXml("MagCardInit", request_param, request_value);
        if (help)
            Printer.Log.e(TAG, "XML Result : \n" + request_xml);

        // Uses the exchange overload without an explicit wait, unlike sReadMagcard.
        String sxml = WriteRead.sXmlExchange(request_xml, outSt, inSt);

        if (help)
            Printer.Log.e(TAG, "XML Received : \n" + sxml);
		/*
		 * response to be parsed
		 * <root>
		 <MagCardInit>
		 <ResponseCode>ERROR</ResponseCode>
		 </MagCardInit>
		 </root>
		  */

        // SUCCESS//FAILURE
        String response_parameters[] = {"ResponseCode"};

        String sResMsg = ProtocolUtility.parseXmlResponse(sxml, "MagCardInit",
                response_parameters);

        if (null == sResMsg)
            return FAILURE;

        result = iVeryfyErrorCode(sResMsg);

        return result;

    }

    /**
     * Same request, parse and map sequence as sMagReaderInitialize, using the FlushMagcardData
     * command.
     */
    public String sFlushMagReaderBuffer() {
        String result = FAILURE;

        if (help)
            Printer.Log.e(TAG, "sFlushMagReaderBuffer");

        String request_param[] = new String[0];
        String request_value[] = new String[0];

        String request_xml = ProtocolUtility.sCreateXml("FlushMagcardData",
                request_param, request_value);
        if (help)
            Printer.Log.e(TAG, "XML Result : \n" + request_xml);

        String sxml = WriteRead.sXmlExchange(request_xml, outSt, inSt);

        if (help)
            Printer.Log.e(TAG, "XML Received : \n" + sxml);
		/*
		 * response to be parsed
		 * <root>
		 <FlushMagcardData>
		 <ResponseCode>ERROR</ResponseCode>
		 </FlushMagcardData>
		 </root>
		  */

        // SUCCESS//FAILURE
        String response_parameters[] = {"ResponseCode"};

        String sResMsg = ProtocolUtility.parseXmlResponse(sxml,
                "FlushMagcardData", response_parameters);

        if (null == sResMsg)
            return FAILURE;

        result = iVeryfyErrorCode(sResMsg);
        return result;
    }

    /**
     * TimeOut is in seconds. 0 means one hour, 1 to 3600 are used as given, and negative values or
     * values above 3600 return PARAMETER_ERROR. Example: 30 gives toTime 30,000 ms and a total
     * wait of 35,000 ms.
     */
    public String sReadMagcard(int TimeOut) {
        int v = TimeOut;

        if (help)
            Printer.Log.e(TAG, "sReadMagcard");

        // Cleared before validation, so after any call that does not succeed, and for any track
        // that comes back empty, the getters return null rather than an empty array.
        bGlbCardTrack1Data = null;
        bGlbCardTrack2Data = null;
        bGlbCardTrack3Data = null;

		/*
		 * response to be parsed
		 * <root>
		 <ReadMagcardData>
		 <ResponseCode>SUCCESS</ResponseCode>
		 <Track1Data>TrackData1</Track1Data>
		 <Track2Data>TrackData2</Track2Data>
		 <Track3Data>TrackData3</Track3Data>
		 </ReadMagcardData>
		 </root>
		  */
        // SUCCESS//FAILURE
        String response_parameters[] = {"ResponseCode", "Track1Data",
                "Track2Data", "Track3Data"};

        if (v < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;
            return PARAMETER_ERROR;
        }

        long toTime = 0;

        if (v == 0) {
            toTime = 3600 * 1000;
        } else if (v > 3600) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;
            return PARAMETER_ERROR;
        } else {
            // The largest accepted value, 3600 * 1000, fits in an int, so the multiplication
            // cannot overflow.
            toTime = (v * 1000);
        }

        String request_param[] = {"TimeOut"};
        // The original TimeOut goes to the reader, so 0 is sent as 0 even though the local wait
        // uses one hour.
        String request_value[] = {"" + TimeOut};
        String request_xml = ProtocolUtility.sCreateXml("ReadMagcardData",
                request_param, request_value);

        if (help)
            Printer.Log.e(TAG, "XML Result : \n" + request_xml);

        // wait a further 5 seconds beyond the reader timeout for the response
        String sxml = WriteRead.sXmlExchange(request_xml, outSt, inSt, toTime + 5000);

        if (help)
            Printer.Log.e(TAG, "XML Received : \n" + sxml);

        String sResMsg = ProtocolUtility.parseXmlResponse2(sxml,
                "ReadMagcardData", response_parameters);

        // returnCode is not updated on this path, so iGetReturnCode keeps its previous value.
        if (null == sResMsg)
            return FAILURE;

        // response code and the three tracks come back joined by "split"
        String sResArr[] = sResMsg.split("split", -1);

        for (int inx = 0; inx < sResArr.length; inx++) {
            Printer.Log.e(TAG, "sResArr[" + inx + "] length : " + sResArr[inx].length());
        }

        returnCode = iVeryfyErrorCode(sResArr[0]);

        if (sResArr[0].equals(SUCCESS)) {
            byte[] to1page = null;
            byte[] to2page = null;
            byte[] to3page = null;

            if (sResArr[1] != null && sResArr[1].length() > 0) {
                // getBytes uses the platform default charset.
                to1page = sResArr[1].getBytes();
                Printer.Log.e(TAG, "Template length : " + to1page.length);
            }
            if (sResArr[2] != null && sResArr[2].length() > 0) {
                to2page = sResArr[2].getBytes();
                Printer.Log.e(TAG, "Template length : " + to2page.length);
            }
            if (sResArr[3] != null && sResArr[3].length() > 0) {
                to3page = sResArr[3].getBytes();
                Printer.Log.e(TAG, "Template length : " + to3page.length);
            }

            // Each track is copied into a freshly allocated array of exactly its length.
            if (to1page != null && to1page.length > 0) {
                bGlbCardTrack1Data = new byte[to1page.length];
                System.arraycopy(to1page, 0, bGlbCardTrack1Data, 0,
                        to1page.length);
            }

            if (to2page != null && to2page.length > 0) {
                bGlbCardTrack2Data = new byte[to2page.length];
                System.arraycopy(to2page, 0, bGlbCardTrack2Data, 0,
                        to2page.length);
            }

            if (to3page != null && to3page.length > 0) {
                bGlbCardTrack3Data = new byte[to3page.length];
                System.arraycopy(to3page, 0, bGlbCardTrack3Data, 0,
                        to3page.length);
            }

            return SUCCESS;
        }

        // Any response other than SUCCESS returns the mapped code, and the track fields stay null.
        return returnCode;

    }

    /**
     * Sends MagCardClose and maps its ResponseCode in the same way as initialization.
     */
    public String sMagReaderClose() {
        String result = FAILURE;

        if (help)
            Printer.Log.e(TAG, "sMagReaderClose");

        String request_param[] = new String[0];
        String request_value[] = new String[0];

        String request_xml = ProtocolUtility.sCreateXml("MagCardClose",
                request_param, request_value);
        if (help)
            Printer.Log.e(TAG, "XML Result : \n" + request_xml);

        String sxml = WriteRead.sXmlExchange(request_xml, outSt, inSt);

        if (help)
            Printer.Log.e(TAG, "XML Received : \n" + sxml);
		/*
		 * response to be parsed
		 * <root>
		 <MagCardClose>
		 <ResponseCode>ERROR</ResponseCode>
		 </MagCardClose>
		 </root>
		  */

        // SUCCESS//FAILURE
        String response_parameters[] = {"ResponseCode"};

        String sResMsg = ProtocolUtility.parseXmlResponse(sxml,
                "MagCardClose", response_parameters);

        if (null == sResMsg)
            return FAILURE;

        result = iVeryfyErrorCode(sResMsg);
        return result;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller affect what later calls
     * see.
     */
    public byte[] bGetTrack1() {
        return bGlbCardTrack1Data;
    }

    public byte[] bGetTrack2() {
        return bGlbCardTrack2Data;
    }

    public byte[] bGetTrack3() {
        return bGlbCardTrack3Data;
    }

    /**
     * Only sReadMagcard sets this field; before the first read it holds FAILURE.
     */
    public String iGetReturnCode() {
        return returnCode;
    }
}
