/*
 * Stores per-product settings from JSON, a category id and nine boolean flags such as Is_FIFO,
 * Is_Expiry and Is_Warranty, in a local SQLite table keyed by Product_Maintenance_ID plus
 * Product_ID. open() must run first, because it alone assigns the database handle that the other
 * methods use. insertIntoProductMaintenanceMst looks the key up through getProductByID, then
 * inserts, updates, deletes or skips depending on that result and the record's Mode. Afterwards it
 * always passes CM_Date to TBL_SYNC_MST. getProductByID maps the matching row back into a
 * ProductMaintenanceMstModel, with each flag as an int.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductMaintenanceMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_MAINTENANCE_MST {

	// Database table
	public static final String TBL_PRODUCT_MAINTENANCE_MST = "tbl_Product_Maintenance_Mst";
	/**
	 * The JSON keys and ContentValues keys in the insert method are literals equal to these names,
	 * so renaming a constant alone does not rename them.
	 */
	public static final String CLM_PRODUCT_MAINTENANCE_ID = "Product_Maintenance_ID";
	public static final String CLM_CATEGORY_ID = "Category_ID";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_IS_FIFO = "Is_FIFO";
	public static final String CLM_IS_LIFO = "Is_LIFO";
	public static final String CLM_IS_EXPIRY = "Is_Expiry";
	public static final String CLM_IS_LOT = "Is_LOT";
	public static final String CLM_IS_BATCHWISE = "Is_Batchwise";
	public static final String CLM_IS_WARRANTY = "Is_Warranty";
	public static final String CLM_IS_SERIALNUMBER_PURCHASE = "Is_SerialNumber_Purchase";
	public static final String CLM_IS_SERIALNUMBER_GENERATE = "Is_SerialNumber_Generate";
	public static final String CLM_IS_BARCODE_GENERATE = "Is_BarCode_Generate";

	/*
	 * TABLE CREATE STATEMENT
	 */

	public static final String TBL_PRODUCT_MAINTENANCE_MST_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_MAINTENANCE_MST
			+ " ( "
			+ CLM_PRODUCT_MAINTENANCE_ID
			+ " Text, "
			+ CLM_CATEGORY_ID
			+ " Text , "
			+ CLM_PRODUCT_ID
			+ " Text, "
			+ CLM_IS_FIFO
			+ " integer, "
			+ CLM_IS_LIFO
			+ " integer, "
			+ CLM_IS_EXPIRY
			+ " integer, "
			+ CLM_IS_LOT
			+ " integer, "
			+ CLM_IS_BATCHWISE
			+ " integer, "
			+ CLM_IS_WARRANTY
			+ " integer, "
			+ CLM_IS_SERIALNUMBER_PURCHASE
			+ " integer,"
			+ CLM_IS_SERIALNUMBER_GENERATE
			+ " integer,"
			+ CLM_IS_BARCODE_GENERATE
			+ " integer,"
			+ "PRIMARY KEY (" + CLM_PRODUCT_MAINTENANCE_ID + "," + CLM_PRODUCT_ID + "))";
	// Database fields

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	/**
	 * Receives this table's CM_Date after each record the insert method handles.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_PRODUCT_MAINTENANCE_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Must be called before insertIntoProductMaintenanceMst or getProductByID; until then database
	 * is null.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper, and the database field keeps its old reference until open() runs
	 * again.
	 */
	public void close() {
		dbHelper.close();
	}

	public void insertIntoProductMaintenanceMst(JSONObject jobject)
			throws JSONException {
		// The composite key picks the branch: no stored row means a new record, and an existing
		// row means update or delete.
		if (getProductByID(jobject.getString("Product_Maintenance_ID"),
				jobject.getString("Product_ID")) == null) {

			// A D record whose row is not stored locally is only logged, and nothing is written.
			if (!(jobject.getString("Mode").equals("D"))) {
				L.l("insert : " + jobject);
				ContentValues initialValues = new ContentValues();
				// The key ids and the category id are kept as strings, matching their Text
				// columns.
				initialValues.put("Product_Maintenance_ID",jobject.getString("Product_Maintenance_ID"));
				initialValues.put("Category_ID",jobject.getString("Category_ID"));
				initialValues.put("Product_ID",jobject.getString("Product_ID"));
				// Each flag is stored as 1 or 0; getBoolean also accepts the strings "true" and
				// "false" and throws JSONException when a flag is missing, and in that case
				// nothing is written.
				initialValues.put("Is_FIFO", jobject.getBoolean("Is_FIFO"));
				initialValues.put("Is_LIFO", jobject.getBoolean("Is_LIFO"));
				initialValues.put("Is_Expiry", jobject.getBoolean("Is_Expiry"));
				initialValues.put("Is_LOT", jobject.getBoolean("Is_LOT"));
				initialValues.put("Is_Batchwise",jobject.getBoolean("Is_Batchwise"));
				initialValues.put("Is_Warranty", jobject.getBoolean("Is_Warranty"));
				initialValues.put("Is_SerialNumber_Purchase",jobject.getBoolean("Is_SerialNumber_Purchase"));
				initialValues.put("Is_SerialNumber_Generate",jobject.getBoolean("Is_SerialNumber_Generate"));
				initialValues.put("Is_BarCode_Generate",jobject.getBoolean("Is_BarCode_Generate"));

				// insert returns the new row id, or -1 if the insert fails; it is only printed.
				Long a = database.insert(TBL_PRODUCT_MAINTENANCE_MST, null,
						initialValues);

				System.out.println(a + " ");
			} else {
				L.l("Mode  D  No insert : " + jobject);
			}

		} else {
			// The row exists and Mode is D, so it is deleted by the same key pair the lookup used.
			if (jobject.getString("Mode").equals("D")) {
				L.l("Delete : " + jobject);
				Log.e("id  :::","id : "+ jobject
						.getString("Product_Maintenance_ID"));
				database.delete(
						TBL_PRODUCT_MAINTENANCE_MST,
						CLM_PRODUCT_MAINTENANCE_ID + " = ? AND "
								+ CLM_PRODUCT_ID + " = ?",
						new String[] {
								String.valueOf(jobject
										.getString("Product_Maintenance_ID")),
								String.valueOf(jobject
										.getString("Product_ID")) });

			} else {
				L.l("update : " + jobject);
				// Any other Mode rewrites every column, including the two key columns, so all nine
				// flags must be present in the record.
				ContentValues initialValues = new ContentValues();
				initialValues.put("Product_Maintenance_ID",jobject.getString("Product_Maintenance_ID"));
				initialValues.put("Category_ID",jobject.getString("Category_ID"));
				initialValues.put("Product_ID",jobject.getString("Product_ID"));
				initialValues.put("Is_FIFO", jobject.getBoolean("Is_FIFO"));
				initialValues.put("Is_LIFO", jobject.getBoolean("Is_LIFO"));
				initialValues.put("Is_Expiry", jobject.getBoolean("Is_Expiry"));
				initialValues.put("Is_LOT", jobject.getBoolean("Is_LOT"));
				initialValues.put("Is_Batchwise",jobject.getBoolean("Is_Batchwise"));
				initialValues.put("Is_Warranty", jobject.getBoolean("Is_Warranty"));
				initialValues.put("Is_SerialNumber_Purchase",jobject.getBoolean("Is_SerialNumber_Purchase"));
				initialValues.put("Is_SerialNumber_Generate",jobject.getBoolean("Is_SerialNumber_Generate"));
				initialValues.put("Is_BarCode_Generate",jobject.getBoolean("Is_BarCode_Generate"));

				// The printed count is 1 when the key pair matched a row.
				int a = database.update(TBL_PRODUCT_MAINTENANCE_MST,
						initialValues,
						CLM_PRODUCT_MAINTENANCE_ID + " = ? AND " + CLM_PRODUCT_ID
								+ " = ?", new String[] {
								String.valueOf(jobject
										.getString("Product_Maintenance_ID")),
								String.valueOf(jobject
										.getString("Product_ID")) });

				System.out.println(a + " ");

			}

		}
		// Runs after every branch, including the logged-only D case, so a record without CM_Date
		// throws JSONException after the row change has already been applied.
		tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_MAINTENANCE_MST,
				jobject.getString("CM_Date"));
	}

	/**
	 * Returns the row for the given key pair, or null when none matches.
	 */
	public ProductMaintenanceMstModel getProductByID(String product_Maintenance_ID, String Product_ID) {
		L.l("_id : "+product_Maintenance_ID);
		
		Cursor cursor = this.database.rawQuery("select * from "
				+ TBL_PRODUCT_MAINTENANCE_MST + " WHERE "+ CLM_PRODUCT_MAINTENANCE_ID + " = ? AND "
				+ CLM_PRODUCT_ID + " = ?", new String[] {
				String.valueOf(product_Maintenance_ID), String.valueOf(Product_ID) });

		ProductMaintenanceMstModel productMaintenanceMstModel = null;
		// The pair is the primary key, so at most one row matches and the loop builds a single
		// model.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				productMaintenanceMstModel = new ProductMaintenanceMstModel();
				productMaintenanceMstModel.setProduct_Maintenance_ID(cursor
						.getString(cursor
								.getColumnIndex(CLM_PRODUCT_MAINTENANCE_ID)));
				productMaintenanceMstModel.setCategory_ID(cursor
						.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
				productMaintenanceMstModel.setProduct_ID(cursor
						.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
				// Flags come back from getInt as 1 or 0, not as booleans.
				productMaintenanceMstModel.setIs_FIFO(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_FIFO)));
				productMaintenanceMstModel.setIs_LIFO(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_LIFO)));
				productMaintenanceMstModel.setIs_Expiry(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_EXPIRY)));
				productMaintenanceMstModel.setIs_LOT(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_LOT)));
				productMaintenanceMstModel.setIs_Batchwise(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_BATCHWISE)));
				productMaintenanceMstModel.setIs_Warranty(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_WARRANTY)));
				productMaintenanceMstModel
						.setIs_SerialNumber_Purchase(cursor.getInt(cursor
								.getColumnIndex(CLM_IS_SERIALNUMBER_PURCHASE)));
				productMaintenanceMstModel
						.setIs_SerialNumber_Generate(cursor.getInt(cursor
								.getColumnIndex(CLM_IS_SERIALNUMBER_GENERATE)));
				productMaintenanceMstModel
				.setIs_BarCode_Generate(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_BARCODE_GENERATE)));
				
				
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return productMaintenanceMstModel;
	}

}
