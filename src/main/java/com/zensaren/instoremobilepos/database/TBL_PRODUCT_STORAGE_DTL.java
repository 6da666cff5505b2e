/*
 * Mirrors product storage records from JSON into a local SQLite table keyed by storage id and
 * product id, and reads single rows back as ProductStorageDtlModel objects. After construction and
 * open(), each record passed to insertIntoProductStorageDtl is looked up locally by that key pair.
 * The lookup result and the record's Mode then choose insert, update, delete or just a log line.
 * Every processed record then sets this table's sync date in TBL_SYNC_MST from its CM_Date.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductStorageDtlModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_STORAGE_DTL {


    /**
     * Only open() sets this handle, and both the lookup and the write path use it, so they need
     * open() to have run first.
     */
    private SQLiteDatabase database;

    private DatabaseHelper dbHelper;

    TBL_SYNC_MST tbl_sync_mst;

    public static final String TBL_PRODUCT_STORAGE_DTL = "tbl_Product_Storage_Dtl";

    public static final String CLM_PRODUCT_STORAGE_ID = "Product_Storage_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_WAREHOUSE_ID = "Warehouse_ID";
    public static final String CLM_STORAGE_CAPACITY = "Storage_Capacity";
    public static final String CLM_MISC_STORAGE_UNIT_ID = "Misc_Storage_Unit_ID";
    public static final String CLM_STORAGE_UNIT_VALUE = "Storage_Unit_Value";
    public static final String CLM_ALTERNATE_UNIT_BARCODE = "Alternate_Unit_Barcode";
    public static final String CLM_AVAILABLE_FOR_PURCHASE = "Available_For_Purchase";
    public static final String CLM_AVAILABLE_FOR_TRANSFER = "Available_For_Transfer";
    public static final String CLM_AVAILABLE_FOR_SALES = "Available_For_Sales";
    public static final String CLM_AVAILABLE_FOR_PRODUCTION = "Available_For_Production";
    public static final String CLM_IS_DEFAULT_PURCHASE = "Is_Default_Purchase";
    public static final String CLM_IS_DEFAULT_TRANSFER = "Is_Default_Transfer";
    public static final String CLM_IS_DEFAULT_SALES = "Is_Default_Sales";
    public static final String CLM_IS_DEFAULT_PRODUCTION = "Is_Default_Production";

    /**
     * Ids and flags are integer columns and capacity and unit value are real, while the insert
     * path supplies every value as text. SQLite's column affinity turns numeric text such as "3"
     * or "2.5" into 3 and 2.5 when stored.
     */
    public static final String TBL_PRODUCT_STORAGE_DTL_CREATE_SCRIPT = "create table "
            + TBL_PRODUCT_STORAGE_DTL + " ( "
            + CLM_PRODUCT_STORAGE_ID + " integer, "
            + CLM_PRODUCT_ID + " Text, "
            + CLM_WAREHOUSE_ID + " integer, "
            + CLM_STORAGE_CAPACITY + " real, "
            + CLM_MISC_STORAGE_UNIT_ID + " Text, "
            + CLM_STORAGE_UNIT_VALUE + " real, "
            + CLM_ALTERNATE_UNIT_BARCODE + " Text, "
            + CLM_AVAILABLE_FOR_PURCHASE + " integer, "
            + CLM_AVAILABLE_FOR_TRANSFER + " integer, "
            + CLM_AVAILABLE_FOR_SALES + " integer, "
            + CLM_AVAILABLE_FOR_PRODUCTION + " integer, "
            + CLM_IS_DEFAULT_PURCHASE + " integer, "
            + CLM_IS_DEFAULT_TRANSFER + " integer, "
            + CLM_IS_DEFAULT_SALES + " integer, "
            + CLM_IS_DEFAULT_PRODUCTION + " integer, "
            + "PRIMARY KEY ("
            + CLM_PRODUCT_STORAGE_ID + ","
            + CLM_PRODUCT_ID
            + ")"
            + ")";

    /**
     * Nothing is opened here. Call open() before insertIntoProductStorageDtl or
     * getProductStorageByID.
     */
    public TBL_PRODUCT_STORAGE_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * getWritableDatabase reports an open failure as SQLiteException, a subclass of the declared
     * SQLException, and the exception is passed on to the caller.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the database through the helper. The database field still holds the closed handle, so
     * open() must be called again before the object is reused.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Applies one sync record. With no local row, any Mode other than D inserts the record and D
     * is only logged. With a local row, D deletes it and any other Mode overwrites every column. A
     * missing key throws JSONException, and because CM_Date is read last, a record lacking only
     * CM_Date has already changed the table when it throws.
     */
    public void insertIntoProductStorageDtl(JSONObject json) throws JSONException {
        Long insertId;
        ContentValues values;

        // The lookup must come first, because a plain insert on a key pair that already exists
        // would be rejected by the primary key.
        ProductStorageDtlModel storage = getProductStorageByID(json.getString("Product_Storage_ID"), json.getString("Product_ID"));
        if (storage == null) {
            if (!json.getString("Mode").equals("D")) {
                L.l("insert : " + json);
                values = new ContentValues();
                values.put(CLM_PRODUCT_STORAGE_ID, json.getString("Product_Storage_ID"));
                values.put(CLM_PRODUCT_ID, json.getString("Product_ID"));
                values.put(CLM_WAREHOUSE_ID, json.getString("Warehouse_ID"));
                values.put(CLM_STORAGE_CAPACITY, json.getString("Storage_Capacity"));
                values.put(CLM_MISC_STORAGE_UNIT_ID, json.getString("Misc_Storage_Unit_ID"));
                values.put(CLM_STORAGE_UNIT_VALUE, json.getString("Storage_Unit_Value"));
                values.put(CLM_ALTERNATE_UNIT_BARCODE, json.getString("Alternate_Unit_Barcode"));

                // json.getString turns any JSON value, numbers and booleans included, into its
                // text form, so these flags reach the integer columns as text.
                values.put(CLM_AVAILABLE_FOR_PURCHASE, json.getString("Available_For_Purchase"));
                values.put(CLM_AVAILABLE_FOR_TRANSFER, json.getString("Available_For_Transfer"));
                values.put(CLM_AVAILABLE_FOR_SALES, json.getString("Available_For_Sales"));
                values.put(CLM_AVAILABLE_FOR_PRODUCTION, json.getString("Available_For_Production"));
                values.put(CLM_IS_DEFAULT_PURCHASE, json.getString("Is_Default_Purchase"));
                values.put(CLM_IS_DEFAULT_TRANSFER, json.getString("Is_Default_Transfer"));
                values.put(CLM_IS_DEFAULT_SALES, json.getString("Is_Default_Sales"));
                values.put(CLM_IS_DEFAULT_PRODUCTION, json.getString("Is_Default_Production"));

                // insert gives the new rowid, or -1 when SQLite rejects the row. The value is only
                // printed, so a rejected insert still goes on to update the sync date.
                insertId = database.insert(TBL_PRODUCT_STORAGE_DTL, null,
                        values);
                System.out.println(insertId + " ");
            } else {
                L.l("Mode  D  No insert : " + json);

            }
        } else {
            if (json.getString("Mode").toString().equals("D"))

            {
                L.l("Delete : " + json);
                // Both key columns are matched, so the same storage id under a different product
                // is left in place.
                database.delete(TBL_PRODUCT_STORAGE_DTL,
                        CLM_PRODUCT_STORAGE_ID + " = ? AND " + CLM_PRODUCT_ID + " = ? "
                        , new String[]{String.valueOf(json.getString("Product_Storage_ID")), String.valueOf(json.getString("Product_ID"))});

            } else
            {
                L.l("update : " + json);
                values = new ContentValues();
                values.put(CLM_PRODUCT_STORAGE_ID, json.getString("Product_Storage_ID"));
                values.put(CLM_PRODUCT_ID, json.getString("Product_ID"));
                values.put(CLM_WAREHOUSE_ID, json.getString("Warehouse_ID"));
                values.put(CLM_STORAGE_CAPACITY, json.getString("Storage_Capacity"));
                values.put(CLM_MISC_STORAGE_UNIT_ID, json.getString("Misc_Storage_Unit_ID"));
                values.put(CLM_STORAGE_UNIT_VALUE, json.getString("Storage_Unit_Value"));
                values.put(CLM_ALTERNATE_UNIT_BARCODE, json.getString("Alternate_Unit_Barcode"));

                values.put(CLM_AVAILABLE_FOR_PURCHASE, json.getString("Available_For_Purchase"));
                values.put(CLM_AVAILABLE_FOR_TRANSFER, json.getString("Available_For_Transfer"));
                values.put(CLM_AVAILABLE_FOR_SALES, json.getString("Available_For_Sales"));
                values.put(CLM_AVAILABLE_FOR_PRODUCTION, json.getString("Available_For_Production"));
                values.put(CLM_IS_DEFAULT_PURCHASE, json.getString("Is_Default_Purchase"));
                values.put(CLM_IS_DEFAULT_TRANSFER, json.getString("Is_Default_Transfer"));
                values.put(CLM_IS_DEFAULT_SALES, json.getString("Is_Default_Sales"));
                values.put(CLM_IS_DEFAULT_PRODUCTION, json.getString("Is_Default_Production"));

                // The WHERE clause matches the key pair the lookup just found, so one row changes,
                // and its key columns are set to the values they already hold.
                int insertId2 = database.update(TBL_PRODUCT_STORAGE_DTL, values,
                        CLM_PRODUCT_STORAGE_ID + " = ? AND " + CLM_PRODUCT_ID + " = ? "
                        , new String[]{String.valueOf(json.getString("Product_Storage_ID")), String.valueOf(json.getString("Product_ID"))});

                System.out.println(insertId2 + " ");
            }

        }
        // Reached on all four paths, including a D record with no local row, so the sync date
        // advances once per record rather than once per change.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_STORAGE_DTL, json.getString("CM_Date"));

    }

    /**
     * Looks up one row by storage id and product id and returns null when it is absent, and that
     * null drives the insert path above. Storage_Capacity and Storage_Unit_Value are real columns
     * read with getString, so a stored 2.5 comes back as the text "2.5".
     */
    public ProductStorageDtlModel getProductStorageByID(String id, String product_id) {

        ProductStorageDtlModel product_unit = null;
        Cursor cursor = database.rawQuery("select * from " + TBL_PRODUCT_STORAGE_DTL + " WHERE "
                + CLM_PRODUCT_STORAGE_ID
                + " = ? AND " + CLM_PRODUCT_ID + " = ?",
                new String[]{String.valueOf(id), String.valueOf(product_id)});
        if (cursor.moveToFirst()) {
            product_unit = new ProductStorageDtlModel();
            product_unit.setProduct_Storage_ID(cursor.getInt(cursor
                    .getColumnIndex(CLM_PRODUCT_STORAGE_ID)));
            product_unit.setProduct_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_PRODUCT_ID)));
            product_unit.setWarehouse_ID(cursor.getInt(cursor
                    .getColumnIndex(CLM_WAREHOUSE_ID)));
            product_unit.setStorage_Capacity(cursor.getString(cursor
                    .getColumnIndex(CLM_STORAGE_CAPACITY)));
            product_unit.setMisc_Storage_Unit_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_MISC_STORAGE_UNIT_ID)));
            product_unit.setStorage_Unit_Value(cursor.getString(cursor
                    .getColumnIndex(CLM_STORAGE_UNIT_VALUE)));
            product_unit.setAlternate_Unit_Barcode(cursor.getString(cursor
                    .getColumnIndex(CLM_ALTERNATE_UNIT_BARCODE)));
            product_unit.setAvailable_For_Purchase(cursor.getInt(cursor
                    .getColumnIndex(CLM_AVAILABLE_FOR_PURCHASE)));
            product_unit.setAvailable_For_Transfer(cursor.getInt(cursor
                    .getColumnIndex(CLM_AVAILABLE_FOR_TRANSFER)));
            product_unit.setAvailable_For_Sales(cursor.getInt(cursor
                    .getColumnIndex(CLM_AVAILABLE_FOR_SALES)));
            product_unit.setAvailable_For_Production(cursor.getInt(cursor
                    .getColumnIndex(CLM_AVAILABLE_FOR_PRODUCTION)));
            product_unit.setIs_Default_Purchase(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_DEFAULT_PURCHASE)));
            product_unit.setIs_Default_Transfer(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_DEFAULT_TRANSFER)));
            product_unit.setIs_Default_Sales(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_DEFAULT_SALES)));
            product_unit.setIs_Default_Production(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_DEFAULT_PRODUCTION)));
            // At most one row can match the key pair, so this advance changes nothing before the
            // cursor is closed.
            cursor.moveToNext();
        }
        cursor.close();
        return product_unit;
    }
}
