/*
 * Sends smart-card reader commands as XML over a stored pair of file streams and turns the replies
 * into byte arrays or status strings. Each public command builds an XML block with
 * ProtocolUtility.sCreateXml, exchanges it through WriteRead.sXmlExchange on outSt and inSt, and
 * parses named fields from the reply. Two-field replies come back joined by the literal "split".
 * The first part is a response code; the second is Base64 data, decoded only on SUCCESS. The
 * latest code is kept in sReturnCode, so a caller that gets null from a byte-array method can ask
 * sGetReturnCode why.
 */
package com.renratra.readwrite;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SmartCard {
	
	/**
	 * Read side of every exchange, paired with outSt; both are required non-null by each
	 * constructor.
	 */
	private FileInputStream inSt;
	private FileOutputStream outSt;
	
	private Setup gSetup;
	private static final String TAG = "Prowess_0.05 Smartcard";
	/**
	 * Copied once from Setup.help when the class loads, so later changes to Setup.help do not
	 * reach it; it gates only the verbose logs, and some logs below print whatever its value.
	 */
	private static volatile boolean help = Setup.help;
	/**
	 * Holds FAILURE until a command records a reply code.
	 */
	private String sReturnCode = "FAILURE";
	
	/**
	 * Takes both streams from the Setup fields and throws before storing gSetup if either is null,
	 * so no instance keeps a Setup without streams.
	 */
	public SmartCard(Setup gSetup) throws Exception {
		this.inSt = gSetup.glbFist;
		this.outSt = gSetup.glbFoust;
		if (outSt == null || inSt == null) {
			throw new Exception("Null Parameters");
		}		
		this.gSetup = gSetup;		
	}
	
	/**
	 * gSetup stays null here, so InitializeSCrdStreams must not be called on an instance built
	 * this way.
	 */
	private SmartCard(FileOutputStream outSt, FileInputStream inSt) throws Exception {
		if (outSt == null || inSt == null) {
			throw new Exception("Null Parameters");
		}
		this.inSt = inSt;
		this.outSt = outSt;
	}
	
	/**
	 * Maps a reader code to the matching constant; since each constant equals its own name, a
	 * known code comes back unchanged, e.g. "CARD_MUTE" gives CARD_MUTE, while "BUSY" gives
	 * FAILURE. A null argument throws NullPointerException from equals, which is why callers check
	 * for null first.
	 */
	private static String iVeryfyErrorCode(String sRes) {
		
		if ( sRes.equals(SUCCESS) ) return SUCCESS;
		if ( sRes.equals(SMARTCARD_POWERED_UP)) return SMARTCARD_POWERED_UP;
		if ( sRes.equals(SMARTCARD_NOT_POWERED)) return SMARTCARD_NOT_POWERED;
		if ( sRes.equals(SMARTCARD_ABSENT)) return SMARTCARD_ABSENT;
		if ( sRes.equals(TOO_SHORT_DATA_BUFFER)) return TOO_SHORT_DATA_BUFFER;
		if ( sRes.equals(WRONG_APDU)) return WRONG_APDU;
		if ( sRes.equals(TOO_SHORT_APDU)) return TOO_SHORT_APDU;
		if ( sRes.equals(BAD_NAD)) return BAD_NAD;
		if ( sRes.equals(RESYNCHRONIZED)) return RESYNCHRONIZED;
		if ( sRes.equals(CHAIN_ABORTED)) return CHAIN_ABORTED;
		if ( sRes.equals(OVERFLOW_FROM_CARD)) return OVERFLOW_FROM_CARD;
		if ( sRes.equals(NEITHER_T0_NOR_T1)) return NEITHER_T0_NOR_T1;
		if ( sRes.equals(TB3_ABSENT)) return TB3_ABSENT;
		if ( sRes.equals(EARLY_ANS_DURING_ACTIVATION)) return EARLY_ANS_DURING_ACTIVATION;
		if ( sRes.equals(CARD_DEACTIVATED)) return CARD_DEACTIVATED;
		if ( sRes.equals(UNKNOWN_COMMAND)) return UNKNOWN_COMMAND;
		if ( sRes.equals(TOO_MUCH_PARITY_ERR_TR)) return TOO_MUCH_PARITY_ERR_TR;
		if ( sRes.equals(TOO_MUCH_PARITY_ERR_RE)) return TOO_MUCH_PARITY_ERR_RE;
		if ( sRes.equals(BAD_FIDI)) return BAD_FIDI;
		if ( sRes.equals(ATR_DURATION_MORE)) return ATR_DURATION_MORE;
		if ( sRes.equals(CWI_NOT_SUPPORTED)) return CWI_NOT_SUPPORTED;
		if ( sRes.equals(BWI_NOT_SUPPORTED)) return BWI_NOT_SUPPORTED;
		if ( sRes.equals(WI_NOT_SUPPORTED)) return WI_NOT_SUPPORTED;
		if ( sRes.equals(TC3_NOT_SUPPORTED)) return TC3_NOT_SUPPORTED;
		if ( sRes.equals(PARITY_ERR_ATR)) return PARITY_ERR_ATR;
		if ( sRes.equals(MODE_TA2_WITH_b5_1)) return MODE_TA2_WITH_b5_1;
		if ( sRes.equals(TB1_ABSENT)) return TB1_ABSENT;
		if ( sRes.equals(DIFF_TB1)) return DIFF_TB1;
		if ( sRes.equals(INVALID_IFSC)) return INVALID_IFSC;
		if ( sRes.equals(WRONG_TDI)) return WRONG_TDI;
		if ( sRes.equals(TB2_PRESENT)) return TB2_PRESENT;
		if ( sRes.equals(TC1_NOT_COMPATIBLE_WITH_CWT)) return TC1_NOT_COMPATIBLE_WITH_CWT;
		if ( sRes.equals(PROCEDURE_BYTE_ERR)) return PROCEDURE_BYTE_ERR;
		if ( sRes.equals(SMARTCARD_ABSENT)) return SMARTCARD_ABSENT;
		if ( sRes.equals(ATR_NOT_SUPPORTED)) return ATR_NOT_SUPPORTED;
		if ( sRes.equals(SUPPLY_VOLTAGE_DROPOFF)) return SUPPLY_VOLTAGE_DROPOFF;
		if ( sRes.equals(TEMP_ALARM)) return TEMP_ALARM;
		if ( sRes.equals(ERR_BAD_ARGUMENT)) return ERR_BAD_ARGUMENT;
		if ( sRes.equals(ERR_EDC_ERROR)) return ERR_EDC_ERROR;
		if ( sRes.equals(CARD_MUTE)) return CARD_MUTE;
				
		// Any string matched by none of the checks above collapses to FAILURE.
		return FAILURE;
	}
	
	/**
	 * Reloads both streams through Setup's getters, casting them, so a getter returning another
	 * stream type throws ClassCastException; it then clears Setup's changed flag for the
	 * smart-card streams.
	 */
	private void InitializeSCrdStreams() {
		this.inSt = (FileInputStream) gSetup.getInpStGlb();
		this.outSt = (FileOutputStream) gSetup.getOutstGlb();	
		gSetup.setIOstSmtCrdChanged(false);
		if (help) Printer.Log.d(TAG, "IO streams SmartCard re initialized");
	}
	
	/**
	 * Sends SCRPowerUp with the PowerUp field set to the mode's string and returns the decoded ATR
	 * on SUCCESS, otherwise null; a null ePowerMode throws at getValue.
	 */
	public byte[] bPowerUp(PowerMode ePowerMode) {			
		if (help) Printer.Log.e(TAG, "bPowerUp ePowerMode");
		String sCmdBlk = ProtocolUtility.sCreateXml("SCRPowerUp", new String[]{"PowerUp"}, new String[]{ePowerMode.getValue()});
		if (help) Printer.Log.e(TAG, "XML Result : \n" + sCmdBlk);
		String sRecievedXml = WriteRead.sXmlExchange(sCmdBlk, this.outSt, this.inSt);
		if (help) Printer.Log.e(TAG, "XML Received : \n" + sRecievedXml);
		// Asks for two fields, which come back in one string joined by "split", as the split below
		// expects.
		String sResponse = ProtocolUtility.parseXmlResponse2(sRecievedXml, "SCRPowerUp", new String[]{"ResponseCode","AtrBuffer"});
		if (sResponse==null) {
			sReturnCode = FAILURE;
			return null;
		}
		// For example "SUCCESSsplitABCD" splits into {"SUCCESS", "ABCD"}; on SUCCESS the second
		// element must exist or indexing it throws.
		String sResArr[] = sResponse.split("split");
		int iLen = sResArr.length;
		for(int i=0;i<iLen;i++) {Printer.Log.e(TAG, "sResArr["+i+"] : "+sResArr[i]);}		
		// The code is recorded before the success check, so a refusal such as SMARTCARD_ABSENT
		// stays readable through sGetReturnCode even though null is returned.
		sReturnCode = iVeryfyErrorCode(sResArr[0]);
		if (sResArr[0].equals("SUCCESS")) {
			// Decoded with Android's Base64 using DEFAULT flags.
			byte bATR[] = Base64.decode( sResArr[1], Base64.DEFAULT);
			Printer.Log.e(TAG, "bATR : " + HexString.bufferToHex(bATR));
			return bATR;
		}
		return null;
	}

	/**
	 * Returns the code left by the latest command, or FAILURE if none has set it yet.
	 */
	public String sGetReturnCode() {		
		return sReturnCode;
	}

	/**
	 * Returns the mapped response code; when parsing yields null it returns FAILURE but leaves
	 * sReturnCode as the previous command set it.
	 */
	public String sPowerDown() {		
		if (help) Printer.Log.e(TAG, "sPowerDown");
		String sCmdBlk = ProtocolUtility.sCreateXml("SCRPowerDown", new String[]{}, new String[]{});
		if (help) Printer.Log.e(TAG, "XML Result : \n" + sCmdBlk);
		String sRecievedXml = WriteRead.sXmlExchange(sCmdBlk, this.outSt, this.inSt);
		if (help) Printer.Log.e(TAG, "XML Received : \n" + sRecievedXml);
		String sResponse = ProtocolUtility.parseXmlResponse(sRecievedXml, "SCRPowerDown", new String[]{"ResponseCode"});		
		if (sResponse==null) return FAILURE;
		sReturnCode = iVeryfyErrorCode(sResponse);
		return sReturnCode;
	}

	/**
	 * The parsed status is stored as received, not passed through iVeryfyErrorCode, so any string
	 * from the reader reaches the caller unchanged.
	 */
	public String sGetCardStatus() {		
		if (help) Printer.Log.e(TAG, "sGetCardStatus");
		String sCmdBlk = ProtocolUtility.sCreateXml("SCRGetCardStatus", new String[]{}, new String[]{});
		if (help) Printer.Log.e(TAG, "XML Result : \n" + sCmdBlk);
		String sRecievedXml = WriteRead.sXmlExchange(sCmdBlk, this.outSt, this.inSt);
		if (help) Printer.Log.e(TAG, "XML Received : \n" + sRecievedXml);
		String sResponse = ProtocolUtility.parseXmlResponse(sRecievedXml, "SCRGetCardStatus", new String[]{"ResponseCode"});		
		if (sResponse==null){
			sReturnCode = FAILURE;
			return FAILURE;
		}
		sReturnCode = sResponse;
		return sReturnCode;
	}

	/**
	 * Encodes the APDU with commons-codec Base64 for the XML field, and decodes the reply with
	 * Android's Base64; returns the response bytes on SUCCESS, otherwise null with the reason in
	 * sReturnCode.
	 */
	public byte[] bSendReceiveApdu(byte[] bApdu) {		
		if (help) Printer.Log.e(TAG, "bSendReceiveApdu bApdu");
		
		org.apache.commons.codec.binary.Base64 sB64 = new org.apache.commons.codec.binary.Base64();
		// The encoder outputs Base64 bytes, which are ASCII, so building the String with the
		// platform charset keeps them as they are.
		String sApdu = new String ( sB64.encode(bApdu) );
		String sCmdBlk = ProtocolUtility.sCreateXml("SCRSendReceiveAPDU", new String[]{"APDU"}, new String[]{sApdu});
		if (help) Printer.Log.e(TAG, "XML Result : \n" + sCmdBlk);
		String sRecievedXml = WriteRead.sXmlExchange(sCmdBlk, this.outSt, this.inSt);
		if (help) Printer.Log.e(TAG, "XML Received : \n" + sRecievedXml);		
		String sResponse = ProtocolUtility.parseXmlResponse2(sRecievedXml, "SCRSendReceiveAPDU", new String[]{"ResponseCode","SCRAPDUResp"});		
		if (sResponse==null) {
			sReturnCode = FAILURE;
			return null;
		}
		// Same "split" joining as in bPowerUp: part 0 is the code, part 1 the Base64 response
		// APDU.
		String sResArr[] = sResponse.split("split");
		int iLen = sResArr.length;		
		for(int i=0;i<iLen;i++) {Printer.Log.e(TAG, "sResArr["+i+"] : "+sResArr[i]);}
		sReturnCode = iVeryfyErrorCode(sResArr[0]);		
		if (sResArr[0].equals("SUCCESS")) {
			byte bRespApdu[] = Base64.decode( sResArr[1], Base64.DEFAULT);
			Printer.Log.e(TAG, "bRespApdu : " + HexString.bufferToHex(bRespApdu));
			return bRespApdu;
		}
		return null;
	}

	/**
	 * Follows sPowerDown: on a null parse it returns FAILURE without touching sReturnCode.
	 */
	public String sReaderClose() {		
		if (help) Printer.Log.e(TAG, "sReaderClose");
		String sCmdBlk = ProtocolUtility.sCreateXml("SCReaderClose", new String[]{}, new String[]{});
		if (help) Printer.Log.e(TAG, "XML Result : \n" + sCmdBlk);
		String sRecievedXml = WriteRead.sXmlExchange(sCmdBlk, this.outSt, this.inSt);
		if (help) Printer.Log.e(TAG, "XML Received : \n" + sRecievedXml);	
		String sResponse = ProtocolUtility.parseXmlResponse(sRecievedXml, "SCReaderClose", new String[]{"ResponseCode"});
		if (sResponse==null) return FAILURE;
		sReturnCode = iVeryfyErrorCode(sResponse);
		return sReturnCode;
	}
	
	/**
	 * Each mode's value is the same text as its constant name and is what bPowerUp sends in the
	 * PowerUp field.
	 */
	public enum PowerMode {
		POWER_1_8V ("POWER_1_8V"),
		POWER_3V ("POWER_3V"),
		POWER_5V ("POWER_5V"),
		POWER_ISO ("POWER_ISO"),
		POWER_ALL ("POWER_ALL");
		
		private String value;
		/**
		 * Keyed by ordinal, the number valueOf(int) takes.
		 */
		private static Map languagemap = new HashMap();
		PowerMode(String value) { this.value = value;}
		static {
	        // Fills the map with ordinal keys (autoboxed to Integer), so valueOf(2) finds POWER_5V
	        // while an ordinal with no entry, such as 7, yields null.
	        PowerMode[] languageCodes = values();
	        for (PowerMode languageCode : languageCodes) {
	            languagemap.put(languageCode.ordinal(), languageCode);
	        }
	    }
		
	    /**
	     * Overloads the enum's built-in valueOf(String); this one looks up by declaration
	     * position, not by name.
	     */
	    public static PowerMode valueOf(int languageCode) {
	        return (PowerMode) languagemap.get(languageCode);
	    }
	   
	    public String getValue() {
	        return value;
	    }
	}
			
	/**
	 * Each code's text equals its constant name, which lets iVeryfyErrorCode return the same
	 * string it matched.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String SMARTCARD_POWERED_UP = "SMARTCARD_POWERED_UP";
	public static final String SMARTCARD_NOT_POWERED = "SMARTCARD_NOT_POWERED";
	public static final String SMARTCARD_ABSENT = "SMARTCARD_ABSENT";
	public static final String TOO_SHORT_DATA_BUFFER = "TOO_SHORT_DATA_BUFFER";
	public static final String WRONG_APDU = "WRONG_APDU";
	public static final String TOO_SHORT_APDU = "TOO_SHORT_APDU";
	public static final String BAD_NAD = "BAD_NAD";
	public static final String RESYNCHRONIZED = "RESYNCHRONIZED";
	public static final String CHAIN_ABORTED = "CHAIN_ABORTED";
	public static final String OVERFLOW_FROM_CARD = "OVERFLOW_FROM_CARD";
	public static final String NEITHER_T0_NOR_T1 = "NEITHER_T0_NOR_T1";
	public static final String TB3_ABSENT = "TB3_ABSENT";
	public static final String EARLY_ANS_DURING_ACTIVATION = "EARLY_ANS_DURING_ACTIVATION";
	public static final String CARD_DEACTIVATED = "CARD_DEACTIVATED";
	public static final String UNKNOWN_COMMAND = "UNKNOWN_COMMAND";
	public static final String TOO_MUCH_PARITY_ERR_TR = "TOO_MUCH_PARITY_ERR_TR";
	public static final String TOO_MUCH_PARITY_ERR_RE = "TOO_MUCH_PARITY_ERR_RE";
	public static final String BAD_FIDI = "BAD_FIDI";
	public static final String ATR_DURATION_MORE = "ATR_DURATION_MORE";
	public static final String CWI_NOT_SUPPORTED = "CWI_NOT_SUPPORTED";
	public static final String BWI_NOT_SUPPORTED = "BWI_NOT_SUPPORTED";
	public static final String WI_NOT_SUPPORTED = "WI_NOT_SUPPORTED";
	public static final String TC3_NOT_SUPPORTED = "TC3_NOT_SUPPORTED";
	public static final String PARITY_ERR_ATR = "PARITY_ERR_ATR";
	public static final String MODE_TA2_WITH_b5_1 = "MODE_TA2_WITH_b5_1";
	public static final String TB1_ABSENT = "TB1_ABSENT";
	public static final String DIFF_TB1 = "DIFF_TB1";
	public static final String INVALID_IFSC = "INVALID_IFSC";
	public static final String WRONG_TDI = "WRONG_TDI";
	public static final String TB2_PRESENT = "TB2_PRESENT";
	public static final String TC1_NOT_COMPATIBLE_WITH_CWT = "TC1_NOT_COMPATIBLE_WITH_CWT";
	public static final String PROCEDURE_BYTE_ERR = "PROCEDURE_BYTE_ERR";
	public static final String ATR_NOT_SUPPORTED = "ATR_NOT_SUPPORTED";
	public static final String SUPPLY_VOLTAGE_DROPOFF = "SUPPLY_VOLTAGE_DROPOFF";
	public static final String TEMP_ALARM = "TEMP_ALARM";
	public static final String ERR_BAD_ARGUMENT = "ERR_BAD_ARGUMENT";
	public static final String ERR_EDC_ERROR = "ERR_EDC_ERROR";
	/**
	 * Also returned when a reply cannot be parsed at all, not only for unknown codes.
	 */
	public static final String FAILURE = "FAILURE";
	public static final String CARD_MUTE = "CARD_MUTE";

}
