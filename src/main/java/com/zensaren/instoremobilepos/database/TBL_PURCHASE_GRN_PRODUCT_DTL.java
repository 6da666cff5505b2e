/*
 * Keeps a local SQLite table of purchase GRN product detail rows in step with records that arrive
 * as JSON during sync. The constructor gets a database helper and a TBL_SYNC_MST tracker. open()
 * must run before any other call, because the sync method and the lookup both use the database
 * handle that open() sets. Each incoming record is matched on its three-column key through
 * getPurcahseGRNProductDtlModel_ID, then inserted, updated or deleted according to its Mode field.
 * Afterwards the record's CM_Date is passed to TBL_SYNC_MST for this table.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurcahseGRNProductDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_GRN_PRODUCT_DTL {


	/**
	 * Null until open() runs; every query and write in this class goes through it, so calling them
	 * before open() throws a NullPointerException.
	 */
	private SQLiteDatabase database;
	/**
	 * Receives this table's name and the CM_Date of each applied record at the end of
	 * insertIntoSyncPurchaseGRNProductDtl.
	 */
	TBL_SYNC_MST tbl_sync_mst = null;
	private DatabaseHelper dbHelper;

	public TBL_PURCHASE_GRN_PRODUCT_DTL(Context context) {
		// The helper comes from DatabaseHelper.sharedInstance rather than being created here;
		// open() and close() both act on that object.
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closes the helper itself, not just this class's handle, so open() must run again before
		// any further query.
		dbHelper.close();
	}

	/**
	 * Used as the table name in the create script, in every query here and as the key passed to
	 * UpdateSyncDate.
	 */
	public static final String TBL_PURCHASE_GRN_PRODUCT_DTL = "tbl_Purcahse_GRN_Product_Dtl ";
	public static final String CLM_PURCHASE_GRN_PRODUCT_DTL_ID = "Purchase_GRN_Product_Dtl_ID";
	public static final String CLM_PURCHASE_GRN_DTL_ID = "Purchase_GRN_Dtl_ID";
	public static final String CLM_PURCHASE_GRN_ID = "Purchase_GRN_ID";
	public static final String CLM_PRODUCT_ID = "Product_ID";
	public static final String CLM_SR_NO = "Sr_No";
	public static final String CLM_QUANTITY = "Quantity";
	public static final String CLM_BATCH_NUMBER = "Batch_Number";
	public static final String CLM_LOT_NUMBER = "Lot_Number";
	public static final String CLM_SERIAL_NO = "Serial_No";
	public static final String CLM_SUPPLIER_SERIAL_NO = "Supplier_Serial_No";
	public static final String CLM_EXPIRY_DATE = "Expiry_Date";
	public static final String CLM_WARRANTY_DATE = "Warranty_Date";
	public static final String CLM_BAR_CODE = "Bar_Code";
	public static final String CLM_REJECT = "Reject";
	public static final String CLM_SCRAP = "Scrap";
	public static final String CLM_IS_UPLOADED = "Is_Uploaded";


	/**
	 * The primary key spans the product-detail ID, detail ID and GRN ID, so a row is identified
	 * only by all three; the lookup, update and delete below each match on the same three columns.
	 * Values are put as strings, and SQLite's column affinity stores numeric text as a number in
	 * integer or real columns, e.g. Quantity "2.5" is stored as 2.5.
	 */
	public static final String TBL_PURCHASE_GRN_PRODUCT_DTL_CREATE_SCRIPT =
			"create table "+TBL_PURCHASE_GRN_PRODUCT_DTL+ " ( "+ CLM_PURCHASE_GRN_PRODUCT_DTL_ID+" integer , "+ CLM_PURCHASE_GRN_DTL_ID+" integer , "+ CLM_PURCHASE_GRN_ID+" Text, "+ CLM_PRODUCT_ID+" Text, "
					+ CLM_SR_NO+" integer, "+ CLM_QUANTITY+" real,"+ CLM_BATCH_NUMBER+" Text, "+ CLM_LOT_NUMBER+" Text, "
					+ CLM_SERIAL_NO+" integer,"+ CLM_SUPPLIER_SERIAL_NO+" Text, "+ CLM_EXPIRY_DATE+" integer, "
					+ CLM_WARRANTY_DATE+" integer,"+ CLM_BAR_CODE+" Text, "+ CLM_REJECT+" real, "
					+ CLM_SCRAP+" real,"+ CLM_IS_UPLOADED+" integer,"
					+"PRIMARY KEY ("+CLM_PURCHASE_GRN_PRODUCT_DTL_ID+","+CLM_PURCHASE_GRN_DTL_ID+","+CLM_PURCHASE_GRN_ID+")"+")";


	/**
	 * Applies one synced record. Example with key (5, 2, "G1"): if no row has that key and Mode is
	 * "A", the row is inserted; a later record with the same key and Mode "E" finds the row and
	 * updates it; a record with Mode "D" deletes it. A "D" record for a key that is not stored is
	 * only logged. Any absent JSON field, including Mode or CM_Date, throws JSONException before
	 * the sync date is recorded.
	 */
	public void insertIntoSyncPurchaseGRNProductDtl(JSONObject jsonObject) throws JSONException {

		// A non-null result means a row with this key already exists; the three IDs are passed in
		// the same order as the query's placeholders.
		if (!(getPurcahseGRNProductDtlModel_ID(
				jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID),
				jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID),
				jsonObject.getString(CLM_PURCHASE_GRN_ID))!=null))

		{
			// Only keys not yet stored reach here, so any Mode other than "D" is treated as an
			// insert.
			if(!jsonObject.getString("Mode").equals(("D")))
			{
				L.l("insert : " + jsonObject);
				// Scrap and Is_Uploaded are not put, so inserted rows hold null in those columns
				// until another write sets them.
				ContentValues contentValue = new ContentValues();

				contentValue.put(CLM_PURCHASE_GRN_PRODUCT_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID));
				contentValue.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
				contentValue.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
				contentValue.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
				contentValue.put(CLM_SR_NO, jsonObject.getString(CLM_SR_NO));
				contentValue.put(CLM_QUANTITY, jsonObject.getString(CLM_QUANTITY));
				contentValue.put(CLM_BATCH_NUMBER, jsonObject.getString(CLM_BATCH_NUMBER));
				contentValue.put(CLM_LOT_NUMBER, jsonObject.getString(CLM_LOT_NUMBER));
				contentValue.put(CLM_SERIAL_NO, jsonObject.getString(CLM_SERIAL_NO));
				contentValue.put(CLM_SUPPLIER_SERIAL_NO, jsonObject.getString(CLM_SUPPLIER_SERIAL_NO));
				contentValue.put(CLM_EXPIRY_DATE, jsonObject.getString(CLM_EXPIRY_DATE));
				contentValue.put(CLM_WARRANTY_DATE, jsonObject.getString(CLM_WARRANTY_DATE));
				contentValue.put(CLM_BAR_CODE, jsonObject.getString(CLM_BAR_CODE));
				contentValue.put(CLM_REJECT, jsonObject.getString(CLM_REJECT));

				// insert returns the new rowid, or -1 when the write fails, e.g. on a key
				// conflict; the value is only printed.
				long insertId = database.insert(TBL_PURCHASE_GRN_PRODUCT_DTL, null, contentValue);
				System.out.println(insertId+" ");
			}
			else
			{
				L.l("Mode  D  No insert : " + jsonObject);
			}
			
		} else if (jsonObject.getString("Mode").toString().equals("D")) {
			// The row exists and Mode is "D": the row that matches all three key columns is
			// removed.
			L.l("Delete : " + jsonObject);
			Log.e("id  :::", "id : "
					+ jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID));

			database.delete(
					TBL_PURCHASE_GRN_PRODUCT_DTL,
					CLM_PURCHASE_GRN_PRODUCT_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_ID
							+ " = ?",
					new String[]{
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))});
		} else {

			// The row exists and Mode is anything but "D": each mapped column is overwritten, and
			// the key columns are set to the values they already hold, so the key does not change.
			L.l("update : " + jsonObject);
			ContentValues contentValue = new ContentValues();

			contentValue.put(CLM_PURCHASE_GRN_PRODUCT_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID));
			contentValue.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
			contentValue.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
			contentValue.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
			contentValue.put(CLM_SR_NO, jsonObject.getString(CLM_SR_NO));
			contentValue.put(CLM_QUANTITY, jsonObject.getString(CLM_QUANTITY));
			contentValue.put(CLM_BATCH_NUMBER, jsonObject.getString(CLM_BATCH_NUMBER));
			contentValue.put(CLM_LOT_NUMBER, jsonObject.getString(CLM_LOT_NUMBER));
			contentValue.put(CLM_SERIAL_NO, jsonObject.getString(CLM_SERIAL_NO));
			contentValue.put(CLM_SUPPLIER_SERIAL_NO, jsonObject.getString(CLM_SUPPLIER_SERIAL_NO));
			contentValue.put(CLM_EXPIRY_DATE, jsonObject.getString(CLM_EXPIRY_DATE));
			contentValue.put(CLM_WARRANTY_DATE, jsonObject.getString(CLM_WARRANTY_DATE));
			contentValue.put(CLM_BAR_CODE, jsonObject.getString(CLM_BAR_CODE));
			contentValue.put(CLM_REJECT, jsonObject.getString(CLM_REJECT));

			// rowEffected counts the changed rows; with the composite key this is at most one. The
			// count is only printed.
			int rowEffected = database.update(TBL_PURCHASE_GRN_PRODUCT_DTL, contentValue,
					CLM_PURCHASE_GRN_PRODUCT_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_ID
							+ " = ?"

					, new String[]{
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))
					});
			System.out.println(rowEffected+" ");
			
		}
		// Runs on every path that completes, including the skipped "D" insert, so the recorded
		// sync date advances even when nothing was written.
		tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_GRN_PRODUCT_DTL, jsonObject
				.getString("CM_Date"));
	}

	/**
	 * Returns the row that matches all three key values, or null when there is none;
	 * insertIntoSyncPurchaseGRNProductDtl uses that null to choose insert over update or delete.
	 * Arguments bind to the placeholders in order: product-detail ID, detail ID, GRN ID.
	 */
	public PurcahseGRNProductDtlModel getPurcahseGRNProductDtlModel_ID(String purchese_grn_dtl_id, String purchese_grn_id, String purchase_grn_pro_dtl_id) {

		String selectQuery = "select * from " + TBL_PURCHASE_GRN_PRODUCT_DTL + " WHERE "
				+ CLM_PURCHASE_GRN_PRODUCT_DTL_ID + " = ?"
				+ " AND " + CLM_PURCHASE_GRN_DTL_ID + " = ?"
				+ " AND " + CLM_PURCHASE_GRN_ID + " = ?";

		PurcahseGRNProductDtlModel purcahseGRNProductDtlModel = null;
		// String.valueOf turns a null argument into the text "null", so a null ID matches no
		// stored row rather than throwing.
		Cursor mCursor = database.rawQuery(selectQuery, new String[]{
				String.valueOf(purchese_grn_dtl_id),
				String.valueOf(purchese_grn_id),
				String.valueOf(purchase_grn_pro_dtl_id)});

		if (mCursor != null) {

			if (mCursor.moveToFirst()) {
				// A fresh model is built for each row, so if several rows matched, the last would
				// be returned; the composite key allows at most one.
				do {
					purcahseGRNProductDtlModel = new PurcahseGRNProductDtlModel();

					purcahseGRNProductDtlModel.setPurchase_GRN_Dtl_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_PURCHASE_GRN_PRODUCT_DTL_ID)));
					purcahseGRNProductDtlModel.setPurchase_GRN_ID(mCursor.getString(mCursor.getColumnIndex(CLM_PURCHASE_GRN_DTL_ID)));
					purcahseGRNProductDtlModel.setPurchase_GRN_ID(mCursor.getString(mCursor.getColumnIndex(CLM_PURCHASE_GRN_ID)));
					purcahseGRNProductDtlModel.setProduct_ID(mCursor.getString(mCursor.getColumnIndex(CLM_PRODUCT_ID)));
					purcahseGRNProductDtlModel.setSr_No(mCursor.getInt(mCursor.getColumnIndex(CLM_SR_NO)));
					purcahseGRNProductDtlModel.setQuantity(mCursor.getString(mCursor.getColumnIndex(CLM_QUANTITY)));
					purcahseGRNProductDtlModel.setBatch_Number(mCursor.getString(mCursor.getColumnIndex(CLM_BATCH_NUMBER)));
					purcahseGRNProductDtlModel.setLot_Number(mCursor.getString(mCursor.getColumnIndex(CLM_LOT_NUMBER)));
					purcahseGRNProductDtlModel.setSerial_No(mCursor.getString(mCursor.getColumnIndex(CLM_SERIAL_NO)));
					purcahseGRNProductDtlModel.setSupplier_Serial_No(mCursor.getString(mCursor.getColumnIndex(CLM_SUPPLIER_SERIAL_NO)));
					purcahseGRNProductDtlModel.setExpiry_Date(mCursor.getString(mCursor.getColumnIndex(CLM_EXPIRY_DATE)));
					purcahseGRNProductDtlModel.setWarranty_Date(mCursor.getString(mCursor.getColumnIndex(CLM_WARRANTY_DATE)));
					purcahseGRNProductDtlModel.setBar_Code(mCursor.getString(mCursor.getColumnIndex(CLM_BAR_CODE)));
					purcahseGRNProductDtlModel.setReject(mCursor.getString(mCursor.getColumnIndex(CLM_REJECT)));
					
				} while (mCursor.moveToNext());

			}
			// The cursor is closed before returning; the model keeps the values already read from
			// it.
			mCursor.close();
		}
		return purcahseGRNProductDtlModel;
	}
}
