/*
 * Mirrors tax plan detail rows from JSON sync records into a local SQLite table. The rows are
 * keyed by the pair Tax_Plan_Dtl_ID and Tax_Plan_ID and hold account, tax type, tax value, prompt
 * and apply-on columns. insertIntoTaxPlanDtl calls getTaxPlanByID with the record's key to learn
 * whether the row exists. It then inserts, deletes, updates or skips according to the record's
 * Mode, and ends by passing CM_Date to TBL_SYNC_MST under this table's name. Both methods use the
 * database field that only open assigns, so open must come first. Lookups return a
 * TaxPlanDtlModel, or null.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TaxPlanDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_TAX_PLAN_DTL {

    private DatabaseHelper dbHelper;
    /**
     * Null until open assigns it; insertIntoTaxPlanDtl and getTaxPlanByID both dereference it.
     */
    private SQLiteDatabase database;
    public static final String TBL_TAX_PLAN_DTL = "tbl_Tax_Plan_Dtl";

    // Table columns
    public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_ACCOUNT_ID = "Account_ID";
    public static final String CLM_IS_INCLUDE_PRICE_LIST = "Is_Include_Price_List";
    public static final String CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT = "Is_Include_ItemCost_InviocePrint";
    public static final String CLM_ACCOUNT_NAME = "Account_Name";
    public static final String CLM_ACCOUNT_TYPE_ID = "Account_Type_ID";
    public static final String CLM_ACCOUNT_TYPE_NAME = "Account_Type_Name";
    public static final String CLM_TAX_EFFECTIVE_ON = "Tax_Effective_On";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_VALUE = "Tax_Value";
    public static final String CLM_MAX_PPROMPT_TYPE = "Max_Prompt_Type";
    public static final String CLM_MAX_PPROMPT_VALUE = "Max_Prompt_Value";
    public static final String CLM_TAX_APPLY_ON = "Tax_Apply_On";



    // Database creation SQL statement
    public static final String TBL_TAX_PLAN_DTL_CREATE_SCRIPT = "create table "
            + TBL_TAX_PLAN_DTL + " ( "
            + CLM_TAX_PLAN_DTL_ID + " integer , "
            + CLM_TAX_PLAN_ID + " Text , "
            + CLM_ACCOUNT_ID + " Text, "
            + CLM_IS_INCLUDE_PRICE_LIST + " integer, "
            + CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT + " integer, "
            + CLM_ACCOUNT_NAME + " Text, "
            + CLM_ACCOUNT_TYPE_ID + " integer, "
            + CLM_ACCOUNT_TYPE_NAME + " Text, "
            + CLM_TAX_EFFECTIVE_ON + " integer, "
            + CLM_TAX_TYPE + " integer, "
            + CLM_TAX_VALUE + " real, "
            + CLM_MAX_PPROMPT_TYPE + " integer, "
            + CLM_MAX_PPROMPT_VALUE+ " real, "
            + CLM_TAX_APPLY_ON+ " Text, "
            + "PRIMARY KEY (" + CLM_TAX_PLAN_DTL_ID + ","+ CLM_TAX_PLAN_ID + ")" + ")";

    /**
     * Receives this table's name and each processed record's CM_Date as the last step of
     * insertIntoTaxPlanDtl.
     */
    TBL_SYNC_MST tbl_sync_mst;

    /**
     * Keeps no Context. Only the shared DatabaseHelper and a sync helper are set up here, and no
     * database is opened yet.
     */
    public TBL_TAX_PLAN_DTL(Context appcontext) {
        dbHelper = DatabaseHelper.sharedInstance(appcontext);
        tbl_sync_mst = new TBL_SYNC_MST(appcontext);
    }

    /**
     * Must run before insertIntoTaxPlanDtl or getTaxPlanByID. The declared SQLException is
     * java.sql.SQLException, a checked exception, so every caller has to catch or declare it.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoTaxPlanDtl(JSONObject jsonObject) throws JSONException {

        // The existence check uses both key columns. A record whose Tax_Plan_Dtl_ID is stored only
        // under a different Tax_Plan_ID counts as new and is inserted. A missing field or Mode
        // makes getString throw JSONException before any write.
        TaxPlanDtlModel model = getTaxPlanByID(String.valueOf(jsonObject.getString(CLM_TAX_PLAN_DTL_ID)), String.valueOf(jsonObject.getString(CLM_TAX_PLAN_ID)));
        if (model == null) {

            // An absent key with Mode D has nothing to delete, so only a log line is written and
            // no row is inserted.
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Mode  D  No insert : " + jsonObject);
            } else {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
                values.put(CLM_TAX_PLAN_ID, jsonObject.getString(CLM_TAX_PLAN_ID));
                values.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
                // Six values land in integer columns: the two Is_Include flags, Account_Type_ID,
                // Tax_Effective_On, Tax_Type and Max_Prompt_Type. Tax_Value and Max_Prompt_Value
                // land in real columns. SQLite affinity turns numeric text such as "18" into a
                // number there.
                values.put(CLM_IS_INCLUDE_PRICE_LIST, jsonObject.getString(CLM_IS_INCLUDE_PRICE_LIST));
                values.put(CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT, jsonObject.getString(CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT));
                values.put(CLM_ACCOUNT_NAME, jsonObject.getString(CLM_ACCOUNT_NAME));
                values.put(CLM_ACCOUNT_TYPE_ID, jsonObject.getString(CLM_ACCOUNT_TYPE_ID));
                values.put(CLM_ACCOUNT_TYPE_NAME, jsonObject.getString(CLM_ACCOUNT_TYPE_NAME));
                values.put(CLM_TAX_EFFECTIVE_ON, jsonObject.getString(CLM_TAX_EFFECTIVE_ON));
                values.put(CLM_TAX_TYPE, jsonObject.getString(CLM_TAX_TYPE));
                values.put(CLM_TAX_VALUE, jsonObject.getString(CLM_TAX_VALUE));
                values.put(CLM_MAX_PPROMPT_TYPE, jsonObject.getString(CLM_MAX_PPROMPT_TYPE));
                values.put(CLM_MAX_PPROMPT_VALUE, jsonObject.getString(CLM_MAX_PPROMPT_VALUE));
                values.put(CLM_TAX_APPLY_ON, jsonObject.getString(CLM_TAX_APPLY_ON));
                Long insertedID = database.insert(TBL_TAX_PLAN_DTL, null, values);
                System.out.println(insertedID + " ");
            }
        } else if (jsonObject.getString("Mode").toString().equals("D")) {
            L.l("Delete : " + jsonObject);
            Log.e("id  :::", "id : " + jsonObject.getString(CLM_TAX_PLAN_ID));
            database.delete(TBL_TAX_PLAN_DTL, CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_ID))});
        } else {
            // Every Mode other than D on an existing key rewrites all fourteen columns. This
            // includes the unchanged key pair that is also used in the WHERE clause.
            L.l("update : " + jsonObject);
            ContentValues values = new ContentValues();
            values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
            values.put(CLM_TAX_PLAN_ID, jsonObject.getString(CLM_TAX_PLAN_ID));
            values.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
            values.put(CLM_IS_INCLUDE_PRICE_LIST, jsonObject.getString(CLM_IS_INCLUDE_PRICE_LIST));
            values.put(CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT, jsonObject.getString(CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT));
            values.put(CLM_ACCOUNT_NAME, jsonObject.getString(CLM_ACCOUNT_NAME));
            values.put(CLM_ACCOUNT_TYPE_ID, jsonObject.getString(CLM_ACCOUNT_TYPE_ID));
            values.put(CLM_ACCOUNT_TYPE_NAME, jsonObject.getString(CLM_ACCOUNT_TYPE_NAME));
            values.put(CLM_TAX_EFFECTIVE_ON, jsonObject.getString(CLM_TAX_EFFECTIVE_ON));
            values.put(CLM_TAX_TYPE, jsonObject.getString(CLM_TAX_TYPE));
            values.put(CLM_TAX_VALUE, jsonObject.getString(CLM_TAX_VALUE));
            values.put(CLM_MAX_PPROMPT_TYPE, jsonObject.getString(CLM_MAX_PPROMPT_TYPE));
            values.put(CLM_MAX_PPROMPT_VALUE, jsonObject.getString(CLM_MAX_PPROMPT_VALUE));
            values.put(CLM_TAX_APPLY_ON, jsonObject.getString(CLM_TAX_APPLY_ON));

            int updateID = database.update(TBL_TAX_PLAN_DTL, values, CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_ID))});
            System.out.println(updateID + " ");
        }
        // Reached after every branch that did not throw, so the skipped Mode D case still moves
        // the sync date to CM_Date.
        tbl_sync_mst.UpdateSyncDate(TBL_TAX_PLAN_DTL, jsonObject.getString("CM_Date"));

    }

    /**
     * taxPlanDtlId binds to Tax_Plan_Dtl_ID and taxPlanId binds to Tax_Plan_ID, in that order.
     * Returns null when no row matches.
     */
    public TaxPlanDtlModel getTaxPlanByID(String taxPlanDtlId, String taxPlanId) {
        String sql = "select * from " + TBL_TAX_PLAN_DTL + " WHERE " + CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?";
        // Both ids bind as text. Against the integer Tax_Plan_Dtl_ID column SQLite applies numeric
        // affinity, so "3" matches 3, while Tax_Plan_ID is compared as text.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(taxPlanDtlId), String.valueOf(taxPlanId)});
        TaxPlanDtlModel taxPlanDtlModel = null;
        // The two-column primary key allows at most one match, so the loop fills a single model.
        // If more rows came back, the last one would be returned.
        if (cursor != null
                && cursor.moveToFirst()) {
            do {
                taxPlanDtlModel = new TaxPlanDtlModel();
                taxPlanDtlModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
                taxPlanDtlModel.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
                taxPlanDtlModel.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
                // Integer columns come back through getInt. Tax_Value and Max_Prompt_Value are
                // read as text, so a stored real 5 is handed to the model as "5.0".
                taxPlanDtlModel.setIs_Include_Price_List(cursor.getInt(cursor.getColumnIndex(CLM_IS_INCLUDE_PRICE_LIST)));
                taxPlanDtlModel.setIs_Include_ItemCost_InviocePrint(cursor.getInt(cursor.getColumnIndex(CLM_IS_INCLUDE_ITEMCOST_INVICEPRINT)));
                taxPlanDtlModel.setAccount_Name(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_NAME)));
                taxPlanDtlModel.setAccount_Type_ID(cursor.getInt(cursor.getColumnIndex(CLM_ACCOUNT_TYPE_ID)));
                taxPlanDtlModel.setAccount_Type_Name(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_TYPE_NAME)));
                taxPlanDtlModel.setTax_Effective_On(cursor.getInt(cursor.getColumnIndex(CLM_TAX_EFFECTIVE_ON)));
                taxPlanDtlModel.setTax_Type(cursor.getInt(cursor.getColumnIndex(CLM_TAX_TYPE)));
                taxPlanDtlModel.setTax_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_VALUE)));
                taxPlanDtlModel.setMax_Prompt_Type(cursor.getInt(cursor.getColumnIndex(CLM_MAX_PPROMPT_TYPE)));
                taxPlanDtlModel.setMax_Prompt_Value(cursor.getString(cursor.getColumnIndex(CLM_MAX_PPROMPT_VALUE)));
                taxPlanDtlModel.setTax_Apply_On(cursor.getString(cursor.getColumnIndex(CLM_TAX_APPLY_ON)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return taxPlanDtlModel;
    }


}
