/*
 * Stores company sales settings in a local SQLite table keyed by Company_Sales_Setting_ID.
 * insertIntoCompanySalesSetting applies one synced JSON record: getCompanyByID decides whether it
 * becomes an insert, an update or a delete, and afterwards the record's CM_Date goes to
 * TBL_SYNC_MST. open() must run first, because both methods query through the database field it
 * assigns.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CompanySalesSettingModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_COMPANY_SALES_SETTING {
    public static final String TBL_COMPANY_SALES_SETTING = "tbl_Company_Sales_Setting";
    public static final String CLM_COMPANY_SALES_SETTING_ID = "Company_Sales_Setting_ID";
    public static final String CLM_IS_ALLOW_CREDIT_LINE = "Is_Allow_Credit_Line";
    public static final String CLM_REPRINT_USER_ROLE = "Reprint_User_Role";
    public static final String CLM_PRICELIST_WITH_TAX = "PriceList_With_Tax";
    public static final String CLM_IS_SALES_BY_CHAIR = "Is_Sales_By_Chair";
    public static final String CLM_EXCESS_PAYMENT_TYPE = "Excess_Payment_Type";
    /**
     * The settings ID is the primary key, so each ID has at most one row. Is_Allow_Credit_Line
     * holds a JSON boolean as 1 or 0.
     */
    public static final String TBL_COMPANY_SALES_SETTING_CREATE_SCRIPT = "create table " + TBL_COMPANY_SALES_SETTING + " ( "
            + CLM_COMPANY_SALES_SETTING_ID + " integer primary key, "
            + CLM_IS_ALLOW_CREDIT_LINE + " integer , "
            + CLM_REPRINT_USER_ROLE + " Text, "
            + CLM_PRICELIST_WITH_TAX + " Text , "
            + CLM_IS_SALES_BY_CHAIR + " integer, "
            + CLM_EXCESS_PAYMENT_TYPE + " Text"
            + " )";
    TBL_SYNC_MST tbl_sync_mst;
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    /**
     * Only prepares the helper and the sync table; the database is opened by open().
     */
    public TBL_COMPANY_SALES_SETTING(Context context) {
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
     * An ID not yet stored is inserted unless Mode is "D", which is only logged. A stored ID is
     * deleted on "D" and otherwise has every column replaced. A missing JSON key throws
     * JSONException; CM_Date is read last, after the row has changed.
     */
    public void insertIntoCompanySalesSetting(JSONObject jsonObject) throws JSONException {

        if ((getCompanyByID(String.valueOf(jsonObject.getString("Company_Sales_Setting_ID"))) == null)) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_COMPANY_SALES_SETTING_ID, jsonObject.getString("Company_Sales_Setting_ID"));
                // getBoolean throws JSONException unless the value is a boolean or the string
                // "true" or "false"; the column receives 1 or 0.
                cv.put(CLM_IS_ALLOW_CREDIT_LINE, jsonObject.getBoolean("Is_Allow_Credit_Line"));
                cv.put(CLM_REPRINT_USER_ROLE, jsonObject.getString("Reprint_User_Role"));
                cv.put(CLM_PRICELIST_WITH_TAX, jsonObject.getString("PriceList_With_Tax"));
                cv.put(CLM_IS_SALES_BY_CHAIR, jsonObject.getString("Is_Sales_By_Chair"));
                cv.put(CLM_EXCESS_PAYMENT_TYPE, jsonObject.getString("Excess_Payment_Type"));

                Long id = database.insert(TBL_COMPANY_SALES_SETTING, null, cv);
                System.out.println(id + " ");
            } else {

                L.l("Mode  D  No insert : " + jsonObject);

            }
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);

                Log.e("id  :::", "id : " + jsonObject.getString("Company_Sales_Setting_ID"));
                // Deletes only the row with this ID.
                database.delete(TBL_COMPANY_SALES_SETTING, CLM_COMPANY_SALES_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Company_Sales_Setting_ID"))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_COMPANY_SALES_SETTING_ID, jsonObject.getString("Company_Sales_Setting_ID"));
                cv.put(CLM_IS_ALLOW_CREDIT_LINE, jsonObject.getBoolean("Is_Allow_Credit_Line"));
                cv.put(CLM_REPRINT_USER_ROLE, jsonObject.getString("Reprint_User_Role"));
                cv.put(CLM_PRICELIST_WITH_TAX, jsonObject.getString("PriceList_With_Tax"));
                cv.put(CLM_IS_SALES_BY_CHAIR, jsonObject.getString("Is_Sales_By_Chair"));
                cv.put(CLM_EXCESS_PAYMENT_TYPE, jsonObject.getString("Excess_Payment_Type"));

                int id = database.update(TBL_COMPANY_SALES_SETTING, cv, CLM_COMPANY_SALES_SETTING_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Company_Sales_Setting_ID"))});
                System.out.println(id + " ");
            }
        }

        // Runs on every branch, including the logged-only case, so the sync date advances even
        // when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_COMPANY_SALES_SETTING, jsonObject.getString("CM_Date"));

    }

    /**
     * Returns the row with the given ID, or null if it is absent. Only the first cursor row is
     * read, which the primary key makes the only one.
     */
    public CompanySalesSettingModel getCompanyByID(String id) {

        CompanySalesSettingModel logo = null;

        Cursor cursor = database.rawQuery("select * from " + TBL_COMPANY_SALES_SETTING + " WHERE " + CLM_COMPANY_SALES_SETTING_ID + " = ?", new String[]{id});
        if (cursor.moveToFirst()) {

            logo = new CompanySalesSettingModel();

            logo.setCompany_Sales_Setting_ID(cursor.getInt(cursor.getColumnIndex(CLM_COMPANY_SALES_SETTING_ID)));
            logo.setIs_Allow_Credit_Line(cursor.getInt(cursor.getColumnIndex(CLM_IS_ALLOW_CREDIT_LINE)));
            logo.setReprint_User_Role(cursor.getString(cursor.getColumnIndex(CLM_REPRINT_USER_ROLE)));
            logo.setPriceList_With_Tax(cursor.getString(cursor.getColumnIndex(CLM_PRICELIST_WITH_TAX)));
            logo.setIs_Sales_By_Chair(cursor.getInt(cursor.getColumnIndex(CLM_IS_SALES_BY_CHAIR)));
            logo.setExcess_Payment_Type(cursor.getString(cursor.getColumnIndex(CLM_EXCESS_PAYMENT_TYPE)));

            cursor.moveToNext();
        }
        cursor.close();


        return logo;

    }
}
