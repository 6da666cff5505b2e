/*
 * Stores sales invoice headers in a local SQLite table and generates each new invoice's id and
 * number from the ones already saved. The constructor sets up two helpers: the POS master table,
 * which supplies the short codes and organisation ids, and the invoice product-detail table, which
 * receives the line items once the header row exists. open() must run before any query, because it
 * is the only place the database handle is assigned. saveToInvoiceMst asks getMaxInvoiceidid for
 * the highest stored running number, builds the next id and number from it, inserts the header,
 * and then hands the same id and number to the product-detail table.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.SalesInvoiceMstModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Table and column names are public constants, so the create script, the queries here and code
 * outside this class all use one spelling of each name.
 */
public class TBL_SALES_INVOICE_MST {
    public static final String TBL_SALES_INVOICE_MST = "tbl_sales_invoice_mst";
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_INVOICE_NUMBER = "Invoice_Number";
    public static final String CLM_INVOICE_DATE = "Invoice_Date";
    public static final String CLM_ORIGIN_TRANSACTION_TYPE = "Origin_Transaction_Type"; // It says "Sales Invoice"
    public static final String CLM_ORIGIN_TRANSACTION_ID = "Origin_Transaction_ID"; //Sales_Invoice_ID
    public static final String CLM_SALES_ORDER_ID = "Sales_Order_ID";
    public static final String CLM_SALES_ORDER_DATE = "Sales_Order_Date";
    public static final String CLM_CUSTOMER_ADDRESS_ID = "Customer_Address_ID";
    public static final String CLM_ENDCUSTOMER_ID = "EndCustomer_ID";
    public static final String CLM_ENDOTHER_ENTITY_TYPE = "EndOther_Entity_Type";
    public static final String CLM_ENDOTHER_ENTITY_ID = "EndOther_Entity_ID";
    public static final String CLM_ENDCUSTOMER_USER_ID = "EndCustomer_User_ID";
    public static final String CLM_APPLICATION_TYPE = "Application_Type"; //Retail Tablet App
    public static final String CLM_SALES_TYPE = "Sales_Type";
    public static final String CLM_TOTAL_AMOUNT = "Total_Amount";
    public static final String CLM_DISCOUNT_USER_ID = "Discount_User_ID";
    public static final String CLM_DISCOUNT_TYPE = "Discount_Type";
    public static final String CLM_DISCOUNT_VALUE = "Discount_Value";
    public static final String CLM_INVOICE_DISCOUNT = "Invoice_Discount";
    public static final String CLM_GROSS_AMOUNT = "Gross_Amount";
    public static final String CLM_ROUNDING_GROSS_AMOUNT = "Rounding_Gross_Amt";
    public static final String CLM_TAX_PLAN_ID = "Tax_Plan_ID";
    public static final String CLM_TOTAL_TAX_AMOUNT = "Total_Tax_Amount";
    public static final String CLM_ROUNDING_TAX_AMOUNT = "Rounding_Tax_Amt";
    public static final String CLM_DELIVERY_CHARGES = "Delivery_Charge";
    public static final String CLM_TIP_AMOUNT = "Tip_Amount";
    public static final String CLM_NET_AMOUNT = "Net_Amount";
    public static final String CLM_ROUNDING_NET_AMOUNT = "Rounding_Net_Amt";
    public static final String CLM_CURRENCY_ID = "Currency_ID";
    public static final String CLM_BASE_CURRENCY_VALUE = "Base_Currency_Value";
    public static final String CLM_IS_PRIORITY_ORDER = "Is_Priority_Order";
    public static final String CLM_IS_SUPERVISOR_APPROVED = "Is_Supervisor_Approved";
    public static final String CLM_IS_OUTLET_APPROVED = "Is_Outlet_Approved";
    public static final String CLM_ORDER_FULLFILL_DATE = "Order_Fullfill_Date";
    public static final String CLM_TABLE_ID = "Table_ID";
    public static final String CLM_IS_ORDER_ONHOLD = "Is_Order_OnHold";
    public static final String CLM_DELIVERY_TYPE = "Delivery_Type";
    public static final String CLM_X_CLOSING_ID = "X_Closing_ID";
    public static final String CLM_X_CLOSING_USER_ID = "X_Closing_User_ID";
    public static final String CLM_Z_CLOSING_ID = "Z_Closing_ID";
    public static final String CLM_Z_CLOSING_USER_ID = "Z_Closing_User_ID";
    public static final String CLM_IS_INVOICE_CLOSED = "Is_Invoice_Closed";
    public static final String CLM_AREAWISE_DELIVERY_TIME = "Areawise_Delivery_Time";
    public static final String CLM_PREPARE_DELIVERY_TIME = "Prepare_Delivery_Time";
    public static final String CLM_CALLCENTER_DELIVERY_TIME = "CallCenter_Delivery_Time";
    public static final String CLM_OUTLET_DELIVERY_TIME = "Outlet_Delivery_Time";
    public static final String CLM_ACTUAL_DELIVERY_TIME = "Actual_Delivery_Time";
    public static final String CLM_IS_DELIVERY_LATER = "Is_Delivery_Later";
    public static final String CLM_DELIVERY_LATER_DATETIME = "Delivery_Later_DateTime";
    public static final String CLM_PROCESS_START_TIME = "Process_Start_Time";
    public static final String CLM_PAYMENT_STATUS = "Payment_Status";
    public static final String CLM_INVOICE_RETURNABLE_DATE = "Invoice_Returnable_Date";
    public static final String CLM_CREATEDBY_COMPANY_ID = "CreatedBy_Company_ID";
    public static final String CLM_CREATEDBY_BRANCH_ID = "CreatedBy_Branch_ID";
    public static final String CLM_CREATEDBY_OUTLET_ID = "CreatedBy_Outlet_ID";
    public static final String CLM_CREATEDBY_FRONT_ID = "CreatedBy_Front_ID";
    public static final String CLM_CREATEDBY_POS_ID = "CreatedBy_POS_ID";
    public static final String CLM_CREATEDBY_USER_ID = "CreatedBy_User_ID";
    public static final String CLM_CREATED_DATE = "Created_Date";
    public static final String CLM_MODIFIEDBY_USER_ID = "ModifiedBy_User_ID";
    public static final String CLM_MODIFIED_DATE = "Modified_Date";

    /**
     * Builds the DDL for the table. Sales_Invoice_ID is the text primary key, so a repeated
     * generated id breaks the constraint. Every date column is declared integer, the Is_ flags are
     * integer, and the money amounts are real.
     */
    public static final String TBL_SALES_INVOICE_MST_CREATE_SCRIPT = "create table "+TBL_SALES_INVOICE_MST+" ( "+
            CLM_SALES_INVOICE_ID+" Text primary key, "+
            CLM_INVOICE_NUMBER+" Text, "+
            CLM_INVOICE_DATE+" integer, "+
            CLM_ORIGIN_TRANSACTION_TYPE+" Text, "+
            CLM_ORIGIN_TRANSACTION_ID+" Text, "+
            CLM_SALES_ORDER_ID+" Text, "+
            CLM_SALES_ORDER_DATE+" integer, "+
            CLM_CUSTOMER_ADDRESS_ID+" integer, "+
            CLM_ENDCUSTOMER_ID+" Text, "+
            CLM_ENDOTHER_ENTITY_TYPE+" Text, "+
            CLM_ENDOTHER_ENTITY_ID+" Text, "+
            CLM_ENDCUSTOMER_USER_ID+" Text, "+
            CLM_APPLICATION_TYPE+" Text, "+
            CLM_SALES_TYPE+" Text, "+
            CLM_TOTAL_AMOUNT+" real, "+
            CLM_DISCOUNT_USER_ID+" Text, "+
            CLM_DISCOUNT_TYPE+" Text, "+
            CLM_DISCOUNT_VALUE+" real, "+
            CLM_INVOICE_DISCOUNT+" real, "+
            CLM_GROSS_AMOUNT+" real, "+
            CLM_ROUNDING_GROSS_AMOUNT+" real, "+
            CLM_TAX_PLAN_ID+" Text, "+
            CLM_TOTAL_TAX_AMOUNT+" real, "+
            CLM_ROUNDING_TAX_AMOUNT+" real, "+
            CLM_DELIVERY_CHARGES+" real, "+
            CLM_TIP_AMOUNT+" real, "+
            CLM_NET_AMOUNT+" real, "+
            CLM_ROUNDING_NET_AMOUNT+" real, "+
            CLM_CURRENCY_ID+" integer, "+
            CLM_BASE_CURRENCY_VALUE+" real, "+
            CLM_IS_PRIORITY_ORDER+" integer, "+
            CLM_IS_SUPERVISOR_APPROVED+" integer, "+
            CLM_IS_OUTLET_APPROVED+" integer, "+
            CLM_ORDER_FULLFILL_DATE+" integer, "+
            CLM_TABLE_ID+" Text, "+
            CLM_IS_ORDER_ONHOLD+" integer, "+
            CLM_DELIVERY_TYPE+" Text, "+
            CLM_X_CLOSING_ID+" Text, "+
            CLM_X_CLOSING_USER_ID+" Text, "+
            CLM_Z_CLOSING_ID+" Text, "+
            CLM_Z_CLOSING_USER_ID+" Text, "+
            CLM_IS_INVOICE_CLOSED+" integer, "+
            CLM_AREAWISE_DELIVERY_TIME+" integer, "+
            CLM_PREPARE_DELIVERY_TIME+" integer, "+
            CLM_CALLCENTER_DELIVERY_TIME+" integer, "+
            CLM_OUTLET_DELIVERY_TIME+" integer, "+
            CLM_ACTUAL_DELIVERY_TIME+" integer, "+
            CLM_IS_DELIVERY_LATER+" integer, "+
            CLM_DELIVERY_LATER_DATETIME+" integer, "+
            CLM_PROCESS_START_TIME+" integer, "+
            CLM_PAYMENT_STATUS+" Text, "+
            CLM_INVOICE_RETURNABLE_DATE+" integer, "+
            CLM_CREATEDBY_COMPANY_ID+" integer, "+
            CLM_CREATEDBY_BRANCH_ID+" integer, "+
            CLM_CREATEDBY_OUTLET_ID+" integer, "+
            CLM_CREATEDBY_FRONT_ID+" integer, "+
            CLM_CREATEDBY_POS_ID+" integer, "+
            CLM_CREATEDBY_USER_ID+" Text, "+
            CLM_CREATED_DATE+" integer, "+
            CLM_MODIFIEDBY_USER_ID+" Text, "+
            CLM_MODIFIED_DATE+" integer "+
            ")";

    /**
     * Assigned only by open(). Every query method uses it directly, so calling one before open()
     * ends in a NullPointerException.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    TBL_POS_MST tbl_pos_mst;
    TBL_SALES_INVOICE_PRODUCT_DTL tbl_sales_invoice_product_dtl;
    PrefManager prefManager;
    /**
     * Opens both helper tables at once so saveToInvoiceMst can call them without further setup. A
     * SQLException from either open is only printed, and construction still completes.
     */
    public TBL_SALES_INVOICE_MST(Context context){
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        tbl_sales_invoice_product_dtl = new TBL_SALES_INVOICE_PRODUCT_DTL(context);
        try{
            tbl_pos_mst.open();
            tbl_sales_invoice_product_dtl.open();
        }catch (SQLException e){
            e.printStackTrace();
        }
        // Supplies the user id written to CreatedBy_User_ID at insert time.
        prefManager = new PrefManager(context);
    }

    /**
     * Call before saveToInvoiceMst, getMaxInvoiceidid or getSalesInvoiceMstList. It is the only
     * method that sets the handle they read.
     */
    public void open()throws SQLException{
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper obtained in the constructor. open() has to be called again before any
     * further query.
     */
    public void close(){
        dbHelper.close();
    }

    /**
     * Inserts one header row and then its product lines, and returns 1 whenever it finishes
     * without throwing. Example: if the largest stored running number is 12, the new number is
     * "INV/13". The new id is the company, branch, outlet and front short codes joined in that
     * order, followed by "SIM13".
     */
    public int saveToInvoiceMst(SalesInvoiceMstModel invoiceMstModel){
        // The POS master row supplies both the short codes that prefix the id and the numeric ids
        // stored in the five CreatedBy id columns.
        POSMasterTableModel obj_pos_mst = tbl_pos_mst.getPOSTBL();
        String strMaxInvoiceid = "";
        String strMaxInvoiceNumber = "";
        int maxInvoiceNumber = getMaxInvoiceidid();
        L.l("strMaxInvoiceid strMaxInvoicei : "+maxInvoiceNumber);
        if (maxInvoiceNumber == 0){
            strMaxInvoiceNumber = "INV/1";
            // With an empty table the count starts at 1. getMaxInvoiceidid reads the digits after
            // the last "SIM" in each id.
            strMaxInvoiceid = obj_pos_mst.getCompany_Short_Code() + obj_pos_mst.getBranch_Short_Code() + obj_pos_mst.getOutlet_Short_Code() + obj_pos_mst.getFront_Short_Code() + "SIM"+"1";
        }else {
            // The number and the id share one running value, so "INV/n" and the id ending in
            // "SIMn" always belong to the same row.
            strMaxInvoiceNumber = "INV/"+(maxInvoiceNumber+1);
            strMaxInvoiceid = obj_pos_mst.getCompany_Short_Code() + obj_pos_mst.getBranch_Short_Code() + obj_pos_mst.getOutlet_Short_Code() + obj_pos_mst.getFront_Short_Code() + "SIM"+(maxInvoiceNumber+1);
        }
        L.l("strMaxInvoiceid  : "+strMaxInvoiceid+" : "+strMaxInvoiceNumber);
        // Two values are written as literals inside VALUES, 'Sales Invoice' and 'RetailTabletApp',
        // so the 30 listed columns take only 28 placeholders. The argument array below must keep
        // exactly this column order with those two columns left out.
        String insStr = "INSERT INTO "+TBL_SALES_INVOICE_MST+
                " ("+CLM_SALES_INVOICE_ID+", "+
                CLM_INVOICE_NUMBER+", "+
                CLM_INVOICE_DATE+", "+
                CLM_ORIGIN_TRANSACTION_TYPE+", "+
                CLM_ORIGIN_TRANSACTION_ID+", "+
                CLM_ENDCUSTOMER_ID+", "+
                CLM_APPLICATION_TYPE+", "+
                CLM_SALES_TYPE+", "+
                CLM_TOTAL_AMOUNT+","+
                CLM_INVOICE_DISCOUNT+","+
                CLM_DISCOUNT_TYPE+","+
                CLM_DISCOUNT_VALUE+","+
                CLM_DISCOUNT_USER_ID+","+
                CLM_GROSS_AMOUNT+","+
                CLM_ROUNDING_GROSS_AMOUNT+","+
                CLM_TAX_PLAN_ID+","+
                CLM_TOTAL_TAX_AMOUNT+","+
                CLM_ROUNDING_TAX_AMOUNT+","+
                CLM_DELIVERY_CHARGES+","+
                CLM_NET_AMOUNT+","+
                CLM_ROUNDING_NET_AMOUNT+","+
                CLM_CURRENCY_ID+","+
                CLM_BASE_CURRENCY_VALUE+","+
                CLM_CREATEDBY_COMPANY_ID+","+
                CLM_CREATEDBY_BRANCH_ID+","+
                CLM_CREATEDBY_OUTLET_ID+","+
                CLM_CREATEDBY_FRONT_ID+","+
                CLM_CREATEDBY_POS_ID+","+
                CLM_CREATEDBY_USER_ID+","+
                CLM_CREATED_DATE+") "+
                "Values (?,?,?,'Sales Invoice',?,?,'RetailTabletApp',"+
                "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // Every argument is bound as text through String.valueOf. SQLite then converts it by the
        // declared column affinity, so amounts such as "12.5" are stored as numbers in the real
        // columns. The generated id is bound twice, as Sales_Invoice_ID and as
        // Origin_Transaction_ID, so the invoice names itself as its origin.
        String[] insArgs = new String[]{
                String.valueOf(strMaxInvoiceid),
                String.valueOf(strMaxInvoiceNumber),
                String.valueOf(ConstantClass.getInviceCurrentDateTime()),
                String.valueOf(strMaxInvoiceid),
                String.valueOf(invoiceMstModel.getEndCustomer_ID()),
                String.valueOf(invoiceMstModel.getSales_Type()),
                String.valueOf(invoiceMstModel.getTotal_Amount()),
                String.valueOf(invoiceMstModel.getInvoice_Discount()),
                String.valueOf(invoiceMstModel.getDiscount_Type()),
                String.valueOf(invoiceMstModel.getDiscount_Value()),
                String.valueOf(invoiceMstModel.getDiscount_User_ID()),
                String.valueOf(invoiceMstModel.getGross_Amount()),
                String.valueOf(invoiceMstModel.getRounding_Gross_Amt()),
                String.valueOf(invoiceMstModel.getTax_Plan_ID()),
                String.valueOf(invoiceMstModel.getTotal_Tax_Amount()),
                String.valueOf(invoiceMstModel.getRounding_Tax_Amt()),
                String.valueOf(invoiceMstModel.getDelivery_Charge()),
                String.valueOf(invoiceMstModel.getNet_Amount()),
                String.valueOf(invoiceMstModel.getRounding_Net_Amt()),
                String.valueOf(invoiceMstModel.getCurrency_ID()),
                String.valueOf(invoiceMstModel.getBase_Currency_Value()),
                String.valueOf(obj_pos_mst.getCompany_ID()),
                String.valueOf(obj_pos_mst.getBranch_ID()),
                String.valueOf(obj_pos_mst.getOutlet_ID()),
                String.valueOf(obj_pos_mst.getFront_ID()),
                String.valueOf(obj_pos_mst.getPOS_ID()),
                String.valueOf(prefManager.getUserId()),
                String.valueOf(ConstantClass.getInviceCurrentDateTime())
        };

        // The insert runs when the returned cursor is read by the dump
        Cursor cursor = database.rawQuery(insStr, insArgs);
        L.l("saveToInvoiceMst : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        // Runs only after the header insert. It passes the same id and number so the product rows
        // match this header, together with the net amount.
        tbl_sales_invoice_product_dtl.saveToInvoiceProdDtl(strMaxInvoiceid,strMaxInvoiceNumber,invoiceMstModel.getNet_Amount());
        return 1;
    }

    /**
     * Returns the highest running number among all stored invoice ids, or 0 when the table is
     * empty. Every id must hold only digits after its last "SIM". Otherwise parseInt
     * throws and saveToInvoiceMst cannot build a new id.
     */
    public int getMaxInvoiceidid() {
        // Reads every id and compares the running numbers as integers in Java. Compared as text,
        // an id ending "SIM9" would rank above one ending "SIM10".
        String selStr = "select Sales_Invoice_ID from " + TBL_SALES_INVOICE_MST;
        Cursor cursor = database.rawQuery(selStr,null);
        int max = 0;
        List<Integer> list = new ArrayList<Integer>();
        try {
        L.l("getMaxInvoiceidid : " + DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // lastIndexOf picks the final "SIM", so the parse still finds the running number
                // if a short code itself contains those letters.
                String invoiceId = cursor.getString(cursor.getColumnIndex(CLM_SALES_INVOICE_ID));
                // Running number follows the last "SIM" in the invoice id
                list.add(Integer.parseInt(invoiceId.substring(invoiceId.lastIndexOf("SIM") + 3)));
            } while (cursor.moveToNext());
        }
        } finally {
            // Closing in finally releases the cursor even when parseInt throws on an id whose tail
            // is not digits.
            if (cursor != null) cursor.close();
        }
        // Linear scan for the largest value. For example, parsed numbers [3, 10, 2] leave max at
        // 10, and an empty list leaves it at 0.
        if(list.size()!=0){
            max = list.get(0);
            for (int i = 1; i < list.size(); i++){
                if(list.get(i) > max){
                    max = list.get(i);
                }
            }
        }

        L.l("max new  :" + max);

        return max;
    }

    public ArrayList<SalesInvoiceMstModel> getSalesInvoiceMstList(){
        String selStr = "select * from "+TBL_SALES_INVOICE_MST;
        Cursor cursor = database.rawQuery(selStr,null);
        L.l("getSalesInvoiceList : " + DatabaseUtils.dumpCursorToString(cursor));
        cursor.close();
        return null;
    }
}
