/*
 * Drives a secure access module slot through XML commands: power up at a chosen voltage, power
 * down, close the reader, query card status and exchange APDUs. Each command builds its request
 * with ProtocolUtility.sCreateXml and sends it over the streams taken from Setup.
 * WriteRead.sXmlExchange reads the reply, whose ResponseCode text is mapped onto one of the String
 * constants by iVeryfyErrorCode. Most parsed replies leave that code in sReturnCode, so callers
 * can read the status through sGetReturnCode after a byte-array method returns null. Binary
 * payloads travel as Base64: outgoing APDUs are encoded with Apache Commons Codec, and the ATR and
 * response APDUs are decoded with android.util.Base64.
 */
package com.renratra.readwrite;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SAM
{

	private FileInputStream inSt;
	private FileOutputStream outSt;
	/**
	 * Copied from Setup.help when the class loads; it gates most of the request and reply logging.
	 */
	private static volatile boolean help = Setup.help;
	
	String name;

	/**
	 * Text code of the last command whose reply was parsed; starts as "FAILURE".
	 */
	private String sReturnCode ="FAILURE";

	/**
	 * Each constant's value equals its own name, so a mapped code reads the same as the reply text
	 * it matched.
	 */
	public static final String SUCCESS="SUCCESS";
	public static final String SMARTCARD_POWERED_UP="SMARTCARD_POWERED_UP";
	public static final String SMARTCARD_NOT_POWERED="SMARTCARD_NOT_POWERED";
	public static final String SMARTCARD_ABSENT="SMARTCARD_ABSENT";
	public static final String TOO_SHORT_DATA_BUFFER ="TOO_SHORT_DATA_BUFFER";
	public static final String WRONG_APDU="WRONG_APDU";
	public static final String TOO_SHORT_APDU="TOO_SHORT_APDU";
	public static final String BAD_NAD="BAD_NAD";
	public static final String RESYNCHRONIZED="RESYNCHRONIZED";
	public static final String CHAIN_ABORTED="CHAIN_ABORTED";
	public static final String OVERFLOW_FROM_CARD="OVERFLOW_FROM_CARD";
	public static final String NEITHER_T0_NOR_T1="NEITHER_T0_NOR_T1";
	public static final String TB3_ABSENT="TB3_ABSENT";
	public static final String EARLY_ANS_DURING_ACTIVATION="EARLY_ANS_DURING_ACTIVATION";
	public static final String CARD_DEACTIVATED="CARD_DEACTIVATED";
	public static final String UNKNOWN_COMMAND="UNKNOWN_COMMAND";
	public static final String TOO_MUCH_PARITY_ERR_TR="TOO_MUCH_PARITY_ERR_TR";
	public static final String TOO_MUCH_PARITY_ERR_RE="TOO_MUCH_PARITY_ERR_RE";
	public static final String BAD_FIDI="BAD_FIDI";
	public static final String ATR_DURATION_MORE="ATR_DURATION_MORE";
	public static final String CWI_NOT_SUPPORTED="CWI_NOT_SUPPORTED";
	public static final String BWI_NOT_SUPPORTED="BWI_NOT_SUPPORTED";
	public static final String WI_NOT_SUPPORTED="WI_NOT_SUPPORTED";
	public static final String TC3_NOT_SUPPORTED="TC3_NOT_SUPPORTED";
	public static final String PARITY_ERR_ATR="PARITY_ERR_ATR";
	public static final String MODE_TA2_WITH_b5_1="MODE_TA2_WITH_b5_1";
	public static final String TB1_ABSENT="TB1_ABSENT";
	public static final String DIFF_TB1="DIFF_TB1";
	public static final String INVALID_IFSC="INVALID_IFSC";
	public static final String WRONG_TDI="WRONG_TDI";
	public static final String TB2_PRESENT="TB2_PRESENT";
	public static final String TC1_NOT_COMPATIBLE_WITH_CWT="TC1_NOT_COMPATIBLE_WITH_CWT";
	public static final String PROCEDURE_BYTE_ERR="PROCEDURE_BYTE_ERR";
	public static final String CARD_MUTE ="CARD_MUTE";
	public static final String ATR_NOT_SUPPORTED="ATR_NOT_SUPPORTED";
	public static final String SUPPLY_VOLTAGE_DROPOFF="SUPPLY_VOLTAGE_DROPOFF";
	public static final String TEMP_ALARM="TEMP_ALARM";
	public static final String ERR_BAD_ARGUMENT="ERR_BAD_ARGUMENT";
	public static final String ERR_EDC_ERROR="ERR_EDC_ERROR";
	public static final String FAILURE="FAILURE";
	
	private static final String 	TAG 				= "Prowess_0.05 Sam";
	private Setup gSetup;

	
 /**
  * Initializes the Secure Access Module Peripheral over the streams held by the given Setup
  * @param gSetup -- Setup object holding the global input and output streams
  * @throws Exception -- Comes when the Setup streams are null
  */
	public SAM(Setup gSetup) throws Exception 
	{
		// Streams are read from Setup and checked before gSetup is stored.
		inSt = gSetup.glbFist;
		outSt = gSetup.glbFoust;
	
		if(outSt == null || inSt == null)
		{
			throw new Exception ("Null Parameters");
		}
		this.gSetup = gSetup;
	}
	
	/**
	 * Sets only the streams and leaves gSetup null.
	 */
	private SAM(FileOutputStream out, FileInputStream in)throws Exception
	{
		if(out == null || in == null)
		{
			throw new Exception ("Null Parameters");
		}
		this.inSt = in;
		this.outSt = out;
	}
	
	/**
	 * Returns the constant whose text equals the reply code, tested in declaration order. For
	 * example, "CARD_MUTE" returns CARD_MUTE, while any unlisted text, such as a lowercase
	 * "success", returns FAILURE. A null argument throws NullPointerException at the first equals.
	 */
	private static String iVeryfyErrorCode(String sErrorResponse)
	{
		if(sErrorResponse.equals("SUCCESS"))
			return SUCCESS;
		
		if(sErrorResponse.equals("SMARTCARD_POWERED_UP"))
			return SMARTCARD_POWERED_UP;
		
	if(sErrorResponse.equals("SMARTCARD_NOT_POWERED"))
			return SMARTCARD_NOT_POWERED;
		
	if(sErrorResponse.equals("SMARTCARD_ABSENT"))
			return SMARTCARD_ABSENT;
		
	if(sErrorResponse.equals("TOO_SHORT_DATA_BUFFER"))
			return TOO_SHORT_DATA_BUFFER;
		
	if(sErrorResponse.equals("WRONG_APDU"))
			return WRONG_APDU;
		
	if(sErrorResponse.equals("TOO_SHORT_APDU"))
			return TOO_SHORT_APDU;
		
	if(sErrorResponse.equals("BAD_NAD"))
			return BAD_NAD;
		
	if(sErrorResponse.equals("RESYNCHRONIZED"))
			return RESYNCHRONIZED;
		
	if(sErrorResponse.equals("CHAIN_ABORTED"))
			return CHAIN_ABORTED;
		
	if(sErrorResponse.equals("OVERFLOW_FROM_CARD"))
			return OVERFLOW_FROM_CARD;
		
	if(sErrorResponse.equals("NEITHER_T0_NOR_T1"))
			return NEITHER_T0_NOR_T1;
		
	if(sErrorResponse.equals("TB3_ABSENT"))
			return TB3_ABSENT;
		
	if(sErrorResponse.equals("EARLY_ANS_DURING_ACTIVATION"))
			return EARLY_ANS_DURING_ACTIVATION;
		
	if(sErrorResponse.equals("CARD_DEACTIVATED"))
			return CARD_DEACTIVATED;
		
	if(sErrorResponse.equals("UNKNOWN_COMMAND"))
			return UNKNOWN_COMMAND;
		
	if(sErrorResponse.equals("TOO_MUCH_PARITY_ERR_TR"))
			return TOO_MUCH_PARITY_ERR_TR;
		
	if(sErrorResponse.equals("TOO_MUCH_PARITY_ERR_RE"))
			return TOO_MUCH_PARITY_ERR_RE;
		
	if(sErrorResponse.equals("BAD_FIDI"))
			return BAD_FIDI;
		
	if(sErrorResponse.equals("ATR_DURATION_MORE"))
			return ATR_DURATION_MORE;
		
	if(sErrorResponse.equals("CWI_NOT_SUPPORTED"))
			return CWI_NOT_SUPPORTED;
		
	if(sErrorResponse.equals("BWI_NOT_SUPPORTED"))
			return BWI_NOT_SUPPORTED;
		
	if(sErrorResponse.equals("WI_NOT_SUPPORTED"))
			return WI_NOT_SUPPORTED;
		
	if(sErrorResponse.equals("TC3_NOT_SUPPORTED"))
			return TC3_NOT_SUPPORTED;
		
	if(sErrorResponse.equals("PARITY_ERR_ATR"))
			return PARITY_ERR_ATR;
		
	if(sErrorResponse.equals("MODE_TA2_WITH_b5_1"))
			return MODE_TA2_WITH_b5_1;
		
	if(sErrorResponse.equals("TB1_ABSENT"))
			return TB1_ABSENT;
		
	if(sErrorResponse.equals("DIFF_TB1"))
			return DIFF_TB1;
		
	if(sErrorResponse.equals("INVALID_IFSC"))
			return INVALID_IFSC;
		
	if(sErrorResponse.equals("WRONG_TDI"))
			return WRONG_TDI;
		
	if(sErrorResponse.equals("TB2_PRESENT"))
			return TB2_PRESENT;
		
	if(sErrorResponse.equals("TC1_NOT_COMPATIBLE_WITH_CWT"))
			return TC1_NOT_COMPATIBLE_WITH_CWT;
		
	if(sErrorResponse.equals("PROCEDURE_BYTE_ERR"))
			return PROCEDURE_BYTE_ERR;
		
	if(sErrorResponse.equals("CARD_MUTE"))
			return CARD_MUTE;
		
	if(sErrorResponse.equals("ATR_NOT_SUPPORTED"))
			return ATR_NOT_SUPPORTED;
		
	if(sErrorResponse.equals("SUPPLY_VOLTAGE_DROPOFF"))
			return SUPPLY_VOLTAGE_DROPOFF;
		
	if(sErrorResponse.equals("TEMP_ALARM"))
			return TEMP_ALARM;
		
	if(sErrorResponse.equals("ERR_BAD_ARGUMENT"))
			return ERR_BAD_ARGUMENT;
		
	if(sErrorResponse.equals("ERR_EDC_ERROR"))
			return ERR_EDC_ERROR;
		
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
	 * Sends SAMPowerUp with the mode's string value and returns the decoded ATR bytes. It returns
	 * null when the reply cannot be parsed or the code is not SUCCESS. sReturnCode changes only
	 * when the reply parses, and a null ePowerMode throws at getValue.
	 */
	public byte[] bPowerUp(SamPowerMode ePowerMode)
	{
		if(help)
			Printer.Log.e(TAG,"bPowerUp ePowerMode");
		String[] sParamArr = { "PowerUp" };
		String[] sValArr = { ePowerMode.getValue() };
		String sInputXml = ProtocolUtility.sCreateXml("SAMPowerUp",sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);

		String sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);

		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		// Fields come back joined by the literal text "split": index 0 is ResponseCode and index 1
		// is the Base64 ATR.
		String ss = ProtocolUtility.parseXmlResponse2(sXmlResp, "SAMPowerUp", new String[] { "ResponseCode","AtrBuffer" });

		byte[] bATR=null;
		if (ss != null) 
		{
			String s[] = ss.split("split");

			// Logs each field whether or not help is set.
			for(int k=0; k<s.length;k++)
				Printer.Log.e(TAG,"sResArr["+k+"] : "+s[k]);

			sReturnCode = iVeryfyErrorCode(s[0]);

			// Compares the raw text rather than sReturnCode; the two agree because "SUCCESS" maps
			// to itself.
			if(s[0].equals("SUCCESS"))
			{
				// Base64.DEFAULT accepts line breaks in the text; malformed input throws
				// IllegalArgumentException, which is not caught here.
				bATR = Base64.decode(s[1], Base64.DEFAULT);
				Printer.Log.e(TAG,"bATR : "+HexString.bufferToHex(bATR));
			}
		}

		return bATR;
	}
	
	/**
	 * Sends SAMPowerDown with no parameters and returns the mapped code. A reply without a
	 * ResponseCode returns FAILURE but leaves sReturnCode holding the previous command's code.
	 */
	public String sPowerDown()
	{
		if(help)
			Printer.Log.e(TAG, "iPowerDown");

		String[] sParamArr = {};
		
		String[] sValArr = {  };
		
		String sInputXml = ProtocolUtility.sCreateXml("SAMPowerDown", sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		String sResCode = ProtocolUtility.parseXmlResponse(sXmlResp, "SAMPowerDown", new String[]{"ResponseCode"});
		if(sResCode == null)
		{
			return FAILURE;
		}

		sReturnCode = iVeryfyErrorCode(sResCode);
		return sReturnCode;
	}

	/**
	 * Same exchange as sPowerDown but using SAMReaderClose. A reply without a ResponseCode also
	 * returns FAILURE and leaves sReturnCode as it was.
	 */
	public String sReaderClose()
	{
		if(help)
			Printer.Log.e(TAG, "iReaderClose");

		String[] sParamArr = { };
		
		String[] sValArr = { };
		
		String sInputXml = ProtocolUtility.sCreateXml("SAMReaderClose", sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		String sResCode = ProtocolUtility.parseXmlResponse(sXmlResp, "SAMReaderClose", new String[]{"ResponseCode"});
		if(sResCode == null)
		{
			return FAILURE;
		}

		sReturnCode = iVeryfyErrorCode(sResCode);
		return sReturnCode;
	}

	/**
	 * Unlike sPowerDown and sReaderClose, an unparsable reply also stores FAILURE in sReturnCode,
	 * so sGetReturnCode matches the value returned here in both paths.
	 */
	public String sGetCardStatus()
	{
		if(help)
			Printer.Log.e(TAG, "iGetCardStatus");

		String[] sParamArr = {};
		
		String[] sValArr = {  };
		
		String sInputXml = ProtocolUtility.sCreateXml("SAMGetCardStatus", sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		String sResCode = ProtocolUtility.parseXmlResponse(sXmlResp, "SAMGetCardStatus", new String[]{"ResponseCode"});
		if(sResCode == null)
		{
			sReturnCode = FAILURE;
			return sReturnCode;
		}

		sReturnCode = iVeryfyErrorCode(sResCode);
		return sReturnCode;
	}

	/**
	 * Base64-encodes bApdu, sends it as the APDU parameter of SAMSendReceiveAPDU, and returns the
	 * decoded response APDU on SUCCESS. Any other code, or an unparsable reply, returns null. For
	 * example, a 5-byte command encodes to 8 Base64 characters.
	 */
	public byte[] bSendReceiveApdu(byte[] bApdu)
	{
		if(help)
			Printer.Log.e(TAG,"bSendReceiveApdu bApdu");

		String bApduString = "";
		org.apache.commons.codec.binary.Base64 base64= new org.apache.commons.codec.binary.Base64();

		// Base64 output is ASCII, so building the String with the default charset keeps the
		// characters intact on ASCII-compatible platforms.
		bApduString = new String(base64.encode(bApdu));

		String[] sParamArr = { "APDU" };
		
		String[] sValArr = { bApduString };
		
		String sInputXml = ProtocolUtility.sCreateXml("SAMSendReceiveAPDU", sParamArr, sValArr);
		if(help)
			Printer.Log.e(TAG, "XML Result : \n" + sInputXml);
		
		String sXmlResp = "";
		sXmlResp = WriteRead.sXmlExchange(sInputXml, outSt, inSt);
			
		if(help)
			Printer.Log.e(TAG, "XML Received : \n" + sXmlResp);

		String sHsmResp;
		// A null parse returns null without touching sReturnCode, so sGetReturnCode still shows
		// the previous command's code.
		if((sHsmResp = ProtocolUtility.parseXmlResponse2(sXmlResp, "SAMSendReceiveAPDU",new String[]{"ResponseCode", "SAMAPDUResp"})) == null)
		{
			return null;
		}
		
		{
			// Index 0 is ResponseCode and index 1 is the Base64 response APDU.
			String sResArr[] = sHsmResp.split("split");
			for(int k=0; k<sResArr.length;k++)
				Printer.Log.e(TAG,"sResArr["+k+"] : "+sResArr[k]);

			sReturnCode = iVeryfyErrorCode(sResArr[0]);
			if(sResArr[0].equals("SUCCESS"))
			{
				byte bRespApdu[] = Base64.decode(sResArr[1], Base64.DEFAULT);
				Printer.Log.e(TAG,"bRespApdu : "+HexString.bufferToHex(bRespApdu));
				return bRespApdu;
			}
		}
		return null;
	}
	
	/**
	 * Returns the code left by the last command that stored one; callers check it after a null
	 * from bPowerUp or bSendReceiveApdu.
	 */
	public String sGetReturnCode()
	{
		return sReturnCode;
	}
	/**
	 * Supply voltage choices for bPowerUp; each value string, equal to the constant's name, is
	 * sent as-is in the PowerUp parameter.
	 */
	public enum SamPowerMode
	{
		POWER_1_8V("POWER_1_8V"),
		POWER_3V("POWER_3V"),
		POWER_5V("POWER_5V"),
		POWER_ISO("POWER_ISO"),
		POWER_ALL("POWER_ALL");
		/**
		 * Keyed by each mode's ordinal, the number valueOf(int) takes, and filled once when the
		 * enum class loads.
		 */
		private static Map languagemap = new HashMap();
		private String value;
		/**
		 * Enum constants are created before this block runs, so values() is complete when the map
		 * is filled.
		 */
		static
		{
	        for(SamPowerMode s : SamPowerMode.values())
	        {
	            languagemap.put(s.ordinal(), s);
	        }
	    }
		SamPowerMode(String iV) {
			value = iV;
		}
		/**
		 * Looks up by ordinal, so 0 gives POWER_1_8V and 4 gives POWER_ALL, and any other number
		 * returns null. The int is boxed to an Integer, matching the keys that ordinal() produced.
		 * This overload sits beside the built-in valueOf(String).
		 */
		public static SamPowerMode valueOf(int bit) {
			return (SamPowerMode)languagemap.get(bit);
		}
		public String getValue() {
			return this.value;
		}
	}
}
