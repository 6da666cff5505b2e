/*
 * Keeps a local SQLite table of product transaction account rows in step with incoming JSON
 * records. Each record is looked up by its text key through getAccountByID, then inserted,
 * updated, deleted or skipped according to whether the row exists and what its Mode field says.
 * After that the table's sync date is recorded through TBL_SYNC_MST. open() must run before either
 * data method, because both use the database field and only open() assigns it. getAccountByID
 * turns at most one row into a ProductTransactionAccountMstModel or returns null, and the upsert
 * relies on that null to choose insert over update.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductTransactionAccountMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_TRANSACTION_ACCOUNT_MST {

    /**
     * The table name is used in the create script, in every query here, and as the key passed to
     * UpdateSyncDate.
     */
    public static final String TBL_PRODUCT_TRANSACTION_ACCOUNT_MST = "tbl_Product_Transaction_Account_Mst";
    public static final String CLM_PRODUCT_TRANSACTION_ACCOUNT_ID = "Product_Transaction_Account_ID";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_CATEGORY_TYPE = "Category_Type";
    public static final String CLM_ACCOUNT_TRANSACTION_TYPE_ID = "Account_Transaction_Type_ID";
    public static final String CLM_ACCOUNTINGEFFECT = "AccountingEffect";
    public static final String CLM_DEBIT_ACCOUNT_ID = "Debit_Account_ID";
    public static final String CLM_CREDIT_ACCOUNT_ID = "Credit_Account_ID";
    public static final String CLM_IS_USED = "Is_Used";

    /**
     * The key is a Text primary key, so inserting a duplicate id fails. Inserts pass every value
     * as a string, and SQLite's integer affinity stores numeric text such as "1" in the integer
     * columns as the number 1.
     */
    public static final String TBL_PRODUCT_TRANSACTION_ACCOUNT_MST_CREATE_SCRIPT = "create table "
            + TBL_PRODUCT_TRANSACTION_ACCOUNT_MST
            + " ( "
            + CLM_PRODUCT_TRANSACTION_ACCOUNT_ID + " Text primary key, "
            + CLM_CATEGORY_ID + " Text , "
            + CLM_CATEGORY_TYPE + " Text , "
            + CLM_ACCOUNT_TRANSACTION_TYPE_ID + " integer , "
            + CLM_ACCOUNTINGEFFECT + " integer , "
            + CLM_DEBIT_ACCOUNT_ID + " Text , "
            + CLM_CREDIT_ACCOUNT_ID + " Text , "
            + CLM_IS_USED + " integer"
            + " )";

    private DatabaseHelper dbHelper;
    /**
     * This stays null until open() is called, and both data methods dereference it.
     */
    private SQLiteDatabase database;
    /**
     * This is created in the constructor and used only to record the sync date after each
     * processed record.
     */
    TBL_SYNC_MST tbl_sync_mst;

    /**
     * The constructor only sets up helpers and does not open the database.
     */
    public TBL_PRODUCT_TRANSACTION_ACCOUNT_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // This closes through the helper rather than through the database field, which keeps its
        // old reference.
        dbHelper.close();
    }

    // Inserts, updates or deletes the row depending on whether it exists and on the record's Mode ("D" = delete)
    public void insertIntoProductTransactionAccountMst(JSONObject temp_object) throws JSONException {
        // This holds the row id returned by insert, which is -1 if the insert fails; here it is
        // only printed.
        long iRowId;
        // The existence check decides the branch: a null result means the id is not stored locally
        // yet.
        ProductTransactionAccountMstModel pTAccountMstModel = getAccountByID(String.valueOf(temp_object.getString(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID)));
        if(pTAccountMstModel == null) {
            // The comparison is exact and case-sensitive, so a Mode of "d" or " D" is treated as
            // insert or update.
            if (!temp_object.getString("Mode").equals("D")) {
                L.l("insert : " + temp_object);
                ContentValues tmp = new ContentValues();
                tmp.put(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID, temp_object.getString(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID));
                tmp.put(CLM_CATEGORY_ID, temp_object.getString(CLM_CATEGORY_ID));
                tmp.put(CLM_CATEGORY_TYPE, temp_object.getString(CLM_CATEGORY_TYPE));
                tmp.put(CLM_ACCOUNT_TRANSACTION_TYPE_ID, temp_object.getString(CLM_ACCOUNT_TRANSACTION_TYPE_ID));
                tmp.put(CLM_ACCOUNTINGEFFECT, temp_object.getString(CLM_ACCOUNTINGEFFECT));
                tmp.put(CLM_DEBIT_ACCOUNT_ID, temp_object.getString(CLM_DEBIT_ACCOUNT_ID));
                tmp.put(CLM_CREDIT_ACCOUNT_ID, temp_object.getString(CLM_CREDIT_ACCOUNT_ID));
                tmp.put(CLM_IS_USED, temp_object.getString(CLM_IS_USED));
                iRowId = database.insert(TBL_PRODUCT_TRANSACTION_ACCOUNT_MST, null, tmp);

                System.out.println(iRowId + " ");
            } else {
                // A delete for a row that was never stored writes nothing, but the sync date below
                // is still updated.
                L.l("Mode  D  No insert : " + temp_object);
            }
        } else {
            if (temp_object.getString("Mode").equals("D")) {
                L.l("Delete : " + temp_object);
                // The delete is keyed only on the id column, so it removes at most the one row
                // with that primary key.
                database.delete(TBL_PRODUCT_TRANSACTION_ACCOUNT_MST, CLM_PRODUCT_TRANSACTION_ACCOUNT_ID + " = ?", new String[]{String.valueOf(temp_object.getString(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID))});
            } else {
                L.l("update : " + temp_object);
                ContentValues args = new ContentValues();
                // The update rewrites every column, including the key with its unchanged value,
                // from the JSON. Any missing field throws JSONException before anything is
                // written.
                args.put(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID, temp_object.getString(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID));
                args.put(CLM_CATEGORY_ID, temp_object.getString(CLM_CATEGORY_ID));
                args.put(CLM_CATEGORY_TYPE, temp_object.getString(CLM_CATEGORY_TYPE));
                args.put(CLM_ACCOUNT_TRANSACTION_TYPE_ID, temp_object.getString(CLM_ACCOUNT_TRANSACTION_TYPE_ID));
                args.put(CLM_ACCOUNTINGEFFECT, temp_object.getString(CLM_ACCOUNTINGEFFECT));
                args.put(CLM_DEBIT_ACCOUNT_ID, temp_object.getString(CLM_DEBIT_ACCOUNT_ID));
                args.put(CLM_CREDIT_ACCOUNT_ID, temp_object.getString(CLM_CREDIT_ACCOUNT_ID));
                args.put(CLM_IS_USED, temp_object.getString(CLM_IS_USED));

                int updatedRows = database.update(TBL_PRODUCT_TRANSACTION_ACCOUNT_MST, args, CLM_PRODUCT_TRANSACTION_ACCOUNT_ID + " = ?", new String[]{String.valueOf(temp_object.getString(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID))});
                System.out.println(updatedRows + " ");
            }
        }
        // This runs after every branch, including the skipped delete. If CM_Date is missing, the
        // exception comes after the row change has already been made.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_TRANSACTION_ACCOUNT_MST,temp_object.getString("CM_Date"));
    }

    public ProductTransactionAccountMstModel getAccountByID(String id){
        String SelectQuery = "select * from " + TBL_PRODUCT_TRANSACTION_ACCOUNT_MST + " WHERE " + CLM_PRODUCT_TRANSACTION_ACCOUNT_ID + " = ?";
        // The id is bound as a selection argument rather than concatenated into the SQL.
        Cursor cursor = database.rawQuery(SelectQuery, new String[]{String.valueOf(id)});
        ProductTransactionAccountMstModel pTAccountModel = null;
        // When there is no match, moveToFirst is false and the method returns null. With a
        // primary-key filter, at most one row can match.
        if (cursor.moveToFirst()) {
            pTAccountModel = new ProductTransactionAccountMstModel();
            pTAccountModel.setProduct_Transaction_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_TRANSACTION_ACCOUNT_ID)));
            pTAccountModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
            pTAccountModel.setCategory_Type(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_TYPE)));
            pTAccountModel.setAccount_Transaction_Type_ID(cursor.getInt(cursor.getColumnIndex(CLM_ACCOUNT_TRANSACTION_TYPE_ID)));
            pTAccountModel.setAccountingEffect(cursor.getInt(cursor.getColumnIndex(CLM_ACCOUNTINGEFFECT)));
            pTAccountModel.setDebit_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_DEBIT_ACCOUNT_ID)));
            pTAccountModel.setCredit_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_CREDIT_ACCOUNT_ID)));
            pTAccountModel.setIs_Used(cursor.getInt(cursor.getColumnIndex(CLM_IS_USED)));
            cursor.moveToNext();
        }
        // The cursor is closed in both the found and not-found cases before returning.
        cursor.close();
        return pTAccountModel;
    }
}
