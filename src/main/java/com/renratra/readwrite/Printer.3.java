package com.renratra.readwrite;
import android.os.SystemClock;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Sends printer commands as XML exchanges over outSt and inSt, or queues them in vPrintBuffer to
 * be sent later as a batch. Every public call reports its outcome as a status string and does not
 * throw.
 */
public class Printer
{
    /**
     * Copied from Setup.help once, when the class loads, so later changes to Setup.help are not
     * seen here. It only controls the verbose logging.
     */
    private static volatile boolean help = Setup.help;
    private FileOutputStream outSt;
    private FileInputStream inSt;

    /**
     * Shared by all Printer instances. Entries keep the order they were added in, so a batch
     * replays the AddData, FlushBuffer and StartPrinting calls in that order.
     */
    static Vector<PrintBuffer> vPrintBuffer;

    /**
     * One queued command: the feature name, plus attribute names and values matched by index.
     * These are the same three pieces sCreateXml takes.
     */
    static class PrintBuffer {
        public String feature;
        public String[] attributes;
        public String[] attrValue;
    }

    /**
     * Thin pass-through to android.util.Log, so the class logs through one place.
     */
    public static class Log {

        public static void e(String TAG, String msg){
            android.util.Log.e(TAG, msg);
        }
        public static void v(String TAG, String msg){
            android.util.Log.v(TAG, msg);
        }

        public static void d(String TAG, String msg){
            android.util.Log.d(TAG, msg);
        }

        public static void i(String TAG, String msg){
            android.util.Log.i(TAG, msg);
        }

        public static void w(String TAG, String msg){
            android.util.Log.w(TAG, msg);
        }
    }

    private enum eOperation {
        AddBmp,
        PrintBmp,
        StoreBmp
    }

    /**
     * Each constant carries the exact text sent as the Alignment attribute. getValue() is what
     * goes on the wire, not name().
     */
    public enum Alignment {

        Left("LEFT_ALIGN"),
        Center("CENTRE_ALIGN"),
        Right("RIGHT_ALIGN");

        private static Map alignmap = new HashMap<>();

        static {
            for (Alignment align : Alignment.values()) {
                alignmap.put(align.value, align);
            }
        }

        private String value;

        Alignment(String value) {
            this.value = value;
        }

        public static Alignment valueOf(int pageType) {
            return (Alignment) alignmap.get(pageType);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same layout as Alignment. The wire text is sent as the Font attribute of AddData.
     */
    public enum Size {
        Large("LARGE"),
        Medium("MEDIUM"),
        Small("SMALL");

        private static Map languagemap = new HashMap<>();

        static {
            for (Size size : Size.values()) {
                languagemap.put(size.value, size);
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
     * Same layout as Alignment. The wire text is sent as the Language attribute of AddData.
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
                languagemap.put(lang.value, lang);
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
     * Holds one text request while it is logged and turned into AddData attributes. It lives only
     * within a single call.
     */
    private class TextFontBuffer {
        public Language lan;
        public Size size;
        public Alignment align;
        public String sTextData;

        /**
         * Starts with empty text, so nothing reads null before the data is set.
         */
        public TextFontBuffer() {
            sTextData = "";
        }
    }

    private int iVerifyRetCode(byte iCode) {
        int iReturn = 0x00;

        if (help)
            Log.d("Prowess_0.05  Printer", "RETURNCODE INSIDE VERIFY" + iCode);
        return iReturn;
    }

    /**
     * Blocks the calling thread for 3000 ms, so it must not run on the UI thread.
     * SystemClock.sleep keeps sleeping through interrupts instead of throwing.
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
        // Stays "FAILURE" unless a parsed ResponseCode is handed to iVeryfyErrorCode. Any
        // exception, including a failed exchange, also ends as "FAILURE".
        String sReturn = "FAILURE";
        String initializationRequest = "";
        String initializationResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            Log.e("Prowess_0.05  Printer", "sInitialize");

            // PrinterInit takes no attributes. The empty arrays keep names and values paired at
            // length zero.
            String displayXmlResult = ProtocolUtility.sCreateXml("PrinterInit", new String[]{}, new String[]{});
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + displayXmlResult);
            initializationResponse = WriteRead.sXmlExchange(displayXmlResult, outSt, inSt);
            Log.e("Prowess_0.05  Printer", "XML Received : \n" + initializationResponse);

            // Only ResponseCode is requested. A null result means the reply lacked it or did not
            // parse; it counts as failure without calling iVeryfyErrorCode.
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
        // The "SUCCESS" start is always overwritten on the exchange path. It becomes "FAILURE",
        // the verified code, or "PARAM_ERROR" when anything throws, including an I/O failure.
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sResetCutter");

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
        // Draw exchange. As in sResetCutter, any exception reports "PARAM_ERROR", not "FAILURE".
        String sReturn = "SUCCESS";

        String encKcvRequest = "";
        String encKcvResponse = "";
        String[] neededParameters = new String[]{"ResponseCode"};

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sOpenDrawer");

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

            // Only slots 1 to 5 are accepted. Outside that range the call returns "PARAM_ERROR"
            // before anything is sent; for example, both 0 and 6 stop here.
            if (iImageNum < 1 || iImageNum > 5) {
                if (help)
                    Log.e("Prowess_0.05  Printer", "sDeleteStoredImageDev Invalid Param " + iImageNum);
                sReturn = "PARAM_ERROR";
                return sReturn;
            }

            // The slot number goes out as decimal text, so 3 becomes "3".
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

            // Same 1 to 5 slot rule as sDeleteDeviceStoredImage. An out-of-range slot returns
            // "PARAM_ERROR" without an exchange.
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

        // The slot is checked before inStStream is passed on, so a bad slot leaves the stream
        // untouched by this method.
        if (iImageNum < 1 || iImageNum > 5) {
            return "PARAM_ERROR";
        }

        String sReturn = iBmpPrint1(outSt, inStStream, false, BitmapGenerator.ImageWidth.Inch_2, eOperation.StoreBmp, iImageNum);

        return sReturn;
    }

    // -----------------------------------------------------------------------------

    public String sAddDeviceStoredImageToPrint(int iImageNum) {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sAddDevStoredImage");

            // This XML is built only for the log. The queued entry stores the feature and
            // attributes separately.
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

        // true selects greyscale. The slot range and width match sStoreBMPImageInDevice.
        String sReturn = iBmpPrint1(outSt, inStStream, true, BitmapGenerator.ImageWidth.Inch_2, eOperation.StoreBmp, iImageNum);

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

            // A round trip through UTF-8 leaves well-formed text unchanged. An unpaired surrogate
            // comes back as '?', so the Data value can always be encoded as UTF-8.
            tmpTextFont.sTextData = new String(sTextdata.getBytes("UTF-8"), "UTF-8");
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.lan       : " + tmpTextFont.lan);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.size      : " + tmpTextFont.size);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.align     : " + tmpTextFont.align);
            if (help)
                Log.e("Prowess_0.05  Printer", "tmpTextFont.sTextData : " + tmpTextFont.sTextData);


            // Names and values pair by index: Language, Font from Size, Alignment, Data.
            // Reordering one array without the other mislabels the values.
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
        // Alias that behaves exactly like sAddFlushTextBuffer.
        return sAddFlushTextBuffer();
    }

    /**
     * Queues FlushBuffer with empty arrays, not null, so every queued entry has two arrays of
     * equal length.
     */
    public String sAddFlushTextBuffer() {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sFlushTextBuffer");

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


            // Built only for the log. The queued entry below carries the same four names and
            // values.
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
        // Alias that behaves exactly like sAddPrintTextBuffer.
        return sAddPrintTextBuffer();
    }

    /**
     * Queues StartPrinting. Queue order is kept, so adding this after the AddData and FlushBuffer
     * entries places it last in the batch.
     */
    public String sAddPrintTextBuffer() {
        String sReturn = "SUCCESS";

        try {
            if (help)
                Log.e("Prowess_0.05  Printer", "sStartPrintingDev");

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
}
