/*
 * Stores the per-product tax lines of an order in tbl_order_product_tax_dtl and reads them back
 * for tax work. A caller builds the object and calls open() so the database field is set, and only
 * then uses the other methods. saveOrdProdTaxDtl copies one row of Temp_Tax_Dtls_Sorted into this
 * table. It asks getOrdProdTaxDtlMaxid for the next tax id within the same order and product, and
 * leaves the calculated value NULL. The readers return single rows or lists filtered by order
 * reference, product id and levy type, and getTotalTaxAmt sums calculated values from this table
 * and the addon tax table.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.OrderProductTaxDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_ORDER_PRODUCT_TAX_DTL {

    /**
     * Table name shared by the create script and every query below.
     */
    public static final String TBL_ORDER_PRODUCT_TAX_DTL = "tbl_order_product_tax_dtl";


    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;

    TBL_SYNC_MST tbl_sync_mst;


    public static final String CLM_ORDER_PRODUCT_TAX_ID = "Order_Product_Tax_ID";
    public static final String CLM_ORDER_REFERENCE_ID = "Order_Reference_ID";
    public static final String CLM_ORDER_PRODUCT_ID = "Order_Product_ID";
    public static final String CLM_TAX_TYPE = "Tax_Type";
    public static final String CLM_TAX_LEVIES_ID = "Tax_Levies_ID";
    public static final String CLM_TAX_LEVIES_TYPE = "Tax_Levies_Type";
    public static final String CLM_TAX_LEVIES_VALUE = "Tax_Levies_Value";
    public static final String CLM_APPLY_ON = "Apply_On";
    public static final String CLM_TAX_CALCULATED_VALUE = "Tax_Calculated_Value";

    /**
     * No column is declared a key. Rows are told apart by order reference, product id and the tax
     * id that saveOrdProdTaxDtl numbers from 1 for each order and product pair.
     */
    public static final String TBL_ORDER_PRODUCT_TAX_DTL_CREATE_SCRIPT = "create table " + TBL_ORDER_PRODUCT_TAX_DTL + " ( " +
			CLM_ORDER_PRODUCT_TAX_ID + " integer, " +
			CLM_ORDER_REFERENCE_ID + " Text , " +
			CLM_ORDER_PRODUCT_ID + " integer, " +
			CLM_TAX_TYPE + " Text, " +
			CLM_TAX_LEVIES_ID + " Text, " +
			CLM_TAX_LEVIES_TYPE + " Text , " +
			CLM_TAX_LEVIES_VALUE + " real, " +
			CLM_APPLY_ON + " Text, " +
			CLM_TAX_CALCULATED_VALUE + " real )";


    /**
     * Only takes the helper from DatabaseHelper.sharedInstance; no database handle exists until
     * open() is called.
     */
    public TBL_ORDER_PRODUCT_TAX_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_sync_mst = new TBL_SYNC_MST(context);
    }

    /**
     * Must run before any query method, because each of them uses the database field, which is
     * null until this assignment.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes through the helper, not through the database field, which keeps its reference after
     * this call.
     */
    public void close() {
        dbHelper.close();
    }


    /**
     * Returns the first row of the order whose levy type is GENERAL, or null when there is none.
     * The query sets no ordering, so with several GENERAL rows the pick follows SQLite's row
     * order.
     */
    public OrderProductTaxDtlModel getOrderProductTaxID(String orderReferenceID) {
        String getUserByQuery = "select * from " + TBL_ORDER_PRODUCT_TAX_DTL + " WHERE " +
				CLM_ORDER_REFERENCE_ID + " = ?"+
                " AND " + CLM_TAX_LEVIES_TYPE + " = 'GENERAL'";
        Cursor cursor = database.rawQuery(getUserByQuery, new String[]{String.valueOf(orderReferenceID)});
        L.l("getOrderProductTaxID : " + DatabaseUtils.dumpCursorToString(cursor));
        OrderProductTaxDtlModel orderProductTaxDtlModel = null;
        if (cursor.moveToFirst()) {
            orderProductTaxDtlModel = new OrderProductTaxDtlModel();
            orderProductTaxDtlModel.setOrder_Product_Tax_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_TAX_ID)));
            orderProductTaxDtlModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
            orderProductTaxDtlModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
            orderProductTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
            orderProductTaxDtlModel.setTax_Levies_ID(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
            orderProductTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
            // Tax_Levies_Value is a real column read as a string, so the model gets SQLite's text
            // form of the number, such as 5.0 for a stored 5.
            orderProductTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
            orderProductTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
            orderProductTaxDtlModel.setTax_Calculated_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_CALCULATED_VALUE)));
            cursor.moveToNext();
        }
        cursor.close();
        return orderProductTaxDtlModel;
    }

    /**
     * Inserts one tax row for product strOrdProdId of the order, taken from the
     * Temp_Tax_Dtls_Sorted row at TempRowid and numbered one above the highest tax id already
     * stored for that order and product. Example: with tax ids 1 and 2 stored for order R1 and
     * product 5, getOrdProdTaxDtlMaxid gives 2 and the new row gets 3. The return value is always
     * 0, not the new id.
     */
    public int saveOrdProdTaxDtl(String strOrdReferenceId, int strOrdProdId, int TempRowid) {
        int strMaxid = getOrdProdTaxDtlMaxid(strOrdReferenceId, strOrdProdId);
        L.l("strMaxid : " + strMaxid);
        int strOrdProdTaxId = strMaxid + 1;
        L.l("strOrdProdTaxId final : " + strOrdProdTaxId);
        // Copies the sorted temp tax row into this table under the next tax id
        String strSQL = "INSERT INTO " + TBL_ORDER_PRODUCT_TAX_DTL
                + " ("
                + CLM_ORDER_PRODUCT_TAX_ID + ", "
                + CLM_ORDER_REFERENCE_ID + ", "
                + CLM_ORDER_PRODUCT_ID + ", "
                + CLM_TAX_TYPE + ", "
                + CLM_TAX_LEVIES_ID + ", "
                + CLM_TAX_LEVIES_TYPE + ", "
                + CLM_TAX_LEVIES_VALUE + ", "
                + CLM_APPLY_ON + ", "
                + CLM_TAX_CALCULATED_VALUE
                + ") "
                + "SELECT " + strOrdProdTaxId + " AS " + CLM_ORDER_PRODUCT_TAX_ID + ", ? AS "
                + CLM_ORDER_REFERENCE_ID + ", " + strOrdProdId + " AS "
                + CLM_ORDER_PRODUCT_ID + ", "
                + "CASE WHEN Tax_Effective_On_Value='BASICAMT' THEN 'PERCENT' ELSE "
                + "Tax_Type_Value END, "
                + "Account_ID, Tax_Effective_On_Value, "
                + "CASE WHEN Tax_Effective_On_Value='GENERAL' THEN Tax_Value "
                + "WHEN Tax_Effective_On_Value='RWPERCENT' THEN Value "
                + "WHEN Tax_Effective_On_Value='BASICAMT' THEN Basic_Cost_Value END, "
                + "Apply_On, "
                +"NULL"
                + " FROM Temp_Tax_Dtls_Sorted"
                + " WHERE rowid ='" + TempRowid + "'";
        // Tax_Type becomes PERCENT when Tax_Effective_On_Value is BASICAMT, else Tax_Type_Value.
        // Account_ID fills Tax_Levies_ID and Tax_Effective_On_Value fills Tax_Levies_Type. The
        // levy value comes from Tax_Value for GENERAL, Value for RWPERCENT and Basic_Cost_Value
        // for BASICAMT, and is NULL for any other type because the CASE has no ELSE. Only the
        // order reference is bound; tax id, product id and rowid are written into the SQL text.
        Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdReferenceId)});
        L.l("saveTempTaxDtl : "+ DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        return 0;
    }

    /**
     * Returns the highest Order_Product_Tax_ID stored for the order and product, or 0 when there
     * is none, so saveOrdProdTaxDtl numbers the first tax row of a product 1.
     */
    public int getOrdProdTaxDtlMaxid(String strOrdReferenceId, int strOrdProdId) {
        L.l("getOrdProdTaxDtlMaxid strOrdProdId : " + strOrdReferenceId+ " : " + strOrdProdId);
        String strSQL = "select " + CLM_ORDER_PRODUCT_TAX_ID + " from " + TBL_ORDER_PRODUCT_TAX_DTL + " where " +
				CLM_ORDER_REFERENCE_ID + " =? AND " +
                CLM_ORDER_PRODUCT_ID + " ='" + strOrdProdId + "'";
        Cursor mCursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdReferenceId)});
        ArrayList<Integer> maxArray = new ArrayList<Integer>();
        L.l("getOrdProdTaxDtlMaxid : " + DatabaseUtils.dumpCursorToString(mCursor));
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    // Ids are read as strings and parsed, so a NULL id makes parseInt throw
                    // NumberFormatException.
                    maxArray.add(Integer.parseInt(mCursor.getString(mCursor.getColumnIndex(CLM_ORDER_PRODUCT_TAX_ID))));
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        // Linear scan for the maximum; for example, ids 1, 3, 2 give 3, while an empty list leaves
        // 0.
        int max = 0;
        if(maxArray.size() == 0)
            max = 0;
        else {
            max = maxArray.get(0);
            for (int i = 1; i < maxArray.size(); i++) {
                if (maxArray.get(i) > max) {
                    max = maxArray.get(i);
                }
            }
        }
        L.l("max new  :" + max);
        return max;
    }

    /**
     * Returns every tax row of one product in the order. Order reference and product id are not
     * selected, since the caller passes them in. The list is empty when nothing matches.
     */
    public ArrayList<OrderProductTaxDtlModel> getOrdProdTaxList(String strOrdRefId, int strOrdProdId) {
        String strSQL = "select " + CLM_ORDER_PRODUCT_TAX_ID + "," + CLM_TAX_TYPE + "," +
                CLM_TAX_LEVIES_ID + "," + CLM_TAX_LEVIES_TYPE + "," + CLM_TAX_LEVIES_VALUE + "," +
                CLM_APPLY_ON + "," + CLM_TAX_CALCULATED_VALUE +
                " from " + TBL_ORDER_PRODUCT_TAX_DTL + " where " +
				CLM_ORDER_REFERENCE_ID + " =? AND " +
                CLM_ORDER_PRODUCT_ID + " ='" + strOrdProdId + "'";
        Cursor mCursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdRefId)});
        L.l("getOrdProdTaxList : "+ DatabaseUtils.dumpCursorToString(mCursor));
        ArrayList<OrderProductTaxDtlModel> orderProductTaxDtlModels = new ArrayList<OrderProductTaxDtlModel>();
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    OrderProductTaxDtlModel orderProductTaxDtlModel = new OrderProductTaxDtlModel();
                    orderProductTaxDtlModel.setOrder_Product_Tax_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_ORDER_PRODUCT_TAX_ID)));
                    orderProductTaxDtlModel.setTax_Type(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_TYPE)));
                    orderProductTaxDtlModel.setTax_Levies_ID(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_ID)));
                    orderProductTaxDtlModel.setTax_Levies_Type(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
                    orderProductTaxDtlModel.setTax_Levies_Value(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
                    orderProductTaxDtlModel.setApply_On(mCursor.getString(mCursor.getColumnIndex(CLM_APPLY_ON)));
                    orderProductTaxDtlModel.setTax_Calculated_Value(mCursor.getString(mCursor.getColumnIndex(CLM_TAX_CALCULATED_VALUE)));
                    orderProductTaxDtlModels.add(orderProductTaxDtlModel);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        return orderProductTaxDtlModels;
    }

    /**
     * Returns the tax rows of the whole order with only tax id and product id filled, built in two
     * passes. The first pass adds every row whose levy type is not GENERAL, and the second appends
     * the GENERAL rows, so all non-GENERAL rows come first. Rows whose Tax_Levies_Type is NULL
     * satisfy neither SQL comparison and are left out.
     */
    public ArrayList<OrderProductTaxDtlModel> getOrdProdTaxListForTaxCal(String strOrdRefId) {
        String strSQL = "select " + CLM_ORDER_PRODUCT_TAX_ID + ","
                + CLM_ORDER_PRODUCT_ID + " from " + TBL_ORDER_PRODUCT_TAX_DTL
                + " WHERE " + CLM_ORDER_REFERENCE_ID + " = ?"
                + " AND " + CLM_TAX_LEVIES_TYPE + " <> 'GENERAL'";
        Cursor mCursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdRefId)});
        L.l("getOrdProdTaxList <> GENERAL : "+ DatabaseUtils.dumpCursorToString(mCursor));
        ArrayList<OrderProductTaxDtlModel> orderProductTaxDtlModels = new ArrayList<OrderProductTaxDtlModel>();
        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                do {
                    OrderProductTaxDtlModel orderProductTaxDtlModel = new OrderProductTaxDtlModel();
                    orderProductTaxDtlModel.setOrder_Product_Tax_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_ORDER_PRODUCT_TAX_ID)));
                    orderProductTaxDtlModel.setOrder_Product_ID(mCursor.getInt(mCursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                    orderProductTaxDtlModels.add(orderProductTaxDtlModel);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        }
        L.l("getOrdProdTaxList <> GENERAL size : "+orderProductTaxDtlModels.size());
        String strSQLGeneral = "select " + CLM_ORDER_PRODUCT_TAX_ID + ","
                + CLM_ORDER_PRODUCT_ID + " from " + TBL_ORDER_PRODUCT_TAX_DTL
                + " WHERE " + CLM_ORDER_REFERENCE_ID + " = ?"
                + " AND " + CLM_TAX_LEVIES_TYPE + " = 'GENERAL'";
        Cursor mCursorGeneral = database.rawQuery(strSQLGeneral, new String[]{String.valueOf(strOrdRefId)});
        L.l("getOrdProdTaxList = GENERAL : "+ DatabaseUtils.dumpCursorToString(mCursorGeneral));
        if (mCursorGeneral != null) {
            if (mCursorGeneral.moveToFirst()) {
                do {
                    OrderProductTaxDtlModel orderProductTaxDtlModel = new OrderProductTaxDtlModel();
                    orderProductTaxDtlModel.setOrder_Product_Tax_ID(mCursorGeneral.getInt(mCursorGeneral.getColumnIndex(CLM_ORDER_PRODUCT_TAX_ID)));
                    orderProductTaxDtlModel.setOrder_Product_ID(mCursorGeneral.getInt(mCursorGeneral.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                    orderProductTaxDtlModels.add(orderProductTaxDtlModel);
                } while (mCursorGeneral.moveToNext());
            }
            mCursorGeneral.close();
        }
        L.l("getOrdProdTaxList = GENERAL size : "+orderProductTaxDtlModels.size());
        return orderProductTaxDtlModels;
    }

    /**
     * Looks up one tax row by order, tax id and product id and fills only Apply_On, Tax_Type, levy
     * type and levy value. The returned model is never null: when no row matches, those fields are
     * simply never set, so a null check cannot detect a miss.
     */
    public OrderProductTaxDtlModel getOrdProdTaxDtl(String strOrdReferenceId, int strOrdProdTaxId, int strOrdProdId) {
        L.l("getOrdProdTaxDtlMaxid strOrdProdId : " + strOrdReferenceId+ " : " + strOrdProdTaxId + " : " + strOrdProdId);
        String strSQL = "select " + CLM_APPLY_ON + ", "+ CLM_TAX_TYPE+", "
                + CLM_TAX_LEVIES_TYPE + ", " + CLM_TAX_LEVIES_VALUE + " from " + TBL_ORDER_PRODUCT_TAX_DTL
                + " where " + CLM_ORDER_REFERENCE_ID + " =? AND "
                + CLM_ORDER_PRODUCT_TAX_ID + " ='" + strOrdProdTaxId + "' AND "
                + CLM_ORDER_PRODUCT_ID + " ='" + strOrdProdId + "'";
        Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdReferenceId)});
        L.l("getOrdProdTaxDtl : "+ DatabaseUtils.dumpCursorToString(cursor));
        OrderProductTaxDtlModel orderProductTaxDtlModel = new OrderProductTaxDtlModel();
        if (cursor.moveToFirst()) {
            orderProductTaxDtlModel.setApply_On(cursor.getString(cursor.getColumnIndex(CLM_APPLY_ON)));
            orderProductTaxDtlModel.setTax_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_TYPE)));
            orderProductTaxDtlModel.setTax_Levies_Type(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_TYPE)));
            orderProductTaxDtlModel.setTax_Levies_Value(cursor.getString(cursor.getColumnIndex(CLM_TAX_LEVIES_VALUE)));
            cursor.moveToNext();
        }
        cursor.close();
        return orderProductTaxDtlModel;
    }

    /**
     * Returns the order's total calculated tax: the sum of Tax_Calculated_Value in this table plus
     * the sum in tbl_order_addon_tax_dtl. SUM skips NULLs, so rows saved by saveOrdProdTaxDtl add
     * nothing until their value is filled. Example: product taxes 10.5 and 2.0 with an addon tax
     * of 1.5 give 14.0.
     */
    public Float getTotalTaxAmt(String strOrdReferenceId) {
        Float strTotLeviesAmt = 0.0f;
        L.l("getTotalTaxAmt strOrdProdId : " + strOrdReferenceId);
        // Sums product taxes and addon taxes of the order
        String strSQL = "select SUM(A.Calculated_Tax) " +
                "from (" +
                "select SUM("+CLM_TAX_CALCULATED_VALUE+") as Calculated_Tax from "+TBL_ORDER_PRODUCT_TAX_DTL+" as CartProdTax " +
                "where " + CLM_ORDER_REFERENCE_ID + " =? " +
                "UNION ALL " +
                "select SUM(Tax_Calculated_Value) as Calculated_Tax from tbl_order_addon_tax_dtl as CartProdTax " +
				"where Order_Reference_ID =?" +
                ") As A";
        // The reference id is bound twice, once for each placeholder in the two branches of the
        // UNION ALL.
        Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(strOrdReferenceId), String.valueOf(strOrdReferenceId)});
        L.l("getTotalTaxAmt : "+ DatabaseUtils.dumpCursorToString(cursor));
        // An aggregate without GROUP BY always yields one row, so this branch runs even when
        // neither table has tax rows; in that case the outer SUM is NULL.
        if (cursor.moveToFirst()) {
            strTotLeviesAmt = cursor.getFloat(0);
        }
        cursor.close();
        L.l("getTotalTaxAmt : "+strTotLeviesAmt);
        return strTotLeviesAmt;
    }

}
