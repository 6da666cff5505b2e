package com.renratra.readwrite;
import android.os.SystemClock;
import android.util.Base64;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Printer
{

	/**
	 * Read once when the class loads, so later changes to Setup.help do not switch this logging on
	 * or off.
	 */
	private static volatile boolean help = Setup.help;
	/**
	 * Stop flag for AvailabilityJunkThread. It is volatile so the polling thread sees a change
	 * made on another thread.
	 */
	private volatile boolean toWaitForJunkAvailability = false;
	private FileOutputStream outSt;
	private FileInputStream inSt;
	/**
	 * For queued printing
	 */
	static Vector<PrintBuffer> vPrintBuffer;

	static class PrintBuffer
	{
		public String feature;
		public String[] attributes;
		public String[] attrValue;
	}

	public enum Language
	{
		English_Normal("ENGLISH_NORMAL"), English_Bold("ENGLISH_BOLD"), Hindi(
									   "HINDI"), Telugu("TELUGU"), Tamil("TAMIL"), Malayalam(
									   "MALAYALAM"), Kannada("KANNADA");

		private String value;
		private static Map languagemap = new HashMap();

		private Language(String value)
		{
			this.value = value;
		}

		static
		{
			for (Language p : Language.values())
			{
				languagemap.put(p.value, p);
			}
		}

		public static Language valueOf(int value)
		{
			return (Language) languagemap.get(value);
		}

		public String getValue()
		{
			return value;
		}
	}

	public enum Size
	{
		Large("LARGE"), Medium("MEDIUM"), Small("SMALL");

		private String value;
		private static Map languagemap = new HashMap();

		private Size(String value)
		{
			this.value = value;
		}

		static
		{
			for (Size p : Size.values())
			{
				languagemap.put(p.value, p);
			}
		}

		public static Size valueOf(int value)
		{
			return (Size) languagemap.get(value);
		}

		public String getValue()
		{
			return value;
		}
	}


	/**
	 * Encodes the image as Base64 and then queues it, stores it under urlid, or prints it at once,
	 * depending on operation. Any exception returns "FAILURE".
	 */
	private String iBitmapPacket(byte[] inData, int offset, int data_size, eOperation operation, int urlid)
	{
		try
		{
			if (help)
				Log.e("Prowess_0.05  Printer", "iBitmapPacket");

			// NO_WRAP and NO_PADDING give one line with no trailing '=', so the text can sit
			// directly in an XML attribute.
			String stdata = Base64.encodeToString(inData, Base64.NO_PADDING | Base64.NO_WRAP);

			Log.d("Prowess_0.05  Printer", "    stdata: " + stdata.length());


			String xmlResult = null;
			if (operation == eOperation.StoreBmp)
				xmlResult = ProtocolUtility.sCreateXml("StoreImage", new String[]
							{ "ImageData", "ImageNum" },
							new String[] { stdata, urlid + "" });
			else
				xmlResult = ProtocolUtility.sCreateXml("PrintImage", new String[]
							{ "ImageData" }, new String[] { stdata });

			if (help)
				Log.e("Prowess_0.05  Printer", "XML Result : \n" + xmlResult);


			// AddBmp only queues the image and reports "SUCCESS". Nothing is sent to the device,
			// so no response is checked.
			if (operation == eOperation.AddBmp)
			{
				// for queued printing
				PrintBuffer buffer = new PrintBuffer();
				buffer.feature = "PrintImage";
				buffer.attributes = new String[]
				{ "ImageData" };
				buffer.attrValue = new String[]
				{ stdata };
				vPrintBuffer.add(buffer);
				return "SUCCESS";
			}

			String rxml = WriteRead.sXmlExchange(xmlResult, outSt, inSt);

			if (help)
				Log.e("Prowess_0.05  Printer", "XML Received : \n" + rxml);

			String status = null;
			// The print request is named "PrintImage", but its reply is parsed under "ImagePrint".
			// These tags must match what the device sends.
			if (operation == eOperation.StoreBmp)
				status = ProtocolUtility.parseXmlResponse(rxml, "StoreImage", new String[]
					{ "ResponseCode" });
			else
				status = ProtocolUtility.parseXmlResponse(rxml, "ImagePrint", new String[]
					{ "ResponseCode" });

			// A null status means the reply could not be parsed. It is reported as "FAILURE"
			// rather than passed to iVeryfyErrorCode.
			if (status == null)// if parsing is failed!
				return "FAILURE";

			return iVeryfyErrorCode(status);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "FAILURE";
		}
	}

	private class TextFontBuffer
	{
		public String sTextData;
		public Alignment align;
		public Language lan;
		public Size size;

		public TextFontBuffer()
		{
			sTextData = "";
		}
	}

	/**
	 * Drains and discards unexpected bytes from inSt until toWaitForJunkAvailability is set or a
	 * read throws.
	 */
	private class AvailabilityJunkThread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				if (help)
					Log.e("Prowess_0.05  Printer", "Checking the JUNK availability.......!");

				while (true)
				{
					int availabe = 0;
					// Polls every 10 ms and leaves only when bytes are waiting or the stop flag is
					// set.
					do
					{
						if (help)
							Log.i("Prowess_0.05  Printer", "Check availability : " + availabe);

						// Locking inSt keeps these calls from overlapping with any other code that
						// holds the same lock.
						synchronized (inSt)
						{
							availabe = inSt.available();
						}

						if (help)
							Log.i("Prowess_0.05  Printer", "Current JUNK availabile : " + availabe);


						SystemClock.sleep(10);
					} while ((availabe == 0) && (toWaitForJunkAvailability == false));


					// The short pause lets the rest of a burst arrive, so more of it is drained in
					// one read.
					SystemClock.sleep(15);

					if (help)
						Log.i("Prowess_0.05  Printer", "toWaitForJunkAvailability: " + toWaitForJunkAvailability);


					if (toWaitForJunkAvailability == true)
					{

						if (help)
						{
							Log.i("Prowess_0.05  Printer", "Just another try to kill the thread..!");
						}

						break;

					}
					else if (availabe > 0 && toWaitForJunkAvailability == false)
					{

						// The buffer is sized from available(). The bytes are read only to throw
						// them away.
						byte[] data = new byte[availabe];
						int read = 0;

						synchronized (inSt)
						{
							read = inSt.read(data);
						}

						if (help)
							Log.i("Prowess_0.05  Printer", "Something Junk is Available.......: " + availabe + ", and read: " + read);

					}

					SystemClock.sleep(10);
				}
			}
			catch (Exception e)
			{
				if (help)
					Log.e("Prowess_0.05  Printer", "SUCCESSFULLY FLUSHED JUNK DATA AND INTRODUCED ARTIFICIAL INTRUPT EXCEPTION");

				// Setting the flag on any exception marks draining as finished for code that waits
				// on it.
				toWaitForJunkAvailability = true;
				e.printStackTrace();

			}

			super.run();
		}
	}

	/**
	 * AddBmp queues an image, PrintBmp prints it at once, and StoreBmp saves it in the device
	 * under a number.
	 */
	private enum eOperation
	{
		AddBmp, PrintBmp, StoreBmp
	}

	private class TextFont
	{
		public String textData;
		public byte[] bBinData = null;
		public boolean blTextInput = true;
		public byte font;
		public boolean smallfont;
	}

	public enum Barcode
	{
		Code_11(1), Code_2_of_5_Standard(2), Code_2_of_5_Interleaved(3), Code_2_of_5_IATA(
				4), Code_2_of_5_Data_Logic(6), Code_2_of_5_Industrial(7), Code_3_of_9(
						8), Code_3_of_9_Extended(9), EAN_13(13), EAN_128_GS1_128_UCC(
							16), Codabar(18), Code_128(20), Deutshe_Post_Leitcode(
								21), Deutshe_Post_Identcode(22), Code_16K(23), Code_49(
										24), Code_93(25), Flattermarken(28), GS1_DataBar_14(
											29), GS1_DataBar_Limited(30), GS1_DataBar_Extended(
													31), TelepenAlpha(32), UPC_A(34), UPC_E(
															37), PostNet(40), MSI_Plessey(47), FIM(
																49), LOGMARS(50), Pharmacode_One_Track(
																	51), PZN(52), Pharmacode_Two_Track(
																		53), PDF417(55), PDF417_Truncated(
																			56), Maxicode(57), QR_Code(
																				58), Code_128_Subset_B(
																					60), Australia_Post_Standard_Customer(
																						63), Australia_Post_Reply_Paid(
																							66), Australia_Post_Routing(
																								67), Australia_Post_Redirection(
																									68), ISBN_EAN_13_with_verification(
																										69), Royal_Mail_4_State_RM4SCC(
																											70), Data_Matrix(
																												71), EAN_14(
																													72), NVE_18(
																														75), Japanese_Postal_Code(
																															76), Korea_Post(
																																77), GS1_DataBar_14_Stacked(
																																	79), GS1_DataBar_14_Stacked_Omnidirectional(
																																		80), GS1_DataBar_Expanded_Stacked(
																																			81), PLANET(
																																				82), MicroPDF417(
																																					84), USPS_OneCode(
																																						85), Plessey_Code(
																																							86), Telepen_Numeric(
																																								87), ITF_14(
																																									89), Dutch_Post_KIX_Code(
																																										90), Aztec_Code(
																																											92), DAFT_Code(
																																												93), Micro_QR_Code(
																																													97), HIBC_Code_128(
																																														98), HIBC_Code_39(
																																															99), HIBC_Data_Matrix(
																																																102), HIBC_QR_Code(
																																																	104), HIBC_PDF417(
																																																		106), HIBC_MicroPDF417(
																																																			108), HIBC_Aztec_Code(
																																																				112), Aztec_Runes(
																																																					128), Code_32(
																																																						129), Comp_Symb_EAN_Linear(
																																																							130), Comp_Symb_GS1_128_Linear(
																																																								131), Comp_Symb_GS1_DataBar_14_Linear(
																																																									132), Comp_Symb_GS1_DataBar_Limited(
																																																										133), Comp_Symb_GS1_DataBar_Extended(
																																																											134), Comp_Symb_UPC_A_Linear(
																																																												135), Comp_Symb_UPC_E_Linear(
																																																													136), Comp_Symb_GS1_DataBar_14_Stacked(
																																																														137), Comp_Symb_GS1_DataBar_14_Stacked_Omnidirectional(
																																																															138), Comp_Symb_GS1_DataBar_Expanded_Stacked(
																																																																139), Channel_Code(
																																																																	140), Code_One(
																																																																		141), Grid_Matrix(
																																																																			142);

		private int value;
		private static Map barcodemap = new HashMap();

		private Barcode(int value)
		{
			this.value = value;
		}

		static
		{
			for (Barcode p : Barcode.values())
			{
				barcodemap.put(p.value, p);
			}
		}

		/**
		 * Lookup is by numeric code. Codes missing from the enum, such as 5 or 10, return null.
		 */
		public static Barcode valueOf(int value)
		{
			return (Barcode) barcodemap.get(value);
		}

		public int getValue()
		{
			return value;
		}
	}

	public enum Alignment
	{
		Left("LEFT_ALIGN"), Center("CENTRE_ALIGN"), Right("RIGHT_ALIGN");

		private String value;
		private static Map alignmap = new HashMap();

		private Alignment(String value)
		{
			this.value = value;
		}

		static
		{
			for (Alignment p : Alignment.values())
			{
				alignmap.put(p.value, p);
			}
		}

		public static Alignment valueOf(int value)
		{
			return (Alignment) alignmap.get(value);
		}

		public String getValue()
		{
			return value;
		}
	}

	public static class Log
	{

		public static void e(String tag, String value)
		{
			android.util.Log.e(tag, value);
		}

		public static void v(String tag, String value)
		{
			android.util.Log.v(tag, value);
		}

		public static void d(String tag, String value)
		{
			android.util.Log.d(tag, value);
		}

		public static void i(String tag, String value)
		{
			android.util.Log.i(tag, value);
		}

		public static void w(String tag, String value)
		{
			android.util.Log.w(tag, value);
		}
	}

	/**
	 * Compares only at stidx, stidx+72, stidx+144 and so on, not at every offset. Returns the
	 * first matching index, -1 if none matches, or -2 if an exception is thrown. An empty find
	 * array or a match running past the end of ary also gives -2.
	 */
	private static int findByteArr(final int stidx, final byte[] ary, final byte[] find)
	{
		try
		{
			if (help)
				Log.d("Prowess_0.05  Printer", ">>>>>>> stidx " + stidx + ", in : " + ary.length + ", find:" + find.length);

			boolean found = false;
			for (int i = stidx; i < ary.length; i += 72)
			{
				if (ary[i] == find[0])
				{
					for (int j = 1; j < find.length; j++)
					{
						if (ary[i + j] == find[j])
						{
							if (j == find.length - 1)
							{
								if (help)
									Log.d("Prowess_0.05  Printer", "..... match found at : " + i);

								found = true;
							}
						}
						else
						{
							break;
						}
					}
					if (found == true)
						return i;
				}
			}
			return -1;
		}
		catch (Exception e)
		{
			if (help)
				Log.e("Prowess_0.05  Printer", "findByteArr Exception " + e);

			e.printStackTrace();
			return -2;
		}

	}

	/**
	 * Frame layout: three start bytes, a two-byte big-endian length, the payload, then 0x04.
	 */
	private byte[] makeCommandbmp(byte[] data)
	{
		try
		{
			int data_len = 0;
			ByteBuffer byteff = new ByteBuffer();

			byteff.appendByte((byte) 0x8a);// /Sof Rect
			byteff.appendByte((byte) 0xc6);// /Sof Rect
			byteff.appendByte((byte) 0x9a);// /Sof Rect

			// Null data is sent as a zero length with no payload.
			if (data != null)
				data_len = data.length;

			// For example, a length of 300 is sent as 0x01 then 0x2C. Lengths above 65535 keep
			// only their low 16 bits, so 70000 is sent as 4464.
			byte data_len8 = (byte) (data_len & 0x00FF);
			byte data_len56 = (byte) ((data_len >> 8) & 0x00FF);

			byteff.appendByte(data_len56);
			byteff.appendByte(data_len8);

			if (data_len > 0)
				byteff.appendBytes(data);

			byteff.appendByte((byte) 0x4);// / EOF Rect

			return byteff.getBuffer();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private boolean chkChar(byte b)
	{
		// Accepts only uppercase letters, digits and space + $ % - . /. Lowercase and every other
		// byte are rejected.
		if (b >= 'A' && b <= 'Z')
			return true;
		else if (b >= '0' && b <= '9')
			return true;
		else if (b == ' ' || b == '+' || b == '$' || b == '%' || b == '-'
				|| b == '.' || b == '/')
			return true;
		else
			return false;
	}

	/**
	 * When values tie, the later argument is returned. The same holds for iGetMin.
	 */
	private int iGetMax(int a, int b, int c)
	{
		if (a > b)
		{
			if (a > c)
				return a;
			else
				return c;
		}
		else
		{
			if (b > c)
				return b;
			else
				return c;
		}
	}

	private int iGetMin(int a, int b, int c)
	{
		if (a < b)
		{
			if (a < c)
				return a;
			else
				return c;
		}
		else
		{
			if (b < c)
				return b;
			else
				return c;
		}
	}

	/**
	 * Maps a value to a shade level from 0 to 9, mostly in bands of 24. For example, 100 gives 4,
	 * 200 gives 7 (the 169–216 band is wider), and anything above 240 gives 9. Zero and negative
	 * values give 0.
	 */
	private int iGetShade3x3(int ishade)
	{
		if (ishade <= 24)
			return 0;
		else if (ishade > 24 && ishade <= 48)
			return 1;
		else if (ishade > 48 && ishade <= 72)
			return 2;
		else if (ishade > 72 && ishade <= 96)
			return 3;
		else if (ishade > 96 && ishade <= 120)
			return 4;
		else if (ishade > 120 && ishade <= 144)
			return 5;
		else if (ishade > 144 && ishade <= 168)
			return 6;
		else if (ishade > 168 && ishade <= 216)
			return 7;
		else if (ishade > 216 && ishade <= 240)
			return 8;
		else
			return 9;
	}

}
