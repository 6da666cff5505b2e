package com.renratra.readwrite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * <body bgcolor="#ffffff"> 
 * <p><tt>This class is used for performing LCD display : </tt></p>
 * <dir><tt> 1. Initialize LCD</tt></dir>
 * <dir><tt> 2. Display string on LCD in single line</tt></dir>
 * <dir><tt> 3. Display string on LCD in two lines</tt></dir>
 * <dir><tt> 4. Close LCD</tt></dir>
 *
 * </body>  
 */

public class LcdDisplay {

    /** <tt><b>FAILURE</b> : Device method failed</tt> */
    public final static String FAILURE = "FAILURE" ;
    /** <tt><b>SUCCESS</b> : Device method successfully exicuted</tt> */
    public final static String SUCCESS = "SUCCESS";
    /** <tt><b>NO_RF_TAG</b> : No RF tag detected on the device</tt> */
    public final static String NO_RF_TAG = "NO_RF_TAG";
    /** <tt><b>INSUFFICIENT_BUFFER</b> : Insufficent buffer provided in display function</tt> */
    public final static String INSUFFICIENT_BUFFER = "INSUFFICIENT_BUFFER";	
    /** <tt><b>INVALID_OPTIO</b> : Invalid display option provided in display function</tt> */
    public final static String INVALID_OPTIO = "INVALID_OPTION";

    /**
     * Character height sent in the Height field of a single-line request, as the text "0" for
     * Normal or "1" for Double.
     */
    public enum Height {
	Normal("0"),
	Double("1") ;

	/**
	 * Filled once by the static block below. Java runs that block only after both constants exist,
	 * so the loop sees every value.
	 */
	private static Map languagemap = new HashMap();

        private String value;

        Height(String val) { value = val; }

	static {
    		for(Height  lang : Height.values()){
        		languagemap.put(lang.value,lang);
    		}
	}

        // The map is keyed by the string value, so look up the number as text.
        public static Height valueOf(int value) {
              // Unlike the built-in valueOf(String), which matches constant names, this matches
              // the numeric value: valueOf(1) gives Double, and any number other than 0 or 1 gives
              // null.
              return (Height) languagemap.get(String.valueOf(value));
        }

          public String getValue() { return value; }
}

    /**
     * The display methods return their codes directly and do not store them here.
     */
    private String returnCode = FAILURE;
    
    private Setup gSetup;
    private FileOutputStream outSt = null;
    private FileInputStream inSt = null;

    private final static String TAG = "Prowess_0.05 LcDisplay";
    /**
     * Copied once from Setup.help when the class loads; later changes there are not seen.
     */
    private volatile static boolean help = Setup.help;

    /**
    * <tt>Constructor</tt>
    *
    * @param setup <tt>Setup holding the input and output streams</tt>
    *
    * @exception Exception <tt>Prowess Exception</tt>
    */
    public LcdDisplay(Setup setup) throws Exception {
        // Streams are taken from Setup and never closed here. A Setup missing either stream is
        // rejected before any display call can use it.
        inSt = setup.glbFist;
        outSt = setup.glbFoust;
        if ( ( outSt == null ) || ( inSt == null ) ) throw new Exception("Null Parameters");
        gSetup = setup;
    }

    private LcdDisplay(FileOutputStream out, FileInputStream in) throws Exception {
        if ( ( out == null ) || ( in == null ) ) throw new Exception("Null Parameters");
        inSt = in;
        outSt = out;
    }

    /**
     * Only the listed code texts map to their constants; any other text becomes FAILURE. It must
     * not be passed null, because equals on a null reference throws.
     */
    private static String iVeryfyErrorCode( String error) {
        if (error.equals("SUCCESS")) {
            return SUCCESS;
        }
        if (error.equals("NO_RF_TAG")) {
            return NO_RF_TAG;
        }
        if (error.equals(INVALID_OPTIO)) {
            return INVALID_OPTIO;
        }
        if (error.equals("INSUFFICIENT_BUFFER")) {
            return INSUFFICIENT_BUFFER;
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
    * <tt>Initialize LCD.</tt>
    *
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li>
    *   </tt>
    *               
    */

    public String sLcdInit() {
        if(help) Printer.Log.e(TAG, "iLcdInit");
        String request = ProtocolUtility.sCreateXml("DisplayInit", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "DisplayInit", temp);

        // A null parse result becomes FAILURE and never reaches the code mapper.
        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }


    /**
    * <tt>Close LCD.</tt>
    *
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li>
    *   </tt>
    *               
    */

    public String sLcdClose() {
        if(help) Printer.Log.e(TAG, "iLcdClose");
        String request = ProtocolUtility.sCreateXml("DisplayClose", new String[]{}, new String[]{});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "DisplayClose", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);

    }

    /**
    * <tt>Display a single line on LCD.</tt>
    *
    * @param height <tt>Normal for normal height, Double for double height</tt>
    * @param display <tt>String to be display</tt>
    * 
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li>
    *   </tt>
    *               
    */

    public String sDisplaySingleLine(Height height , String display) {

         if(help) Printer.Log.e(TAG, "iDisplaySingleLine");
                 // height must not be null, because getValue is called on it before anything is
                 // sent. The display text is sent as given, with no length check.
                 String request = ProtocolUtility.sCreateXml("DisplayLine1", new String[]{"Line1", "Height"}, new String[]{display, height.getValue()});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "DisplayLine1", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }

    /**
    * <tt>Display a two lines on LCD.</tt>
    *
    * @param display1 <tt>String to be display on line1</tt> 
    * @param display2 <tt>String to be display on line2</tt> 
    *                     
    * @return <tt>
    * <ul>
    *   <li>FAILURE is returned in case of fail</li>
    *   <li>SUCCESS is returned in case of success</li>
    *   </tt>
    *               
    */
    public String sDisplayTwoLines(String display1 , String display2) {

        if(help) Printer.Log.e(TAG, "iDisplayTwoLines");
                 // No height field is sent for two lines, and both strings go out unchanged.
                 String request = ProtocolUtility.sCreateXml("Display2Lines", new String[]{"Line1", "Line2"}, new String[]{display1, display2});
        if(help) Printer.Log.e(TAG, "XML Result : " + "\n" + request);

        String response = WriteRead.sXmlExchange(request, outSt, inSt);
        if(help) Printer.Log.e(TAG, "XML Received : " + "\n" + response);

        String[] temp;
        temp = new String[] { "ResponseCode"};
        String vals = ProtocolUtility.parseXmlResponse(response, "Display2Lines", temp);

        if (vals == null) return FAILURE;

        return iVeryfyErrorCode(vals);
    }



// -------------------------------------------------------------------------------------------------------

    /**
    * <tt>Use to get return code of recently performed function.</tt>
    *
    * @return <tt>Return value of recently performed function</tt>
    *                
    */
	
    public String sGetReturnCode() {
         return returnCode;
    }


}
