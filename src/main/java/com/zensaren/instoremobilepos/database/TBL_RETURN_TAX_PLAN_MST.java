/*
 * Keeps a local SQLite table of return-tax-plan headers in step with incoming JSON records. Each
 * record is matched on its Return_Tax_Plan_ID and Tax_Plan_ID pair by getReturnTaxPlanByID.
 * insertIntoReturnTaxPlanMst then inserts, updates or deletes the row depending on "Mode". After
 * any of these branches completes, it stores the record's CM_Date as this table's sync date
 * through TBL_SYNC_MST. getReturnTaxPlanByID doubles as the existence check and as a reader that
 * maps one row into a ReturnTaxPlanMstModel.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ReturnTaxPlanMstModel;

import org.json.JSONException;
import org.json.JSONObject;

// RETURN_TAX_PLAN_MST

public class TBL_RETURN_TAX_PLAN_MST
{
    /**
     * database is only set by open(), so open() must run before insertIntoReturnTaxPlanMst or
     * getReturnTaxPlanByID.
     */
    private DatabaseHelper dbHelper;
    /**
     * Kept from the constructor, but no method shown here reads it.
     */
    Context contextm;
    private SQLiteDatabase database;

    /**
     * Also used as the key passed to UpdateSyncDate, so sync dates are tracked per table name.
     */
    public static final String TBL_RETURN_TAX_PLAN_MST = "tbl_Return_Tax_Plan_Mst";
    /**
     * Together with CLM_TAX_PLAN_ID, this column forms the primary key. The same plan id may
     * therefore appear once for each different tax plan.
     */
    public static final String CLM_RETURN_TAX_PLAN_ID = "Return_Tax_Plan_ID";
    public static final String CLM_RETURN_TAX_PLAN_NAME = "Return_Tax_Plan_Name";
    public static final String CLM_RETURN_TAX_PLAN_VER = "Return_Tax_Plan_Ver";
    /**
     * Both effective-date columns are declared integer, and the read path reads them with
     * getString. Non-numeric date text sent in the JSON is still kept as text under integer
     * affinity.
     */
    public static final String CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT = "Return_Tax_Plan_Effective_From_DT";
    public static final String CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT = "Return_Tax_Plan_Effective_To_DT";
    public static final String CLM_RETURN_TAX_PLAN_TYPE = "Return_Tax_Plan_Type";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_WITH_HOLD_BASIC_RATE = "WithHold_Basic_Rate";

    /**
     * The Java names spell DABIT, while the stored column names spell Debit. Queries must use
     * these constants rather than retyped names.
     */
    public static final String CLM_IS_DABIT_CREDIT_ACCOUNT= "Is_Debit_Credit_Account";
    public static final String CLM_DABIT_CREDIT_ACCOUNT_ID= "Debit_Credit_Account_ID";

    /**
     * Receives the CM_Date of each applied record.
     */
    TBL_SYNC_MST tbl_sync_mst;

    //create table Return_Tax_Plan_Mst
    public static final String TBL_RETURN_TAX_PLAN_MST_CREATE_SCRIPT = "create table "+ TBL_RETURN_TAX_PLAN_MST + " ( "
                    + CLM_RETURN_TAX_PLAN_ID + " Text , "
                    + CLM_RETURN_TAX_PLAN_NAME + " Text , "
                    + CLM_RETURN_TAX_PLAN_VER + " integer, "
                    + CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT + " integer, "
                    + CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT + " integer, "
                    + CLM_RETURN_TAX_PLAN_TYPE + " Text , "
                    + CLM_TAX_PLAN_ID + " Text, "
                    + CLM_WITH_HOLD_BASIC_RATE + " real, "

                    + CLM_IS_DABIT_CREDIT_ACCOUNT + " integer, "
                    + CLM_DABIT_CREDIT_ACCOUNT_ID + " Text, "

                    + "PRIMARY KEY" + " ("+CLM_RETURN_TAX_PLAN_ID+","+CLM_TAX_PLAN_ID+"))";

    /**
     * Does not open the database. open() must follow before any query.
     */
    public TBL_RETURN_TAX_PLAN_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
        this.contextm =  context;
    }

    /**
     * Assigns database, which every query method here dereferences.
     */
    public void open() throws android.database.SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper. database keeps its stale reference afterwards.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Cases: no stored pair with Mode "D" only logs; no pair with another Mode inserts; a stored
     * pair with "D" deletes it; a stored pair with another Mode overwrites all ten columns. Any
     * missing field throws JSONException partway through, and then the sync date is not updated.
     */
    public void insertIntoReturnTaxPlanMst(JSONObject jsondata) throws JSONException
    {
        // Both key fields are read with getString, so a missing id throws before the database is
        // touched.
        ReturnTaxPlanMstModel returnTaxPlanMstModel = getReturnTaxPlanByID(jsondata.getString(CLM_RETURN_TAX_PLAN_ID),jsondata.getString(CLM_TAX_PLAN_ID));
        if (returnTaxPlanMstModel == null)
        {
            // This is an exact, case-sensitive match on "D". Every other value, including an empty
            // one, leads to an insert.
            if (!jsondata.getString("Mode").equals("D"))
            {
                L.l("insert : " + jsondata);
                ContentValues contentValues = new ContentValues();
                contentValues.put(CLM_RETURN_TAX_PLAN_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_ID));
                contentValues.put(CLM_RETURN_TAX_PLAN_NAME,jsondata.getString(CLM_RETURN_TAX_PLAN_NAME));
                contentValues.put(CLM_RETURN_TAX_PLAN_VER,jsondata.getString(CLM_RETURN_TAX_PLAN_VER));
                contentValues.put(CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT,jsondata.getString(CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT));
                contentValues.put(CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT,jsondata.getString(CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT));
                contentValues.put(CLM_RETURN_TAX_PLAN_TYPE,jsondata.getString(CLM_RETURN_TAX_PLAN_TYPE));
                contentValues.put(CLM_TAX_PLAN_ID,jsondata.getString(CLM_TAX_PLAN_ID));
                // WithHold_Basic_Rate arrives as text and is stored under real affinity, so "7.5"
                // becomes 7.5.
                contentValues.put(CLM_WITH_HOLD_BASIC_RATE,jsondata.getString(CLM_WITH_HOLD_BASIC_RATE));

                // getBoolean accepts a JSON boolean or the strings "true" and "false", and
                // anything else throws JSONException. The Boolean is stored as 1 or 0, which is
                // why getReturnTaxPlanByID reads it back with getInt.
                contentValues.put(CLM_IS_DABIT_CREDIT_ACCOUNT,jsondata.getBoolean(CLM_IS_DABIT_CREDIT_ACCOUNT));
                contentValues.put(CLM_DABIT_CREDIT_ACCOUNT_ID,jsondata.getString(CLM_DABIT_CREDIT_ACCOUNT_ID));

                // A rejected row yields -1 rather than an exception, and that value is only
                // printed.
                Long id = database.insert(TBL_RETURN_TAX_PLAN_MST, null, contentValues);
                System.out.println(id + " ");
            }
            else
            {
                // A delete for a pair that was never stored changes nothing, yet the sync date
                // below still advances.
                L.l("Mode  D  No insert : " + jsondata);
            }
        }
        else
        {
            if (jsondata.getString("Mode").toString().equals("D"))
            {
                L.l("Delete : " + jsondata);
                Log.e("id  :::", "id : " +jsondata.getString(CLM_RETURN_TAX_PLAN_ID));
                // Deletes only the row whose two key values both match the record.
                database.delete(TBL_RETURN_TAX_PLAN_MST, CLM_RETURN_TAX_PLAN_ID + " = ? AND "+CLM_TAX_PLAN_ID +" = ?", new String[] { String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_ID)),String.valueOf(jsondata.getString(CLM_TAX_PLAN_ID)) });
            }
            else
            {
                L.l("update : " + jsondata);
                ContentValues contentValues = new ContentValues();
                contentValues.put(CLM_RETURN_TAX_PLAN_ID,jsondata.getString(CLM_RETURN_TAX_PLAN_ID));
                contentValues.put(CLM_RETURN_TAX_PLAN_NAME,jsondata.getString(CLM_RETURN_TAX_PLAN_NAME));
                contentValues.put(CLM_RETURN_TAX_PLAN_VER,jsondata.getString(CLM_RETURN_TAX_PLAN_VER));
                contentValues.put(CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT,jsondata.getString(CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT));
                contentValues.put(CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT,jsondata.getString(CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT));
                contentValues.put(CLM_RETURN_TAX_PLAN_TYPE,jsondata.getString(CLM_RETURN_TAX_PLAN_TYPE));
                contentValues.put(CLM_TAX_PLAN_ID,jsondata.getString(CLM_TAX_PLAN_ID));
                contentValues.put(CLM_WITH_HOLD_BASIC_RATE,jsondata.getString(CLM_WITH_HOLD_BASIC_RATE));

                // As in the insert branch, the flag is stored as 1 or 0. A non-boolean value
                // aborts the update with JSONException.
                contentValues.put(CLM_IS_DABIT_CREDIT_ACCOUNT,jsondata.getBoolean(CLM_IS_DABIT_CREDIT_ACCOUNT));
                contentValues.put(CLM_DABIT_CREDIT_ACCOUNT_ID,jsondata.getString(CLM_DABIT_CREDIT_ACCOUNT_ID));

                // Matches on both key columns. The count is 0 or 1 because of the primary key.
                int id = database.update(TBL_RETURN_TAX_PLAN_MST, contentValues, CLM_RETURN_TAX_PLAN_ID + " = ? AND "+CLM_TAX_PLAN_ID +" = ?", new String[]{String.valueOf(jsondata.getString(CLM_RETURN_TAX_PLAN_ID)),String.valueOf(jsondata.getString(CLM_TAX_PLAN_ID))});
                System.out.println(id + " ");
            }
        }
        // Runs after every branch. If CM_Date is missing, the row change has already happened when
        // the exception is thrown.
        tbl_sync_mst.UpdateSyncDate(TBL_RETURN_TAX_PLAN_MST,jsondata.getString("CM_Date"));

    }

    /**
     * Returns null when no row has this exact pair. A null argument becomes the text "null" and
     * matches nothing. The cursor is used without a null check, unlike the detail table's reader.
     */
    public ReturnTaxPlanMstModel getReturnTaxPlanByID(String CLM_Return_Tax_Plan_ID, String Tax_Plan_ID) {

        ReturnTaxPlanMstModel returnTaxPlanMstModel = null;

        Cursor cursor = database.rawQuery("select * from " + TBL_RETURN_TAX_PLAN_MST + " WHERE "+ CLM_RETURN_TAX_PLAN_ID + " = ? AND "+CLM_TAX_PLAN_ID +" = ?", new String[]{String.valueOf(CLM_Return_Tax_Plan_ID), String.valueOf(Tax_Plan_ID)});
        // Only the first matching row is mapped. The two-column primary key allows at most one row
        // anyway.
        if (cursor.moveToFirst())
        {
            returnTaxPlanMstModel= new ReturnTaxPlanMstModel();

            returnTaxPlanMstModel.setReturn_Tax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_ID)));
            returnTaxPlanMstModel.setReturn_Tax_Plan_Name(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_NAME)));
            // Version is read as an int. The effective dates and the withhold rate are read as
            // strings even though their columns are integer or real.
            returnTaxPlanMstModel.setReturn_Tax_Plan_Ver(cursor.getInt(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_VER)));
            returnTaxPlanMstModel.setReturn_Tax_Plan_Effective_From_DT(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_EFFECTIVE_FROM_DT)));
            returnTaxPlanMstModel.setReturn_Tax_Plan_Effective_To_DT(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_EFFECTIVE_TO_DT)));
            returnTaxPlanMstModel.setReturn_Tax_Plan_Type(cursor.getString(cursor.getColumnIndex(CLM_RETURN_TAX_PLAN_TYPE)));
            returnTaxPlanMstModel.setTax_Plan_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_PLAN_ID)));
            returnTaxPlanMstModel.setWithHold_Basic_Rate(cursor.getString(cursor.getColumnIndex(CLM_WITH_HOLD_BASIC_RATE)));

            // Reads back the 1 or 0 that insert and update stored from the JSON boolean.
            returnTaxPlanMstModel.setIs_Debit_Credit_Account(cursor.getInt(cursor.getColumnIndex(CLM_IS_DABIT_CREDIT_ACCOUNT)));
            returnTaxPlanMstModel.setDebit_Credit_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_DABIT_CREDIT_ACCOUNT_ID)));

            cursor.moveToNext();
        }
        // Closed on both paths before the model or null is returned.
        cursor.close();
        return returnTaxPlanMstModel;
    }
}
