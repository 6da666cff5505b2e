/*
 * Mirrors synced receipt print detail rows into a local table and maps them back to
 * POSReceiptPrintSettingsDtlModel. Each row carries a section name, a description, bold, italic
 * and underline flags, a font size and an alignment, and points to a Receipt_Print_Settings_ID.
 * open() must run before any other method, because it alone sets the database field.
 * insertIntoPOSReceiptPrintSettingsDtl first looks up the row with getReceiptPrintSettingDtlByID.
 * Its existence and the Mode field then choose insert, update, delete or skip. Every call ends by
 * passing the table name and CM_Date to tbl_sync_mst.UpdateSyncDate.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSReceiptPrintSettingsDtlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_RECEIPT_PRINT_SETTING_DTL {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_POS_RECEIPT_PRINT_SETTING_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Without this call, both insertIntoPOSReceiptPrintSettingsDtl and
	 * getReceiptPrintSettingDtlByID dereference a null database field.
	 */
	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper itself, not a per-class handle, so open() must be called again before
	 * further use.
	 */
	public void close() {
		dbHelper.close();
	}

	public static final String TBL_POS_RECEIPT_PRINT_SETTING_DTL = "tbl_POS_Receipt_Print_Settings_Dtl";

	public static final String CLM_RECEIPT_PRINT_SETTING_DTL_ID = "Receipt_Print_Settings_Dtl_ID";
	public static final String CLM_RECEIPT_PRINT_SETTING_ID = "Receipt_Print_Settings_ID";
	public static final String CLM_SECTION_NAME = "Section_Name";
	public static final String CLM_DESCRIPTION = "Description";
	public static final String CLM_IS_BOLD = "Is_Bold";	
	public static final String CLM_IS_ITALIC = "Is_Italic";
	public static final String CLM_IS_UNDERLINE = "Is_Underline";
	public static final String CLM_FONT_SIZE = "Font_Size";
	public static final String CLM_ALIGNMENT = "Alignment";
	
	
	/**
	 * Receipt_Print_Settings_Dtl_ID alone is the integer primary key, so each detail id appears
	 * once however many detail rows share one Receipt_Print_Settings_ID. Only Section_Name,
	 * Description and Alignment are text columns.
	 */
	public static final String TBL_POS_RECEIPT_PRINT_SETTING_DTL_CREATE_SCRIPT = "create table "
			+ TBL_POS_RECEIPT_PRINT_SETTING_DTL + " ( " + CLM_RECEIPT_PRINT_SETTING_DTL_ID
			+ " integer primary key, " + CLM_RECEIPT_PRINT_SETTING_ID + " integer , " + CLM_SECTION_NAME
			+ " Text , " + CLM_DESCRIPTION + " Text , " + CLM_IS_BOLD
			+ " integer , " + CLM_IS_ITALIC + " integer , " + CLM_IS_UNDERLINE + " integer , "
			+ CLM_FONT_SIZE + " integer , " + CLM_ALIGNMENT + " Text" + " )";

	// for Sync

	public void insertIntoPOSReceiptPrintSettingsDtl(JSONObject jobjPOSReceiptPrintSettingsDtl) throws JSONException {
		// The id is bound as text, and the column's integer affinity turns "12" into 12 for the
		// comparison, so a stored row 12 is found. A null result leads to insert, or to a skip
		// when Mode is "D".
		if (getReceiptPrintSettingDtlByID(String.valueOf(jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_Dtl_ID"))) == null) {
			if (!jobjPOSReceiptPrintSettingsDtl.getString("Mode").equals("D")) {
				L.l("insert : " + jobjPOSReceiptPrintSettingsDtl);
				ContentValues values = new ContentValues();
				values.put(CLM_RECEIPT_PRINT_SETTING_DTL_ID, jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_Dtl_ID"));
				values.put(CLM_RECEIPT_PRINT_SETTING_ID, jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_ID"));
				values.put(CLM_SECTION_NAME, jobjPOSReceiptPrintSettingsDtl.getString("Section_Name"));
				values.put(CLM_DESCRIPTION, jobjPOSReceiptPrintSettingsDtl.getString("Description"));
				// Is_Bold, Is_Italic, Is_Underline and Font_Size arrive as JSON strings. The
				// integer affinity of their columns stores numeric text such as "1" as the integer
				// 1, which getReceiptPrintSettingDtlByID reads back with getInt. Non-numeric text stays text and
				// reads back as 0.
				values.put(CLM_IS_BOLD, jobjPOSReceiptPrintSettingsDtl.getString("Is_Bold"));
				values.put(CLM_IS_ITALIC, jobjPOSReceiptPrintSettingsDtl.getString("Is_Italic"));
				values.put(CLM_IS_UNDERLINE, jobjPOSReceiptPrintSettingsDtl.getString("Is_Underline"));
				values.put(CLM_FONT_SIZE, jobjPOSReceiptPrintSettingsDtl.getString("Font_Size"));
				values.put(CLM_ALIGNMENT, jobjPOSReceiptPrintSettingsDtl.getString("Alignment"));
				

				// Returns the new rowid, which equals the detail id, or -1 when SQLite rejects the
				// row, for example when the id text is not an integer. No exception reaches the
				// caller.
				Long insert = database.insert(TBL_POS_RECEIPT_PRINT_SETTING_DTL, null, values);
				System.out.println(insert + " ");
			} else {
				L.l("Mode  D  No insert : " + jobjPOSReceiptPrintSettingsDtl);
			}
		} else {
			// An existing row with Mode "D" is deleted. Any other Mode on an existing row rewrites
			// every column.
			if (jobjPOSReceiptPrintSettingsDtl.getString("Mode").equals("D")) {
				L.l("Delete : " + jobjPOSReceiptPrintSettingsDtl);
				database.delete(TBL_POS_RECEIPT_PRINT_SETTING_DTL, CLM_RECEIPT_PRINT_SETTING_DTL_ID + " = ?",
						new String[] { String.valueOf(jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_Dtl_ID")) });
			} else {
				L.l("update : " + jobjPOSReceiptPrintSettingsDtl);
				ContentValues values = new ContentValues();
				
				// All nine columns are set again, including the key being matched, so the update
				// replaces the whole row rather than patching selected fields.
				values.put(CLM_RECEIPT_PRINT_SETTING_DTL_ID, jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_Dtl_ID"));
				values.put(CLM_RECEIPT_PRINT_SETTING_ID, jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_ID"));
				values.put(CLM_SECTION_NAME, jobjPOSReceiptPrintSettingsDtl.getString("Section_Name"));
				values.put(CLM_DESCRIPTION, jobjPOSReceiptPrintSettingsDtl.getString("Description"));
				values.put(CLM_IS_BOLD, jobjPOSReceiptPrintSettingsDtl.getString("Is_Bold"));
				values.put(CLM_IS_ITALIC, jobjPOSReceiptPrintSettingsDtl.getString("Is_Italic"));
				values.put(CLM_IS_UNDERLINE, jobjPOSReceiptPrintSettingsDtl.getString("Is_Underline"));
				values.put(CLM_FONT_SIZE, jobjPOSReceiptPrintSettingsDtl.getString("Font_Size"));
				values.put(CLM_ALIGNMENT, jobjPOSReceiptPrintSettingsDtl.getString("Alignment"));
				
				
				

				int insert = database.update(TBL_POS_RECEIPT_PRINT_SETTING_DTL, values,
						CLM_RECEIPT_PRINT_SETTING_DTL_ID + " = ?", new String[] { String.valueOf(jobjPOSReceiptPrintSettingsDtl.getString("Receipt_Print_Settings_Dtl_ID")) });
				System.out.println(insert + " ");
			}
		}
		// Runs after whichever branch ran. A missing CM_Date throws JSONException only after the
		// row has already been inserted, updated or deleted.
		tbl_sync_mst.UpdateSyncDate(TBL_POS_RECEIPT_PRINT_SETTING_DTL, jobjPOSReceiptPrintSettingsDtl.getString("CM_Date"));
	}

	/**
	 * Public, so other code can fetch a single detail row. A null return means no row with that
	 * id, and only the first matching row is mapped.
	 */
	public POSReceiptPrintSettingsDtlModel getReceiptPrintSettingDtlByID(String id) {

		String selectQuery = "select * from " + TBL_POS_RECEIPT_PRINT_SETTING_DTL + " WHERE " + CLM_RECEIPT_PRINT_SETTING_DTL_ID
				+ " = ?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(id) });
		POSReceiptPrintSettingsDtlModel model = null;
		if (cursor.moveToFirst()) {
			model = new POSReceiptPrintSettingsDtlModel();
			model.setReceipt_Print_Settings_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_RECEIPT_PRINT_SETTING_DTL_ID)));
			model.setReceipt_Print_Settings_ID(cursor.getInt(cursor.getColumnIndex(CLM_RECEIPT_PRINT_SETTING_ID)));
			model.setSection_Name(cursor.getString(cursor.getColumnIndex(CLM_SECTION_NAME)));
			model.setDescription(cursor.getString(cursor.getColumnIndex(CLM_DESCRIPTION)));
			// Values stored from numeric text read back as integers, for example "1" stored as 1
			// gives 1. A null column gives 0.
			model.setIs_Bold(cursor.getInt(cursor.getColumnIndex(CLM_IS_BOLD)));
			model.setIs_Italic(cursor.getInt(cursor.getColumnIndex(CLM_IS_ITALIC)));
			model.setIs_Underline(cursor.getInt(cursor.getColumnIndex(CLM_IS_UNDERLINE)));
			model.setFont_Size(cursor.getInt(cursor.getColumnIndex(CLM_FONT_SIZE)));
			// Alignment is read as raw text, with no check of which values are allowed.
			model.setAlignment(cursor.getString(cursor.getColumnIndex(CLM_ALIGNMENT)));
			cursor.moveToNext();
		}
		cursor.close();
		return model;
	}

}
