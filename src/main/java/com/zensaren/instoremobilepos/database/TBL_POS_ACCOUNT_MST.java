/*
 * Keeps tbl_POS_Account_Mst in step with account records received as JSON, and reads single
 * accounts by id. insertIntoAccountMst checks for the id through getAccountByID. It then inserts,
 * updates or deletes according to the record's Mode, and finally records the record's CM_Date as
 * this table's sync date through TBL_SYNC_MST. open() has to be called first, since both methods
 * use the database field it sets.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSAccountMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_ACCOUNT_MST {

    public static final String TBL_POS_ACCOUNT_MST = "tbl_POS_Account_Mst";


    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    TBL_SYNC_MST tbl_sync_mst;


    public static final String CLM_ACCOUNT_ID = "Account_ID";
    public static final String CLM_ACCOUNT_NAME = "Account_Name";
    public static final String CLM_ACCOUNT_CODE = "Account_Code";
    public static final String CLM_ACCOUNT_TYPE_ID = "Account_Type_ID";
    public static final String CLM_CREDIT_DAYS = "Credit_Days";
    public static final String CLM_CREDIT_LIMIT = "Credit_Limit";
    public static final String CLM_ACCOUNT_CATEGORY_ID = "Account_Category_ID";

    /**
     * Account_ID is the primary key. Credit_Days is a Text column and Credit_Limit a real one,
     * which decides how getAccountByID gets their values back.
     */
    public static final String TBL_POS_ACCOUNT_MST_CREATE_SCRIPT = "create table "
            + TBL_POS_ACCOUNT_MST + " ( " +
            CLM_ACCOUNT_ID + " Text primary key, " +
            CLM_ACCOUNT_NAME + " Text , " +
            CLM_ACCOUNT_CODE + " Text , " +
            CLM_ACCOUNT_TYPE_ID + " Text , " +
            CLM_CREDIT_DAYS + " Text , " +
            CLM_CREDIT_LIMIT + " real , " +
            CLM_ACCOUNT_CATEGORY_ID + " Text )";


    /**
     * Only takes the helper from DatabaseHelper.sharedInstance; no database handle exists until
     * open() is called.
     */
    public TBL_POS_ACCOUNT_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Must run before insertIntoAccountMst or getAccountByID, because both use the database field,
     * which is null until this assignment.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, not through the database field, which keeps its reference after
     * this call.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Applies one JSON record. An unknown id is inserted unless Mode is D, in which case nothing
     * is written. A known id is deleted when Mode is D and otherwise overwritten in all seven
     * columns. Mode is compared exactly, so only an upper-case D deletes. For a delete or a
     * skipped insert, only the id, Mode and CM_Date keys are read. In the other cases each column
     * key must be present, or getString throws JSONException.
     */
    public void insertIntoAccountMst(JSONObject jsonObject) throws JSONException {
        if (getAccountByID(String.valueOf(jsonObject.getString(CLM_ACCOUNT_ID))) == null) {
            if(!jsonObject.getString("Mode").equals("D")){
                L.l("insert : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
                cv.put(CLM_ACCOUNT_NAME, jsonObject.getString(CLM_ACCOUNT_NAME));
                cv.put(CLM_ACCOUNT_CODE, jsonObject.getString(CLM_ACCOUNT_CODE));
                cv.put(CLM_ACCOUNT_TYPE_ID, jsonObject.getString(CLM_ACCOUNT_TYPE_ID));
                cv.put(CLM_CREDIT_DAYS, jsonObject.getString(CLM_CREDIT_DAYS));
                // Credit_Limit is put as a string; the column's real affinity makes SQLite store
                // numeric text as a number, so "5000" is kept as 5000.0.
                cv.put(CLM_CREDIT_LIMIT, jsonObject.getString(CLM_CREDIT_LIMIT));
                cv.put(CLM_ACCOUNT_CATEGORY_ID, jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID));

                // Inserting Row
                Long rowId = database.insert(TBL_POS_ACCOUNT_MST, null, cv);
                System.out.println(rowId + " ");
            }else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                database.delete(TBL_POS_ACCOUNT_MST, CLM_ACCOUNT_ID + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_ACCOUNT_ID))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_ACCOUNT_ID, jsonObject.getString(CLM_ACCOUNT_ID));
                cv.put(CLM_ACCOUNT_NAME, jsonObject.getString(CLM_ACCOUNT_NAME));
                cv.put(CLM_ACCOUNT_CODE, jsonObject.getString(CLM_ACCOUNT_CODE));
                cv.put(CLM_ACCOUNT_TYPE_ID, jsonObject.getString(CLM_ACCOUNT_TYPE_ID));
                cv.put(CLM_CREDIT_DAYS, jsonObject.getString(CLM_CREDIT_DAYS));
                cv.put(CLM_CREDIT_LIMIT, jsonObject.getString(CLM_CREDIT_LIMIT));
                cv.put(CLM_ACCOUNT_CATEGORY_ID, jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID));

                int rowId = database.update(TBL_POS_ACCOUNT_MST, cv,
                        CLM_ACCOUNT_ID + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_ACCOUNT_ID))});
                System.out.println(rowId + " ");
            }
        }
        // Runs after every branch, including the one that writes nothing. A record lacking CM_Date
        // therefore throws JSONException only after the row change is already made.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_ACCOUNT_MST,jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the account with this id, or null when it is absent. insertIntoAccountMst relies on
     * that null to choose insert over update or delete.
     */
    public POSAccountMstModel getAccountByID(String strAccountID) {
        String getUserByQuery = "select * from " + TBL_POS_ACCOUNT_MST + " WHERE " + CLM_ACCOUNT_ID + " = ?";
        Cursor cursor = database.rawQuery(getUserByQuery, new String[]{String.valueOf(strAccountID)});
        POSAccountMstModel posAccountMstModel = null;
        if (cursor.moveToFirst()) {
            posAccountMstModel = new POSAccountMstModel();
            posAccountMstModel.setAccount_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_ID)));
            posAccountMstModel.setAccount_Name(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_NAME)));
            posAccountMstModel.setAccount_Code(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_CODE)));
            posAccountMstModel.setAccount_Type_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_TYPE_ID)));
            // Credit_Days is stored as text but read with getInt, so SQLite converts it, turning a
            // stored "30" into 30.
            posAccountMstModel.setCredit_Days(cursor.getInt(cursor.getColumnIndex(CLM_CREDIT_DAYS)));
            // Credit_Limit is a real column read as a string, so the model gets its text form,
            // such as 5000.0.
            posAccountMstModel.setCredit_Limit(cursor.getString(cursor.getColumnIndex(CLM_CREDIT_LIMIT)));
            posAccountMstModel.setAccount_Category_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_CATEGORY_ID)));
            cursor.moveToNext();
        }
        cursor.close();

        return posAccountMstModel;
    }
}
