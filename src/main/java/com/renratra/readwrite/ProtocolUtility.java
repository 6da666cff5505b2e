/*
 * Builds short XML request strings and reads attribute values back out of XML response strings.
 * The two builders create a PLUM root holding either one feature element or a PRINTER element with
 * one child per print buffer, put name/value pairs on those elements as attributes, and serialise
 * the tree to a string. The parsers do the reverse: they find the first element named by the
 * feature below the root and read named attributes from it. parseXmlResponse2 returns one value,
 * returns several values joined by SPLITTER, or fills a caller-supplied CLSCR.Info;
 * parseXmlResponseClscr builds its own Info and sizes its card array from the NoofCards attribute.
 * No state is kept between calls apart from the constant fields.
 */
package com.renratra.readwrite;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import com.renratra.readwrite.CLSCR.Card;
import com.renratra.readwrite.CLSCR.Info;
import com.renratra.readwrite.Printer.Log;
import com.renratra.readwrite.Printer.PrintBuffer;

class  ProtocolUtility {

	
	 /**
	  * Builds a fixed sample document: a root element with one nested element that carries an id
	  * attribute and four text children. It serialises the document with the default transformer
	  * settings, so the XML declaration is kept, and prints the text to standard output; checked
	  * failures are only printed.
	  */
	 private static void mainA(String argv[]) {

		    try {
		        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

		        // root elements
		        Document doc = docBuilder.newDocument();
		        doc.setXmlStandalone(true);
		        Element rootElement = doc.createElement("company");
		        doc.appendChild(rootElement);

		        Element staff = doc.createElement("employee");
		        rootElement.appendChild(staff);
		        Attr attr = doc.createAttribute("id");
		        attr.setValue("10");
		        staff.setAttributeNode(attr);
		        
		        Element firstname = doc.createElement("firstname");
		        firstname.appendChild(doc.createTextNode("James"));
		        staff.appendChild(firstname);

		        Element lastname = doc.createElement("lastname");
		        lastname.appendChild(doc.createTextNode("Harley"));
		        staff.appendChild(lastname);

		        Element email = doc.createElement("email");
		        email.appendChild(doc.createTextNode("james@example.org"));
		        staff.appendChild(email);

		        Element department = doc.createElement("department");
		        department.appendChild(doc.createTextNode("Human Resources"));
		        staff.appendChild(department);
		        
		        // write the content into a string
		        TransformerFactory transformerFactory = TransformerFactory.newInstance();
		        Transformer transformer = transformerFactory.newTransformer();
		        DOMSource source = new DOMSource(doc);
		        ByteArrayOutputStream bout = new ByteArrayOutputStream();     
		        StreamResult result =  new StreamResult(bout);
		        transformer.transform(source, result);
		        String strResult= new String(bout.toByteArray());
		        System.out.println("\nDone creating XML File\n"+strResult);

		    } catch (ParserConfigurationException pce) {
		        pce.printStackTrace();
		    } catch (TransformerException tfe) {
		        tfe.printStackTrace();
		    }
		}
	 
	public static final String xmlFilePath = "G:\\plumdocs\\junk\\xmlfile.xml";
	/**
	 * Separator that parseXmlResponse2 puts between attribute values when several are requested; a
	 * value that itself contains this text cannot be told apart from a boundary when the caller
	 * splits the result.
	 */
	public static final String SPLITTER = "split";
	/**
	 * Log tag for the parsers' log calls.
	 */
	private static final String  TAG = "Prowess_0.05  ProtocolUtil";

	/**
	 * Returns a PLUM root holding one element named by feature, with args[i] set to attrVal[i] on
	 * that element; for example, feature READ, args {a,b} and values {1,2} give a READ element
	 * with a="1" and b="2". attrVal must be at least as long as args. An illegal element or
	 * attribute name raises a DOMException, which is not caught here, so it reaches the caller.
	 */
	public static String sCreateXml(String  feature, String args[], String attrVal[]) {
		
	    try {
	        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

	        // root elements
	        Document doc = docBuilder.newDocument();
	        doc.setXmlStandalone(true);
	        doc.setXmlVersion("1.0");
	        
	        Element rootElement = doc.createElement("PLUM");
	        doc.appendChild(rootElement);

	        Element staff = doc.createElement(feature);
	        rootElement.appendChild(staff);
	        
	        Attr attr=null;
	        
	        // setAttributeNode replaces an attribute of the same name, so if a name repeats in
	        // args, the later value wins.
	        for(int i=0;i<args.length;i++) {
	        	attr = doc.createAttribute(args[i]);
	        	attr.setValue(attrVal[i]);
	        	staff.setAttributeNode(attr);
	        
	        }
	        
	        // Merges adjacent text nodes and applies the DOM configuration before serialising;
	        // this tree holds only elements and attributes.
	        doc.normalizeDocument();
	        // write the content into a string
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        // The output has no XML declaration, is indented, and uses the HTML output method
	        // rather than XML, so the receiver gets markup without a prolog.
	        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");  
	        transformer.setOutputProperty(OutputKeys.INDENT, "yes");  
	        transformer.setOutputProperty(OutputKeys.METHOD, "html");
	        
	        DOMSource source = new DOMSource(doc);
	        ByteArrayOutputStream bout = new ByteArrayOutputStream();     
	       
	        StreamResult result =  new StreamResult(bout);
	        transformer.transform(source, result);
	        // Decodes the serialised bytes with the platform default charset, matching the default
	        // encoding used by getBytes in the parsers.
	        String strResult= new String(bout.toByteArray());
	        
	        return (strResult);
	        
	       
	    } catch (ParserConfigurationException pce) {
	        pce.printStackTrace();
	    } catch (TransformerException tfe) {
	        tfe.printStackTrace();
	    }
	    	
	    // Reached only after a caught configuration or transform failure, so callers must treat
	    // null as "could not build".
	    return ( null);
	}
	
	/**
	 * Same serialisation as sCreateXml, but the root holds a PRINTER element, and each PrintBuffer
	 * in the vector becomes one child of it, in vector order, named by its feature. An empty
	 * vector yields a PLUM root with an empty PRINTER element.
	 */
	public static String sCreateXmlPrinter(Vector<Printer.PrintBuffer> vPrinter) {
		
	    try {
	    	String args[] = {""};
	    	String attrVal[] = {""};
	        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

	        // root elements
	        Document doc = docBuilder.newDocument();
	        doc.setXmlStandalone(true);
	        doc.setXmlVersion("1.0");
	        
	        Element rootElement = doc.createElement("PLUM");
	        doc.appendChild(rootElement);

	        Element staff = doc.createElement("PRINTER");
	        rootElement.appendChild(staff);
	        
	        Attr attr=null;
	        PrintBuffer __pb = null;
	        for(int i=0;i<vPrinter.size();i++) {
	        	__pb = vPrinter.get(i);
	        	
	        	String feature = __pb.feature;
	        	// The copies are sized separately, but the loop runs over the attribute names
	        	// only, so attrValue must hold at least as many entries as attributes.
	        	String args1[] = new String[__pb.attributes.length];
	        	String attrVal1[] = new String[__pb.attrValue.length];
	        	for(int j=0;j<args1.length;j++) { 
	        		args1[j] = __pb.attributes[j];
	        		attrVal1[j] = __pb.attrValue[j];
	        	}
	        	// A new child element is created for every buffer, so two buffers with the same
	        	// feature produce two sibling elements rather than one merged element.
	        	Element child = doc.createElement(feature);
		        staff.appendChild(child);
		        for(int j=0;j<args1.length;j++) {
		        	attr = doc.createAttribute(args1[j]);
		        	attr.setValue(attrVal1[j]);
		        	child.setAttributeNode(attr);
		        }
	        }
	        
	        doc.normalizeDocument();
	        // write the content into a string
	        TransformerFactory transformerFactory = TransformerFactory.newInstance();
	        Transformer transformer = transformerFactory.newTransformer();
	        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");  
	        transformer.setOutputProperty(OutputKeys.INDENT, "yes");  
	        transformer.setOutputProperty(OutputKeys.METHOD, "html");
	        
	        DOMSource source = new DOMSource(doc);
	        ByteArrayOutputStream bout = new ByteArrayOutputStream();     
	       
	        StreamResult result =  new StreamResult(bout);
	        transformer.transform(source, result);
	        String strResult= new String(bout.toByteArray());
	        
	        return (strResult);
	        
	       
	    } catch (ParserConfigurationException pce) {
	        pce.printStackTrace();
	    } catch (TransformerException tfe) {
	        tfe.printStackTrace();
	    }
	    	
	    return ( null);
	}
	
	/**
	 * Parses the response, finds the first element named feature anywhere below the root, and
	 * returns its args[0] attribute; any further names in args are ignored. It returns null for
	 * null input, for a missing element, and after a parse failure.
	 */
	public static String parseXmlResponse( String xml, String feature,  String args[]){
		if( xml == null )
			return null;
		try {
			// Unlike the other parsers, this method logs on every call, not only when DEBUG is
			// set.
			Log.e(TAG,"sParseXmlResponse "+feature);
					
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			builder = builderFactory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
			Element rootElement = document.getDocumentElement();
			Log.e(TAG,"Root Element : "+rootElement.getTagName());
					
			// getElementsByTagName searches the descendants of the root in document order but not
			// the root itself, so a feature equal to the root's tag name finds nothing.
			Node nNode = rootElement.getElementsByTagName(feature).item(0);
			if( nNode == null )
				return null;
			Element eElement = (Element) nNode;
			// DOM returns an empty string, not null, for an absent attribute, so a missing
			// attribute and an empty one look the same to the caller.
			String attrValue = eElement.getAttribute(args[0]);
			Log.e(TAG,"Attribute Value : "  + attrValue);
			
			return attrValue;
		} catch (ParserConfigurationException e) {
		
			e.printStackTrace();
		} catch (SAXException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		return null;
		
	}


	/**
	 * Passing no Info selects the string-returning modes of the full method.
	 */
	public static String parseXmlResponse2( String xml, String feature,  String args[]){
		return parseXmlResponse2( xml, feature,  args,null);
	}
	/**
	 * Chooses among three modes. With exactly one name, it returns that attribute's value. With a
	 * non-null clscrInfo, it writes the recognised attributes into it and returns "SUCCESS".
	 * Otherwise, it joins all values with SPLITTER. It returns null for null input, a missing
	 * element, or a parse failure.
	 */
	public static String parseXmlResponse2( String xml, String feature,  String args[],CLSCR.Info clscrInfo){
		// Stays empty when args is empty and no Info is given, so an empty string comes back in
		// that case.
		String finalResult = "";
		if( xml == null )
			return null;
		
		if( DEBUG )
			Log.e(TAG,"sParseXmlResponse 2 "+feature);
		
		try {
			
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		builder = builderFactory.newDocumentBuilder();
		Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
		Element rootElement = document.getDocumentElement();
		
		if( DEBUG )
			Log.e(TAG,"Root Element : "+rootElement.getTagName());
		Node nNode = rootElement.getElementsByTagName(feature).item(0);
		if( nNode == null )
			return null;
		Element eElement = (Element) nNode;
		
		if( args.length==1){
		String attrValue = eElement.getAttribute(args[0]);
		
		if( DEBUG )
			Log.e(TAG,"Attribute Value 1 : "  + attrValue);
		finalResult = attrValue;
		}else{
		
			if( clscrInfo != null ){
				
				// The result and card count are reset before the loop, so an absent ResponseCode
				// or NoofCards leaves FAILURE and 0 rather than values from an earlier call.
				clscrInfo.sResult = new String("FAILURE");
				clscrInfo.iCardsDetected = 0;
				for(int i=0;i<args.length;i++){
					
					if( eElement.hasAttribute(args[i])){
						String attrValue = eElement.getAttribute(args[i]);
						if( DEBUG )
							Log.e(TAG,"Attribute "+args[i]+" Value ["+i+"] : "+attrValue);
						
						// Names are matched ignoring case here, so both responsecode and
						// ResponseCode fill the result.
						if( args[i].equalsIgnoreCase("ResponseCode"))
							clscrInfo.sResult = new String(attrValue);
						
						if( args[i].equalsIgnoreCase("NoofCards"))
							clscrInfo.iCardsDetected = Integer.parseInt(new String(attrValue).trim());
						
						// Writes into existing Card objects, so the caller's Info must already
						// hold a card array with non-null entries at index 0, and at index 1 for
						// Card2 names, before these attributes are requested.
						if( args[i].equalsIgnoreCase("Card1Type"))
							clscrInfo.card[0].sType = new String(attrValue);
						// Base64.decode throws IllegalArgumentException on malformed input, which
						// is also not caught here.
						if( args[i].equalsIgnoreCase("Card1ATQ"))
							clscrInfo.card[0].bATQ = Base64.decode(new String(attrValue),Base64.DEFAULT );
						if( args[i].equalsIgnoreCase("Card1UIDLength"))
							clscrInfo.card[0].iUIDLength = Integer.parseInt(new String(attrValue).trim());
						if( args[i].equalsIgnoreCase("Card1UID"))
							clscrInfo.card[0].bUID = Base64.decode(new String(attrValue),Base64.DEFAULT);
						if( args[i].equalsIgnoreCase("Card1SAKResponse"))
							clscrInfo.card[0].sSAKResponse =  new String(attrValue);
						
						if( args[i].equalsIgnoreCase("Card1RatsResponseLength"))
							clscrInfo.card[0].iRatsResponseLength = Integer.parseInt(new String(attrValue).trim());
						if( args[i].equalsIgnoreCase("Card1RatsResponse"))
							clscrInfo.card[0].bRatsResponse = Base64.decode(new String(attrValue),Base64.DEFAULT);
						
						if( args[i].equalsIgnoreCase("Card2Type"))
							clscrInfo.card[1].sType = new String(attrValue);
						if( args[i].equalsIgnoreCase("Card2ATQ"))
							clscrInfo.card[1].bATQ = Base64.decode(new String(attrValue),Base64.DEFAULT );
						if( args[i].equalsIgnoreCase("Card2UIDLength"))
							clscrInfo.card[1].iUIDLength = Integer.parseInt(new String(attrValue).trim());
						if( args[i].equalsIgnoreCase("Card2UID"))
							clscrInfo.card[1].bUID = Base64.decode(new String(attrValue),Base64.DEFAULT);
						if( args[i].equalsIgnoreCase("Card2SAKResponse"))
							clscrInfo.card[1].sSAKResponse =  new String(attrValue);
						
						if( args[i].equalsIgnoreCase("Card2RatsResponseLength"))
							clscrInfo.card[1].iRatsResponseLength = Integer.parseInt(new String(attrValue).trim());
						if( args[i].equalsIgnoreCase("Card2ratsResponse"))
							clscrInfo.card[1].bRatsResponse = Base64.decode(new String(attrValue),Base64.DEFAULT);
					}else{
						if( DEBUG )
							Log.e(TAG,"Attribute Not Present "+args[i]+" Value ["+i+"] : ");
					}
				}
				// Returns "SUCCESS" once the element is found, even if no attribute matched; the
				// outcome reported by the response is in clscrInfo.sResult.
				return "SUCCESS";
			}else{
		for(int i=0;i<args.length;i++){
		String attrValue = eElement.getAttribute(args[i]);
		
		
		// Missing attributes still add an empty slot, so positions stay aligned with args; for
		// example, args {A,B} with A="1" and B absent gives "1split".
		if( i == args.length-1 )
			finalResult += attrValue;
		else
			finalResult += attrValue + SPLITTER;
	
		if( DEBUG )
			Log.e(TAG,"Attribute "+args[i]+" Value ["+i+"] : "+attrValue);
		
		
		
			}
		}
		}
		
		if( DEBUG )
		Log.e(TAG,"Final Value : "  + finalResult);
		
		return finalResult;

		} catch (ParserConfigurationException e) {
			
			e.printStackTrace();
		} catch (SAXException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		return null;
		
	}

	/**
	 * Gates the diagnostic logging in parseXmlResponse2 and parseXmlResponseClscr.
	 */
	private static final boolean DEBUG = true;
	/**
	 * Parses a card-reader response into a new Info: the result code, the number of cards, and
	 * per-card fields for at most two cards. It returns null for null input, a missing element, a
	 * single requested name, or a parse failure.
	 */
	public static Info parseXmlResponseClscr( String xml, String feature,  String args[]) {
				
		if( DEBUG )
			Log.e(TAG,"parseXmlResponseClscr  "+feature);
		if( xml == null )
			return null;

		try {

			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder;
			builder = builderFactory.newDocumentBuilder();
			Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
			Element rootElement = document.getDocumentElement();

			if( DEBUG )
				Log.e(TAG,"Root Element : "+rootElement.getTagName());
			Node nNode = rootElement.getElementsByTagName(feature).item(0);
			if( nNode == null )
				return null;
			Element eElement = (Element) nNode;

			if( DEBUG )
				Log.e(TAG,"Attribute Length : "+args.length);
			
			
			// A single name carries no card data in this method, so the value is only logged and
			// null is returned.
			if( args.length==1) {
				String attrValue = eElement.getAttribute(args[0]);

				if( DEBUG )
					Log.e(TAG,"Attribute Value 1 : "  + attrValue);
				if( DEBUG )
					Log.e(TAG,"Final Value : "  + attrValue);
				return null;
			}
			else {
				// True while the card array has not yet been allocated; it is cleared after the
				// first allocation, so the array is allocated only once.
				boolean bCardIsCreated = true;
				// Starts from FAILURE and zero cards, so the result stays FAILURE if the response
				// has no ResponseCode.
				Info clscrInfo = new Info("FAILURE",0,null); 
				clscrInfo.sResult = "FAILURE";
				clscrInfo.iCardsDetected = 0;
				
				for(int i=0;i<args.length;i++) {

					if( eElement.hasAttribute(args[i]) ) {
						String sArg = new String(args[i]);
						String attrValue = eElement.getAttribute(args[i]);
						

						if( DEBUG )
							Log.e(TAG,"["+i+"] Attribute "+args[i]+" Value : "+attrValue);

						// Names are matched case-sensitively here, unlike parseXmlResponse2.
						if( sArg.equals("ResponseCode") )
							clscrInfo.sResult = new String(attrValue);

						if( sArg.equals("NoofCards") )
							clscrInfo.iCardsDetected = Integer.parseInt(new String(attrValue).trim());

						
						if( DEBUG )
							Log.e(TAG,"Cards detected : "+clscrInfo.iCardsDetected);
						
						// The array is sized from the count already read, so NoofCards must come
						// before any card name in args. Card names listed earlier are skipped
						// because the count is still 0 when they are read. A count other than 1 or
						// 2 allocates nothing.
						if( (clscrInfo.iCardsDetected>0) && bCardIsCreated)
						{
							if( clscrInfo.iCardsDetected == 1 ) {
								if( DEBUG )
									Log.e(TAG,"Creating ONE "+clscrInfo.iCardsDetected );
								clscrInfo.card = new Card[1];
								clscrInfo.card[0] = new Card();
								bCardIsCreated = false;
							}
							else if( clscrInfo.iCardsDetected == 2 ){
								if( DEBUG )
									Log.e(TAG,"Creating TWO "+clscrInfo.iCardsDetected );
								clscrInfo.card = new Card[2];
								clscrInfo.card[0] = new Card();
								clscrInfo.card[1] = new Card();
								bCardIsCreated = false;
							}
						}
						
						// Card 1 fields are filled whenever one or two cards were detected; for
						// example, NoofCards="1" followed by Card1Type fills card[0] and ignores
						// any Card2 names.
						if( clscrInfo.iCardsDetected == 1||
								(clscrInfo.iCardsDetected == 2)) {	//	CARD1

							if( sArg.equals("Card1Type") )
								clscrInfo.card[0].sType = new String(attrValue);
							if( sArg.equals("Card1ATQ") )
								clscrInfo.card[0].bATQ = Base64.decode(new String(attrValue),Base64.DEFAULT );
							if( sArg.equals("Card1UIDLength") )
								clscrInfo.card[0].iUIDLength = Integer.parseInt(new String(attrValue).trim());
							if( sArg.equals("Card1UID") )
								clscrInfo.card[0].bUID = Base64.decode(new String(attrValue),Base64.DEFAULT);
							if( sArg.equals("Card1SAKResponse") )
								clscrInfo.card[0].sSAKResponse =  new String(attrValue);
							if( sArg.equals("Card1RatsResponseLength") )
								clscrInfo.card[0].iRatsResponseLength = Integer.parseInt(new String(attrValue).trim());
							if( sArg.equals("Card1RatsResponse") )
								clscrInfo.card[0].bRatsResponse = Base64.decode(new String(attrValue),Base64.DEFAULT);
						}
						// Card 2 fields are read only when exactly two cards were detected,
						// matching the two-element array allocated above.
						if( clscrInfo.iCardsDetected == 2) {	// CARD2
							
							if( sArg.equals("Card2Type") )
								clscrInfo.card[1].sType = new String(attrValue);
							
							if( sArg.equals("Card2ATQ") )
								clscrInfo.card[1].bATQ = Base64.decode(new String(attrValue),Base64.DEFAULT );
							
							if( sArg.equals("Card2UIDLength") )
								clscrInfo.card[1].iUIDLength = Integer.parseInt(new String(attrValue).trim());
							
							if( sArg.equals("Card2UID") )
								clscrInfo.card[1].bUID = Base64.decode(new String(attrValue),Base64.DEFAULT);
							
							if( sArg.equals("Card2SAKResponse") )
								clscrInfo.card[1].sSAKResponse =  new String(attrValue);

							if( sArg.equals("Card2RatsResponseLength") )
								clscrInfo.card[1].iRatsResponseLength = Integer.parseInt(new String(attrValue).trim());
							
							if( sArg.equals("Card2ratsResponse") )
								clscrInfo.card[1].bRatsResponse = Base64.decode(new String(attrValue),Base64.DEFAULT);
						}
						
						
					} else {
						if( DEBUG )
							Log.e(TAG,"Attribute Not Present "+args[i]+" Value ["+i+"] : ");
					}
				}
				// Returned even when some attributes were absent; the unread fields keep whatever
				// new Card() or the Info constructor gave them.
				return clscrInfo;
			}
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
		} catch (SAXException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}	
}
