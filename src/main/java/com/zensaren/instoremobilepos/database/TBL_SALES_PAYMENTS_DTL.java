/*
 * Copies the payments held in the temporary payment table into the permanent payment detail table
 * for one invoice. The constructor opens the temporary table. open() must still be called on this
 * object, because it alone assigns the database handle. savePaymentDtl reads every temporary
 * payment, and for each one asks getMaxPaymentDtlid for the highest detail number already stored
 * under that invoice, then inserts the row with the next number.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.model.TempPaymentDltModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TBL_SALES_PAYMENTS_DTL {
    public static final String TBL_SALES_PAYMENTS_DTL = "tbl_sales_payments_dtl";
    public static final String CLM_SALES_PAYMENTS_DTL_ID = "Sales_Payments_Dtl_ID";
    public static final String CLM_SALES_PAYMENTS_ID = "Sales_Payments_ID";
    public static final String CLM_PAYMENT_TYPE = "Payment_Type";
    public static final String CLM_PAYMENT_AMOUNT = "Payment_Amount";
    public static final String CLM_PAYMENT_DATE = "Payment_Date";
    public static final String CLM_BANK_NAME = "Bank_Name";
    public static final String CLM_INSTRUMENT_NUMBER = "Instrument_Number";
    public static final String CLM_CARD_TYPE = "Card_Type";
    public static final String CLM_CARD_NUMBER = "Card_Number";
    public static final String CLM_PAYMENT_GATEWAY_REFERENCE_ID = "Payment_Gateway_Reference_ID";
    public static final String CLM_GIFT_VOUCHER_ID = "Gift_Voucher_ID";
    public static final String CLM_MISC_FREE_TYPE_ID = "Misc_Free_Type_ID";
    public static final String CLM_FREE_REASON = "Free_Reason";

    /**
     * Rows are keyed by the detail number together with Sales_Payments_ID, which holds the invoice
     * id passed to savePaymentDtl. Because numbering is looked up per invoice, each invoice's
     * detail numbers start from 1.
     */
    public static final String TBL_SALES_PAYMENTS_DTL_CREATE_SCRIPT =
            "create table "+TBL_SALES_PAYMENTS_DTL+" ( "+
                    CLM_SALES_PAYMENTS_DTL_ID+" integer, "+
                    CLM_SALES_PAYMENTS_ID+" Text, "+
                    CLM_PAYMENT_TYPE+" integer, "+
                    CLM_PAYMENT_AMOUNT+" Text,"+
                    CLM_PAYMENT_DATE+" integer, "+
                    CLM_BANK_NAME+" Text,"+
                    CLM_INSTRUMENT_NUMBER+" Text, "+
                    CLM_CARD_TYPE+" real, "+
                    CLM_CARD_NUMBER+" Text,"+
                    CLM_PAYMENT_GATEWAY_REFERENCE_ID+" Text,"+
                    CLM_GIFT_VOUCHER_ID+" real,"+
                    CLM_MISC_FREE_TYPE_ID+" real, "+
                    CLM_FREE_REASON+" real,"+
                    "PRIMARY KEY ("+CLM_SALES_PAYMENTS_DTL_ID+","+
                    CLM_SALES_PAYMENTS_ID+")"+
                    ")";

    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_TEMP_PAYMENTS_DTL tbl_temp_payments_dtl;

    /**
     * A SQLException from opening the temporary table is only printed, and construction continues.
     */
    public TBL_SALES_PAYMENTS_DTL(Context context){
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_temp_payments_dtl = new TBL_TEMP_PAYMENTS_DTL(context);
        try {
            tbl_temp_payments_dtl.open();
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    public void open()throws SQLException{
        database = dbHelper.getWritableDatabase();
    }

    public void close(){
        dbHelper.close();
    }

    /**
     * Returns 1 once the loop has handled at least one temporary payment, and 0 when the temporary
     * list is empty.
     */
    public int savePaymentDtl(String strSaleInvoiceid){
        ArrayList<TempPaymentDltModel> lstpaymentModel = tbl_temp_payments_dtl.getTempPaymentDltLst();
        int strTempPaymentDltid = 0;
        if (!lstpaymentModel.isEmpty()){
            for (int i = 0; i<lstpaymentModel.size(); i++){
                // Queried again on each pass so the row inserted in the previous pass is counted.
                // For example, an invoice with one stored row and two temporary payments gets
                // detail numbers 2 and 3.
                int strMaxid = getMaxPaymentDtlid(strSaleInvoiceid);
                L.l("strMaxid : " + strMaxid);
                int strMaxPaymentid = strMaxid + 1;
                L.l("strMaxPaymentid  : "+strMaxPaymentid);
                ContentValues values = new ContentValues();
                values.put(CLM_SALES_PAYMENTS_DTL_ID, strMaxPaymentid);
                // The invoice id goes into Sales_Payments_ID. That is the column
                // getMaxPaymentDtlid filters on, so numbering stays scoped to this invoice.
                values.put(CLM_SALES_PAYMENTS_ID, strSaleInvoiceid);
                values.put(CLM_PAYMENT_TYPE, lstpaymentModel.get(i).getPayment_Type_ID());
                values.put(CLM_PAYMENT_AMOUNT, lstpaymentModel.get(i).getPayment_Amount());
                values.put(CLM_PAYMENT_DATE, lstpaymentModel.get(i).getPayment_Date());
                values.put(CLM_BANK_NAME, lstpaymentModel.get(i).getBank_Name());
                values.put(CLM_INSTRUMENT_NUMBER, lstpaymentModel.get(i).getInstrument_Number());
                values.put(CLM_CARD_TYPE, lstpaymentModel.get(i).getCard_Type());
                values.put(CLM_CARD_NUMBER, lstpaymentModel.get(i).getCard_Number());
                values.put(CLM_PAYMENT_GATEWAY_REFERENCE_ID, lstpaymentModel.get(i).getPayment_Gateway_Reference_ID());
                values.put(CLM_GIFT_VOUCHER_ID, lstpaymentModel.get(i).getGift_Voucher_ID());
                values.put(CLM_MISC_FREE_TYPE_ID, lstpaymentModel.get(i).getMisc_Free_Type_ID());
                values.put(CLM_FREE_REASON, lstpaymentModel.get(i).getFree_Reason());
                database.insert(TBL_SALES_PAYMENTS_DTL, null, values);

                strTempPaymentDltid = 1;
            }
        }

        return strTempPaymentDltid;
    }

    /**
     * Returns the highest detail number stored for the given invoice, or 0 when it has none. Each
     * value is read as text and parsed with Integer.parseInt, so the column must hold whole-number
     * values, as the ints written by savePaymentDtl do.
     */
    private int getMaxPaymentDtlid(String strSaleInvoiceid) {
        L.l("getMaxid getMaxPaymentDtlid : "+strSaleInvoiceid);
        String selStr = "select "+CLM_SALES_PAYMENTS_DTL_ID+" from " + TBL_SALES_PAYMENTS_DTL +" where "+CLM_SALES_PAYMENTS_ID+" =?";
        Cursor cursor = database.rawQuery(selStr,new String[]{String.valueOf(strSaleInvoiceid)});
        List<Integer> list = new ArrayList<Integer>();
        L.l("getMaxPaymentDtlid : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strShotCode = cursor.getString(cursor.getColumnIndex(CLM_SALES_PAYMENTS_DTL_ID));
                list.add(Integer.parseInt(strShotCode));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        int max = 0;
        // Linear scan for the largest value. For example, stored numbers [1, 3, 2] give 3.
        if(list.size()!=0){
            max = list.get(0);

            for (int i = 1; i <list.size(); i++){
                if(list.get(i) > max){
                    max = list.get(i);
                }
            }
        }

        L.l("max new  :" + max);

        return max;
    }
}
