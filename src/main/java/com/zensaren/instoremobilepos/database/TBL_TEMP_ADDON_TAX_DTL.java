/*
 * Schema and access code for two scratch tables of add-on tax plan lines that share one column
 * layout: a raw table and a filtered, ordered copy of it. open() assigns the writable database
 * that every other method uses, so it must be called first. Callers create both tables, call
 * InserIntoSortTable with a product's basic price to copy the applicable raw lines into the sorted
 * table, and read either table back as TempTaxDtlModel lists. DropTempTaxDtlTable removes both
 * tables together.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TempTaxDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_TEMP_ADDON_TAX_DTL {

	public static final String TEMP_ADDON_TAX_DTL = "Temp_Addon_Tax_Dtls";
	/**
	 * The sorted table has exactly the same columns in the same order as the raw table, which is
	 * what lets InserIntoSortTable copy rows with Select *.
	 */
	public static final String TEMP_ADDON_TAX_DTL_SORTED = "Temp_Addon_Tax_Dtls_Sorted";

	public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
	public static final String CLM_ACCOUNT_ID = "Account_ID";
	public static final String CLM_TAX_EFFECTIVE_ON = "Tax_Effective_On";
	public static final String CLM_TAX_EFFECTIVE_ON_VALUE = "Tax_Effective_On_Value";
	public static final String CLM_TAX_TYPE = "Tax_Type";
	public static final String CLM_TAX_TYPE_VALUE = "Tax_Type_Value";
	public static final String CLM_APPLY_ON = "Apply_On";
	public static final String CLM_TAX_VALUE = "Tax_Value";
	public static final String CLM_BASIC_COST_FROM = "Basic_Cost_From";
	public static final String CLM_BASIC_COST_TO = "Basic_Cost_To";
	public static final String CLM_BASIC_COST_VALUE = "Basic_Cost_Value";
	public static final String CLM_VALUE = "Value";

	/**
	 * 'if not exists' lets CreateTempTaxDtlTable run again on an existing table without raising an
	 * error.
	 */
	public static final String TEMP_ADDON_TAX_DTL_CREATE_SCRIPT = "create table if not exists "
			+ TEMP_ADDON_TAX_DTL 
			+ " ( "
			+ CLM_TAX_PLAN_DTL_ID + " integer, " 
			+ CLM_ACCOUNT_ID  + " Text, "
			+ CLM_TAX_EFFECTIVE_ON + " integer, "
			+ CLM_TAX_EFFECTIVE_ON_VALUE + " Text,"
			+ CLM_TAX_TYPE + " integer, " 
			+ CLM_TAX_TYPE_VALUE + " Text, "
			+ CLM_APPLY_ON + " Text,"
			+ CLM_TAX_VALUE + " real,"
			+ CLM_BASIC_COST_FROM + " real, " 
			+ CLM_BASIC_COST_TO + " real, "
			+ CLM_BASIC_COST_VALUE + " real, " 
			+ CLM_VALUE + " real" 
			+ ")";

	public static final String TEMP_ADDON_TAX_DTL_SORTED_CREATE_SCRIPT = "create table if not exists "
			+ TEMP_ADDON_TAX_DTL_SORTED 
			+ " ( "
			+ CLM_TAX_PLAN_DTL_ID + " integer, " 
			+ CLM_ACCOUNT_ID  + " Text, "
			+ CLM_TAX_EFFECTIVE_ON + " integer, "
			+ CLM_TAX_EFFECTIVE_ON_VALUE + " Text,"
			+ CLM_TAX_TYPE + " integer, " 
			+ CLM_TAX_TYPE_VALUE + " Text, "
			+ CLM_APPLY_ON + " Text,"
			+ CLM_TAX_VALUE + " real,"
			+ CLM_BASIC_COST_FROM + " real, " 
			+ CLM_BASIC_COST_TO + " real, "
			+ CLM_BASIC_COST_VALUE + " real, " 
			+ CLM_VALUE + " real" 
			+ ")";

	/**
	 * Assigned only by open(); it stays null until then, and the query methods use it without a
	 * check.
	 */
	SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public TBL_TEMP_ADDON_TAX_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Any failure is logged and swallowed, and the closing log line is written even when creation
	 * failed.
	 */
	public void CreateTempTaxDtlTable() {  
		try {
			database.execSQL(TEMP_ADDON_TAX_DTL_CREATE_SCRIPT);
			database.execSQL(TEMP_ADDON_TAX_DTL_SORTED_CREATE_SCRIPT);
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
	 * Dropping is the only way the sorted table is emptied here, because InserIntoSortTable only
	 * appends; repeated calls without a drop and re-create add the same rows again.
	 */
	public void DropTempTaxDtlTable() {  
		try {
			database.execSQL("DROP TABLE IF EXISTS " + TEMP_ADDON_TAX_DTL);
			database.execSQL("DROP TABLE IF EXISTS " + TEMP_ADDON_TAX_DTL_SORTED);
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
	 * The price arrives as text and is bound to both ? markers. Basic_Cost_From and Basic_Cost_To
	 * are declared real, so SQLite compares the price as a number. For price "150", a BASICAMT row
	 * with range 100 to 200 is copied and one with range 200 to 300 is not. Both bounds are
	 * inclusive, so "200" matches both ranges. Copied rows are appended in Tax_Plan_Dtl_ID order.
	 */
	public void InserIntoSortTable(String ProdBasicPrice) {  
		try {
			
			// Keeps BASICAMT rows only when the price lies within their cost range; all other rows are kept.
			String qur = "Insert into Temp_Addon_Tax_Dtls_Sorted" +
					" Select * From Temp_Addon_Tax_Dtls AS TTD" +
					" Where CASE WHEN TTD.Tax_Effective_On_Value='BASICAMT' AND  ? >=TTD.Basic_Cost_From" +
					" AND ? <=TTD.Basic_Cost_To THEN 1" +
					" ELSE CASE WHEN TTD.Tax_Effective_On_Value <> 'BASICAMT' THEN 1 ELSE 0 END END = 1" +
					" ORDER BY TTD.Tax_Plan_Dtl_ID ASC ";
			
			// rawQuery runs its statement only when the cursor is first read. The dump on the next
			// line does that read before close, so removing the dump could leave the insert
			// unexecuted.
			Cursor cur= database.rawQuery(qur, new String[] { String.valueOf(ProdBasicPrice), String.valueOf(ProdBasicPrice) });
			L.l("InserIntoSortTable : "+DatabaseUtils.dumpCursorToString(cur));
			cur.close();
		} catch (SecurityException e) {
			Log.e("LOG_TAG", e.toString());
		}catch (Exception e) {
			Log.e("LOG_TAG", e.toString());
		}
		finally {
		}
		Log.e("LOG_TAG", "Table : Temp Sort inserted   ");
	}

	/**
	 * Maps every raw-table row to a model and returns an empty list when the table has no rows.
	 * The Basic_Cost_From, Basic_Cost_To and Basic_Cost_Value columns are not copied. Tax_Value
	 * and Value are read as strings from real columns.
	 */
	public ArrayList<TempTaxDtlModel> getTempTaxDtl() {

		Cursor cursor = database.rawQuery(" SELECT * FROM "+TEMP_ADDON_TAX_DTL, null);

		L.l("getTempTaxDtlList : "+DatabaseUtils.dumpCursorToString(cursor));


		ArrayList<TempTaxDtlModel> tempTaxDtlModel = new ArrayList<TempTaxDtlModel>();

		if (cursor.moveToFirst()) {
			do {
				TempTaxDtlModel model = new TempTaxDtlModel();

				model.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex("Tax_Plan_Dtl_ID")));
				model.setAccount_ID((cursor.getString(cursor.getColumnIndex("Account_ID"))));
				model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex("Tax_Effective_On")));
				model.setTax_Effective_On_Value((cursor.getString(cursor.getColumnIndex("Tax_Effective_On_Value"))));
				model.setTax_Type(cursor.getInt(cursor.getColumnIndex("Tax_Type")));
				model.setTax_Type_Value((cursor.getString(cursor.getColumnIndex("Tax_Type_Value"))));
				model.setApply_On((cursor.getString(cursor.getColumnIndex("Apply_On"))));

				model.setAccount_ID((cursor.getString(cursor.getColumnIndex("Account_ID"))));
				model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex("Tax_Effective_On")));
				model.setTax_Type(cursor.getInt(cursor.getColumnIndex("Tax_Type")));
				model.setTax_Value((cursor.getString(cursor.getColumnIndex("Tax_Value"))));
				model.setValue((cursor.getString(cursor.getColumnIndex("Value"))));

				tempTaxDtlModel.add(model);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return tempTaxDtlModel;
	}

	/**
	 * Uses the same mapping as getTempTaxDtl, but over the sorted table. This SELECT has no ORDER
	 * BY of its own, so the order of the returned list depends on how SQLite returns the rows, not
	 * on Tax_Plan_Dtl_ID.
	 */
	public ArrayList<TempTaxDtlModel> getTempTaxDtlSort() {

		Cursor cursor = database.rawQuery(" SELECT * FROM "+TEMP_ADDON_TAX_DTL_SORTED, null);

		L.l("getTempAddonsTaxDtlSort : "+DatabaseUtils.dumpCursorToString(cursor));


		ArrayList<TempTaxDtlModel> tempTaxDtlModel = new ArrayList<TempTaxDtlModel>();

		if (cursor.moveToFirst()) {
			do {
				TempTaxDtlModel model = new TempTaxDtlModel();

				model.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex("Tax_Plan_Dtl_ID")));
				model.setAccount_ID((cursor.getString(cursor.getColumnIndex("Account_ID"))));
				model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex("Tax_Effective_On")));
				model.setTax_Effective_On_Value((cursor.getString(cursor.getColumnIndex("Tax_Effective_On_Value"))));
				model.setTax_Type(cursor.getInt(cursor.getColumnIndex("Tax_Type")));
				model.setTax_Type_Value((cursor.getString(cursor.getColumnIndex("Tax_Type_Value"))));
				model.setApply_On((cursor.getString(cursor.getColumnIndex("Apply_On"))));

				model.setAccount_ID((cursor.getString(cursor.getColumnIndex("Account_ID"))));
				model.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex("Tax_Effective_On")));
				model.setTax_Type(cursor.getInt(cursor.getColumnIndex("Tax_Type")));
				model.setTax_Value((cursor.getString(cursor.getColumnIndex("Tax_Value"))));
				model.setValue((cursor.getString(cursor.getColumnIndex("Value"))));

				tempTaxDtlModel.add(model);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return tempTaxDtlModel;
	}




}
