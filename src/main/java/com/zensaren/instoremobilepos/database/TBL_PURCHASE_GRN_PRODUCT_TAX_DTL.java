/*
 * Keeps a local SQLite table of purchase GRN product tax detail rows in step with JSON records
 * from sync. open() must run first to set the database handle, which the sync method and the
 * lookup both need. Each record is looked up by its three-column key, then inserted, updated or
 * deleted according to its Mode field. Finally the record's CM_Date is passed to TBL_SYNC_MST
 * under this table's name.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseGRNProductTaxDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PURCHASE_GRN_PRODUCT_TAX_DTL {


	/**
	 * Null until open() runs; any query before that throws a NullPointerException.
	 */
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst = null;
	private DatabaseHelper dbHelper;

	public TBL_PURCHASE_GRN_PRODUCT_TAX_DTL(Context context) {
		// The helper comes from DatabaseHelper.sharedInstance; close() closes that helper, so
		// open() is needed again before later use.
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Serves as the table name in SQL and as the key recorded by UpdateSyncDate.
	 */
	public static final String TBL_PURCHASE_GRN_PRODUCT_TAX_DTL = "tbl_Purchase_GRN_Product_Tax_Dtl";
	public static final String CLM_PURCHASE_GRN_PRODUCT_TAX_ID = "Purchase_GRN_Product_Tax_ID";
	public static final String CLM_PURCHASE_GRN_DTL_ID = "Purchase_GRN_Dtl_ID";
	public static final String CLM_PURCHASE_GRN_ID = "Purchase_GRN_ID";
	public static final String CLM_TAX_TYPE = "Tax_Type";
	public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
	public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
	public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
	public static final String CLM_APPLY_ON = "Apply_On";
	public static final String CLM_CALCULATED_VALUE = "Tax_Calculated_Value";
	public static final String CLM_IS_UPLOADED = "Is_Uploaded";

	/**
	 * The composite primary key of tax ID, detail ID and GRN ID is why every lookup, update and
	 * delete here filters on all three columns. The real columns store numeric text, such as "18",
	 * as numbers through SQLite affinity.
	 */
	public static final String TBL_PURCHASE_GRN_PRODUCT_TAX_DTL_CREATE_SCRIPT =
			"create table "+TBL_PURCHASE_GRN_PRODUCT_TAX_DTL+ " ( "+ CLM_PURCHASE_GRN_PRODUCT_TAX_ID+" integer , "+CLM_PURCHASE_GRN_DTL_ID+" integer , "
					+ CLM_PURCHASE_GRN_ID+" Text, "+ CLM_TAX_TYPE+" Text, "+ CLM_TAX_LEVIES_ID+" Text, "+ CLM_TAX_LEVIES_TYPE+" Text,"
					+CLM_TAX_LEVIES_VALUE+" real, "+ CLM_APPLY_ON+" Text, "+ CLM_CALCULATED_VALUE+" real,"+ CLM_IS_UPLOADED+" integer,"

					+"PRIMARY KEY ("+CLM_PURCHASE_GRN_PRODUCT_TAX_ID+","+CLM_PURCHASE_GRN_DTL_ID+","+CLM_PURCHASE_GRN_ID+")"+")";


	/**
	 * Example with key (7, 2, "G1"): a first record with Mode "A" inserts the row; a second with
	 * Mode "E" finds it and updates every mapped column; a third with Mode "D" deletes it. A "D"
	 * record for an unknown key is only logged. An absent field throws JSONException before the
	 * sync date is recorded.
	 */
	public void insertIntoSyncPurchaseGRNTaxDtl(JSONObject jsonObject) throws JSONException {

		// The IDs are passed in placeholder order: tax ID, detail ID, GRN ID; a non-null result
		// means the row is already stored.
		if (!(getPurcahseGRNProductTaxDtlModel_ID(
				jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID),
				jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID),
				jsonObject.getString(CLM_PURCHASE_GRN_ID))!=null))

		{
			// Only keys that are not yet stored reach here, so any Mode other than "D" leads to an
			// insert.
			if(!jsonObject.getString("Mode").equals(("D")))
			{
				L.l("insert : " + jsonObject);
				// Is_Uploaded is not put, so new rows hold null there.
				ContentValues contentValue = new ContentValues();

				contentValue.put(CLM_PURCHASE_GRN_PRODUCT_TAX_ID, jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID));
				contentValue.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
				contentValue.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
				contentValue.put(CLM_TAX_TYPE, jsonObject.getString(CLM_TAX_TYPE));
				contentValue.put(CLM_TAX_LEVIES_ID, jsonObject.getString(CLM_TAX_LEVIES_ID));
				contentValue.put(CLM_TAX_LEVIES_TYPE, jsonObject.getString(CLM_TAX_LEVIES_TYPE));
				contentValue.put(CLM_TAX_LEVIES_VALUE, jsonObject.getString(CLM_TAX_LEVIES_VALUE));
				contentValue.put(CLM_APPLY_ON, jsonObject.getString(CLM_APPLY_ON));
				contentValue.put(CLM_CALCULATED_VALUE, jsonObject.getString(CLM_CALCULATED_VALUE));

				// Returns -1 when the insert fails, e.g. on a duplicate key; the result is only
				// printed.
				long insertId = database.insert(TBL_PURCHASE_GRN_PRODUCT_TAX_DTL, null, contentValue);
				System.out.println(insertId+" ");
				
			}
			else
			{
				L.l("Mode  D  No insert : " + jsonObject);
			}
			
		} else if (jsonObject.getString("Mode").toString().equals("D")) {
			// The row exists and Mode is "D": the row matching all three key columns is deleted.
			L.l("Delete : " + jsonObject);
			Log.e("id  :::", "id : "
					+ jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID));

			database.delete(
					TBL_PURCHASE_GRN_PRODUCT_TAX_DTL,
					CLM_PURCHASE_GRN_PRODUCT_TAX_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_ID
							+ " = ?",
					new String[]{
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))});
		} else {

			// The row exists with any other Mode: the mapped columns are overwritten, and the key
			// columns are rewritten with the same values.
			L.l("update : " + jsonObject);
			ContentValues contentValue = new ContentValues();

			contentValue.put(CLM_PURCHASE_GRN_PRODUCT_TAX_ID, jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID));
			contentValue.put(CLM_PURCHASE_GRN_DTL_ID, jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID));
			contentValue.put(CLM_PURCHASE_GRN_ID, jsonObject.getString(CLM_PURCHASE_GRN_ID));
			contentValue.put(CLM_TAX_TYPE, jsonObject.getString(CLM_TAX_TYPE));
			contentValue.put(CLM_TAX_LEVIES_ID, jsonObject.getString(CLM_TAX_LEVIES_ID));
			contentValue.put(CLM_TAX_LEVIES_TYPE, jsonObject.getString(CLM_TAX_LEVIES_TYPE));
			contentValue.put(CLM_TAX_LEVIES_VALUE, jsonObject.getString(CLM_TAX_LEVIES_VALUE));
			contentValue.put(CLM_APPLY_ON, jsonObject.getString(CLM_APPLY_ON));
			contentValue.put(CLM_CALCULATED_VALUE, jsonObject.getString(CLM_CALCULATED_VALUE));


			// The return value is the number of rows changed, at most one under the composite key,
			// and is only printed.
			int rowEffected = database.update(TBL_PURCHASE_GRN_PRODUCT_TAX_DTL, contentValue,
					CLM_PURCHASE_GRN_PRODUCT_TAX_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_DTL_ID
							+ " = ? AND "
							+ CLM_PURCHASE_GRN_ID
							+ " = ?"

					, new String[]{
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_PRODUCT_TAX_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_DTL_ID)),
							String.valueOf(jsonObject.getString(CLM_PURCHASE_GRN_ID))
					});
			System.out.println(rowEffected+" ");
			
		}
		// Reached on every path that does not throw, so the sync date moves forward even for a
		// logged-only "D" record.
		tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_GRN_PRODUCT_TAX_DTL, jsonObject
				.getString("CM_Date"));
	}

	/**
	 * Returns the matching row as a model, or null when none exists; the sync method relies on
	 * that null to decide whether to insert.
	 */
	public PurchaseGRNProductTaxDtlModel getPurcahseGRNProductTaxDtlModel_ID(String _Purchase_GRN_Product_Tax_ID, String _Purchase_GRN_Dtl_ID, String _Purchase_GRN_ID) {

		String selectQuery = "select * from " + TBL_PURCHASE_GRN_PRODUCT_TAX_DTL + " WHERE "
				+ CLM_PURCHASE_GRN_PRODUCT_TAX_ID + " = ?"
				+ " AND " + CLM_PURCHASE_GRN_DTL_ID + " = ?"
				+ " AND " + CLM_PURCHASE_GRN_ID + " = ?";

		PurchaseGRNProductTaxDtlModel purchaseGRNProductTaxDtlModel = null;
		// A null argument becomes the text "null" through String.valueOf, so it matches no row.
		Cursor mCursor = database.rawQuery(selectQuery, new String[]{
				String.valueOf(_Purchase_GRN_Product_Tax_ID),
				String.valueOf(_Purchase_GRN_Dtl_ID),
				String.valueOf(_Purchase_GRN_ID)});

		if (mCursor != null) {

			if (mCursor.moveToFirst()) {
				do {
					// A new model is created for each row; with the composite key at most one row
					// can match.
					purchaseGRNProductTaxDtlModel = new PurchaseGRNProductTaxDtlModel();

					purchaseGRNProductTaxDtlModel.setPurchase_GRN_Product_Tax_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_PURCHASE_GRN_PRODUCT_TAX_ID)));
					purchaseGRNProductTaxDtlModel.setPurchase_GRN_Dtl_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_PURCHASE_GRN_DTL_ID)));
					purchaseGRNProductTaxDtlModel.setPurchase_GRN_ID(mCursor.getString(mCursor.getColumnIndex(CLM_PURCHASE_GRN_ID)));
					purchaseGRNProductTaxDtlModel.setTax_Type(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_TYPE)));
					purchaseGRNProductTaxDtlModel.setTax_Levies_ID(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
					purchaseGRNProductTaxDtlModel.setTax_Levies_Type(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
					purchaseGRNProductTaxDtlModel.setTax_Calculated_Value(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
					purchaseGRNProductTaxDtlModel.setApply_On(mCursor.getString(mCursor.getColumnIndex(CLM_APPLY_ON)));
					purchaseGRNProductTaxDtlModel.setTax_Calculated_Value(mCursor.getString(mCursor.getColumnIndex(CLM_CALCULATED_VALUE)));
				} while (mCursor.moveToNext());

			}
			// Closed before returning; the model holds the values read from the cursor.
			mCursor.close();
		}
		return purchaseGRNProductTaxDtlModel;
	}

}
