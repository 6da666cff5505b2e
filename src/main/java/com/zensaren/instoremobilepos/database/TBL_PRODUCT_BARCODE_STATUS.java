/*
 * Mirrors product barcode rows from JSON records into a local SQLite table keyed by
 * Product_Barcode_ID. insertIntoProductBarcodeStatus looks the id up with getProductByID, then
 * inserts, updates, deletes or skips the record based on that result and its "Mode" value, and
 * finally stores the record's "CM_Date" through TBL_SYNC_MST. getProductBarcodeStatus only passes
 * the table dump to L.l. open() must be called first, since it is the only place the database
 * field is set.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductBarcodeStatusModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_BARCODE_STATUS {

	public static final String TBL_PRODUCT_BARCODE_STATUS = "tbl_Product_Barcode_Status";

	public static final String CLM_PRODUCT_BARCODE_ID = "Product_Barcode_ID";
	public static final String CLM_SRNO = "SrNo";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
	public static final String CLM_BARCODE= "BarCode";
	public static final String CLM_GENERATED_BY = "Generated_By";
	public static final String CLM_SUPPLIER_ID = "Supplier_ID";
	public static final String CLM_UNIT_ID = "Unit_ID";
	public static final String CLM_IS_DELETED = "Is_Deleted";
	public static final String CLM_IS_DISCONTINUED = "Is_Discontinued";



	/**
	 * Product_Barcode_ID is an INTEGER PRIMARY KEY, so each barcode id maps to at most one row.
	 * Is_Deleted and Is_Discontinued hold flags as integers.
	 */
	public static final String TBL_PRODUCT_BARCODE_STATUS_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_BARCODE_STATUS + " ( "
			+ CLM_PRODUCT_BARCODE_ID + " integer primary key" + ", "
			+ CLM_SRNO +  " integer " + ", "
			+ CLM_PRODUCT_ID+  " Text" + ", "
			+ CLM_PRODUCT_SPECIFICATION_COMBINATION_ID +  " integer" + ", "
			+ CLM_BARCODE +  " Text" + ", "
			+ CLM_GENERATED_BY +  " Text" + ", "
			+ CLM_SUPPLIER_ID +  " Text" + ", "
			+ CLM_UNIT_ID +  " Text" + ", "
			+ CLM_IS_DELETED + " integer" + ","
			+ CLM_IS_DISCONTINUED + " integer " +

			")";
	/**
	 * Null until open() runs; every query method dereferences it.
	 */
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_PRODUCT_BARCODE_STATUS(Context mCtx)
	{
		dbHelper = DatabaseHelper.sharedInstance(mCtx);
		tbl_sync_mst = new TBL_SYNC_MST(mCtx);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * No row and Mode not "D" inserts; no row and Mode "D" writes nothing; a row and Mode "D"
	 * deletes it; a row otherwise is overwritten with the record. A missing JSON key throws
	 * JSONException before anything is written and before the sync date is updated.
	 */
	public void insertIntoProductBarcodeStatus(JSONObject jsonObject) throws JSONException
	{

		ProductBarcodeStatusModel productModel = getProductByID(jsonObject.getString(CLM_PRODUCT_BARCODE_ID));
		if(productModel == null)
		{
			if(!jsonObject.getString("Mode").equals("D"))
			{
				L.l("insert : "+jsonObject);
				ContentValues values = new ContentValues();
				values.put(CLM_PRODUCT_BARCODE_ID, jsonObject.getString(CLM_PRODUCT_BARCODE_ID));
				values.put(CLM_SRNO, jsonObject.getString(CLM_SRNO));
				values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
				values.put(CLM_BARCODE, jsonObject.getString(CLM_BARCODE));
				values.put(CLM_GENERATED_BY, jsonObject.getString(CLM_GENERATED_BY));
				values.put(CLM_SUPPLIER_ID, jsonObject.getString(CLM_SUPPLIER_ID));
				values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
				// getBoolean values are stored as 1 or 0, which getProductByID reads back with
				// getInt.
				values.put(CLM_IS_DELETED, jsonObject.getBoolean(CLM_IS_DELETED));
				values.put(CLM_IS_DISCONTINUED, jsonObject.getBoolean(CLM_IS_DISCONTINUED));

				Long l = database.insert(TBL_PRODUCT_BARCODE_STATUS, null, values);
				System.out.println(l + " ");
			}
			else
			{
				L.l("Mode  D  No insert : "+jsonObject);
			}

		}

		else
		{
			if(jsonObject.getString("Mode").equals("D"))
			{ 
				// deleting row
				L.l("Delete : "+jsonObject);

				Log.e("id  :::", "id : "+ String.valueOf(jsonObject.getString(CLM_PRODUCT_BARCODE_ID)));


				// Deletion matches on the barcode id alone, the same key the lookup used.
				database.delete(TBL_PRODUCT_BARCODE_STATUS, CLM_PRODUCT_BARCODE_ID + " = ?",
						new String[] { String.valueOf(jsonObject.getString(CLM_PRODUCT_BARCODE_ID)) });
			}
			else
			{
				// updating row 
				L.l("update : "+jsonObject);

				ContentValues values = new ContentValues();
				// The id is rewritten with the value it was matched on, so the row keeps its key.
				values.put(CLM_PRODUCT_BARCODE_ID, jsonObject.getString(CLM_PRODUCT_BARCODE_ID));
				values.put(CLM_SRNO, jsonObject.getString(CLM_SRNO));
				values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
				values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
				values.put(CLM_BARCODE, jsonObject.getString(CLM_BARCODE));
				values.put(CLM_GENERATED_BY, jsonObject.getString(CLM_GENERATED_BY));
				values.put(CLM_SUPPLIER_ID, jsonObject.getString(CLM_SUPPLIER_ID));
				values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
				values.put(CLM_IS_DELETED, jsonObject.getBoolean(CLM_IS_DELETED));
				values.put(CLM_IS_DISCONTINUED, jsonObject.getBoolean(CLM_IS_DISCONTINUED));

				int l = database.update(TBL_PRODUCT_BARCODE_STATUS, values,
						CLM_PRODUCT_BARCODE_ID + " = ?",
						new String[] {String.valueOf(jsonObject.getString(CLM_PRODUCT_BARCODE_ID))});

				System.out.println(l + " ");

			}
		}

		// Reached in all four branches, so a "D" record for an unknown id still advances the sync
		// date.
		tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_BARCODE_STATUS,jsonObject.getString("CM_Date"));	
	}


	/**
	 * Returns the row for the given barcode id, or null when none exists; the insert method relies
	 * on that null to decide between insert and update or delete. As the id is the primary key,
	 * the loop runs at most once.
	 */
	public ProductBarcodeStatusModel getProductByID(String _id) {

		L.l("_id : "+_id);
		// get data from local sqlite db
		ProductBarcodeStatusModel passwordMST_ItemTableModel = null;
		String selectQuery = "select * from "+TBL_PRODUCT_BARCODE_STATUS+" WHERE "+CLM_PRODUCT_BARCODE_ID+" = ?";
		// The id is bound as text; SQLite compares "42" numerically with the integer key, so it
		// finds row 42.
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(_id) });
		// looping through all rows, the last one wins
		if (cursor != null && cursor.moveToFirst()) {
			do {
				passwordMST_ItemTableModel = new ProductBarcodeStatusModel();
				passwordMST_ItemTableModel.setProduct_Barcode_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_BARCODE_ID)));
				passwordMST_ItemTableModel.setSrNo(cursor.getInt(cursor.getColumnIndex(CLM_SRNO)));
				passwordMST_ItemTableModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
				passwordMST_ItemTableModel.setProduct_Specification_Combination_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
				passwordMST_ItemTableModel.setBarCode(cursor.getString(cursor.getColumnIndex(CLM_BARCODE)));
				passwordMST_ItemTableModel.setGenerated_By(cursor.getString(cursor.getColumnIndex(CLM_GENERATED_BY)));
				passwordMST_ItemTableModel.setSupplier_ID(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_ID)));
				passwordMST_ItemTableModel.setUnit_ID(cursor.getString(cursor.getColumnIndex(CLM_UNIT_ID)));
				passwordMST_ItemTableModel.setIs_Deleted(cursor.getInt(cursor.getColumnIndex(CLM_IS_DELETED)));
				passwordMST_ItemTableModel.setIs_Discontinued(cursor.getInt(cursor.getColumnIndex(CLM_IS_DISCONTINUED)));

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return passwordMST_ItemTableModel;

	}
	
	// Only logs the table contents; no list is built.
	public ArrayList<ProductBarcodeStatusModel> getProductBarcodeStatus() {

		// The method returns null, so callers get no list from it.
		String selectQuery = " SELECT * FROM "+TBL_PRODUCT_BARCODE_STATUS;

		Cursor cursor = database.rawQuery(selectQuery, null);
		L.l("getProductBarcodeStatus : "+ DatabaseUtils.dumpCursorToString(cursor));
		cursor.close();
		return null;

	}

}
