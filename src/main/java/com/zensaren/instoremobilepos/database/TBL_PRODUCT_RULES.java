/*
 * Keeps a local SQLite table of per-product rules in step with JSON sync records, one row per pair
 * of rule id and product id. A caller constructs the class, calls open() to get the writable
 * database, then passes records to insertIntoProductRules. That method uses getProductByID to
 * choose insert, update, delete or skip according to the record's Mode, and then hands the
 * record's CM_Date to the sync table helper. The column-name constants serve as the JSON keys read
 * from each record, as the names in the create script and as the names in the queries.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductRulesModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_RULES {
    /**
     * Table name used in the create script, in every query here and as the first argument passed
     * to UpdateSyncDate.
     */
    public static final String TBL_PRODUCT_RULES = "tbl_POS_Product_Rules";


    /**
     * Together with Rules_Product_ID this forms the composite key; both values are read from JSON
     * as strings and bound as text in every WHERE clause.
     */
    public final static String CLM_PRODUCT_ID = "Product_ID";
    public final static String CLM_RULES_PRODUCT_ID = "Rules_Product_ID";

    public static final String CLM_IS_RETURNABLE = "Is_Returnable";
    public static final String CLM_STORAGE_LOSS = "Storage_Loss";
    public static final String CLM_CLEANING_LOSS = "Cleaning_Loss";
    public static final String CLM_CUSTOM_TARIFF_CODE = "Custom_Tariff_Code";
    public static final String CLM_BARCODE1 = "Barcode1";
    public static final String CLM_BARCODE2 = "Barcode2";
    public static final String CLM_BARCODE3 = "Barcode3";
    public static final String CLM_BARCODE_GENERATOR = "Barcode_Generator";
    public static final String CLM_IS_NONINVENTORYFREEITEM = "Is_NonInventoryFreeItem";
    public static final String CLM_IS_NEGATIVESTOCKSALES = "Is_NegativeStockSales";
    public static final String CLM_IS_MADETOORDER = "Is_MadeToOrder";
    public static final String CLM_IS_RESERVE = "Is_Reserve";
    public static final String CLM_IS_DISCONTINUEPURCHASE = "Is_DiscontinuePurchase";

    /**
     * Null until open() runs; insertIntoProductRules and getProductByID dereference it, so calling
     * them before open() throws NullPointerException.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_PRODUCT_RULES(Context context) {
        // The helper comes from DatabaseHelper.sharedInstance, so close() acts on that shared
        // helper rather than on anything this object created.
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Rules_Product_ID and Product_ID form a composite primary key, so a second insert for the
     * same pair is rejected by SQLite; the flag columns are integers holding 1 or 0 and the two
     * loss columns are real.
     */
    public final static String TBL_PRODUCT_RULES_CREATE_SCRIPT =
            "create table " + TBL_PRODUCT_RULES +
                    " ( " +
                    CLM_RULES_PRODUCT_ID + " integer, " + CLM_PRODUCT_ID + " Text , " +
                    CLM_IS_RETURNABLE + " integer, " + CLM_STORAGE_LOSS + " real, " + CLM_CLEANING_LOSS + " real, " +
                    CLM_CUSTOM_TARIFF_CODE + " Text, " + CLM_BARCODE1 + " Text, " + CLM_BARCODE2 + " Text, "
                    + CLM_BARCODE3 + " Text," +
                    CLM_BARCODE_GENERATOR + " Text, " + CLM_IS_NONINVENTORYFREEITEM + " integer, " +
                    CLM_IS_NEGATIVESTOCKSALES + " integer, " +
                    CLM_IS_MADETOORDER + " integer, " + CLM_IS_RESERVE + " integer, " + CLM_IS_DISCONTINUEPURCHASE
                    + " integer," +
                    "PRIMARY KEY (" + CLM_RULES_PRODUCT_ID + "," + CLM_PRODUCT_ID + ")" +
                    ")";

    /**
     * Applies one sync record. Mode "D" deletes the matching row when there is one and otherwise
     * only logs; any other Mode inserts when no row matches and overwrites every column when one
     * does. A missing key or a non-boolean flag throws JSONException before anything is written,
     * but a missing CM_Date throws only after the row has been written.
     */
    public void insertIntoProductRules(JSONObject jsonObject) throws JSONException {
        // The lookup must come first because a plain insert would fail on the primary key for an
        // existing pair. For example, a record with Rules_Product_ID "12", Product_ID "P1" and
        // Mode "U" is inserted the first time it arrives and updated when it is sent again.
        if (getProductByID(jsonObject.getString(CLM_RULES_PRODUCT_ID), jsonObject.getString(CLM_PRODUCT_ID)) == null) {

            // Mode is compared exactly and case-sensitively, so "d" takes the insert path.
            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues initialValues = new ContentValues();
                initialValues.put(CLM_RULES_PRODUCT_ID,
                        jsonObject.getString(CLM_RULES_PRODUCT_ID));
                initialValues.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));

                // getBoolean accepts JSON true/false or the strings "true"/"false" in any case;
                // the Boolean is stored as 1 or 0, which getProductByID reads back with getInt.
                initialValues.put(CLM_IS_RETURNABLE,
                        jsonObject.getBoolean(CLM_IS_RETURNABLE));
                // Loss values are put as text; the column's REAL affinity converts numeric text,
                // so "2.50" is stored as 2.5 and getProductByID later reads it back as the string
                // "2.5".
                initialValues.put(CLM_STORAGE_LOSS,
                        jsonObject.getString(CLM_STORAGE_LOSS));
                initialValues.put(CLM_CLEANING_LOSS,
                        jsonObject.getString(CLM_CLEANING_LOSS));
                initialValues.put(CLM_CUSTOM_TARIFF_CODE,
                        jsonObject.getString(CLM_CUSTOM_TARIFF_CODE));
                initialValues.put(CLM_BARCODE1,
                        jsonObject.getString(CLM_BARCODE1));
                initialValues.put(CLM_BARCODE2,
                        jsonObject.getString(CLM_BARCODE2));
                initialValues.put(CLM_BARCODE3,
                        jsonObject.getString(CLM_BARCODE3));
                initialValues.put(CLM_BARCODE_GENERATOR,
                        jsonObject.getString(CLM_BARCODE_GENERATOR));

                initialValues.put(CLM_IS_NONINVENTORYFREEITEM,
                        jsonObject.getBoolean(CLM_IS_NONINVENTORYFREEITEM));
                initialValues.put(CLM_IS_NEGATIVESTOCKSALES,
                        jsonObject.getBoolean(CLM_IS_NEGATIVESTOCKSALES));
                initialValues.put(CLM_IS_MADETOORDER,
                        jsonObject.getBoolean(CLM_IS_MADETOORDER));
                initialValues.put(CLM_IS_RESERVE,
                        jsonObject.getBoolean(CLM_IS_RESERVE));
                initialValues.put(CLM_IS_DISCONTINUEPURCHASE,
                        jsonObject.getBoolean(CLM_IS_DISCONTINUEPURCHASE));

                // insert returns the new rowid, or -1 when SQLite rejects the row; the value is
                // only printed.
                long insertid = database.insert(TBL_PRODUCT_RULES, null,
                        initialValues);
                System.out.println(insertid + " ");
            } else
                L.l("Mode  D  No insert : " + jsonObject);

        } else {
            // existing row: delete or update

            if (jsonObject.getString("Mode").equals("D")) {
                L.l("Delete : " + jsonObject);
                Log.e("id  :::", "id : " + jsonObject.getString(CLM_RULES_PRODUCT_ID));
                // Both key values are bound as text; SQLite applies the integer affinity of
                // Rules_Product_ID to the bound "12", so it still matches a stored 12.
                database.delete(TBL_PRODUCT_RULES, CLM_RULES_PRODUCT_ID + " = ? AND "+CLM_PRODUCT_ID+" = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_RULES_PRODUCT_ID)),String.valueOf(jsonObject.getString(CLM_PRODUCT_ID))});
            } else {
                L.l("update : " + jsonObject);

                // The update rewrites the two key columns with the same values used in the WHERE
                // clause, then every other column from the record.
                ContentValues args = new ContentValues();
                args.put(CLM_RULES_PRODUCT_ID,
                        jsonObject.getString(CLM_RULES_PRODUCT_ID));
                args.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));

                args.put(CLM_IS_RETURNABLE,
                        jsonObject.getBoolean(CLM_IS_RETURNABLE));
                args.put(CLM_STORAGE_LOSS,
                        jsonObject.getString(CLM_STORAGE_LOSS));
                args.put(CLM_CLEANING_LOSS,
                        jsonObject.getString(CLM_CLEANING_LOSS));
                args.put(CLM_CUSTOM_TARIFF_CODE,
                        jsonObject.getString(CLM_CUSTOM_TARIFF_CODE));
                args.put(CLM_BARCODE1,
                        jsonObject.getString(CLM_BARCODE1));
                args.put(CLM_BARCODE2,
                        jsonObject.getString(CLM_BARCODE2));
                args.put(CLM_BARCODE3,
                        jsonObject.getString(CLM_BARCODE3));
                args.put(CLM_BARCODE_GENERATOR,
                        jsonObject.getString(CLM_BARCODE_GENERATOR));

                args.put(CLM_IS_NONINVENTORYFREEITEM,
                        jsonObject.getBoolean(CLM_IS_NONINVENTORYFREEITEM));
                args.put(CLM_IS_NEGATIVESTOCKSALES,
                        jsonObject.getBoolean(CLM_IS_NEGATIVESTOCKSALES));
                args.put(CLM_IS_MADETOORDER,
                        jsonObject.getBoolean(CLM_IS_MADETOORDER));
                args.put(CLM_IS_RESERVE,
                        jsonObject.getBoolean(CLM_IS_RESERVE));
                args.put(CLM_IS_DISCONTINUEPURCHASE,
                        jsonObject.getBoolean(CLM_IS_DISCONTINUEPURCHASE));

                // update returns the number of rows changed, at most 1 because of the primary key.
                int insertid = database.update(TBL_PRODUCT_RULES, args, CLM_RULES_PRODUCT_ID + " = ? AND "+ CLM_PRODUCT_ID + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_RULES_PRODUCT_ID)),String.valueOf(jsonObject.getString(CLM_PRODUCT_ID))});
                System.out.println(insertid + " ");

            }

        }
        // Runs after every branch, including a "D" record that found no row, so each record that
        // gets through the JSON reads reaches the sync helper with its CM_Date.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_RULES,
                jsonObject.getString("CM_Date"));
    }


    /**
     * Returns the row for the given key pair as a model, or null when none exists;
     * insertIntoProductRules relies on that null to choose the insert path.
     */
    public ProductRulesModel getProductByID(String strID, String strProdId) {
        ProductRulesModel productTableModel = null;
        Cursor cursor = null;
        String query = "select * from " + TBL_PRODUCT_RULES + " WHERE "
                + CLM_RULES_PRODUCT_ID + " = ? AND " + CLM_PRODUCT_ID + " = ?";
        cursor = database.rawQuery(query, new String[]{String.valueOf(strID), String.valueOf(strProdId)});
        if (cursor != null && cursor.moveToFirst()) {
            // Each pass replaces the model, so only the last row survives; with the composite
            // primary key at most one row matches and the loop runs once.
            do {
                productTableModel = new ProductRulesModel();
                productTableModel.setRules_Product_ID(cursor.getInt(cursor
                        .getColumnIndex(CLM_RULES_PRODUCT_ID)));
                productTableModel.setProduct_ID(cursor.getString(cursor
                        .getColumnIndex(CLM_PRODUCT_ID)));

                // Flags come back as the 1 or 0 written from the JSON booleans, while the real
                // loss columns are read as strings.
                productTableModel.setIs_Returnable(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_RETURNABLE)));
                productTableModel.setStorage_Loss(cursor.getString(cursor
                        .getColumnIndex(CLM_STORAGE_LOSS)));
                productTableModel.setCleaning_Loss(cursor.getString(cursor
                        .getColumnIndex(CLM_CLEANING_LOSS)));
                productTableModel.setCustom_Tariff_Code(cursor.getString(cursor
                        .getColumnIndex(CLM_CUSTOM_TARIFF_CODE)));
                productTableModel.setBarcode1(cursor.getString(cursor
                        .getColumnIndex(CLM_BARCODE1)));
                productTableModel.setBarcode2(cursor.getString(cursor
                        .getColumnIndex(CLM_BARCODE2)));
                productTableModel.setBarcode3(cursor.getString(cursor
                        .getColumnIndex(CLM_BARCODE3)));
                productTableModel.setBarcode_Generator(cursor.getString(cursor
                        .getColumnIndex(CLM_BARCODE_GENERATOR)));
                productTableModel.setIs_NonInventoryFreeItem(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_NONINVENTORYFREEITEM)));
                productTableModel.setIs_NegativeStockSales(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_NEGATIVESTOCKSALES)));
                productTableModel.setIs_MadeToOrder(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_MADETOORDER)));
                productTableModel.setIs_Reserve(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_RESERVE)));
                productTableModel.setIs_DiscontinuePurchase(cursor.getInt(cursor
                        .getColumnIndex(CLM_IS_DISCONTINUEPURCHASE)));


            } while (cursor.moveToNext());
        }
        // The cursor is closed on both the found and the empty path before the model, or null, is
        // returned.
        if (cursor != null)
            cursor.close();
        return productTableModel;
    }
}
