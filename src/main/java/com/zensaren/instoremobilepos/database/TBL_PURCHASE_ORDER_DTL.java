/*
 * Keeps a local SQLite copy of purchase order detail lines in step with records that arrive as
 * JSON during a sync. Each incoming record is looked up by its three-column key (detail ID, order
 * ID, category ID). Depending on whether a row exists and whether its "Mode" is "D", the record is
 * inserted, updated, deleted or skipped. After that the table's last sync date is stored through
 * TBL_SYNC_MST. Callers must call open() before any sync or lookup, because both use the database
 * handle that open() assigns.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.PurchaseOrderDtlModel;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one writable database handle per instance. Call order is construct, open(), then any
 * number of insertIntoSyncPurchaseOrderDtl or getPurchaseOrderDTLID calls, then close().
 */
public class TBL_PURCHASE_ORDER_DTL {

    /**
     * The table name is used in the DDL, in every insert, update and delete, and as the key passed
     * to TBL_SYNC_MST.UpdateSyncDate. Renaming it changes which sync-date entry is written.
     */
    public static final String TBL_PURCHASE_ORDER_DTL = "tbl_Purchase_Order_Dtl";

    /**
     * The three key columns below (detail ID, order ID, category ID) form the composite primary
     * key. The where clauses in the sync and lookup code name the same three columns as literal
     * text, so renaming a constant here does not change those queries.
     */
    public static final String CLM_PURCHASE_ORDER_DTL_ID = "Purchase_Order_Dtl_ID";
    public static final String CLM_PURCHASE_ORDER_ID = "Purchase_Order_ID";
    public static final String CLM_PURCHASE_ORDER_FOR_FRONT_ID = "Purchase_Order_For_Front_ID";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_SPECIFICATION_COMBINATION_ID = "Product_Specification_Combination_ID";
    public static final String CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID = "Product_Minimum_Balance_Status_ID";
    public static final String CLM_FORECATING_FROM = "Forecating_From";
    public static final String CLM_CONSUMPTION_TYPE = "Consumption_Type";
    public static final String CLM_REQUIRED_QTY ="Required_Qty";
    public static final String CLM_PO_QTY ="PO_Qty";
    public static final String CLM_UNIT_ID = "Unit_ID";
    public static final String CLM_BASE_UNIT_QTY = "Base_Unit_Qty";
    public static final String CLM_PRICE ="Price";
    public static final String CLM_PRICE_REF_TRANSACTION_TYPE = "Price_Ref_Transaction_Type";
    public static final String CLM_PRICE_REF_TRANSACTION_ID ="Price_Ref_Transaction_ID";
    public static final String CLM_DATE_AS_PER_TRANSACTION = "Date_As_Per_Transaction";
    public static final String CLM_PRICE_AS_PER_TRANSACTION = "Price_As_Per_Transaction";
    public static final String CLM_VALUE_AS_PER_TRANSACTION = "Value_As_Per_Transaction";
    public static final String CLM_VARIANCE_PERCENT = "Variance_Percent";
    public static final String CLM_PRICE_CURRENCY_ID = "Price_Currency_ID";
    public static final String CLM_PRICE_BASE_CURRENCY = "Price_Base_Currency";
    public static final String CLM_PRICE_BASE_CURRENCY_ID = "Price_Base_Currency_ID";
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_DISCOUNT_TYPE = "Discount_Type";
    public static final String CLM_DISCOUNT_VALUE = "Discount_Value";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_EACH_RATE_POST_DISCOUNT = "Each_Rate_Post_Discount";
    public static final String CLM_FINAL_ROW_TOTAL = "Final_Row_Total";
    public static final String CLM_VOUCHER_DISCOUNT_PERCENT = "Voucher_Discount_Percent";
    public static final String CLM_EACH_RATE_POST_VOUCHER_DISCOUNT = "Each_Rate_Post_Voucher_Discount";
    public static final String CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT = "Row_Total_Post_Voucher_Discount";
    public static final String CLM_TAX_ROWS = "Tax_Rows";
    public static final String CLM_NET_TOTAL = "Net_Total";
    public static final String CLM_IS_PRODUCT_QTY_SHORTCLOSED = "Is_Product_Qty_Shortclosed";
    public static final String CLM_DELIVERY_BY_DATE = "Delivery_By_Date";
    public static final String CLM_IS_FRONT_PRODUCT__QTY_FULFILLED = "Is_Front_Product_Qty_Fulfilled";
    public static final String CLM_PENDING_PO_QTY_FRONT = "Pending_PO_Qty_Front";

    /**
     * The column types are SQLite affinities, not strict types. The sync code puts every value as
     * a Java String, except two flags that are Booleans. SQLite converts text that looks numeric
     * into integer or real for those columns and stores other text unchanged. The composite
     * primary key means at most one row can match a full three-key lookup, and an insert of an
     * existing key fails.
     */
    public static final String TBL_PURCHASE_ORDER_DTL_CREATE_SCRIPT = "create table " + TBL_PURCHASE_ORDER_DTL + " ( " +
            CLM_PURCHASE_ORDER_DTL_ID + " integer, " +
            CLM_PURCHASE_ORDER_ID + " Text , " +
            CLM_PURCHASE_ORDER_FOR_FRONT_ID + " integer, " +
            CLM_CATEGORY_ID + " Text, " +
            CLM_PRODUCT_ID + " Text, " +
            CLM_PRODUCT_SPECIFICATION_COMBINATION_ID + " integer," +
            CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID + " integer, " +
            CLM_FORECATING_FROM + " integer , " +
            CLM_CONSUMPTION_TYPE + " Text, " +
            CLM_REQUIRED_QTY + " real, " +
            CLM_PO_QTY + " real, " +
            CLM_UNIT_ID + " Text," +
            CLM_BASE_UNIT_QTY + " real , " +
            CLM_PRICE + " real , " +
            CLM_PRICE_REF_TRANSACTION_TYPE + " Text, " +
            CLM_PRICE_REF_TRANSACTION_ID + " Text, " +
            CLM_DATE_AS_PER_TRANSACTION + " integer, " +
            CLM_PRICE_AS_PER_TRANSACTION + " real," +
            CLM_VALUE_AS_PER_TRANSACTION + " Text, " +
            CLM_VARIANCE_PERCENT + " real," +
            CLM_PRICE_CURRENCY_ID + " integer, " +
            CLM_PRICE_BASE_CURRENCY + " real, " +
            CLM_PRICE_BASE_CURRENCY_ID + " integer, " +
            CLM_ROW_TOTAL + " real," +
            CLM_DISCOUNT_TYPE + " Text , " +
            CLM_DISCOUNT_VALUE + " real , " +
            CLM_LINE_DISCOUNT + " real, " +
            CLM_EACH_RATE_POST_DISCOUNT + " real, " +
            CLM_FINAL_ROW_TOTAL  + " real, " +
            CLM_VOUCHER_DISCOUNT_PERCENT + " real," +
            CLM_EACH_RATE_POST_VOUCHER_DISCOUNT + " real, " +
            CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT  + " real , " +
            CLM_TAX_ROWS  + " real, " +
            CLM_NET_TOTAL  + " real, " +
            CLM_IS_PRODUCT_QTY_SHORTCLOSED + " integer, " +
            CLM_DELIVERY_BY_DATE + " integer," +
            CLM_IS_FRONT_PRODUCT__QTY_FULFILLED + " integer, " +
            CLM_PENDING_PO_QTY_FRONT + " real," + "PRIMARY KEY ("+ CLM_PURCHASE_ORDER_DTL_ID + "," + CLM_PURCHASE_ORDER_ID + "," + CLM_CATEGORY_ID + "))";

    /**
     * Stays null until open() runs. Every query, insert, update and delete goes through it, so
     * calling them before open() throws NullPointerException.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    /**
     * Used only to record the sync date after each processed record.
     */
    TBL_SYNC_MST tbl_sync_mst;

    /**
     * Only obtains the helper and builds the sync-date table object; no database is opened here,
     * so open() is still required.
     */
    public TBL_PURCHASE_ORDER_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst=new TBL_SYNC_MST(context);
    }


    /**
     * Assigns the writable handle used by every later call. Call it again after close() before
     * using this object.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, but the database field keeps its old reference, so later calls
     * need a fresh open() first.
     */
    public void close() {
        dbHelper.close();
    }

    // Inserts, updates or deletes (Mode "D") the synced row, then records the sync date
    public void insertIntoSyncPurchaseOrderDtl(JSONObject jsonObject)throws JSONException {

        // Looks up any existing row by the three key values read from the JSON. A missing key
        // throws JSONException before anything is written. The lookup result alone decides between
        // the insert branch and the update/delete branch.
        PurchaseOrderDtlModel model = getPurchaseOrderDTLID(jsonObject.getString(CLM_PURCHASE_ORDER_DTL_ID),jsonObject.getString(CLM_PURCHASE_ORDER_ID),jsonObject.getString(CLM_CATEGORY_ID));

        // No local row exists, so a delete request has nothing to remove and any other mode
        // becomes an insert.
        if(model == null) {
            // "Mode" is read here and in the other branch before any write. A record without
            // "Mode" therefore aborts with JSONException and leaves the table unchanged.
            if(!jsonObject.getString("Mode").equals("D")) {
                L.l("insert : " + jsonObject);

                // Copies every column from the JSON field of the same name. Any absent field
                // throws JSONException, so the insert is all or nothing from the caller's view.
                ContentValues values = new ContentValues();
                values.put(CLM_PURCHASE_ORDER_DTL_ID, jsonObject.getString(CLM_PURCHASE_ORDER_DTL_ID));
                values.put(CLM_PURCHASE_ORDER_ID, jsonObject.getString(CLM_PURCHASE_ORDER_ID));
                values.put(CLM_PURCHASE_ORDER_FOR_FRONT_ID, jsonObject.getString(CLM_PURCHASE_ORDER_FOR_FRONT_ID));
                values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
                values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
                values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                values.put(CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID, jsonObject.getString(CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID));
                values.put(CLM_FORECATING_FROM, jsonObject.getString(CLM_FORECATING_FROM));
                values.put(CLM_CONSUMPTION_TYPE, jsonObject.getString(CLM_CONSUMPTION_TYPE));
                values.put(CLM_REQUIRED_QTY, jsonObject.getString(CLM_REQUIRED_QTY));
                values.put(CLM_PO_QTY, jsonObject.getString(CLM_PO_QTY));
                values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
                values.put(CLM_BASE_UNIT_QTY, jsonObject.getString(CLM_BASE_UNIT_QTY));
                values.put(CLM_PRICE, jsonObject.getString(CLM_PRICE));
                values.put(CLM_PRICE_REF_TRANSACTION_TYPE, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_TYPE));
                values.put(CLM_PRICE_REF_TRANSACTION_ID, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_ID));
                values.put(CLM_DATE_AS_PER_TRANSACTION, jsonObject.getString(CLM_DATE_AS_PER_TRANSACTION));
                values.put(CLM_PRICE_AS_PER_TRANSACTION, jsonObject.getString(CLM_PRICE_AS_PER_TRANSACTION));
                values.put(CLM_VALUE_AS_PER_TRANSACTION, jsonObject.getString(CLM_VALUE_AS_PER_TRANSACTION));
                values.put(CLM_VARIANCE_PERCENT, jsonObject.getString(CLM_VARIANCE_PERCENT));
                values.put(CLM_PRICE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_CURRENCY_ID));
                values.put(CLM_PRICE_BASE_CURRENCY, jsonObject.getString(CLM_PRICE_BASE_CURRENCY));
                values.put(CLM_PRICE_BASE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_BASE_CURRENCY_ID));
                values.put(CLM_ROW_TOTAL, jsonObject.getString(CLM_ROW_TOTAL));
                values.put(CLM_DISCOUNT_TYPE, jsonObject.getString(CLM_DISCOUNT_TYPE));
                values.put(CLM_DISCOUNT_VALUE, jsonObject.getString(CLM_DISCOUNT_VALUE));
                values.put(CLM_LINE_DISCOUNT, jsonObject.getString(CLM_LINE_DISCOUNT));
                values.put(CLM_EACH_RATE_POST_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_DISCOUNT));
                values.put(CLM_FINAL_ROW_TOTAL, jsonObject.getString(CLM_FINAL_ROW_TOTAL));
                values.put(CLM_VOUCHER_DISCOUNT_PERCENT, jsonObject.getString(CLM_VOUCHER_DISCOUNT_PERCENT));
                values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT));
                values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT));
                values.put(CLM_TAX_ROWS, jsonObject.getString(CLM_TAX_ROWS));
                values.put(CLM_NET_TOTAL, jsonObject.getString(CLM_NET_TOTAL));
                // getBoolean accepts a JSON boolean or the strings "true"/"false"; anything else
                // throws. The Boolean is stored as SQLite integer 1 or 0, which is why the lookup
                // reads this column back with getInt.
                values.put(CLM_IS_PRODUCT_QTY_SHORTCLOSED, jsonObject.getBoolean(CLM_IS_PRODUCT_QTY_SHORTCLOSED));
                values.put(CLM_DELIVERY_BY_DATE, jsonObject.getString(CLM_DELIVERY_BY_DATE));
                values.put(CLM_IS_FRONT_PRODUCT__QTY_FULFILLED, jsonObject.getBoolean(CLM_IS_FRONT_PRODUCT__QTY_FULFILLED));
                values.put(CLM_PENDING_PO_QTY_FRONT, jsonObject.getString(CLM_PENDING_PO_QTY_FRONT));

                // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails, for
                // example on a primary-key conflict. That value is only printed, so a failed
                // insert does not stop the sync-date update below.
                Long id = database.insert(TBL_PURCHASE_ORDER_DTL, null, values);
                System.out.println(id + " ");
            }else {
                // A delete for a row that was never stored locally is only logged. Control still
                // falls through to the sync-date update.
                L.l("Mode  D  No insert : " + jsonObject);
            }

        }else{

            // A row with this key exists: "D" removes it and any other mode overwrites all its
            // columns.
            if(jsonObject.getString("Mode").toString().equals("D")){

                    L.l("Delete : " + jsonObject);
                    Log.e("id  :::", "id : " + jsonObject.optString("Product_Warehouse_ID"));

                    // The three placeholders are bound in the same order as the selection
                    // arguments: detail ID, order ID, category ID.
                    String whereClause="Purchase_Order_Dtl_ID = ? AND Purchase_Order_ID = ? AND Category_ID = ?";



                    // Deletes at most one row, since the three values match the full primary key.
                    // The number of deleted rows returned by delete is not used.
                    database.delete(TBL_PURCHASE_ORDER_DTL, whereClause,new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_ORDER_DTL_ID)), String.valueOf(jsonObject.getString(CLM_PURCHASE_ORDER_ID)), String.valueOf(jsonObject.getString(CLM_CATEGORY_ID))});


                }else{


                    L.l("update : " + jsonObject);

                    // Builds the same full column set as the insert branch, so an update replaces
                    // every stored value rather than only changed ones.
                    ContentValues values = new ContentValues();
                    // The key columns are rewritten with the values just used to find the row, so
                    // the key itself does not change.
                    values.put(CLM_PURCHASE_ORDER_DTL_ID, jsonObject.getString(CLM_PURCHASE_ORDER_DTL_ID));
                    values.put(CLM_PURCHASE_ORDER_ID, jsonObject.getString(CLM_PURCHASE_ORDER_ID));
                    values.put(CLM_PURCHASE_ORDER_FOR_FRONT_ID, jsonObject.getString(CLM_PURCHASE_ORDER_FOR_FRONT_ID));
                    values.put(CLM_CATEGORY_ID, jsonObject.getString(CLM_CATEGORY_ID));
                    values.put(CLM_PRODUCT_ID, jsonObject.getString(CLM_PRODUCT_ID));
                    values.put(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID, jsonObject.getString(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID));
                    values.put(CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID, jsonObject.getString(CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID));
                    values.put(CLM_FORECATING_FROM, jsonObject.getString(CLM_FORECATING_FROM));
                    values.put(CLM_CONSUMPTION_TYPE, jsonObject.getString(CLM_CONSUMPTION_TYPE));
                    values.put(CLM_REQUIRED_QTY, jsonObject.getString(CLM_REQUIRED_QTY));
                    values.put(CLM_PO_QTY, jsonObject.getString(CLM_PO_QTY));
                    values.put(CLM_UNIT_ID, jsonObject.getString(CLM_UNIT_ID));
                    values.put(CLM_BASE_UNIT_QTY, jsonObject.getString(CLM_BASE_UNIT_QTY));
                    values.put(CLM_PRICE, jsonObject.getString(CLM_PRICE));
                    values.put(CLM_PRICE_REF_TRANSACTION_TYPE, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_TYPE));
                    values.put(CLM_PRICE_REF_TRANSACTION_ID, jsonObject.getString(CLM_PRICE_REF_TRANSACTION_ID));
                    values.put(CLM_DATE_AS_PER_TRANSACTION, jsonObject.getString(CLM_DATE_AS_PER_TRANSACTION));
                    values.put(CLM_PRICE_AS_PER_TRANSACTION, jsonObject.getString(CLM_PRICE_AS_PER_TRANSACTION));
                    values.put(CLM_VALUE_AS_PER_TRANSACTION, jsonObject.getString(CLM_VALUE_AS_PER_TRANSACTION));
                    values.put(CLM_VARIANCE_PERCENT, jsonObject.getString(CLM_VARIANCE_PERCENT));
                    values.put(CLM_PRICE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_CURRENCY_ID));
                    values.put(CLM_PRICE_BASE_CURRENCY, jsonObject.getString(CLM_PRICE_BASE_CURRENCY));
                    values.put(CLM_PRICE_BASE_CURRENCY_ID, jsonObject.getString(CLM_PRICE_BASE_CURRENCY_ID));
                    values.put(CLM_ROW_TOTAL, jsonObject.getString(CLM_ROW_TOTAL));
                    values.put(CLM_DISCOUNT_TYPE, jsonObject.getString(CLM_DISCOUNT_TYPE));
                    values.put(CLM_DISCOUNT_VALUE, jsonObject.getString(CLM_DISCOUNT_VALUE));
                    values.put(CLM_LINE_DISCOUNT, jsonObject.getString(CLM_LINE_DISCOUNT));
                    values.put(CLM_EACH_RATE_POST_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_DISCOUNT));
                    values.put(CLM_FINAL_ROW_TOTAL, jsonObject.getString(CLM_FINAL_ROW_TOTAL));
                    values.put(CLM_VOUCHER_DISCOUNT_PERCENT, jsonObject.getString(CLM_VOUCHER_DISCOUNT_PERCENT));
                    values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT));
                    values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, jsonObject.getString(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT));
                    values.put(CLM_TAX_ROWS, jsonObject.getString(CLM_TAX_ROWS));
                    values.put(CLM_NET_TOTAL, jsonObject.getString(CLM_NET_TOTAL));
                    // Same Boolean-to-1/0 storage as on insert, keeping both branches readable by
                    // getInt in the lookup.
                    values.put(CLM_IS_PRODUCT_QTY_SHORTCLOSED, jsonObject.getBoolean(CLM_IS_PRODUCT_QTY_SHORTCLOSED));
                    values.put(CLM_DELIVERY_BY_DATE, jsonObject.getString(CLM_DELIVERY_BY_DATE));
                    values.put(CLM_IS_FRONT_PRODUCT__QTY_FULFILLED, jsonObject.getBoolean(CLM_IS_FRONT_PRODUCT__QTY_FULFILLED));
                    values.put(CLM_PENDING_PO_QTY_FRONT, jsonObject.getString(CLM_PENDING_PO_QTY_FRONT));

                    String whereClause="Purchase_Order_Dtl_ID = ? AND Purchase_Order_ID = ? AND Category_ID = ?";
                    // update returns the count of rows changed: 1 when the keyed row exists, 0 if
                    // it vanished between the lookup and this call. The count is only printed.
                    int id = database.update(TBL_PURCHASE_ORDER_DTL, values, whereClause,new String[]{String.valueOf(jsonObject.getString(CLM_PURCHASE_ORDER_DTL_ID)), String.valueOf(jsonObject.getString(CLM_PURCHASE_ORDER_ID)), String.valueOf(jsonObject.getString(CLM_CATEGORY_ID))});
                    System.out.println(id + " ");
                }

        }

        // Runs after every branch, including the skipped delete. The sync date therefore advances
        // for each record processed. If "CM_Date" is missing, the JSONException is thrown after
        // the row change has already been written.
        tbl_sync_mst.UpdateSyncDate(TBL_PURCHASE_ORDER_DTL,jsonObject.getString("CM_Date"));
    }

    /**
     * Returns the stored row for the three key values as a model, or null when no row matches. The
     * sync method relies on that null to choose insert over update.
     */
    public PurchaseOrderDtlModel getPurchaseOrderDTLID(String I_PURCHASE_ORDER_DTL_ID,String I_PURCHASE_ORDER_ID,String I_CATEGORY_ID) {
        Cursor cursor = null;
        PurchaseOrderDtlModel model  = null;


        // Parameter binding keeps the key values out of the SQL text. A text argument such as "5"
        // still matches an integer-affinity value 5, because SQLite applies the column's numeric
        // affinity to the text operand when comparing.
        String sql="select * from tbl_Purchase_Order_Dtl WHERE Purchase_Order_Dtl_ID = ? AND Purchase_Order_ID = ? AND Category_ID = ?";

        // String.valueOf turns a null argument into the literal text "null". A null key therefore
        // searches for that string instead of matching SQL NULL.
        cursor = database.rawQuery(sql, new String[]{String.valueOf(I_PURCHASE_ORDER_DTL_ID), String.valueOf(I_PURCHASE_ORDER_ID), String.valueOf(I_CATEGORY_ID)});

        if (cursor != null) {
            // An empty result leaves model null and skips straight to closing the cursor.
            if (cursor.moveToFirst()) {
                // Each pass builds a new model, so the last row wins. The composite primary key
                // limits a full three-key match to one row, so in practice the loop runs once.
                do {


                    model = new PurchaseOrderDtlModel();
                    // Column positions are resolved by name each time, which works with "select *"
                    // as long as the names match the DDL.
                    model.setPurchase_Order_Dtl_ID(cursor.getInt(cursor.getColumnIndex(CLM_PURCHASE_ORDER_DTL_ID)));
                    model.setPurchase_Order_ID(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_ORDER_ID)));
                    // Category_ID is set here from the Purchase_Order_For_Front_ID column and then
                    // set again two setters below from the Category_ID column. The model therefore
                    // ends up holding the Category_ID column's value.
                    model.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_PURCHASE_ORDER_FOR_FRONT_ID)));
                    model.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                    model.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
                    model.setProduct_Specification_Combination_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_SPECIFICATION_COMBINATION_ID)));
                    model.setProduct_Minimum_Balance_Status_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRODUCT_MINIMUM_BALANCE_STATUS_ID)));
                    model.setForecating_From(cursor.getString(cursor.getColumnIndex(CLM_FORECATING_FROM)));
                    model.setConsumption_Type(cursor.getString(cursor.getColumnIndex(CLM_CONSUMPTION_TYPE)));
                    // Real-affinity columns read with getString come back as text, for example a
                    // stored 12.5 becomes "12.5". Values that SQLite kept as text come back
                    // unchanged.
                    model.setRequired_Qty(cursor.getString(cursor.getColumnIndex(CLM_REQUIRED_QTY)));
                    model.setPO_Qty(cursor.getString(cursor.getColumnIndex(CLM_PO_QTY)));
                    model.setUnit_ID(cursor.getString(cursor.getColumnIndex(CLM_UNIT_ID)));
                    model.setBase_Unit_Qty(cursor.getString(cursor.getColumnIndex(CLM_BASE_UNIT_QTY)));
                    model.setPrice(cursor.getString(cursor.getColumnIndex(CLM_PRICE)));
                    model.setPrice_Ref_Transaction_Type(cursor.getString(cursor.getColumnIndex(CLM_PRICE_REF_TRANSACTION_TYPE)));
                    model.setPrice_Ref_Transaction_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_REF_TRANSACTION_ID)));
                    model.setDate_As_Per_Transaction(cursor.getString(cursor.getColumnIndex(CLM_DATE_AS_PER_TRANSACTION)));
                    model.setPrice_As_Per_Transaction(cursor.getString(cursor.getColumnIndex(CLM_PRICE_AS_PER_TRANSACTION)));
                    model.setValue_As_Per_Transaction(cursor.getString(cursor.getColumnIndex(CLM_VALUE_AS_PER_TRANSACTION)));
                    model.setVariance_Percent(cursor.getString(cursor.getColumnIndex(CLM_VARIANCE_PERCENT)));
                    model.setPrice_Currency_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRICE_CURRENCY_ID)));
                    model.setPrice_Base_Currency(cursor.getString(cursor.getColumnIndex(CLM_PRICE_BASE_CURRENCY)));
                    model.setPrice_Base_Currency_ID(cursor.getInt(cursor.getColumnIndex(CLM_PRICE_BASE_CURRENCY_ID)));
                    model.setRow_Total(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL)));
                    model.setDiscount_Type(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_TYPE)));
                    model.setDiscount_Value(cursor.getString(cursor.getColumnIndex(CLM_DISCOUNT_VALUE)));
                    model.setLine_Discount(cursor.getString(cursor.getColumnIndex(CLM_LINE_DISCOUNT)));
                    model.setEach_Rate_Post_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_DISCOUNT)));
                    model.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                    model.setVoucher_Discount_Percent(cursor.getString(cursor.getColumnIndex(CLM_VOUCHER_DISCOUNT_PERCENT)));
                    model.setEach_Rate_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT)));
                    model.setRow_Total_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT)));
                    model.setTax_Rows(cursor.getString(cursor.getColumnIndex(CLM_TAX_ROWS)));
                    model.setNet_Total(cursor.getString(cursor.getColumnIndex(CLM_NET_TOTAL)));
                    // Reads the 1/0 that the sync code stored from a Boolean, so 1 means the JSON
                    // flag was true.
                    model.setIs_Product_Qty_Shortclosed(cursor.getInt(cursor.getColumnIndex(CLM_IS_PRODUCT_QTY_SHORTCLOSED)));
                    model.setDelivery_By_Date(cursor.getString(cursor.getColumnIndex(CLM_DELIVERY_BY_DATE)));
                    model.setIs_Front_Product_Qty_Fulfilled(cursor.getInt(cursor.getColumnIndex(CLM_IS_FRONT_PRODUCT__QTY_FULFILLED)));
                    model.setPending_PO_Qty_Front(cursor.getString(cursor.getColumnIndex(CLM_PENDING_PO_QTY_FRONT)));

                } while (cursor.moveToNext());
            }
            // The cursor is closed only after all columns have been copied into the model, which
            // holds no reference to the cursor.
            cursor.close();
        }
        // Null means no row matched, or no cursor was returned.
        return model;
    }


}
