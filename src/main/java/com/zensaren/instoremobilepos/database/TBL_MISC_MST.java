/*
 * Keeps a local SQLite table of miscellaneous master rows in step with JSON records from a sync
 * feed, and reads those rows back as CompanyMstTableModel objects. open() must be called before
 * any other method, because every query and write goes through the database field it sets.
 * insertIntoCompanyMST looks the record up by Misc_ID, then inserts, updates or deletes it
 * depending on whether the row exists and on the record's Mode flag. It then records the record's
 * CM_Date through TBL_SYNC_MST. getCustomerCategory returns every row whose Misc_Type_ID is 3.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.CompanyMstTableModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_MISC_MST {
    public static final String TBL_MISC_MST = "tbl_Misc_Mst";
    public static final String CLM_MISC_ID = "Misc_ID";
    public static final String CLM_MISC_TYPE_ID = "Misc_Type_ID";
    public static final String CLM_MISC_TYPE_NAME = "Misc_Type_Name";
    public static final String CLM_MISC_NAME = "Misc_Name";
    public static final String CLM_MISC_CODE = "Misc_Code";

    /**
     * Misc_ID is the text primary key, so there is at most one row per id, which lets getMiscByID
     * decide between insert and update.
     */
    public static final String TBL_MISC_MST_CREATE_SCRIPT = "create table "
            +TBL_MISC_MST+" ( "+CLM_MISC_ID+" Text primary key, "+CLM_MISC_TYPE_ID+" integer , "+CLM_MISC_TYPE_NAME+" Text, "+CLM_MISC_NAME+" Text, "+CLM_MISC_CODE+" Text )";

    /**
     * Stays null until open() runs; calling a query method before open() throws
     * NullPointerException.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_MISC_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    //open database connection
    public void open() {
        database = dbHelper.getWritableDatabase();
    }

    //close database connection
    public void close() {
        // Closes the helper obtained from sharedInstance, not a connection owned only by this
        // table object.
        dbHelper.close();
    }


    /**
     * A record whose row is absent is inserted unless Mode is "D", in which case it is only
     * logged. A record whose row exists is deleted when Mode is "D" and has all five columns
     * overwritten otherwise. Any missing key throws JSONException before the write.
     */
    public void insertIntoCompanyMST(JSONObject jsonObject) throws JSONException {
        CompanyMstTableModel misc = getMiscByID(String.valueOf(jsonObject.getString("Misc_ID")));

        if (misc == null) {
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues values = new ContentValues();

                values.put(CLM_MISC_ID, jsonObject.getString("Misc_ID"));
                // The type id arrives as a string, but the column's integer affinity makes SQLite
                // store numeric text such as "3" as the integer 3.
                values.put(CLM_MISC_TYPE_ID, jsonObject.getString("Misc_Type_ID"));
                values.put(CLM_MISC_TYPE_NAME, jsonObject.getString("Misc_Type_Name"));
                values.put(CLM_MISC_NAME, jsonObject.getString("Misc_Name"));
                values.put(CLM_MISC_CODE, jsonObject.getString("Misc_Code"));

                // SQLiteDatabase.insert returns the new rowid, or -1 on failure; the value is only
                // printed here.
                Long x = database.insert(TBL_MISC_MST, null, values);

                System.out.println(x + " ");
            } else {
                L.l("Mode  D  No insert : " + jsonObject);
            }
        } else {
            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                // POS_ID is read before the delete runs, so a record without that key throws
                // JSONException and its row is not deleted.
                Log.e("id  :::", "id : "+jsonObject.getString("POS_ID"));
                database.delete(TBL_MISC_MST, CLM_MISC_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Misc_ID"))});
            }else {

                L.l("update : " + jsonObject);
                ContentValues values = new ContentValues();

                values.put(CLM_MISC_ID, jsonObject.getString("Misc_ID"));
                values.put(CLM_MISC_TYPE_ID, jsonObject.getString("Misc_Type_ID"));
                values.put(CLM_MISC_TYPE_NAME, jsonObject.getString("Misc_Type_Name"));
                values.put(CLM_MISC_NAME, jsonObject.getString("Misc_Name"));
                values.put(CLM_MISC_CODE, jsonObject.getString("Misc_Code"));

                int i = database.update(TBL_MISC_MST, values, CLM_MISC_ID + " = ?", new String[]{String.valueOf(jsonObject.getString("Misc_ID"))});
                System.out.println(i + " ");
            }
        }

        // Runs after every branch, including the skipped-insert case, so the stored sync date
        // advances even when the table did not change.
        tbl_sync_mst.UpdateSyncDate(TBL_MISC_MST, jsonObject.getString("CM_Date"));
    }

    /**
     * Returns null when no row has this id; insertIntoCompanyMST treats null as meaning the record
     * is new.
     */
    public CompanyMstTableModel getMiscByID(String Misc_ID) {
        String query = "select * from " + TBL_MISC_MST + " WHERE Misc_ID = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(Misc_ID)});
        CompanyMstTableModel companyMstTableModel = null;
        // only the first matching row is read
        if (cursor.moveToFirst()) {
            companyMstTableModel = new CompanyMstTableModel();
            companyMstTableModel.setMisc_ID((cursor.getString(cursor.getColumnIndex(CLM_MISC_ID))));
            companyMstTableModel.setMisc_Type_ID((cursor.getInt(cursor.getColumnIndex(CLM_MISC_TYPE_ID))));
            companyMstTableModel.setMisc_Type_Name((cursor.getString(cursor.getColumnIndex(CLM_MISC_TYPE_NAME))));
            companyMstTableModel.setMisc_Name(cursor.getString(cursor.getColumnIndex(CLM_MISC_NAME)));
            companyMstTableModel.setMisc_Code(cursor.getString(cursor.getColumnIndex(CLM_MISC_CODE)));
            cursor.moveToNext();
        }
        cursor.close();
        return companyMstTableModel;
    }

    public ArrayList<CompanyMstTableModel> getCustomerCategory()
    {

        // The text literal '3' takes the integer affinity of Misc_Type_ID, so rows stored with the
        // integer 3 match.
        String query = "select * from " + TBL_MISC_MST + " WHERE Misc_Type_ID = '3'";

        Cursor cursor = database.rawQuery(query, null);

        ArrayList<CompanyMstTableModel> customerCateLists = new ArrayList<CompanyMstTableModel>();

        L.l("getCustomerListNew : " + DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    CompanyMstTableModel customerLedgerViewModel = new CompanyMstTableModel();
                    customerLedgerViewModel.setMisc_ID((cursor.getString(cursor.getColumnIndex(CLM_MISC_ID))));
                    customerLedgerViewModel.setMisc_Type_ID((cursor.getInt(cursor.getColumnIndex(CLM_MISC_TYPE_ID))));
                    customerLedgerViewModel.setMisc_Type_Name((cursor.getString(cursor.getColumnIndex(CLM_MISC_TYPE_NAME))));
                    customerLedgerViewModel.setMisc_Name(cursor.getString(cursor.getColumnIndex(CLM_MISC_NAME)));
                    customerLedgerViewModel.setMisc_Code(cursor.getString(cursor.getColumnIndex(CLM_MISC_CODE)));

                    customerCateLists.add(customerLedgerViewModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Returns an empty list, never null, when no row has type 3.
        return customerCateLists;
    }
}
