/*
 * Keeps a local SQLite copy of default-charge rows, keyed by a text charge ID, and applies records
 * that arrive as JSON one at a time. insertIntoDefaultChargesMst first looks the ID up through
 * getDefaultChargeByID. Whether a row already exists, together with the record's Mode, decides
 * between insert, update, delete or doing nothing. After any of these, the record's CM_Date is
 * handed to TBL_SYNC_MST under this table's name.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSDefaultChargesMstModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the default-charges table. open() must be called before insertIntoDefaultChargesMst or
 * getDefaultChargeByID, because the database field stays null until then.
 */
public class TBL_POS_DEFAULT_CHARGES_MST {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public static final String TBL_POS_DEFAULT_CHARGES_MST = "tbl_POS_Default_Charges_Mst";

	public static final String CLM_DEFAULT_CHARGES_ID = "Default_Charge_ID";
	public static final String CLM_TRANSACTION_TYPE_ID = "Transaction_Type_ID";
	public static final String CLM_CHARGES_TYPE_ID = "Charges_Type_ID";
	public static final String CLM_CALCULATED_ON = "Calculate_On";
	public static final String CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID = "Credit_Account_Transaction_Type_ID";
	public static final String CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID = "Debit_Account_Transaction_Type_ID";

	/**
	 * Default_Charge_ID is a text primary key, so each charge ID is held at most once, and every
	 * column is stored as text.
	 */
	public static final String TBL_POS_DEFAULT_CHARGES_MST_CREATE_SCRIPT = "create table "
			+ TBL_POS_DEFAULT_CHARGES_MST
			+ " ( "
			+ CLM_DEFAULT_CHARGES_ID
			+ " Text primary key, "
			+ CLM_TRANSACTION_TYPE_ID
			+ " Text , "
			+ CLM_CHARGES_TYPE_ID
			+ " Text , "
			+ CLM_CALCULATED_ON
			+ " Text , "
			+ CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID
			+ " Text , "
			+ CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID + " Text" + " )";

	/**
	 * Receives this table's last change date after each applied record.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_POS_DEFAULT_CHARGES_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	// Inserts, updates or deletes a record according to its "Mode" and
	// stores the record's change date as the table's sync date
	public void insertIntoDefaultChargesMst(JSONObject jsonob)
			throws JSONException {

		// The existence check chooses the branch: with no local row a record can only be inserted,
		// and with a row it can only be updated or deleted.
		if (getDefaultChargeByID(String.valueOf(jsonob
				.getString(CLM_DEFAULT_CHARGES_ID))) == null) {

			// Mode is compared exactly with "D", so any other value, including a lowercase "d", is
			// treated as an insert; a missing Mode key throws JSONException before anything is
			// written.
			if (!jsonob.getString("Mode").equals("D")) {

				L.l("insert : " + jsonob);

				ContentValues cv = new ContentValues();
				// Each column is read with getString, so a record lacking any of these keys throws
				// before the insert and nothing is stored.
				cv.put(CLM_DEFAULT_CHARGES_ID,
						jsonob.getString(CLM_DEFAULT_CHARGES_ID));
				cv.put(CLM_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_TRANSACTION_TYPE_ID));
				cv.put(CLM_CHARGES_TYPE_ID,
						jsonob.getString(CLM_CHARGES_TYPE_ID));
				cv.put(CLM_CALCULATED_ON, jsonob.getString(CLM_CALCULATED_ON));
				cv.put(CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID));
				cv.put(CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID));

				// insert and return inserted ( last inserted ) id of that
				// particular record
				Long insertid = database.insert(TBL_POS_DEFAULT_CHARGES_MST,
						null, cv);
				System.out.println(insertid + " ");
			} else {
				L.l("Mode  D  No insert : " + jsonob);
			}
		} else {
			// A "D" record whose row does not exist took the earlier branch and is only logged, so
			// deleting twice is harmless.
			if (jsonob.getString("Mode").equals("D")) {
				L.l("Delete : " + jsonob);
				database.delete(
						TBL_POS_DEFAULT_CHARGES_MST,
						CLM_DEFAULT_CHARGES_ID + " = ?",
						new String[] { String.valueOf(jsonob
								.getString(CLM_DEFAULT_CHARGES_ID)) });
			} else {
				L.l("update : " + jsonob);

				ContentValues cv = new ContentValues();
				// The key column is rewritten with the same value it is matched on, so the row
				// keeps its identity.
				cv.put(CLM_DEFAULT_CHARGES_ID,
						jsonob.getString(CLM_DEFAULT_CHARGES_ID));
				cv.put(CLM_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_TRANSACTION_TYPE_ID));
				cv.put(CLM_CHARGES_TYPE_ID,
						jsonob.getString(CLM_CHARGES_TYPE_ID));
				cv.put(CLM_CALCULATED_ON, jsonob.getString(CLM_CALCULATED_ON));
				cv.put(CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID));
				cv.put(CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID,
						jsonob.getString(CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID));

				// Despite its name this holds the number of rows changed, 1 when the ID matched.
				int insertid = database
						.update(TBL_POS_DEFAULT_CHARGES_MST,
								cv,
								CLM_DEFAULT_CHARGES_ID + " = ?",
								new String[] { String.valueOf(jsonob
										.getString(CLM_DEFAULT_CHARGES_ID)) });
				System.out.println(insertid + " ");
			}
		}
		// The sync date is stored even when nothing was written (a "D" record with no local row),
		// but not when a JSONException stopped the method earlier.
		tbl_sync_mst.UpdateSyncDate(TBL_POS_DEFAULT_CHARGES_MST,
				jsonob.getString("CM_Date"));

	}

	public POSDefaultChargesMstModel getDefaultChargeByID(String chargesID) {

		// The ID is bound as a parameter; String.valueOf turns a null ID into the text "null", so
		// a null argument searches for that literal value.
		Cursor cursor = database.rawQuery("select * from "
				+ TBL_POS_DEFAULT_CHARGES_MST + " WHERE " + CLM_DEFAULT_CHARGES_ID
				+ " = ?", new String[] { String.valueOf(chargesID) });

		POSDefaultChargesMstModel pDCM = null;

		// Only the first row is read, and the primary key allows at most one; null is returned
		// when nothing matches.
		if (cursor.moveToFirst())
		{
			pDCM = new POSDefaultChargesMstModel();
			pDCM.setDefault_Charge_ID(cursor.getString(cursor
					.getColumnIndex(CLM_DEFAULT_CHARGES_ID)));
			pDCM.setTransaction_Type_ID(cursor.getString(cursor
					.getColumnIndex(CLM_TRANSACTION_TYPE_ID)));
			pDCM.setCharges_Type_ID(cursor.getString(cursor
					.getColumnIndex(CLM_CHARGES_TYPE_ID)));
			pDCM.setCalculate_On(cursor.getString(cursor
					.getColumnIndex(CLM_CALCULATED_ON)));
			pDCM.setCredit_Account_Transaction_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_CREDIT_ACCOUNT_TRANSACTION_TYPE_ID)));
			pDCM.setDebit_Account_Transaction_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_DEBIT_ACCOUNT_TRANSACTION_TYPE_ID)));
			cursor.moveToNext();
		}
		cursor.close();
		return pDCM;
	}

}
