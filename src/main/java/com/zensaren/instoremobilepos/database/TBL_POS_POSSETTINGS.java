/*
 * Mirrors sync rows for a table holding a POS_Settings_ID key and one POS_Screen text value, and
 * reads them back as POSSettingsModel objects. open() must run before the sync or read methods,
 * because they all use the database field that only open() assigns. insertIntoposSettingsMst takes
 * one JSON object per call and checks whether the id already exists; that result and the Mode
 * value choose insert, update, delete or skip. After that it passes the table name and CM_Date to
 * tbl_sync_mst.UpdateSyncDate. getPOSSettings returns one row as the current settings.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSSettingsModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_POSSETTINGS {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_POS_POSSETTINGS(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Assigns the handle that every query and write in this class uses. Calling those methods
	 * before open() fails with a NullPointerException on the null field.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes through the helper rather than through this class's own handle, so open() is needed
	 * again before any further query.
	 */
	public void close() {
		dbHelper.close();
	}

	public static final String TBL_POS_POSSETTINGS = "tbl_POS_POSSettings";

	public static final String CLM_POS_SETTINGS_ID = "POS_Settings_ID";
	public static final String CLM_POS_SCREEN = "POS_Screen";

	/**
	 * Because POS_Settings_ID is an integer primary key, numeric text from the JSON such as "3" is
	 * stored as the integer 3. Text that is not an integer fails the insert, and database.insert
	 * then returns -1.
	 */
	public static final String TBL_POS_POSSETTINGS_CREATE_SCRIPT = "create table " + TBL_POS_POSSETTINGS + " ( "
			+ CLM_POS_SETTINGS_ID + " integer primary key, " + CLM_POS_SCREEN + " Text" + " )";

	// for Sync

	public void insertIntoposSettingsMst(JSONObject jobjPOSSettings) throws JSONException {
		// With no row for the id, the method inserts, or skips when Mode is "D". With a row
		// present, it deletes for "D" and updates for any other Mode. getString throws
		// JSONException if POS_Settings_ID or Mode is absent.
		if (getPOSSettingByID(String.valueOf(jobjPOSSettings.getString("POS_Settings_ID"))) == null) {
			if (!jobjPOSSettings.getString("Mode").equals("D")) {
				L.l("insert : " + jobjPOSSettings);
				ContentValues values = new ContentValues();
				values.put(CLM_POS_SETTINGS_ID, jobjPOSSettings.getString("POS_Settings_ID"));
				values.put(CLM_POS_SCREEN, jobjPOSSettings.getString("POS_Screen"));

				Long insert = database.insert(TBL_POS_POSSETTINGS, null, values);
				System.out.println(insert + " ");
			} else {
				L.l("Mode  D  No insert : " + jobjPOSSettings);
			}
		} else {
			if (jobjPOSSettings.getString("Mode").equals("D")) {
				L.l("Delete : " + jobjPOSSettings);
				Log.e("id  :::", "id : " + jobjPOSSettings.getString("POS_Settings_ID"));
				database.delete(TBL_POS_POSSETTINGS, CLM_POS_SETTINGS_ID + " = ?",
						new String[] { String.valueOf(jobjPOSSettings.getString("POS_Settings_ID")) });
			} else {
				L.l("update : " + jobjPOSSettings);
				ContentValues values = new ContentValues();
				values.put(CLM_POS_SETTINGS_ID, jobjPOSSettings.getString("POS_Settings_ID"));
				values.put(CLM_POS_SCREEN, jobjPOSSettings.getString("POS_Screen"));

				// The id is written back with the same value the WHERE clause matches, so only
				// POS_Screen really changes.
				int insert = database.update(TBL_POS_POSSETTINGS, values, CLM_POS_SETTINGS_ID + " = ?",
						new String[] { String.valueOf(jobjPOSSettings.getString("POS_Settings_ID")) });
				System.out.println(insert + " ");
			}
		}
		// Runs after every branch, including the skipped "D" insert. A missing CM_Date key throws
		// here, after the row change has already been made.
		tbl_sync_mst.UpdateSyncDate(TBL_POS_POSSETTINGS, jobjPOSSettings.getString("CM_Date"));
	}

	/**
	 * Returns null when nothing matches, and insertIntoposSettingsMst reads that null as the
	 * signal to insert. Only the first matching row is mapped.
	 */
	private POSSettingsModel getPOSSettingByID(String id) {

		String selectQuery = "select * from " + TBL_POS_POSSETTINGS + " WHERE " + CLM_POS_SETTINGS_ID
				+ " = ?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(id) });
		POSSettingsModel model = null;
		if (cursor.moveToFirst()) {
			model = new POSSettingsModel();
			model.setPOS_Settings_ID(cursor.getInt(cursor.getColumnIndex(CLM_POS_SETTINGS_ID)));
			model.setPOS_Screen(cursor.getString(cursor.getColumnIndex(CLM_POS_SCREEN)));
			cursor.moveToNext();
		}
		cursor.close();
		return model;
	}

	/**
	 * Dumps the whole table to the log, then maps only the first row of an unordered select. With
	 * several rows, SQLite decides which one is returned. An empty table gives null.
	 */
	public POSSettingsModel getPOSSettings() {
		POSSettingsModel model = null;
		Cursor curCount;
		String sql;

		sql = "select * from "+ TBL_POS_POSSETTINGS;

		curCount = database.rawQuery(sql, null);

		L.l("getPOSSettings : "+DatabaseUtils.dumpCursorToString(curCount));

		if (curCount.moveToFirst()) {

			model = new POSSettingsModel();
			model.setPOS_Settings_ID(curCount.getInt(curCount.getColumnIndex(CLM_POS_SETTINGS_ID)));
			model.setPOS_Screen(curCount.getString(curCount.getColumnIndex(CLM_POS_SCREEN)));
			curCount.moveToNext();
		}	
		curCount.close();
	
		return model;
	}  


}
