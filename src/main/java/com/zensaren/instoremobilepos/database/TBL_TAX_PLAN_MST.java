/*
 * Keeps a local SQLite table of tax plans, applies incoming JSON records to it, and builds the tax
 * lines of one plan in temporary tables. insertIntoTaxPlanMst works in the same way as the mapping
 * table: it looks up the ID, then inserts, updates or deletes according to "Mode", and then
 * records CM_Date through TBL_SYNC_MST. The three save methods run INSERT ... SELECT statements.
 * They join a plan to tbl_Tax_Plan_Dtl, to label rows from tbl_default_values and, for item-level
 * lines, to the basic-cost table and today's mapping detail. The results go into Temp_Tax_Dtls or
 * Temp_Addon_Tax_Dtls. open() must run before any of these methods.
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
import com.zensaren.instoremobilepos.model.TaxPlanMstModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_TAX_PLAN_MST {

    // table and column name of tbl_Tax_Plan_Mst .
    public static final String TBL_TAX_PLAN_MST = "tbl_Tax_Plan_Mst";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_TAX_PLAN_NAME = "Tax_Plan_Name";
    public static final String CLM_TAX_PLAN_VER = "Tax_Plan_Ver";
    public static final String CLM_TAX_PLAN_CODE = "Tax_Plan_Code";
    public static final String CLM_TAX_PLAN_TYPE = "Tax_Plan_Type";
    public static final String CLM_TAX_PLAN_EFFECTIVE_FROM_DT = "Tax_Plan_Effective_From_DT";
    public static final String CLM_TAX_PLAN_EFFECTIVE_TO_DT = "Tax_Plan_Effective_To_DT";

    /**
     * The plan ID is the text primary key. The version and both date columns are declared integer
     * but are written from JSON strings.
     */
    public static final String TBL_TAX_PLAN_MST_CREATE_SCRIPT = "create table tbl_Tax_Plan_Mst ( " +
            CLM_TAX_PLAN_ID + " Text primary key, " +
            CLM_TAX_PLAN_NAME + " Text , " +
            CLM_TAX_PLAN_VER + " integer, " +
            CLM_TAX_PLAN_CODE + " Text, " +
            CLM_TAX_PLAN_TYPE + " Text, " +
            CLM_TAX_PLAN_EFFECTIVE_FROM_DT + " integer, " +
            CLM_TAX_PLAN_EFFECTIVE_TO_DT + " integer )";


    private DatabaseHelper dbHelper;
    /**
     * Stays null until open() is called; every method below depends on it.
     */
    private SQLiteDatabase database;

    TBL_SYNC_MST tbl_sync_mst;

    public TBL_TAX_PLAN_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // Closes through the shared helper returned by DatabaseHelper.sharedInstance.
        dbHelper.close();
    }

    /**
     * Without an existing row, Mode "D" writes nothing and any other mode inserts. With an
     * existing row, "D" deletes it and any other mode overwrites all seven columns. A missing key
     * makes getString throw JSONException before the sync date is stored.
     */
    public void insertIntoTaxPlanMst(JSONObject obj) throws JSONException {
        TaxPlanMstModel model = getTaxPlanByID(String.valueOf(obj.getString(CLM_TAX_PLAN_ID)));
        if (model == null) {
            if (!obj.getString("Mode").equals("D")) {
                L.l("insert : " + obj);
                ContentValues cv = new ContentValues();
                cv.put(CLM_TAX_PLAN_ID, obj.getString(CLM_TAX_PLAN_ID));
                cv.put(CLM_TAX_PLAN_NAME, obj.getString(CLM_TAX_PLAN_NAME));
                cv.put(CLM_TAX_PLAN_VER, obj.getString(CLM_TAX_PLAN_VER));
                cv.put(CLM_TAX_PLAN_CODE, obj.getString(CLM_TAX_PLAN_CODE));
                cv.put(CLM_TAX_PLAN_TYPE, obj.getString(CLM_TAX_PLAN_TYPE));
                cv.put(CLM_TAX_PLAN_EFFECTIVE_FROM_DT, obj.getString(CLM_TAX_PLAN_EFFECTIVE_FROM_DT));
                cv.put(CLM_TAX_PLAN_EFFECTIVE_TO_DT, obj.getString(CLM_TAX_PLAN_EFFECTIVE_TO_DT));

                // The return value is the new row ID, or -1 on failure; it is only printed.
                Long insert = database.insert(TBL_TAX_PLAN_MST, null, cv);
                System.out.println(insert + " ");
            } else {
                L.l("Mode  D  No insert : " + obj);
            }
        } else {
            if (obj.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + obj);
                Log.e("id  :::", "id : " + obj.getString(CLM_TAX_PLAN_ID));
                database.delete(TBL_TAX_PLAN_MST, CLM_TAX_PLAN_ID + " = ?",
                        new String[]{String.valueOf(obj.getString(CLM_TAX_PLAN_ID))});
            } else {
                L.l("update : " + obj);
                ContentValues contentValues = new ContentValues();
                contentValues.put(CLM_TAX_PLAN_ID, obj.getString(CLM_TAX_PLAN_ID));
                contentValues.put(CLM_TAX_PLAN_NAME, obj.getString(CLM_TAX_PLAN_NAME));
                contentValues.put(CLM_TAX_PLAN_VER, obj.getString(CLM_TAX_PLAN_VER));
                contentValues.put(CLM_TAX_PLAN_CODE, obj.getString(CLM_TAX_PLAN_CODE));
                contentValues.put(CLM_TAX_PLAN_TYPE, obj.getString(CLM_TAX_PLAN_TYPE));
                contentValues.put(CLM_TAX_PLAN_EFFECTIVE_FROM_DT, obj.getString(CLM_TAX_PLAN_EFFECTIVE_FROM_DT));
                contentValues.put(CLM_TAX_PLAN_EFFECTIVE_TO_DT, obj.getString(CLM_TAX_PLAN_EFFECTIVE_TO_DT));


                int update = database.update(TBL_TAX_PLAN_MST, contentValues, CLM_TAX_PLAN_ID + " = ?",
                        new String[]{String.valueOf(obj.getString(CLM_TAX_PLAN_ID))});
                System.out.println(update + " ");
            }
        }
        // Reached after every branch, so CM_Date is stored even when a delete was skipped because
        // the ID was unknown.
        tbl_sync_mst.UpdateSyncDate(TBL_TAX_PLAN_MST, obj.getString("CM_Date"));

    }

    /**
     * Returns null when the plan ID is not found; insertIntoTaxPlanMst branches on that result.
     */
    public TaxPlanMstModel getTaxPlanByID(String taxPlan) {
        String select_query = "select * from " + TBL_TAX_PLAN_MST + " WHERE " +
                CLM_TAX_PLAN_ID + " = ?";
        Cursor cursor = database.rawQuery(select_query, new String[]{String.valueOf(taxPlan)});
        TaxPlanMstModel taxPlanMstModel = null;
        if (cursor.moveToFirst()) {
            taxPlanMstModel = new TaxPlanMstModel();
            taxPlanMstModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
            taxPlanMstModel.setTax_Plan_Name(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_NAME)));
            taxPlanMstModel.setTax_Plan_Ver(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_VER)));
            taxPlanMstModel.setTax_Plan_Code(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_CODE)));
            taxPlanMstModel.setTax_Plan_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_TYPE)));
            taxPlanMstModel.setTax_Plan_Effective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_EFFECTIVE_FROM_DT)));
            taxPlanMstModel.setTax_Plan_Effective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_EFFECTIVE_TO_DT)));

            cursor.moveToNext();
        }
        cursor.close();
        return taxPlanMstModel;
    }


    /**
     * Copies the plan's detail lines whose Tax_Effective_On is 1 into Temp_Tax_Dtls, ordered by
     * detail ID. Nothing here empties Temp_Tax_Dtls first.
     */
    public void saveTempTaxDtlGeneral(String taxPlanVoucherID) {

        // Both lookups into tbl_default_values are LEFT OUTER JOINs filtered by default_type. A
        // detail with no matching label is still copied, with a NULL Tax_Effective_On_Value or
        // Tax_Type_Value. The inner join on tbl_Tax_Plan_Dtl means a plan with no details inserts
        // nothing.
        String selectQuery = "INSERT INTO Temp_Tax_Dtls (Tax_Plan_Dtl_ID,Account_ID,Tax_Effective_On,Tax_Effective_On_Value" +
                ",Tax_Type,Tax_Type_Value,Apply_On,Tax_Value) " +
                " SELECT TPD.Tax_Plan_Dtl_ID, TPD.Account_ID, TPD.Tax_Effective_On, DefEffective_OnLang.default_code, " +
                "TPD.Tax_Type, DefTaxTypeLang.default_code, TPD.Tax_Apply_On, TPD.Tax_Value" +
                " FROM " + TBL_TAX_PLAN_MST + " AS TPM INNER JOIN tbl_Tax_Plan_Dtl AS TPD ON TPM.Tax_Plan_ID = TPD.Tax_Plan_ID" +
                " LEFT OUTER JOIN tbl_default_values AS DefEffective_OnLang ON DefEffective_OnLang.defailt_id = TPD.Tax_Effective_On AND DefEffective_OnLang.default_type ='TAXEFFECTIVEON'" +
                " LEFT OUTER JOIN tbl_default_values AS DefTaxTypeLang ON DefTaxTypeLang.defailt_id = TPD.Tax_Type AND DefTaxTypeLang.default_type ='TAXTYPE'" +
                " WHERE TPM.Tax_Plan_ID = ? AND Tax_Effective_On= 1  ORDER BY TPD.Tax_Plan_Dtl_ID ASC";

        // rawQuery only prepares the INSERT; the statement runs when the cursor is first stepped.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(taxPlanVoucherID)});
        // Dumping the cursor steps it, which is what runs the INSERT. If this log line is removed,
        // some other read of the cursor, such as moveToFirst, must take its place, or no rows are
        // written.
        L.l("saveTempTaxDtlGeneral : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
    }

    /**
     * Copies the plan's detail lines whose Tax_Effective_On is not 1 into Temp_Tax_Dtls, adding
     * basic-cost ranges and the category value from the mapping that is effective today. Like the
     * general variant, it adds to the table without clearing it.
     */
    public void saveTempTaxDtl(String taxPlanVoucherID, String categoryID) {

        // DISTINCT collapses rows that the joins make identical. A detail with two basic-cost rows
        // still yields two rows, one for each range. If no mapping covers today, or the mapping
        // detail lacks this category, the line is kept with a NULL Value. The mapping date test
        // handles an empty Effective_To_DT the same way as TBL_TAX_PLAN_MAPPING_MST.getTaxPlanID.
        String selectQuery = "INSERT INTO Temp_Tax_Dtls (Tax_Plan_Dtl_ID,Account_ID,Tax_Effective_On,Tax_Effective_On_Value" +
                ",Tax_Type,Tax_Type_Value,Apply_On,Tax_Value,Basic_Cost_From,Basic_Cost_To,Basic_Cost_Value" +
                ",Value)" +
                " SELECT A.Tax_Plan_Dtl_ID, A.Account_ID, A.Tax_Effective_On, A.Effec_ON, A.Tax_Type, A.default_code, A.Tax_Apply_On, A.Tax_Value, A.Basic_Cost_From, A.Basic_Cost_To, A.Basic_Cost_Value, A.Value" +
                " FROM (SELECT DISTINCT  TPD.Tax_Plan_Dtl_ID,TPD.Account_ID, TPD.Tax_Effective_On, DefEffective_OnLang.default_code AS Effec_ON, TPD.Tax_Type, DefTaxTypeLang.default_code, TPD.Tax_Apply_On, TPD.Tax_Value, TaxBasicCost.Basic_Cost_From, TaxBasicCost.Basic_Cost_To, TaxBasicCost.Basic_Cost_Value, TaxMappDtl.Value FROM " + TBL_TAX_PLAN_MST + " AS TPM INNER JOIN tbl_Tax_Plan_Dtl AS TPD ON TPM.Tax_Plan_ID = TPD.Tax_Plan_ID" +
                " LEFT OUTER JOIN tbl_default_values AS DefEffective_OnLang ON DefEffective_OnLang.defailt_id = TPD.Tax_Effective_On AND DefEffective_OnLang.default_type ='TAXEFFECTIVEON'" +
                " LEFT OUTER JOIN tbl_default_values AS DefTaxTypeLang ON DefTaxTypeLang.defailt_id = TPD.Tax_Type AND DefTaxTypeLang.default_type ='TAXTYPE'" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Basic_Cost_Dtl AS TaxBasicCost ON TaxBasicCost.Tax_Plan_ID = TPM.Tax_Plan_ID AND TPD.Tax_Plan_Dtl_ID = TaxBasicCost.Tax_Plan_Dtl_ID" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Mapping_Mst AS TaxMappMst ON TaxMappMst.Tax_Plan_ID = TPM.Tax_Plan_ID AND '" + ConstantClass.getCurrentDate() + "' BETWEEN TaxMappMst.Effective_From_DT AND CASE " +
                "WHEN TaxMappMst.Effective_To_DT='' THEN '" + ConstantClass.getCurrentDate() + "' ELSE TaxMappMst.Effective_To_DT END" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Mapping_Dtl AS TaxMappDtl ON TaxMappMst.Tax_Plan_Mapping_ID = TaxMappDtl.Tax_Plan_Mapping_ID AND TPD.Tax_Plan_Dtl_ID = TaxMappDtl.Tax_Plan_Dtl_ID AND TaxMappDtl.Category_ID = ?" +
                " AND TaxMappMst.Tax_Plan_ID= ?" +
                " WHERE TPM.Tax_Plan_ID = ? AND Tax_Effective_On<> 1) AS A ORDER BY A.Tax_Plan_Dtl_ID ASC ";
        // The placeholders are bound in the order they appear in the SQL: first the category in
        // the mapping-detail join, then the plan ID in that same join, and last the plan ID in the
        // WHERE clause. Reordering the joins means reordering this array.
        String[] args = new String[]{String.valueOf(categoryID), String.valueOf(taxPlanVoucherID), String.valueOf(taxPlanVoucherID)};
        Cursor cursor = database.rawQuery(selectQuery, args);
        // As in the general variant, the dump steps the cursor, and that is what executes the
        // INSERT.
        L.l("saveTempTaxDtl : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        new ArrayList<>();

    }


    /**
     * Same selection as saveTempTaxDtl, with the same placeholder order, but the rows go to
     * Temp_Addon_Tax_Dtls, so add-on lines are kept apart from the main tax lines.
     */
    public void saveTempAddonsTaxDtl(String taxPlanVoucherID, String categoryID) {

        String selectQuery = "INSERT INTO Temp_Addon_Tax_Dtls (Tax_Plan_Dtl_ID,Account_ID,Tax_Effective_On,Tax_Effective_On_Value" +
                ",Tax_Type,Tax_Type_Value,Apply_On,Tax_Value,Basic_Cost_From,Basic_Cost_To,Basic_Cost_Value" +
                ",Value)" +
                " SELECT A.Tax_Plan_Dtl_ID, A.Account_ID, A.Tax_Effective_On, A.Effec_ON, A.Tax_Type, A.default_code, A.Tax_Apply_On, A.Tax_Value, A.Basic_Cost_From, A.Basic_Cost_To, A.Basic_Cost_Value, A.Value" +
                " FROM (SELECT DISTINCT  TPD.Tax_Plan_Dtl_ID,TPD.Account_ID, TPD.Tax_Effective_On, DefEffective_OnLang.default_code AS Effec_ON, TPD.Tax_Type, DefTaxTypeLang.default_code, TPD.Tax_Apply_On, TPD.Tax_Value, TaxBasicCost.Basic_Cost_From, TaxBasicCost.Basic_Cost_To, TaxBasicCost.Basic_Cost_Value, TaxMappDtl.Value FROM " + TBL_TAX_PLAN_MST + " AS TPM INNER JOIN tbl_Tax_Plan_Dtl AS TPD ON TPM.Tax_Plan_ID = TPD.Tax_Plan_ID" +
                " LEFT OUTER JOIN tbl_default_values AS DefEffective_OnLang ON DefEffective_OnLang.defailt_id = TPD.Tax_Effective_On AND DefEffective_OnLang.default_type ='TAXEFFECTIVEON'" +
                " LEFT OUTER JOIN tbl_default_values AS DefTaxTypeLang ON DefTaxTypeLang.defailt_id = TPD.Tax_Type AND DefTaxTypeLang.default_type ='TAXTYPE'" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Basic_Cost_Dtl AS TaxBasicCost ON TaxBasicCost.Tax_Plan_ID = TPM.Tax_Plan_ID AND TPD.Tax_Plan_Dtl_ID = TaxBasicCost.Tax_Plan_Dtl_ID" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Mapping_Mst AS TaxMappMst ON TaxMappMst.Tax_Plan_ID = TPM.Tax_Plan_ID AND '" + ConstantClass.getCurrentDate() + "' BETWEEN TaxMappMst.Effective_From_DT AND CASE " +
                "WHEN TaxMappMst.Effective_To_DT='' THEN '" + ConstantClass.getCurrentDate() + "' ELSE TaxMappMst.Effective_To_DT END" +
                " LEFT OUTER JOIN tbl_Tax_Plan_Mapping_Dtl AS TaxMappDtl ON TaxMappMst.Tax_Plan_Mapping_ID = TaxMappDtl.Tax_Plan_Mapping_ID AND TPD.Tax_Plan_Dtl_ID = TaxMappDtl.Tax_Plan_Dtl_ID AND TaxMappDtl.Category_ID = ?" +
                " AND TaxMappMst.Tax_Plan_ID= ?" +
                " WHERE TPM.Tax_Plan_ID = ? AND Tax_Effective_On<> 1) AS A ORDER BY A.Tax_Plan_Dtl_ID ASC ";
        String[] args = new String[]{String.valueOf(categoryID), String.valueOf(taxPlanVoucherID), String.valueOf(taxPlanVoucherID)};
        // The binding order is categoryID, then the plan ID twice, matching the three placeholders
        // in the order they appear.
        Cursor cursor = database.rawQuery(selectQuery, args);
        // The dump reads the cursor, which runs the INSERT into Temp_Addon_Tax_Dtls. The log tag
        // here is the same as in saveTempTaxDtl.
        L.l("saveTempTaxDtl : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        new ArrayList<>();

    }
}
