/*
 * Mirrors synced price-list applicability rows, keyed by the pair of Price_List_Applicable_ID and
 * Price_List_ID, and maps them to PriceListApplicableDtlTableModel. open() must run first, because
 * it alone sets the database field used by every query and write. insertIntoPriceListApplicableDTL
 * looks the pair up with getPricelistApplcableByID. That result and the Mode value decide insert,
 * update, delete or skip, and the call then hands the table name and CM_Date to
 * tbl_sync_mst.UpdateSyncDate.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PriceListApplicableDtlTableModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRICE_LIST_APPLICABLE_DTL {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	TBL_SYNC_MST tbl_sync_mst;

	public TBL_PRICE_LIST_APPLICABLE_DTL(Context context) {
		dbHelper = DatabaseHelper.sharedInstance(context);
		tbl_sync_mst = new TBL_SYNC_MST(context);
	}

	/**
	 * Sets the handle that insertIntoPriceListApplicableDTL and getPricelistApplcableByID need;
	 * without it both hit a null field.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}
	
	public static final String TBL_PRICE_LIST_APPLICABLE_DTL = "tbl_Price_List_Applicable_dtl";

	public static final String CLM_PRICE_LIST_APPLICABLE_ID = "Price_List_Applicable_ID";
	public static final String CLM_PRICE_LIST_ID = "Price_List_ID";
	public static final String CLM_PRICE_LIST_APPLICABLE = "Price_List_Applicable";
	public static final String CLM_FROM_TIME = "From_Time";
	public static final String CLM_TO_TIME = "To_Time";
		
	/**
	 * The primary key combines the two ids, so one applicability id can appear under several price
	 * lists. Price_List_ID is a text column, while Price_List_Applicable_ID, From_Time and To_Time
	 * have integer affinity.
	 */
	public static final String TBL_PRICE_LIST_APPLICABLE_DTL_CREATE_SCRIPT = "create table "
			+ TBL_PRICE_LIST_APPLICABLE_DTL + " ( " + CLM_PRICE_LIST_APPLICABLE_ID + " integer, "
			+ CLM_PRICE_LIST_ID + " Text, " + CLM_PRICE_LIST_APPLICABLE + " Text, " + CLM_FROM_TIME + " integer, "
			+ CLM_TO_TIME + " integer,"+"PRIMARY KEY (" + CLM_PRICE_LIST_APPLICABLE_ID + "," + CLM_PRICE_LIST_ID +"))";


	// for Sync

	public void insertIntoPriceListApplicableDTL(JSONObject jobjPriceListApplicable) throws JSONException {
		// Both ids are needed for the lookup. A row with the same applicability id under another
		// price list does not count as existing, so this JSON object is inserted as a new row.
		if (getPricelistApplcableByID(jobjPriceListApplicable.getString("Price_List_Applicable_ID"),jobjPriceListApplicable.getString("Price_List_ID")) == null) {
			if (!jobjPriceListApplicable.getString("Mode").equals("D")) {
				L.l("insert : " + jobjPriceListApplicable);
				ContentValues values = new ContentValues();
				values.put(CLM_PRICE_LIST_APPLICABLE_ID, jobjPriceListApplicable.getString("Price_List_Applicable_ID"));
				values.put(CLM_PRICE_LIST_ID, jobjPriceListApplicable.getString("Price_List_ID"));
				values.put(CLM_PRICE_LIST_APPLICABLE, jobjPriceListApplicable.getString("Price_List_Applicable"));
				// From_Time and To_Time arrive as strings. Numeric text such as "930" is stored as
				// the integer 930 because of the column affinity, and other text is stored
				// unchanged.
				values.put(CLM_FROM_TIME, jobjPriceListApplicable.getString("From_Time"));
				values.put(CLM_TO_TIME, jobjPriceListApplicable.getString("To_Time"));				

				Long insert = database.insert(TBL_PRICE_LIST_APPLICABLE_DTL, null, values);
				System.out.println(insert + " ");
			} else {
				L.l("Mode  D  No insert : " + jobjPriceListApplicable);
			}
		} else {
			// An existing pair with Mode "D" is deleted. Any other Mode on an existing pair
			// updates it, and a missing pair with "D" is skipped.
			if (jobjPriceListApplicable.getString("Mode").toString().equals("D")) {
				L.l("Delete : " + jobjPriceListApplicable);
				Log.e("id  :::", "id : " + jobjPriceListApplicable.getString("Price_List_Applicable_ID"));
				// The WHERE clause matches on both key columns, so only the one row for this price
				// list is removed.
				database.delete(TBL_PRICE_LIST_APPLICABLE_DTL, CLM_PRICE_LIST_APPLICABLE_ID + " = ? AND "
						+ CLM_PRICE_LIST_ID + " = ? ", new String[] { String.valueOf(jobjPriceListApplicable.getString("Price_List_Applicable_ID")),
						String.valueOf(jobjPriceListApplicable.getString("Price_List_ID")) });
			} else {
				L.l("update : " + jobjPriceListApplicable);
				ContentValues values = new ContentValues();
				// Both key columns are rewritten with the same values they are matched on, so the
				// update changes only the applicability text and the two times.
				values.put(CLM_PRICE_LIST_APPLICABLE_ID, jobjPriceListApplicable.getString("Price_List_Applicable_ID"));
				values.put(CLM_PRICE_LIST_ID, jobjPriceListApplicable.getString("Price_List_ID"));
				values.put(CLM_PRICE_LIST_APPLICABLE, jobjPriceListApplicable.getString("Price_List_Applicable"));
				values.put(CLM_FROM_TIME, jobjPriceListApplicable.getString("From_Time"));
				values.put(CLM_TO_TIME, jobjPriceListApplicable.getString("To_Time"));
				
				int insert = database.update(TBL_PRICE_LIST_APPLICABLE_DTL, values, CLM_PRICE_LIST_APPLICABLE_ID + " = ? AND "
						+ CLM_PRICE_LIST_ID + " = ? ", new String[] { String.valueOf(jobjPriceListApplicable.getString("Price_List_Applicable_ID")),
						String.valueOf(jobjPriceListApplicable.getString("Price_List_ID")) });
				System.out.println(insert + " ");
			}
		}
		// Runs after every branch. A missing CM_Date throws JSONException after the table has
		// already been changed.
		tbl_sync_mst.UpdateSyncDate(TBL_PRICE_LIST_APPLICABLE_DTL, jobjPriceListApplicable.getString("CM_Date"));
	}

	public PriceListApplicableDtlTableModel getPricelistApplcableByID(String id,String PriceListId) {

		String selectQuery;

			selectQuery = "select * from " + TBL_PRICE_LIST_APPLICABLE_DTL + " WHERE " + CLM_PRICE_LIST_APPLICABLE_ID
					+ " = ? AND " + CLM_PRICE_LIST_ID + " = ?";

		// The applicability id is compared with integer affinity, so "5" matches a stored 5.
		// Price_List_ID is compared as text, so "007" matches only the stored text "007" and not
		// "7". Returns null when no row matches.
		Cursor cursor = database.rawQuery(selectQuery, new String[] { String.valueOf(id), String.valueOf(PriceListId) });
		PriceListApplicableDtlTableModel model = null;
		if (cursor.moveToFirst()) {
			model = new PriceListApplicableDtlTableModel();
			model.setPrice_List_Applicable_ID((cursor.getInt(cursor.getColumnIndex(CLM_PRICE_LIST_APPLICABLE_ID))));
			model.setPrice_List_ID((cursor.getString(cursor.getColumnIndex(CLM_PRICE_LIST_ID))));
			model.setPrice_List_Applicable(cursor.getString(cursor.getColumnIndex(CLM_PRICE_LIST_APPLICABLE)));
			// The times are read with getString, so a stored integer 930 comes back as the text
			// "930".
			model.setFrom_Time(cursor.getString(cursor.getColumnIndex(CLM_FROM_TIME)));
			model.setTo_Time(cursor.getString(cursor.getColumnIndex(CLM_TO_TIME)));			
			cursor.moveToNext();
		}
		cursor.close();
		return model;
	}

}
