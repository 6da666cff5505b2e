/*
 * Copies the current cart's order lines into the sales-invoice detail tables and supplies the next
 * free ID for each of those tables. The constructor builds and opens the POS, order, tax, add-on
 * and payment table helpers, and open() must then be called to set the SQLite handle that every
 * query here uses. saveToInvoiceProdDtl reads the POS row and the cart for the order reference
 * kept in PrefManager. For each cart line it inserts one product row, then that line's
 * specification pairs, product taxes, add-ons and each add-on's taxes, and it writes one payment
 * record after the last line. Each new ID comes from a getMax… method that scans the IDs already
 * in its scope and adds one, so rows must be written one at a time and in this order.
 */
package com.zensaren.instoremobilepos.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.OrderAddOnTaxDtlModel;
import com.zensaren.instoremobilepos.model.OrderAddonProductDtlModel;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.model.OrderProductTaxDtlModel;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.SalesInvoiceProductDtlModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TBL_SALES_INVOICE_PRODUCT_DTL {
    /**
     * Table name used by the create script and the select helpers; the long INSERT strings in
     * saveToInvoiceProdDtl spell table and column names out literally, so a rename must change
     * both places.
     */
    public static final String TBL_SALES_INVOICE_PRODUCT_DTL = "tbl_sales_invoice_product_dtl";

    /*Create table sales invoice product detail*/
    public static final String CLM_SALES_INVOICE_PRODUCT_ID = "Sales_Invoice_Product_ID";
    /**
     * Stored as text while the product line ID is an integer; every lookup here binds it as a
     * string argument.
     */
    public static final String CLM_SALES_INVOICE_ID = "Sales_Invoice_ID";
    public static final String CLM_ORDER_NUMBER = "Order_Number";
    public static final String CLM_ORDER_DATE_TIME = "Order_Date_Time";

    /**
     * saveToInvoiceProdDtl writes the same per-invoice line number here as in
     * Sales_Invoice_Product_ID.
     */
    public static final String CLM_COUNTER = "Counter";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_SPECIFICATION_SEARCH = "Specification_Search";
    public static final String CLM_PRICE_SPECIFICATION_COMBINATION_ID = "Price_Specification_Combination_ID";
    public static final String CLM_IMAGE_SPECIFICATION_COMBINATION_ID = "Image_Specification_Combination_ID";
    public static final String CLM_PRODUCT_TYPE = "Product_Type";
    public static final String CLM_PARENT_ID = "Parent_ID";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    public static final String CLM_IS_PREPARE = "Is_Prepare";
    public static final String CLM_QUANTITY = "Quantity";
    public static final String CLM_PRICE_UNIT_ID = "Price_Unit_ID";
    public static final String CLM_IS_FREE = "Is_Free";
    public static final String CLM_FREE_SCHEME_ID = "Free_Scheme_ID";
    public static final String CLM_FREE_USER_ID = "Free_User_ID";
    public static final String CLM_FREE_REASON = "Free_Reason";
    public static final String CLM_FREE_REASON_ID = "Free_Reason_ID";
    public static final String CLM_IS_REJECTED = "Is_Rejected";
    public static final String CLM_REJECTED_REASON = "Rejected_Reason";
    public static final String CLM_REJECTED_BY = "Rejected_By";
    public static final String CLM_IS_CREDIT_LINE = "Is_Credit_Line";
    public static final String CLM_CREDIT_LINE_QTY = "Credit_Line_Qty";
    public static final String CLM_IS_RETURN = "Is_Return";
    public static final String CLM_PARENT_SALES_INVOICE_ID = "Parent_Sales_Invoice_ID";
    public static final String CLM_PARENT_SALES_INVOICE_PRODUCT_ID = "Parent_Sales_Invoice_Product_ID";
    public static final String CLM_IS_RETURNABLE = "Is_Returnable";
    public static final String CLM_RETURNABLE_DATE = "Returnable_Date";
    public static final String CLM_RETURNABLE_QTY = "Returnable_Qty";
    public static final String CLM_RATE = "Rate";
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_EACH_RATE_POST_DISCOUNT = "Each_Rate_Post_Discount";
    public static final String CLM_FINAL_ROW_TOTAL = "Final_Row_Total";
    public static final String CLM_EACH_RATE_POST_VOUCHER_DISCOUNT = "Each_Rate_Post_Voucher_Discount";
    public static final String CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT = "Row_Total_Post_Voucher_Discount";
    public static final String CLM_SUB_TOTAL = "Sub_Total";
    /**
     * The stored column is Tax_Rows; on save it is filled from the order row's Row_Tax column.
     */
    public static final String CLM_TAX_ROW = "Tax_Rows";
    public static final String CLM_NET_TOTAL = "Net_Total";
    public static final String CLM_CHAIR_ID = "Chair_ID";
    public static final String CLM_ORDERBOOKBY_COMPANY_ID = "OrderBookedBy_Company_ID";
    public static final String CLM_ORDERBOOKBY_BRANCH_ID = "OrderBookedBy_Branch_ID";
    public static final String CLM_ORDERBOOKBY_OUTLET_ID = "OrderBookedBy_Outlet_ID";
    public static final String CLM_ORDERBOOKBY_FRONT_ID = "OrderBookedBy_Front_ID";
    public static final String CLM_ORDERBOOKBY_POS_ID = "OrderBookedBy_POS_ID";
    public static final String CLM_ORDERBOOKBY_ENTITY_TYPE_ID = "OrderBookedBy_Entity_Type_ID";
    public static final String CLM_ORDERBOOKBY_ENTITY_ID = "OrderBookedBy_Entity_ID";
    public static final String CLM_ORDERBOOKBY_USER_ID = "OrderBookedBy_User_ID";
    public static final String CLM_SALESORDERON_COMPANY_ID = "SalesOrderOn_Company_ID";
    public static final String CLM_SALESORDERON_BRANCH_ID = "SalesOrderOn_Branch_ID";
    public static final String CLM_SALESORDERON_OUTLET_ID = "SalesOrderOn_Outlet_ID";
    public static final String CLM_SALESORDERON_FRONT_ID = "SalesOrderOn_Front_ID";
    public static final String CLM_SALESORDERON_POS_ID = "SalesOrderOn_POS_ID";
    public static final String CLM_SALESORDERON_ENTITY_TYPE_ID = "SalesOrderOn_Entity_Type_ID";
    public static final String CLM_SALESORDERON_ENTITY_ID = "SalesOrderOn_Entity_ID";
    public static final String CLM_SALESORDERON_DATE_TIME = "SalesOrderOn_Date_Time";
    public static final String CLM_APPROVAL_IS_REQUIRED = "Approval_Is_Required";
    public static final String CLM_APPROVAL_STATUS = "Approval_Status";
    public static final String CLM_APPROVAL_USER_ID = "Approval_User_ID";
    public static final String CLM_APPROVAL_DATE_TIME = "Approval_Date_Time";


    public static final String TBL_SALES_INVOICE_PRODUCT_DTL_CREATE_SCRIPT = "create table " + TBL_SALES_INVOICE_PRODUCT_DTL + " ( "
            + CLM_SALES_INVOICE_PRODUCT_ID + " integer, " + CLM_SALES_INVOICE_ID + " Text, "
            + CLM_ORDER_NUMBER + " Text, " + CLM_ORDER_DATE_TIME + " integer, "
            + CLM_COUNTER + " integer, " + CLM_CATEGORY_ID + " Text, "
            + CLM_PRODUCT_ID + " Text, " + CLM_SPECIFICATION_SEARCH + " Text, "
            + CLM_PRICE_SPECIFICATION_COMBINATION_ID + " Text, " + CLM_IMAGE_SPECIFICATION_COMBINATION_ID + " Text, "
            + CLM_PRODUCT_TYPE + " Text, " + CLM_PARENT_ID + " integer, "
            + CLM_TRANSACTION_TYPE + " Text, " + CLM_IS_PREPARE + " integer, "
            + CLM_QUANTITY + " real, " + CLM_PRICE_UNIT_ID + " integer, "
            + CLM_FREE_SCHEME_ID + " Text, " + CLM_IS_FREE + " integer, "
            + CLM_FREE_USER_ID + " Text, " + CLM_FREE_REASON + " Text, "
            + CLM_FREE_REASON_ID + " Text, " + CLM_IS_REJECTED + " integer, "
            + CLM_REJECTED_REASON + " Text, " + CLM_REJECTED_BY + " Text, "
            + CLM_IS_CREDIT_LINE + " integer, " + CLM_CREDIT_LINE_QTY + " real, "
            + CLM_IS_RETURN + " integer, " + CLM_PARENT_SALES_INVOICE_ID + " Text, "
            + CLM_PARENT_SALES_INVOICE_PRODUCT_ID + " integer, " + CLM_IS_RETURNABLE + " integer, "
            + CLM_RETURNABLE_DATE + " integer, " + CLM_RETURNABLE_QTY + " real, "
            + CLM_RATE + " real, " + CLM_ROW_TOTAL + " real, "
            + CLM_LINE_DISCOUNT + " real, " + CLM_EACH_RATE_POST_DISCOUNT + " real, "
            + CLM_FINAL_ROW_TOTAL + " real, " + CLM_EACH_RATE_POST_VOUCHER_DISCOUNT + " real, "
            + CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT + " real, " + CLM_SUB_TOTAL + " real, "
            + CLM_TAX_ROW + " real, " + CLM_NET_TOTAL + " Text, "
            + CLM_CHAIR_ID + " integer, " + CLM_ORDERBOOKBY_COMPANY_ID + " integer, "
            + CLM_ORDERBOOKBY_BRANCH_ID + " integer, " + CLM_ORDERBOOKBY_OUTLET_ID + " integer, "
            + CLM_ORDERBOOKBY_FRONT_ID + " integer, " + CLM_ORDERBOOKBY_POS_ID + " integer, "
            + CLM_ORDERBOOKBY_ENTITY_TYPE_ID + " Text, " + CLM_ORDERBOOKBY_ENTITY_ID + " Text, "
            + CLM_ORDERBOOKBY_USER_ID + " Text, " + CLM_SALESORDERON_COMPANY_ID + " integer, "
            + CLM_SALESORDERON_BRANCH_ID + " integer, " + CLM_SALESORDERON_OUTLET_ID + " integer, "
            + CLM_SALESORDERON_FRONT_ID + " integer, " + CLM_SALESORDERON_POS_ID + " integer, "
            + CLM_SALESORDERON_ENTITY_TYPE_ID + " Text, " + CLM_SALESORDERON_ENTITY_ID + " Text, "
            + CLM_SALESORDERON_DATE_TIME + " integer, " + CLM_APPROVAL_IS_REQUIRED + " integer, "
            + CLM_APPROVAL_STATUS + " Text, " + CLM_APPROVAL_USER_ID + " Text, "
            + CLM_APPROVAL_DATE_TIME + " integer, PRIMARY KEY (" + CLM_SALES_INVOICE_PRODUCT_ID + "," + CLM_SALES_INVOICE_ID + "," + CLM_PRODUCT_ID + "))";


    // Database fields
    private SQLiteDatabase database;
    /**
     * Obtained from DatabaseHelper.sharedInstance; open() takes the writable database from it, and
     * close() closes it.
     */
    private DatabaseHelper dbHelper;
    /**
     * Supplies the order reference of the cart being invoiced and the logged-in user ID written to
     * OrderBookedBy_User_ID.
     */
    PrefManager prefManager;

    /**
     * Source of the Company, Branch, Outlet, Front and POS IDs, which are copied into both the
     * OrderBookedBy and the SalesOrderOn columns.
     */
    TBL_POS_MST tbl_pos_mst;
    /**
     * Provides the cart lines and, for each line, the order row whose Specification_ID string is
     * split into specification rows.
     */
    TBL_ORDER_MST tbl_order_mst;
    /**
     * Source of the per-line product taxes copied into tbl_sales_invoice_product_tax_dtl.
     */
    TBL_ORDER_PRODUCT_TAX_DTL tbl_order_product_tax_dtl;
    /**
     * Source of the add-ons attached to each cart line.
     */
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    /**
     * Source of the taxes for each add-on, looked up by the order-side add-on ID.
     */
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    /**
     * Called once after all cart lines are copied, to write the invoice's payment record.
     */
    TBL_SALES_PAYMENTS_MST tbl_sales_payments_mst;

    /**
     * Each helper is opened here so saveToInvoiceProdDtl can query it straight away. A
     * SQLException from any open is only printed, which leaves the helpers after it in that block
     * unopened. This object's own database is not opened here, so callers must still call open().
     */
    public TBL_SALES_INVOICE_PRODUCT_DTL(Context context) {
        dbHelper = DatabaseHelper.sharedInstance(context);
        tbl_pos_mst = new TBL_POS_MST(context);
        tbl_order_mst = new TBL_ORDER_MST(context);
        tbl_order_product_tax_dtl = new TBL_ORDER_PRODUCT_TAX_DTL(context);
        tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(context);
        tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(context);
        tbl_sales_payments_mst = new TBL_SALES_PAYMENTS_MST(context);
        try {
            tbl_pos_mst.open();
            tbl_order_mst.open();
            tbl_order_product_tax_dtl.open();
            tbl_order_addon_product_dtl.open();
            tbl_order_addon_tax_dtl.open();
            tbl_sales_payments_mst.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        prefManager = new PrefManager(context);
    }

    /**
     * Must run before any query method; until then the database field is null and every rawQuery
     * here throws NullPointerException.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }


    /**
     * The invoice ID ties every written row to one invoice, the order number becomes the prefix of
     * each line's Order_Number, and the transaction ID is passed only to the payment save. Returns
     * 0 on every path, so the result carries no count. An empty cart writes nothing, not even the
     * payment record.
     */
    public int saveToInvoiceProdDtl(String str_sales_invoice_id, String str_orderNumber, String strTransID) {

        // Read once per call; the same POS IDs are reused for every cart line.
        POSMasterTableModel tblobj = tbl_pos_mst.getPOSTBL();
        ArrayList<OrderMstModel> list = tbl_order_mst.getCartList(prefManager.getOrder_Ref_ID());

        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                String strMaxid = String.valueOf(getMaxSalesInvoiceProdid(str_sales_invoice_id));
                L.l("strMaxid : " + strMaxid);
                String strOrdProd = String.valueOf(Integer.parseInt(strMaxid) + 1);
                L.l("strOrdProd final : " + strOrdProd);

                //copy order master to invoice product detail
                String invoiceProdDtl = "INSERT INTO tbl_sales_invoice_product_dtl (Sales_Invoice_Product_ID, Sales_Invoice_ID, Order_Number, Order_Date_Time, Counter, Category_ID, Product_ID, Specification_Search, Price_Specification_Combination_ID, Image_Specification_Combination_ID, Product_Type, Parent_ID, Transaction_Type, Is_Prepare, Quantity, Price_Unit_ID, Free_Scheme_ID, Is_Free, Free_User_ID, Free_Reason, Free_Reason_ID, Rate, Row_Total, Line_Discount, Each_Rate_Post_Discount, Final_Row_Total, Each_Rate_Post_Voucher_Discount, Row_Total_Post_Voucher_Discount, Sub_Total, Tax_Rows, Net_Total, OrderBookedBy_Company_ID, OrderBookedBy_Branch_ID, OrderBookedBy_Outlet_ID, OrderBookedBy_Front_ID, OrderBookedBy_POS_ID, OrderBookedBy_Entity_Type_ID, OrderBookedBy_Entity_ID, OrderBookedBy_User_ID, SalesOrderOn_Company_ID, SalesOrderOn_Branch_ID, SalesOrderOn_Outlet_ID, SalesOrderOn_Front_ID, SalesOrderOn_POS_ID, SalesOrderOn_Entity_Type_ID, SalesOrderOn_Entity_ID, SalesOrderOn_Date_Time) SELECT ?, ?, ?,?,?, " +
                        "OM.Category_ID, OM.Product_ID, OM.Specification_Search, OM.Price_Specification_Combination_ID," +
                        " NULL , OM.Product_Type, OM.Parent_ID,'SALES'," +
                        "'0',OM.Request_Quantity, OM.Price_Unit_ID, OM.Free_Scheme_ID," +
                        " OM.Is_Free, OM.Free_User_ID, OM.Free_Reason, OM.Free_Reason_ID, OM.Rate, OM.Row_Total," +
                        " OM.Line_Discount, OM.Each_Rate_Post_Discount, OM.Final_Row_Total, OM.Each_Rate_Post_Voucher_Discount, OM.Row_Total_Post_Voucher_Discount,NULL," +
                        " OM.Row_Tax, OM.Net_Total," +
                        "?,?,?," +
                        "?,?,NULL,NULL," +
                        "?,?,?,?,?," +
                        "?,NULL,NULL,?" +
                        " FROM tbl_order_mst As OM WHERE OM.Order_Reference_ID = ? AND OM.Order_Product_ID = ?";
                // Taken once per cart line and written to both Order_Date_Time and
                // SalesOrderOn_Date_Time, so the two always match within a row.
                String strDateTime = String.valueOf(ConstantClass.getInviceCurrentDateTime());
                // Bound in placeholder order: line ID, invoice ID, suffixed order number,
                // timestamp and counter; Company, Branch, Outlet, Front and POS for OrderBookedBy;
                // the user ID; the same five IDs for SalesOrderOn, then the timestamp; finally the
                // order reference and order product ID that select the single tbl_order_mst row.
                // That makes 19 values for 19 placeholders. The SELECT itself fixes
                // Transaction_Type to 'SALES' and Is_Prepare to '0', and it leaves the image
                // combination, Sub_Total and both entity pairs NULL.
                String[] invoiceProdDtlArgs = new String[]{
                        strOrdProd, String.valueOf(str_sales_invoice_id), str_orderNumber + "-" + strOrdProd, strDateTime, strOrdProd,
                        String.valueOf(tblobj.getCompany_ID()), String.valueOf(tblobj.getBranch_ID()), String.valueOf(tblobj.getOutlet_ID()),
                        String.valueOf(tblobj.getFront_ID()), String.valueOf(tblobj.getPOS_ID()),
                        String.valueOf(prefManager.getUserId()), String.valueOf(tblobj.getCompany_ID()), String.valueOf(tblobj.getBranch_ID()), String.valueOf(tblobj.getOutlet_ID()), String.valueOf(tblobj.getFront_ID()),
                        String.valueOf(tblobj.getPOS_ID()), strDateTime,
                        String.valueOf(list.get(i).getOrder_Reference_ID()), String.valueOf(list.get(i).getOrder_Product_ID())};
                // rawQuery only prepares the statement here; SQLite runs it when the cursor is
                // first moved.
                Cursor objInvoiceProdDtl = database.rawQuery(invoiceProdDtl, invoiceProdDtlArgs);
                // The dump iterates the cursor, and that is what executes the INSERT. Without this
                // call no row is written, and the next getMaxSalesInvoiceProdid call would hand
                // out the same line ID again.
                L.l("saveToInvoiceProdDtl : " + DatabaseUtils.dumpCursorToString(objInvoiceProdDtl));
                objInvoiceProdDtl.close();

                //Save to tbl_sales_invoice_product_specification_dtl
                OrderMstModel orderMstModel = tbl_order_mst.getDataForSalesInvoice(list.get(i).getOrder_Reference_ID(), list.get(i).getOrder_Product_ID());

                // A null Specification_ID is replaced on the model by an empty string, so the
                // isEmpty check below skips specification rows instead of throwing.
                if (orderMstModel.getSpecification_ID() == null) {
                    orderMstModel.setSpecification_ID("");
                }

                if (!orderMstModel.getSpecification_ID().isEmpty()) {
                    // The string holds pairs separated by '|', each written as
                    // specificationID-valueID; "4-17|5-22" yields two rows, (4, 17) and (5, 22). A
                    // pair without a hyphen makes strSplit[1] throw
                    // ArrayIndexOutOfBoundsException, and only the first two hyphen-separated
                    // parts of a pair are used.
                    List<String> specificationIDList = Arrays.asList(orderMstModel.getSpecification_ID().split("\\|"));
                    L.l("SpecificationIDList : " + specificationIDList.size());

                    for (int j = 0; j < specificationIDList.size(); j++) {
                        String[] strSplit = specificationIDList.get(j).split("\\-");
                        L.l("SpecificationIDList : " + strSplit[0] + " : " + strSplit[1]);

                        // Specification IDs restart for each invoice line because the max is
                        // scoped to this line and invoice: the first pair of every line gets 1,
                        // the second gets 2.
                        String strSpecId = String.valueOf(getMaxSalesInvoiceProdSpecid(Integer.parseInt(strOrdProd), str_sales_invoice_id));
                        L.l("getMaxSalesInvoiceProdSpecid : " + strSpecId);
                        strSpecId = String.valueOf(Integer.parseInt(strSpecId) + 1);
                        L.l("getMaxSalesInvoiceProdSpecid final : " + strSpecId);

                        // If the target row's key already exists, OR REPLACE makes SQLite
                        // overwrite that row rather than raise a constraint error.
                        String invoiceProdSpecDtl = "INSERT OR REPLACE INTO tbl_sales_invoice_product_specification_dtl (Sales_Invoice_Product_Specification_ID, Sales_Invoice_Product_ID, Sales_Invoice_ID, Specification_ID, Specification_Value_ID) " +
                                "Values (?,?,?,?,?)";
                        Cursor objInvoiceProdSpecDtl = database.rawQuery(invoiceProdSpecDtl, new String[]{strSpecId, strOrdProd, String.valueOf(str_sales_invoice_id), strSplit[0], strSplit[1]});
                        // As with the product row, this dump is what runs the insert.
                        L.l("saveToInvoiceProdSpecDtl : " + DatabaseUtils.dumpCursorToString(objInvoiceProdSpecDtl));
                        objInvoiceProdSpecDtl.close();
                    }
                }


                //Save to tbl_sales_invoice_product_tax_dtl
                ArrayList<OrderProductTaxDtlModel> taxlist = tbl_order_product_tax_dtl.getOrdProdTaxList(list.get(i).getOrder_Reference_ID(), list.get(i).getOrder_Product_ID());

                // Product taxes are read from the order side by reference and order product ID,
                // then renumbered from 1 under the new invoice line.
                if (!taxlist.isEmpty()) {
                    for (int taxlst = 0; taxlst < taxlist.size(); taxlst++) {

                        // Scoped to this invoice line, so the line's first tax row gets ID 1 even
                        // when earlier lines already hold taxes.
                        String strTaxId = String.valueOf(getMaxSalesInvoiceProdTaxid(Integer.parseInt(strOrdProd), str_sales_invoice_id));
                        L.l("getMaxSalesInvoiceProdTaxid : " + strTaxId);
                        strTaxId = String.valueOf(Integer.parseInt(strTaxId) + 1);
                        L.l("getMaxSalesInvoiceProdTaxid final : " + strTaxId);

                        String invoiceProdTaxDtl = "INSERT OR REPLACE  INTO tbl_sales_invoice_product_tax_dtl (Sales_Invoice_Product_Tax_ID, Sales_Invoice_Product_ID, Sales_Invoice_ID, Tax_Type, Tax_Levies_ID, Tax_Levies_Type, Tax_Levies_Value, Apply_On, Tax_Calculated_Value) Values (?,?,?,?,?," +
                                "?,?,?,?)";
                        String[] invoiceProdTaxArgs = new String[]{strTaxId, strOrdProd, String.valueOf(str_sales_invoice_id), String.valueOf(taxlist.get(taxlst).getTax_Type()), String.valueOf(taxlist.get(taxlst).getTax_Levies_ID()),
                                String.valueOf(taxlist.get(taxlst).getTax_Levies_Type()), String.valueOf(taxlist.get(taxlst).getTax_Levies_Value()), String.valueOf(taxlist.get(taxlst).getApply_On()), String.valueOf(taxlist.get(taxlst).getTax_Calculated_Value())};
                        Cursor objInvoiceProdTaxDtl = database.rawQuery(invoiceProdTaxDtl, invoiceProdTaxArgs);
                        // The dump executes the tax insert; without it the row is not written.
                        L.l("saveToInvoiceProdTaxDtl : " + DatabaseUtils.dumpCursorToString(objInvoiceProdTaxDtl));
                        objInvoiceProdTaxDtl.close();
                    }
                }


                //Save to tbl_sales_invoice_addon_product_dtl
                List<OrderAddonProductDtlModel> addOnsList = tbl_order_addon_product_dtl.getAddonsList(list.get(i).getOrder_Reference_ID(), list.get(i).getOrder_Product_ID());

                // Each add-on gets its own invoice row, followed by that add-on's tax rows, before
                // the next add-on is processed.
                if (!addOnsList.isEmpty()) {
                    for (int k = 0; k < addOnsList.size(); k++) {
                        // Add-on IDs are numbered per invoice line. strAddonId is kept because the
                        // add-on's tax rows below are keyed under it.
                        String strAddonId = String.valueOf(getMaxSalesInvoiceAddonProdId(Integer.parseInt(strOrdProd), str_sales_invoice_id));
                        L.l("getMaxSalesInvoiceAddonProdId : " + strAddonId);
                        strAddonId = String.valueOf(Integer.parseInt(strAddonId) + 1);
                        L.l("getMaxSalesInvoiceAddonProdId final : " + strAddonId);

                        // Row_Total is computed in SQL as rate times quantity from two bound text
                        // values, which SQLite converts to numbers for the multiplication: rate
                        // 2.5 and quantity 3 give 7.5. Line_Discount is stored as its own column
                        // and is not subtracted from that total.
                        String invoiceProdTaxDtl = "INSERT OR REPLACE INTO tbl_sales_invoice_addon_product_dtl (Sales_Invoice_AddOn_Product_ID, Sales_Invoice_Product_ID, Sales_Invoice_ID, Category_ID, Product_ID, Transaction_Type, Quantity, Price_Unit_ID, Is_Free, Rate, Row_Total, Line_Discount) Values (?,?,?,?,?," +
                                "'SALES',?,?,?,?,?*?,?)";
                        // Rate and quantity appear twice in bind order, first for their own
                        // columns and again as the two factors of ?*?, so the array has 12 values
                        // for 12 placeholders.
                        String[] addonProdArgs = new String[]{strAddonId, strOrdProd, String.valueOf(str_sales_invoice_id), String.valueOf(addOnsList.get(k).getCategory_ID()), String.valueOf(addOnsList.get(k).getProduct_ID()),
                                String.valueOf(addOnsList.get(k).getQuantity()), String.valueOf(addOnsList.get(k).getPrice_Unit_ID()), String.valueOf(addOnsList.get(k).getIs_Free()), String.valueOf(addOnsList.get(k).getRate()), String.valueOf(addOnsList.get(k).getRate()), String.valueOf(addOnsList.get(k).getQuantity()), String.valueOf(addOnsList.get(k).getLine_Discount())};
                        Cursor objInvoiceProdTaxDtl = database.rawQuery(invoiceProdTaxDtl, addonProdArgs);
                        // The dump executes the add-on insert, which must happen before the
                        // add-on's taxes are numbered against strAddonId.
                        L.l("saveToInvoiceProdTaxDtl : " + DatabaseUtils.dumpCursorToString(objInvoiceProdTaxDtl));
                        objInvoiceProdTaxDtl.close();


                        //Save to tbl_sales_invoice_addon_tax_dtl
                        ArrayList<OrderAddOnTaxDtlModel> addOnTaxList = tbl_order_addon_tax_dtl.getOrdAddonsTaxList(list.get(i).getOrder_Reference_ID(), list.get(i).getOrder_Product_ID(), addOnsList.get(k).getOrder_AddOn_Product_Dtl_ID());

                        // Taxes are looked up with the order-side IDs, including the add-on's
                        // Order_AddOn_Product_Dtl_ID, but written under the invoice-side
                        // strAddonId and strOrdProd allocated above.
                        if (!addOnTaxList.isEmpty()) {
                            for (int addonTax = 0; addonTax < addOnTaxList.size(); addonTax++) {
                                // Scoped to invoice, line and add-on together, so each add-on
                                // numbers its own taxes from 1.
                                String strAddonTaxId = String.valueOf(getMaxSalesInvoiceAddonProdTaxId(Integer.parseInt(strOrdProd), str_sales_invoice_id, Integer.parseInt(strAddonId)));
                                L.l("getMaxSalesInvoiceAddonProdTaxId : " + strAddonTaxId);
                                strAddonTaxId = String.valueOf(Integer.parseInt(strAddonTaxId) + 1);
                                L.l("getMaxSalesInvoiceAddonProdTaxId final : " + strAddonTaxId);

                                String invoiceProdTaxDtl2 = "INSERT OR REPLACE INTO tbl_sales_invoice_addon_tax_dtl (Sales_Invoice_AddOn_Tax_ID, Sales_Invoice_AddOn_Product_ID, Sales_Invoice_Product_ID, Sales_Invoice_ID, Tax_Type, Tax_Levies_ID, Tax_Levies_Type, Tax_Levies_Value, Apply_On, Tax_Calculated_Value) Values (?,?," +
                                        "?,?,?,?," +
                                        "?,?,?,?)";
                                // Ten values for ten placeholders: the four keys first, then the
                                // tax fields copied from the order-side model.
                                String[] addonTaxArgs = new String[]{strAddonTaxId, strAddonId,
                                        strOrdProd, String.valueOf(str_sales_invoice_id), String.valueOf(addOnTaxList.get(addonTax).getTax_Type()), String.valueOf(addOnTaxList.get(addonTax).getTax_Levies_ID()),
                                        String.valueOf(addOnTaxList.get(addonTax).getTax_Levies_Type()), String.valueOf(addOnTaxList.get(addonTax).getTax_Levies_Value()), String.valueOf(addOnTaxList.get(addonTax).getApply_On()), String.valueOf(addOnTaxList.get(addonTax).getTax_Calculated_Value())};
                                Cursor objInvoiceProdTaxDtl2 = database.rawQuery(invoiceProdTaxDtl2, addonTaxArgs);
                                // The dump executes the add-on tax insert.
                                L.l("saveToInvoiceAddonTaxDtl : " + DatabaseUtils.dumpCursorToString(objInvoiceProdTaxDtl2));
                                objInvoiceProdTaxDtl2.close();
                            }
                        }
                    }
                }

            }
            // Runs once, after every cart line has been copied, with the same invoice ID and the
            // transaction ID passed in.
            tbl_sales_payments_mst.savePaymentMst(str_sales_invoice_id, strTransID);
        }

        return 0;
    }

    public ArrayList<SalesInvoiceProductDtlModel> getSalesInvoiceProdDtlList() {
        String strSql = "select * from " + TBL_SALES_INVOICE_PRODUCT_DTL;
        Cursor cur = database.rawQuery(strSql, null);
        L.l("getSalesInvoiceProdDtlList : " + DatabaseUtils.dumpCursorToString(cur));
        cur.close();

        return null;
    }

    /**
     * Reads every line ID stored for the invoice and takes the largest in Java, returning 0 when
     * there are none, so the invoice's first line becomes 1. For stored IDs 1, 4 and 2 the loop
     * keeps 1, then 4, and returns 4 rather than the row count 3, so gaps are never refilled. IDs
     * are read as strings and parsed, so a NULL or non-numeric value throws NumberFormatException.
     */
    public int getMaxSalesInvoiceProdid(String str_sales_invoice_id) {
        String strSelectQuery = "select " + CLM_SALES_INVOICE_PRODUCT_ID + " from "
                + TBL_SALES_INVOICE_PRODUCT_DTL + " where " + CLM_SALES_INVOICE_ID + " =?";
        Cursor objMaxQuery = database.rawQuery(strSelectQuery, new String[]{String.valueOf(str_sales_invoice_id)});
        ArrayList<Integer> checkupseq = new ArrayList<>();
        int maxno = 0;

        // A false moveToFirst means no rows were found, which leaves the list empty and the result
        // 0.
        if (objMaxQuery != null && objMaxQuery.moveToFirst()) {
            do {
                checkupseq.add(Integer.parseInt(objMaxQuery.getString(objMaxQuery.getColumnIndex(CLM_SALES_INVOICE_PRODUCT_ID))));
            } while (objMaxQuery.moveToNext());
        }
        if (objMaxQuery != null) {
            objMaxQuery.close();
        }

        if (checkupseq.size() != 0) {
            maxno = checkupseq.get(0);
            for (int index = 1; index < checkupseq.size(); index++) {
                if (checkupseq.get(index) > maxno) {
                    maxno = checkupseq.get(index);
                }
            }
        }
        L.l("max new  :" + maxno);
        return maxno;
    }

    /**
     * Same max scan as getMaxSalesInvoiceProdid, run over
     * tbl_sales_invoice_product_specification_dtl and limited to one invoice line; the int line ID
     * is bound as text.
     */
    public int getMaxSalesInvoiceProdSpecid(int strInvoiceProdId, String str_sales_invoice_id) {
        String strSelectQuery = "select Sales_Invoice_Product_Specification_ID from tbl_sales_invoice_product_specification_dtl" +
                " where " + CLM_SALES_INVOICE_PRODUCT_ID + " =? AND " + CLM_SALES_INVOICE_ID + " =?";
        Cursor objMaxQuery = database.rawQuery(strSelectQuery, new String[]{String.valueOf(strInvoiceProdId), String.valueOf(str_sales_invoice_id)});
        ArrayList<Integer> checkupseq = new ArrayList<>();
        int maxno = 0;

        if (objMaxQuery != null && objMaxQuery.moveToFirst()) {
            do {
                checkupseq.add(Integer.parseInt(objMaxQuery.getString(objMaxQuery.getColumnIndex("Sales_Invoice_Product_Specification_ID"))));
            } while (objMaxQuery.moveToNext());
        }
        if (objMaxQuery != null) {
            objMaxQuery.close();
        }

        if (checkupseq.size() != 0) {
            maxno = checkupseq.get(0);
            for (int index = 1; index < checkupseq.size(); index++) {
                if (checkupseq.get(index) > maxno) {
                    maxno = checkupseq.get(index);
                }
            }
        }
        L.l("max new  :" + maxno);
        return maxno;
    }

    /**
     * Same max scan over tbl_sales_invoice_product_tax_dtl for one invoice line, so each line
     * numbers its product taxes from 1.
     */
    public int getMaxSalesInvoiceProdTaxid(int strInvoiceProdId, String str_sales_invoice_id) {
        String strSelectQuery = "select Sales_Invoice_Product_Tax_ID from tbl_sales_invoice_product_tax_dtl where " + CLM_SALES_INVOICE_PRODUCT_ID + " =?" +
                " AND " + CLM_SALES_INVOICE_ID + " =?";
        Cursor objMaxQuery = database.rawQuery(strSelectQuery, new String[]{String.valueOf(strInvoiceProdId), String.valueOf(str_sales_invoice_id)});
        ArrayList<Integer> checkupseq = new ArrayList<>();
        int maxno = 0;

        if (objMaxQuery != null && objMaxQuery.moveToFirst()) {
            do {
                checkupseq.add(Integer.parseInt(objMaxQuery.getString(objMaxQuery.getColumnIndex("Sales_Invoice_Product_Tax_ID"))));
            } while (objMaxQuery.moveToNext());
        }
        if (objMaxQuery != null) {
            objMaxQuery.close();
        }

        if (checkupseq.size() != 0) {
            maxno = checkupseq.get(0);
            for (int index = 1; index < checkupseq.size(); index++) {
                if (checkupseq.get(index) > maxno) {
                    maxno = checkupseq.get(index);
                }
            }
        }
        L.l("max new  :" + maxno);
        return maxno;
    }

    /**
     * Same max scan over tbl_sales_invoice_addon_product_dtl for one invoice line; 0 means the
     * line has no add-ons yet.
     */
    public int getMaxSalesInvoiceAddonProdId(int strInvoiceProdId, String str_sales_invoice_id) {
        String strSelectQuery = "select Sales_Invoice_AddOn_Product_ID from tbl_sales_invoice_addon_product_dtl where " + CLM_SALES_INVOICE_PRODUCT_ID + " =?" +
                " AND " + CLM_SALES_INVOICE_ID + " =?";
        Cursor objMaxQuery = database.rawQuery(strSelectQuery, new String[]{String.valueOf(strInvoiceProdId), String.valueOf(str_sales_invoice_id)});
        ArrayList<Integer> checkupseq = new ArrayList<>();
        int maxno = 0;

        if (objMaxQuery != null && objMaxQuery.moveToFirst()) {
            do {
                checkupseq.add(Integer.parseInt(objMaxQuery.getString(objMaxQuery.getColumnIndex("Sales_Invoice_AddOn_Product_ID"))));
            } while (objMaxQuery.moveToNext());
        }
        if (objMaxQuery != null) {
            objMaxQuery.close();
        }

        if (checkupseq.size() != 0) {
            maxno = checkupseq.get(0);
            for (int index = 1; index < checkupseq.size(); index++) {
                if (checkupseq.get(index) > maxno) {
                    maxno = checkupseq.get(index);
                }
            }
        }
        L.l("max new  :" + maxno);
        return maxno;
    }

    /**
     * The narrowest scope here, filtering by line, invoice and invoice-side add-on ID, so two
     * add-ons on one line each number their taxes from 1.
     */
    public int getMaxSalesInvoiceAddonProdTaxId(int strInvoiceProdId, String str_sales_invoice_id, int intAddonProdId) {
        String strSelectQuery = "select Sales_Invoice_AddOn_Tax_ID from tbl_sales_invoice_addon_tax_dtl where " + CLM_SALES_INVOICE_PRODUCT_ID + " =?" +
                " AND " + CLM_SALES_INVOICE_ID + " =? AND Sales_Invoice_AddOn_Product_ID =?";
        Cursor objMaxQuery = database.rawQuery(strSelectQuery, new String[]{String.valueOf(strInvoiceProdId), String.valueOf(str_sales_invoice_id), String.valueOf(intAddonProdId)});
        ArrayList<Integer> checkupseq = new ArrayList<>();
        int maxno = 0;

        if (objMaxQuery != null && objMaxQuery.moveToFirst()) {
            do {
                checkupseq.add(Integer.parseInt(objMaxQuery.getString(objMaxQuery.getColumnIndex("Sales_Invoice_AddOn_Tax_ID"))));
            } while (objMaxQuery.moveToNext());
        }
        if (objMaxQuery != null) {
            objMaxQuery.close();
        }

        if (checkupseq.size() != 0) {
            maxno = checkupseq.get(0);
            for (int index = 1; index < checkupseq.size(); index++) {
                if (checkupseq.get(index) > maxno) {
                    maxno = checkupseq.get(index);
                }
            }
        }
        L.l("max new  :" + maxno);
        return maxno;
    }
}
