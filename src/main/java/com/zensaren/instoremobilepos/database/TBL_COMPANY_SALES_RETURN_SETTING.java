/*
 * Stores sales return settings in a local SQLite table keyed by Company_Sales_Return_Setting_ID.
 * insertIntoCompanySalesReturnSetting applies one synced JSON record, using getCompanyByID to
 * choose between insert, update and delete, then records the record's CM_Date in TBL_SYNC_MST.
 * getCompanySalesReturnSetting reads the stored settings back as one model. open() must be called
 * before any method that uses the database field.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CompanySalesReturnSettingModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_COMPANY_SALES_RETURN_SETTING {
    public static final String TBL_COMPANY_SALES_RETURN_SETTING = "tbl_Company_Sales_Return_Setting";
    public static final String CLM_COMPANY_SALES_RETURN_SETTING_ID = "Company_Sales_Return_Setting_ID";
    public static final String CLM_MAX_RETURN_DAYS = "Max_Return_Days";
    public static final String CLM_REFUND_TYPE = "Refund_Type";
    public static final String CLM_IS_SALES_INVOICE_MANDATORY = "Is_Sales_Invoice_Mandatory";
    public static final String CLM_INV_NUMBER_ENTRY_TYPE = "Inv_Number_Entry_Type";
    /**
     * Is_Sales_Invoice_Mandatory is an integer column that holds the JSON boolean as 1 or 0.
     */
    public static final String TBL_COMPANY_SALES_RETURN_SETTING_CREATE_SCRIPT = "create table " + TBL_COMPANY_SALES_RETURN_SETTING + " ( "
            + CLM_COMPANY_SALES_RETURN_SETTING_ID + " integer primary key, "
            + CLM_MAX_RETURN_DAYS + " integer , "
            + CLM_REFUND_TYPE + " Text, "
            + CLM_IS_SALES_INVOICE_MANDATORY + " integer, "
            + CLM_INV_NUMBER_ENTRY_TYPE + " Text"
            + " )";
    TBL_SYNC_MST tbl_sync_mst;
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Only prepares the helper and the sync table; open() is still needed before queries.
     */
    public TBL_COMPANY_SALES_RETURN_SETTING(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {

        dbHelper.close();
    }

    /**
     * Unknown ID with a Mode other than "D" inserts, and unknown ID with "D" is only logged. A
     * known ID with "D" deletes, and a known ID with any other Mode replaces every column. A
     * missing JSON key throws JSONException. CM_Date is read last, after the row has already
     * changed.
     */
    public void insertIntoCompanySalesReturnSetting(JSONObject jsonObject) throws JSONException {

        if ((getCompanyByID(String.valueOf(jsonObject.getString("Company_Sales_Return_Setting_ID"))) == null)) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_COMPANY_SALES_RETURN_SETTING_ID, jsonObject.getString("Company_Sales_Return_Setting_ID"));
                // Max_Return_Days arrives as text; the integer column stores numeric text as a
                // number, so getInt reads it back.
                cv.put(CLM_MAX_RETURN_DAYS, jsonObject.getString("Max_Return_Days"));
                cv.put(CLM_REFUND_TYPE, jsonObject.getString("Refund_Type"));
                // getBoolean accepts a boolean or the strings "true"/"false" and throws otherwise.
                // ContentValues stores the Boolean as 1 or 0, which getCompanyByID reads back with
                // getInt.
                cv.put(CLM_IS_SALES_INVOICE_MANDATORY, jsonObject.getBoolean("Is_Sales_Invoice_Mandatory"));
                cv.put(CLM_INV_NUMBER_ENTRY_TYPE, jsonObject.getString("Inv_Number_Entry_Type"));

                Long id = database.insert(TBL_COMPANY_SALES_RETURN_SETTING, null, cv);
                System.out.println(id + " ");
            } else {

                L.l("Mode  D  No insert : " + jsonObject);

            }
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);

                Log.e("id  :::", "id : " + jsonObject.getString("Company_Sales_Return_Setting_ID"));
                database.delete(TBL_COMPANY_SALES_RETURN_SETTING, CLM_COMPANY_SALES_RETURN_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Company_Sales_Return_Setting_ID"))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_COMPANY_SALES_RETURN_SETTING_ID, jsonObject.getString("Company_Sales_Return_Setting_ID"));
                cv.put(CLM_MAX_RETURN_DAYS, jsonObject.getString("Max_Return_Days"));
                cv.put(CLM_REFUND_TYPE, jsonObject.getString("Refund_Type"));
                cv.put(CLM_IS_SALES_INVOICE_MANDATORY, jsonObject.getBoolean("Is_Sales_Invoice_Mandatory"));
                cv.put(CLM_INV_NUMBER_ENTRY_TYPE, jsonObject.getString("Inv_Number_Entry_Type"));

                int id = database.update(TBL_COMPANY_SALES_RETURN_SETTING, cv, CLM_COMPANY_SALES_RETURN_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Company_Sales_Return_Setting_ID"))});
                System.out.println(id + " ");
            }
        }

        // Reached on every branch, so the sync date moves forward even for a delete that was only
        // logged.
        tbl_sync_mst.UpdateSyncDate(TBL_COMPANY_SALES_RETURN_SETTING, jsonObject.getString("CM_Date"));

    }

    /**
     * Returns the row with the given ID, or null. The primary key allows at most one such row, and
     * the trailing moveToNext does not affect the result.
     */
    public CompanySalesReturnSettingModel getCompanyByID(String id) {

        CompanySalesReturnSettingModel doc = null;

        Cursor cursor = database.rawQuery("select * from " + TBL_COMPANY_SALES_RETURN_SETTING + " WHERE " + CLM_COMPANY_SALES_RETURN_SETTING_ID + " = ?", new String[]{id});
        if (cursor.moveToFirst()) {

            doc = new CompanySalesReturnSettingModel();

            doc.setCompany_Sales_Return_Setting_ID(cursor.getInt(cursor.getColumnIndex(CLM_COMPANY_SALES_RETURN_SETTING_ID)));
            doc.setMax_Return_Days(cursor.getInt(cursor.getColumnIndex(CLM_MAX_RETURN_DAYS)));
            doc.setRefund_Type(cursor.getString(cursor.getColumnIndex(CLM_REFUND_TYPE)));
            doc.setIs_Sales_Invoice_Mandatory(cursor.getInt(cursor.getColumnIndex(CLM_IS_SALES_INVOICE_MANDATORY)));
            doc.setInv_Number_Entry_Type(cursor.getString(cursor.getColumnIndex(CLM_INV_NUMBER_ENTRY_TYPE)));

            cursor.moveToNext();
        }
        cursor.close();


        return doc;

    }

    /**
     * Reads every row but builds a new doc on each pass, so it returns the last row the cursor
     * yields; with no ORDER BY, SQLite decides that order. With a single settings row, e.g. ID 1,
     * that row is returned; an empty table returns null.
     */
    public CompanySalesReturnSettingModel getCompanySalesReturnSetting() {

        Cursor cursor = database.rawQuery("select * from " + TBL_COMPANY_SALES_RETURN_SETTING, null);

        // Logs the full contents of the table before the rows are read.
        L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(cursor));
        CompanySalesReturnSettingModel doc = null;

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                doc = new CompanySalesReturnSettingModel();
                doc.setCompany_Sales_Return_Setting_ID(cursor.getInt(cursor.getColumnIndex(CLM_COMPANY_SALES_RETURN_SETTING_ID)));
                doc.setMax_Return_Days(cursor.getInt(cursor.getColumnIndex(CLM_MAX_RETURN_DAYS)));
                doc.setRefund_Type(cursor.getString(cursor.getColumnIndex(CLM_REFUND_TYPE)));
                doc.setIs_Sales_Invoice_Mandatory(cursor.getInt(cursor.getColumnIndex(CLM_IS_SALES_INVOICE_MANDATORY)));
                doc.setInv_Number_Entry_Type(cursor.getString(cursor.getColumnIndex(CLM_INV_NUMBER_ENTRY_TYPE)));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return doc;
    }


}
