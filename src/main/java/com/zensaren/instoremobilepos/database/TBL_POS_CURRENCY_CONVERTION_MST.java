/*
 * Keeps a local SQLite copy of currency conversion records in step with incoming JSON change
 * records, and reads single records back by ID. The constructor takes the shared DatabaseHelper
 * and a TBL_SYNC_MST, but the database field stays null until open() assigns the writable
 * database. So open() must come before insertIntoPosCurrencyConvertionMst or
 * getCurrencyConvertionByID. For each incoming record, a lookup by ID decides whether it is
 * inserted, updated, deleted or skipped, and the table's sync date is then advanced.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSCurrencyConvertionMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_CURRENCY_CONVERTION_MST {
    public static final  String TBL_POS_CURRENCY_CONVERTION_MST="tbl_POS_Currency_Convertion_Mst";
    public static final String CLM_CURRENCY_CONVERTION_ID="Currency_Convertion_ID";
    public static final String  CLM_EFFECTIVE_FROM_DT="Effective_From_DT";
    public static final String  CLM_EFFECTIVE_TO_DT="Effective_To_DT";
    public static final String  CLM_CURRENCY_ID="Currency_ID";
    public static final String  CLM_BASE_CURRENCY_VALUE="Base_Currency_Value";
    public static final String  CLM_CREATEDBY_COMPANY_ID="CreatedBy_Company_ID";
    public static final String  CLM_CREATEDBY_BRANCH_ID="CreatedBy_Branch_ID";
    public static final String  CLM_CREATEDBY_OUTLET_ID="CreatedBy_Outlet_ID";
    public static final String  CLM_CREATEDBY_FRONT_ID="CreatedBy_Front_ID";
    public static final String  CLM_CREATEDBY_POS_ID="CreatedBy_POS_ID";
    public static final String  CLM_CREATEDBY_USER_ID="CreatedBy_User_ID";
    public static final String  CLM_CREATED_DATE="Created_Date";
    public static final String  CLM_MODIFIEDBY_USER_ID="ModifiedBy_User_ID";
    public static final String  CLM_MODIFIED_DATE="Modified_Date";



    /**
     * Only the ID, the two effective dates, the currency and its base value are ever written by
     * this class, so the CreatedBy and Modified columns stay NULL for rows it inserts. The JSON
     * values arrive as text, and SQLite's column affinity stores well-formed numeric text as the
     * declared integer or real type.
     */
    public static final String TBL_POS_CURRENCY_CONVERTION_MST_CREATE_SCRIPT="create table " + TBL_POS_CURRENCY_CONVERTION_MST + " ( " +

            CLM_CURRENCY_CONVERTION_ID + " integer primary key, "
            + CLM_EFFECTIVE_FROM_DT  + " integer , "
            + CLM_EFFECTIVE_TO_DT  + " integer, "
            + CLM_CURRENCY_ID  + " integer, "
            + CLM_BASE_CURRENCY_VALUE  + " real, "
            + CLM_CREATEDBY_COMPANY_ID  + " integer,"
            + CLM_CREATEDBY_BRANCH_ID  + " integer,"
            + CLM_CREATEDBY_OUTLET_ID  + " integer,"
            + CLM_CREATEDBY_FRONT_ID  + " integer,"
            + CLM_CREATEDBY_POS_ID  + " integer,"
            + CLM_CREATEDBY_USER_ID  + " Text,"
            + CLM_CREATED_DATE  + " integer,"
            + CLM_MODIFIEDBY_USER_ID  + " Text,"
            + CLM_MODIFIED_DATE  + " integer"
            +" )";

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_POS_CURRENCY_CONVERTION_MST(Context context)
    {
        dbHelper=DatabaseHelper.sharedInstance(context);
        tbl_sync_mst=new TBL_SYNC_MST(context);
    }

    /**
     * Must be called before any read or write here, because every query goes through the database
     * field set on this line.
     */
    public void open() throws SQLException
    {
        database=dbHelper.getWritableDatabase();
    }

    public void close()
    {
        dbHelper.close();
    }

    /**
     * Applies one change record, keyed by Currency_Convertion_ID and steered by its Mode field. An
     * unknown ID with any Mode other than "D" is inserted, while an unknown ID with "D" is only
     * logged. A known ID with "D" is deleted, and a known ID otherwise has its five columns
     * overwritten. For example, {Currency_Convertion_ID:"7", Mode:"U", ...} with no row 7 present
     * is inserted. A missing key makes getString throw JSONException before anything is written,
     * except CM_Date, whose absence throws only after the change is applied.
     */
    public void insertIntoPosCurrencyConvertionMst(JSONObject jsonObject) throws JSONException {

        POSCurrencyConvertionMstModel posCurrencyConvertionMstModel = getCurrencyConvertionByID(String.valueOf(jsonObject.getString("Currency_Convertion_ID")));
        if(posCurrencyConvertionMstModel==null)
        {
            if(!jsonObject.getString("Mode").equals("D")){
                L.l("insert : "+jsonObject);
                ContentValues values=new ContentValues();
                values.put(CLM_CURRENCY_CONVERTION_ID,jsonObject.getString("Currency_Convertion_ID"));
                values.put(CLM_EFFECTIVE_FROM_DT,jsonObject.getString("Effective_From_DT"));
                values.put(CLM_EFFECTIVE_TO_DT,jsonObject.getString("Effective_To_DT"));
                values.put(CLM_CURRENCY_ID,jsonObject.getString("Currency_ID"));
                values.put(CLM_BASE_CURRENCY_VALUE,jsonObject.getString("Base_Currency_Value"));

                // insert returns the new row ID, or -1 if the insert failed; the value is only
                // printed.
                Long id=   database.insert(TBL_POS_CURRENCY_CONVERTION_MST,null,values);
                System.out.println(id+" ");
            }else {
                L.l("Mode  D  No insert : "+jsonObject);
            }



        }else {
            if(jsonObject.getString("Mode").toString().equals("D"))
            {
                L.l("Delete : "+jsonObject);
                Log.e("id  :::","id : "+jsonObject.getString("Currency_Convertion_ID"));
                database.delete(TBL_POS_CURRENCY_CONVERTION_MST,CLM_CURRENCY_CONVERTION_ID+ " = ?",new String[]{String.valueOf(jsonObject.getString("Currency_Convertion_ID"))});
            }
            else {
                L.l("update : "+jsonObject);
                ContentValues values=new ContentValues();
                values.put(CLM_CURRENCY_CONVERTION_ID,jsonObject.getString("Currency_Convertion_ID"));
                values.put(CLM_EFFECTIVE_FROM_DT,jsonObject.getString("Effective_From_DT"));
                values.put(CLM_EFFECTIVE_TO_DT,jsonObject.getString("Effective_To_DT"));
                values.put(CLM_CURRENCY_ID,jsonObject.getString("Currency_ID"));
                values.put(CLM_BASE_CURRENCY_VALUE,jsonObject.getString("Base_Currency_Value"));

                // update returns the number of rows changed, which is at most 1 because the ID is
                // the primary key.
                int id=   database.update(TBL_POS_CURRENCY_CONVERTION_MST,values,CLM_CURRENCY_CONVERTION_ID+ " = ?",new String[]{String.valueOf(jsonObject.getString("Currency_Convertion_ID"))});
                System.out.println(id+" ");
            }

        }
        // Runs after every branch, including the logged skip of a delete for an unknown ID, so the
        // stored sync date moves to CM_Date for each processed record.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_CURRENCY_CONVERTION_MST, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the first matching row as a model, or null when none exists; because the ID is the
     * primary key there is at most one. Base_Currency_Value is read as text even though the column
     * is declared real.
     */
    public POSCurrencyConvertionMstModel getCurrencyConvertionByID(String Currency_Convertion_ID) {
        Cursor cur = database.rawQuery("select * from "+TBL_POS_CURRENCY_CONVERTION_MST+" WHERE "+CLM_CURRENCY_CONVERTION_ID+" = ?", new String[]{String.valueOf(Currency_Convertion_ID)});

        POSCurrencyConvertionMstModel POSCurrencyConvertionMstModel=null;
        if (cur.moveToFirst()) {
            POSCurrencyConvertionMstModel = new POSCurrencyConvertionMstModel();

            POSCurrencyConvertionMstModel.setCurrency_Convertion_ID(cur.getInt(cur.getColumnIndex(CLM_CURRENCY_CONVERTION_ID)));
            POSCurrencyConvertionMstModel.setEffective_From_DT(cur.getInt(cur.getColumnIndex(CLM_EFFECTIVE_FROM_DT)));
            POSCurrencyConvertionMstModel.setEffective_To_DT(cur.getInt(cur.getColumnIndex(CLM_EFFECTIVE_TO_DT)));
            POSCurrencyConvertionMstModel.setCurrency_ID(cur.getInt(cur.getColumnIndex(CLM_CURRENCY_ID)));
            POSCurrencyConvertionMstModel.setBase_Currency_Value(cur.getString(cur.getColumnIndex(CLM_BASE_CURRENCY_VALUE)));

            cur.moveToNext();
        }
        cur.close();
        return POSCurrencyConvertionMstModel;
    }




}
