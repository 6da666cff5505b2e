/*
 * Keeps one row per synchronised table name with its last sync date, so sync code can look up and
 * advance a timestamp for each table. insertINSyncMst seeds the fixed list of names with empty
 * dates, and getSyncTBL returns every row. getALLTables lists the tables present in the SQLite
 * schema. UpdateSyncDate and getTableSyncDate write and read the date for a single name.
 * insertINSyncMst, getSyncTBL and getALLTables need open() first, while UpdateSyncDate and
 * getTableSyncDate fetch the database themselves.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.SyncTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_SYNC_MST
{
    public static final String TBL_SYNC_MST = "tbl_Sync_Table_Mst";
    public static final String CLM_SYNC_TBL_ID = "Sync_Table_ID";
    public static final String CLM_SYNC_TBL_NAME = "Table_Name";
    public static final String CLM_LAST_SYNC_DATE = "Last_Sync_Date";





    /**
     * Table_Name has no unique constraint, so seeding again adds duplicate names under new
     * autoincrement ids. Last_Sync_Date is declared integer but receives strings.
     */
    public static final String TBL_SYNC_TBL_LIST_CREATE_SCRIPT = "create table " + TBL_SYNC_MST + " ( " +
            CLM_SYNC_TBL_ID + " integer primary key autoincrement, " +
            CLM_SYNC_TBL_NAME + " Text , " +
            CLM_LAST_SYNC_DATE + " integer " +
            ")";


    /**
     * Set by open(), and reassigned by UpdateSyncDate (writable) and getTableSyncDate (readable).
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    public TBL_SYNC_MST(Context context)
    {
        dbHelper = DatabaseHelper.sharedInstance(context);
    }

    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }

    public void close()
    {
        dbHelper.close();
    }


    /**
     * Seeds 79 rows, indices 0 to 78, each with an empty date that stands for never synced. Each
     * call inserts the whole list again without checking for rows already present.
     */
    public void insertINSyncMst()
    {
        Log.e("syncTableModels", "insertINSyncMst in");

        // Names are stored exactly as written, trailing characters included. UpdateSyncDate and
        // getTableSyncDate match them by exact equality, so callers must pass the same spelling.
        String[] tableName = {
                "tbl_PointOfSale_Mst",//0
                "tbl_User_Mst",//1
                "tbl_general_settings",//2
                "tbl_POS_POSSettings",//3
                "tbl_POS_PointOfSale_Device_Dtl",//4
                "tbl_Financial_Year",//5
                "tbl_Product_Mst",//6
                "tbl_Product_Specification_Dtl",//7
                "tbl_Product_Specification_Combination_Dtl",//8
                "tbl_Product_Image_Dtl",//9
                "tbl_Product_Accessory_Mst",//10
                "tbl_POS_Product_Rules",//11
                "tbl_Product_Barcode_Status",//12
                "tbl_Product_Unit_Dtl",//13
                "tbl_Product_Storage_Dtl",//14
                "tbl_Product_Maintenance_Rule_Mst",//15
                "tbl_Product_Maintenance_Mst",//16
                "tbl_Product_Menu_Mst",//17
                "tbl_Product_Fixed_Menu_Dtl",//18
                "tbl_Price_Mst",//19
                "tbl_Price_List_Applicable_dtl",//20
                "tbl_Customer_Mst",//21
                "tbl_Customer_Address_Dtl",//22
                "tbl_City_Mst",//23
                "tbl_Misc_Mst",//24
                "tbl_Company_Sales_Setting",//25
                "tbl_Company_Sales_Return_Setting",//26
                "tbl_order_mst",//27
                "tbl_order_product_tax_dtl",//28
                "tbl_order_addon_product_dtl",//29
                "tbl_order_addon_tax_dtl",//30
                "tbl_Tax_Plan_Mst",//31
                "tbl_Tax_Plan_Dtl",//32
                "tbl_Tax_Plan_Basic_Cost_Dtl",//33
                "tbl_Return_Tax_Plan_Mst",//34
                "tbl_Return_Tax_Plan_Dtl",//35
                "tbl_Tax_Plan_Mapping_Mst",//36
                "tbl_Tax_Plan_Mapping_Dtl",//37
                "tbl_sales_invoice_mst",//38
                "tbl_sales_invoice_product_dtl",//39
                "tbl_sales_invoice_product_specification_dtl",//40
                "tbl_sales_invoice_product_tax_dtl",//41
                "tbl_sales_invoice_addon_product_dtl",//42
                "tbl_sales_invoice_addon_tax_dtl",//43
                "tbl_sales_payments_mst",//44
                "tbl_sales_payments_dtl",//45
                "tbl_POS_Currency_Denom_Mst",//46
                "tbl_POS_Currency_Convertion_Mst",//47
                "tbl_POS_Payment_Type_Mst",//48
                "tbl_POS_Closing_Settings",//49
                "tbl_POS_Opening_Declaration_Mst",//50
                "tbl_POS_Collection_Voucher_Mst",//51
                "tbl_POS_Collection_Voucher_Dtl",//52
                "tbl_POS_Collection_Currency_Denom_Dtl",//53
                "tbl_Warehouse_Mst",//54
                "tbl_Purchase_Price_List_Mst",//55
                "tbl_Product_Warehouse_Mst",//56
                "tbl_Purchase_Order_Mst",//57
                "tbl_Purchase_Order_Dtl",//58
                "tbl_Purchase_Order_Product_Tax_Dtl",//59
                "tbl_Purchase_GRN_Mst",//60
                "tbl_Purchase_GRN_Dtl",//61
                "tbl_Purcahse_GRN_Product_Dtl ",//62
                "tbl_Purchase_GRN_Product_Tax_Dtl",//63
                "tbl_POS_Account_Category_Mst",//64
                "tbl_POS_Account_Mst",//65
                "tbl_Product_Transaction_Account_Mst",//66
                "tbl_Debtor_Account_Rule_Mst",//67
                "tbl_POS_Default_Charges_Mst",//68
                "tbl_POS_Receipt_Print_Settings_Mst",//69
                "tbl_POS_Receipt_Print_Settings_Dtl",//70
                "tbl_Purchase_Invoice_Mst",//71
                "tbl_Purchase_Invoice_Dtl",//72
                "tbl_Purchase_Invoice_Tax_Dtl",//73
                "tbl_POS_SGCM_Setting_Mst",//74
                "tbl_POS_SGCM_Setting_Dtl",//75
                "tbl_Product_Transaction_Status",//76
                "tbl_Product_Transaction_Movement_Dtl",//77
                "tbl_Product_NonSettled_Quantity_Dtl",//78
        };

        for (int i = 0; i < tableName.length; i++)
        {
            ContentValues initialValues = new ContentValues();
            initialValues.put(CLM_SYNC_TBL_NAME, tableName[i]);
            initialValues.put(CLM_LAST_SYNC_DATE, "");

            // Each insert commits on its own with no surrounding transaction, so a failure part
            // way through leaves the earlier names in place.
            database.insert(TBL_SYNC_MST, null, initialValues);
        }

        Log.e("syncTableModels", "insertINSyncMst Out");

    }


    /**
     * Returns one model per row, or an empty list for an empty table. There is no ORDER BY, so row
     * order is whatever SQLite returns.
     */
    public ArrayList<SyncTableModel> getSyncTBL()
    {
        ArrayList<SyncTableModel> addressModels = new ArrayList<SyncTableModel>();

        String selectQuery = "select * from " + TBL_SYNC_MST;

        Cursor c = database.rawQuery(selectQuery, null);
        if (c.moveToFirst())
        {
            do
            {
                SyncTableModel tableModel = new SyncTableModel();

                // The integer id is read as text and parsed back; SQLite gives integer columns as
                // decimal text, so the parse gets the stored id.
                tableModel.setSyncTBLId(Integer.parseInt(c.getString(c.getColumnIndex(CLM_SYNC_TBL_ID))));
                tableModel.setSyncTBLname(c.getString(c.getColumnIndex(CLM_SYNC_TBL_NAME)));
                // Kept as a string; rows seeded by insertINSyncMst hold "".
                tableModel.setSyncTBLDate(c.getString(c.getColumnIndex(CLM_LAST_SYNC_DATE)));


                addressModels.add(tableModel);
            } while (c.moveToNext());
        }



        c.close();
        return addressModels;
    }


    public ArrayList<String> getALLTables (){
        ArrayList<String> tables = new ArrayList<String>();

        // sqlite_master lists every table in the database file, including internal ones such as
        // sqlite_sequence, which exists because this table uses an autoincrement key.
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='table'";

        Cursor cu = database.rawQuery(selectQuery, null);
        if (cu.moveToFirst()) {

            while (cu.isAfterLast() == false) {
                tables.add(cu.getString(cu.getColumnIndex("name")));
                cu.moveToNext();
            }

        }

        cu.close();
        return tables;
    }


    /**
     * Sets the date on every row whose name equals tableNAme, so duplicate rows all change
     * together. Nothing changes if the name was never seeded.
     */
    public void UpdateSyncDate(String tableNAme, String timestamp)
    {
        database = dbHelper.getWritableDatabase();
        L.l(" : tbl : " + tableNAme + " date : " + timestamp);
        ContentValues values = new ContentValues();
        // The name written back is the same value the where clause matches, so only the date
        // changes in effect.
        values.put(CLM_SYNC_TBL_NAME, tableNAme);
        values.put(CLM_LAST_SYNC_DATE, timestamp);


        int updateCount = database.update(
                TBL_SYNC_MST,
                values,
                CLM_SYNC_TBL_NAME+" = ?",
                new String[] { tableNAme }
        );

        // Prints the number of rows changed, which is 0 when no row matched.
        System.out.println(updateCount + " ");

    }


    /**
     * Returns the date from the first row matching tableName, or "" when no row matches.
     */
    public String getTableSyncDate(String tableName)
    {
        database = dbHelper.getReadableDatabase();

        // String.valueOf turns a null name into the text "null", which then serves as the lookup
        // key.
        Cursor cu = database.rawQuery("select * from " + TBL_SYNC_MST +" WHERE "+CLM_SYNC_TBL_NAME+" = ?",
                new String[] { String.valueOf(tableName) });

        String strDate = "";
        // only the first matching row is used
        if (cu.moveToFirst())
        {
            strDate = cu.getString(cu.getColumnIndex(CLM_LAST_SYNC_DATE));
            cu.moveToNext();
        }

        cu.close();
        L.l("getTableSyncDate ::"+" "+strDate);

        return strDate;
    }

}
