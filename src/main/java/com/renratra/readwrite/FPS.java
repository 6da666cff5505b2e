/*
 * Drives a fingerprint device over a pair of file streams. It sends XML commands and turns the XML
 * replies into fixed result strings or decoded byte arrays. Each public operation checks its
 * arguments, builds a request with ProtocolUtility.sCreateXml, exchanges it through WriteRead,
 * parses the named response fields and maps the device's ResponseCode through iVeryfyErrorCode.
 * When a callback is supplied, the request carries AsyncEvents 1: a background thread feeds the
 * callback through the Setup object's packet collection while the calling thread waits in
 * sXmlExchange2. The last result is kept in returnCode for sGetReturnCode, and an image capture
 * leaves its template and image in fields that bGetMinutiae and bGetImage read later.
 */
package com.renratra.readwrite;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Only iDoFpsVerification and the small finger-state helpers lock the instance; the exchange
 * methods take no lock, and they share the streams, returnCode and the capture fields.
 */
public class FPS {

    private static final String TAG = "Prowess_0.05 FPS";
    /**
     * Every exchange writes its request to outSt and reads the reply from inSt; a constructor sets
     * both, and only InitializeFpsStreams replaces them later.
     */
    private FileInputStream inSt;
    private FileOutputStream outSt;
    /**
     * Supplies the streams and the packet-collection switches used by setCallback and by every
     * callback path.
     */
    Setup gSetup;
    /**
     * Starts as FAILURE. Timeout checks and capture responses update it; sInitialize, sClose,
     * threshold rejections and verify results leave it unchanged.
     */
    private String returnCode = "FAILURE";
    /**
     * Read by iGetCurrentFingerQuality, together with FingerPosition and the aSynchDataAvailable
     * flag that decides whether a position is reported.
     */
    private int iGlbFingerQuality = 0;
    boolean aSynchDataAvailable = false;
    private byte FingerPosition;
    private FPS.AsyncCallback mListener = null;
    /**
     * Copied once from Setup.help when the class initializes, so later changes to Setup.help do
     * not switch logging here; it gates most, but not all, of the log calls.
     */
    private static volatile boolean help = Setup.help;
    /**
     * Template bytes from the last successful image capture; reset to null at the start of each
     * image capture, even one that fails its argument checks.
     */
    byte[] bGlbMin = null;
    /**
     * Image bytes from that same capture, decoded from the third response field.
     */
    byte[] bGlbImage = null;

    /**
     * Template formats sent as the TemplateType request field through getValue, written as decimal
     * text; for example ISO_PK_DATA_ANSI_378 is sent as 65.
     */
    public enum Template {
        PK_COMP(0),
        PK_COMP_NORM(1),
        PK_MAT(2),
        PK_MAT_NORM(3),
        ISO_PK_DATA_ANSI_378(0x41),
        ISO_PK_DATA_MINEX_A(0x6F),
        ISO_PK_DATA_ISO_FMR(110),
        ISO_PK_DATA_ISO_FMC_CS(0x6C),
        ISO_PK_DATA_ISO_FMC_NS(109);

        private int value;
        /**
         * Reverse lookup from a numeric value to its constant; keys are boxed Integers, and all
         * nine values differ, so no entry overwrites another.
         */
        private static Map barcodemap = new HashMap();

        static {
            // Runs after all constants exist and after barcodemap is created, because enum
            // constants initialize first and the map is declared above this block.
            for (Template barcode : Template.values()) {
                barcodemap.put(barcode.value, barcode);
            }
        }

        private Template(int val) {
            value = val;
        }

        /**
         * Overloads the built-in valueOf(String) with an int lookup; a number that no constant
         * uses, such as 4, returns null.
         */
        public static Template valueOf(int val) {
            return (Template) barcodemap.get(val);
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Image encodings sent as ImageCompressionType in GetImage requests, also as decimal text; RAW
     * goes out as 44.
     */
    public enum Img_Compression {
        RAW(0x2C),
        Compress_V1(0x3C),
        WSQ(0x5D);

        private int value;
        private static Map barcodemap = new HashMap();

        static {
            for (Img_Compression barcode : Img_Compression.values()) {
                barcodemap.put(barcode.value, barcode);
            }
        }

        private Img_Compression(int val) {
            value = val;
        }

        /**
         * Returns null for any number other than 0x2C, 0x3C or 0x5D.
         */
        public static Img_Compression valueOf(int val) {
            return (Img_Compression) barcodemap.get(val);
        }

        public int getValue() {
            return value;
        }

    }


    /**
     * Rejects a null stream of either kind, but gSetup stays null here, and setCallback,
     * InitializeFpsStreams, iDoFpsVerification and every callback path dereference gSetup.
     */
    private FPS(FileOutputStream fosIn, FileInputStream fisIn) throws Exception {
        if (fosIn == null || fisIn == null) {
            throw new Exception("Null Parameters");
        }
        inSt = fisIn;
        outSt = fosIn;

    }

    /**
     * Takes both streams from the shared Setup and throws before storing gSetup if either is
     * missing, so a constructed instance always holds a Setup and two non-null streams.
     */
    public FPS(Setup AppSetup) throws Exception {
        inSt = AppSetup.glbFist;
        outSt = AppSetup.glbFoust;
        if (outSt == null || inSt == null) {
            throw new Exception("Null Parameters");
        }
        gSetup = AppSetup;
    }

    /**
     * Handed to Setup's packet collection; what text it receives is decided there.
     */
    public interface AsyncCallback {
        void onReceive(String str);
    }

    /**
     * Collection is switched off first, and then switched on again for FpsAsync with the new
     * callback.
     */
    void setCallback(FPS.AsyncCallback cb) {
        gSetup.vPacketCollect_OFF();
        gSetup.vPacketCollect_ON(Setup.forPeri.FpsAsync, null, cb);

    }

    /**
     * Maps a device ResponseCode to one of the constants below. WRONG_PARAMETERS becomes
     * PARAMETER_ERROR and TIMEOUT becomes TIME_OUT, and the listed finger hints pass through
     * unchanged. Any other text, such as REMOVE FINGER or ENROLL_FAILED, becomes FAILURE. A null
     * argument throws, so callers test for null first.
     */
    private static String iVeryfyErrorCode(String iFcode) {
        String sFcode = "";
        if (iFcode.equals("SUCCESS")) {
            sFcode = "SUCCESS";
        } else if (iFcode.equals("WRONG_PARAMETERS")) {
            sFcode = "PARAMETER_ERROR";
        } else if (iFcode.equals("INVALID_MINUTIAE")) {
            sFcode = "INVALID_MINUTIAE";
        } else if (iFcode.equals("TIMEOUT")) {
            sFcode = "TIME_OUT";
        } else if (iFcode.equals("FINGER_NOT_MATCHED")) {
            sFcode = "FINGER_NOT_MATCHED";
        } else if (iFcode.equals("FALSE_FINGER_DETECTED")) {
            sFcode = "FALSE_FINGER_DETECTED";
        } else if (iFcode.equals("MOIST_FINGER")) {
            sFcode = "MOIST_FINGER";
        } else if (iFcode.equals("NO FINGER")) {
            sFcode = "NO FINGER";
        } else if (iFcode.equals("MOVE FINGER UP")) {
            sFcode = "MOVE FINGER UP";
        } else if (iFcode.equals("MOVE FINGER DOWN")) {
            sFcode = "MOVE FINGER DOWN";
        } else if (iFcode.equals("MOVE FINGER LEFT")) {
            sFcode = "MOVE FINGER LEFT";
        } else if (iFcode.equals("MOVE FINGER RIGHT")) {
            sFcode = "MOVE FINGER RIGHT";
        } else if (iFcode.equals("PRESS FINGER HARDER")) {
            sFcode = "PRESS FINGER HARDER";
        } else if (iFcode.equals("FINGER LATENT")) {
            sFcode = "FINGER LATENT";
        } else if (iFcode.equals("FINGER OK")) {
            sFcode = "FINGER OK";
        } else {
            sFcode = "FAILURE";
        }
        return sFcode;
    }

    /**
     * Result strings returned by the String methods and stored in returnCode; the finger hints
     * contain spaces because iVeryfyErrorCode passes the device text through as it is.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String ENROLL_FAILED = "ENROLL_FAILED";
    public static final String INVALID_MINUTIAE = "INVALID_MINUTIAE";
    public static final String TIME_OUT = "TIME_OUT";
    public static final String FINGER_NOT_MATCHED = "FINGER_NOT_MATCHED";
    public static final String FALSE_FINGER_DETECTED = "FALSE_FINGER_DETECTED";
    public static final String MOIST_FINGER = "MOIST_FINGER";
    public static final String NO_FINGER = "NO FINGER";
    public static final String MOVE_FINGER_UP = "MOVE FINGER UP";
    public static final String MOVE_FINGER_DOWN = "MOVE FINGER DOWN";
    public static final String MOVE_FINGER_LEFT = "MOVE FINGER LEFT";
    public static final String MOVE_FINGER_RIGHT = "MOVE FINGER RIGHT";
    public static final String PRESS_FINGER_HARDER = "PRESS FINGER HARDER";
    public static final String REMOVE_FINGER = "REMOVE FINGER";
    public static final String FINGER_LATENT = "FINGER LATENT";
    public static final String FINGER_OK = "FINGER OK";
    public static final String PARAMETER_ERROR = "PARAMETER_ERROR";   //wrong parameter
    public static final String FAILURE = "FAILURE";
    public static final String INVALID_OPERATION = "INVALID_OPERATION";
    public static final String VERIFYMATCH_INVALID_RESPONSE = "VERIFYMATCH_INVALID_RESPONSE";

    //FPS
    private void InitializeFpsStreams() {
        inSt = (FileInputStream) gSetup.getInpStGlb();
        outSt = (FileOutputStream) gSetup.getOutstGlb();
        gSetup.setIOstFPScnrChanged(false);
        if (help) Printer.Log.d(TAG, "IO streams FPS re initialized");
    }

    /**
     * Asks gSetup to reset the device over the current streams while holding this instance's lock,
     * and returns 0 unless the reset throws.
     */
    private synchronized int iDoFpsVerification() {
        gSetup.doDeviceReset(outSt, inSt);
        return 0;
    }

    /**
     * Sends FPSInitialize with no parameters through the exchange overload that takes no timeout
     * from this class. A reply without a parsable ResponseCode gives FAILURE; otherwise the mapped
     * code is returned.
     */
    public String sInitialize() {
        if (help) Printer.Log.e(TAG, "sInitialize");
        String sXmlsettings = ProtocolUtility.sCreateXml("FPSInitialize", new String[]{}, new String[]{});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlsettings);
        String sXmlrecvd = WriteRead.sXmlExchange(sXmlsettings, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlrecvd);
        String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlrecvd, "FPSInitialize", new String[]{"ResponseCode"});
        if (SErrorCode == null) {
            return FAILURE;
        } else {
            return iVeryfyErrorCode(SErrorCode);
        }
    }

    /**
     * Same request, parsing and mapping as sInitialize, but with the FPSClose command.
     */
    public String sClose() {
        if (help) Printer.Log.e(TAG, "sClose");
        String sXmlsettings = ProtocolUtility.sCreateXml("FPSClose", new String[]{}, new String[]{});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlsettings);
        String sXmlrecvd = WriteRead.sXmlExchange(sXmlsettings, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlrecvd);
        String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlrecvd, "FPSClose", new String[]{"ResponseCode"});
        if (SErrorCode == null) {
            return FAILURE;
        } else {
            return iVeryfyErrorCode(SErrorCode);
        }
    }

    /**
     * Blocking template capture that sends AsyncEvents 0 and waits in sXmlExchange for the
     * computed time.
     */
    private byte[] bCaptureMinutiae(Template template, int mTimeOutSec_IO, boolean mAsyncEvents) {
        if (help) Printer.Log.e(TAG, "sCaptureMinutiae");
        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return null;
        }
        long mTimeoutInmillisec = 0;
        // Zero sends Timeout 0 to the device and gives the exchange 60 * 60 = 3600 milliseconds.
        if (mTimeOutSec_IO == 0) {
            mTimeoutInmillisec = 60 * 60;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return null;
        } else {
            // Converts seconds to milliseconds in int arithmetic without overflow, since 3600 *
            // 1000 = 3,600,000 fits in an int; for example, 15 becomes 15000.
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        String sXmlRequested = ProtocolUtility.sCreateXml("CaptureTemplate",
                new String[]{"TemplateType", "Timeout", "AsyncEvents"}, new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, "0"});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);
        String sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String sRespCode = ProtocolUtility.parseXmlResponse2(sXmlRecvd, "CaptureTemplate", new String[]{"ResponseCode", "TemplateData"});
        // A null parse result skips to the final return null and leaves returnCode as it was
        // before the call.
        if (sRespCode != null) {
            // The parsed result is split on the literal text split: element 0 is the ResponseCode
            // and element 1 the Base64 TemplateData.
            String[] sResArr = sRespCode.split("split");

            for (int x = 0; x < sResArr.length; x++) {
                Printer.Log.e(TAG, "sResArr[" + x + "] : " + sResArr[x]);
            }

            // Recorded even when the capture fails, so sGetReturnCode gives the reason after a
            // null return.
            returnCode = iVeryfyErrorCode(sResArr[0]);
            if (sResArr[0].equals("SUCCESS")) {
                byte[] bTemplate = Base64.decode(sResArr[1], Base64.DEFAULT);
                Printer.Log.e(TAG, "Template : " + HexString.bufferToHex(bTemplate));
                return bTemplate;
            }
        }
        return null;
    }

    /**
     * Passing null selects the AsyncCallback overload, because null cannot become the private
     * overload's boolean, so the capture is blocking.
     */
    public byte[] bCaptureMinutiae(Template template, int mTimeOutSec_IO) {
        return bCaptureMinutiae(template, mTimeOutSec_IO, null);
    }

    /**
     * Captures a template in the given format and returns its decoded bytes, or null with the
     * reason in returnCode. The timeout is in seconds from 0 to 3600; the device receives the
     * value unchanged.
     */
    public byte[] bCaptureMinutiae(Template template, int mTimeOutSec_IO, FPS.AsyncCallback callback) {
        if (help) Printer.Log.e(TAG, "sCaptureMinutiae");
        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return null;
        }
        long mTimeoutInmillisec = 0;
        if (mTimeOutSec_IO == 0) {
            // Zero gives the host a wait of 60 * 60 * 1000 = 3,600,000 ms, the one-hour maximum,
            // while the request still carries Timeout 0.
            mTimeoutInmillisec = 60 * 60 * 1000;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return null;
        } else {
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        boolean mAsyncEvents = false;

        // A non-null callback is the only switch for async mode; it sets AsyncEvents to 1 in the
        // request.
        if (callback != null) {
            mAsyncEvents = true;
        }

        String sXmlRequested = ProtocolUtility.sCreateXml("CaptureTemplate",
                new String[]{"TemplateType", "Timeout", "AsyncEvents"}, new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, mAsyncEvents ? "1" : "0"});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);

        String sXmlRecvd = "";

        if (!mAsyncEvents) {
            sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        } else {
            // Running collection is stopped and WriteRead's stored XML is cleared before the
            // collector thread starts and before sXmlExchange2 sends the request.
            gSetup.vPacketCollect_OFF();
            WriteRead.setsLocalXml("");

            // The collector thread runs vPacketCollect_ON_Async with the callback and, once that
            // call returns, switches async collection off. The thread is not joined, so it can
            // outlive this method.
            new Thread() {
                public void run() {
                    Printer.Log.e(TAG, "Starting in Thread vPacketCollect_ON");
                    gSetup.vPacketCollect_ON_Async(Setup.forPeri.FpsAsync, callback);
                    Printer.Log.e(TAG, "Ending in Thread END vPacketCollect_ON .......?");
                    gSetup.vPacketCollect_OFF_Async();
                }
            }.start();
            Printer.Log.e(TAG, "WriteRead.sXmlExchange2 ");
            // The calling thread waits here in sXmlExchange2, passing true as the last argument,
            // and parses whatever it returns exactly as the blocking path does.
            sXmlRecvd = WriteRead.sXmlExchange2(sXmlRequested, outSt, inSt, mTimeoutInmillisec, true);
        }

        Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String sRespCode = ProtocolUtility.parseXmlResponse2(sXmlRecvd, "CaptureTemplate", new String[]{"ResponseCode", "TemplateData"});
        if (sRespCode != null) {
            // Same field layout as the blocking path: the response code, then the Base64 template.
            String[] sResArr = sRespCode.split("split");

            for (int x = 0; x < sResArr.length; x++) {
                Printer.Log.e(TAG, "sResArr[" + x + "] : " + sResArr[x]);
            }

            returnCode = iVeryfyErrorCode(sResArr[0]);
            if (sResArr[0].equals("SUCCESS")) {
                byte[] bTemplate = Base64.decode(sResArr[1], Base64.DEFAULT);
                Printer.Log.e(TAG, "Template : " + HexString.bufferToHex(bTemplate));
                return bTemplate;
            }
        }
        return null;
    }


    /**
     * Fills in ISO_PK_DATA_ISO_FMR as the template format.
     */
    private String sCaptureMinutiae_Image(int mTimeOutSec_IO, boolean mAsyncEvents, Img_Compression img_Compression) {
        return sCaptureMinutiae_Image(Template.ISO_PK_DATA_ISO_FMR, mTimeOutSec_IO, mAsyncEvents, img_Compression);
    }

    /**
     * Blocking image capture: sends GetImage with AsyncEvents 0 and the chosen compression, then
     * keeps the template and image in fields instead of returning them.
     */
    private String sCaptureMinutiae_Image(Template template, int mTimeOutSec_IO, boolean mAsyncEvents, Img_Compression img_Compression) {
        if (help) Printer.Log.e(TAG, "sCaptureMinutiae_Image");
        bGlbMin = null;
        bGlbImage = null;
        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return PARAMETER_ERROR;
        }
        long mTimeoutInmillisec = 0;
        if (mTimeOutSec_IO == 0) {
            // Zero sends Timeout 0 and gives the exchange 3600 milliseconds.
            mTimeoutInmillisec = 60 * 60;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return PARAMETER_ERROR;
        } else {
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        String sXmlRequested = ProtocolUtility.sCreateXml("GetImage",
                new String[]{"TemplateType", "Timeout", "AsyncEvents", "ImageCompressionType"},
                new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, "0", "" + img_Compression.getValue()});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);
        String sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        // Three fields are requested, so a successful split yields the code, the Base64 template
        // and the Base64 image, in that order.
        String sRespCode = ProtocolUtility.parseXmlResponse2(sXmlRecvd, "GetImage", new String[]{"ResponseCode", "TemplateData", "ImageData"});
        if (sRespCode != null) {
            String[] sResArr = sRespCode.split("split");
            for (int x = 0; x < sResArr.length; x++) {
                Printer.Log.e(TAG, "sResArr[" + x + "] : " + sResArr[x]);
            }
            returnCode = iVeryfyErrorCode(sResArr[0]);
            if (sResArr[0].equals("SUCCESS")) {
                byte[] bTemplate = Base64.decode(sResArr[1], Base64.DEFAULT);
                Printer.Log.e(TAG, "Template : " + HexString.bufferToHex(bTemplate));
                // The decoded bytes are copied into arrays of exactly their length, one for the
                // template and, below, one for the image.
                bGlbMin = new byte[bTemplate.length];
                System.arraycopy(bTemplate, 0, bGlbMin, 0, bTemplate.length);
                byte[] bImage = Base64.decode(sResArr[2], Base64.DEFAULT);
                Printer.Log.e(TAG, "Image : " + bImage.length);
                bGlbImage = new byte[bImage.length];
                System.arraycopy(bImage, 0, bGlbImage, 0, bImage.length);
                return SUCCESS;
            }
        } else {
            // An unparsable reply returns FAILURE without touching returnCode, which may still
            // hold an earlier result.
            return FAILURE;
        }
        // Reached when the device answered with a code other than SUCCESS; the mapped code is
        // returned and is also in returnCode.
        return returnCode;
    }

    /**
     * Passes ISO_PK_DATA_ISO_FMR and a null callback, which selects the public four-argument
     * overload and a blocking exchange.
     */
    public String sCaptureMinutiae_Image(int mTimeOutSec_IO, Img_Compression img_Compression) {
        return sCaptureMinutiae_Image(Template.ISO_PK_DATA_ISO_FMR, mTimeOutSec_IO, img_Compression, null);
    }

    /**
     * Passes ISO_PK_DATA_ISO_FMR as the template format; a non-null callback makes the capture
     * async.
     */
    public String sCaptureMinutiae_Image(int mTimeOutSec_IO, Img_Compression img_Compression, FPS.AsyncCallback callback) {
        return sCaptureMinutiae_Image(Template.ISO_PK_DATA_ISO_FMR, mTimeOutSec_IO, img_Compression, callback);
    }

    public String sCaptureMinutiae_Image(Template template, int mTimeOutSec_IO, Img_Compression img_Compression) {
        return sCaptureMinutiae_Image(template, mTimeOutSec_IO, img_Compression, null);
    }

    /**
     * Captures a template and an image in one GetImage exchange and returns SUCCESS,
     * PARAMETER_ERROR, FAILURE or a mapped device code. After SUCCESS the bytes are read through
     * bGetMinutiae and bGetImage.
     */
    public String sCaptureMinutiae_Image(Template template, int mTimeOutSec_IO, Img_Compression img_Compression, FPS.AsyncCallback callback) {
        if (help) Printer.Log.e(TAG, "sCaptureMinutiae_Image");
        // Cleared first, so that after any return other than SUCCESS both getters give null rather
        // than data from an earlier capture.
        bGlbMin = null;
        bGlbImage = null;
        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return PARAMETER_ERROR;
        }
        long mTimeoutInmillisec = 0;
        if (mTimeOutSec_IO == 0) {
            mTimeoutInmillisec = 60 * 60 * 1000;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return PARAMETER_ERROR;
        } else {
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        boolean mAsyncEvents = false;

        if (callback != null) {
            mAsyncEvents = true;
        }
        // ImageCompressionType carries the numeric code; WSQ, for example, is sent as 93.
        String sXmlRequested = ProtocolUtility.sCreateXml("GetImage",
                new String[]{"TemplateType", "Timeout", "AsyncEvents", "ImageCompressionType"},
                new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, mAsyncEvents ? "1" : "0", "" + img_Compression.getValue()});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);

        String sXmlRecvd = "";
        // The blocking and async branches follow the same sequence as in bCaptureMinutiae.
        if (!mAsyncEvents) {
            sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        } else {
            gSetup.vPacketCollect_OFF();
            WriteRead.setsLocalXml("");

            new Thread() {
                public void run() {
                    Printer.Log.e(TAG, "Starting in Thread vPacketCollect_ON");
                    gSetup.vPacketCollect_ON_Async(Setup.forPeri.FpsAsync, callback);
                    Printer.Log.e(TAG, "Ending in Thread END vPacketCollect_ON .......?");
                    gSetup.vPacketCollect_OFF_Async();
                }
            }.start();
            Printer.Log.e(TAG, "WriteRead.sXmlExchange2 ");
            sXmlRecvd = WriteRead.sXmlExchange2(sXmlRequested, outSt, inSt, mTimeoutInmillisec, true);
        }
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String sRespCode = ProtocolUtility.parseXmlResponse2(sXmlRecvd, "GetImage", new String[]{"ResponseCode", "TemplateData", "ImageData"});
        if (sRespCode != null) {
            String[] sResArr = sRespCode.split("split");
            for (int x = 0; x < sResArr.length; x++) {
                Printer.Log.e(TAG, "sResArr[" + x + "] : " + sResArr[x]);
            }
            returnCode = iVeryfyErrorCode(sResArr[0]);
            if (sResArr[0].equals("SUCCESS")) {
                byte[] bTemplate = Base64.decode(sResArr[1], Base64.DEFAULT);
                Printer.Log.e(TAG, "Template : " + HexString.bufferToHex(bTemplate));
                bGlbMin = new byte[bTemplate.length];
                System.arraycopy(bTemplate, 0, bGlbMin, 0, bTemplate.length);
                byte[] bImage = Base64.decode(sResArr[2], Base64.DEFAULT);
                Printer.Log.e(TAG, "Image : " + bImage.length);
                bGlbImage = new byte[bImage.length];
                System.arraycopy(bImage, 0, bGlbImage, 0, bImage.length);
                return SUCCESS;
            }
        } else {
            return FAILURE;
        }
        return returnCode;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller alter the stored
     * template until the next image capture replaces it.
     */
    public byte[] bGetMinutiae() {
        return bGlbMin;
    }

    /**
     * Also returns the stored array itself; null before any successful image capture.
     */
    public byte[] bGetImage() {
        return bGlbImage;
    }

    /**
     * Blocking verification: sends the reference template with AsyncEvents 0 and returns the
     * mapped ResponseCode.
     */
    private String sVerifyMinutiae(Template template, int mTimeOutSec_IO, boolean mAsyncEvents, int matchThreshold, byte[] mTemplateData) {
        if (help) Printer.Log.e(TAG, "sVerifyMinutiae");

        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return PARAMETER_ERROR;
        }
        long mTimeoutInmillisec = 0;
        if (mTimeOutSec_IO == 0) {
            mTimeoutInmillisec = 60 * 60;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return PARAMETER_ERROR;
        } else {
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        // A threshold outside 1 to 10 returns PARAMETER_ERROR without setting returnCode; both 0
        // and 11 are rejected.
        if (matchThreshold >= 1 && matchThreshold <= 10) {
            //nothing
        } else {
            return PARAMETER_ERROR; //parameter error
        }

        // NO_WRAP keeps the Base64 on one line and NO_PADDING drops trailing = signs, so 4
        // template bytes become 6 characters instead of 8.
        String encoded = Base64.encodeToString(mTemplateData, Base64.NO_WRAP | Base64.NO_PADDING);
        String sXmlRequested = ProtocolUtility.sCreateXml("VerifyTemplate",
                new String[]{"TemplateType", "Timeout", "AsyncEvents", "MatchThreshold", "TemplateData"},
                new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, "0", "" + matchThreshold, encoded});
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);
        String sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlRecvd, "VerifyTemplate", new String[]{"ResponseCode"});
        if (SErrorCode == null) {
            return FAILURE;
        } else {
            return iVeryfyErrorCode(SErrorCode);
        }
    }

    /**
     * The null callback picks the public five-argument overload, since these arguments fit only
     * that signature.
     */
    public String sVerifyMinutiae(Template template, int mTimeOutSec_IO, int matchThreshold, byte[] mTemplateData) {
        return sVerifyMinutiae(template, mTimeOutSec_IO, matchThreshold, mTemplateData, null);
    }

    /**
     * Verifies a live finger against mTemplateData with a threshold of 1 to 10 and a timeout of 0
     * to 3600 seconds. Returns the mapped ResponseCode, FAILURE for an unparsable reply, or
     * PARAMETER_ERROR; only the timeout checks write returnCode.
     */
    public String sVerifyMinutiae(Template template, int mTimeOutSec_IO, int matchThreshold, byte[] mTemplateData, FPS.AsyncCallback callback) {
        if (help) Printer.Log.e(TAG, "sVerifyMinutiae");

        if (mTimeOutSec_IO < 0) {
            Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
            returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
            return PARAMETER_ERROR;
        }
        long mTimeoutInmillisec = 0;
        if (mTimeOutSec_IO == 0) {
            // Zero sends Timeout 0 but lets the host wait 3,600,000 ms.
            mTimeoutInmillisec = 60 * 60 * 1000;
        } else if (mTimeOutSec_IO > 60 * 60) {
            Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
            returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
            return PARAMETER_ERROR;
        } else {
            mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
        }
        if (matchThreshold >= 1 && matchThreshold <= 10) {
            //nothing
        } else {
            return PARAMETER_ERROR; //parameter error
        }
        boolean mAsyncEvents = false;

        if (callback != null) {
            mAsyncEvents = true;
        }
        String encoded = Base64.encodeToString(mTemplateData, Base64.NO_WRAP | Base64.NO_PADDING);
        String sXmlRequested = ProtocolUtility.sCreateXml("VerifyTemplate",
                new String[]{"TemplateType", "Timeout", "AsyncEvents", "MatchThreshold", "TemplateData"},
                new String[]{"" + template.getValue(), "" + mTimeOutSec_IO, mAsyncEvents ? "1" : "0", "" + matchThreshold, encoded});

        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);

        String sXmlRecvd = "";

        // The async path matches the capture methods: collection off, stored XML cleared,
        // collector thread started, then sXmlExchange2 on this thread.
        if (!mAsyncEvents) {
            sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
        } else {
            gSetup.vPacketCollect_OFF();
            WriteRead.setsLocalXml("");

            new Thread() {
                public void run() {
                    Printer.Log.e(TAG, "Starting in Thread vPacketCollect_ON");
                    gSetup.vPacketCollect_ON_Async(Setup.forPeri.FpsAsync, callback);
                    Printer.Log.e(TAG, "Ending in Thread END vPacketCollect_ON .......?");
                    gSetup.vPacketCollect_OFF_Async();
                }
            }.start();
            Printer.Log.e(TAG, "WriteRead.sXmlExchange2 ");
            sXmlRecvd = WriteRead.sXmlExchange2(sXmlRequested, outSt, inSt, mTimeoutInmillisec, true);
        }

        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlRecvd, "VerifyTemplate", new String[]{"ResponseCode"});
        if (SErrorCode == null) {
            return FAILURE;
        } else {
            return iVeryfyErrorCode(SErrorCode);
        }
    }

    //============verify many
    private String sVerifyMany(Template template, int mTimeOutSec_IO, boolean mAsyncEvents, byte[][] bTemplate) {
        // Encodes each template with the commons-codec encoder and sends no MatchThreshold. It
        // uses the exchange overload without a timeout, so mTimeOutSec_IO reaches the device only
        // as request text.
        if (help) Printer.Log.e(TAG, "bVerifyMany " + bTemplate.length);

        //encode bTemplate to base64
        org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();
        String[] mTemplate = new String[bTemplate.length];
        for (int index = 0; index < bTemplate.length; index++) {
            mTemplate[index] = new String(base64.encode(bTemplate[index]));
        }

        // Four fixed fields plus one TemplateDataN per template; with 2 templates each array holds
        // 6 entries.
        String[] paramsName = new String[bTemplate.length + 4];
        String[] paramsValue = new String[bTemplate.length + 4];

        paramsName[0] = "TemplateType";
        paramsName[1] = "Timeout";
        paramsName[2] = "AsyncEvents";
        paramsName[3] = "NbFinger";
        paramsValue[0] = "" + template.getValue();
        paramsValue[1] = "" + mTimeOutSec_IO;
        paramsValue[2] = mAsyncEvents ? "1" : "0";
        paramsValue[3] = "" + bTemplate.length;

        for (int index = 0; index < bTemplate.length; index++) {
            // Names are numbered from 1, so index 0 becomes TemplateData1.
            paramsName[index + 4] = String.format("TemplateData%d", (index + 1));
            paramsValue[index + 4] = new String(mTemplate[index]);
        }

        String sXmlRequested = ProtocolUtility.sCreateXml("VerifyMany", paramsName, paramsValue);
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);
        String sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
        String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlRecvd, "VerifyMany", new String[]{"ResponseCode"});
        if (SErrorCode == null) {
            return FAILURE;
        } else {
            return iVeryfyErrorCode(SErrorCode);
        }
    }

    /**
     * Reorders the arguments so that the null callback resolves to the public five-argument
     * overload.
     */
    public String sVerifyMany(Template template, int mTimeOutSec_IO, int matchThreshold, byte[][] bTemplate) {
        return sVerifyMany(template, mTimeOutSec_IO, bTemplate, matchThreshold, null);
    }

    /**
     * Matches a live finger against several stored templates in one VerifyMany request. Any
     * exception inside, such as one from a null bTemplate, is logged and turned into FAILURE
     * instead of propagating.
     */
    public String sVerifyMany(Template template, int mTimeOutSec_IO, byte[][] bTemplate, int matchThreshold, FPS.AsyncCallback callback) {
        if (help) Printer.Log.e(TAG, "bVerifyMany ");
        try {
            if (mTimeOutSec_IO < 0) {
                Printer.Log.e(TAG, "PARAMETER_ERROR -ve value");
                returnCode = PARAMETER_ERROR;           //PARAMETER_ERROR
                return PARAMETER_ERROR;
            }
            long mTimeoutInmillisec = 0;
            if (mTimeOutSec_IO == 0) {
                mTimeoutInmillisec = 60 * 60 * 1000;
            } else if (mTimeOutSec_IO > 60 * 60) {
                Printer.Log.e(TAG, "PARAMETER_ERROR over 1hr value");
                returnCode = PARAMETER_ERROR;          //PARAMETER_ERROR
                return PARAMETER_ERROR;
            } else {
                mTimeoutInmillisec = mTimeOutSec_IO * 1000;          //sec
            }
            // Here 0 is accepted as well, so the range is 0 to 10, unlike single verification.
            if (matchThreshold >= 0 && matchThreshold <= 10) {
                //nothing
            } else {
                Printer.Log.e(TAG, "PARAMETER_ERROR " + matchThreshold);
                return PARAMETER_ERROR; //parameter error
            }
            // Checked before the first getValue call, so a null template gives PARAMETER_ERROR
            // rather than the catch-all FAILURE.
            if (template == null) {
                Printer.Log.e(TAG, "PARAMETER_ERROR " + template);
                return PARAMETER_ERROR; //parameter error
            }

            //encode bTemplate to base64
            final String[] mTemplate = new String[bTemplate.length];
            for (int index = 0; index < bTemplate.length; index++) {
                mTemplate[index] = new String(Base64.encodeToString(bTemplate[index], Base64.NO_WRAP | Base64.NO_PADDING));
            }

            // Five fixed fields, then one TemplateDataN per template; 3 templates give arrays of
            // 8, with NbFinger 3 and names TemplateData1 to TemplateData3.
            final String[] paramsName = new String[bTemplate.length + 5];
            final String[] paramsValue = new String[bTemplate.length + 5];

            boolean mAsyncEvents = false;

            if (callback != null) {
                mAsyncEvents = true;
            }
            paramsName[0] = "TemplateType";
            paramsName[1] = "Timeout";
            paramsName[2] = "AsyncEvents";
            paramsName[3] = "MatchThreshold";
            paramsName[4] = "NbFinger";
            paramsValue[0] = "" + template.getValue();
            paramsValue[1] = "" + mTimeOutSec_IO;
            paramsValue[2] = mAsyncEvents ? "1" : "0";
            paramsValue[3] = "" + matchThreshold;
            paramsValue[4] = "" + bTemplate.length;

            for (int index = 0; index < bTemplate.length; index++) {
                paramsName[index + 5] = String.format("TemplateData%d", (index + 1));
                paramsValue[index + 5] = new String(mTemplate[index]);
            }
            Printer.Log.e(TAG, "Going to sCreateXml >> ");
            String sXmlRequested = ProtocolUtility.sCreateXml("VerifyMany", paramsName, paramsValue);
            Printer.Log.e(TAG, "XML Result : \n" + sXmlRequested);
            String sXmlRecvd = "";
            // Async handling uses the same sequence as the other callback methods.
            if (!mAsyncEvents) {
                sXmlRecvd = WriteRead.sXmlExchange(sXmlRequested, outSt, inSt, mTimeoutInmillisec);
            } else {
                gSetup.vPacketCollect_OFF();
                WriteRead.setsLocalXml("");
                new Thread() {
                    public void run() {
                        Printer.Log.e(TAG, "Starting in Thread vPacketCollect_ON");
                        gSetup.vPacketCollect_ON_Async(Setup.forPeri.FpsAsync, callback);
                        Printer.Log.e(TAG, "Ending in Thread END vPacketCollect_ON .......?");
                        gSetup.vPacketCollect_OFF_Async();
                    }
                }.start();
                Printer.Log.e(TAG, "WriteRead.sXmlExchange2 ");
                sXmlRecvd = WriteRead.sXmlExchange2(sXmlRequested, outSt, inSt, mTimeoutInmillisec, true);
            }

            if (help) Printer.Log.e(TAG, "XML Received : \n" + sXmlRecvd);
            String SErrorCode = ProtocolUtility.parseXmlResponse(sXmlRecvd, "VerifyMany", new String[]{"ResponseCode"});
            if (SErrorCode == null) {
                return FAILURE;
            } else {
                return iVeryfyErrorCode(SErrorCode);
            }
        } catch (Exception e) {
            Printer.Log.e(TAG, "Exception e " + e);
            e.printStackTrace();
            return FAILURE;
        }
    }

    /**
     * Sets the flag that iGetCurrentFingerPosition tests; no method in this class sets it back to
     * false.
     */
    private synchronized void vSetAsyncInstance() {
        aSynchDataAvailable = true;
    }

    /**
     * Reads the flag under the same lock as the setter.
     */
    private synchronized boolean blGetAsyncInstance() {
        return aSynchDataAvailable;
    }

    /**
     * Returns -2 until async data is flagged; after that the stored byte is sign-extended, so 0x7F
     * gives 127 and 0xFF gives -1.
     */
    private synchronized int iGetCurrentFingerPosition() {
        if (aSynchDataAvailable) {
            if (help) Printer.Log.d(TAG, "asyncdata libpos" + aSynchDataAvailable);
            return new Byte(FingerPosition).intValue();
        } else {
            return -2;
        }
    }

    /**
     * Returns the stored quality whether or not async data is flagged; it starts at 0.
     */
    private synchronized int iGetCurrentFingerQuality() {
        if (help) Printer.Log.d(TAG, "asyncdata liblog3qual" + aSynchDataAvailable);
        if (help) Printer.Log.d(TAG, "print value of iGlbFingerQuality" + iGlbFingerQuality);
        return iGlbFingerQuality;
    }

    /**
     * Gives the code from the last path that wrote returnCode; the field's comment lists which
     * paths update it.
     */
    public String sGetReturnCode() {
        return returnCode;
    }
}
