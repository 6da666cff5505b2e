/*
 * Keeps per-add-on tax rows for an order in one SQLite table, reading and writing through the
 * shared DatabaseHelper. open() must run before any query method, because every query uses the
 * database field that open() sets. saveOrdAddonsTaxDtl copies one row from
 * Temp_Addon_Tax_Dtls_Sorted into this table. It numbers the new row one above the highest tax ID
 * that getOrdAddonsTaxDtlMaxid finds for the same order, product and add-on detail. The read
 * methods select rows by order reference, some narrowed by product and add-on detail, and
 * getOrdAddonsProdTaxListForTaxCal returns non-GENERAL rows ahead of GENERAL ones.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.OrderAddOnTaxDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_ORDER_ADDON_TAX_DTL {

    /**
     * Null until open() is called, so any query made before open() fails on this field.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_SYNC_MST tbl_sync_mst;

    //Table name
    public static final String TBL_ORDER_ADDON_TAX_DTL = "tbl_order_addon_tax_dtl";

    //Colum name
    public static final String CLM_ORDER_ADDON_TAX_ID = "Order_AddOn_Tax_ID";
    public static final String CLM_ORDER_ADDON_PRODUCT_DTL_ID = "Order_AddOn_Product_Dtl_ID";
    public static final String CLM_ORDER_REFERENCE_ID = "Order_Reference_ID";
    public static final String CLM_ORDER_PRODUCT_ID = "Order_Product_ID";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
    public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
    public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";


    /**
     * The table has no primary key or unique constraint, so the table itself does not reject
     * duplicate IDs; Order_AddOn_Tax_ID is assigned in code by saveOrdAddonsTaxDtl.
     */
    public static final String TBL_ORDER_ADDON_TAX_DTL_CREATE_SCRIPT = "create table " + TBL_ORDER_ADDON_TAX_DTL
            + " ( "
            + CLM_ORDER_ADDON_TAX_ID + " integer, "
            + CLM_ORDER_ADDON_PRODUCT_DTL_ID + " integer, "
            + CLM_ORDER_REFERENCE_ID + " Text , "
            + CLM_ORDER_PRODUCT_ID + " integer, "
            + CLM_TAX_TYPE + " Text, "
            + CLM_TAX_LEVIES_ID + " Text, "
            + CLM_TAX_LEVIES_TYPE + " Text , "
            + CLM_TAX_LEVIES_VALUE + " real, "
            + CLM_APPLY_ON + " Text, "
            + CLM_TAX_CALCULATED_VALUE + " real"
            + " )";


    /**
     * Only gets the shared helper here; no database handle is opened until open().
     */
    public TBL_ORDER_ADDON_TAX_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Sets the writable handle that every query method below relies on.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper rather than through the database field, which keeps its old
     * reference.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Returns the first GENERAL row for the order, or null when none exists; with no ORDER BY,
     * which matching row comes first is not fixed, and any other rows are ignored.
     */
    public OrderAddOnTaxDtlModel getOrderAddonsTaxID(String strOrdRefId) {

        String query = "select * from " + TBL_ORDER_ADDON_TAX_DTL + " WHERE "
                + CLM_ORDER_REFERENCE_ID + " = ? AND "
                + CLM_TAX_LEVIES_TYPE + " = 'GENERAL'";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strOrdRefId)});

        OrderAddOnTaxDtlModel orderTaxDtlModel = null;
        if (cursor.moveToFirst()) {

            orderTaxDtlModel = new OrderAddOnTaxDtlModel();

            orderTaxDtlModel.setOrder_AddOn_Tax_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_TAX_ID)));
            orderTaxDtlModel.setOrder_AddOn_Product_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID)));
            orderTaxDtlModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
            orderTaxDtlModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));

            orderTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
            orderTaxDtlModel.setTax_Levies_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
            orderTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));

            // The real columns are read with getString, so SQLite hands back the number as text
            // and the model holds it as a string.
            orderTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
            orderTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
            orderTaxDtlModel.setTax_Calculated_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_CALCULATED_VALUE)));

            cursor.moveToNext();
        }
        cursor.close();
        return orderTaxDtlModel;
    }


    /**
     * SAVE ADDON TAX ROW FROM SORTED TEMP TABLE
     */
    public int saveOrdAddonsTaxDtl(String strOrdRefId, int intProductId, int addonProdDtlid, int rowid) {

        String strOrdAddonsProdTaxId;
        // The highest existing tax ID for this order, product and add-on detail is 0 when there
        // are none, so the first row gets ID 1; with existing IDs 1 and 3 the new row gets 4.
        String strMaxid = getOrdAddonsTaxDtlMaxid(strOrdRefId, intProductId, addonProdDtlid) + "";
        L.l("strMaxid : " + strMaxid);

        int newMaxid = Integer.parseInt(strMaxid);
        newMaxid = newMaxid + 1;
        strOrdAddonsProdTaxId = String.valueOf(newMaxid);

        L.l("strOrdAddonsProdTaxId final : " + strOrdAddonsProdTaxId);

        // INSERT ... SELECT fills every column from the single temp row with this rowid, and the
        // order reference is bound as the one ? parameter. BASICAMT rows get Tax_Type PERCENT, and
        // other rows keep Tax_Type_Value. Account_ID becomes Tax_Levies_ID, and
        // Tax_Effective_On_Value becomes Tax_Levies_Type. The levy value is Tax_Value for GENERAL,
        // Value for RWPERCENT and Basic_Cost_Value for BASICAMT. Any other type gets NULL because
        // the CASE has no ELSE, and Tax_Calculated_Value is left NULL here.
        String query = "INSERT INTO " + TBL_ORDER_ADDON_TAX_DTL + " ("
                + CLM_ORDER_ADDON_TAX_ID + ", "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + ", "
                + CLM_ORDER_REFERENCE_ID + ", "
                + CLM_ORDER_PRODUCT_ID + ", "
                + CLM_TAX_TYPE + ", "
                + CLM_TAX_LEVIES_ID + ", "
                + CLM_TAX_LEVIES_TYPE + ", "
                + CLM_TAX_LEVIES_VALUE + ", "
                + CLM_APPLY_ON + ", "
                + CLM_TAX_CALCULATED_VALUE + ")"

                + " SELECT "
                + strOrdAddonsProdTaxId + " AS " + CLM_ORDER_ADDON_TAX_ID + ", "
                + addonProdDtlid + " AS " + CLM_ORDER_ADDON_PRODUCT_DTL_ID + ", "
                + "? AS " + CLM_ORDER_REFERENCE_ID + ", "
                + intProductId + " AS " + CLM_ORDER_PRODUCT_ID + ", "
                + "CASE WHEN "
                + "Tax_Effective_On_Value" + "='" + "BASICAMT" + "'"
                + " THEN "
                + "'" + "PERCENT" + "'"
                + " ELSE "
                + "Tax_Type_Value"
                + " END, "

                + "Account_ID" + ", "
                + "Tax_Effective_On_Value" + ", "
                + "CASE WHEN "
                + "Tax_Effective_On_Value" + "='" + "GENERAL" + "'"
                + " THEN "
                + "Tax_Value"

                + " WHEN "
                + "Tax_Effective_On_Value" + "='" + "RWPERCENT" + "'"
                + " THEN "
                + "Value"

                + " WHEN "
                + "Tax_Effective_On_Value" + "='" + "BASICAMT" + "'"
                + " THEN "
                + "Basic_Cost_Value"
                + " END, "

                + CLM_APPLY_ON + ", "
                + "NULL"

                + " FROM " + "Temp_Addon_Tax_Dtls_Sorted"

                + " WHERE " + "rowid ='" + rowid + "'";

        // rawQuery runs its statement only when the cursor is first read, and the dump on the next
        // line does that read, so removing the dump can stop the insert from happening.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strOrdRefId)});
        L.l("saveTempAddonsTaxDtl : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        // Returns 0 whether or not a row was inserted, so the result carries no status.
        return 0;
    }

    /**
     * Returns the largest Order_AddOn_Tax_ID among rows matching all three keys, or 0 when none
     * match.
     */
    public int getOrdAddonsTaxDtlMaxid(String strOrdRefId, int intProdId, int addonProdDtlid) {
        L.l("getOrdProdTaxDtlMaxid strOrdProdId : " + strOrdRefId + " : " + intProdId);
        int maxid = 0;
        // The product and add-on IDs are spliced in as quoted text; they still compare equal to
        // the integer columns because SQLite applies the columns' integer affinity to the text.
        String query = "select " + CLM_ORDER_ADDON_TAX_ID + " from " + TBL_ORDER_ADDON_TAX_DTL + " where "
                + CLM_ORDER_REFERENCE_ID + " =? AND "
                + CLM_ORDER_PRODUCT_ID + " ='" + intProdId + "' AND "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + " ='" + addonProdDtlid + "'";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strOrdRefId)});

        ArrayList<Integer> uniqueValues = new ArrayList<>();

        L.l("getOrdProdTaxDtlMaxid : " + DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null && cursor.moveToFirst()) {

            do {

                String strOrdProdAddonId = cursor.getString(cursor.getColumnIndex(CLM_ORDER_ADDON_TAX_ID));
                // A NULL tax ID makes getString return null, and parseInt then throws
                // NumberFormatException, so such a row ends the lookup with an exception.
                int StrOrdProdAddonId = Integer.parseInt(strOrdProdAddonId);

                uniqueValues.add(StrOrdProdAddonId);

            } while (cursor.moveToNext());

        }

        cursor.close();

        // Linear scan for the maximum; for IDs 2, 5, 4 maxid goes from 2 to 5 and stays 5.
        if (uniqueValues.size() != 0) {
            maxid = uniqueValues.get(0);

            for (int i = 1; i < uniqueValues.size(); i++) {

                if (uniqueValues.get(i) > maxid) {
                    maxid = uniqueValues.get(i);
                }
            }
        }

        L.l("max new  :" + maxid);
        return maxid;
    }


    /**
     * GET ADDONS TAX SAVE TO DTL
     */
    public ArrayList<OrderAddOnTaxDtlModel> getOrdAddonsTaxList(String strOrdRefId, int intProdId, int addonProdDtlid) {
        String sqlQuery = "select "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + ","
                + CLM_TAX_TYPE + ","
                + CLM_TAX_LEVIES_ID + ","
                + CLM_TAX_LEVIES_TYPE + ","
                + CLM_TAX_LEVIES_VALUE + ","
                + CLM_APPLY_ON + ","
                + CLM_TAX_CALCULATED_VALUE

                + " from " + TBL_ORDER_ADDON_TAX_DTL + " where "
                + CLM_ORDER_REFERENCE_ID + " =? AND "
                + CLM_ORDER_PRODUCT_ID + " ='" + intProdId + "' AND "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + " ='" + addonProdDtlid + "'";

        Cursor cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strOrdRefId)});

        L.l("getOrdAddonsTaxList : " + DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<OrderAddOnTaxDtlModel> arrayList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {

            OrderAddOnTaxDtlModel ordTaxDtlModel = new OrderAddOnTaxDtlModel();

            ordTaxDtlModel.setOrder_AddOn_Product_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID)));
            ordTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
            ordTaxDtlModel.setTax_Levies_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
            ordTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
            ordTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
            ordTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
            ordTaxDtlModel.setTax_Calculated_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_CALCULATED_VALUE)));

            arrayList.add(ordTaxDtlModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }


    /**
     * GET ADDON TAX LIST, TYPE != GENERAL FIRST, THEN TYPE = GENERAL
     */
    public ArrayList<OrderAddOnTaxDtlModel> getOrdAddonsProdTaxListForTaxCal(String strOrdRefId) {
        // The first pass collects rows whose levy type is not GENERAL. A row with a NULL
        // Tax_Levies_Type matches neither this <> test nor the = test below, so such a row is left
        // out of the result.
        String query = "select "
                + CLM_ORDER_ADDON_TAX_ID + ", "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + ", "
                + CLM_ORDER_PRODUCT_ID
                + " from " + TBL_ORDER_ADDON_TAX_DTL
                + " WHERE "
                + CLM_ORDER_REFERENCE_ID + " = "
                + "?"
                + " AND "
                + CLM_TAX_LEVIES_TYPE + " <> "
                + "'" + "GENERAL" + "'";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strOrdRefId)});
        L.l("getOrdAddonsProdTaxListForTaxCal <> GENERAL : " + DatabaseUtils.dumpCursorToString(cursor));
        ArrayList<OrderAddOnTaxDtlModel> arrayList = new ArrayList<>();


        if (cursor != null && cursor.moveToFirst()) {

            do {

                OrderAddOnTaxDtlModel ordTaxDtlModel = new OrderAddOnTaxDtlModel();

                ordTaxDtlModel.setOrder_AddOn_Tax_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_TAX_ID)));
                ordTaxDtlModel.setOrder_AddOn_Product_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID)));
                ordTaxDtlModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));

                arrayList.add(ordTaxDtlModel);

            } while (cursor.moveToNext());

        }
        cursor.close();
        L.l("getOrdAddonsProdTaxListForTaxCal <> GENERAL size : " + arrayList.size());


        // GENERAL rows are appended after the first pass, so callers walking the list handle every
        // other levy type before GENERAL. Only the three ID fields are filled in each model.
        String queryGeneral = "select "
                + CLM_ORDER_ADDON_TAX_ID + ", "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + ", "
                + CLM_ORDER_PRODUCT_ID
                + " from " + TBL_ORDER_ADDON_TAX_DTL
                + " WHERE "
                + CLM_ORDER_REFERENCE_ID + " = "
                + "?"
                + " AND "
                + CLM_TAX_LEVIES_TYPE + " = "
                + "'" + "GENERAL" + "'";
        Cursor cursorGeneral = database.rawQuery(queryGeneral, new String[]{String.valueOf(strOrdRefId)});
        L.l("getOrdProdTaxList = GENERAL : " + DatabaseUtils.dumpCursorToString(cursorGeneral));

        if (cursorGeneral != null && cursorGeneral.moveToFirst()) {

            do {

                OrderAddOnTaxDtlModel ordTaxDtlModel = new OrderAddOnTaxDtlModel();

                ordTaxDtlModel.setOrder_AddOn_Tax_ID(cursorGeneral.getInt(cursorGeneral.getColumnIndex(CLM_ORDER_ADDON_TAX_ID)));
                ordTaxDtlModel.setOrder_AddOn_Product_Dtl_ID(cursorGeneral.getInt(cursorGeneral.getColumnIndex(CLM_ORDER_ADDON_PRODUCT_DTL_ID)));
                ordTaxDtlModel.setOrder_Product_ID(cursorGeneral.getInt(cursorGeneral.getColumnIndex(CLM_ORDER_PRODUCT_ID)));

                arrayList.add(ordTaxDtlModel);

            } while (cursorGeneral.moveToNext());

        }
        cursorGeneral.close();
        L.l("getOrdProdTaxList = GENERAL size : " + arrayList.size());
        return arrayList;
    }


    /**
     * GET ADDON TAX VALUE TYPE
     */
    public OrderAddOnTaxDtlModel getOrdAddonsTaxDtl(String strOrdRefId, int addOnTaxId, int intProdId, int addonProdDtlid) {
        L.l("getOrdProdTaxDtlMaxid strOrdProdId : " + strOrdRefId + " : " + addOnTaxId + " : " + intProdId);

        String query = "select "
                + CLM_APPLY_ON + ", "
                + CLM_TAX_TYPE + ", "
                + CLM_TAX_LEVIES_TYPE + ", "
                + CLM_TAX_LEVIES_VALUE
                + " from " + TBL_ORDER_ADDON_TAX_DTL + " where "
                + CLM_ORDER_REFERENCE_ID + " =? AND "
                + CLM_ORDER_ADDON_TAX_ID + " ='" + addOnTaxId + "' AND "
                + CLM_ORDER_PRODUCT_ID + " ='" + intProdId + "' AND "
                + CLM_ORDER_ADDON_PRODUCT_DTL_ID + " ='" + addonProdDtlid + "'";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(strOrdRefId)});

        L.l("getOrdProdTaxDtl : " + DatabaseUtils.dumpCursorToString(cursor));

        // Created before the query so that a miss still returns an object; on a hit only Apply_On,
        // Tax_Type, Tax_Levies_Type and Tax_Levies_Value are filled from the first matching row.
        OrderAddOnTaxDtlModel ordTaxDtlModel = new OrderAddOnTaxDtlModel();

        if (cursor.moveToFirst()) {
            ordTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
            ordTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
            ordTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
            ordTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
            cursor.moveToNext();
        }

        cursor.close();
        return ordTaxDtlModel;
    }


}
