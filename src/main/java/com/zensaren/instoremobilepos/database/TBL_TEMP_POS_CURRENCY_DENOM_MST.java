/*
 * Stores cash denomination counts in a local SQLite scratch table, with one row per denomination
 * ID. open() must run before any other method, because it sets the database handle that create,
 * drop, save and the read methods all use. SavePosCurrencyDemonMst only inserts, while
 * SavePosCurrencyDemonMstDeclaration first deletes the row with the same denomination and base
 * currency, so calling it again for that pair replaces the row. Each of the three readers runs one
 * SELECT, maps every row into a CurrencyDenomMstModel and closes the cursor before returning the
 * list.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenomMstModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_POS_CURRENCY_DENOM_MST {

	/**
	 * Comes from DatabaseHelper.sharedInstance, so every table class built with that call goes
	 * through the same helper.
	 */
	private DatabaseHelper dbHelper;
	/**
	 * Null until open() runs, so calling any other method before open() fails.
	 */
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst;
	public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST = "tbl_Temp_POS_Currency_Denom_Mst";
	public static final String CLM_CURRENCY_DENOM_ID = "Currency_Denom_ID";
	public static final String CLM_BASE_CURRENCY_ID = "Base_Currency_ID";
	public static final String CLM_BASE_CURRENCY_NAME = "Base_Currency_Name";
	public static final String CLM_CURRENCY_TYPE = "Currency_Type";
	public static final String CLM_VALUE = "Value";
	public static final String CLM_QTY = "qty";
	public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";

	/**
	 * Currency_Denom_ID is the primary key, so the table can hold at most one row for each
	 * denomination ID, whatever its base currency.
	 */
	public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT = "create table "
			+ TBL_TEMP_POS_CURRENCY_DENOM_MST
			+ " ( "
			+ CLM_CURRENCY_DENOM_ID
			+ " Text primary key, "
			+ CLM_BASE_CURRENCY_ID
			+ " integer , "
			+ CLM_BASE_CURRENCY_NAME
			+ " Text, "
			+ CLM_CURRENCY_TYPE
			+ " Text, "
			+ CLM_VALUE
			+ " real, "
			+ CLM_QTY
			+ " real, "
			+ CLM_SUB_CURRENCY_VALUE
			+ " real )";


	/**
	 * Only looks up the helper; no database connection is opened here.
	 */
	public TBL_TEMP_POS_CURRENCY_DENOM_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Uses getWritableDatabase because the save, create and drop methods all write through this
	 * same handle.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the shared helper, not just this object's handle.
	 */
	public void close() {
		dbHelper.close();
	}

	// Create Tables

	public void CreateTempPOSCurrencyDenomMstTable() {
		// Failures such as the table already existing are logged here and not rethrown, so the
		// caller carries on as if it worked.
		try {

			database.execSQL(TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT);

		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		} catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
	}

	/**
	 * The IF EXISTS clause makes this a no-op on a missing table rather than an error.
	 */
	public void DropTempPOSCurrencyDenomMstTable() {
		try {

			database.execSQL("DROP TABLE IF EXISTS " + TBL_TEMP_POS_CURRENCY_DENOM_MST);
		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		} catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		Log.e("LOG_TAG", "Table drop : Temp_Tax_Dtls ");
	}
	
	
	/**
	 * Plain insert with no delete first, so a denomination ID already present breaks the primary
	 * key and no row is added.
	 */
	public void SavePosCurrencyDemonMst( CurrencyDenomMstModel data){
		
		ContentValues values = new ContentValues();
		values.put(CLM_CURRENCY_DENOM_ID, data.getCurrency_Denom_ID() );
		values.put(CLM_BASE_CURRENCY_ID, data.getBase_Currency_ID() );
		values.put(CLM_BASE_CURRENCY_NAME,data.getBase_Currency_Name() );
		values.put(CLM_CURRENCY_TYPE, data.getCurrency_Type() );
		values.put(CLM_VALUE, data.getValue() );
		values.put(CLM_QTY, data.getQty() );
		values.put(CLM_SUB_CURRENCY_VALUE, data.getSub_Currency_Value() );		
		// SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails, for example
		// on a duplicate Currency_Denom_ID.
		Long l = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, values);
		System.out.println( l + "added: " );	
	}
	
	
	/**
	 * Works as an upsert keyed on denomination ID plus base currency ID: delete the match, then
	 * insert fresh values.
	 */
	public void SavePosCurrencyDemonMstDeclaration( CurrencyDenomMstModel data){
		
		// Both keys are bound as text. Currency_Denom_ID is a Text column, and Base_Currency_ID's
		// integer affinity converts "2" to 2 for the comparison. A row with the same denomination
		// ID but another base currency is not deleted, so the insert below would still clash on
		// the primary key.
		boolean deleted = database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST,
				CLM_CURRENCY_DENOM_ID
						+ "=? AND " + CLM_BASE_CURRENCY_ID + "=?",
				new String[] { String.valueOf(data.getCurrency_Denom_ID()),
						String.valueOf(data.getBase_Currency_ID()) }) > 0;
		System.out.println( deleted + "deleted: " );
		
		ContentValues values = new ContentValues();
		values.put(CLM_CURRENCY_DENOM_ID, data.getCurrency_Denom_ID() );
		values.put(CLM_BASE_CURRENCY_ID, data.getBase_Currency_ID() );
		values.put(CLM_BASE_CURRENCY_NAME,data.getBase_Currency_Name() );
		values.put(CLM_CURRENCY_TYPE, data.getCurrency_Type() );
		values.put(CLM_VALUE, data.getValue() );
		values.put(CLM_QTY, data.getQty() );
		values.put(CLM_SUB_CURRENCY_VALUE, data.getSub_Currency_Value() );		
		Long l = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, values);
		System.out.println( l + "added: " );	
	}
	
	public ArrayList<CurrencyDenomMstModel> getTempCurrencyDenomList(){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		// Reads the whole table with no filter or ordering, so rows come back in SQLite's storage
		// order.
		Cursor cursor = database.rawQuery("select * from " + table_Name , null);
		ArrayList<CurrencyDenomMstModel> array_list= new ArrayList<CurrencyDenomMstModel>();
		// The dump walks the whole cursor, so moveToFirst below is what puts it back at the first
		// row.
		L.l("getCurrencyDenomList : "+ DatabaseUtils.dumpCursorToString(cursor));
		// An empty table makes moveToFirst return false, and the method then returns an empty
		// list, never null.
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenomMstModel currenyDenomMstModel = new CurrencyDenomMstModel();
				
				currenyDenomMstModel.setCurrency_Denom_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenomMstModel.setBase_Currency_ID(cursor.getInt(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenomMstModel.setBase_Currency_Name((cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_NAME))));
				currenyDenomMstModel.setCurrency_Type(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_TYPE)));
				// Value, qty and Sub_Currency_Value are real columns read with getString, so a
				// stored 5 comes back as the text "5.0".
				currenyDenomMstModel.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenomMstModel.setQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenomMstModel.setSub_Currency_Value(cursor.getString(cursor.getColumnIndex(CLM_SUB_CURRENCY_VALUE))); 
					 
			
				array_list.add(currenyDenomMstModel);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}
	
	/**
	 * Same mapping as the no-argument version, limited to a single base currency.
	 */
	public ArrayList<CurrencyDenomMstModel> getTempCurrencyDenomList( String Base_Currency_ID ){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		// The ID is bound as text, and the column's integer affinity lets "3" match a stored 3.
		Cursor cursor = database.rawQuery("select * from " + table_Name + " WHERE "+ CLM_BASE_CURRENCY_ID + " = ?",
				new String[] { String.valueOf(Base_Currency_ID) });
		ArrayList<CurrencyDenomMstModel> array_list= new ArrayList<CurrencyDenomMstModel>();
		L.l("getTempCurrencyDenomList : "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenomMstModel currenyDenomMstModel = new CurrencyDenomMstModel();
				
				currenyDenomMstModel.setCurrency_Denom_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenomMstModel.setBase_Currency_ID(cursor.getInt(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenomMstModel.setBase_Currency_Name((cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_NAME))));
				currenyDenomMstModel.setCurrency_Type(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_TYPE)));
				currenyDenomMstModel.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenomMstModel.setQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenomMstModel.setSub_Currency_Value(cursor.getString(cursor.getColumnIndex(CLM_SUB_CURRENCY_VALUE))); 
					 
			
				array_list.add(currenyDenomMstModel);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}
	
	/**
	 * Returns only denominations that have actually been counted.
	 */
	public ArrayList<CurrencyDenomMstModel> getTempCurrencyDenomListToSave(){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		// qty > 0 skips rows with qty 0, negative qty or NULL qty. For example, quantities 3, 0
		// and -1 yield only the row with 3.
		Cursor cursor = database.rawQuery("select * from " + table_Name + " WHERE "+ CLM_QTY + " > 0 " , null);
		ArrayList<CurrencyDenomMstModel> array_list= new ArrayList<CurrencyDenomMstModel>();
		L.l("getTempCurrencyDenomListToSave : "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenomMstModel currenyDenomMstModel = new CurrencyDenomMstModel();
				
				currenyDenomMstModel.setCurrency_Denom_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenomMstModel.setBase_Currency_ID(cursor.getInt(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenomMstModel.setBase_Currency_Name((cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_NAME))));
				currenyDenomMstModel.setCurrency_Type(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_TYPE)));
				currenyDenomMstModel.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenomMstModel.setQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenomMstModel.setSub_Currency_Value(cursor.getString(cursor.getColumnIndex(CLM_SUB_CURRENCY_VALUE))); 
					 
			
				array_list.add(currenyDenomMstModel);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}

}
