/*
 * Keeps a local SQLite copy of point-of-sale master rows and maps them to POSMasterTableModel
 * objects. A caller builds the object with a context and calls open() to get the writable
 * database. It then feeds sync records one JSON object at a time to insertIntoPOSMST, which
 * inserts, updates or deletes by POS_ID and then records the record's CM_Date as the table's sync
 * date through TBL_SYNC_MST. getPosMasterByID reads one row by ID, and getPOSTBL reads the table
 * into a single model. The PrefManager overload of getPOSTBL replaces the ID fields and currency
 * symbol with stored preferences when the app is online. insertIntoPOSMST never writes the
 * declaration and closing columns; TBL_POS_OPENING_DECLARATION_MST sets the current declaration
 * columns with its own UPDATE.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_POS_MST {

    /***Pos table name***/
    public static final String TBL_POS_MST = "tbl_PointOfSale_Mst";

    /***table's column***/
    public static final String CLM_POS_ID = "POS_ID";
    public static final String CLM_POS_NAME = "POS_Name";
    public static final String CLM_COMPANY_ID = "Company_ID";
    public static final String CLM_COMPANY_NAME = "Company_Name";
    public static final String CLM_COMPANY_SHORT_CODE = "Company_Short_Code";
    public static final String CLM_BRANCH_ID = "Branch_ID";
    public static final String CLM_BRANCH_NAME = "Branch_Name";
    public static final String CLM_BRANCH_SHORT_CODE = "Branch_Short_Code";
    public static final String CLM_OUTLET_ID = "Outlet_ID";
    public static final String CLM_OUTLET_NAME = "Outlet_Name";
    public static final String CLM_OUTLET_SHORT_CODE = "Outlet_Short_Code";
    public static final String CLM_FRONT_ID = "Front_ID";
    public static final String CLM_FRONT_NAME = "Front_Name";
    public static final String CLM_FRONT_SHORT_CODE = "Front_Short_Code";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    public static final String CLM_CURRENCY_NAME = "Currency_Name";
    public static final String CLM_CURRENCY_SYMBOL = "Currency_Symbol";
    public static final String CLM_ACCESS_TYPE = "Access_Type";
    public static final String CLM_IS_INVOICE_OFFLINE = "Is_Invoice_Offline";
    public static final String CLM_CURRENT_DECLARATION_USER_ID = "Current_Declaration_User_ID";
    public static final String CLM_CURRENT_DECLARATION_ID = "Current_Declaration_ID";
    public static final String CLM_CURRENT_DECLARATION_DT = "Current_Declaration_DT";
    public static final String CLM_LAST_CLOSSING_TYPE = "Last_Closing_Type";
    public static final String CLM_LAST_CLOSSING_ID = "Last_Closing_ID";
    /**
     * Helper obtained from DatabaseHelper.sharedInstance; open() and close() both go through it.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs, and every query and write below uses it, so open() must be called
     * before any other method.
     */
    private SQLiteDatabase database;
    /**
     * Used only to stamp this table's sync date after each record handled by insertIntoPOSMST.
     */
    TBL_SYNC_MST tbl_sync_mst;
    /**
     * POS_ID is an integer primary key, so it aliases the SQLite rowid and the value returned by
     * insert is the POS_ID itself; the insert and update paths pass most values as strings, and
     * integer-affinity columns store numeric-looking text as integers.
     */
    public static final String TBL_POS_MST_CREATE_SCRIPT =
            "create table " + TBL_POS_MST + " ( "
                    + CLM_POS_ID + " integer primary key, "
                    + CLM_POS_NAME + " Text , "
                    + CLM_COMPANY_ID + " integer, "
                    + CLM_COMPANY_NAME + " Text, "
                    + CLM_COMPANY_SHORT_CODE + " Text, "
                    + CLM_BRANCH_ID + " integer, "
                    + CLM_BRANCH_NAME + " Text, "
                    + CLM_BRANCH_SHORT_CODE + " Text, "
                    + CLM_OUTLET_ID + " integer, "
                    + CLM_OUTLET_NAME + " Text, "
                    + CLM_OUTLET_SHORT_CODE + " Text, "
                    + CLM_FRONT_ID + " integer, "
                    + CLM_FRONT_NAME + " Text, "
                    + CLM_FRONT_SHORT_CODE + " Text, "
                    + CLM_CURRENCY_ID + " integer, "
                    + CLM_CURRENCY_NAME + " integer, "
                    + CLM_CURRENCY_SYMBOL + " integer, "
                    + CLM_ACCESS_TYPE + " Text, "
                    + CLM_IS_INVOICE_OFFLINE + " integer, "
                    + CLM_CURRENT_DECLARATION_USER_ID + " Text, "
                    + CLM_CURRENT_DECLARATION_ID + " Text, "
                    + CLM_CURRENT_DECLARATION_DT + " Text, "
                    + CLM_LAST_CLOSSING_TYPE + " Text, "
                    + CLM_LAST_CLOSSING_ID + " Text )";

    /**
     * Does not open the database; callers must call open() next.
     */
    public TBL_POS_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Use to open database.
     *
     * @throws SQLException
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Use to close database.
     */
    public void close() {
        // Closes through the helper, while the database field keeps its old reference, so open()
        // must run again before this object is reused.
        dbHelper.close();
    }

    /**
     * Applies one sync record: the lookup by POS_ID decides between insert and update, and Mode
     * "D" turns the record into a delete, or into nothing when the row is absent. Each key read
     * with getString or getBoolean must be present or a JSONException escapes; CM_Date is read
     * last, so a record lacking only CM_Date has already been written when the exception is
     * thrown.
     */
    public void insertIntoPOSMST(JSONObject objectSaveLvApp) throws JSONException {
        // getPosMasterByID returns null only when no row has this POS_ID, so null selects the
        // insert path.
        if (getPosMasterByID(String.valueOf(objectSaveLvApp.getString("POS_ID"))) == null)
        {
            // A delete for a row that is not stored is only logged; the sync date below is still
            // updated.
            if (objectSaveLvApp.getString("Mode").equals("D")) {

                L.l("Mode  D  No insert : " + objectSaveLvApp);

            } else {
                L.l("insert : " + objectSaveLvApp);

                // Current declaration and last closing columns are not put, so a newly inserted
                // row has them NULL.
                ContentValues posvalue = new ContentValues();
                posvalue.put(CLM_POS_ID, objectSaveLvApp.getString("POS_ID"));
                posvalue.put(CLM_POS_NAME, objectSaveLvApp.getString("POS_Name"));
                posvalue.put(CLM_COMPANY_ID, objectSaveLvApp.getString("Company_ID"));
                posvalue.put(CLM_COMPANY_NAME, objectSaveLvApp.getString("Company_Name"));
                posvalue.put(CLM_COMPANY_SHORT_CODE, objectSaveLvApp.getString("Company_Short_Code"));
                posvalue.put(CLM_BRANCH_ID, objectSaveLvApp.getString("Branch_ID"));
                posvalue.put(CLM_BRANCH_NAME, objectSaveLvApp.getString("Branch_Name"));
                posvalue.put(CLM_BRANCH_SHORT_CODE, objectSaveLvApp.getString("Branch_Short_Code"));
                posvalue.put(CLM_OUTLET_ID, objectSaveLvApp.getString("Outlet_ID"));
                posvalue.put(CLM_OUTLET_NAME, objectSaveLvApp.getString("Outlet_Name"));
                posvalue.put(CLM_OUTLET_SHORT_CODE, objectSaveLvApp.getString("Outlet_Short_Code"));
                posvalue.put(CLM_FRONT_ID, objectSaveLvApp.getString("Front_ID"));
                posvalue.put(CLM_FRONT_NAME, objectSaveLvApp.getString("Front_Name"));
                posvalue.put(CLM_FRONT_SHORT_CODE, objectSaveLvApp.getString("Front_Short_Code"));
                posvalue.put(CLM_CURRENCY_ID, objectSaveLvApp.getString("Currency_ID"));
                posvalue.put(CLM_CURRENCY_NAME, objectSaveLvApp.getString("Currency_Name"));
                posvalue.put(CLM_CURRENCY_SYMBOL, objectSaveLvApp.getString("Currency_Symbol"));
                posvalue.put(CLM_ACCESS_TYPE, objectSaveLvApp.getString("Access_Type"));
                // getBoolean stores the flag as 1 or 0, and the readers fetch it back with getInt.
                posvalue.put(CLM_IS_INVOICE_OFFLINE,objectSaveLvApp.getBoolean("Is_Invoice_Offline"));

                // Returns the new rowid, which equals POS_ID here, or -1 on failure; the value is
                // only printed.
                Long lv_aplication_id = database.insert(TBL_POS_MST, null, posvalue);
                System.out.println(lv_aplication_id + " ");
            }
        } else {
            if (objectSaveLvApp.getString("Mode").equals("D")) {
                L.l("Delete : " + objectSaveLvApp);
                Log.e("id  :::", "id : " + objectSaveLvApp.getString("POS_ID"));
                // Removes just the row with this POS_ID; no other table is touched.
                database.delete(TBL_POS_MST, CLM_POS_ID + " = ?",
                        new String[]{String.valueOf(objectSaveLvApp.getString("POS_ID"))});

            }
            else {
                L.l("update : " + objectSaveLvApp);
                // The values hold only these columns, so the update keeps the declaration and
                // closing columns that the opening declaration code wrote.
                ContentValues posvalue = new ContentValues();
                posvalue.put(CLM_POS_ID, objectSaveLvApp.getString("POS_ID"));
                posvalue.put(CLM_POS_NAME, objectSaveLvApp.getString("POS_Name"));
                posvalue.put(CLM_COMPANY_ID, objectSaveLvApp.getString("Company_ID"));
                posvalue.put(CLM_COMPANY_NAME, objectSaveLvApp.getString("Company_Name"));
                posvalue.put(CLM_COMPANY_SHORT_CODE, objectSaveLvApp.getString("Company_Short_Code"));
                posvalue.put(CLM_BRANCH_ID, objectSaveLvApp.getString("Branch_ID"));
                posvalue.put(CLM_BRANCH_NAME, objectSaveLvApp.getString("Branch_Name"));
                posvalue.put(CLM_BRANCH_SHORT_CODE, objectSaveLvApp.getString("Branch_Short_Code"));
                posvalue.put(CLM_OUTLET_ID, objectSaveLvApp.getString("Outlet_ID"));
                posvalue.put(CLM_OUTLET_NAME, objectSaveLvApp.getString("Outlet_Name"));
                posvalue.put(CLM_OUTLET_SHORT_CODE, objectSaveLvApp.getString("Outlet_Short_Code"));
                posvalue.put(CLM_FRONT_ID, objectSaveLvApp.getString("Front_ID"));
                posvalue.put(CLM_FRONT_NAME, objectSaveLvApp.getString("Front_Name"));
                posvalue.put(CLM_FRONT_SHORT_CODE, objectSaveLvApp.getString("Front_Short_Code"));
                posvalue.put(CLM_CURRENCY_ID, objectSaveLvApp.getString("Currency_ID"));
                posvalue.put(CLM_CURRENCY_NAME, objectSaveLvApp.getString("Currency_Name"));
                posvalue.put(CLM_CURRENCY_SYMBOL, objectSaveLvApp.getString("Currency_Symbol"));
                posvalue.put(CLM_ACCESS_TYPE, objectSaveLvApp.getString("Access_Type"));
                posvalue.put(CLM_IS_INVOICE_OFFLINE,objectSaveLvApp.getBoolean("Is_Invoice_Offline"));
                // Returns the count of changed rows, at most one because POS_ID is the primary
                // key.
                int lv_aplication_id = database.update(TBL_POS_MST, posvalue,
                        CLM_POS_ID + " = ?",
                        new String[]{String.valueOf(objectSaveLvApp.getString("POS_ID"))});

                System.out.println(lv_aplication_id + " ");
            }
        }
        // Runs after every branch, including the logged-only delete, so the sync date moves
        // forward even when no row changed.
        tbl_sync_mst.UpdateSyncDate(TBL_POS_MST, objectSaveLvApp.getString("CM_Date"));
    }

    /**
     * Returns a filled model for the first matching row, or null when none matches. The ID is
     * bound as text, and because the column has integer affinity a string such as "5" still
     * matches a stored integer 5.
     */
    public POSMasterTableModel getPosMasterByID(String pos_ID_id) {
        POSMasterTableModel posMasterTableModel = null;
        String selectQuery = "select * from " + TBL_POS_MST + " WHERE " + CLM_POS_ID + " = ?";

        Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(pos_ID_id)});
        if (c.moveToFirst()) {

            posMasterTableModel = new POSMasterTableModel();
            posMasterTableModel.setPOS_ID(c.getInt(c.getColumnIndex(CLM_POS_ID)));
            posMasterTableModel.setPOS_Name(c.getString(c.getColumnIndex(CLM_POS_NAME)));
            posMasterTableModel.setCompany_ID(c.getInt(c.getColumnIndex(CLM_COMPANY_ID)));
            posMasterTableModel.setCompany_Name(c.getString(c.getColumnIndex(CLM_COMPANY_NAME)));
            posMasterTableModel.setCompany_Short_Code(c.getString(c.getColumnIndex(CLM_COMPANY_SHORT_CODE)));
            posMasterTableModel.setBranch_ID(c.getInt(c.getColumnIndex(CLM_BRANCH_ID)));
            posMasterTableModel.setBranch_Name(c.getString(c.getColumnIndex(CLM_BRANCH_NAME)));
            posMasterTableModel.setBranch_Short_Code(c.getString(c.getColumnIndex(CLM_BRANCH_SHORT_CODE)));
            posMasterTableModel.setOutlet_ID(c.getInt(c.getColumnIndex(CLM_OUTLET_ID)));
            posMasterTableModel.setOutlet_Name(c.getString(c.getColumnIndex(CLM_OUTLET_NAME)));
            posMasterTableModel.setOutlet_Short_Code(c.getString(c.getColumnIndex(CLM_OUTLET_SHORT_CODE)));
            posMasterTableModel.setFront_ID(c.getInt(c.getColumnIndex(CLM_FRONT_ID)));
            posMasterTableModel.setFront_Name(c.getString(c.getColumnIndex(CLM_FRONT_NAME)));
            posMasterTableModel.setFront_Short_Code(c.getString(c.getColumnIndex(CLM_FRONT_SHORT_CODE)));
            posMasterTableModel.setCurrency_ID(c.getInt(c.getColumnIndex(CLM_CURRENCY_ID)));
            posMasterTableModel.setCurrency_Name(c.getString(c.getColumnIndex(CLM_CURRENCY_NAME)));
            posMasterTableModel.setCurrency_Symbol(c.getString(c.getColumnIndex(CLM_CURRENCY_SYMBOL)));
            posMasterTableModel.setAccess_Type(c.getString(c.getColumnIndex(CLM_ACCESS_TYPE)));
            // The flag comes back as 1 or 0, matching how insertIntoPOSMST stored the boolean.
            posMasterTableModel.setIs_Invoice_Offline(c.getInt(c.getColumnIndex(CLM_IS_INVOICE_OFFLINE)));
            posMasterTableModel.setCurrent_Declaration_User_ID(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_USER_ID)));
            posMasterTableModel.setCurrent_Declaration_ID(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_ID)));
            posMasterTableModel.setCurrent_Declaration_DT(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_DT)));
            posMasterTableModel.setLast_Closing_Type(c.getString(c.getColumnIndex(CLM_LAST_CLOSSING_TYPE)));
            posMasterTableModel.setLast_Closing_ID(c.getString(c.getColumnIndex(CLM_LAST_CLOSSING_ID)));


            c.moveToNext();
        }
        // The cursor is closed in both the found and the not-found case before returning.
        c.close();
        return posMasterTableModel;
    }

    /**
     * Never returns null: with no rows the model comes back with no field set by this method.
     * Every row overwrites the same model, so with several rows the values of the last row visited
     * remain.
     */
    public POSMasterTableModel getPOSTBL()
    {
        String selectQuery = "select * from " + TBL_POS_MST;
        Cursor c = database.rawQuery(selectQuery, null);
        POSMasterTableModel posMasterTableModel = new POSMasterTableModel();
        // Logs every row of the table before the mapping below.
        L.l("getPOSTBL : "+ DatabaseUtils.dumpCursorToString(c));
        if (c.moveToFirst()) {
            do
            {
                 posMasterTableModel.setPOS_ID(c.getInt(c.getColumnIndex(CLM_POS_ID)));
                 posMasterTableModel.setPOS_Name(c.getString(c.getColumnIndex(CLM_POS_NAME)));
                 posMasterTableModel.setCompany_ID(c.getInt(c.getColumnIndex(CLM_COMPANY_ID)));
                 posMasterTableModel.setCompany_Name(c.getString(c.getColumnIndex(CLM_COMPANY_NAME)));
                 posMasterTableModel.setCompany_Short_Code(c.getString(c.getColumnIndex(CLM_COMPANY_SHORT_CODE)));
                 posMasterTableModel.setBranch_ID(c.getInt(c.getColumnIndex(CLM_BRANCH_ID)));
                 posMasterTableModel.setBranch_Name(c.getString(c.getColumnIndex(CLM_BRANCH_NAME)));
                 posMasterTableModel.setBranch_Short_Code(c.getString(c.getColumnIndex(CLM_BRANCH_SHORT_CODE)));
                 posMasterTableModel.setOutlet_ID(c.getInt(c.getColumnIndex(CLM_OUTLET_ID)));
                 posMasterTableModel.setOutlet_Name(c.getString(c.getColumnIndex(CLM_OUTLET_NAME)));
                 posMasterTableModel.setOutlet_Short_Code(c.getString(c.getColumnIndex(CLM_OUTLET_SHORT_CODE)));
                 posMasterTableModel.setFront_ID(c.getInt(c.getColumnIndex(CLM_FRONT_ID)));
                 posMasterTableModel.setFront_Name(c.getString(c.getColumnIndex(CLM_FRONT_NAME)));
                 posMasterTableModel.setFront_Short_Code(c.getString(c.getColumnIndex(CLM_FRONT_SHORT_CODE)));
                 posMasterTableModel.setCurrency_ID(c.getInt(c.getColumnIndex(CLM_CURRENCY_ID)));
                 posMasterTableModel.setCurrency_Name(c.getString(c.getColumnIndex(CLM_CURRENCY_NAME)));
                 posMasterTableModel.setCurrency_Symbol(c.getString(c.getColumnIndex(CLM_CURRENCY_SYMBOL)));
                 posMasterTableModel.setAccess_Type(c.getString(c.getColumnIndex(CLM_ACCESS_TYPE)));
                 posMasterTableModel.setIs_Invoice_Offline(c.getInt(c.getColumnIndex(CLM_IS_INVOICE_OFFLINE)));
                 posMasterTableModel.setCurrent_Declaration_User_ID(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_USER_ID)));
                 posMasterTableModel.setCurrent_Declaration_ID(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_ID)));
                 posMasterTableModel.setCurrent_Declaration_DT(c.getString(c.getColumnIndex(CLM_CURRENT_DECLARATION_DT)));
                 posMasterTableModel.setLast_Closing_Type(c.getString(c.getColumnIndex(CLM_LAST_CLOSSING_TYPE)));
                 posMasterTableModel.setLast_Closing_ID(c.getString(c.getColumnIndex(CLM_LAST_CLOSSING_ID)));

            }while (c.moveToNext());
        }
        c.close();

        return posMasterTableModel;
    }

    /**
     * getPOSTBL for the sale screens. ONLINE, the device check keeps the POS details in the
     * preferences; the local table is filled only by a sync.
     */
    public POSMasterTableModel getPOSTBL(PrefManager prefManager)
    {
        // Starts from the table values, so names and short codes always come from the local row.
        POSMasterTableModel posMasterTableModel = getPOSTBL();
        // Any value other than "ONLINE" returns the table values unchanged; equals is called on
        // the preference, so it must not be null.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // Integer.parseInt throws NumberFormatException when a stored preference ID is not a
            // whole number, for example "12a".
            posMasterTableModel.setPOS_ID(Integer.parseInt(prefManager.getPOS_ID()));
            posMasterTableModel.setCompany_ID(Integer.parseInt(prefManager.getCompany_ID()));
            posMasterTableModel.setBranch_ID(Integer.parseInt(prefManager.getBranch_ID()));
            posMasterTableModel.setOutlet_ID(Integer.parseInt(prefManager.getOutlet_ID()));
            posMasterTableModel.setFront_ID(Integer.parseInt(prefManager.getFront_ID()));
            // Only the symbol is replaced; currency ID and name stay as read from the table.
            posMasterTableModel.setCurrency_Symbol(prefManager.getCurrency_Symbol());
        }
        return posMasterTableModel;
    }
}
