/*
 * Mirrors product specification combination records from JSON into a local SQLite table keyed by
 * combination id, product id and combination type. After open() supplies the writable database,
 * insertIntoProductSpecificationCombinationDTL looks up the record's key through
 * getProductSpecificationCombByID. It then inserts, updates, deletes or skips according to Mode,
 * and passes CM_Date to the sync table helper. The two getProductSpecificationCombDtl overloads
 * read either all rows or one product's rows and only write them to the log.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.ProductSpecificationCombDtlTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL {

    public static final String TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL = "tbl_Product_Specification_Combination_Dtl";


    /**
     * First of the three key columns; its values arrive from JSON as strings and are bound as
     * text.
     */
    public final static String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
    public final static String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_COMBINATION_TYPE = "Combination_Type";
    public static final String CLM_COMBINATION_SPECIFICATION_ID = "Combination_Specification_ID";
    public static final String CLM_COMBINATION_SPECIFICATION_VALUE = "Combination_Specification_Value";
    public static final String CLM_IS_SUSPENDED = "Is_Suspended";

    /**
     * Null until open() runs; every method below dereferences it, so open() must be called first.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    public TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL(Context context) {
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
     * The primary key spans three columns, so one combination id can hold one row for each pair of
     * product id and combination type.
     */
    public final static String TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL_CREATE_SCRIPT =
            "create table " + TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL +
                    " ( " +
                    CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " integer , " +
                    CLM_PRODUCT_ID + " Text , " +
                    CLM_COMBINATION_TYPE + " Text, " +
                    CLM_COMBINATION_SPECIFICATION_ID + " Text, " +
                    CLM_COMBINATION_SPECIFICATION_VALUE + " Text, " +
                    CLM_IS_SUSPENDED + " integer," +
                    "PRIMARY KEY (" + CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + "," + CLM_PRODUCT_ID + ","+CLM_COMBINATION_TYPE+")" +
                    ")";

    /**
     * Mode "D" removes the row that matches all three key values, or only logs when none is
     * stored; any other Mode inserts a new row or overwrites all six columns of the matching one.
     * A missing key throws JSONException before the write, but a missing CM_Date throws only after
     * it.
     */
    public void insertIntoProductSpecificationCombinationDTL(JSONObject jsonObject) throws JSONException {
        // The lookup must come before the insert because an existing key triple would be rejected.
        // For example, ("5", "P1", "Color") is inserted the first time, updated when resent, and
        // deleted when resent with Mode "D".
        if (getProductSpecificationCombByID(jsonObject
                        .getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID),
                jsonObject
                        .getString(CLM_PRODUCT_ID), jsonObject
                        .getString(CLM_COMBINATION_TYPE)) == null) {

            if (!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);
                ContentValues initialValues = new ContentValues();
                initialValues.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID,
                        jsonObject
                                .getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                initialValues.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));

                initialValues.put(CLM_COMBINATION_TYPE,
                        jsonObject.getString(CLM_COMBINATION_TYPE));
                initialValues.put(CLM_COMBINATION_SPECIFICATION_ID,
                        jsonObject.getString(CLM_COMBINATION_SPECIFICATION_ID));
                initialValues.put(CLM_COMBINATION_SPECIFICATION_VALUE,
                        jsonObject.getString(CLM_COMBINATION_SPECIFICATION_VALUE));
                // Stored as 1 or 0 from the JSON boolean and read back with getInt in
                // getProductSpecificationCombByID.
                initialValues.put(CLM_IS_SUSPENDED,
                        jsonObject.getBoolean(CLM_IS_SUSPENDED));

                long insertid = database.insert(
                        TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL, null,
                        initialValues);
                System.out.println(insertid + " ");
            } else
                L.l("Mode  D  No insert : " + jsonObject);

        } else {
            // existing row: delete or update

            if (jsonObject.getString("Mode").toString().equals("D")) {
                L.l("Delete : " + jsonObject);
                Log.e("id  :::", "id : " + jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                // All three key values are bound as text; the integer affinity of the combination
                // id column lets "5" match a stored 5.
                database.delete(TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL, CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " = ? AND "
                                + CLM_PRODUCT_ID + " = ? AND " + CLM_COMBINATION_TYPE + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)),
                                String.valueOf(jsonObject.getString(CLM_PRODUCT_ID)),
                                String.valueOf(jsonObject.getString(CLM_COMBINATION_TYPE))});
            } else {
                L.l("update : " + jsonObject);

                ContentValues args = new ContentValues();
                args.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID,
                        jsonObject
                                .getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                args.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));

                args.put(CLM_COMBINATION_TYPE,
                        jsonObject.getString(CLM_COMBINATION_TYPE));
                args.put(CLM_COMBINATION_SPECIFICATION_ID,
                        jsonObject.getString(CLM_COMBINATION_SPECIFICATION_ID));
                args.put(CLM_COMBINATION_SPECIFICATION_VALUE,
                        jsonObject.getString(CLM_COMBINATION_SPECIFICATION_VALUE));
                args.put(CLM_IS_SUSPENDED,
                        jsonObject.getBoolean(CLM_IS_SUSPENDED));


                // Returns the number of rows changed, at most one because the whole key is in the
                // WHERE clause.
                int insertid = database.update(TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL, args,
                        CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " = ? AND "
                                + CLM_PRODUCT_ID + " = ? AND " + CLM_COMBINATION_TYPE + " = ?",
                        new String[]{String.valueOf(jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)),
                                String.valueOf(jsonObject.getString(CLM_PRODUCT_ID)),
                                String.valueOf(jsonObject.getString(CLM_COMBINATION_TYPE))});
                System.out.println(insertid + " ");

            }

        }
        // Runs after every branch, including the logged-only case, so the sync helper sees each
        // processed record's CM_Date.
        tbl_sync_mst.UpdateSyncDate(TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL,
                jsonObject.getString("CM_Date"));
    }


    /**
     * Returns the row that matches all three key values as a model, or null when none exists; only
     * the first row is read, which the primary key makes the only possible one.
     */
    public ProductSpecificationCombDtlTableModel getProductSpecificationCombByID(String strID, String strProdId, String strCombiType) {
        ProductSpecificationCombDtlTableModel productTableModel = null;
        Cursor cursor = null;
        String query = "select * from " + TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL + " WHERE "
                + CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " = ? AND " + CLM_PRODUCT_ID + " = ? AND "
                + CLM_COMBINATION_TYPE + " = ?";

        cursor = database.rawQuery(query, new String[]{String.valueOf(strID), String.valueOf(strProdId),
                String.valueOf(strCombiType)});
        if (cursor.moveToFirst()) {
            productTableModel = new ProductSpecificationCombDtlTableModel();
            productTableModel.setProduct_Specification_Combination_ID(cursor.getInt(cursor
                    .getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
            productTableModel.setProduct_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_PRODUCT_ID)));
            productTableModel.setCombination_Type(cursor.getString(cursor
                    .getColumnIndex(CLM_COMBINATION_TYPE)));
            productTableModel.setCombination_Specification_ID(cursor.getString(cursor
                    .getColumnIndex(CLM_COMBINATION_SPECIFICATION_ID)));
            productTableModel.setCombination_Specification_Value(cursor.getString(cursor
                    .getColumnIndex(CLM_COMBINATION_SPECIFICATION_VALUE)));
            productTableModel.setIs_Suspended(cursor.getInt(cursor
                    .getColumnIndex(CLM_IS_SUSPENDED)));
            cursor.moveToNext();
        }
        // Closed on both the found and the empty path before returning.
        cursor.close();
        return productTableModel;
    }

    /**
     * Writes every row of the table to the log as text through DatabaseUtils.dumpCursorToString
     * and closes the cursor; the method always returns null, so callers get no list and must
     * handle null.
     */
    public ArrayList<ProductSpecificationCombDtlTableModel> getProductSpecificationCombDtl() {
        String strProdSpecCombiQ = " SELECT * FROM " + TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL ;

        Cursor curProdSpecCombi = database.rawQuery(strProdSpecCombiQ, null);

        L.l("getProductSpecificationCombDtl : "+DatabaseUtils.dumpCursorToString(curProdSpecCombi));
        curProdSpecCombi.close();
        return null;
    }

    /**
     * Works the same way for the rows of one product: the product id is bound as a text parameter,
     * the matching rows are only logged, and null is always returned.
     */
    public ArrayList<ProductSpecificationCombDtlTableModel> getProductSpecificationCombDtl(String strProdId) {
        String strProdSpecCombiQ = " SELECT * FROM " + TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL +
                " WHERE " + CLM_PRODUCT_ID + " = ?";

        Cursor curProdSpecCombi = database.rawQuery(strProdSpecCombiQ, new String[]{String.valueOf(strProdId)});

        L.l("getProductSpecificationCombDtl strProdId : "+DatabaseUtils.dumpCursorToString(curProdSpecCombi));
        curProdSpecCombi.close();
        return null;
    }

}
