/*
 * Stores tax plan mapping detail rows in a local SQLite table keyed by Tax_Plan_Mapping_Dtl_ID,
 * Tax_Plan_Mapping_ID and Account_ID. Each row also carries a Category_ID, the Tax_Plan_Dtl_ID and
 * Tax_Plan_Basic_Cost_Dtl_ID columns and a Value. insertIntoTaxPlanMapingDtl looks up the record's
 * key through getTaxPlanMappingDtlByID and then inserts, deletes, updates or skips by the record's
 * Mode. It then stores CM_Date through TBL_SYNC_MST for this table. open must run first because
 * both methods use the database field it sets.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TaxPlanMappingDtlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_TAX_PLAN_MAPPING_DTL {

    private DatabaseHelper dbHelper;
    /**
     * Null until open runs; the lookup and all writes use it.
     */
    private SQLiteDatabase database;
    public static final String TBL_TAX_PLAN_MAPPING_DTL = "tbl_Tax_Plan_Mapping_Dtl";

    // Table columns
    public static final String CLM_TAX_PLAN_MAPPING_DTL_ID = "Tax_Plan_Mapping_Dtl_ID";
    public static final String CLM_TAX_PLAN_MAPPING_ID = "Tax_Plan_Mapping_ID";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
    /**
     * Tax_Plan_Dtl_ID and Tax_Plan_Basic_Cost_Dtl_ID share their names with key columns of the
     * detail and basic-cost tables. Here they are plain columns outside this table's key.
     */
    public static final String CLM_TAX_PLAN_BASIC_COST_DTL_ID = "Tax_Plan_Basic_Cost_Dtl_ID";
    /**
     * Part of the three-column key, so the same mapping detail id under two accounts is stored as
     * two separate rows.
     */
    public static final String CLM_ACCOUNT_ID= "Account_ID";
    public static final String CLM_VALUE= "Value";


    // Database creation SQL statement
    public static final String TBL_TAX_PLAN_MAPPING_DTL_CREATE_SCRIPT = "create table "
            + TBL_TAX_PLAN_MAPPING_DTL + " ( "
            + CLM_TAX_PLAN_MAPPING_DTL_ID + " integer, "
            + CLM_TAX_PLAN_MAPPING_ID + " Text , "
            + CLM_CATEGORY_ID + " Text, "
            + CLM_TAX_PLAN_DTL_ID + " integer, "
            + CLM_TAX_PLAN_BASIC_COST_DTL_ID+ " integer, "
            + CLM_ACCOUNT_ID + " Text, "
            + CLM_VALUE + " real, "
            + "PRIMARY KEY (" + CLM_TAX_PLAN_MAPPING_DTL_ID + ","+ CLM_TAX_PLAN_MAPPING_ID+","+ CLM_ACCOUNT_ID + ")" + ")";

    TBL_SYNC_MST tbl_sync_mst;

    public TBL_TAX_PLAN_MAPPING_DTL(Context appcontext) {
        dbHelper = DatabaseHelper.sharedInstance(appcontext);
        tbl_sync_mst = new TBL_SYNC_MST(appcontext);
    }

    /**
     * Must run before insertIntoTaxPlanMapingDtl or getTaxPlanMappingDtlByID, because database stays
     * null until this assigns it.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoTaxPlanMapingDtl(JSONObject jsonObject) throws JSONException {

        // The lookup key includes Account_ID, so a record for an existing mapping detail with a
        // new account is inserted rather than updated. A missing field or Mode makes getString
        // throw JSONException before any write.
        TaxPlanMappingDtlModel model = getTaxPlanMappingDtlByID(jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID), jsonObject.getString(CLM_TAX_PLAN_MAPPING_ID), jsonObject.getString(CLM_ACCOUNT_ID));
        if (model == null) {

            // Mode D for a key not yet stored only logs; nothing is inserted or deleted.
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Mode  D  No insert : " + jsonObject);
            } else {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_TAX_PLAN_MAPPING_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID));
                values.put(CLM_TAX_PLAN_MAPPING_ID, jsonObject.getString(CLM_TAX_PLAN_MAPPING_ID));
                values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
                values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
                values.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
                values.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
                // Value goes into a real column as text, and SQLite affinity stores "2.5" as the
                // number 2.5.
                values.put(CLM_VALUE, jsonObject.getString(CLM_VALUE));
                Long insertedID = database.insert(TBL_TAX_PLAN_MAPPING_DTL, null, values);
                System.out.println(insertedID + " ");
            }
        } else if (jsonObject.getString("Mode").toString().equals("D")) {
            L.l("Delete : " + jsonObject);
            Log.e("id  :::", "id : " + jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID));
            database.delete(TBL_TAX_PLAN_MAPPING_DTL, CLM_TAX_PLAN_MAPPING_DTL_ID + " = ? AND "+CLM_TAX_PLAN_MAPPING_ID + " = ? AND "+CLM_ACCOUNT_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_MAPPING_ID)),String.valueOf(jsonObject.getString(CLM_ACCOUNT_ID))});
        } else {
            // Any other Mode rewrites all seven columns of the existing row. The key columns get
            // back the same values used in the WHERE clause.
            L.l("update : " + jsonObject);
            ContentValues values = new ContentValues();
            values.put(CLM_TAX_PLAN_MAPPING_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID));
            values.put(CLM_TAX_PLAN_MAPPING_ID, jsonObject.getString(CLM_TAX_PLAN_MAPPING_ID));
            values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
            values.put(CLM_TAX_PLAN_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_DTL_ID));
            values.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID, jsonObject.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
            values.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
            values.put(CLM_VALUE, jsonObject.getString(CLM_VALUE));
            int updateID = database.update(TBL_TAX_PLAN_MAPPING_DTL, values, CLM_TAX_PLAN_MAPPING_DTL_ID + " = ? AND "+CLM_TAX_PLAN_MAPPING_ID + " = ? AND "+CLM_ACCOUNT_ID + " = ?",
                    new String[]{String.valueOf(jsonObject.getString(CLM_TAX_PLAN_MAPPING_DTL_ID)),String.valueOf(jsonObject.getString(CLM_TAX_PLAN_MAPPING_ID)),String.valueOf(jsonObject.getString(CLM_ACCOUNT_ID))});
            System.out.println(updateID + " ");
        }
        // Runs after each branch that did not throw, so the sync date still moves when a Mode D
        // record found nothing to delete.
        tbl_sync_mst.UpdateSyncDate(TBL_TAX_PLAN_MAPPING_DTL, jsonObject.getString("CM_Date"));

    }

    /**
     * Arguments bind in order to Tax_Plan_Mapping_Dtl_ID, Tax_Plan_Mapping_ID and Account_ID.
     * Returns null when no row matches.
     */
    public TaxPlanMappingDtlModel getTaxPlanMappingDtlByID(String mappingDtlId, String mappingId, String accountId) {
        String sql = "select * from " + TBL_TAX_PLAN_MAPPING_DTL + " WHERE " + CLM_TAX_PLAN_MAPPING_DTL_ID + " = ? AND "+CLM_TAX_PLAN_MAPPING_ID + " = ? AND "+CLM_ACCOUNT_ID + " = ?";
        // The text arguments meet the integer Tax_Plan_Mapping_Dtl_ID column under numeric
        // affinity, so "4" matches 4. The two text key columns compare as text.
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(mappingDtlId), String.valueOf(mappingId), String.valueOf(accountId)});
        TaxPlanMappingDtlModel mappingDtlModel = null;
        // Only the first matching row is read; the three-column primary key allows at most one.
        if (cursor.moveToFirst()) {
            mappingDtlModel = new TaxPlanMappingDtlModel();
            mappingDtlModel.setTax_Plan_Mapping_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_MAPPING_DTL_ID)));
            mappingDtlModel.setTax_Plan_Mapping_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_MAPPING_ID)));
            mappingDtlModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
            mappingDtlModel.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
            mappingDtlModel.setTax_Plan_Basic_Cost_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_BASIC_COST_DTL_ID)));
            mappingDtlModel.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
            // Value is read as text, so a stored real 2 reaches the model as "2.0".
            mappingDtlModel.setValue(cursor.getString(cursor.getColumnIndex(CLM_VALUE)));
            cursor.moveToNext();
        }
        // The cursor is closed on both paths, before either the model or null is returned.
        cursor.close();
        return mappingDtlModel;
    }


}
