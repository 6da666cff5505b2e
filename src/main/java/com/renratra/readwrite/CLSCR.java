/*
 * Sends reader commands as XML requests over a pair of file streams and turns the XML replies into
 * status strings, card descriptions or response bytes. Each public command builds a request with
 * ProtocolUtility.sCreateXml, exchanges it through WriteRead.sXmlExchange on the streams the
 * constructor took from Setup, and then parses the reply for its ResponseCode tag. The commands
 * that return a status pass it through iVeryfyErrorCode, so they only ever return SUCCESS,
 * INVALID_OPTION, NO_RF_TAG, INSUFFICIENT_BUFFER or FAILURE. getCardInfo returns an Info holding
 * Card objects. bSendReceiveApdu returns raw bytes and leaves its status in a field that
 * sGetReturnCode reads afterwards.
 */
package com.renratra.readwrite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.binary.Base64;

public class CLSCR {
    private static final String TAG = "Prowess_0.05 Clscr";
    /**
     * Copied from Setup.help once, when this class is first initialized, so a later change to
     * Setup.help does not reach this field.
     */
    private static volatile boolean help = Setup.help;

    /**
     * These five public codes are the only values iVeryfyErrorCode can return.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String INVALID_OPTION = "INVALID_OPTION";
    public static final String FAILURE = "FAILURE";
    public static final String INSUFFICIENT_BUFFER = "INSUFFICIENT_BUFFER";
    public static final String NO_RF_TAG = "NO_RF_TAG";


    private static Timer timer;
    private FileInputStream inSt;
    private FileOutputStream outSt;
    private Setup gSetup;
    private long timeOut = 5000;
    private TimerTask task;
    /**
     * Status of the last bSendReceiveApdu call, read through sGetReturnCode; it stays FAILURE
     * until that method has run.
     */
    private String returnCode = FAILURE;

    private boolean toWaitPriSCStopRecv = false;

    private static final String DEMO_VERSION = "DEMO_VERSION";
    private static final String PLATEN_OPEN = "PLATEN_OPEN";
    private static final String PACKET_ERROR = "PACKET_ERROR";
    private static final String DATA_ERROR = "DATA_ERROR";
    private static final String CHARACTER_NOT_SUPPORTED = "CHARACTER_NOT_SUPPORTED";
    private static final String LIMIT_EXCEEDED = "LIMIT_EXCEEDED";
    private static final String FONT_ORIENTATION_MISMATCH = "FONT_ORIENTATION_MISMATCH";
    private static final String BARCODE_INVALID_DATA = "BARCODE_INVALID_DATA";
    private static final String BARCODE_INVALID_OPTION = "BARCODE_INVALID_OPTION";
    private static final String BARCODE_DATA_TOO_LONG = "BARCODE_DATA_TOO_LONG";
    private static final String IMPROPER_VOLTAGE = "IMPROPER_VOLTAGE";
    private static final String BMP_FILE_ERROR = "BMP_FILE_ERROR";
    private static final String NOT_ACTIVATED = "NOT_ACTIVATED";
    private static final String NO_DATA = "NO_DATA";
    private static final String NO_RESPONSE = "NO_RESPONSE";
    private static final String NO_MEMORY = "NO_MEMORY";
    private static final String NOT_SUPPORTED = "NOT_SUPPORTED";
    private static final String INVALID_DEVICE_ID = "INVALID_DEVICE_ID";
    private static final String INVALID_IMAGE = "INVALID_IMAGE";
    private static final String INVALID_IMAGE_WIDTH = "INVALID_IMAGE_WIDTH";
    private static final String PARAM_ERROR = "PARAM_ERROR";
    private static final String INVALID_BARCODE_OPTION = "INVALID_BARCODE_OPTION";

    /**
     * Normalizes a parsed response code: the four known codes pass through unchanged and any other
     * text collapses to FAILURE, so a reply of "NO_DATA" or "PARAM_ERROR" is reported as FAILURE.
     * The argument must not be null because equals is called on it, which is why every caller
     * checks for null first.
     */
    private static String iVeryfyErrorCode(String sRet) {
        if (sRet.equals(SUCCESS)) return SUCCESS;
        else if (sRet.equals(INVALID_OPTION)) return INVALID_OPTION;
        else if (sRet.equals(NO_RF_TAG)) return NO_RF_TAG;
        else if (sRet.equals(INSUFFICIENT_BUFFER)) return INSUFFICIENT_BUFFER;
        else return FAILURE;
    }

    /**
     * Takes the already opened input and output streams from setup and rejects a Setup missing
     * either one, so every exchange below can write to outSt and read from inSt without its own
     * null check.
     */
    public CLSCR(Setup setup) throws Exception {
        inSt = setup.glbFist;
        outSt = setup.glbFoust;
        if (outSt == null || inSt == null) throw new Exception("Null Parameters");
    }

    /**
     * Replaces both streams with the ones gSetup currently holds and clears its changed flag, so
     * the next exchange goes through the new streams.
     */
    private void initializeSamStreams() {


        inSt = (FileInputStream) gSetup.getInpStGlb();
        outSt = (FileOutputStream) gSetup.getOutstGlb();
        gSetup.setIOstSamChanged(false);
        if (help)
            Printer.Log.d(TAG, "IO streams SmartCard re initialized");
    }

    /**
     * Asks the reader to power up with a request that carries no parameters; it returns FAILURE
     * when no ResponseCode can be parsed, otherwise the normalized code.
     */
    public String sPowerUp() {

String sResult = FAILURE;
        if (help) Printer.Log.e(TAG,"sPowerUp");		
        String[] sParamNamArr = {};
        String[] sParamValArr = {};
        String sSendStr = ProtocolUtility.sCreateXml("CLSCRPowerUp", sParamNamArr,
                sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : \n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        String[] tagsArr = {"ResponseCode" };
        String sRes = ProtocolUtility.parseXmlResponse(sResp, "CLSCRPowerUp", tagsArr);
        // A null parse result is turned into FAILURE here because iVeryfyErrorCode would throw on
        // null.
        if (sRes == null) return FAILURE;
        sResult = iVeryfyErrorCode(sRes);
        return sResult;

    }

    /**
     * Follows the same request, exchange and parse sequence as sPowerUp, using the CLSCRPowerDown
     * command.
     */
    public String sPowerDown() {
        String sResult = FAILURE;
        String []sParamNamArr = {};
        String []sParamValArr = {};
        if (help) Printer.Log.e(TAG,"sPowerDown");
        String sSendStr = ProtocolUtility.sCreateXml("CLSCRPowerDown", sParamNamArr, sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode"};
        String sRes = ProtocolUtility.parseXmlResponse(sResp, "CLSCRPowerDown", tagsArr);
        if (sRes == null) return FAILURE;
        sResult = iVeryfyErrorCode(sRes);
        return sResult;
    }

    /**
     * Uses the CLSCReaderClose command name both to build the request and to find the reply
     * element, so the two strings must stay identical.
     */
    public String sClscrReaderClose() {
        String sResult = FAILURE;
        String []sParamNamArr = {};
        String []sParamValArr = {};
        if (help) Printer.Log.e(TAG,"sClscrReaderClose");
        String sSendStr = ProtocolUtility.sCreateXml("CLSCReaderClose", sParamNamArr, sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode"};
        String sRes = ProtocolUtility.parseXmlResponse(sResp, "CLSCReaderClose", tagsArr);
        if (sRes == null) return FAILURE;
        sResult = iVeryfyErrorCode(sRes);
        return sResult;
    }


    /**
     * Holds one detected card's fields as parsed from a GetCardInfo reply; the no-argument
     * constructor leaves strings empty and arrays zero-length rather than null.
     */
    public static class Card {
        String sType = "";
        byte[] bATQ = {};
        int iUIDLength = 0;
        byte[] bUID = {};
        String sSAKResponse = "";
        int iRatsResponseLength = 0;
        byte[] bRatsResponse = {};

        public Card() {
        }

        public Card(String sType, byte[] bATQ, int iUIDLength, byte[] bUID, String sSAKResponse, int iRatsResponseLength, byte[] bRatsResponse) {
            this.sType = sType;
            this.bATQ = bATQ;
            this.iUIDLength = iUIDLength;
            this.bUID = bUID;
            this.sSAKResponse = sSAKResponse;
            this.iRatsResponseLength = iRatsResponseLength;
            this.bRatsResponse = bRatsResponse;
        }

        /**
         * Falls back to a version that prints <Not_Populated> for all three byte arrays whenever
         * HexString.bufferToHex throws on any of them.
         */
        @Override
        public String toString() {

            try {
                return "Card{" +
                        "sType='" + sType + '\'' +
                        ", sSAKResponse='" + sSAKResponse + '\'' +
                        ", iUIDLength=" + iUIDLength +
                        ", bUID=" + HexString.bufferToHex(bUID) +
                        ", bATQ=" + HexString.bufferToHex(bATQ) +
                        ", iRatsResponseLength=" + iRatsResponseLength +
                        ", bRatsResponse=" + HexString.bufferToHex(bRatsResponse) +
                        '}';
            } catch (Exception e) {
                return "Card{" +
                        "sType='" + sType + '\'' +
                        ", bATQ=" + "<Not_Populated>" +
                        ", iUIDLength=" + iUIDLength +
                        ", bUID=" + "<Not_Populated>" +
                        ", sSAKResponse='" + sSAKResponse + '\'' +
                        ", iRatsResponseLength=" + iRatsResponseLength +
                        ", bRatsResponse=" + "<Not_Populated>" +
                        '}';
            }
        }

        public String getType() {
            return sType;
        }

        /**
         * These getters return the stored arrays themselves, so changing a returned array also
         * changes this Card.
         */
        public byte[] getATQ() {
            return bATQ;
        }

        public int getUIDLength() {
            return iUIDLength;
        }

        public byte[] getbUID() {
            return bUID;
        }

        public String getSAKResponse() {
            return sSAKResponse;
        }

        public int getRatsResponseLength() {
            return iRatsResponseLength;
        }

        public byte[] getRatsResponse() {
            return bRatsResponse;
        }


    }

    /**
     * Result of getCardInfo, made of a status, the reported number of cards and the Card array;
     * the fields are public and can be changed by any holder.
     */
    public static class Info {

        public String sResult = FAILURE;
        public int iCardsDetected = 0;
        public CLSCR.Card card[] = null;

        public Info(String sResult, int iCardsDetected, Card[] card) {
            this.sResult = sResult;
            this.iCardsDetected = iCardsDetected;
            this.card = card;
        }

        /**
         * Prints only the length of the card array, or 0 when it is null, rather than each Card.
         */
        @Override
        public String toString() {
            return "Info{" +
                    "sResult='" + sResult + '\'' +
                    ", iCardsDetected=" + iCardsDetected +
                    ", card=" + (card == null ? 0 : card.length) +
                    '}';
        }

        public String getsResult() {
            return sResult;
        }

        public int getiCardsDetected() {
            return iCardsDetected;
        }

        public Card[] getCard() {
            return card;
        }
    }

    /**
     * Queries the cards the reader has detected; the request has no parameters and the whole reply
     * is handed to parseXmlResponseClscr.
     */
    public Info getCardInfo() {
        String sResult = FAILURE;
        int iCardsDetected = 0;
        CLSCR.Card[] cardArr = {};
        if (help) Printer.Log.e(TAG,"getCardInfo");
        String sSendStr = ProtocolUtility.sCreateXml("GetCardInfo", new String[]{}, new String[]{});
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode", "NoofCards", "Card1Type", "Card1ATQ", "Card1UIDLength", "Card1UID",
                "Card1SAKResponse", "Card1RatsResponseLength", "Card1RatsResponse",
                "Card2Type", "Card2ATQ", "Card2UIDLength", "Card2UID",
                "Card2SAKResponse", "Card2RatsResponseLength", "Card2RatsResponse"};
        // The tag list covers two cards, Card1 and Card2, each with type, ATQ, UID length, UID,
        // SAK response, RATS response length and RATS response. With ResponseCode and NoofCards
        // that makes 16 tags, which parseXmlResponseClscr turns into an Info.
        Info oResponse = ProtocolUtility.parseXmlResponseClscr(sResp, "GetCardInfo", tagsArr);
        // A null parse becomes an Info with FAILURE, zero cards and a null card array, so callers
        // must check sResult, or check getCard for null, before reading cards.
        if (oResponse == null) return new Info(FAILURE, 0, null);
        return oResponse;
    }

    /**
     * Selects a card by number, sent as its decimal text in the CardNum parameter, so 2 goes out
     * as "2"; the reply is normalized like the other status commands.
     */
    public String sSelectCard(int iCardNumber){
        String sResult = FAILURE;
        String []sParamNamArr = {"CardNum"};
        String []sParamValArr = {""+iCardNumber};
        if (help) Printer.Log.e(TAG,"sSelectCard");
        String sSendStr = ProtocolUtility.sCreateXml("CLSCRSelectCard", sParamNamArr, sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode"};
        String sRes = ProtocolUtility.parseXmlResponse(sResp, "CLSCRSelectCard", tagsArr);
        if (sRes == null) return FAILURE;
        sResult = iVeryfyErrorCode(sRes);
        return sResult;
    }

    /**
     * Mirrors sSelectCard, with the CLSCRDeselectCard command and the same CardNum parameter.
     */
    public String sDeselectCard(int iCardNumber){
        String sResult = FAILURE;
        String []sParamNamArr = {"CardNum"};
        String []sParamValArr = {""+iCardNumber};
        if (help) Printer.Log.e(TAG,"sSelectCard");
        String sSendStr = ProtocolUtility.sCreateXml("CLSCRDeselectCard", sParamNamArr, sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode"};
        String sRes = ProtocolUtility.parseXmlResponse(sResp, "CLSCRDeselectCard", tagsArr);
        if (sRes == null) return FAILURE;
        sResult = iVeryfyErrorCode(sRes);
        return sResult;
    }

    /**
     * Card protocol passed to bSendReceiveApdu; getValue supplies the string sent in the CardType
     * parameter.
     */
    public enum Protocol {
        ISO1443_PART_3_TYPE_A("ISO1443_PART3_TYPE_A"),
        ISO1443_PART_4_TYPE_A("ISO1443_PART4_TYPE_A");

        /**
         * Keyed by each constant's ordinal, the number valueOf(int) takes.
         */
        private static Map languagemap = new HashMap<>();

        static {
            // Filled once when the enum class loads, so valueOf(int) can answer from the map
            // without scanning values().
            for (Protocol apiLanguage : values()) {
                languagemap.put(apiLanguage.ordinal(), apiLanguage);
            }
        }

        private String value;

        Protocol(String value) {
            this.value = value;
        }

        /**
         * Looks up a constant by ordinal: 0 gives ISO1443_PART_3_TYPE_A, 1 gives
         * ISO1443_PART_4_TYPE_A, and any other number, such as 2 or -1, gives null. This overload
         * takes an int and sits beside the generated valueOf(String).
         */
        public static Protocol valueOf(int i) {
            return (Protocol) languagemap.get(i);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Sends one command APDU and returns the card's response bytes, or null on any failure. The
     * call's status goes into returnCode, so read it with sGetReturnCode before calling this
     * method again.
     */
    public byte[] bSendReceiveApdu(Protocol oProtocolType,byte[] bApdu){
        if (help) Printer.Log.e(TAG, "bSendReceiveApdu bApdu");
        byte[] bRespApdu = {};
        String sResult = FAILURE;
        Base64 oBase64 = new Base64();
        // The APDU travels Base64 encoded in the APDU parameter, next to the protocol's wire name
        // in CardType; for example, the bytes 00 A4 04 00 encode as "AKQEAA==".
        String sApduBase64Encoded = new String(oBase64.encode(bApdu));
        String []sParamNamArr = {"APDU","CardType"};
        String []sParamValArr = {sApduBase64Encoded,oProtocolType.getValue()};
        String sSendStr = ProtocolUtility.sCreateXml("CLSCRSendReceiveAPDU", sParamNamArr, sParamValArr);
        if (help) Printer.Log.e(TAG, "XML Result : " + "\n" + sSendStr);
        String sResp = WriteRead.sXmlExchange(sSendStr, outSt, inSt);
        if (help) Printer.Log.e(TAG, "XML Received : " + "\n" + sResp);

        // PARSE RESULT
        String[] tagsArr = {"ResponseCode","CLSCRAPDUResp"};
        String sRes = ProtocolUtility.parseXmlResponse2(sResp, "CLSCRSendReceiveAPDU", tagsArr);
        // A null parse leaves no code to report, so returnCode is set to FAILURE and null is
        // returned.
        if (sRes == null){returnCode = FAILURE;return null;}
        // The parsed result is cut at each occurrence of the text "split"; index 0 is read as the
        // response code, and index 1 is read as the Base64 response APDU only when that code is
        // SUCCESS.
        String[] sResArr = sRes.split("split");
        for(int i=0;i<sResArr.length;i++)
            Printer.Log.e(TAG, "sResArr["+i+"] : "+sResArr[i]);

        // VERIFY RETURN CODE
        returnCode = iVeryfyErrorCode(sResArr[0]);

        // BUILD AND RETURN ARRAY
        if(sResArr[0].equals(SUCCESS)) {
            // android.util.Base64.DEFAULT accepts the standard Base64 alphabet used on the request
            // side.
            bRespApdu = android.util.Base64.decode(sResArr[1],android.util.Base64.DEFAULT);
       // Reached only when index 0 is exactly SUCCESS; for any other code the method returns null
       // and the normalized code stays in returnCode.
       Printer.Log.e(TAG, "bRespApdu : " + HexString.bufferToHex(bRespApdu));
            return bRespApdu;
        }
        else return null;
    }

    /**
     * Returns the status left by the most recent bSendReceiveApdu call, or FAILURE before any
     * call; the other commands do not change it.
     */
    public String sGetReturnCode(){
        return returnCode;
    }
}
