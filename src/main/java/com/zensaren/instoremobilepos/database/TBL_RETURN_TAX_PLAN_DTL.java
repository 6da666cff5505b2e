/*
 * Keeps a local SQLite table of return-tax-plan detail rows in step with incoming JSON records.
 * insertIntoReturnTaxPlanDtl first looks a record up by its three-part key through
 * getReturnTaxPlanDtlByID. It then inserts, updates or deletes the row according to the record's
 * "Mode" field. Once the record has been applied without a JSONException, it records the record's
 * CM_Date for this table through TBL_SYNC_MST. The constructor only fetches the shared
 * DatabaseHelper, so open() must run before any query.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ReturnTaxPlanDtlModel;

import org.json.JSONException;
import org.json.JSONObject;

// RETURN_TAX_PLAN_DTL

public class TBL_RETURN_TAX_PLAN_DTL
{
    /**
     * Every query below goes through database, which stays null until open() runs, so open() must
     * be called before insertIntoReturnTaxPlanDtl or getReturnTaxPlanDtlByID.
     */
    private DatabaseHelper dbHelper;
    Context contextm;
    private SQLiteDatabase database;

    /**
     * Besides naming the table, this string is the key under which UpdateSyncDate stores this
     * table's sync date.
     */
    public static final String TBL_RETURN_TAX_PLAN_DTL = "tbl_Return_Tax_Plan_Dtl";
    /**
     * The first three column names below form the composite primary key in the create script. The
     * lookup, the update and the delete all match on exactly these three, so at most one row can
     * match.
     */
    public static final String CLM_RETURN_TAX_PLAN_DTL_ID = "Return_Tax_Plan_Dtl_ID";
    public static final String CLM_RETURN_TAX_PLAN_ID = "Return_Tax_Plan_ID";
    public static final String CLM_TAX_PLAN_DTL_ID = "Tax_Plan_Dtl_ID";
    public static final String CLM_TAX_PLAN_BASIC_COST_DTL_ID = "Tax_Plan_Basic_Cost_Dtl_ID";
    public static final String CLM_DEDUCT_TAX_VALUE = "Deduct_Tax_Value";
    public static final String CLM_ACCOUNT_ID = "Account_ID";

    /**
     * Receives the CM_Date of each record that insertIntoReturnTaxPlanDtl has applied.
     */
    TBL_SYNC_MST tbl_sync_mst;

    //create table tbl_Return_Tax_Plan_Dtl
    public static final String TBL_RETURN_TAX_PLAN_DTL_CREATE_SCRIPT = "create table "+ TBL_RETURN_TAX_PLAN_DTL + " ( "
                    + CLM_RETURN_TAX_PLAN_DTL_ID + " integer , "
                    + CLM_RETURN_TAX_PLAN_ID + " Text , "
                    + CLM_TAX_PLAN_DTL_ID + " integer, "
                    + CLM_TAX_PLAN_BASIC_COST_DTL_ID + " integer, "
                    + CLM_DEDUCT_TAX_VALUE + " real, "

                    + CLM_ACCOUNT_ID + " Text, "

                    + "PRIMARY KEY" + " ("+CLM_RETURN_TAX_PLAN_DTL_ID+","+CLM_RETURN_TAX_PLAN_ID+","+CLM_TAX_PLAN_DTL_ID+"))";

    /**
     * Opens no database. database stays null until open() is called.
     */
    public TBL_RETURN_TAX_PLAN_DTL(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
        this.contextm =  context;
    }

    /**
     * Any failure to get a writable database surfaces here as an unchecked exception, before any
     * insert or lookup.
     */
    public void open() throws android.database.SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through dbHelper only. The database field keeps its old reference and is not reset to
     * null.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Outcomes by case: no stored row with Mode "D" logs and writes nothing; no row with any other
     * Mode inserts; a stored row with "D" deletes it; a stored row with any other Mode overwrites
     * all six columns. A missing key throws JSONException and stops before the sync date is
     * written.
     */
    public void insertIntoReturnTaxPlanDtl(JSONObject jsondata) throws JSONException
    {
        // Every key is read with getString, so a record missing any of the three ids throws before
        // anything is written.
        ReturnTaxPlanDtlModel returnTaxPlanDtlModel = getReturnTaxPlanDtlByID(jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID),jsondata.getString(CLM_RETURN_TAX_PLAN_ID),jsondata.getString(CLM_TAX_PLAN_DTL_ID));
        if (returnTaxPlanDtlModel == null)
        {
            // The comparison is exact and case-sensitive. A Mode of "d" or "U" is treated as an
            // insert here.
            if (!jsondata.getString("Mode").equals("D"))
            {
                L.l("insert : " + jsondata);
                ContentValues contentValues = new ContentValues();
                // Every value is put as text. The column affinities in the create script turn
                // numeric text such as "12" or "4.5" into integer or real storage.
                contentValues.put(CLM_RETURN_TAX_PLAN_DTL_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID));
                contentValues.put(CLM_RETURN_TAX_PLAN_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_ID));
                contentValues.put(CLM_TAX_PLAN_DTL_ID,jsondata.getString(CLM_TAX_PLAN_DTL_ID));
                contentValues.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID,jsondata.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
                contentValues.put(CLM_DEDUCT_TAX_VALUE,jsondata.getString(CLM_DEDUCT_TAX_VALUE));
                contentValues.put(CLM_ACCOUNT_ID,jsondata.getString(CLM_ACCOUNT_ID));

                // insert returns -1 instead of throwing when SQLite rejects the row. The id is
                // only printed, so a failed insert goes unnoticed by the caller.
                Long id = database.insert(TBL_RETURN_TAX_PLAN_DTL, null, contentValues);
                System.out.println(id + " ");
            }
            else
            {
                // A delete for a row that was never stored is ignored, but the sync date is still
                // advanced below.
                L.l("Mode  D  No insert : " + jsondata);
            }
        }
        else
        {
            if (jsondata.getString("Mode").toString().equals("D"))
            {
                L.l("Delete : " + jsondata);
                Log.e("id  :::", "id : " +jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID));
                // Removes only the row matching all three key values from the record.
                database.delete(TBL_RETURN_TAX_PLAN_DTL, CLM_RETURN_TAX_PLAN_DTL_ID + " = ? AND "+CLM_RETURN_TAX_PLAN_ID + " = ? AND "+ CLM_TAX_PLAN_DTL_ID +" = ?", new String[] { String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID)),String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_ID)),String.valueOf(jsondata.getString(CLM_TAX_PLAN_DTL_ID)) });
            }
            else
            {
                L.l("update : " + jsondata);
                ContentValues contentValues = new ContentValues();
                contentValues.put(CLM_RETURN_TAX_PLAN_DTL_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID));
                contentValues.put(CLM_RETURN_TAX_PLAN_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_ID));
                contentValues.put(CLM_TAX_PLAN_DTL_ID,jsondata.getString(CLM_TAX_PLAN_DTL_ID));
                contentValues.put(CLM_TAX_PLAN_BASIC_COST_DTL_ID,jsondata.getString(CLM_TAX_PLAN_BASIC_COST_DTL_ID));
                contentValues.put(CLM_DEDUCT_TAX_VALUE,jsondata.getString(CLM_DEDUCT_TAX_VALUE));
                contentValues.put(CLM_ACCOUNT_ID,jsondata.getString(CLM_ACCOUNT_ID));

                // Rewrites the key columns with the same values they were matched on. The returned
                // count is therefore 0 or 1.
                int id = database.update(TBL_RETURN_TAX_PLAN_DTL, contentValues, CLM_RETURN_TAX_PLAN_DTL_ID + " = ? AND "+CLM_RETURN_TAX_PLAN_ID + " = ? AND "+ CLM_TAX_PLAN_DTL_ID +" = ?", new String[]{String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_DTL_ID)),String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_ID)),String.valueOf(jsondata.getString(CLM_TAX_PLAN_DTL_ID))});
                System.out.println(id + " ");
            }
        }
        // Runs after every branch, including the no-op one. A record without CM_Date throws here
        // after its row change has already been made.
        tbl_sync_mst.UpdateSyncDate(TBL_RETURN_TAX_PLAN_DTL,jsondata.getString("CM_Date"));

    }

    /**
     * Returns null when no row matches. A null argument becomes the text "null" through
     * String.valueOf, which matches no stored id. If several rows matched, the loop would keep
     * only the last one.
     */
    public ReturnTaxPlanDtlModel getReturnTaxPlanDtlByID(String CLM_ReturnTaxPlanDtl_ID,String CLM_ReturnTaxPlan_ID,String CLM_TaxPlanDtl_ID) {

        ReturnTaxPlanDtlModel returnTaxPlanDtlModel= null;
        Cursor cursor = database.rawQuery("select * from " + TBL_RETURN_TAX_PLAN_DTL + " WHERE "+ CLM_RETURN_TAX_PLAN_DTL_ID + " = ? AND "+CLM_RETURN_TAX_PLAN_ID +" = ? AND "+CLM_TAX_PLAN_DTL_ID+" = ?", new String[]{String.valueOf(CLM_ReturnTaxPlanDtl_ID), String.valueOf(CLM_ReturnTaxPlan_ID), String.valueOf(CLM_TaxPlanDtl_ID)});
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                returnTaxPlanDtlModel = new ReturnTaxPlanDtlModel();

                // The integer columns are read with getInt. Deduct_Tax_Value is stored as real but
                // read back with getString.
                returnTaxPlanDtlModel.setReturn_Tax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_DTL_ID)));
                returnTaxPlanDtlModel.setReturn_Tax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_ID)));
                returnTaxPlanDtlModel.setTax_Plan_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_DTL_ID)));
                returnTaxPlanDtlModel.setTax_Plan_Basic_Cost_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_TAX_PLAN_BASIC_COST_DTL_ID)));
                returnTaxPlanDtlModel.setDeduct_Tax_Value(cursor.getString(cursor.getColumnIndex(CLM_DEDUCT_TAX_VALUE)));

                returnTaxPlanDtlModel.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
            }
            while (cursor.moveToNext());
        }
        // Closes the cursor on both the found and not-found paths before returning.
        if (cursor != null)
        {
            cursor.close();
        }
        return returnTaxPlanDtlModel;
    }
}
