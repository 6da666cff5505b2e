/*
 * Mirrors fixed-menu detail records from JSON into a local SQLite table keyed by the pair
 * Product_Fixed_Menu_ID and Product_Menu_ID. open() must run before any other call, because it
 * alone assigns the database handle that the insert and lookup methods use.
 * insertIntoProductFixedMenuDTL takes one JSON record and checks for an existing row with
 * getProductFixedMenuByID. From that result and the record's Mode it inserts, updates, deletes or
 * does nothing. It then passes the record's CM_Date for this table to TBL_SYNC_MST.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductFixdMenuDtlTableModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_FIXED_MENU_DTL {
	// Database table
	public static final String TBL_PRODUCT_FIXED_MENU_DTL = "tbl_Product_Fixed_Menu_Dtl";
	/**
	 * The JSON keys and ContentValues keys below are string literals equal to these names, so
	 * renaming a constant changes the create script but not the keys used to read and write rows.
	 */
	public static final String CLM_PRODUCT_FIXED_MENU_ID = "Product_Fixed_Menu_ID";
	public static final String CLM_PRODUCT_MENU_ID = "Product_Menu_ID";
	public static final String CLM_FROM_DATE = "From_Date";
	public static final String CLM_TO_DATE = "To_Date";
	public static final String CLM_AVAILABLE_DAYS = "Available_Days";
	public static final String CLM_TIME_FROM = "Time_From";
	public static final String CLM_TIME_TO = "Time_To";

	/*
	 * TABLE CREATE STATEMENT
	 */

	public static final String TBL_PRODUCT_FIXED_MENU_DTL_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_FIXED_MENU_DTL
			+ " ( "
			+ CLM_PRODUCT_FIXED_MENU_ID
			+ " integer , "
			+ CLM_PRODUCT_MENU_ID
			+ " Text , "
			+ CLM_FROM_DATE
			+ " integer, "
			+ CLM_TO_DATE
			+ " integer, "
			+ CLM_AVAILABLE_DAYS
			+ " Text, "
			+ CLM_TIME_FROM
			+ " integer, "
			+ CLM_TIME_TO
			+ " integer,"
			+ "PRIMARY KEY ("
			+ CLM_PRODUCT_FIXED_MENU_ID
			+ "," + CLM_PRODUCT_MENU_ID + "))";

	// Database fields

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	/**
	 * Receives this table's CM_Date after each record the insert method handles.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_PRODUCT_FIXED_MENU_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Must be called before insertIntoProductFixedMenuDTL or getProductFixedMenuByID; until then
	 * database is null.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper, and the database field still refers to that connection until
	 * open() assigns it again.
	 */
	public void close() {
		dbHelper.close();
	}

	public void insertIntoProductFixedMenuDTL(JSONObject jobject)
			throws JSONException {

		// The composite key picks the branch: no stored row means a new record, and an existing
		// row means update or delete.
		if (getProductFixedMenuByID(jobject.getString("Product_Fixed_Menu_ID"),
				jobject.getString("Product_Menu_ID")) == null) {

			// A D record whose row is not stored locally is only logged, and nothing is written.
			if (!(jobject.getString("Mode").equals("D"))) {
				L.l("insert : " + jobject);
			// Every value is put as a string; for integer columns SQLite's integer affinity turns
			// numeric text such as "12" into the integer 12 and keeps non-numeric text as text.
			ContentValues initialValues = new ContentValues();
			initialValues.put("Product_Fixed_Menu_ID",jobject.getString("Product_Fixed_Menu_ID"));
			initialValues.put("Product_Menu_ID",jobject.getString("Product_Menu_ID"));
			initialValues.put("From_Date", jobject.getString("From_Date"));
			initialValues.put("To_Date", jobject.getString("To_Date"));
			initialValues.put("Available_Days",jobject.getString("Available_Days"));
			initialValues.put("Time_From", jobject.getString("Time_From"));
			initialValues.put("Time_To", jobject.getString("Time_To"));

			// insert returns the new row id, or -1 if the insert fails; here the value is only
			// printed.
			Long a = database.insert(TBL_PRODUCT_FIXED_MENU_DTL, null,initialValues);

			System.out.println(a + " ");
			} else {
				L.l("Mode  D  No insert : " + jobject);
			}

		} else {
			// The row exists and Mode is D, so it is removed by the same two key values the lookup
			// used.
			if (jobject.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + jobject);
				Log.e("id  :::","id : "+ jobject.getString("Product_Fixed_Menu_ID"));
				database.delete(TBL_PRODUCT_FIXED_MENU_DTL,CLM_PRODUCT_FIXED_MENU_ID + " = ? AND "+ CLM_PRODUCT_MENU_ID + " = ? ", new String[] {String.valueOf(jobject.getString("Product_Fixed_Menu_ID")),
										String.valueOf(jobject.getString("Product_Menu_ID")) });

			} else {
				L.l("update : " + jobject);
			// Any other Mode rewrites every column, including both key columns, which are set to
			// the values they already match.
			ContentValues initialValues = new ContentValues();
			initialValues.put("Product_Fixed_Menu_ID",jobject.getString("Product_Fixed_Menu_ID"));
			initialValues.put("Product_Menu_ID",jobject.getString("Product_Menu_ID"));
			initialValues.put("From_Date", jobject.getString("From_Date"));
			initialValues.put("To_Date", jobject.getString("To_Date"));
			initialValues.put("Available_Days",jobject.getString("Available_Days"));
			initialValues.put("Time_From", jobject.getString("Time_From"));
			initialValues.put("Time_To", jobject.getString("Time_To"));

				// The printed count is 1 when the key pair matched a row.
				int a = database.update(TBL_PRODUCT_FIXED_MENU_DTL,initialValues, CLM_PRODUCT_FIXED_MENU_ID + " = ? AND "+ CLM_PRODUCT_MENU_ID + " = ? ", new String[] {String.valueOf(jobject.getString("Product_Fixed_Menu_ID")),
										String.valueOf(jobject.getString("Product_Menu_ID")) });

				System.out.println(a + " ");

			}

		}
		// Runs after every branch, including the logged-only D case, so a record without CM_Date
		// throws JSONException after its row change has already been applied.
		tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_FIXED_MENU_DTL,
				jobject.getString("CM_Date"));
	}

	/**
	 * Returns the row for the given key pair, or null when none matches.
	 */
	public ProductFixdMenuDtlTableModel getProductFixedMenuByID(
			String Product_Fixed_Menu_ID, String Product_Menu_ID) {
		Cursor cursor = this.database.rawQuery("select * from "
				+ TBL_PRODUCT_FIXED_MENU_DTL + " WHERE "
				+ CLM_PRODUCT_FIXED_MENU_ID + " = ? AND "
				+ CLM_PRODUCT_MENU_ID + " = ?", new String[] {
				String.valueOf(Product_Fixed_Menu_ID),
				String.valueOf(Product_Menu_ID) });

		ProductFixdMenuDtlTableModel productFixeddtl = null;
		// Only the first row is read; the pair is the primary key, so at most one row can match,
		// and the later moveToNext does not change the result.
		if (cursor.moveToFirst()) {
				productFixeddtl = new ProductFixdMenuDtlTableModel();
				// The id is read back with getInt although it was written as a string, which
				// relies on the integer affinity of its column.
				productFixeddtl
						.setProduct_Fixed_Menu_ID(cursor.getInt(cursor
								.getColumnIndex(CLM_PRODUCT_FIXED_MENU_ID)));
				productFixeddtl.setProduct_Menu_ID(cursor.getString(cursor
						.getColumnIndex(CLM_PRODUCT_MENU_ID)));
				productFixeddtl.setFrom_Date(cursor.getString(cursor
						.getColumnIndex(CLM_FROM_DATE)));
				productFixeddtl.setTo_Date(cursor.getString(cursor
						.getColumnIndex(CLM_TO_DATE)));
				productFixeddtl.setAvailable_Days(cursor.getString(cursor
						.getColumnIndex(CLM_AVAILABLE_DAYS)));
				productFixeddtl.setTime_From(cursor.getString(cursor
						.getColumnIndex(CLM_TIME_FROM)));
				productFixeddtl.setTime_To(cursor.getString(cursor
						.getColumnIndex(CLM_TIME_TO)));
				cursor.moveToNext();
		}
		cursor.close();
		return productFixeddtl;
	}

}
