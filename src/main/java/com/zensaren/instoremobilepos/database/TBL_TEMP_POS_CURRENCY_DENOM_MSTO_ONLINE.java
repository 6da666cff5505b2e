/*
 * Keeps per-denomination cash quantities in a local SQLite table, optionally tagged with a
 * sales-invoice split ID, and maps rows to and from CurrencyDenom objects. open() must be called
 * first, because it sets the handle that every other method uses. The two save methods each delete
 * the matching row or rows and then insert a new one, so saving the same denomination again
 * replaces its quantity instead of adding a second row. Four readers return lists: all rows, rows
 * with nonzero qty, rows with positive qty, and rows for one base currency.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CurrencyDenom;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_POS_CURRENCY_DENOM_MSTO_ONLINE {

	/**
	 * Comes from DatabaseHelper.sharedInstance, so this class and other table classes built that
	 * way use the same helper.
	 */
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	
	/**
	 * This is the same table name used by TBL_TEMP_POS_CURRENCY_DENOM_MST. Whichever create script
	 * ran decides whether the split-ID column exists and whether Currency_Denom_ID is a primary
	 * key.
	 */
	public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST = "tbl_Temp_POS_Currency_Denom_Mst";
	public static final String CLM_CURRENCY_DENOM_ID = "Currency_Denom_ID";
	public static final String CLM_BASE_CURRENCY_ID = "Base_Currency_ID";
	public static final String CLM_BASE_CURRENCY_NAME = "Base_Currency_Name";
	public static final String CLM_CURRENCY_TYPE = "Currency_Type";
	public static final String CLM_VALUE = "Value";
	public static final String CLM_QTY = "qty";
	public static final String CLM_SALES_INVOICE_SPLIT_ID = "Sales_Invoice_Split_Save_ID";
	public static final String CLM_SUB_CURRENCY_VALUE = "Sub_Currency_Value";

	/**
	 * There is no primary key here, so uniqueness of a denomination and currency pair, or of a
	 * split, denomination and currency triple, depends only on the deletes in the save methods.
	 */
	public static final String TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT = "create table "
			+ TBL_TEMP_POS_CURRENCY_DENOM_MST
			+ " ( "
			+ CLM_CURRENCY_DENOM_ID
			+ " Text , "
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
			+ CLM_SALES_INVOICE_SPLIT_ID
			+ " Text, "
			+ CLM_SUB_CURRENCY_VALUE
			+ " real )";


	/**
	 * Only fetches the helper; the connection is opened later in open().
	 */
	public TBL_TEMP_POS_CURRENCY_DENOM_MSTO_ONLINE(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		
	}

	/**
	 * The save, create and drop methods all write through the handle set here.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the shared helper itself, not a per-object handle.
	 */
	public void close() {
		dbHelper.close();
	}

	// Create Tables

	public void CreateTempPOSCurrencyDenomMstTable() {
		// Errors are logged and swallowed, so the caller cannot tell that the table was not
		// created.
		try {

			database.execSQL(TBL_TEMP_POS_CURRENCY_DENOM_MST_CREATE_SCRIPT);

		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		} catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		Log.e("LOG_TAG", "Table Created : Temp_Tax_Dtls ");
	}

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
	 * Replaces the row for one denomination. The delete is narrowed to the split when a split ID
	 * is given.
	 */
	public void SavePosCurrencyDemonMst( CurrencyDenom data){
	
		L.l("___ID"+data.getStrInvoiceSplitId());
		// A null or empty split ID selects the broader delete below.
		if(data.getStrInvoiceSplitId() != null && !data.getStrInvoiceSplitId().equals("")){
			// With a split ID, only that split's row for this denomination and currency is
			// removed, so rows saved under other splits stay in place.
			boolean deleted = database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST,
				CLM_SALES_INVOICE_SPLIT_ID + "=? AND " + CLM_CURRENCY_DENOM_ID + "=? AND "
				+ CLM_BASE_CURRENCY_ID + "=?",
				new String[] { String.valueOf(data.getStrInvoiceSplitId()),
						String.valueOf(data.getParticulars_ID()),
						String.valueOf(data.getCurrency_ID()) }) > 0;
			System.out.println( deleted + "deleted: " );
		}else{
			// Without a split ID, this removes the denomination and currency pair under every
			// split ID. For example, rows for splits "A" and "B" are both deleted, and one row
			// with an empty or null split ID is inserted.
			database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST, CLM_CURRENCY_DENOM_ID + "=? AND " + CLM_BASE_CURRENCY_ID + "=?",
					new String[] { String.valueOf(data.getParticulars_ID()),
							String.valueOf(data.getCurrency_ID()) });
		}
		
		// Currency_Type and Sub_Currency_Value are not set, so they are stored as NULL.
		ContentValues values = new ContentValues();
		values.put(CLM_BASE_CURRENCY_NAME, data.getParticulars() );
		values.put(CLM_CURRENCY_DENOM_ID, data.getParticulars_ID() );
		values.put(CLM_BASE_CURRENCY_ID, data.getCurrency_ID() );
		values.put(CLM_VALUE, data.getCurrency_Value() );
		values.put(CLM_QTY, data.getStrQty() );
		values.put(CLM_SALES_INVOICE_SPLIT_ID, data.getStrInvoiceSplitId() );	
		L.l("______ABA:"+ data.getParticulars_ID());
		L.l("______ABB:"+data.getCurrency_ID());
		L.l("______ABC:"+data.getStrInvoiceSplitId());
		L.l("______ABD:"+data.getStrQty());
		
		// Returns the new row ID, or -1 if SQLite rejects the insert.
		Long l = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, values);
		System.out.println( l + "added: " );	
	}
	
	
	/**
	 * Deletes by denomination and currency under any split ID, then inserts a row that has no
	 * split ID (NULL).
	 */
	public void SavePosCurrencyDemonMstDeclaration( CurrencyDenom data){
		boolean deleted = database.delete(TBL_TEMP_POS_CURRENCY_DENOM_MST,
				CLM_CURRENCY_DENOM_ID
						+ "=? AND " + CLM_BASE_CURRENCY_ID + "=?",
				new String[] { String.valueOf(data.getParticulars_ID()),
						String.valueOf(data.getCurrency_ID()) }) > 0;
		System.out.println( deleted + "deleted: " );
		
		ContentValues values = new ContentValues();
		values.put(CLM_BASE_CURRENCY_NAME, data.getParticulars() );
		values.put(CLM_CURRENCY_DENOM_ID, data.getParticulars_ID() );
		values.put(CLM_BASE_CURRENCY_ID, data.getCurrency_ID() );
		values.put(CLM_VALUE, data.getCurrency_Value() );
		values.put(CLM_QTY, data.getStrQty() );
		Long l = database.insert(TBL_TEMP_POS_CURRENCY_DENOM_MST, null, values);
		System.out.println( l + "added: " );	
	}
	
	
	/**
	 * Maps every column except Currency_Type and Sub_Currency_Value back onto CurrencyDenom. An
	 * empty table gives an empty list.
	 */
	public ArrayList<CurrencyDenom> getTempCurrencyDenomList(){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		Cursor cursor = database.rawQuery("select * from " + table_Name , null);
		ArrayList<CurrencyDenom> array_list= new ArrayList<CurrencyDenom>();
		L.l("%%%%%%%getCurrencyDenomList: "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenom currenyDenom = new CurrencyDenom();
				currenyDenom.setParticulars((cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_NAME))));
				currenyDenom.setParticulars_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenom.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenom.setCurrency_Value(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				// qty is a real column, so a quantity saved as "2" is read back as "2.0".
				currenyDenom.setStrQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenom.setStrInvoiceSplitId(cursor.getString(cursor.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
				array_list.add(currenyDenom);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}
	
	/**
	 * Unlike the ToSave reader, <> 0 keeps negative quantities. Rows with NULL qty are excluded
	 * because the comparison gives NULL.
	 */
	public ArrayList<CurrencyDenom> getTempCurrencyDenomListNonEmpty(){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		Cursor cursor = database.rawQuery("select * from " + table_Name + " WHERE " + CLM_QTY + " <> 0 ", null);
		ArrayList<CurrencyDenom> array_list= new ArrayList<CurrencyDenom>();
		L.l("getTempCurrencyDenomList : "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenom currenyDenom = new CurrencyDenom();
				// The base currency name is not copied here, so the particulars text on these
				// objects is left unset.
				currenyDenom.setParticulars_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenom.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenom.setCurrency_Value(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenom.setStrQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenom.setStrInvoiceSplitId(cursor.getString(cursor.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
				array_list.add(currenyDenom);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}
	
	/**
	 * The ID is bound as text, and integer affinity on Base_Currency_ID makes "5" match a stored
	 * 5.
	 */
	public ArrayList<CurrencyDenom> getTempCurrencyDenomList( String Base_Currency_ID ){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		Cursor cursor = database.rawQuery("select * from " + table_Name + " WHERE "+ CLM_BASE_CURRENCY_ID + " = ?",
				new String[] { String.valueOf(Base_Currency_ID) });
		ArrayList<CurrencyDenom> array_list= new ArrayList<CurrencyDenom>();
		L.l("&&&&&&&&&&&getTempCurrencyDenomList : "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenom currenyDenomMstModel = new CurrencyDenom();
				currenyDenomMstModel.setParticulars((cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_NAME))));
				currenyDenomMstModel.setParticulars_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenomMstModel.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenomMstModel.setCurrency_Value(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenomMstModel.setStrQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				currenyDenomMstModel.setStrInvoiceSplitId(cursor.getString(cursor.getColumnIndex(CLM_SALES_INVOICE_SPLIT_ID)));
				array_list.add(currenyDenomMstModel);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}
	
	/**
	 * Keeps only rows with qty > 0. For example, quantities 4, 0 and -2 return just the row with
	 * 4.
	 */
	public ArrayList<CurrencyDenom> getTempCurrencyDenomListToSave(){
		String table_Name = TBL_TEMP_POS_CURRENCY_DENOM_MST;
		Cursor cursor = database.rawQuery("select * from " + table_Name + " WHERE "+ CLM_QTY + " > 0 " , null);
		ArrayList<CurrencyDenom> array_list= new ArrayList<CurrencyDenom>();
		L.l("getTempCurrencyDenomListToSave : "+ DatabaseUtils.dumpCursorToString(cursor));
		if (cursor != null && cursor.moveToFirst())
		{
			do{
				CurrencyDenom currenyDenomMstModel = new CurrencyDenom();
				// Only the denomination ID, currency ID, value and qty are copied; the name and
				// split ID stay unset on the returned objects.
				currenyDenomMstModel.setParticulars_ID(cursor.getString(cursor.getColumnIndex(CLM_CURRENCY_DENOM_ID)));
				currenyDenomMstModel.setCurrency_ID(cursor.getString(cursor.getColumnIndex(CLM_BASE_CURRENCY_ID)));
				currenyDenomMstModel.setCurrency_Value(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
				currenyDenomMstModel.setStrQty(cursor.getString(cursor.getColumnIndex(CLM_QTY)));
				array_list.add(currenyDenomMstModel);
			}
			while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return array_list;
	}

}
