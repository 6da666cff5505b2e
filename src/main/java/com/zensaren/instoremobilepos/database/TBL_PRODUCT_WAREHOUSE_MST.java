/*
 * Keeps a local SQLite table of per-warehouse product stock rows in step with JSON records from a
 * sync feed. A caller builds the class, calls open() to get the writable database, and then passes
 * each JSON record to insertIntoSyncProductWarehouseMst. That method looks the row up by
 * Product_Warehouse_ID through getProductWarehouseByID to choose between inserting, updating,
 * deleting or skipping, and then hands the record's CM_Date to the sync table. The create script
 * and the column constants define the schema that the writes and the query rely on.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductWarehouseMstModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_WAREHOUSE_MST {

    /**
     * Obtained from DatabaseHelper.sharedInstance; close() closes this helper itself, not a handle
     * owned only by this class.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs; both the sync method and the lookup dereference it, so open() must
     * come first.
     */
    private SQLiteDatabase database;

    /**
     * Told the latest CM_Date after each record is processed, so it tracks how far this table has
     * been synced.
     */
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_PRODUCT_WAREHOUSE_MST(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Must be called before any read or write here, otherwise database is still null.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Is_Used is an integer column that receives the boolean from the sync feed as 1 or 0; under
     * SQLite type affinity, the text values put into the integer and real columns are stored as
     * numbers when they parse as numbers.
     */
    public static final String TBL_PRODUCT_WAREHOUSE_MST_CREATE_SCRIPT =
            "create table tbl_Product_Warehouse_Mst ( Product_Warehouse_ID Text PRIMARY KEY , Product_ID Text, Product_Specification_Combination_ID integer, " +
                    "Warehouse_ID integer, Opening_Quantity real,Opening_Unit_ID Text, Base_Unit_Qty real , Used_Stock_Qty real, Each_Rate_Opeing_Unit real, Each_Rate_Base_Unit real, Batch_No Text," +
                    "Lot_No Text , Expiry_Date integer , Warranty_Date integer, Barcode Text, Serial_No Text, Supplier_Serial_No Text,Transaction_Type Text, Is_Used integer,Status Text)";

    public static final String TBL_PRODUCT_WAREHOUSE_MST = "tbl_Product_Warehouse_Mst";
    public static final String CLM_PRODUCT_WAREHOUSE_ID = "Product_Warehouse_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
    public static final String CLM_WAREHOUSE_ID = "Warehouse_ID";
    public static final String CLM_OPENING_QUANTITY = "Opening_Quantity";
    public static final String CLM_OPENING_UNIT_ID = "Opening_Unit_ID";
    public static final String CLM_BASE_UNIT_QTY = "Base_Unit_Qty";
    public static final String CLM_USED_STOCK_QTY = "Used_Stock_Qty";
    /**
     * The column name is spelled "Opeing" in the create script, and this constant must match that
     * spelling exactly for the insert, update and query to find the column.
     */
    public static final String CLM_EACH_RATE_OPENING_UNIT = "Each_Rate_Opeing_Unit";
    public static final String CLM_EACH_RATE_BASE_UNIT = "Each_Rate_Base_Unit";
    public static final String CLM_BATCH_NO = "Batch_No";
    public static final String CLM_LOT_NO = "Lot_No";
    public static final String CLM_EXPIRY_DATE = "Expiry_Date";
    public static final String CLM_WARRANTY_DATE = "Warranty_Date";
    public static final String CLM_BARECODE = "Barcode";
    public static final String CLM_SERIAL_NO = "Serial_No";
    public static final String CLM_SUPPLIER_SERIAL_NO = "Supplier_Serial_No";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    public static final String CLM_IS_USED = "Is_Used";
    public static final String CLM_STATUS = "Status";

    // Mode "D" marks a record deleted on the server
    public void insertIntoSyncProductWarehouseMst(JSONObject objects) throws JSONException {
        if (getProductWarehouseByID(objects.getString(CLM_PRODUCT_WAREHOUSE_ID)) == null) {
            // The comparison is case-sensitive, so "d" does not count as a delete.
            if (!objects.getString("Mode").equals("D")) {
                L.l("insert : " + objects);
                ContentValues values = new ContentValues();
                values.put(CLM_PRODUCT_WAREHOUSE_ID, objects.getString(CLM_PRODUCT_WAREHOUSE_ID));
                values.put(CLM_PRODUCT_ID, objects.getString(CLM_PRODUCT_ID));
                values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, objects.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                values.put(CLM_WAREHOUSE_ID, objects.getString(CLM_WAREHOUSE_ID));
                values.put(CLM_OPENING_QUANTITY, objects.getString(CLM_OPENING_QUANTITY));
                values.put(CLM_OPENING_UNIT_ID, objects.getString(CLM_OPENING_UNIT_ID));
                values.put(CLM_BASE_UNIT_QTY, objects.getString(CLM_BASE_UNIT_QTY));
                values.put(CLM_USED_STOCK_QTY, objects.getString(CLM_USED_STOCK_QTY));
                values.put(CLM_EACH_RATE_OPENING_UNIT, objects.getString(CLM_EACH_RATE_OPENING_UNIT));
                values.put(CLM_EACH_RATE_BASE_UNIT, objects.getString(CLM_EACH_RATE_BASE_UNIT));
                values.put(CLM_BATCH_NO, objects.getString(CLM_BATCH_NO));
                values.put(CLM_LOT_NO, objects.getString(CLM_LOT_NO));
                values.put(CLM_EXPIRY_DATE, objects.getString(CLM_EXPIRY_DATE));
                values.put(CLM_WARRANTY_DATE, objects.getString(CLM_WARRANTY_DATE));
                values.put(CLM_BARECODE, objects.getString(CLM_BARECODE));
                values.put(CLM_SERIAL_NO, objects.getString(CLM_SERIAL_NO));
                values.put(CLM_SUPPLIER_SERIAL_NO, objects.getString(CLM_SUPPLIER_SERIAL_NO));
                values.put(CLM_TRANSACTION_TYPE, objects.getString(CLM_TRANSACTION_TYPE));
                // getBoolean accepts a JSON boolean or the strings "true"/"false"; any other value
                // throws before the insert happens.
                values.put(CLM_IS_USED, objects.getBoolean(CLM_IS_USED));
                values.put(CLM_STATUS, objects.getString(CLM_STATUS));

                // insert returns -1 instead of throwing when the row is rejected, for example on a
                // duplicate key; the result is only printed.
                Long row = database.insert(TBL_PRODUCT_WAREHOUSE_MST, null, values);
                System.out.println(row + "" +
                        " ");
            } else {
                L.l("Mode  D  No insert : " + objects);
            }
        } else {
            // The row already exists locally, so this record either removes it or replaces it.
            if (objects.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + objects);
                Log.e("id  :::", "id : " + objects.getString(CLM_PRODUCT_WAREHOUSE_ID));
                // Deletes by the primary key, so at most one row goes.
                database.delete(TBL_PRODUCT_WAREHOUSE_MST, CLM_PRODUCT_WAREHOUSE_ID + " = ? ",
                        new String[]{String.valueOf(objects.getString(CLM_PRODUCT_WAREHOUSE_ID))});

            } else {
                L.l("update : " + objects);
                ContentValues values = new ContentValues();
                // The key is written with the same value the WHERE clause matches, so it stays
                // unchanged.
                values.put(CLM_PRODUCT_WAREHOUSE_ID, objects.getString(CLM_PRODUCT_WAREHOUSE_ID));
                values.put(CLM_PRODUCT_ID, objects.getString(CLM_PRODUCT_ID));
                values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, objects.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                values.put(CLM_WAREHOUSE_ID, objects.getString(CLM_WAREHOUSE_ID));
                values.put(CLM_OPENING_QUANTITY, objects.getString(CLM_OPENING_QUANTITY));
                values.put(CLM_OPENING_UNIT_ID, objects.getString(CLM_OPENING_UNIT_ID));
                values.put(CLM_BASE_UNIT_QTY, objects.getString(CLM_BASE_UNIT_QTY));
                values.put(CLM_USED_STOCK_QTY, objects.getString(CLM_USED_STOCK_QTY));
                values.put(CLM_EACH_RATE_OPENING_UNIT, objects.getString(CLM_EACH_RATE_OPENING_UNIT));
                values.put(CLM_EACH_RATE_BASE_UNIT, objects.getString(CLM_EACH_RATE_BASE_UNIT));
                values.put(CLM_BATCH_NO, objects.getString(CLM_BATCH_NO));
                values.put(CLM_LOT_NO, objects.getString(CLM_LOT_NO));
                values.put(CLM_EXPIRY_DATE, objects.getString(CLM_EXPIRY_DATE));
                values.put(CLM_WARRANTY_DATE, objects.getString(CLM_WARRANTY_DATE));
                values.put(CLM_BARECODE, objects.getString(CLM_BARECODE));
                values.put(CLM_SERIAL_NO, objects.getString(CLM_SERIAL_NO));
                values.put(CLM_SUPPLIER_SERIAL_NO, objects.getString(CLM_SUPPLIER_SERIAL_NO));
                values.put(CLM_TRANSACTION_TYPE, objects.getString(CLM_TRANSACTION_TYPE));
                values.put(CLM_IS_USED, objects.getBoolean(CLM_IS_USED));
                values.put(CLM_STATUS, objects.getString(CLM_STATUS));

                // chk is the number of rows changed; with Product_Warehouse_ID as the primary key
                // it is 0 or 1.
                int chk = database.update(TBL_PRODUCT_WAREHOUSE_MST, values, CLM_PRODUCT_WAREHOUSE_ID + " = ? ",
                        new String[]{String.valueOf(objects.getString(CLM_PRODUCT_WAREHOUSE_ID))});
                System.out.println(chk + "" +
                        " ");
            }
        }
        // Reached on every branch, including a skipped delete for an unknown ID, so the sync date
        // moves forward even when the table did not change; a missing CM_Date throws here after
        // the write has already been made.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_WAREHOUSE_MST, objects.getString("CM_Date"));

    }

    /**
     * Returns null when no row matches, which the sync method reads as "not stored yet"; otherwise
     * it fills a model from the single matching row.
     */
    public ProductWarehouseMstModel getProductWarehouseByID(String ID) {
        ProductWarehouseMstModel orderMstModel = null;
        // The ID is bound as a parameter; a null ID becomes the text "null" through String.valueOf
        // and matches only a row whose key is literally that text.
        Cursor cursor = database.rawQuery("select * from " + TBL_PRODUCT_WAREHOUSE_MST + " WHERE " + CLM_PRODUCT_WAREHOUSE_ID + " = ?",
                new String[]{String.valueOf(ID)});
        if (cursor.moveToFirst()) {
            orderMstModel = new ProductWarehouseMstModel();
            orderMstModel.setWarehouse_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_WAREHOUSE_ID)));
            orderMstModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
            orderMstModel.setProduct_Specification_Combination_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
            orderMstModel.setWarehouse_ID(cursor.getInt(cursor.getColumnIndex(CLM_WAREHOUSE_ID)));
            orderMstModel.setOpening_Quantity(cursor.getString(cursor.getColumnIndex(CLM_OPENING_QUANTITY)));
            orderMstModel.setOpening_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_OPENING_UNIT_ID)));
            orderMstModel.setBase_Unit_Qty(cursor.getString(cursor.getColumnIndex(CLM_BASE_UNIT_QTY)));
            orderMstModel.setUsed_Stock_Qty(cursor.getString(cursor.getColumnIndex(CLM_USED_STOCK_QTY)));
            orderMstModel.setEach_Rate_Opeing_Unit(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_OPENING_UNIT)));
            orderMstModel.setEach_Rate_Base_Unit(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_BASE_UNIT)));
            orderMstModel.setBatch_No(cursor.getString(cursor.getColumnIndex(CLM_BATCH_NO)));
            orderMstModel.setLot_No(cursor.getString(cursor.getColumnIndex(CLM_LOT_NO)));
            orderMstModel.setExpiry_Date(cursor.getString(cursor.getColumnIndex(CLM_EXPIRY_DATE)));
            orderMstModel.setWarranty_Date(cursor.getString(cursor.getColumnIndex(CLM_WARRANTY_DATE)));
            orderMstModel.setBarcode(cursor.getString(cursor.getColumnIndex(CLM_BARECODE)));
            orderMstModel.setSerial_No(cursor.getString(cursor.getColumnIndex(CLM_SERIAL_NO)));
            orderMstModel.setSupplier_Serial_No(cursor.getString(cursor.getColumnIndex(CLM_SUPPLIER_SERIAL_NO)));
            orderMstModel.setTransaction_Type(cursor.getString(cursor.getColumnIndex(CLM_TRANSACTION_TYPE)));
            // Is_Used comes back as the 1 or 0 stored from the JSON boolean.
            orderMstModel.setIs_Used(cursor.getInt(cursor.getColumnIndex(CLM_IS_USED)));
            orderMstModel.setStatus(cursor.getString(cursor.getColumnIndex(CLM_STATUS)));
            cursor.moveToNext();
        }
        // Closed on both the found and the not-found path before returning.
        cursor.close();
        return orderMstModel;
    }

}
