package com.renratra.readwrite;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * <body bgcolor="#ffffff"> 
 * <p><tt>This class is used for performing EPPROM operations : </tt></p>
 * <dir><tt> 1. Initialize EPPROM</tt></dir>
 * <dir><tt> 2. Write Firmware version</tt></dir>
 * <dir><tt> 3. Read Firmware version</tt></dir>
 * <dir><tt> 4. Write Model number</tt></dir>
 * <dir><tt> 5. Read Model number</tt></dir>
 * <dir><tt> 6. Close EPPROM</tt></dir>
 *
 * </body>  
 */

public class EPPROM {

    /** <tt><b>FAILURE</b> : Device method failed</tt> */
    public final static String FAILURE = "FAILURE" ;

    /** <tt><b>SUCCESS</b> : Device method successfully exicuted</tt> */
    public final static String SUCCESS = "SUCCESS" ;

    /** <tt><b>PARAM_ERROR</b> : In case of wrong parameters in function arguments</tt> */
    public final static String PARAM_ERROR   = "PARAM_ERROR" ;

    // Use to store return code.
    private String returnCode = FAILURE ;

    private final static String TAG = "Prowess_0.05 Epprom";
    /**
     * Copied from Setup.help once, when this class loads, so later changes to Setup.help do not
     * reach this flag. When it is true, each request and response is logged.
     */
    private volatile static boolean help = Setup.help; // set true for logs to verify reqest and responce

    /**
     * Both streams come from the Setup passed in and are never closed here, so the caller decides
     * how long they live.
     */
    private FileOutputStream outSt = null;
    private FileInputStream inSt = null;
    private Setup gSetup;

    /**
    * <tt>Constructor</tt>
    *
    * @param setup <tt>Setup holding the input and output streams</tt>
    *
    * @exception Exception <tt>Prowess Exception</tt>
    */
    public EPPROM(Setup setup) throws Exception {
        // Both streams must be present before any exchange. A Setup without them is rejected here,
        // so the methods below do no null checks of their own.
        inSt = setup.glbFist;
        outSt = setup.glbFoust;
        if ( ( outSt == null ) || ( inSt == null ) ) throw new Exception("Null Parameters");
        gSetup = setup;
    }    

    private EPPROM(FileOutputStream out, FileInputStream in) throws Exception {
        if ( ( out == null ) || ( in == null ) ) throw new Exception("Null Parameters");
        inSt = in;
        outSt = out;
    }

    /**
     * Maps the device's response code text onto the shared constants; any other text becomes
     * FAILURE. Callers must screen out null first, because equals on a null reference throws.
     */
    private static String iVeryfyErrorCode( String error) {
        if (error.equals("SUCCESS")) {
            return SUCCESS;
        }
        if (error.equals("PARAM_ERROR")) {
            return PARAM_ERROR;
        }
        return FAILURE;
    }

    private void initializeSamStreams() {
        inSt = (FileInputStream) gSetup.getInpStGlb();
        outSt = (FileOutputStream) gSetup.getOutstGlb();
        gSetup.setIOstSamChanged(false);
        if(help) Printer.Log.d(TAG, "IO streams SmartCard re initialized");
    }

    /**
    * <tt>Initialize EPPROM.</tt>
    *
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */
    public String sEppromInit() {

        if(help) Printer.Log.e(TAG, "iEppromInit");
        // Every request follows the same round trip: build the XML command, exchange it over the
        // streams, then parse the named response element.
        String request = ProtocolUtility.sCreateXml("EepromInit", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "EepromInit", temp);

        // A null parse result is reported as FAILURE and is never handed to the code mapper.
        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }

    /**
    * <tt>Close EPPROM.</tt>
    *
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */
    public String sEppromClose() {

        if(help) Printer.Log.e(TAG, "iEppromClose");
        String request = ProtocolUtility.sCreateXml("EepromClose", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "EepromClose", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }

    /**
    * <tt>Write the firmware version of the device.</tt>
    *
    * @param fwVer <tt>The firmware version in bytes</tt>
    * 
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */

    private String sWriteFirmwareVersion(byte[] fwVer) {

        if(help) Printer.Log.e(TAG, "iWriteFirmwareVersion");
        String request = ProtocolUtility.sCreateXml("WriteFWVersion", new String[]{"FWVersion"}, new String[]{new String(fwVer)});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "WriteFWVersion", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }

    /**
    * <tt>Read device firmware version.</tt>
    *
    * @return <tt>String firmware version</tt>
    *                
    */
    public String sReadFirmwareVersion() {

        String val = null;
        if(help) Printer.Log.e(TAG, "sReadFirmwareVersion");
        String request = ProtocolUtility.sCreateXml("GetFWVer", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

	// Reset before the exchange so that sGetReturnCode reports FAILURE if the response cannot be
	// parsed.
	returnCode = FAILURE;

	String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "FWVersion"};
        val = ProtocolUtility.parseXmlResponse(response, "FWVer", temp);
	// Returns null, not FAILURE, when parsing fails, so callers must check for null.
	if (val == null) return val;

        // On success returnCode holds the version text itself rather than one of the code
        // constants.
        returnCode = val;
        return val;
    }


    /**
    * <tt>Write the serial number of the device.</tt>
    *
    * @param serialNo <tt>The serial number in bytes</tt>
    * 
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>PARAM_ERROR is returned in case of param error</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */


    public String iWriteSerialNumber(byte[] serialNo) {
	
	 if(help) Printer.Log.e(TAG, "iWriteSerialNumber");
		 // The serial number must be 1 to 20 bytes; outside that range PARAM_ERROR is returned
		 // before anything is sent, so a 21-byte array is rejected. The bytes become text with the
		 // platform default charset.
		 if ( ( serialNo == null ) || (serialNo.length <= 0 ) 
			 || (serialNo.length >  20 ) ) return PARAM_ERROR;

	  String request = ProtocolUtility.sCreateXml("WriteSerialNumber", new String[]{"SerialNumber"}, new String[]{new String(serialNo)});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "WriteSerialNumber", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);

    }


    /**
    * <tt>Read device serial number.</tt>
    *
    * @return <tt>String serial number</tt>
    *                
    */
	
    public String sReadSerialNumber() {

	String val = null;
        if(help) Printer.Log.e(TAG, "sReadSerialNumber");
        String request = ProtocolUtility.sCreateXml("ReadSerialNumber", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);


        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode" , "SerialNumber"};
        // Both requested fields come back in one string, joined by the literal text "split", which
        // is cut apart below. Element 0 is the response code and element 1 is the value.
        val = ProtocolUtility.parseXmlResponse2(response, "ReadSerialNumber", temp);
	// Null is returned as is, and returnCode keeps whatever the previous read set.
	if (val == null) return val;

	String[] sResArr = val.split("split");

        for(int i = 0; i < sResArr.length; i++)
        {
             // Logged on every call, whether or not help is set.
             Printer.Log.e(TAG, "sResArr[" + i + "] : " + sResArr[i]);
        }

        // returnCode is updated only here, from the response code, before the value is chosen.
        returnCode =EPPROM.iVeryfyErrorCode(sResArr[0]);
	// On SUCCESS the value is returned; otherwise the code text itself is returned, so callers
	// should check sGetReturnCode to tell the two apart.
	if(sResArr[0].equals("SUCCESS"))
	{
            	// trim drops leading and trailing whitespace and control characters, so " AB12 "
            	// becomes "AB12".
            	return new String(sResArr[1]).trim();
        }
        else
        {
            	return sResArr[0].trim();
        }

    }




    /**
    * <tt>Write the model number of the device.</tt>
    *
    * @param modelNo <tt>The model number in bytes</tt>
    * 
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>PARAM_ERROR is returned in case of param error</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */

    public String sWriteModelNumber(byte[] modelNo) {

         if(help) Printer.Log.e(TAG, "iWriteModelNumber");
                 // The model number must be 1 to 10 bytes; otherwise PARAM_ERROR is returned and
                 // nothing is exchanged.
                 if ( ( modelNo == null ) || (modelNo.length <= 0 )
                         || (modelNo.length >  10 ) ) return PARAM_ERROR;

          String request = ProtocolUtility.sCreateXml("WriteModelNumber", new String[]{"ModelNumber"}, new String[]{new String(modelNo)});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "WriteModelNumber", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);

    }



    /**
    * <tt>Read device model number.</tt>
    *
    * @return <tt>String model number</tt>
    *                
    */

    public String sReadModelNumber() {

        String val = null;

        if(help) Printer.Log.e(TAG, "sReadModelNumber");

        String request = ProtocolUtility.sCreateXml("ReadModelNumber", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);


        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode" , "ModelNumber"};
        val = ProtocolUtility.parseXmlResponse2(response, "ReadModelNumber", temp);
        if (val == null) return val;

        // Split the same way as the serial number read: element 0 is the code and element 1 is the
        // model number.
        String[] sResArr = val.split("split");

        for(int i = 0; i < sResArr.length; i++)
        {
             Printer.Log.e(TAG, "sResArr[" + i + "] : " + sResArr[i]);
        }

        returnCode =EPPROM.iVeryfyErrorCode(sResArr[0]);
        if(sResArr[0].equals("SUCCESS"))
        {
                return new String(sResArr[1]).trim();
        }
        else
        {
                return sResArr[0].trim();
        }

    }


    /**
    * <tt>Write the Hardware  version of the device.</tt>
    *
    * @param hwVersion <tt>The hardware version in bytes</tt>
    * 
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>PARAM_ERROR is returned in case of param error</li>
    *   <li>SUCCESS is returned in case of success</li></tt>
    * 
    *                
    */

    public String sWriteHardwareVersion(byte[] hwVersion) {

         if(help) Printer.Log.e(TAG, "iWriteHardwareVersion");
                 // The hardware version has the same 1 to 10 byte limit, so an empty or 11-byte
                 // array gives PARAM_ERROR.
                 if ( ( hwVersion == null ) || (hwVersion.length <= 0 )
                         || (hwVersion.length >  10 ) ) return PARAM_ERROR;

          String request = ProtocolUtility.sCreateXml("WriteHWVersion", new String[]{"HWVersion"}, new String[]{new String(hwVersion)});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "WriteHWVersion", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);

    }


    
    /**
    * <tt>Read device hardware version.</tt>
    *
    * @return <tt>String hardware version</tt>
    *                
    */

    public String sReadHardwareVersion() {

        String val = null;

        if(help) Printer.Log.e(TAG, "sReadHardwareVersion");

        String request = ProtocolUtility.sCreateXml("ReadHWVersion", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);


        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode" , "HWVersion"};
        val = ProtocolUtility.parseXmlResponse2(response, "ReadHWVersion", temp);
        if (val == null) return val;

        // Element 0 is the response code and element 1 is the hardware version, as in the other
        // reads.
        String[] sResArr = val.split("split");

        for(int i = 0; i < sResArr.length; i++)
        {
             Printer.Log.e(TAG, "sResArr[" + i + "] : " + sResArr[i]);
        }

        returnCode =EPPROM.iVeryfyErrorCode(sResArr[0]);
        if(sResArr[0].equals("SUCCESS"))
        {
                return new String(sResArr[1]).trim();
        }
        else
        {
                return sResArr[0].trim();
        }

    }

    /**
    * <tt>Use to get the return code which most recently performed.</tt>
    *
    * @return <tt>
    * Return the return code Member variable which most recently performed. </tt>
    * 
    *                
    */

    public String sGetReturnCode()
    {
        // Only the read methods update this value. Init, close and the write methods return their
        // codes directly and leave it unchanged.
        return returnCode;
    }

}
