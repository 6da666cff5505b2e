/*
 * Keeps a local SQLite table of product maintenance rules in step with JSON change records. A
 * caller builds the object, calls open() to get the writable database, then passes each record to
 * insertIntoProductMaintenanceRuleMst. That method looks the id up with getProductByID, then
 * inserts, updates or deletes, depending on whether a row exists and whether the record's Mode is
 * "D". After each record it hands the record's CM_Date to TBL_SYNC_MST.UpdateSyncDate under this
 * table's name. Both methods read the database field, so calling either before open() throws
 * NullPointerException.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductMaintenanceRuleMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_MAINTENANCE_RULE_MST {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	TBL_SYNC_MST tbl_sync_mst;
	/**
	 * Must match the literal table name passed to UpdateSyncDate at the end of
	 * insertIntoProductMaintenanceRuleMst, or the sync date is recorded under a different table.
	 */
	public static final String TBL_PRODUCT_MAINTENANCE_RULE_MST = "tbl_Product_Maintenance_Rule_Mst";
	public static final String CLM_PRODUCT_MAINTENANCE_RULE_ID = "Product_Maintenance_Rule_ID";
	public static final String CLM_MAINTENANCE_TYPE = "Maintenance_Type";
	public static final String CLM_CATEGORY_ID = "Category_ID";
	public static final String CLM_IS_FIFO = "Is_FIFO";
	public static final String CLM_IS_LIFO = "Is_LIFO";
	public static final String CLM_IS_EXPIRY = "Is_Expiry";
	public static final String CLM_IS_LOT = "Is_LOT";
	public static final String CLM_IS_BATCHWISE = "Is_Batchwise";
	public static final String CLM_IS_WARRANTY = "Is_Warranty";
	public static final String CLM_IS_SERIALNUMBER_PURCHASE = "Is_SerialNumber_Purchase";
	public static final String CLM_IS_SERIALNUMBER_GENERATE = "Is_SerialNumber_Generate";
	public static final String CLM_IS_BARCODE_GENERATE = "Is_BarCode_Generate";

	/**
	 * The rule id is the Text primary key, so there is at most one row per id. Every Is_ flag
	 * column is integer, holding the 1 or 0 that a Java Boolean becomes when bound.
	 */
	public static final String TBL_PRODUCT_MAINTENANCE_RULE_MST_CREATE_SCRIPT = "create table "
			+ TBL_PRODUCT_MAINTENANCE_RULE_MST
			+ " ( "
			+ CLM_PRODUCT_MAINTENANCE_RULE_ID
			+ " Text primary key, "
			+ CLM_MAINTENANCE_TYPE
			+ " Text , "
			+ CLM_CATEGORY_ID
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
			+ CLM_IS_BARCODE_GENERATE + " integer )";

	public TBL_PRODUCT_MAINTENANCE_RULE_MST(Context context) {

		// Only obtains the helper; no database is opened here, so open() must follow before any
		// query.
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Must run before insertIntoProductMaintenanceRuleMst or getProductByID.
	 * android.database.SQLException is unchecked, so callers need not catch it.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		// Closes the database through the helper, which leaves the database field pointing at a
		// closed database. Call open() again before any further use.
		dbHelper.close();
	}

	public void insertIntoProductMaintenanceRuleMst(JSONObject jsObj) throws JSONException {

		// The lookup result picks the branch below. getString throws JSONException when the key is
		// absent, so such a record changes nothing and does not reach the sync-date update.
		ProductMaintenanceRuleMstModel model1 = getProductByID(String.valueOf(jsObj
				.getString("Product_Maintenance_Rule_ID")));
		// There are four cases. With no row and Mode not "D", the record is inserted, so a Mode of
		// "U" for an unknown id still inserts. With no row and Mode "D", nothing is written. With
		// a row and Mode "D", the row is deleted. With a row and any other Mode, the row is
		// updated.
		if (model1 == null) {
			if (!jsObj.getString("Mode").equals("D")) {
				L.l("insert : " + jsObj);
				ContentValues initialValues = new ContentValues();

				initialValues.put(CLM_PRODUCT_MAINTENANCE_RULE_ID,
						jsObj.getString("Product_Maintenance_Rule_ID"));
				initialValues.put(CLM_MAINTENANCE_TYPE,
						jsObj.getString("Maintenance_Type"));
				initialValues.put(CLM_CATEGORY_ID,
						jsObj.getString("Category_ID"));

				// JSONObject.getBoolean accepts JSON true/false or the strings "true"/"false" in
				// any case, and throws otherwise. The Boolean is bound as 1 or 0.
				initialValues.put(CLM_IS_FIFO, jsObj.getBoolean("Is_FIFO"));
				initialValues.put(CLM_IS_LIFO, jsObj.getBoolean("Is_LIFO"));
				initialValues.put(CLM_IS_EXPIRY, jsObj.getBoolean("Is_Expiry"));
				initialValues.put(CLM_IS_LOT, jsObj.getBoolean("Is_LOT"));
				initialValues.put(CLM_IS_BATCHWISE,
						jsObj.getBoolean("Is_Batchwise"));
				initialValues.put(CLM_IS_WARRANTY,
						jsObj.getBoolean("Is_Warranty"));
				initialValues.put(CLM_IS_SERIALNUMBER_PURCHASE,
						jsObj.getBoolean("Is_SerialNumber_Purchase"));
				initialValues.put(CLM_IS_SERIALNUMBER_GENERATE,
						jsObj.getBoolean("Is_SerialNumber_Generate"));
				initialValues.put(CLM_IS_BARCODE_GENERATE,
						jsObj.getBoolean("Is_BarCode_Generate"));

				// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. The
				// value is only printed, so a failed insert is not reported to the caller.
				long iCount = database.insert(TBL_PRODUCT_MAINTENANCE_RULE_MST,
						null, initialValues);
				System.out.println(iCount + " ");
			} else {
				L.l("Mode  D  No insert : " + jsObj);
			}
		} else {
			if (jsObj.getString("Mode").equals("D")) {
				L.l("Delete : " + jsObj);
				Log.e("id  :::",
						"id : "
								+ jsObj.getString("Product_Maintenance_Rule_ID"));
				// Deletes by primary key, so at most one row goes.
				database.delete(TBL_PRODUCT_MAINTENANCE_RULE_MST,
						CLM_PRODUCT_MAINTENANCE_RULE_ID + " = ?",
						new String[] { String.valueOf(jsObj
								.getString("Product_Maintenance_Rule_ID")) });
			} else {
				L.l("update : " + jsObj);
				ContentValues initialValues = new ContentValues();

				// The update writes every column again, including the id with its unchanged value,
				// so fields missing from the JSON abort the update rather than keep their old
				// values.
				initialValues.put(CLM_PRODUCT_MAINTENANCE_RULE_ID,
						jsObj.getString("Product_Maintenance_Rule_ID"));
				initialValues.put(CLM_MAINTENANCE_TYPE,
						jsObj.getString("Maintenance_Type"));
				initialValues.put(CLM_CATEGORY_ID,
						jsObj.getString("Category_ID"));

				initialValues.put(CLM_IS_FIFO, jsObj.getBoolean("Is_FIFO"));
				initialValues.put(CLM_IS_LIFO, jsObj.getBoolean("Is_LIFO"));
				initialValues.put(CLM_IS_EXPIRY, jsObj.getBoolean("Is_Expiry"));
				initialValues.put(CLM_IS_LOT, jsObj.getBoolean("Is_LOT"));
				initialValues.put(CLM_IS_BATCHWISE,
						jsObj.getBoolean("Is_Batchwise"));
				initialValues.put(CLM_IS_WARRANTY,
						jsObj.getBoolean("Is_Warranty"));
				initialValues.put(CLM_IS_SERIALNUMBER_PURCHASE,
						jsObj.getBoolean("Is_SerialNumber_Purchase"));
				initialValues.put(CLM_IS_SERIALNUMBER_GENERATE,
						jsObj.getBoolean("Is_SerialNumber_Generate"));
				initialValues.put(CLM_IS_BARCODE_GENERATE,
						jsObj.getBoolean("Is_BarCode_Generate"));

				// Returns the number of rows changed, which is 0 or 1 because the match is on the
				// primary key.
				int iCount = database.update(
						TBL_PRODUCT_MAINTENANCE_RULE_MST, initialValues,
						CLM_PRODUCT_MAINTENANCE_RULE_ID + " = ?",
						new String[] { String.valueOf(jsObj
								.getString("Product_Maintenance_Rule_ID")) });

				System.out.println(iCount + " ");
			}
		}
		// Runs after all four branches, including the no-op case of a Mode "D" record for an
		// unknown id. A missing CM_Date throws only after the row change has already been made.
		tbl_sync_mst.UpdateSyncDate("tbl_Product_Maintenance_Rule_Mst",
				jsObj.getString("CM_Date"));
	}

	/**
	 * Returns the rule with the given id, or null if there is none.
	 */
	public ProductMaintenanceRuleMstModel getProductByID(String _id) {
		L.l("_id : " + _id);
		Cursor cursor = null;
		ProductMaintenanceRuleMstModel masterTableModel = null;
		// The id is bound as a parameter rather than spliced into the SQL. String.valueOf turns a
		// null id into the text "null", which matches only a row whose id is that text.
		cursor = database.rawQuery(
				"select * from " + TBL_PRODUCT_MAINTENANCE_RULE_MST
						+ " WHERE Product_Maintenance_Rule_ID = ?",
				new String[] { String.valueOf(_id) });

		// The primary key allows at most one row, but the loop builds a fresh model on each pass,
		// so the last row read would win. With no match, the method returns the initial null.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				masterTableModel = new ProductMaintenanceRuleMstModel();
				masterTableModel.setProduct_Maintenance_Rule_ID(cursor
						.getString(cursor
								.getColumnIndex(CLM_PRODUCT_MAINTENANCE_RULE_ID)));

				masterTableModel.setMaintenance_Type(cursor.getString(cursor
						.getColumnIndex(CLM_MAINTENANCE_TYPE)));

				masterTableModel.setCategory_ID(cursor.getString(cursor
						.getColumnIndex(CLM_CATEGORY_ID)));

				// The flags come back as the stored 1 or 0, not as booleans.
				masterTableModel.setIs_FIFO(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_FIFO)));

				masterTableModel.setIs_LIFO(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_LIFO)));
				masterTableModel.setIs_Expiry(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_EXPIRY)));
				masterTableModel.setIs_LOT(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_LOT)));

				masterTableModel.setIs_Batchwise(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_BATCHWISE)));

				masterTableModel.setIs_Warranty(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_WARRANTY)));
				masterTableModel.setIs_SerialNumber_Purchase(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_SERIALNUMBER_PURCHASE)));

				masterTableModel.setIs_SerialNumber_Generate(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_SERIALNUMBER_GENERATE)));

				masterTableModel.setIs_BarCode_Generate(cursor.getInt(cursor
						.getColumnIndex(CLM_IS_BARCODE_GENERATE)));

			}

			while (cursor.moveToNext());

		}

		// The cursor is closed before returning. The model holds copied values, not a reference to
		// the cursor.
		if (cursor != null) {
			cursor.close();
		}
		return masterTableModel;
	}

}
