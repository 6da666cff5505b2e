/*
 * Creates one payment master row for a sales invoice in the local SQLite table, then passes the
 * new payment id to the payment-detail table class. The constructor gets the shared database
 * helper and opens the POS master and payment-detail helpers. open() must still be called on this
 * object so that database is set before savePaymentMst runs. savePaymentMst asks getMaxPaymentid
 * for the highest running number among stored ids, builds the next id from the POS short codes,
 * inserts the row and calls savePaymentDtl with the same id.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

public class TBL_SALES_PAYMENTS_MST
{

    public static final String TBL_SALES_PAYMENTS_MST = "tbl_sales_payments_mst";
    public static final String CLM_SALES_PAYMENTS_ID = "Sales_Payments_ID";
    public static final String CLM_SALES_ORDER_ID = "Sales_Order_ID";
    public static final String CLM_SALES_ORDER_TOTAL_AMOUNT = "Sales_Order_Total_Amount";
    public static final String CLM_SALES_ORDER_TOTAL_AMOUNT_CURRENCY_ID = "Sales_Order_Total_Amount_Currency_ID";
    public static final String CLM_SALES_ORDER_TOTAL_AMOUNT_BASE_CURRENCY = "Sales_Order_Total_Amount_Base_Currency";
    public static final String CLM_ADVANCE_AMOUNT_AGAINST_ORDER = "Advance_Amount_Against_Order";
    public static final String CLM_ADVANCE_AMOUNT_AGAINST_ORDER_CURRENCY_ID = "Advance_Amount_Against_Order_Currency_ID";
    public static final String CLM_ADVANCE_AMOUNT_AGAINST_ORDER_BASE_CURRENCY = "Advance_Amount_Against_Order_Base_Currency";
    public static final String CLM_TOTAL_ADVANCE_AGAINST_ORDER = "Total_Advance_Against_Order";
    public static final String CLM_TOTAL_ADVANCE_AGAINST_ORDER_CURRENCY_ID = "Total_Advance_Against_Order_Currency_ID";
    public static final String CLM_ADVANCE_AGAINST_ORDER_BASE_CURRENCY = "Total_Advance_Against_Order_Base_Currency";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_SALES_INVOICE_TOTAL_AMOUNT = "Sales_Invoice_Total_Amount";
    public static final String CLM_SALES_INVOICE_TOTAL_AMOUNT_CURRENCY_ID = "Sales_Invoice_Total_Amount_Currency_ID";
    public static final String CLM_SALES_INVOICE_TOTAL_AMOUNT_BASE_CURRENCY = "Sales_Invoice_Total_Amount_Base_Currency";
    public static final String CLM_SALES_INVOICE_RECIEVABLE_AMOUNT = "Sales_Invoice_Recievable_Amount";
    public static final String CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_CURRENCY_ID = "Sales_Invoice_Recievable_Amount_Currency_ID";
    public static final String CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_BASE_CURRENCY = "Sales_Invoice_Recievable_Amount_Base_Currency";
    public static final String CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE = "Receipt_Amount_Against_Sales_Invoice";
    public static final String CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_CURRENCY_ID = "Receipt_Amount_Against_Sales_Invoice_Currency_ID";
    public static final String CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_BASE_CURRENCY = "Receipt_Amount_Against_Sales_Invoice_Base_Currency";
    public static final String CLM_DEDUCTED_AGAINST = "Deducted_Against";
    public static final String CLM_DEDUCTED_AMOUNT = "Deducted_Amount";
    public static final String CLM_DEDUCTED_TRANSACTION_ID = "Deducted_Transaction_ID";
    public static final String CLM_SALES_INVOICE_FINAL_BALANCE = "Sales_Invoice_Final_Balance";


    /**
     * Sales_Payments_ID is the text primary key, so inserting an id already present makes
     * SQLiteDatabase.insert return -1 instead of adding a second row. Amount columns are real and
     * currency ids are integer, but SQLite column affinity still accepts the empty strings
     * savePaymentMst writes and keeps them as text.
     */
    public static final String TBL_SALES_PAYMENTS_MST_CREATE_SCRIPT = "create table " + TBL_SALES_PAYMENTS_MST + " ( " +
            CLM_SALES_PAYMENTS_ID + " Text primary key, " +
            CLM_SALES_ORDER_ID + " Text, " +
            CLM_SALES_ORDER_TOTAL_AMOUNT + " real, " +
            CLM_SALES_ORDER_TOTAL_AMOUNT_CURRENCY_ID + " integer," +
            CLM_SALES_ORDER_TOTAL_AMOUNT_BASE_CURRENCY + " real, " +
            CLM_ADVANCE_AMOUNT_AGAINST_ORDER + " real," +
            CLM_ADVANCE_AMOUNT_AGAINST_ORDER_CURRENCY_ID + " integer, " +
            CLM_ADVANCE_AMOUNT_AGAINST_ORDER_BASE_CURRENCY + " real, " +
            CLM_TOTAL_ADVANCE_AGAINST_ORDER + " real, " +
            CLM_TOTAL_ADVANCE_AGAINST_ORDER_CURRENCY_ID + " integer, " +
            CLM_ADVANCE_AGAINST_ORDER_BASE_CURRENCY + " real, " +
            CLM_SALES_INVOICE_ID + " Text, " +
            CLM_SALES_INVOICE_TOTAL_AMOUNT + " real," +
            CLM_SALES_INVOICE_TOTAL_AMOUNT_CURRENCY_ID + " integer, " +
            CLM_SALES_INVOICE_TOTAL_AMOUNT_BASE_CURRENCY + " real," +
            CLM_SALES_INVOICE_RECIEVABLE_AMOUNT + " real, " +
            CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_CURRENCY_ID + " integer, " +
            CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_BASE_CURRENCY + " real, " +
            CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE + " real, " +
            CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_CURRENCY_ID + " integer, " +
            CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_BASE_CURRENCY + " real, " +
            CLM_DEDUCTED_AGAINST + " Text," +
            CLM_DEDUCTED_AMOUNT + " real, " +
            CLM_DEDUCTED_TRANSACTION_ID + " Text, " +
            CLM_SALES_INVOICE_FINAL_BALANCE + " real " +

            ")";


    /**
     * Stays null until open() runs; savePaymentMst and getMaxPaymentid both read through it.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    /**
     * Supplies the company, branch, outlet and front short codes that prefix each payment id, plus
     * the currency id stored with the invoice total.
     */
    TBL_POS_MST tbl_pos_mst;
    /**
     * Receives the detail rows keyed by each newly inserted payment id.
     */
    TBL_SALES_PAYMENTS_DTL tbl_sales_payments_dtl;

    public TBL_SALES_PAYMENTS_MST(Context context)
    {
        // The helper comes from DatabaseHelper.sharedInstance rather than being built here, so
        // close() acts on that shared instance.
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        tbl_sales_payments_dtl = new TBL_SALES_PAYMENTS_DTL(context);

        // Opening both helpers here means callers only need to open this object. A SQLException is
        // printed and swallowed, so construction still completes if one of them did not open.
        try
        {
            tbl_pos_mst.open();
            tbl_sales_payments_dtl.open();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }

    }

    public void open() throws SQLException
    {
        // Must run before savePaymentMst, which reaches this field through getMaxPaymentid and
        // insert.
        database = dbHelper.getWritableDatabase();
    }

    public void close()
    {
        dbHelper.close();
    }

    /**
     * Returns 1 in every case, so the result does not tell a caller whether the master or detail
     * row was written.
     */
    public int savePaymentMst(String invoiceid, String totalamount)
    {
        // The POS master row supplies both the id prefix and the currency id for this payment.
        POSMasterTableModel pm = tbl_pos_mst.getPOSTBL();
        String strMaxPaymentid = "";
        int maxidnew = getMaxPaymentid();
        L.l("strMaxPaymentid : " + maxidnew);
        // Worked trace: an empty table gives max 0, so the id is prefix + "SIM1". On the next call
        // getMaxPaymentid parses 1 from that id, giving prefix + "SPM2", then "SPM3" and so on. A
        // table whose ids all parse to 0 also takes this branch.
        if (maxidnew == 0)
        {
            strMaxPaymentid = pm.getCompany_Short_Code() + pm.getBranch_Short_Code() + pm.getOutlet_Short_Code()
                    + pm.getFront_Short_Code() + "SIM" + 1;
        }
        else
        {
            strMaxPaymentid = pm.getCompany_Short_Code() + pm.getBranch_Short_Code() + pm.getOutlet_Short_Code()
                    + pm.getFront_Short_Code() + "SPM" + (maxidnew + 1);
        }
        L.l("strMaxPaymentid  : " + strMaxPaymentid);

        ContentValues initialValues = new ContentValues();
        initialValues.put(CLM_SALES_PAYMENTS_ID, strMaxPaymentid);
        // Order-side, receivable, receipt, deduction and final-balance columns are all written as
        // empty strings; only the invoice id, totals and currency id carry values.
        initialValues.put(CLM_SALES_ORDER_ID, "");
        initialValues.put(CLM_SALES_ORDER_TOTAL_AMOUNT, "");
        initialValues.put(CLM_SALES_ORDER_TOTAL_AMOUNT_CURRENCY_ID, "");
        initialValues.put(CLM_SALES_ORDER_TOTAL_AMOUNT_BASE_CURRENCY, "");
        initialValues.put(CLM_ADVANCE_AMOUNT_AGAINST_ORDER, "");
        initialValues.put(CLM_ADVANCE_AMOUNT_AGAINST_ORDER_CURRENCY_ID, "");
        initialValues.put(CLM_ADVANCE_AMOUNT_AGAINST_ORDER_BASE_CURRENCY, "");
        initialValues.put(CLM_TOTAL_ADVANCE_AGAINST_ORDER, "");
        initialValues.put(CLM_TOTAL_ADVANCE_AGAINST_ORDER_CURRENCY_ID, "");
        initialValues.put(CLM_ADVANCE_AGAINST_ORDER_BASE_CURRENCY, "");
        initialValues.put(CLM_SALES_INVOICE_ID, invoiceid);
        initialValues.put(CLM_SALES_INVOICE_TOTAL_AMOUNT, totalamount);
        initialValues.put(CLM_SALES_INVOICE_TOTAL_AMOUNT_CURRENCY_ID, pm.getCurrency_ID());
        // The base-currency total is the same string as the invoice total, with no conversion
        // applied here.
        initialValues.put(CLM_SALES_INVOICE_TOTAL_AMOUNT_BASE_CURRENCY, totalamount);
        initialValues.put(CLM_SALES_INVOICE_RECIEVABLE_AMOUNT, "");
        initialValues.put(CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_CURRENCY_ID, "");
        initialValues.put(CLM_SALES_INVOICE_RECIEVABLE_AMOUNT_BASE_CURRENCY, "");
        initialValues.put(CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE, "");
        initialValues.put(CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_CURRENCY_ID, "");
        initialValues.put(CLM_RECEIPT_AMOUNT_AGAINST_SALES_INVOICE_BASE_CURRENCY, "");
        initialValues.put(CLM_DEDUCTED_AGAINST, "");
        initialValues.put(CLM_DEDUCTED_AMOUNT, "");
        initialValues.put(CLM_DEDUCTED_TRANSACTION_ID, "");
        initialValues.put(CLM_SALES_INVOICE_FINAL_BALANCE, "");

        // The row id returned by insert is discarded, so the detail save and the return of 1
        // follow whatever the insert did.
        database.insert(TBL_SALES_PAYMENTS_MST, null, initialValues);

        // Runs after the insert, so the detail row refers to a master id that has already been
        // written.
        tbl_sales_payments_dtl.savePaymentDtl(strMaxPaymentid);

        return 1;
    }

    /**
     * Scans every stored payment id and returns the largest running number found after the last
     * "SIM" or "SPM" tag. Returns 0 when the table has no rows.
     */
    private int getMaxPaymentid() {
        String selectQuery = "select "+ CLM_SALES_PAYMENTS_ID +" from " + TBL_SALES_PAYMENTS_MST;
        // Every row is loaded on each call, so the cost grows with the size of the table.
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Integer> paymentIdNumbers = new ArrayList<Integer>();

        // dumpCursorToString logs every row; the moveToFirst that follows puts the cursor back at
        // the start before parsing.
        L.l("getMaxInvoiceidid : "+ DatabaseUtils.dumpCursorToString(cursor));

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String oldid = cursor.getString(cursor.getColumnIndex(CLM_SALES_PAYMENTS_ID));

                // The running number follows the last "SIM" (the first id) or "SPM" tag. A
                // non-numeric tail throws NumberFormatException, which is not caught here.
                paymentIdNumbers.add(Integer.parseInt(oldid.substring(Math.max(oldid.lastIndexOf("SIM"), oldid.lastIndexOf("SPM")) + 3)));

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // Linear maximum: parsed numbers [1, 2, 5, 3] yield 5. An empty list keeps 0, which sends
        // savePaymentMst into its "SIM" branch.
        int max = 0;
        if (paymentIdNumbers.size() != 0) {
            max = paymentIdNumbers.get(0);
            for (int i = 1; i < paymentIdNumbers.size(); i++) {
                if (paymentIdNumbers.get(i) > max) {
                    max = paymentIdNumbers.get(i);
                }
            }
        }
        L.l("max new  :"+max);



        return max;
    }


}
