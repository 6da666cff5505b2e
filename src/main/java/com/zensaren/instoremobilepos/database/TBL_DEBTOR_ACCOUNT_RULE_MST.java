/*
 * Keeps a local SQLite copy of debtor account rules, keyed by a text rule ID, in step with
 * incoming JSON records. insertIntoDebtor_AccountRuleMst looks up each record's ID through
 * getAccountByID. It then inserts, updates or deletes the row, depending on whether the row exists
 * and whether the record's Mode is "D". Afterwards it hands the record's CM_Date to TBL_SYNC_MST
 * under this table's name. Both methods use the handle that open() assigns, so open() must be
 * called before either.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.DebtorAccountRuleMstModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_DEBTOR_ACCOUNT_RULE_MST {

    /**
     * Null until open() runs, and every query and write in this class goes through it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public static final String TBL_DEBTOR_ACCOUNT_RULE_MST = "tbl_Debtor_Account_Rule_Mst";
    public static final String CLM_DEBTOR_ACCOUNT_RULE_ID = "Debtor_Account_Rule_ID";
    public static final String CLM_SALES_TYPE_ID = "Sales_Type_ID";
    public static final String CLM_CUSTOMER_SELECT_DEBIT_TYPE = "Customer_Select_Debit_Type";
    public static final String CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID = "Customer_Select_Debit_Account_ID";
    public static final String CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID = "Customer_NonSelect_Debit_Account_ID";

    /**
     * The rule ID is text and is the primary key, so at most one row per ID can exist, and a
     * second plain insert of that ID would be rejected.
     */
    public static final String TBL_DEBTOR_ACCOUNT_RULE_MST_CREATE_SCRIPT = "create table " + TBL_DEBTOR_ACCOUNT_RULE_MST + " ( " +
            CLM_DEBTOR_ACCOUNT_RULE_ID + " Text primary key, " +
            CLM_SALES_TYPE_ID + " integer , " +
            CLM_CUSTOMER_SELECT_DEBIT_TYPE + " Text , " +
            CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID + " Text , " +
            CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID + " Text " +
            ")";

    /**
     * Created with the same context in the constructor, and given this table's name and each
     * record's CM_Date at the end of every insertIntoDebtor_AccountRuleMst call.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_DEBTOR_ACCOUNT_RULE_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void insertIntoDebtor_AccountRuleMst(JSONObject jsonObject) throws JSONException {
        // Existence decides the branch: a missing ID can only be inserted or skipped, and an
        // existing ID can only be updated or deleted. For example, an unknown ID with Mode "D" is
        // just logged, while the same record for a known ID removes the row.
        if (getAccountByID(String.valueOf(jsonObject.getString(CLM_DEBTOR_ACCOUNT_RULE_ID))) == null) {
            // getString throws JSONException when a key is absent, so a record lacking Mode or any
            // listed column aborts before anything is written.
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_DEBTOR_ACCOUNT_RULE_ID, jsonObject.getString(CLM_DEBTOR_ACCOUNT_RULE_ID));
                // The sales type is put as a string, but the integer column's affinity makes
                // SQLite store numeric text such as "3" as the integer 3. getAccountByID reads it
                // back with getInt.
                values.put(CLM_SALES_TYPE_ID, jsonObject.getString(CLM_SALES_TYPE_ID));
                values.put(CLM_CUSTOMER_SELECT_DEBIT_TYPE, jsonObject.getString(CLM_CUSTOMER_SELECT_DEBIT_TYPE));
                values.put(CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID, jsonObject.getString(CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID));
                values.put(CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID, jsonObject.getString(CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID));
                long insertId = database.insert(TBL_DEBTOR_ACCOUNT_RULE_MST, null, values);
                System.out.println(insertId + " ");
            } else
                L.l("Mode  D  No insert : " + jsonObject);
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                database.delete(TBL_DEBTOR_ACCOUNT_RULE_MST, CLM_DEBTOR_ACCOUNT_RULE_ID + " = ?", new String[]{String.valueOf(jsonObject.getString(CLM_DEBTOR_ACCOUNT_RULE_ID))});
            } else {
                L.l("update : " + jsonObject);
                ContentValues values = new ContentValues();
                values.put(CLM_DEBTOR_ACCOUNT_RULE_ID, jsonObject.getString(CLM_DEBTOR_ACCOUNT_RULE_ID));
                values.put(CLM_SALES_TYPE_ID, jsonObject.getString(CLM_SALES_TYPE_ID));
                values.put(CLM_CUSTOMER_SELECT_DEBIT_TYPE, jsonObject.getString(CLM_CUSTOMER_SELECT_DEBIT_TYPE));
                values.put(CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID, jsonObject.getString(CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID));
                values.put(CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID, jsonObject.getString(CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID));
                // Rewrites every column, including the key itself, matched on the same ID. Because
                // the ID is the primary key, the reported count is 1 for an existing rule.
                int update = database.update(TBL_DEBTOR_ACCOUNT_RULE_MST, values, CLM_DEBTOR_ACCOUNT_RULE_ID + " = ?", new String[]{String.valueOf(jsonObject.getString(CLM_DEBTOR_ACCOUNT_RULE_ID))});
                System.out.println(update + " ");
            }
        }
        // Runs on every path, including a skipped delete of an unknown ID, so the sync date
        // advances even when no row changed. A missing CM_Date throws only after the table write
        // has already happened.
        tbl_sync_mst.UpdateSyncDate(TBL_DEBTOR_ACCOUNT_RULE_MST, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the rule for the ID as a model, or null when no row matches.
     * insertIntoDebtor_AccountRuleMst relies on that null to choose between the insert and update
     * branches.
     */
    public DebtorAccountRuleMstModel getAccountByID(String id) {
        Cursor cursor = database.rawQuery("select * from " + TBL_DEBTOR_ACCOUNT_RULE_MST + " WHERE " + CLM_DEBTOR_ACCOUNT_RULE_ID + " = ?", new String[]{String.valueOf(id)});
        DebtorAccountRuleMstModel debtorAccountRuleMstModel = null;
        if (cursor.moveToFirst()) {
            debtorAccountRuleMstModel = new DebtorAccountRuleMstModel();
            debtorAccountRuleMstModel.setDebtor_Account_Rule_ID(cursor.getString(cursor.getColumnIndex(CLM_DEBTOR_ACCOUNT_RULE_ID)));
            debtorAccountRuleMstModel.setSales_Type_ID(cursor.getInt(cursor.getColumnIndex(CLM_SALES_TYPE_ID)));
            debtorAccountRuleMstModel.setCustomer_Select_Debit_Type(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_SELECT_DEBIT_TYPE)));
            debtorAccountRuleMstModel.setCustomer_Select_Debit_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_SELECT_DEBIT_ACCOUNT_ID)));
            debtorAccountRuleMstModel.setCustomer_NonSelect_Debit_Account_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_NONSELECT_DEBIT_ACCOUNT_ID)));
            cursor.moveToNext();
        }
        // Closed on both the found and not-found paths, after the model has copied the column
        // values out.
        cursor.close();
        return debtorAccountRuleMstModel;
    }
}
