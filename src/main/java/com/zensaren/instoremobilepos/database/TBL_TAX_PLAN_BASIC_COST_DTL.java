/*
 * Keeps a local SQLite copy of basic-cost detail rows, keyed by the three columns
 * Tax_Plan_Basic_Cost_Dtl_ID, Tax_Plan_Dtl_ID and Tax_Plan_ID, built from JSON records that each
 * carry a Mode flag and a CM_Date. For each record, insertIntoTaxPlanBasicCostDtl first asks
 * getBasicCostDtlByID whether the key is already stored. It then inserts, deletes, updates or
 * skips the row, and finally hands CM_Date to TBL_SYNC_MST for this table. Both methods use the
 * database field, so open must be called first. Reads return a TaxPlanBasicCostDtlModel, or null
 * when the key is absent.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TaxPlanBasicCostDtlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_TAX_PLAN_BASIC_COST_DTL {

    private DatabaseHelper dbHelper;
    /**
     * Stays null from construction until open assigns the writable database, and every query and
     * write in this class goes through it.
     */
    private SQLiteDatabase database;
    public static final String TBL_TAX_PLAN_BASIC_COST_DTL = "tbl_Tax_Plan_Basic_Cost_Dtl";

    // Table columns
    public static final String CLM_TAX_PLAN_BASIC_COST_DTL_ID = "Tax_Plan_Basic_Cost_Dtl_ID";
    public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_BASIC_COST_FROM = "Basic_Cost_From";
    public static final String CLM_BASIC_COST_TO = "Basic_Cost_To";
    public static final String CLM_BASIC_COST_VALUE = "Basic_Cost_Value";


    // Database creation SQL statement
    public static final String TBL_TAX_PLAN_BASIC_COST_DTL_CREATE_SCRIPT = "create table "
            + TBL_TAX_PLAN_BASIC_COST_DTL + " ( "
            + CLM_TAX_PLAN_BASIC_COST_DTL_ID + " integer , "
            + CLM_TAX_PLAN_DTL_ID + " integer , "
            + CLM_TAX_PLAN_ID + " Text, "
            + CLM_BASIC_COST_FROM + " real, "
            + CLM_BASIC_COST_TO+ " real, "
            + CLM_BASIC_COST_VALUE + " real, "
            + "PRIMARY KEY (" + CLM_TAX_PLAN_BASIC_COST_DTL_ID + ","+ CLM_TAX_PLAN_DTL_ID+","+ CLM_TAX_PLAN_ID + ")" + ")";

    Context contextm;
    /**
     * Receives this table's name and each processed record's CM_Date at the end of
     * insertIntoTaxPlanBasicCostDtl.
     */
    TBL_SYNC_MST tbl_sync_mst;

    /**
     * Only gathers the shared DatabaseHelper and a sync-table helper; no database connection is
     * obtained until open runs.
     */
    public TBL_TAX_PLAN_BASIC_COST_DTL(Context appcontext) {
        dbHelper = DatabaseHelper.sharedInstance(appcontext);
        tbl_sync_mst = new TBL_SYNC_MST(appcontext);
        contextm = appcontext;
    }

    /**
     * Must run before insertIntoTaxPlanBasicCostDtl or getBasicCostDtlByID, because database stays
     * null until this assigns it.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoTaxPlanBasicCostDtl(JSONObject jsonObject) throws JSONException {

        // The lookup decides the branch. An absent key with Mode D is skipped, and an absent key
        // with any other Mode is inserted. A present key with Mode D is deleted, and a present key
        // with any other Mode is updated. A missing key or Mode entry makes getString throw
        // JSONException before anything is written.
        TaxPlanBasicCostDtlModel model = getBasicCostDtlByID(jsonObject.getString("Tax_Plan_Basic_Cost_Dtl_ID"), jsonObject.getString("Tax_Plan_Dtl_ID"), jsonObject.getString("Tax_Plan_ID"));
        if (model == null) {

            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Mode  D  No insert : " + jsonObject);
            } else {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                // Values go in as strings. SQLite column affinity stores numeric text in the
                // integer and real columns as numbers, so "12.5" for Basic_Cost_From lands as the
                // real value 12.5.
                values.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
                values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
                values.put(CLM_TAX_PLAN_ID, jsonObject.getString(CLM_TAX_PLAN_ID));
                values.put(CLM_BASIC_COST_FROM, jsonObject.getString(CLM_BASIC_COST_FROM));
                values.put(CLM_BASIC_COST_TO, jsonObject.getString(CLM_BASIC_COST_TO));
                values.put(CLM_BASIC_COST_VALUE, jsonObject.getString(CLM_BASIC_COST_VALUE));
                Long insertedID = database.insert(TBL_TAX_PLAN_BASIC_COST_DTL, null, values);
                System.out.println(insertedID + " ");
            }
        } else if (jsonObject.getString("Mode").toString().equals("D")) {
            L.l("Delete : " + jsonObject);
            Log.e("id  :::", "id : " + jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
            database.delete(TBL_TAX_PLAN_BASIC_COST_DTL, CLM_TAX_PLAN_BASIC_COST_DTL_ID + " = ? AND "+CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_ID))});
        } else {
            L.l("update : " + jsonObject);
            ContentValues values = new ContentValues();
            values.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
            values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
            values.put(CLM_TAX_PLAN_ID, jsonObject.getString(CLM_TAX_PLAN_ID));
            values.put(CLM_BASIC_COST_FROM, jsonObject.getString(CLM_BASIC_COST_FROM));
            values.put(CLM_BASIC_COST_TO, jsonObject.getString(CLM_BASIC_COST_TO));
            values.put(CLM_BASIC_COST_VALUE, jsonObject.getString(CLM_BASIC_COST_VALUE));

            int updateID = database.update(TBL_TAX_PLAN_BASIC_COST_DTL, values, CLM_TAX_PLAN_BASIC_COST_DTL_ID + " = ? AND "+CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_ID))});
            System.out.println(updateID + " ");
        }
        // Runs after every branch that did not throw, including the skipped Mode D case, so the
        // sync date advances even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_TAX_PLAN_BASIC_COST_DTL, jsonObject.getString("CM_Date"));

    }

    /**
     * Arguments bind in order to Basic_Cost_Dtl_ID, Tax_Plan_Dtl_ID and Tax_Plan_ID.
     * Returns null when no row matches.
     */
    public TaxPlanBasicCostDtlModel getBasicCostDtlByID(String basicCostDtlId, String taxPlanDtlId, String taxPlanId) {
        // The string arguments are compared with the integer key columns under numeric affinity,
        // so "7" matches a stored 7.
        String sql = "select * from " + TBL_TAX_PLAN_BASIC_COST_DTL + " WHERE " + CLM_TAX_PLAN_BASIC_COST_DTL_ID + " = ? AND "+CLM_TAX_PLAN_DTL_ID + " = ? AND "+CLM_TAX_PLAN_ID + " = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(basicCostDtlId), String.valueOf(taxPlanDtlId), String.valueOf(taxPlanId)});
        TaxPlanBasicCostDtlModel basicCostDtlModel = null;
        // The composite primary key allows at most one match, so the loop builds one model. If
        // several rows came back, the last one would be returned.
        if (cursor != null
                && cursor.moveToFirst()) {
            do {
                basicCostDtlModel = new TaxPlanBasicCostDtlModel();
                basicCostDtlModel.setTax_Plan_Basic_Cost_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_BASIC_COST_DTL_ID)));
                basicCostDtlModel.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
                basicCostDtlModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
                // The real cost columns are read back as text, so a stored real 100 reaches the
                // model as "100.0".
                basicCostDtlModel.setBasic_Cost_From(cursor.getString(cursor.getColumnIndex(CLM_BASIC_COST_FROM)));
                basicCostDtlModel.setBasic_Cost_To(cursor.getString(cursor.getColumnIndex(CLM_BASIC_COST_TO)));
                basicCostDtlModel.setBasic_Cost_Value(cursor.getString(cursor.getColumnIndex(CLM_BASIC_COST_VALUE)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return basicCostDtlModel;
    }


}
