/*
 * Keeps a local SQLite table of point-of-sale devices, where a row is identified by the pair of
 * device-detail ID and POS ID. JSON records are applied through insertIntoPOSDeviceDtl, which
 * checks for an existing row through getDeviceByID. Mode then picks insert, update, delete or
 * nothing, and the record's CM_Date is passed to TBL_SYNC_MST. The remaining readers return one
 * device by its two keys, one row whose type is "Printer", or every device. Every query uses the
 * database field, which open() fills.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSDeviceDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_DEVICE_DTL {

	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;

	public static final String TBL_POS_DEVICE_DTL = "tbl_POS_PointOfSale_Device_Dtl";

	public static final String CLM_POS_DEVICE_DTL_ID = "POS_Device_Dtl_ID";
	public static final String CLM_POS_ID = "POS_ID";
	public static final String CLM_DEVICE_TYPE = "Device_Type";
	public static final String CLM_DEVICE_NO = "Device_No";
	public static final String CLM_DEVICE_NAME = "Device_Name";
	public static final String CLM_DESCRIPTION = "Description";
	public static final String CLM_PAPER_CODE = "Paper_Code";

	/**
	 * The primary key spans both IDs, so the same device-detail ID may appear once under each POS
	 * ID.
	 */
	public static final String TBL_POS_DEVICE_DTL_CREATE_SCRIPT = "create table"
			+ " " + TBL_POS_DEVICE_DTL + " ( " + CLM_POS_DEVICE_DTL_ID
			+ " integer" + ", " + CLM_POS_ID + " integer" + ", "
			+ CLM_DEVICE_TYPE + " Text" + ", " + CLM_DEVICE_NO + " Text" + ", "
			+ CLM_DEVICE_NAME + " Text" + ", " + CLM_DESCRIPTION + " Text"+ "," + CLM_PAPER_CODE
			+ " Text" + ",PRIMARY KEY (" + CLM_POS_DEVICE_DTL_ID + ","
			+ CLM_POS_ID + "))";

	/**
	 * Receives this table's last change date after each applied record.
	 */
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_POS_DEVICE_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * The declared SQLException is the checked java.sql type, so callers must catch or declare it.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	// Inserts, updates or deletes a record according to its "Mode" and
	// stores the record's change date as the table's sync date
	public void insertIntoPOSDeviceDtl(JSONObject jsonob) throws JSONException {

		// Both keys must match an existing row for the record to count as present; a record
		// matching only one of them is inserted as a new row.
		if (getDeviceByID(String.valueOf(jsonob
				.getString(CLM_POS_DEVICE_DTL_ID)), String.valueOf(jsonob
				.getString(CLM_POS_ID))) == null) {

			// Only the exact value "D" blocks an insert; a missing Mode key throws JSONException
			// first.
			if (!jsonob.getString("Mode").equals("D")) {

				L.l("insert : " + jsonob);

				ContentValues cv = new ContentValues();
				// The IDs arrive as strings but the columns are declared integer; SQLite's column
				// affinity stores numeric text such as "5" as the integer 5, so later lookups that
				// bind "5" still match.
				cv.put(CLM_POS_DEVICE_DTL_ID,
						jsonob.getString(CLM_POS_DEVICE_DTL_ID));
				cv.put(CLM_POS_ID, jsonob.getString(CLM_POS_ID));
				cv.put(CLM_DEVICE_TYPE, jsonob.getString(CLM_DEVICE_TYPE));
				cv.put(CLM_DEVICE_NO, jsonob.getString(CLM_DEVICE_NO));
				cv.put(CLM_DEVICE_NAME, jsonob.getString(CLM_DEVICE_NAME));
				cv.put(CLM_DESCRIPTION, jsonob.getString(CLM_DESCRIPTION));
				cv.put(CLM_PAPER_CODE, jsonob.getString(CLM_PAPER_CODE));

				// insert and return inserted ( last inserted ) id of that
				// particular record
				Long insertid = database.insert(TBL_POS_DEVICE_DTL, null, cv);
				System.out.println(insertid + " ");
			} else {
				L.l("Mode  D  No insert : " + jsonob);
			}
		} else {
			if (jsonob.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + jsonob);
				// The delete uses both keys, removing only the device under that POS.
				database.delete(
						TBL_POS_DEVICE_DTL,
						CLM_POS_DEVICE_DTL_ID + " = ? AND " + CLM_POS_ID
								+ " = ?",
						new String[] {
								String.valueOf(jsonob
										.getString(CLM_POS_DEVICE_DTL_ID)),
								String.valueOf(jsonob.getString(CLM_POS_ID)) });
			} else {
				L.l("update : " + jsonob);

				ContentValues cv = new ContentValues();
				// Every column, the two keys included, is overwritten from the record; a record
				// missing any key throws before the update.
				cv.put(CLM_POS_DEVICE_DTL_ID,
						jsonob.getString(CLM_POS_DEVICE_DTL_ID));
				cv.put(CLM_POS_ID, jsonob.getString(CLM_POS_ID));
				cv.put(CLM_DEVICE_TYPE, jsonob.getString(CLM_DEVICE_TYPE));
				cv.put(CLM_DEVICE_NO, jsonob.getString(CLM_DEVICE_NO));
				cv.put(CLM_DEVICE_NAME, jsonob.getString(CLM_DEVICE_NAME));
				cv.put(CLM_DESCRIPTION, jsonob.getString(CLM_DESCRIPTION));
				cv.put(CLM_PAPER_CODE, jsonob.getString(CLM_PAPER_CODE));

				// Holds the number of rows changed, not an ID; 1 when both keys matched.
				int insertid = database.update(
						TBL_POS_DEVICE_DTL,
						cv,
						CLM_POS_DEVICE_DTL_ID + " = ? AND " + CLM_POS_ID
								+ " = ?",
						new String[] {
								String.valueOf(jsonob
										.getString(CLM_POS_DEVICE_DTL_ID)),
								String.valueOf(jsonob.getString(CLM_POS_ID)) });
				System.out.println(insertid + " ");
			}
		}
		// The sync date is stored even if no row was written, as long as every earlier getString
		// succeeded.
		tbl_sync_mst.UpdateSyncDate(TBL_POS_DEVICE_DTL,
				jsonob.getString("CM_Date"));

	}

	/**
	 * Returns a model filled from a row matching both IDs, or null if none matches. The two ID
	 * columns are read with getInt, the rest as text.
	 */
	public POSDeviceDtlModel getDeviceByID(String deviceID, String posID) {

		Cursor cursor = database.rawQuery("select * from " + TBL_POS_DEVICE_DTL
				+ " WHERE " + CLM_POS_DEVICE_DTL_ID + " = ? AND " + CLM_POS_ID
				+ " = ?", new String[] { String.valueOf(deviceID),
				String.valueOf(posID) });

		POSDeviceDtlModel pDDM = null;

		if (cursor != null && cursor.moveToFirst()) {
			do {
				pDDM = new POSDeviceDtlModel();
				pDDM.setPOS_Device_Dtl_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_POS_DEVICE_DTL_ID)));
				pDDM.setPOS_ID(cursor.getInt(cursor.getColumnIndex(CLM_POS_ID)));
				pDDM.setDevice_Type(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_TYPE)));
				pDDM.setDevice_No(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NO)));
				pDDM.setDevice_Name(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NAME)));
				pDDM.setDescription(cursor.getString(cursor
						.getColumnIndex(CLM_DESCRIPTION)));
				pDDM.setPaper_Code(cursor.getString(cursor
						.getColumnIndex(CLM_PAPER_CODE)));
				cursor.moveToNext();
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return pDDM;
	}

	public POSDeviceDtlModel getPrinterDetails() {

		// The type is matched against the literal 'Printer' with SQLite's default case-sensitive
		// comparison, so "printer" is not found; null is returned when there is no such row.
		Cursor cursor = database.rawQuery("select * from " + TBL_POS_DEVICE_DTL
				+ " WHERE " + CLM_DEVICE_TYPE + " = 'Printer'", null);

		POSDeviceDtlModel pDDM = null;

		if (cursor != null && cursor.moveToFirst()) {
			do {
				pDDM = new POSDeviceDtlModel();
				pDDM.setPOS_Device_Dtl_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_POS_DEVICE_DTL_ID)));
				pDDM.setPOS_ID(cursor.getInt(cursor.getColumnIndex(CLM_POS_ID)));
				pDDM.setDevice_Type(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_TYPE)));
				pDDM.setDevice_No(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NO)));
				pDDM.setDevice_Name(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NAME)));
				pDDM.setDescription(cursor.getString(cursor
						.getColumnIndex(CLM_DESCRIPTION)));
				pDDM.setPaper_Code(cursor.getString(cursor
						.getColumnIndex(CLM_PAPER_CODE)));
				cursor.moveToNext();
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return pDDM;
	}

	/**
	 * Reads the whole table; an empty table gives an empty list, never null.
	 */
	public ArrayList<POSDeviceDtlModel> getPosDeviceList() {
		Cursor cursor = database.rawQuery("select * from " + TBL_POS_DEVICE_DTL,
				null);
		ArrayList<POSDeviceDtlModel> deviceList = new ArrayList<POSDeviceDtlModel>();
		// Dumps every row to the log before reading; moveToFirst below puts the cursor at the
		// start whatever position the dump left it in.
		L.l("getPosDeviceList : "	+ DatabaseUtils .dumpCursorToString(cursor));

		if (cursor != null && cursor.moveToFirst()) {
			do {
				POSDeviceDtlModel pDDM = new POSDeviceDtlModel();
				pDDM.setPOS_Device_Dtl_ID(cursor.getInt(cursor
						.getColumnIndex(CLM_POS_DEVICE_DTL_ID)));
				pDDM.setPOS_ID(cursor.getInt(cursor.getColumnIndex(CLM_POS_ID)));
				pDDM.setDevice_Type(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_TYPE)));
				pDDM.setDevice_No(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NO)));
				pDDM.setDevice_Name(cursor.getString(cursor
						.getColumnIndex(CLM_DEVICE_NAME)));
				pDDM.setDescription(cursor.getString(cursor
						.getColumnIndex(CLM_DESCRIPTION)));
				pDDM.setPaper_Code(cursor.getString(cursor
						.getColumnIndex(CLM_PAPER_CODE)));

				// A fresh model is created per row, so each list entry is a separate object.
				deviceList.add(pDDM);

			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return deviceList;
	}

}
