/*
 * Keeps tbl_POS_Account_Category_Mst in step with account category records received as JSON, and
 * reads single categories by id. insertIntoAccountCategoryMst looks the id up with
 * getAccountCategoryByID and then inserts, updates or deletes according to the record's Mode.
 * Afterwards it stores the record's CM_Date as this table's sync date through TBL_SYNC_MST.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSAccountCategoryMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_ACCOUNT_CATEGORY_MST {

    public static final String TBL_POS_ACCOUNT_CATEGORY_MST = "tbl_POS_Account_Category_Mst";


    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    TBL_SYNC_MST tbl_sync_mst;


    public static final String CLM_ACCOUNT_CATEGORY_ID = "Account_Category_ID";
    public static final String CLM_ACCOUNT_CATEGORY_NAME = "Account_Category_Name";
    public static final String CLM_PARENT_ID = "Parent_ID";

    /**
     * Account_Category_ID is the primary key, so getAccountCategoryByID matches at most one row.
     */
    public static final String TBL_POS_ACCOUNT_CATEGORY_MST_CREATE_SCRIPT = "create table "
            + TBL_POS_ACCOUNT_CATEGORY_MST + " ( " +
            CLM_ACCOUNT_CATEGORY_ID + " Text primary key, " +
            CLM_ACCOUNT_CATEGORY_NAME + " Text , " +
            CLM_PARENT_ID + " Text )";


    public TBL_POS_ACCOUNT_CATEGORY_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Must be called before insertIntoAccountCategoryMst or getAccountCategoryByID, which use the database
     * field set here.
     */
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Applies one JSON record. An unknown id is inserted unless Mode is D, in which case nothing
     * is written. A known id is deleted when Mode is D and otherwise overwritten with the record's
     * id, name and parent. Mode is compared exactly, so a lower-case d leads to an insert or
     * update. Example: {Account_Category_ID: C1, Mode: D} for a missing C1 only logs, reads no
     * name or parent keys, and still updates the sync date.
     */
    public void insertIntoAccountCategoryMst(JSONObject jsonObject) throws JSONException {
        if (getAccountCategoryByID(String.valueOf(jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID))) == null) {
            if(!jsonObject.getString("Mode").equals("D")){
                L.l("insert : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_ACCOUNT_CATEGORY_ID, jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID));
                cv.put(CLM_ACCOUNT_CATEGORY_NAME, jsonObject.getString(CLM_ACCOUNT_CATEGORY_NAME));
                cv.put(CLM_PARENT_ID, jsonObject.getString(CLM_PARENT_ID));

                // Inserting Row
                Long rowId = database.insert(TBL_POS_ACCOUNT_CATEGORY_MST, null, cv);
                System.out.println(rowId + " ");
            }else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                database.delete(TBL_POS_ACCOUNT_CATEGORY_MST, CLM_ACCOUNT_CATEGORY_ID + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues cv = new ContentValues();
                cv.put(CLM_ACCOUNT_CATEGORY_ID, jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID));
                cv.put(CLM_ACCOUNT_CATEGORY_NAME, jsonObject.getString(CLM_ACCOUNT_CATEGORY_NAME));
                cv.put(CLM_PARENT_ID, jsonObject.getString(CLM_PARENT_ID));

                int rowId = database.update(TBL_POS_ACCOUNT_CATEGORY_MST, cv,
                        CLM_ACCOUNT_CATEGORY_ID + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_ACCOUNT_CATEGORY_ID))});
                System.out.println(rowId + " ");
            }
        }
        // Runs after every branch, including the one that writes nothing. A record lacking CM_Date
        // therefore throws JSONException only after the row change is already made.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_ACCOUNT_CATEGORY_MST,jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the category with this id, or null when it is absent. insertIntoAccountCategoryMst
     * relies on that null to choose insert over update or delete.
     */
    public POSAccountCategoryMstModel getAccountCategoryByID(String strAccountCatID) {
        String getUserByQuery = "select * from " + TBL_POS_ACCOUNT_CATEGORY_MST + " WHERE " + CLM_ACCOUNT_CATEGORY_ID + " = ?";
        Cursor cursor = database.rawQuery(getUserByQuery, new String[]{String.valueOf(strAccountCatID)});
        POSAccountCategoryMstModel posAccountCategoryMstModel = null;
        if (cursor.moveToFirst()) {
            posAccountCategoryMstModel = new POSAccountCategoryMstModel();
            posAccountCategoryMstModel.setAccount_Category_ID(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_CATEGORY_ID)));
            posAccountCategoryMstModel.setAccount_Category_Name(cursor.getString(cursor.getColumnIndex(CLM_ACCOUNT_CATEGORY_NAME)));
            posAccountCategoryMstModel.setParent_ID(cursor.getString(cursor.getColumnIndex(CLM_PARENT_ID)));
            cursor.moveToNext();
        }
        cursor.close();

        return posAccountCategoryMstModel;
    }
}
