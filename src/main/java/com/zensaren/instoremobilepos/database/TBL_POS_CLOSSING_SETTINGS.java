/*
 * Keeps a local SQLite copy of POS closing settings in step with JSON records from the server, and
 * reads those settings back as POSClosingSettingsModel objects. insertIntoPosClosingSettings looks
 * up a row by Closing_Settings_ID, then inserts, updates or deletes it according to the record's
 * Mode. It then passes the record's CM_Date to the sync master for this table. The two getters map
 * one cursor row onto a new model. The database handle is set only by open(), so open() must run
 * before any insert or lookup.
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
import com.zensaren.instoremobilepos.model.POSClosingSettingsModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_CLOSSING_SETTINGS {
    private DatabaseHelper dbHelper;
    /**
     * Null until open() is called; every query and write below goes through it.
     */
    private SQLiteDatabase database;


    public static final String TBL_POS_CLOSSING_SETTINGS = "tbl_POS_Closing_Settings";

    public static final String CLM_CLOSSING_SETTINGS_ID = "Closing_Settings_ID";
    public static final String CLM_CLOSSING_TYPE = "Closing_Type";
    public static final String CLM_FORCE_DAILY_Z_CLOSSING_TYPE = "Force_Daily_Z_Closing_Type";

    public static final String CLM_Z_CLOSSING_TIME = "Z_Closing_Time";
    public static final String CLM_IS_CASH_DECLARATION_MANDATORY = "Is_Cash_Declaration_Mandatory";
    public static final String CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING = "Is_Sale_Limit_Mandatory_For_X_Closing";
    public static final String CLM_CASH_LIMIT = "Cash_Limit";
    public static final String CLM_IS_ALLOW_MULTIPLE_USER_SESSION = "Is_Allow_Multiple_User_Session";

    /**
     * Closing_Settings_ID is an integer primary key, so each ID has at most one row; the time and
     * flag columns are integers, while Cash_Limit is kept as text.
     */
    public static final String TBL_POS_CLOSSING_SETTINGS_CREATE_SCRIPT = "create table " + TBL_POS_CLOSSING_SETTINGS
            + " ( "
            + CLM_CLOSSING_SETTINGS_ID + " integer primary key, "
            + CLM_CLOSSING_TYPE + " Text , "
            + CLM_FORCE_DAILY_Z_CLOSSING_TYPE + " Text, "
            + CLM_Z_CLOSSING_TIME + " integer, "
            + CLM_IS_CASH_DECLARATION_MANDATORY + " integer, "
            + CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING + " integer,"
            + CLM_CASH_LIMIT + " Text,"
            + CLM_IS_ALLOW_MULTIPLE_USER_SESSION + " integer" + " )";

    /**
     * Receives the CM_Date of each record that insertIntoPosClosingSettings processes, keyed by
     * this table's name.
     */
    TBL_SYNC_MST tbl_sync_mst;

    /**
     * Only takes the shared helper and builds the sync master helper; no database handle is
     * obtained here, so open() is still required.
     */
    public TBL_POS_CLOSSING_SETTINGS(Context context) {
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
     * There are four cases. An unknown ID whose Mode is not "D" is inserted, and an unknown ID
     * with Mode "D" is only logged. A known ID with Mode "D" deletes the row, and a known ID with
     * any other Mode overwrites all eight columns. Fields are read with getString, so a missing
     * key throws JSONException. CM_Date is read last, after the write, so a record without it can
     * change the table and still throw.
     */
    public void insertIntoPosClosingSettings(JSONObject jsonObject) throws JSONException {
        if (getClosingSettingsByID(String.valueOf(jsonObject.getString("Closing_Settings_ID"))) == null) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                final ContentValues values = new ContentValues();
                values.put(CLM_CLOSSING_SETTINGS_ID, jsonObject.getString("Closing_Settings_ID"));
                values.put(CLM_CLOSSING_TYPE, jsonObject.getString("Closing_Type"));
                values.put(CLM_FORCE_DAILY_Z_CLOSSING_TYPE, jsonObject.getString("Force_Daily_Z_Closing_Type"));
                // Values go in as strings; SQLite's integer affinity on these columns turns
                // numeric text such as "1" into integers, which the getters read back with getInt.
                values.put(CLM_Z_CLOSSING_TIME, jsonObject.getString("Z_Closing_Time"));
                values.put(CLM_IS_CASH_DECLARATION_MANDATORY, jsonObject.getString("Is_Cash_Declaration_Mandatory"));
                values.put(CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING, jsonObject.getString("Is_Sale_Limit_Mandatory_For_X_Closing"));
                values.put(CLM_CASH_LIMIT, jsonObject.getString("Cash_Limit"));
                values.put(CLM_IS_ALLOW_MULTIPLE_USER_SESSION, jsonObject.getString("Is_Allow_Multiple_User_Session"));

                // insert returns the new row ID, or -1 if SQLite rejects the row; the result is
                // only printed, not checked.
                Long tablekey = database.insert(TBL_POS_CLOSSING_SETTINGS, null, values);
                System.out.println(tablekey + " ");
            } else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            if (jsonObject.getString("Mode").toString().equals("D")) {
                // Delete
                L.l("Delete : " + jsonObject);
                Log.e("id  :::", "id : " + jsonObject.getString("Closing_Settings_ID"));
                // Deletes by ID alone; none of the record's other setting fields are read in this
                // branch.
                database.delete(TBL_POS_CLOSSING_SETTINGS, CLM_CLOSSING_SETTINGS_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Closing_Settings_ID"))});
            } else {
                // Update
                L.l("update : " + jsonObject);
                final ContentValues values = new ContentValues();
                // The ID is written back with the same value used in the WHERE clause, so the key
                // never changes on update.
                values.put(CLM_CLOSSING_SETTINGS_ID, jsonObject.getString("Closing_Settings_ID"));
                values.put(CLM_CLOSSING_TYPE, jsonObject.getString("Closing_Type"));
                values.put(CLM_FORCE_DAILY_Z_CLOSSING_TYPE, jsonObject.getString("Force_Daily_Z_Closing_Type"));
                values.put(CLM_Z_CLOSSING_TIME, jsonObject.getString("Z_Closing_Time"));
                values.put(CLM_IS_CASH_DECLARATION_MANDATORY, jsonObject.getString("Is_Cash_Declaration_Mandatory"));
                values.put(CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING, jsonObject.getString("Is_Sale_Limit_Mandatory_For_X_Closing"));
                values.put(CLM_CASH_LIMIT, jsonObject.getString("Cash_Limit"));
                values.put(CLM_IS_ALLOW_MULTIPLE_USER_SESSION, jsonObject.getString("Is_Allow_Multiple_User_Session"));
                int update = database.update(TBL_POS_CLOSSING_SETTINGS, values, CLM_CLOSSING_SETTINGS_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Closing_Settings_ID"))});
                System.out.println(update + " ");
            }
        }
        // Runs after every branch, including the logged-only one, so the sync master gets this
        // record's CM_Date even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_CLOSSING_SETTINGS, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the matching row as a new model, or null when no row has this ID;
     * insertIntoPosClosingSettings relies on that null to pick insert over update or delete.
     */
    public POSClosingSettingsModel getClosingSettingsByID(String Closing_Settings_ID) {
        POSClosingSettingsModel posClosingSettingsModel = null;
        Cursor cursor = database.rawQuery("select * from " + TBL_POS_CLOSSING_SETTINGS + " WHERE "
                + CLM_CLOSSING_SETTINGS_ID + " = ?", new String[]{String.valueOf(Closing_Settings_ID)});

        if (cursor.moveToFirst()) {
            posClosingSettingsModel = new POSClosingSettingsModel();

            // Column positions come from getColumnIndex by name, so the mapping does not depend on
            // the column order in the create script.
            posClosingSettingsModel.setClosing_Settings_ID(cursor.getInt(cursor.getColumnIndex(CLM_CLOSSING_SETTINGS_ID)));
            posClosingSettingsModel.setClosing_Type(cursor.getString(cursor.getColumnIndex(CLM_CLOSSING_TYPE)));
            posClosingSettingsModel.setForce_Daily_Z_Closing_Type(cursor.getString(cursor.getColumnIndex(CLM_FORCE_DAILY_Z_CLOSSING_TYPE)));
            posClosingSettingsModel.setZ_Closing_Time(cursor.getInt(cursor.getColumnIndex(CLM_Z_CLOSSING_TIME)));
            posClosingSettingsModel.setIs_Cash_Declaration_Mandatory(cursor.getInt(cursor.getColumnIndex(CLM_IS_CASH_DECLARATION_MANDATORY)));
            posClosingSettingsModel.setIs_Sale_Limit_Mandatory_For_X_Closing(cursor.getInt(cursor.getColumnIndex(CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING)));
            posClosingSettingsModel.setCash_Limit(cursor.getString(cursor.getColumnIndex(CLM_CASH_LIMIT)));
            posClosingSettingsModel.setIs_Allow_Multiple_User_Session(cursor.getInt(cursor.getColumnIndex(CLM_IS_ALLOW_MULTIPLE_USER_SESSION)));
            cursor.moveToNext();
        }
        cursor.close();
        return posClosingSettingsModel;
    }

    /**
     * Returns the first row of an unordered select, or null if the table is empty; with several
     * IDs stored, the query does not fix which one comes back.
     */
    public POSClosingSettingsModel getPOSClossingSettings() {
        POSClosingSettingsModel posClosingSettingsModel = null;
        Cursor cursor = database.rawQuery("select * from " + TBL_POS_CLOSSING_SETTINGS, null);

        // Logs every row; moveToFirst below repositions the cursor, so the dump does not change
        // what is read.
        L.l("getPOSClossingSettings : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor.moveToFirst()) {
            posClosingSettingsModel = new POSClosingSettingsModel();

            posClosingSettingsModel.setClosing_Settings_ID(cursor.getInt(cursor.getColumnIndex(CLM_CLOSSING_SETTINGS_ID)));
            posClosingSettingsModel.setClosing_Type(cursor.getString(cursor.getColumnIndex(CLM_CLOSSING_TYPE)));
            posClosingSettingsModel.setForce_Daily_Z_Closing_Type(cursor.getString(cursor.getColumnIndex(CLM_FORCE_DAILY_Z_CLOSSING_TYPE)));
            posClosingSettingsModel.setZ_Closing_Time(cursor.getInt(cursor.getColumnIndex(CLM_Z_CLOSSING_TIME)));
            posClosingSettingsModel.setIs_Cash_Declaration_Mandatory(cursor.getInt(cursor.getColumnIndex(CLM_IS_CASH_DECLARATION_MANDATORY)));
            posClosingSettingsModel.setIs_Sale_Limit_Mandatory_For_X_Closing(cursor.getInt(cursor.getColumnIndex(CLM_IS_SALE_LIMIT_MANDATORY_FOR_X_CLOSSING)));
            posClosingSettingsModel.setCash_Limit(cursor.getString(cursor.getColumnIndex(CLM_CASH_LIMIT)));
            posClosingSettingsModel.setIs_Allow_Multiple_User_Session(cursor.getInt(cursor.getColumnIndex(CLM_IS_ALLOW_MULTIPLE_USER_SESSION)));
            cursor.moveToNext();
        }
        cursor.close();
        return posClosingSettingsModel;
    }
}
