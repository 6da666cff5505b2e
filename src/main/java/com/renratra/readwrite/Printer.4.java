package com.renratra.readwrite;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class Printer  { 

    /**
     * Read once when the class loads. A later change to Setup.help does not reach this copy.
     */
    private static volatile boolean help = Setup.help;

	/**
	 * Static and shared by every Printer instance. Entries hold only a feature name and attribute
	 * arrays, and the XML is built from them later by sCreateXmlPrinter.
	 */
	static Vector<PrintBuffer> vPrintBuffer;
	private static Vector<TextFont> vTextFont;
    private static Vector<TextFontBuffer> vTextFontBuffer;
	
    private FileOutputStream outSt;
    private FileInputStream inSt;

	/**
	 * getValue gives the Font attribute text sent to the printer.
	 */
	public static enum Size           { Large("LARGE") , Medium("MEDIUM") , Small("SMALL");
        private String value;
        private Size(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
        public static Size valueOf(int value){
            return (Size) languagemap.get(value);
        }

        private static Map languagemap = new HashMap();

        static {
            Size[] langs = Size.values();
            for(Size lan : langs){
                languagemap.put(lan.value, lan);
            }
        }
    }
	/**
	 * getValue gives the Language attribute text sent to the printer.
	 */
	public static enum Language       { English_Normal("ENGLISH_NORMAL") , English_Bold("ENGLISH_BOLD") , Hindi("HINDI") , Telugu("TELUGU") , Tamil("TAMIL") , Malayalam("MALAYALAM") , Kannada("KANNADA") ;
        private String value;
        private Language(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
        public static Language valueOf(int value){
            return (Language) languagemap.get(value);
        }

        private static Map languagemap = new HashMap();

        static {
            Language[] langs = Language.values();
            for(Language lan : langs){
                languagemap.put(lan.value, lan);
            }
        }
	}
	/**
	 * The string value is what goes into the Alignment attribute, so Center is sent as
	 * CENTRE_ALIGN.
	 */
	public static enum Alignment      { Left("LEFT_ALIGN") , Center("CENTRE_ALIGN") , Right("RIGHT_ALIGN");
        private String value;
        private Alignment(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
        public static Alignment valueOf(int value){
            return (Alignment) alignmap.get(value);
        }

        private static Map alignmap = new HashMap();

        static {
            Alignment[] aligns = Alignment.values();
            for(Alignment align : aligns){
                alignmap.put(align.value, align);
            }
        }
	}
	private static enum eOperation{ AddBmp, PrintBmp, StoreBmp };

	// Thin wrapper around android.util.Log
	public static class Log {
		public static void e(String tag, String msg) {
			android.util.Log.e(tag, msg);
		}

		public static void v(String tag, String msg) {
			android.util.Log.v(tag, msg);
		}

		public static void d(String tag, String msg) {
			android.util.Log.d(tag, msg);
		}

		public static void i(String tag, String msg) {
			android.util.Log.i(tag, msg);
		}

		public static void w(String tag, String msg) {
			android.util.Log.w(tag, msg);
		}
	}

    static class PrintBuffer {
		public String feature;
		public String[] attributes;
		public String[] attrValue;
	}
	/**
	 * Inner class, so each entry is tied to the Printer that created it.
	 */
	private class TextFontBuffer {
		public Language lan;
		public Size size;
		public Alignment align;
		public String sTextData = "";
	}

	/**
	 * Queues the image at 3-inch width.
	 */
	public String sAddBmpImage(InputStream imageStream) {
		return sBmpPrint( imageStream, BitmapGenerator.ImageWidth.Inch_3, eOperation.AddBmp, -1);
	}

    /**
     * Same 3-inch width as sAddBmpImage, but goes through the grayscale path with the output
     * stream.
     */
    public String sAddGrayscaleImage(InputStream imageStream) {
        return iBmpPrint1(outSt, imageStream, true, BitmapGenerator.ImageWidth.Inch_3, eOperation.AddBmp, -1);
    }

	public String sAddResetCutterPosition() {
		try {
			if( help )Log.e("Prowess_0.05  Printer","sResetCutter");
			String[] attrName = {};
			String[] attrVal  = {};
			// This XML is only logged. The queued entry below is what gets sent.
			String sResult = ProtocolUtility.sCreateXml("CutterHomePos", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
			
			
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "CutterHomePos";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
		
			vPrintBuffer.add(tmpPrnBuf);
		} catch (Exception e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
			return "PARAM_ERROR";
		}
		
		return "SUCCESS";
	}

    /**
     * Unlike the other add methods, this logs even when help is off and reports FAILURE rather
     * than PARAM_ERROR.
     */
    public String sAddCutPaper() {

        try {
			Log.e("Prowess_0.05  Printer","sAddCutPaper");
            String[] attrName = {};
            String[] attrVal = {};
            String sResult = ProtocolUtility.sCreateXml("AutoCut", attrName, attrVal);
            Log.e("Prowess_0.05  Printer", "XML Result : \n" + sResult);


            PrintBuffer tmpPrnBuf = new PrintBuffer();
            tmpPrnBuf.feature = "AutoCut";
            tmpPrnBuf.attributes = attrName;
            tmpPrnBuf.attrValue = attrVal;

            vPrintBuffer.add(tmpPrnBuf);
        } catch (Exception e) {
			Log.e("Prowess_0.05  Printer","Exception ");
            e.printStackTrace();
            return "FAILURE";
        }

        return "SUCCESS";
    }

	public String sAddOpenDrawer() {
		String sErrorCode = "PARAM_ERROR";
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddOpenDrawer");
			String[] attrName = {};
			String[] attrVal  = {};
			String sResult = ProtocolUtility.sCreateXml("Draw", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
		
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "Draw";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
		
			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
		} catch (Exception e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
			return "PARAM_ERROR";
		}
		
		return sErrorCode;
	}

	public String sAddPaperFeed(int iLines )
	{
		String sErrorCode = "PARAM_ERROR";
		if( help )Log.e("Prowess_0.05  Printer","sAddPaperFeed iLines");
		
		// Zero or negative line counts are rejected before anything is queued.
		if(iLines <= 0 ) {
			if( help )Log.e("Prowess_0.05  Printer","Input Param Error : "+iLines);
			return sErrorCode;
		}
		
		String[] attrName = new String[]{"Lines"};
		// Sent as decimal text, so 3 lines becomes "3".
		String[] attrVal = new String[]{""+iLines};
		String sResult = ProtocolUtility.sCreateXml("PaperFeed", attrName, attrVal);
		
		if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
		
		PrintBuffer tmpPrnBuf = new PrintBuffer();
		tmpPrnBuf.feature = "PaperFeed";
		tmpPrnBuf.attributes = attrName;
		tmpPrnBuf.attrValue = attrVal;
		
		vPrintBuffer.add(tmpPrnBuf);
		sErrorCode = "SUCCESS";
		
		return sErrorCode;
	}

	/**
	 * A null barcode type throws inside the try and returns FAILURE, with nothing queued.
	 */
	public String sAddBarcode(Barcode ProwessBarcode, String sBarcodeString, int iWhiteSpace ) {
		
		String sErrorCode = "FAILURE";
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddBarcode");
			
			String[] attrName = new String[]{"Type","WhiteSpace","Data"};
			String[] attrVal = new String[]{""+ProwessBarcode.getValue(),""+iWhiteSpace,sBarcodeString};
			String sResult = ProtocolUtility.sCreateXml("Barcode", attrName, attrVal);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);

			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature     = "Barcode";
			tmpPrnBuf.attributes  = attrName;
			tmpPrnBuf.attrValue   = attrVal;

			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
			
		} catch (Exception er) {
			er.printStackTrace();
			sErrorCode = "FAILURE";
		}
		
		return sErrorCode;
	}

	public String sAddData(Language lang, Size size, Alignment align, String sTestStr ) {
		
		String sErrorCode = "PARAM_ERROR";
		
		try {
			if( help )Log.e("Prowess_0.05  Printer","sAddData");
			TextFontBuffer tmpTextFont = new TextFontBuffer();
			tmpTextFont.lan   	 = lang;
			tmpTextFont.size  	 = size;
			tmpTextFont.align 	 = align;
			// Round trip through UTF-8 leaves valid text unchanged. An unpaired surrogate comes
			// back as '?'.
			tmpTextFont.sTextData= new String(sTestStr.getBytes("UTF-8"), "UTF-8");
			
			// Queued before the attribute values are read. A null lang, size or align then throws
			// from getValue after this add, and only UnsupportedEncodingException is caught.
			vTextFontBuffer.add(tmpTextFont);
			
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
			if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);
			
			String[] attrName = {"Language","Font","Alignment","Data"};
			String[] attrVal  = {tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData};
			
			PrintBuffer tmpPrnBuf = new PrintBuffer();
			tmpPrnBuf.feature = "PrintData";
			tmpPrnBuf.attributes = attrName;
			tmpPrnBuf.attrValue = attrVal;
			vPrintBuffer.add(tmpPrnBuf);
			sErrorCode = "SUCCESS";
		} catch (UnsupportedEncodingException e) {
			if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
			e.printStackTrace();
		}
		
		return sErrorCode;
	}
	
	/**
	 * Writes to the root of external storage and replaces an existing file of that name. Errors
	 * are only logged.
	 */
	private static void sWriteToFile(String filename,byte[] data) {
        try{
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();

            File file = new File(extStorageDirectory + "/" + filename);

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(  data );
            fos.close();
        }
        catch(Exception e){
        	Log.e("Prowess_0.05  Printer","File write exception "+e);
            e.printStackTrace();
        }
    }

    public String sStartPrinting( ) {
        return sStartPrinting( 1);
    }
	
	/**
	 * Every pass rebuilds the XML from the whole shared queue and sends it again, so iCount 3
	 * sends the same job three times. The queue is not emptied here. An empty or null queue
	 * returns NO_DATA before iCount is checked, so it wins over PARAM_ERROR.
	 */
	public String sStartPrinting(int iCount )
	{
		if( Printer.help )Log.e("Prowess_0.05  Printer","sStartPrinting");

        if( Printer.vPrintBuffer == null || Printer.vPrintBuffer.isEmpty() )
        {
            return "NO_DATA";
        }
		
		if(iCount <=0 ) {
			return "PARAM_ERROR";
		}
	
		String ErrorString = "FAILURE";
		for(int i=0;i<iCount;i++) {
            for(int j = 0; j< Printer.vPrintBuffer.size(); j++ ) {
                // These per-entry logs are not gated by help and repeat on every pass.
                Log.d("Prowess_0.05  Printer",">>> ");
				PrintBuffer tmpPrnBuf = Printer.vPrintBuffer.get(j);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.feature\t\t\t\t: "+tmpPrnBuf.feature);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.attributes.length\t\t: "+tmpPrnBuf.attributes.length);
				Log.e("Prowess_0.05  Printer","tmpPrnBuf.attrValue.length\t\t: "+tmpPrnBuf.attrValue.length);
			}
			
			String sResult = ProtocolUtility.sCreateXmlPrinter( Printer.vPrintBuffer);
			if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
			
            
			String sRecived    = null;
			sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);
			
			if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);
			
			String value = ProtocolUtility.parseXmlResponse(sRecived, "PRINTER", new String[]{"ResponseCode"});

			//No Data From Printer
			if(value == null ) {
				return "FAILURE";
			}

			ErrorString = iVeryfyErrorCode(value);
			
			// Stops at the first reply that is not SUCCESS. Passes already sent have been printed,
			// so a failure on pass 2 of 3 leaves one copy out.
			if( !ErrorString.equals("SUCCESS") ) {
				return ErrorString;
			}
		}
		// Reached only when every pass returned SUCCESS, so this is the last pass's result.
		return ErrorString;
	}
	
	/**
	 * Each character of delimiters is a separator, and empty tokens are dropped. For example
	 * "a,,b" split on "," gives ["a","b"].
	 */
	private static String[] SplitUsingTokenizer(String subject, String delimiters) {
	    StringTokenizer strTkn = new StringTokenizer(subject, delimiters);
	    ArrayList<String> arrLis = new ArrayList<String>(subject.length());
	    while(strTkn.hasMoreTokens()) {
	        arrLis.add(strTkn.nextToken());
	    }
	    return arrLis.toArray(new String[0]);
	}

	public String sStartPrinting1( ) {
		if( help )Log.e("Prowess_0.05  Printer","sStartPrinting1");
		
		
        if( Printer.vTextFontBuffer == null || Printer.vTextFontBuffer.isEmpty() )
        {
            return "NO_DATA";
        }
		
		// Runs exactly once. Each text entry is sent as its own PrintData exchange, unlike
		// sStartPrinting, which sends the whole queue in one message.
		for(int i=0;i<1;i++) {
            for(int j = 0; j< Printer.vTextFontBuffer.size(); j++ ) {
                if( help )Log.d("Prowess_0.05  Printer",">>> ");
				TextFontBuffer tmpTextFont = Printer.vTextFontBuffer.get(j);
				
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
				if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);
				
				String sResult = ProtocolUtility.sCreateXml("PrintData", new String[]{"Language","Font","Alignment","Data"}, new String[]{tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData});
				if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);
				
				
				String ErrorString = "FAILURE";
				String sRecived    = null;
				sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);
				
				
				if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);

				// The reply is read under the PrintData tag here, while the batched print reads it
				// under PRINTER.
				String value = ProtocolUtility.parseXmlResponse(sRecived, "PrintData", new String[]{"ResponseCode"});
				if(value == null) {
					return "FAILURE";
				}

				ErrorString = iVeryfyErrorCode(value);
				
				// Stops at the first failing entry. Entries before it have already been sent.
				if( !ErrorString.equals("SUCCESS") ) {
					return ErrorString;
				}
			}
		}
		return "SUCCESS";
	}	

    /**
     * Sends at once instead of queuing. The shared queues are left untouched.
     */
    public String sPrintText(final Printer.Language lan,final Printer.Size size,final Alignment align,final String sTestStr) {

        String sErrorCode = "PARAM_ERROR";

        try {
            if( help )Log.e("Prowess_0.05  Printer","sPrintText");

            TextFontBuffer tmpTextFont = new TextFontBuffer();
            tmpTextFont.lan   	 = lan;
            tmpTextFont.size  	 = size;
            tmpTextFont.align 	 = align;
            tmpTextFont.sTextData= new String(sTestStr.getBytes("UTF-8"), "UTF-8");

            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.lan       : "+tmpTextFont.lan);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.size      : "+tmpTextFont.size);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.align     : "+tmpTextFont.align);
            if( help )Log.e("Prowess_0.05  Printer","tmpTextFont.sTextData : "+tmpTextFont.sTextData);

            String sResult = ProtocolUtility.sCreateXml("PrintData", new String[]{"Language","Font","Alignment","Data"}, new String[]{tmpTextFont.lan.getValue(),tmpTextFont.size.getValue(),tmpTextFont.align.getValue(),tmpTextFont.sTextData});
            if( help )Log.e("Prowess_0.05  Printer","XML Result : \n"+sResult);


            String sRecived    = null;
            sRecived = WriteRead.sXmlExchange(sResult, outSt, inSt);


            if( help )Log.e("Prowess_0.05  Printer","XML Received : \n"+sRecived);

            String value = ProtocolUtility.parseXmlResponse(sRecived, "PrintData", new String[]{"ResponseCode"});
            if(value == null) {
                return "FAILURE";
            }

            return iVeryfyErrorCode(value);
        } catch (UnsupportedEncodingException e) {
            if( help )Log.e("Prowess_0.05  Printer","Add Failed UnsupportedEncodingException ");
            e.printStackTrace();
        }

        return sErrorCode;
    }
	
	/**
	 * Builds a single PrintData element inside a PLUM root, with the values placed directly into
	 * the attributes.
	 */
	private String sGetDataPrintXML(String language, String fnt_size, String alignment, String Sdata) {
		if( help )Log.e("Prowess_0.05  Printer","sGetDataPrintXML "+"lan:"+language+", fnt_size:"+fnt_size+", align:"+alignment+"\n Sdata:"+Sdata);
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><PLUM><PrintData Language=\""+language+"\" Font=\""+fnt_size+"\" Alignment=\""+alignment+"\" Data=\""+Sdata+"\"></PrintData></PLUM>";
	}
	
	private int iContinuosPrinting2( int iCount ) {
		vFlushJunkData();
		int iRetCode = 0;
		
		// An iCount of 0 or less skips the loop and returns 0.
		for(int i=0; i<iCount; i++ ) {
			// The first font alone decides the direction for every pass. An empty vTextFont throws
			// here.
			if(getFontOrientation(vTextFont.get(0).font)) {
				iRetCode = loopToPrintRev();
			}
			else {
				iRetCode = loopToPrint1();
			}

			// 10 signals that the data was printed through to its end
			if(iRetCode!=10)
				break;
		}	
			
		return iRetCode;
		
	}
    /**
     * Frame layout is two lead bytes, the payload, then a closing byte 4. A 5-byte payload gives
     * an 8-byte command. Returns null if building fails.
     */
    private byte[] makeCommand(byte[] sData){
        try {
            ByteBuffer command = new ByteBuffer();
            command.appendByte((byte) -118);
            command.appendByte((byte) -61);
            command.appendBytes(sData);
            command.appendByte((byte) 4);
            return command.getBuffer();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
