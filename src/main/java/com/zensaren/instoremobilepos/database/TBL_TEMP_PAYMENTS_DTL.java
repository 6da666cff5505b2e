/*
 * Keeps a scratch table of payment entries, each numbered in ID by a separate sequence for every
 * combination of category and type. open() assigns the writable database that every other method
 * uses. The create and drop methods manage the table. saveTempPaymentDtl numbers and inserts
 * entries with help from getMaxid. The readers return all entries, only the entries of one
 * category and type, or the sum of every amount. deleteCard removes one numbered entry, while
 * deleteCash removes all entries of a category and type.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TempPaymentDltModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_PAYMENTS_DTL {
	
	public static final String TBL_TEMP_PAYMENTS_DTL = "Temp_Payments_Dtls";
	
	public static final String CLM_ID = "ID";
	public static final String CLM_PAYMENT_CATEGORY = "Payment_Category";
	public static final String CLM_PAYMENT_TYPE_ID = "Payment_Type_ID";
	public static final String CLM_PAYMENT_AMOUNT = "Payment_Amount";
	public static final String CLM_PAYMENT_DATE = "Payment_Date";
	public static final String CLM_BANK_NAME = "Bank_Name";
	public static final String CLM_INSTRUMENT_NUMBER = "Instrument_Number";
	public static final String CLM_CARD_TYPE = "Card_Type";
	public static final String CLM_CARD_NUMBER = "Card_Number";
	public static final String CLM_PAYMENT_GATEWAY_REFERENCE_ID = "Payment_Gateway_Reference_ID";
	public static final String CLM_GIFT_VOUCHER_ID = "Gift_Voucher_ID";
	public static final String CLM_MISC_FREE_TYPE_ID = "Misc_Free_Type_ID";
	public static final String CLM_FREE_REASON = "Free_Reason";
	
	/**
	 * There is no 'if not exists' here, so creating the table while it already exists raises an
	 * error, which CreateTempPaymentDtlTable logs and swallows.
	 */
	public static final String TBL_TEMP_PAYMENTS_DTL_CREATE_SCRIPT = "create table "
			+ TBL_TEMP_PAYMENTS_DTL 
			+ " ( " 
			+ CLM_ID + " integer, " 
			+ CLM_PAYMENT_CATEGORY + " Text, "
			+ CLM_PAYMENT_TYPE_ID + " Text , " 
			+ CLM_PAYMENT_AMOUNT + " real, " 
			+ CLM_PAYMENT_DATE + " Text, " 
			+ CLM_BANK_NAME + " Text, "
			+ CLM_INSTRUMENT_NUMBER + " Text , "
			+ CLM_CARD_TYPE + " Text, "
			+ CLM_CARD_NUMBER + " Text, " 
			+ CLM_PAYMENT_GATEWAY_REFERENCE_ID + " Text, " 
			+ CLM_GIFT_VOUCHER_ID + " Text, " 
			+ CLM_MISC_FREE_TYPE_ID + " Text, " 
			+ CLM_FREE_REASON + " real " 
			+ ")";
	
	/**
	 * Set only in open(); the methods below use it without a null check, so open() must run first.
	 */
	SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	public TBL_TEMP_PAYMENTS_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
	}
	
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * A failure is logged and swallowed, and the trailing log line is written either way.
	 */
	public void CreateTempPaymentDtlTable() {  
		try {
			database.execSQL(TBL_TEMP_PAYMENTS_DTL_CREATE_SCRIPT);
		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		}catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		finally {
		}
		Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
	}
	/**
	 * Dropping the table removes every entry; CreateTempPaymentDtlTable must run again before
	 * anything is saved.
	 */
	public void DropTempPaymentDtlTable() {  
		try {
			database.execSQL("DROP TABLE IF EXISTS " + TBL_TEMP_PAYMENTS_DTL);
		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		}catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		finally {
		}
		Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
	}
	
	/**
	 * Returns 1 whether or not the insert succeeds. getPayment_Category must not be null, because
	 * equals is called on it.
	 */
	public int saveTempPaymentDtl(TempPaymentDltModel model) {
		
		// Cash and foreign currency payments replace any earlier entry of the same type.
		if(model.getPayment_Category().equals("CASH")||model.getPayment_Category().equals("FOREIGNCUR"))
		{
			// After this delete, getMaxid finds no rows for the pair and returns 0. A cash or
			// foreign currency entry therefore always gets ID 1, and this method leaves at most
			// one such row per category and type.
			database.delete(TBL_TEMP_PAYMENTS_DTL, CLM_PAYMENT_CATEGORY+"=?"+" AND "+CLM_PAYMENT_TYPE_ID+"=?", new String[] { String.valueOf(model.getPayment_Category()), String.valueOf(model.getPayment_Type_ID()) });
		}
		// IDs count separately for each category and type. If card rows of one type hold IDs 1 and
		// 2, the next card of that type gets 3, while a card of a different type starts at 1.
		int strMaxid=getMaxid(model.getPayment_Category(),model.getPayment_Type_ID());
		
		L.l("strMaxid : "+strMaxid);
		 
		// increase it by one.
		 strMaxid=strMaxid+1; 
		 
		 L.l("strOrdAddonsProdTaxId final : "+strMaxid);
		 
		ContentValues initialValues = new ContentValues();
		initialValues.put(CLM_ID, strMaxid);
		initialValues.put(CLM_PAYMENT_CATEGORY, model.getPayment_Category());
		initialValues.put(CLM_PAYMENT_TYPE_ID, model.getPayment_Type_ID());
		initialValues.put(CLM_PAYMENT_AMOUNT, model.getPayment_Amount());
		initialValues.put(CLM_PAYMENT_DATE, model.getPayment_Date());
		initialValues.put(CLM_BANK_NAME, model.getBank_Name());
		initialValues.put(CLM_INSTRUMENT_NUMBER, model.getInstrument_Number());
		initialValues.put(CLM_CARD_TYPE, model.getCard_Type());
		initialValues.put(CLM_CARD_NUMBER, model.getCard_Number());
		initialValues.put(CLM_PAYMENT_GATEWAY_REFERENCE_ID, model.getPayment_Gateway_Reference_ID());
		initialValues.put(CLM_GIFT_VOUCHER_ID, model.getGift_Voucher_ID());
		initialValues.put(CLM_MISC_FREE_TYPE_ID, model.getMisc_Free_Type_ID());
		initialValues.put(CLM_FREE_REASON, model.getFree_Reason());
		
		database.insert(TBL_TEMP_PAYMENTS_DTL, null,
				initialValues);
		
		return 1;
	}
	
	 /**
	  * Returns the largest ID among rows whose Payment_Category matches the first argument and
	  * whose Payment_Type_ID matches the second, or 0 when no row matches.
	  */
	 private int getMaxid(String strTempPaymentID,String strTempPaymentTypeid) 
	 { 
		 int max_data = 0;
	
	 L.l("getMaxid strTempPaymentID : "+strTempPaymentID+" : "+strTempPaymentTypeid); 
	 Cursor cursor = database.rawQuery("select "+CLM_ID+" from "+TBL_TEMP_PAYMENTS_DTL+" where "+CLM_PAYMENT_CATEGORY+" =?"+" AND "+CLM_PAYMENT_TYPE_ID+" =?", new String[] { String.valueOf(strTempPaymentID), String.valueOf(strTempPaymentTypeid) }); 
	 ArrayList<Integer> intIds =new ArrayList<Integer>(); L.l("getOrdProdTaxDtlMaxid : "+DatabaseUtils.dumpCursorToString(cursor));
	 
	 if (cursor != null && cursor.moveToFirst()) 
	 { 
		 do {
			 	// Each ID is read as text and parsed. A row with a null ID would make parseInt
			 	// throw, and this method does not catch that exception.
			 	intIds.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex(CLM_ID))));
			 	
				} while (cursor.moveToNext()); 
		 } 
	 // Linear search for the maximum: IDs 2, 5 and 3 start max_data at 2, raise it to 5, and keep
	 // 5.
	 if(intIds.size()!=0){ max_data = intIds.get(0); for (int i = 1; i <intIds.size(); i++)
	 { 
		 if(intIds.get(i)>max_data) { max_data = intIds.get(i); } 
		 }
	 } L.l("max new  :"+max_data);
	 if (cursor != null) cursor.close();
	 return max_data;
	 }
	 
	 /**
	  * Returns every entry across all categories and types in the order SQLite returns them, or an
	  * empty list when there are none. Payment_Amount and Free_Reason are read as strings.
	  */
	 public ArrayList<TempPaymentDltModel> getTempPaymentDltLst() {

			Cursor cursor = database.rawQuery(" SELECT * FROM "+TBL_TEMP_PAYMENTS_DTL, null);

			L.l("getTempPaymentDlt : "+DatabaseUtils.dumpCursorToString(cursor));


			ArrayList<TempPaymentDltModel> tempPaymentDltModels = new ArrayList<TempPaymentDltModel>();

			if (cursor != null && cursor.moveToFirst()) {
				do {
					TempPaymentDltModel model = new TempPaymentDltModel();
					
					model.setID(cursor.getInt(cursor.getColumnIndex(CLM_ID)));
					model.setPayment_Category((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY))));
					model.setPayment_Type_ID((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_ID))));
					model.setPayment_Amount((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_AMOUNT))));
					model.setPayment_Date((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_DATE))));

					model.setBank_Name((cursor.getString(cursor.getColumnIndex(CLM_BANK_NAME))));
					model.setInstrument_Number((cursor.getString(cursor.getColumnIndex(CLM_INSTRUMENT_NUMBER))));
					model.setCard_Type((cursor.getString(cursor.getColumnIndex(CLM_CARD_TYPE))));
					model.setCard_Number((cursor.getString(cursor.getColumnIndex(CLM_CARD_NUMBER))));
					model.setPayment_Gateway_Reference_ID((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_GATEWAY_REFERENCE_ID))));
					
					model.setGift_Voucher_ID((cursor.getString(cursor.getColumnIndex(CLM_GIFT_VOUCHER_ID))));
					model.setMisc_Free_Type_ID((cursor.getString(cursor.getColumnIndex(CLM_MISC_FREE_TYPE_ID))));
					model.setFree_Reason((cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON))));
					
					tempPaymentDltModels.add(model);
				} while (cursor.moveToNext());
			}
			if (cursor != null) cursor.close();
			return tempPaymentDltModels;
		}
	 
	 /**
	  * Uses the same mapping, but only for rows where both category and type match. The arguments
	  * pass through String.valueOf, so a null argument is bound as the text "null" and matches
	  * nothing stored as NULL.
	  */
	 public ArrayList<TempPaymentDltModel> getTempPaymentDltLst(String strTempPaymentCat,String strTempPaymentTypeid) {
		 
			String quey = " SELECT * FROM "+TBL_TEMP_PAYMENTS_DTL +" Where "+CLM_PAYMENT_CATEGORY+" =?"+" and "+CLM_PAYMENT_TYPE_ID+" =?";
			
				Cursor cursor = database.rawQuery(quey, new String[] { String.valueOf(strTempPaymentCat), String.valueOf(strTempPaymentTypeid) });

				L.l("getTempPaymentDlt : "+DatabaseUtils.dumpCursorToString(cursor));


				ArrayList<TempPaymentDltModel> tempPaymentDltModels = new ArrayList<TempPaymentDltModel>();

				if (cursor != null && cursor.moveToFirst()) {
					do {
						TempPaymentDltModel model = new TempPaymentDltModel();
						
						model.setID(cursor.getInt(cursor.getColumnIndex(CLM_ID)));
						model.setPayment_Category((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_CATEGORY))));
						model.setPayment_Type_ID((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_TYPE_ID))));
						model.setPayment_Amount((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_AMOUNT))));
						model.setPayment_Date((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_DATE))));

						model.setBank_Name((cursor.getString(cursor.getColumnIndex(CLM_BANK_NAME))));
						model.setInstrument_Number((cursor.getString(cursor.getColumnIndex(CLM_INSTRUMENT_NUMBER))));
						model.setCard_Type((cursor.getString(cursor.getColumnIndex(CLM_CARD_TYPE))));
						model.setCard_Number((cursor.getString(cursor.getColumnIndex(CLM_CARD_NUMBER))));
						model.setPayment_Gateway_Reference_ID((cursor.getString(cursor.getColumnIndex(CLM_PAYMENT_GATEWAY_REFERENCE_ID))));
						
						model.setGift_Voucher_ID((cursor.getString(cursor.getColumnIndex(CLM_GIFT_VOUCHER_ID))));
						model.setMisc_Free_Type_ID((cursor.getString(cursor.getColumnIndex(CLM_MISC_FREE_TYPE_ID))));
						model.setFree_Reason((cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON))));
						
						tempPaymentDltModels.add(model);
					} while (cursor.moveToNext());
				}
				if (cursor != null) cursor.close();
				
		return tempPaymentDltModels;
	}
	 

		/**
		 * Totals Payment_Amount over every row, regardless of category or type, as a float.
		 */
		public Float getTempPaymentSum() {

			SQLiteDatabase db = database;
			Cursor cursorSum = db.rawQuery("select   SUM("+CLM_PAYMENT_AMOUNT+") from "+TBL_TEMP_PAYMENTS_DTL, null);
			L.l("cursorSum Quary : "+DatabaseUtils.dumpCursorToString(cursorSum));
			Float paymentSum=0.0f;
			if (cursorSum.moveToFirst()) {
				paymentSum = cursorSum.getFloat(0);
			}
			cursorSum.close();
			return paymentSum;
		}
		/**
		 * All three of ID, category and type must match, because the same ID repeats across
		 * different category and type pairs. Returns true when at least one row was removed.
		 */
		public boolean deleteCard(int strPayID,String strTempPaymentCat,String strTempPaymentTypeid) {

			Boolean isDeleted = database.delete(
					TBL_TEMP_PAYMENTS_DTL,
					CLM_ID+"=?"+" AND "+CLM_PAYMENT_CATEGORY+"=?"+" AND "+CLM_PAYMENT_TYPE_ID+"=?",
					new String[] { String.valueOf(strPayID), String.valueOf(strTempPaymentCat), String.valueOf(strTempPaymentTypeid) }) > 0;
			return isDeleted;
		}
		
		/**
		 * Removes every entry of the given category and type, for example all cards of one type.
		 * Returns true when any row was deleted and false when none matched.
		 */
		public boolean deleteCash(String strTempPaymentCat,String strTempPaymentTypeid) {
			
			Boolean isdelete=database.delete(TBL_TEMP_PAYMENTS_DTL, CLM_PAYMENT_CATEGORY+"=?"+" AND "+CLM_PAYMENT_TYPE_ID+"=?", new String[] { String.valueOf(strTempPaymentCat), String.valueOf(strTempPaymentTypeid) }) > 0;

		return isdelete;
		}
	 
}
