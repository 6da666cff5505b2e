/*
 * Mirrors a table of general settings (time zone minutes, date format, decimal places, rounding
 * and week and financial-year starts) from JSON records into local SQLite. insertIntoGenSettings
 * uses the private getGenSettingByID lookup to choose insert, update, delete or skip. The choice
 * depends on whether the row exists and on the record's Mode. It then passes CM_Date to
 * TBL_SYNC_MST under this table's name. getGenSettingData reads back the first row of the table
 * with no filter, after logging the full contents. Every method depends on open() having assigned
 * the database handle.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.GeneralSettingModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_GENERAL_SETTINGS {

    /**
     * Assigned only in open(), so open() must run before any query or write here.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public static final String TBL_GENERAL_SETTINGS = "tbl_general_settings";
    public static final String CLM_GENERAL_SETTING_ID = "General_Setting_ID";
    public static final String CLM_TIMEZONE_MINUTE_VALUE = "TimeZone_Minute_Value";
    public static final String CLM_DATE_FORMAT = "Date_Format";
    public static final String CLM_DECIMAL_SETTING_QTY = "Decimal_Setting_Quantity";
    public static final String CLM_DECIMAL_SETTING_FINANCIAL = "Decimal_Setting_Financial";
    public static final String CLM_DIGIT_GROUP = "Digit_Group";
    public static final String CLM_ROUNDING_OFF = "Rounding_Off";
    public static final String CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES = "ManHours_Rounding_Off_Employees";
    public static final String CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING = "ManHours_Rounding_Off_CustomerBilling";
    public static final String CLM_FIRST_DAY_OF_WEEK = "First_Day_Of_Week";
    public static final String CLM_FINANCIAL_YEAR_MONTH = "Financial_Year_Month";

    /**
     * The time zone, both decimal settings and the financial year month have integer affinity, so
     * numeric text from JSON is stored there as integers. The remaining columns keep text.
     */
    public static final String TBL_GENERAL_SETTINGS_CREATE_SCRIPT = "create table " + TBL_GENERAL_SETTINGS + " ( " +
            CLM_GENERAL_SETTING_ID + " integer primary key, " +
            CLM_TIMEZONE_MINUTE_VALUE + " integer , " +
            CLM_DATE_FORMAT + " Text, " +
            CLM_DECIMAL_SETTING_QTY + " integer, " +
            CLM_DECIMAL_SETTING_FINANCIAL + " integer, " +
            CLM_DIGIT_GROUP + " Text, " +
            CLM_ROUNDING_OFF + " Text, " +
            CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES + " Text, " +
            CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING + " Text, " +
            CLM_FIRST_DAY_OF_WEEK + " Text, " +
            CLM_FINANCIAL_YEAR_MONTH + " integer " +
            ")";
    /**
     * Built with the same context in the constructor, and given this table's name plus each
     * record's CM_Date at the end of insertIntoGenSettings.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_GENERAL_SETTINGS(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoGenSettings(JSONObject jsonObject) throws JSONException {
        // The branches are: ID absent and Mode not "D" inserts; ID absent and Mode "D" only logs;
        // ID present and Mode "D" deletes; ID present and any other Mode updates. For example, a
        // record with ID 1 and Mode "U" updates row 1 if it exists, and otherwise inserts it.
        if (getGenSettingByID(String.valueOf(jsonObject.getString(CLM_GENERAL_SETTING_ID))) == null) {
            // The comparison is case-sensitive, so any Mode other than exactly "D", including
            // lowercase "d", counts as a write.
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_GENERAL_SETTING_ID, jsonObject.getString(CLM_GENERAL_SETTING_ID));
                // All eleven values go in as strings straight from getString. A missing key throws
                // JSONException before insert runs, so a partial row is never written.
                values.put(CLM_TIMEZONE_MINUTE_VALUE, jsonObject.getString(CLM_TIMEZONE_MINUTE_VALUE));
                values.put(CLM_DATE_FORMAT, jsonObject.getString(CLM_DATE_FORMAT));
                values.put(CLM_DECIMAL_SETTING_QTY, jsonObject.getString(CLM_DECIMAL_SETTING_QTY));
                values.put(CLM_DECIMAL_SETTING_FINANCIAL, jsonObject.getString(CLM_DECIMAL_SETTING_FINANCIAL));
                values.put(CLM_DIGIT_GROUP, jsonObject.getString(CLM_DIGIT_GROUP));
                values.put(CLM_ROUNDING_OFF, jsonObject.getString(CLM_ROUNDING_OFF));
                values.put(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES, jsonObject.getString(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES));
                values.put(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING, jsonObject.getString(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING));
                values.put(CLM_FIRST_DAY_OF_WEEK, jsonObject.getString(CLM_FIRST_DAY_OF_WEEK));
                values.put(CLM_FINANCIAL_YEAR_MONTH, jsonObject.getString(CLM_FINANCIAL_YEAR_MONTH));
                long insertId = database.insert(TBL_GENERAL_SETTINGS, null, values);
                System.out.println(insertId + " ");
            } else
                L.l("Mode  D  No insert : " + jsonObject);
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                Log.e("id  :::", "id : " + jsonObject.getString(CLM_GENERAL_SETTING_ID));
                // Deletes by the primary key, so at most one row goes, and the lookup above has
                // already shown it exists.
                database.delete(TBL_GENERAL_SETTINGS, CLM_GENERAL_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString(CLM_GENERAL_SETTING_ID))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_GENERAL_SETTING_ID, jsonObject.getString(CLM_GENERAL_SETTING_ID));
                values.put(CLM_TIMEZONE_MINUTE_VALUE, jsonObject.getString(CLM_TIMEZONE_MINUTE_VALUE));
                values.put(CLM_DATE_FORMAT, jsonObject.getString(CLM_DATE_FORMAT));
                values.put(CLM_DECIMAL_SETTING_QTY, jsonObject.getString(CLM_DECIMAL_SETTING_QTY));
                values.put(CLM_DECIMAL_SETTING_FINANCIAL, jsonObject.getString(CLM_DECIMAL_SETTING_FINANCIAL));
                values.put(CLM_DIGIT_GROUP, jsonObject.getString(CLM_DIGIT_GROUP));
                values.put(CLM_ROUNDING_OFF, jsonObject.getString(CLM_ROUNDING_OFF));
                values.put(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES, jsonObject.getString(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES));
                values.put(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING, jsonObject.getString(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING));
                values.put(CLM_FIRST_DAY_OF_WEEK, jsonObject.getString(CLM_FIRST_DAY_OF_WEEK));
                values.put(CLM_FINANCIAL_YEAR_MONTH, jsonObject.getString(CLM_FINANCIAL_YEAR_MONTH));
                // The key is set to its own value, so the row keeps its ID. The result is the
                // affected row count, which is 1 here.
                int update = database.update(TBL_GENERAL_SETTINGS, values, CLM_GENERAL_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString(CLM_GENERAL_SETTING_ID))});
                System.out.println(update + " ");
            }
        }
        // Reached on every path, including the skipped delete of an unknown ID, so the sync date
        // moves forward for each processed record. A missing CM_Date throws only after the table
        // write.
        tbl_sync_mst.UpdateSyncDate(TBL_GENERAL_SETTINGS, jsonObject.getString("CM_Date"));
    }

    /**
     * Private, and used only by insertIntoGenSettings to test whether an ID exists. A null result
     * sends that method to its insert or skip branch.
     */
    private GeneralSettingModel getGenSettingByID(String id) {
        Cursor cursor = database.rawQuery("select * from " + TBL_GENERAL_SETTINGS + " WHERE " + CLM_GENERAL_SETTING_ID + " = ?", new String[]{String.valueOf(id)});
        GeneralSettingModel generalSettingModel = null;
        if (cursor.moveToFirst()) {
            generalSettingModel = new GeneralSettingModel();
            generalSettingModel.setGeneral_Setting_ID(cursor.getInt(cursor.getColumnIndex(CLM_GENERAL_SETTING_ID)));
            generalSettingModel.setTimeZone_Minute_Value(cursor.getInt(cursor.getColumnIndex(CLM_TIMEZONE_MINUTE_VALUE)));
            generalSettingModel.setDate_Format(cursor.getString(cursor.getColumnIndex(CLM_DATE_FORMAT)));
            generalSettingModel.setDecimal_Setting_Quantity(cursor.getInt(cursor.getColumnIndex(CLM_DECIMAL_SETTING_QTY)));
            generalSettingModel.setDecimal_Setting_Financial(cursor.getInt(cursor.getColumnIndex(CLM_DECIMAL_SETTING_FINANCIAL)));
            generalSettingModel.setDigit_Group(cursor.getString(cursor.getColumnIndex(CLM_DIGIT_GROUP)));
            generalSettingModel.setRounding_Off(cursor.getString(cursor.getColumnIndex(CLM_ROUNDING_OFF)));
            generalSettingModel.setManHours_Rounding_Off_Employees(cursor.getString(cursor.getColumnIndex(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES)));
            generalSettingModel.setManHours_Rounding_Off_CustomerBilling(cursor.getString(cursor.getColumnIndex(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING)));
            generalSettingModel.setFirst_Day_Of_Week(cursor.getString(cursor.getColumnIndex(CLM_FIRST_DAY_OF_WEEK)));
            // Financial_Year_Month is read with getString although its column is integer, so a
            // stored 4 reaches the model as "4".
            generalSettingModel.setFinancial_Year_Month(cursor.getString(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_MONTH)));
            cursor.moveToNext();
        }
        cursor.close();
        return generalSettingModel;
    }

    /**
     * Ignores IDs and returns the first row the query yields, or null when the table is empty.
     * With more than one row only the first is used, and without ORDER BY SQLite does not
     * guarantee which row comes first.
     */
    public GeneralSettingModel getGenSettingData() {
        Cursor cursor = database.rawQuery("select * from " + TBL_GENERAL_SETTINGS, null);
        // dumpCursorToString walks every row for the log. The moveToFirst below rewinds
        // regardless, so the dump does not change which row is read.
        L.l("getGenSettingData : " + DatabaseUtils.dumpCursorToString(cursor));
        GeneralSettingModel generalSettingModel = null;
        if (cursor.moveToFirst()) {
            generalSettingModel = new GeneralSettingModel();
            generalSettingModel.setGeneral_Setting_ID(cursor.getInt(cursor.getColumnIndex(CLM_GENERAL_SETTING_ID)));
            generalSettingModel.setTimeZone_Minute_Value(cursor.getInt(cursor.getColumnIndex(CLM_TIMEZONE_MINUTE_VALUE)));
            generalSettingModel.setDate_Format(cursor.getString(cursor.getColumnIndex(CLM_DATE_FORMAT)));
            generalSettingModel.setDecimal_Setting_Quantity(cursor.getInt(cursor.getColumnIndex(CLM_DECIMAL_SETTING_QTY)));
            generalSettingModel.setDecimal_Setting_Financial(cursor.getInt(cursor.getColumnIndex(CLM_DECIMAL_SETTING_FINANCIAL)));
            generalSettingModel.setDigit_Group(cursor.getString(cursor.getColumnIndex(CLM_DIGIT_GROUP)));
            generalSettingModel.setRounding_Off(cursor.getString(cursor.getColumnIndex(CLM_ROUNDING_OFF)));
            generalSettingModel.setManHours_Rounding_Off_Employees(cursor.getString(cursor.getColumnIndex(CLM_MANHOURS_ROUNDING_OFF_EMPLOYEES)));
            generalSettingModel.setManHours_Rounding_Off_CustomerBilling(cursor.getString(cursor.getColumnIndex(CLM_MANHOURS_ROUNDING_OFF_CUSTOMERBILLING)));
            generalSettingModel.setFirst_Day_Of_Week(cursor.getString(cursor.getColumnIndex(CLM_FIRST_DAY_OF_WEEK)));
            generalSettingModel.setFinancial_Year_Month(cursor.getString(cursor.getColumnIndex(CLM_FINANCIAL_YEAR_MONTH)));
            cursor.moveToNext();
        }
        // Closed after the model is filled, so the returned object holds plain values rather than
        // the cursor.
        cursor.close();
        return generalSettingModel;
    }
}
