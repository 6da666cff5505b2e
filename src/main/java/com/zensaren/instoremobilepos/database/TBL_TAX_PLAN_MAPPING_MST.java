/*
 * Keeps a local SQLite table that maps sales types to tax plans over date ranges, and applies
 * incoming JSON records to it. insertIntoTaxPlanMasterMst looks up the record's mapping ID with
 * getTaxPlanMappingByID and then inserts, updates or deletes the row, depending on whether the row
 * exists and on the record's "Mode" flag. After that it stores the record's CM_Date through
 * TBL_SYNC_MST. getTaxPlanID returns the mapping whose date range contains today. Every query goes
 * through the database field, so open() must be called first.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TaxPlanMappingMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_TAX_PLAN_MAPPING_MST {

    // table and column name of tbl_Tax_Plan_Mapping_Mst .
    public static final String TBL_TAX_PLAN_MAPPING_MST = "tbl_Tax_Plan_Mapping_Mst";
    public static final String CLM_TAX_PLAN_MAPPING_ID = "Tax_Plan_Mapping_ID";
    public static final String CLM_SALES_TYPE_ID = "Sales_Type_ID";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_EFFECTIVE_FROM_DT = "Effective_From_DT";
    public static final String CLM_EFFECTIVE_TO_DT = "Effective_To_DT";


    /**
     * The primary key is text, so IDs keep the exact string form they have in the JSON. The sales
     * type and both date columns are declared integer, but the writes below fill them from
     * getString values.
     */
    public static final String TBL_TAX_PLAN_MAPPING_MST_CREATE_SCRIPT = "create table tbl_Tax_Plan_Mapping_Mst ( " +
            CLM_TAX_PLAN_MAPPING_ID + " Text primary key, " +
            CLM_SALES_TYPE_ID + " integer , " +
            CLM_TAX_PLAN_ID + " Text, " +
            CLM_EFFECTIVE_FROM_DT + " integer, " +
            CLM_EFFECTIVE_TO_DT + " integer )";

    /**
     * Stays null until open() runs; any insert or query before that fails with a
     * NullPointerException.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    TBL_SYNC_MST tbl_sync_mst;

    public TBL_TAX_PLAN_MAPPING_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes through the helper taken from DatabaseHelper.sharedInstance, not through the
        // database field.
        dbHelper.close();
    }

    /**
     * Chooses an action from two facts, whether the ID already exists and whether Mode is "D".
     * With no row and Mode "D" it writes nothing. With no row and any other mode it inserts. With
     * a row and Mode "D" it deletes, and with a row and any other mode it updates. A missing key
     * such as Mode or CM_Date makes getString throw JSONException, which leaves the sync date
     * unchanged.
     */
    public void insertIntoTaxPlanMasterMst(JSONObject obj) throws JSONException {
        TaxPlanMappingMstModel model = getTaxPlanMappingByID(String.valueOf(obj.getString(CLM_TAX_PLAN_MAPPING_ID)));
        if (model == null) {
            if (!obj.getString("Mode").equals("D")) {
                L.l("insert : " + obj);
                ContentValues cv = new ContentValues();
                cv.put(CLM_TAX_PLAN_MAPPING_ID, obj.getString(CLM_TAX_PLAN_MAPPING_ID));
                cv.put(CLM_SALES_TYPE_ID, obj.getString(CLM_SALES_TYPE_ID));
                cv.put(CLM_TAX_PLAN_ID, obj.getString(CLM_TAX_PLAN_ID));
                cv.put(CLM_EFFECTIVE_FROM_DT, obj.getString(CLM_EFFECTIVE_FROM_DT));
                cv.put(CLM_EFFECTIVE_TO_DT, obj.getString(CLM_EFFECTIVE_TO_DT));

                // SQLiteDatabase.insert returns the new row ID, or -1 if the insert failed; the
                // result is only printed.
                Long insert = database.insert(TBL_TAX_PLAN_MAPPING_MST, null, cv);
                System.out.println(insert + " ");
            } else {
                L.l("Mode  D  No insert : " + obj);
            }
        } else {
            if (obj.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + obj);
                Log.e("id  :::", "id : " + obj.getString(CLM_TAX_PLAN_MAPPING_ID));
                database.delete(TBL_TAX_PLAN_MAPPING_MST, CLM_TAX_PLAN_MAPPING_ID + " = ?",
                        new String[]{String.valueOf(obj.getString(CLM_TAX_PLAN_MAPPING_ID))});
            } else {
                L.l("update : " + obj);
                ContentValues contentValues = new ContentValues();
                contentValues.put(CLM_TAX_PLAN_MAPPING_ID, obj.getString(CLM_TAX_PLAN_MAPPING_ID));
                contentValues.put(CLM_SALES_TYPE_ID, obj.getString(CLM_SALES_TYPE_ID));
                contentValues.put(CLM_TAX_PLAN_ID, obj.getString(CLM_TAX_PLAN_ID));
                contentValues.put(CLM_EFFECTIVE_FROM_DT, obj.getString(CLM_EFFECTIVE_FROM_DT));
                contentValues.put(CLM_EFFECTIVE_TO_DT, obj.getString(CLM_EFFECTIVE_TO_DT));


                // Rewrites all five columns, the key included, for the row matched by that same
                // key.
                int update = database.update(TBL_TAX_PLAN_MAPPING_MST, contentValues, CLM_TAX_PLAN_MAPPING_ID + " = ?",
                        new String[]{String.valueOf(obj.getString(CLM_TAX_PLAN_MAPPING_ID))});
                System.out.println(update + " ");
            }
        }
        // This runs after every branch, including the one that skips a delete for an unknown ID,
        // so the sync date advances even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_TAX_PLAN_MAPPING_MST, obj.getString("CM_Date"));

    }

    /**
     * Returns null when no row has the given ID, which is the test insertIntoTaxPlanMasterMst uses
     * to choose between insert and update.
     */
    public TaxPlanMappingMstModel getTaxPlanMappingByID(String taxPlanMappingId) {
        String select_query = "select * from " + TBL_TAX_PLAN_MAPPING_MST + " WHERE " +
                CLM_TAX_PLAN_MAPPING_ID + " = ?";
        Cursor cursor = database.rawQuery(select_query, new String[]{String.valueOf(taxPlanMappingId)});
        TaxPlanMappingMstModel taxPlanMappingMstModel = null;
        if (cursor.moveToFirst()) {
            taxPlanMappingMstModel = new TaxPlanMappingMstModel();
            taxPlanMappingMstModel.setTax_Plan_Mapping_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_MAPPING_ID)));
            taxPlanMappingMstModel.setSales_Type_ID(cursor.getInt(cursor.getColumnIndex(CLM_SALES_TYPE_ID)));
            taxPlanMappingMstModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
            taxPlanMappingMstModel.setEffective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_FROM_DT)));
            taxPlanMappingMstModel.setEffective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_TO_DT)));

            cursor.moveToNext();
        }
        cursor.close();
        return taxPlanMappingMstModel;
    }


    public TaxPlanMappingMstModel getTaxPlanID() {

        // An empty Effective_To_DT is replaced by today's date, so the range has no end. For
        // example, a row with from = today and to = '' gives today BETWEEN today AND today and
        // matches, while a row whose end date is earlier than today is excluded. Both sides are
        // compared as values in SQL, so stored dates must use the same form as
        // ConstantClass.getCurrentDate.
        String selectQuery = "select * from " + TBL_TAX_PLAN_MAPPING_MST + " WHERE '" + ConstantClass.getCurrentDate() + "' BETWEEN " + CLM_EFFECTIVE_FROM_DT + " AND CASE " +
                "WHEN " + CLM_EFFECTIVE_TO_DT + "='' THEN '" + ConstantClass.getCurrentDate() + "' ELSE " + CLM_EFFECTIVE_TO_DT + " END";
        Cursor cursor = database.rawQuery(selectQuery, null);
        L.l("getTaxPlanID : " + DatabaseUtils.dumpCursorToString(cursor));
        TaxPlanMappingMstModel taxPlanMappingMstModel = null;
        // Only the first row is read, and the query has no ORDER BY. If several ranges cover
        // today, the query does not fix which mapping is returned.
        if (cursor.moveToFirst()) {
            taxPlanMappingMstModel = new TaxPlanMappingMstModel();
            taxPlanMappingMstModel.setTax_Plan_Mapping_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_MAPPING_ID)));
            taxPlanMappingMstModel.setSales_Type_ID(cursor.getInt(cursor.getColumnIndex(CLM_SALES_TYPE_ID)));
            taxPlanMappingMstModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
            taxPlanMappingMstModel.setEffective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_FROM_DT)));
            taxPlanMappingMstModel.setEffective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_EFFECTIVE_TO_DT)));

            cursor.moveToNext();
        }
        cursor.close();
        return taxPlanMappingMstModel;
    }

}
