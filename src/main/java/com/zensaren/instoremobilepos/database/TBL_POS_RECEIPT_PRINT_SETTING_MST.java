/*
 * Mirrors synced receipt print setting header rows, each an id and a Paper_Code, and returns them
 * as POSReceiptPrintSettingsMstModel. Callers must call open() first, because only open() assigns
 * the database field used by the lookup and the sync write. insertIntoPOSReceiptPrintSettingsMst
 * checks for the id with getReceiptPrintSettingByID, then inserts, updates, deletes or skips
 * according to the Mode field. Each call finishes by sending the table name and CM_Date to
 * tbl_sync_mst.UpdateSyncDate.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSReceiptPrintSettingsMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_RECEIPT_PRINT_SETTING_MST {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_POS_RECEIPT_PRINT_SETTING_MST(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Assigns the database field; the sync and lookup methods depend on it being non-null.
	 */
	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public static final String TBL_POS_RECEIPT_PRINT_SETTING_MST = "tbl_POS_Receipt_Print_Settings_Mst";

	public static final String CLM_RECEIPT_PRINT_SETTING_ID = "Receipt_Print_Settings_ID";
	public static final String CLM_PAPER_CODE = "Paper_Code";
	
	/**
	 * Receipt_Print_Settings_ID is an integer primary key, so numeric id text such as "4" is
	 * stored as 4. Non-integer text makes insert return -1.
	 */
	public static final String TBL_POS_RECEIPT_PRINT_SETTING_MST_CREATE_SCRIPT = "create table "
			+ TBL_POS_RECEIPT_PRINT_SETTING_MST + " ( " + CLM_RECEIPT_PRINT_SETTING_ID + " integer primary key, " + CLM_PAPER_CODE + " Text" + " )";

	// for Sync

	public void insertIntoPOSReceiptPrintSettingsMst(JSONObject jobjPOSReceiptPrintSettingsMst) throws JSONException {
		// A missing row leads to insert, or to a skip for Mode "D". An existing row is deleted for
		// "D" and updated for every other Mode. getString throws JSONException when a key is
		// absent.
		if (getReceiptPrintSettingByID(String.valueOf(jobjPOSReceiptPrintSettingsMst.getString("Receipt_Print_Settings_ID"))) == null) {
			if (!jobjPOSReceiptPrintSettingsMst.getString("Mode").equals("D")) {
				L.l("insert : " + jobjPOSReceiptPrintSettingsMst);
				ContentValues values = new ContentValues();
				values.put(CLM_RECEIPT_PRINT_SETTING_ID, jobjPOSReceiptPrintSettingsMst.getString("Receipt_Print_Settings_ID"));
				values.put(CLM_PAPER_CODE, jobjPOSReceiptPrintSettingsMst.getString("Paper_Code"));

				Long insert = database.insert(TBL_POS_RECEIPT_PRINT_SETTING_MST, null, values);
				System.out.println(insert + " ");
			} else {
				L.l("Mode  D  No insert : " + jobjPOSReceiptPrintSettingsMst);
			}
		} else {
			if (jobjPOSReceiptPrintSettingsMst.getString("Mode").equals("D")) {
				L.l("Delete : " + jobjPOSReceiptPrintSettingsMst);
				database.delete(TBL_POS_RECEIPT_PRINT_SETTING_MST, CLM_RECEIPT_PRINT_SETTING_ID + " = ?",
						new String[] { String.valueOf(jobjPOSReceiptPrintSettingsMst.getString("Receipt_Print_Settings_ID")) });
			} else {
				L.l("update : " + jobjPOSReceiptPrintSettingsMst);
				ContentValues values = new ContentValues();
				// The id is rewritten with its own value, so in effect only Paper_Code changes.
				values.put(CLM_RECEIPT_PRINT_SETTING_ID, jobjPOSReceiptPrintSettingsMst.getString("Receipt_Print_Settings_ID"));
				values.put(CLM_PAPER_CODE, jobjPOSReceiptPrintSettingsMst.getString("Paper_Code"));				

				int insert = database.update(TBL_POS_RECEIPT_PRINT_SETTING_MST, values,
						CLM_RECEIPT_PRINT_SETTING_ID + " = ?", new String[] { String.valueOf(jobjPOSReceiptPrintSettingsMst.getString("Receipt_Print_Settings_ID")) });
				System.out.println(insert + " ");
			}
		}
		// Runs after any branch, including a skip. An absent CM_Date throws after the table change
		// has already happened.
		tbl_sync_mst.UpdateSyncDate(TBL_POS_RECEIPT_PRINT_SETTING_MST, jobjPOSReceiptPrintSettingsMst.getString("CM_Date"));
	}

	/**
	 * Binding "4" still matches a stored integer 4 through the column's integer affinity. Returns
	 * null when nothing matches, and only the first row is mapped.
	 */
	public POSReceiptPrintSettingsMstModel getReceiptPrintSettingByID(String id) {

		String selectQuery = "select * from " + TBL_POS_RECEIPT_PRINT_SETTING_MST + " WHERE " + CLM_RECEIPT_PRINT_SETTING_ID
				+ " = ?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(id) });
		POSReceiptPrintSettingsMstModel model = null;
		if (cursor.moveToFirst()) {
			model = new POSReceiptPrintSettingsMstModel();
			model.setReceipt_Print_Settings_ID(cursor.getInt(cursor.getColumnIndex(CLM_RECEIPT_PRINT_SETTING_ID)));
			model.setPaper_Code(cursor.getString(cursor.getColumnIndex(CLM_PAPER_CODE)));			
			cursor.moveToNext();
		}
		cursor.close();
		return model;
	}

}
