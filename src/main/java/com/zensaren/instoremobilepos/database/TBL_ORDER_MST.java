/*
 * Stores point-of-sale order lines in the tbl_order_mst SQLite table and keeps the addon and tax
 * tables of the same order in step with them. saveToCart writes, merges or inserts one line, then
 * walks every product tax row and every addon tax row of the order, figures each tax value and
 * writes back Row_Tax and the line totals. The current order's reference ID and order number are
 * kept in PrefManager, so later calls keep adding lines to the same order until those preferences
 * change. The database field is set only by open(), so open() must run before any query or write
 * method here. The constructor opens the helper table classes itself.
 */
package com.zensaren.instoremobilepos.database;

import android.content.ContentValues;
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
import com.zensaren.instoremobilepos.model.TaxPlanMappingMstModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each instance owns its own helper table objects and reads the decimal setting once, so two
 * instances can hold different precision if the setting changes between their constructions.
 */
public class TBL_ORDER_MST {

    // Table name
    public static final String TBL_ORDER_MST = "tbl_order_mst";

    // Columns
    public static final String CLM_ORDER_REFERENCE_ID = "Order_Reference_ID";
    /**
     * Per-order line counter, set to getMaxOrdProdid + 1 on insert; together with
     * Order_Reference_ID it forms the primary key, so each pair can appear only once.
     */
    public static final String CLM_ORDER_PRODUCT_ID = "Order_Product_ID";
    /**
     * Declared integer in the schema, but every reader here fetches it with getString, and
     * saveToCart rewrites it on every update, merge or insert.
     */
    public static final String CLM_ORDER_DATETIME = "Order_DateTime";
    public static final String CLM_CUSTOMER_ID = "Customer_ID";
    /**
     * Holds "ORD/" followed by a number when written by saveToCart; getMaxOrdNo drops the first
     * four characters and parses the rest as an int.
     */
    public static final String CLM_ORDER_NUMBER = "Order_Number";
    public static final String CLM_CATEGORY_TYPE = "Category_Type";
    public static final String CLM_CATEGORY_ID = "Category_ID";
    public static final String CLM_PRODUCT_ID = "Product_ID";
    public static final String CLM_PRODUCT_NAME = "Product_Name";
    public static final String CLM_PRODUCT_TYPE = "Product_Type";
    public static final String CLM_PARENT_ID = "Parent_ID";
    public static final String CLM_PRICE_UNIT_ID = "Price_Unit_ID";
    public static final String CLM_SPECIFICATION_SEARCH = "Specification_Search";
    /**
     * Together with Product_ID, this is the key that checkSpecificationExist uses to find a line
     * that a new entry can merge into.
     */
    public static final String CLM_SPECIFICATION_ID = "Specification_ID";
    public static final String CLM_PRICE_SPECIFICATION_COMBINATION_ID = "Price_Specification_Combination_ID";
    public static final String CLM_FREE_SCHEME_ID = "Free_Scheme_ID";
    /**
     * getCartTotal counts only rows where this is 0, for lines and for addons alike.
     */
    public static final String CLM_IS_FREE = "Is_Free";
    public static final String CLM_FREE_USER_ID = "Free_User_ID";
    public static final String CLM_FREE_REASON = "Free_Reason";
    public static final String CLM_FREE_REASON_ID = "Free_Reason_ID";
    public static final String CLM_TRANSACTION_TYPE = "Transaction_Type";
    /**
     * Stored as text, but the merge path parses it with Integer.parseInt, so a merge needs
     * whole-number quantities on both lines.
     */
    public static final String CLM_REQUEST_QUANTITY = "Request_Quantity";
    public static final String CLM_IS_CREDIT_LINE = "Is_Credit_Line";
    public static final String CLM_CREDIT_LINE_QTY = "Credit_Line_Qty";
    public static final String CLM_RATE = "Rate";
    /**
     * On every write, Row_Total, Final_Row_Total, Row_Total_Post_Voucher_Discount and Net_Total
     * all start as rate × quantity; only the tax pass changes Net_Total afterwards.
     */
    public static final String CLM_ROW_TOTAL = "Row_Total";
    public static final String CLM_LINE_DISCOUNT = "Line_Discount";
    public static final String CLM_EACH_RATE_POST_DISCOUNT = "Each_Rate_Post_Discount";
    public static final String CLM_FINAL_ROW_TOTAL = "Final_Row_Total";
    public static final String CLM_EACH_RATE_POST_VOUCHER_DISCOUNT = "Each_Rate_Post_Voucher_Discount";
    /**
     * Base amount for every product tax of the line, and the figure getCartTotal sums for the
     * order.
     */
    public static final String CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT = "Row_Total_Post_Voucher_Discount";
    /**
     * Rounded sum of the line's non-GENERAL tax values, written by the tax pass at the end of
     * saveToCart.
     */
    public static final String CLM_ROW_TAX = "Row_Tax";
    public static final String CLM_NET_TOTAL = "Net_Total";
    public static final String CLM_IS_REQUEST_SENT = "Is_Request_Sent";
    public static final String CLM_REQUEST_SENT_DT = "Request_Sent_DT";
    public static final String CLM_REQUEST_SENT_TO = "Request_Sent_To";
    public static final String CLM_IS_RECIVED_REQUEST_ACK = "Is_Recived_Request_Ack";
    public static final String CLM_REQUEST_PROCESSED_DT = "Request_Processed_DT";
    public static final String CLM_ISSUED_QUANTITY = "Issued_Quantity";
    public static final String CLM_REJECTED_QUANTITY = "Rejected_Quantity";
    public static final String CLM_PENDING_QUANTITY = "Pending_Quantity";
    public static final String CLM_IS_CANCELLED = "Is_Cancelled";
    public static final String CLM_CANCELLED_QUANTITY = "Cancelled_Quantity";
    public static final String CLM_SOLD_CUSTOMER_QUANTITY = "Sold_Customer_Quantity";
    /**
     * setOnHold sets this to 1 for every line of an order; getContinueInviceList lists only orders
     * whose lines carry 1.
     */
    public static final String CLM_IS_ONHOLD = "Is_OnHold";
    public static final String CLM_PRODUCT_INVENTORY_ID = "Product_Inventory_ID";
    public static final String CLM_IS_RETURN = "Is_Return";
    public static final String CLM_PARENT_SALES_INVOICE_ID = "Parent_Sales_Invoice_ID";
    public static final String CLM_PARENT_SALES_INVOICE_PRODUCT_ID = "Parent_Sales_Invoice_Product_ID";

    /**
     * Helper table objects built from the same context; the tax and addon ones are read and
     * written during saveToCart's line write and tax passes.
     */
    TBL_SYNC_MST tbl_sync_mst;
    /**
     * Reads a line's addons for merge checks and saves new addon rows under a line key.
     */
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    /**
     * getTaxPlanID supplies the tax plan for a newly inserted line; a null result means the line
     * gets no product tax rows.
     */
    TBL_TAX_PLAN_MAPPING_MST tbl_tax_plan_mapping_mst;
    TBL_ORDER_PRODUCT_TAX_DTL tbl_order_product_tax_dtl;
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    /**
     * Scratch tables: the sort table built and dropped around each insert, and Temp_Apply_On,
     * filled and cleared for each tax row in the tax passes.
     */
    TBL_TEMP_TAX_DTL tbl_temp_tax_dtl;
    TBL_TAX_PLAN_MST tbl_tax_plan_mst;
    TBL_DEFAULT_VALUES tbl_default_values;
    TBL_GENERAL_SETTINGS tbl_general_settings;

    /**
     * Obtained from DatabaseHelper.sharedInstance, so every instance of this class uses the same
     * helper.
     */
    private DatabaseHelper dbHelper;
    /**
     * Null until open() runs; every query and write method here dereferences it.
     */
    private SQLiteDatabase database;

    /**
     * Decimal places passed to ConstantClass.DecimalFuncation when tax values and Row_Tax are
     * stored; read once in the constructor.
     */
    int intDecimalFinancial;

    /**
     * Holds the current order's reference ID and order number between calls; saveToCart reads both
     * and sets them after an insert.
     */
    PrefManager prefManager;

    /**
     * The composite primary key on Order_Reference_ID and Order_Product_ID makes an insert of a
     * pair that already exists fail. Money and most quantity columns are real, while
     * Request_Quantity is text.
     */
    public static final String TBL_ORDER_MST_CREATE_SCRIPT = "create table "
            + TBL_ORDER_MST + " ( " + CLM_ORDER_REFERENCE_ID
            + " Text" + ", " + CLM_ORDER_PRODUCT_ID
            + " integer" + ", " + CLM_ORDER_DATETIME
            + " integer" + ", " + CLM_CUSTOMER_ID
            + " Text" + ", " + CLM_ORDER_NUMBER
            + " Text" + "," + CLM_CATEGORY_TYPE
            + " Text" + ", " + CLM_CATEGORY_ID
            + " Text" + ", " + CLM_PRODUCT_ID
            + " Text" + ","+ CLM_PRODUCT_NAME
            + " Text" + ","+ CLM_PRODUCT_TYPE
            + " Text" + ", " + CLM_PARENT_ID
            + " Text" + ", " + CLM_PRICE_UNIT_ID
            + " Text" + "," + CLM_SPECIFICATION_SEARCH
            + " Text" + ", " + CLM_SPECIFICATION_ID
            + " Text" + ", " + CLM_PRICE_SPECIFICATION_COMBINATION_ID
            + " Text" + "," + CLM_FREE_SCHEME_ID
            + " Text" + ", " + CLM_IS_FREE
            + " integer" + ", " + CLM_FREE_USER_ID
            + " Text" + "," + CLM_FREE_REASON
            + " Text" + ", " + CLM_FREE_REASON_ID
            + " Text" + ", " + CLM_TRANSACTION_TYPE
            + " Text" + "," + CLM_REQUEST_QUANTITY
            + " Text" + ", " + CLM_IS_CREDIT_LINE
            + " integer" + ", " + CLM_CREDIT_LINE_QTY
            + " real" + ", " + CLM_RATE
            + " real" + ", " + CLM_ROW_TOTAL
            + " real" + "," + CLM_LINE_DISCOUNT
            + " real" + ", " + CLM_EACH_RATE_POST_DISCOUNT
            + " real" + ", " + CLM_FINAL_ROW_TOTAL
            + " real" + "," + CLM_EACH_RATE_POST_VOUCHER_DISCOUNT
            + " real" + ", " + CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT
            + " real" + ", " + CLM_ROW_TAX
            + " real" + "," + CLM_NET_TOTAL
            + " real" + ", " + CLM_IS_REQUEST_SENT
            + " integer" + ", " + CLM_REQUEST_SENT_DT
            + " integer" + "," + CLM_REQUEST_SENT_TO
            + " Text" + ", " + CLM_IS_RECIVED_REQUEST_ACK
            + " integer" + ", " + CLM_REQUEST_PROCESSED_DT
            + " integer" + "," + CLM_ISSUED_QUANTITY
            + " real" + ", " + CLM_REJECTED_QUANTITY
            + " real" + ", " + CLM_PENDING_QUANTITY
            + " real" + "," + CLM_IS_CANCELLED
            + " integer" + ", " + CLM_CANCELLED_QUANTITY
            + " real" + "," + CLM_SOLD_CUSTOMER_QUANTITY
            + " real" + ", " + CLM_IS_ONHOLD
            + " integer" + ", " + CLM_PRODUCT_INVENTORY_ID
            + " Text" + "," + CLM_IS_RETURN
            + " integer" + ", " + CLM_PARENT_SALES_INVOICE_ID
            + " Text" + ", " + CLM_PARENT_SALES_INVOICE_PRODUCT_ID
            + " integer" + ", PRIMARY KEY ("
            + CLM_ORDER_REFERENCE_ID + ","+CLM_ORDER_PRODUCT_ID+"))";

    /**
     * Builds every helper table object and opens all of them except the sync table, but leaves
     * this class's own database unopened, so callers still need open() before use.
     */
    public TBL_ORDER_MST(Context context) {

        dbHelper = DatabaseHelper.sharedInstance(context);

        tbl_sync_mst = new TBL_SYNC_MST(context);

        tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(context);

        // Opened outside the try below, so an SQLException here is not caught and escapes the
        // constructor.
        tbl_order_addon_product_dtl.open();

        tbl_tax_plan_mapping_mst = new TBL_TAX_PLAN_MAPPING_MST(context);

        tbl_order_product_tax_dtl = new TBL_ORDER_PRODUCT_TAX_DTL(context);

        tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(context);

        tbl_temp_tax_dtl = new TBL_TEMP_TAX_DTL(context);

        tbl_tax_plan_mst = new TBL_TAX_PLAN_MST(context);

        tbl_default_values = new TBL_DEFAULT_VALUES(context);

        tbl_general_settings = new TBL_GENERAL_SETTINGS(context);

        // An SQLException from any of these opens is printed and swallowed; the opens after the
        // failing one in this list are skipped, and that table's later calls then run without an
        // opened database.
        try {
            tbl_tax_plan_mapping_mst.open();
            tbl_order_product_tax_dtl.open();
            tbl_order_addon_tax_dtl.open();
            tbl_temp_tax_dtl.open();
            tbl_tax_plan_mst.open();
            tbl_default_values.open();
            tbl_general_settings.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Must be built before the decimal setting below is read, because that choice depends on
        // the stored online flag. In the ONLINE case, Integer.parseInt throws if the stored
        // setting is not a plain integer.
        prefManager = new PrefManager(context);

        // ONLINE, the general settings are kept in the preferences by the device check, and the
        // local table is filled only by a sync.
        intDecimalFinancial = prefManager.getIs_Online().equals("ONLINE") ? Integer.parseInt(prefManager.getDecimal_Setting_Financial())
                : tbl_general_settings.getGenSettingData().getDecimal_Setting_Financial();

    }

    /**
     * getWritableDatabase may create or upgrade the database on first call; calling open() again
     * simply reassigns the same handle.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes only the shared helper; the helper table objects opened in the constructor are not
     * closed here.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Adds or changes one cart line, then recalculates every product and addon tax of the order.
     * category selects the path. "quantity" rewrites the given line and its addon quantities.
     * "customize" merges the edited line into another line with the same product and
     * specification, or else rewrites the line and replaces its addons. "save" merges into a
     * matching line, or else inserts a new line. Any other category with no match writes nothing
     * before the tax pass.
     * Returns 1, the row count of the last merge update, or 0.
     */
    public int saveToCart(OrderMstModel orderMstModel, List<OrderAddonProductDtlModel> arrOrderAddonProductDtl, String category) {
        // One ContentValues is filled here and reused by whichever update or insert runs below;
        // the merge branches overwrite the quantity and total keys before their update.
        ContentValues values = new ContentValues();

        String strOrdPrefId = "";

        // With no stored reference, a new one is built from the user ID, an underscore and the
        // current date-time. It is written back to preferences only on the "save" insert path, so
        // other categories with no stored reference still use this fresh ID for their lookups and
        // tax pass.
        if (prefManager.getOrder_Ref_ID().equals("")) {
            strOrdPrefId = prefManager.getUserId()+"_"+ConstantClass.getCurrentDateTimeForOrder();
        } else {
            strOrdPrefId = prefManager.getOrder_Ref_ID();
        }

        L.l("strOrdPrefId : "+strOrdPrefId);

        // The order time is refreshed on every write, so a quantity change or merge also moves the
        // line's Order_DateTime.
        values.put(CLM_ORDER_DATETIME,ConstantClass.getOrderDateTime());
        values.put(CLM_CUSTOMER_ID, orderMstModel.getCustomer_ID());
        values.put(CLM_CATEGORY_TYPE, orderMstModel.getCategory_Type());
        values.put(CLM_CATEGORY_ID, orderMstModel.getCategory_ID());
        values.put(CLM_PRODUCT_ID, orderMstModel.getProduct_ID());
        values.put(CLM_PRODUCT_NAME, orderMstModel.getProduct_Name());
        values.put(CLM_PRODUCT_TYPE, orderMstModel.getProduct_Type());
        values.put(CLM_PARENT_ID, orderMstModel.getParent_ID());
        values.put(CLM_PRICE_UNIT_ID, orderMstModel.getPrice_Unit_ID());
        values.put(CLM_SPECIFICATION_SEARCH, orderMstModel.getSpecification_Search());
        values.put(CLM_SPECIFICATION_ID, orderMstModel.getSpecification_ID());
        values.put(CLM_PRICE_SPECIFICATION_COMBINATION_ID, orderMstModel.getPrice_Specification_Combination_ID());
        values.put(CLM_FREE_SCHEME_ID, orderMstModel.getFree_Scheme_ID());
        values.put(CLM_IS_FREE, orderMstModel.getIs_Free());
        values.put(CLM_FREE_USER_ID, orderMstModel.getFree_User_ID());
        values.put(CLM_FREE_REASON, orderMstModel.getFree_Reason());
        values.put(CLM_FREE_REASON_ID, orderMstModel.getFree_Reason_ID());
        values.put(CLM_TRANSACTION_TYPE, orderMstModel.getTransaction_Type());
        values.put(CLM_REQUEST_QUANTITY, orderMstModel.getRequest_Quantity());
        values.put(CLM_RATE, orderMstModel.getRate());

        // Rate and quantity are parsed as floats and multiplied, for example "12.50" × "3" = 37.5.
        // A non-numeric value throws NumberFormatException, and a null one throws
        // NullPointerException, before anything is written.
        Float fltRowTotal = Float.parseFloat(orderMstModel.getRate())*Float.parseFloat(orderMstModel.getRequest_Quantity());
        L.l("fltRowTotal : "+fltRowTotal);
        values.put(CLM_ROW_TOTAL, fltRowTotal);
        values.put(CLM_LINE_DISCOUNT, orderMstModel.getLine_Discount());
        // The each-rate columns take the plain rate and the totals take the undiscounted product;
        // Line_Discount is stored as given but not subtracted here.
        values.put(CLM_EACH_RATE_POST_DISCOUNT, orderMstModel.getRate());
        values.put(CLM_FINAL_ROW_TOTAL, fltRowTotal);
        values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, orderMstModel.getRate());
        values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, fltRowTotal);
        // Row_Tax is taken from the model, but the tax pass below overwrites it for any line that
        // has non-GENERAL tax rows.
        values.put(CLM_ROW_TAX, orderMstModel.getRow_Tax());
        values.put(CLM_NET_TOTAL, fltRowTotal);
        values.put(CLM_IS_REQUEST_SENT, orderMstModel.getIs_Request_Sent());
        values.put(CLM_REQUEST_SENT_DT, orderMstModel.getRequest_Sent_DT());
        values.put(CLM_REQUEST_SENT_TO, orderMstModel.getRequest_Sent_To());
        values.put(CLM_IS_RECIVED_REQUEST_ACK, orderMstModel.getIs_Recived_Request_Ack());
        values.put(CLM_REQUEST_PROCESSED_DT, orderMstModel.getRequest_Processed_DT());
        values.put(CLM_ISSUED_QUANTITY, orderMstModel.getIssued_Quantity());
        values.put(CLM_REJECTED_QUANTITY, orderMstModel.getRejected_Quantity());
        values.put(CLM_PENDING_QUANTITY, orderMstModel.getPending_Quantity());
        values.put(CLM_IS_CANCELLED, orderMstModel.getIs_Cancelled());
        values.put(CLM_CANCELLED_QUANTITY, orderMstModel.getCancelled_Quantity());
        values.put(CLM_SOLD_CUSTOMER_QUANTITY, orderMstModel.getSold_Customer_Quantity());
        values.put(CLM_IS_ONHOLD, orderMstModel.getIs_OnHold());
        values.put(CLM_PRODUCT_INVENTORY_ID, orderMstModel.getProduct_Inventory_ID());

        // Return value: set to 1 by the quantity, customize-rewrite and insert paths, or to the
        // row count of the last merge update.
        int increase = 0;

        // Quantity path: the key columns are set to the line's own values, so the update keeps its
        // identity. No merge lookup is made, and saveAddons receives the new line quantity with an
        // empty addon list.
        if (category.equals("quantity") == true){
            values.put(CLM_ORDER_REFERENCE_ID, orderMstModel.getOrder_Reference_ID());
            values.put(CLM_ORDER_PRODUCT_ID, orderMstModel.getOrder_Product_ID());
            values.put(CLM_ORDER_NUMBER, orderMstModel.getOrder_Number());
            long insertId = database.update(TBL_ORDER_MST, values, CLM_ORDER_REFERENCE_ID + " = ? AND " + CLM_ORDER_PRODUCT_ID + " = ? "
                    , new String[]{orderMstModel.getOrder_Reference_ID(), String.valueOf(orderMstModel.getOrder_Product_ID())});
            L.l("update quantity : "+insertId);
            tbl_order_addon_product_dtl.saveAddons(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID(), new ArrayList<OrderAddonProductDtlModel>(), orderMstModel.getRequest_Quantity(), "quantity");
            increase = 1;
        }else {

            // Candidate lines with the same product and specification; a merge adds the new
            // quantity into one of them instead of creating a second line.
            List<OrderMstModel> arrOrderMst = new ArrayList<>();

            if (category.equals("customize") == true) {
                L.l("on savecart customize");
                // Excludes the edited line itself by its Order_Product_ID, so a customized line
                // can only merge into a different line.
                arrOrderMst = checkSpecificationExistForCustomize(strOrdPrefId, orderMstModel.getOrder_Product_ID(),orderMstModel.getProduct_ID(), orderMstModel.getSpecification_ID());
            } else {
                L.l("on savecart normal");
                // Every category other than "quantity" and "customize" uses this lookup over the
                // whole current order.
                arrOrderMst = checkSpecificationExist(strOrdPrefId, orderMstModel.getProduct_ID(), orderMstModel.getSpecification_ID());
            }
            L.l("checkSpecificationExist  : " + arrOrderMst.size());

            // Stays false when no candidate merged, which sends control to the rewrite or insert
            // block below.
            boolean isFind = false;

            if (arrOrderMst.size() != 0) {
                // Every candidate is tried in turn; when more than one merges, each gets the new
                // quantity added and increase keeps the row count of the last update.
                for (int i = 0; i < arrOrderMst.size(); i++) {

                    // Addons already stored under this candidate line, compared against the new
                    // entry's addon list below.
                    List<OrderAddonProductDtlModel> arrExistingAddonProductDtl = tbl_order_addon_product_dtl.getAddonsList(arrOrderMst.get(i).getOrder_Reference_ID(), arrOrderMst.get(i).getOrder_Product_ID());
                    L.l("checkAddonsExist  : " + arrExistingAddonProductDtl.size());
                    // A candidate with addons merges only when the new entry has the same number
                    // of addons; a candidate without addons merges only when the new entry has
                    // none, in the branch further down.
                    if (arrExistingAddonProductDtl.size() != 0) {
                        if (arrExistingAddonProductDtl.size() == arrOrderAddonProductDtl.size()) {
                            // Every new addon must match a product among the line's addons
                            boolean isSameAddons = true;
                            for (OrderAddonProductDtlModel orderAddonDtlModel : arrOrderAddonProductDtl) {
                                boolean isAddonFound = false;
                                for (OrderAddonProductDtlModel orderAddonDtlModelCheck : arrExistingAddonProductDtl) {
                                    // Matching is by Product_ID only, so duplicates pass: existing
                                    // addons {A, B} and new addons {A, A} count as the same set
                                    // because each new A is found.
                                    isAddonFound = isAddonFound || orderAddonDtlModelCheck.getProduct_ID().equals(orderAddonDtlModel.getProduct_ID());
                                }
                                isSameAddons = isSameAddons && isAddonFound;
                            }
                            // Only a full match merges; a partial match leaves isFind false for
                            // this candidate and the loop moves to the next one.
                            if (isSameAddons == true) {

                                if (category.equals("customize") == true) {
                                    // The edited line is deleted first, with its addons and
                                    // non-GENERAL taxes, so its quantity lives on only inside the
                                    // matched line.
                                    deleteLine(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID());
                                }

                                // Merged quantity is the candidate's stored quantity plus the new
                                // one, for example 2 + 3 = 5. Both are parsed with
                                // Integer.parseInt, so a quantity such as "1.5" throws here.
                                int qtyForFindSpecificn = Integer.parseInt(arrOrderMst.get(i).getRequest_Quantity()) + Integer.parseInt(orderMstModel.getRequest_Quantity());
                                L.l("Qty on same specificn  : " + qtyForFindSpecificn);
                                values.put(CLM_REQUEST_QUANTITY, qtyForFindSpecificn);
                                // The new entry's rate is applied to the merged quantity, for
                                // example 10 × 5 = 50, and the rate columns are replaced by the
                                // new rate as well.
                                Float fltRowTotalUpdate = Float.parseFloat(orderMstModel.getRate())*Float.parseFloat(String.valueOf(qtyForFindSpecificn));
                                L.l("fltRowTotalUpdate on same specificn  : "+fltRowTotalUpdate);
                                values.put(CLM_ROW_TOTAL, fltRowTotalUpdate);
                                values.put(CLM_LINE_DISCOUNT, orderMstModel.getLine_Discount());
                                values.put(CLM_EACH_RATE_POST_DISCOUNT, orderMstModel.getRate());
                                values.put(CLM_FINAL_ROW_TOTAL, fltRowTotalUpdate);
                                values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, orderMstModel.getRate());
                                values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, fltRowTotalUpdate);
                                values.put(CLM_ROW_TAX, orderMstModel.getRow_Tax());
                                values.put(CLM_NET_TOTAL, fltRowTotalUpdate);
                                // The key columns are not in values on this path, so the update
                                // targets the matched line and leaves its Order_Reference_ID and
                                // Order_Product_ID unchanged.
                                increase = database.update(TBL_ORDER_MST, values, CLM_ORDER_REFERENCE_ID + " = ? AND " + CLM_ORDER_PRODUCT_ID + " = ? "
                                        , new String[]{arrOrderMst.get(i).getOrder_Reference_ID(), String.valueOf(arrOrderMst.get(i).getOrder_Product_ID())});

                                // Addons are paired by list position: stored addon j receives the
                                // quantity of new addon j, although the set check above did not
                                // compare their order.
                                for (int j = 0; j < arrExistingAddonProductDtl.size(); j++) {

                                    ContentValues valuesAddons = new ContentValues();

                                    // For example, a stored addon quantity of 2 plus a new one of
                                    // 1 gives 3; both must parse as ints.
                                    int qtyForAddons = Integer.parseInt(arrExistingAddonProductDtl.get(j).getQuantity()) + Integer.parseInt(arrOrderAddonProductDtl.get(j).getQuantity());
                                    L.l("Qty on same qtyForAddons  : " + qtyForAddons);

                                    // Row_Total and Final_Row_Total both become quantity × stored
                                    // addon rate, for example 3 × 5 = 15; the addon tax pass later
                                    // rewrites Final_Row_Total for lines with non-GENERAL addon
                                    // taxes.
                                    valuesAddons.put("Quantity", qtyForAddons);
                                    valuesAddons.put("Row_Total", Float.parseFloat(String.valueOf(qtyForAddons)) * Float.parseFloat(arrExistingAddonProductDtl.get(j).getRate()));
                                    valuesAddons.put("Final_Row_Total", Float.parseFloat(String.valueOf(qtyForAddons)) * Float.parseFloat(arrExistingAddonProductDtl.get(j).getRate()));

                                    // Each addon row is addressed by order, line and its own
                                    // Order_AddOn_Product_Dtl_ID, so only the paired row changes.
                                    database.update("tbl_order_addon_product_dtl", valuesAddons
                                            , "Order_Reference_ID = ? AND Order_Product_ID = ?  AND Order_AddOn_Product_Dtl_ID = ? "
                                            , new String[]{arrExistingAddonProductDtl.get(j).getOrder_Reference_ID(),
                                                    String.valueOf(arrExistingAddonProductDtl.get(j).getOrder_Product_ID()),
                                                    String.valueOf(arrExistingAddonProductDtl.get(j).getOrder_AddOn_Product_Dtl_ID())
                                            });

                                }
                                isFind = true;
                            }
                        }
                    } else if (arrOrderAddonProductDtl.size() == 0) {

                        // Neither the candidate nor the new entry has addons, so the merge needs
                        // no addon comparison; for customize, the edited line is removed first as
                        // in the addon case.
                        if (category.equals("customize") == true) {
                            deleteLine(orderMstModel.getOrder_Reference_ID(), orderMstModel.getOrder_Product_ID());
                        }

                        // Same quantity sum as above, for example 4 + 1 = 5, with the new rate
                        // applied to it.
                        int qtyForFindSpecificn = Integer.parseInt(arrOrderMst.get(i).getRequest_Quantity()) + Integer.parseInt(orderMstModel.getRequest_Quantity());
                        L.l("Qty on same specificn  : " + qtyForFindSpecificn);
                        values.put(CLM_REQUEST_QUANTITY, qtyForFindSpecificn);
                        Float fltRowTotalUpdate = Float.parseFloat(orderMstModel.getRate())*Float.parseFloat(String.valueOf(qtyForFindSpecificn));
                        L.l("fltRowTotalUpdate on same specificn  : "+fltRowTotalUpdate);
                        values.put(CLM_ROW_TOTAL, fltRowTotalUpdate);
                        values.put(CLM_LINE_DISCOUNT, orderMstModel.getLine_Discount());
                        values.put(CLM_EACH_RATE_POST_DISCOUNT, orderMstModel.getRate());
                        values.put(CLM_FINAL_ROW_TOTAL, fltRowTotalUpdate);
                        values.put(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT, orderMstModel.getRate());
                        values.put(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT, fltRowTotalUpdate);
                        values.put(CLM_ROW_TAX, orderMstModel.getRow_Tax());
                        values.put(CLM_NET_TOTAL, fltRowTotalUpdate);
                        increase = database.update(TBL_ORDER_MST, values, CLM_ORDER_REFERENCE_ID + " = ? AND " + CLM_ORDER_PRODUCT_ID + " = ? "
                                , new String[]{arrOrderMst.get(i).getOrder_Reference_ID(), String.valueOf(arrOrderMst.get(i).getOrder_Product_ID())});
                        isFind = true;
                    }
                }
            }

            // No line was merged. For "customize", the edited line is rewritten and its addons
            // are replaced.
            if (isFind == false) {

                // No merge happened, so the edited line is rewritten in place under its own key,
                // taking the new product, quantity and totals.
                if (category.equals("customize") == true) {
                    database.update(TBL_ORDER_MST, values, CLM_ORDER_REFERENCE_ID + " = ? AND " + CLM_ORDER_PRODUCT_ID + " = ? "
                            , new String[]{orderMstModel.getOrder_Reference_ID(), String.valueOf(orderMstModel.getOrder_Product_ID())});

                    // The line's addons are removed and then saved again from the given list,
                    // which replaces them wholesale rather than merging quantities.
                    database.delete("tbl_order_addon_product_dtl", "Order_Reference_ID = ? AND Order_Product_ID = ?"
                            , new String[]{String.valueOf(orderMstModel.getOrder_Reference_ID()), String.valueOf(orderMstModel.getOrder_Product_ID())});

                    // Called with "save" and an empty quantity string, the same way the insert
                    // path saves addons for a new line.
                    tbl_order_addon_product_dtl.saveAddons(orderMstModel.getOrder_Reference_ID(),
                            orderMstModel.getOrder_Product_ID(),
                            arrOrderAddonProductDtl,
                            "",
                            "save");
                    increase = 1;

                } else if (category.equals("save") == true) {
                    L.l("insert : " + "");

                    // The next line number is one past the highest in this order, for example
                    // existing 1, 2 and 4 give 5. An empty order gives 0 + 1 = 1.
                    String strMaxid = String.valueOf(getMaxOrdProdid(strOrdPrefId));
                    L.l("strMaxid : "+strMaxid);

                    int strOrdProd = Integer.parseInt(strMaxid);
                    strOrdProd = strOrdProd + 1;
                    L.l("strOrdProd final : "+strOrdProd);

                    String strOrdNo = "";

                    // A stored order number is reused; otherwise the highest number across the
                    // whole table plus one is used, for example "ORD/7" and "ORD/12" give
                    // "ORD/13", and an empty table gives "ORD/1".
                    if (prefManager.getOrder_No().equals("")) {
                        String strMaxidOrder = String.valueOf(getMaxOrdNo());

                        int strOrdNoInt = Integer.parseInt(strMaxidOrder);

                        // Both branches produce the maximum plus one, so 0 gives "ORD/1" and 12
                        // gives "ORD/13".
                        if (strOrdNoInt==0){
                            strOrdNoInt=0;
                            strOrdNo = "ORD/"+String.valueOf(strOrdNoInt+1);
                        }else {
                            strOrdNoInt = strOrdNoInt + 1;
                            strOrdNo = "ORD/" + String.valueOf(strOrdNoInt);
                        }
                    } else {
                        strOrdNo = prefManager.getOrder_No();
                    }
                    L.l("strOrdNo final : "+strOrdNo);

                    // Only this path puts the key columns and the order number into values, so
                    // only an insert creates a new primary key.
                    values.put(CLM_ORDER_REFERENCE_ID, strOrdPrefId);
                    values.put(CLM_ORDER_PRODUCT_ID, strOrdProd);
                    values.put(CLM_ORDER_NUMBER, strOrdNo);
                    // SQLiteDatabase.insert returns -1 on failure, for example a duplicate key;
                    // the preferences below are still written either way.
                    long insertId = database.insert(TBL_ORDER_MST, null, values);

                    System.out.println(insertId+" ");

                    // Storing the reference and order number makes every later saveToCart call add
                    // to this same order until these preferences are changed.
                    prefManager.setOrder_Ref_ID(strOrdPrefId);
                    prefManager.setOrder_No(strOrdNo);

                    L.l("insert : " + insertId);

                    // Without a tax plan, the new line gets no product tax rows, and the tax pass
                    // below skips it.
                    TaxPlanMappingMstModel getTaxPlanID = tbl_tax_plan_mapping_mst.getTaxPlanID();
                    if (getTaxPlanID != null){

                        L.l("getTaxPlanID : "+getTaxPlanID.getTax_Plan_ID());

                        // The temp tax table is created here and dropped after this block, so it
                        // exists only during this insert.
                        tbl_temp_tax_dtl.CreateTempTaxDtlTable();

                        // saveTempTaxDtlGeneral runs only while the order has no product tax row
                        // yet, which is for the first taxed line of an order.
                        if (tbl_order_product_tax_dtl.getOrderProductTaxID(strOrdPrefId)==null){
                            tbl_tax_plan_mst.saveTempTaxDtlGeneral(getTaxPlanID.getTax_Plan_ID());
                        }

                        // Adds the plan's taxes for this line's Category_ID to the temp table.
                        tbl_tax_plan_mst.saveTempTaxDtl(getTaxPlanID.getTax_Plan_ID(), orderMstModel.getCategory_ID());

                        tbl_temp_tax_dtl.getTempTaxDtl();
                        String rate = orderMstModel.getRate();
                        // The line's rate is passed into the sort table, and its entry count sets
                        // how many product tax rows the loop below saves.
                        tbl_temp_tax_dtl.InserIntoSortTable(rate);
                        ArrayList<?> taxPlanDtlModelsSort = tbl_temp_tax_dtl.getTempTaxDtlSort();
                        L.l("taxPlanDtlModels1Sort size() : "+taxPlanDtlModelsSort.size());
                        // Runs from 1 to the size inclusive, so a sort table of 3 entries saves
                        // tax rows with index 1, 2 and 3 for the new line.
                        for (int j = 1; j <= taxPlanDtlModelsSort.size(); j++) {
                            tbl_order_product_tax_dtl.saveOrdProdTaxDtl(strOrdPrefId,strOrdProd,j);
                        }
                    }

                    // Runs whether or not a tax plan was found.
                    tbl_temp_tax_dtl.DropTempTaxDtlTable();

                    // Addons of the new line are saved under the freshly made reference and line
                    // number.
                    tbl_order_addon_product_dtl.saveAddons(strOrdPrefId, strOrdProd,
                            arrOrderAddonProductDtl,
                            "",
                            "save");

                    increase = 1;
                }
            }
        }

        // Product tax calculation

        Float fltCartTotal = (getCartTotal(strOrdPrefId));

        // The cart total is read before this list, after the line write, so GENERAL taxes below
        // see the updated total. Every product tax row of the order is recalculated, not only
        // those of the changed line.
        ArrayList<OrderProductTaxDtlModel> arrOrdProdTaxList = tbl_order_product_tax_dtl.getOrdProdTaxListForTaxCal(strOrdPrefId);
        L.l(" :: -- "+arrOrdProdTaxList.size());
        // One Temp_Apply_On table serves the whole loop; its rows are cleared after each tax row
        // so each tax starts empty.
        tbl_temp_tax_dtl.CreateTempApplyOnTable();

        for (int i = 0; i < arrOrdProdTaxList.size(); i++) {
            // Fetches the full tax definition for this tax row and line, including Apply_On,
            // Tax_Type and Tax_Levies_Type.
            OrderProductTaxDtlModel orderProductTaxDtlModel = tbl_order_product_tax_dtl.getOrdProdTaxDtl(strOrdPrefId, arrOrdProdTaxList.get(i).getOrder_Product_Tax_ID()
                    ,arrOrdProdTaxList.get(i).getOrder_Product_ID());

            // The line's base amount is its Row_Total_Post_Voucher_Discount; strBasicAmt stays
            // null if the line row no longer exists.
            String selectQuery = "select "+CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT+" from "+TBL_ORDER_MST+" where "+CLM_ORDER_PRODUCT_ID+" = ? " +
                    "AND "+CLM_ORDER_REFERENCE_ID+" = ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(arrOrdProdTaxList.get(i).getOrder_Product_ID()), strOrdPrefId});
            Float strBasicAmt = null;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    strBasicAmt = cursor.getFloat(cursor.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT));
                    L.l("strBasicAmt "+strBasicAmt);

                } while (cursor.moveToNext());
            }
            cursor.close();

            Float strTotalSum = (float) 0;
            // A null Apply_On is treated like an empty one, which sends the tax to the plain
            // line-amount branch.
            if (orderProductTaxDtlModel.getApply_On()==null){
                orderProductTaxDtlModel.setApply_On("");
            }
            // A non-empty Apply_On lists account IDs whose amounts are added together to form the
            // base for this tax.
            if (!orderProductTaxDtlModel.getApply_On().equals("")){
                if (orderProductTaxDtlModel.getTax_Type() != null && (orderProductTaxDtlModel.getTax_Type() != "FLATAMT" || orderProductTaxDtlModel.getTax_Type() != "PROLATERAMT")){
                    // Apply_On is split on commas, and each account ID becomes one row of
                    // Temp_Apply_On.
                    List<String> strApplyOn = Arrays.asList(orderProductTaxDtlModel.getApply_On().split(","));

                    for (int j = 0; j < strApplyOn.size(); j++) {
                        tbl_temp_tax_dtl.insertIntoTempApplyOn(strApplyOn.get(j));
                    }

                    // Account '1' receives the cart total when this tax's levies type is GENERAL,
                    // and the line amount otherwise; for example, a cart of 200 and a line of 50
                    // give 200 for a GENERAL tax.
                    String strUpdateGeneral = "Update Temp_Apply_On SET  Value = (CASE WHEN ? = 'GENERAL' THEN ? ELSE ?" +
                            " END) where Account_ID ='1'";
                    Cursor cursorUpdate = database.rawQuery(strUpdateGeneral, new String[]{String.valueOf(orderProductTaxDtlModel.getTax_Levies_Type()),
                            String.valueOf(fltCartTotal), String.valueOf(strBasicAmt)});
                    cursorUpdate.moveToFirst();
                    cursorUpdate.close();

                    // Every other account row receives the order-wide sum of already calculated
                    // values for that levy ID, with the text 'null' counted as 0. Tax rows
                    // processed earlier in this loop are therefore already included.
                    String updateQueryForCalculatedBasicAmt = "Update Temp_Apply_On SET  Value = " +
                            "( select f.TaxSum From Temp_Apply_On INNER JOIN " +
                            "(SELECT A.Tax_Levies_ID, SUM(CASE WHEN Tax_Calculated_Value = 'null'  THEN '0' ELSE Tax_Calculated_Value END) AS TaxSum FROM " +
                            "( SELECT Tax_Levies_ID,Tax_Calculated_Value From tbl_order_product_tax_dtl where "+CLM_ORDER_REFERENCE_ID+" = ?)" +
                            " As A GROUP BY  Tax_Levies_ID) " +
                            "as f on Account_ID = f.Tax_Levies_ID) " +
                            "where Account_ID<>'1'";

                    // rawQuery only compiles the UPDATE; moveToFirst steps the statement, and that
                    // is what makes the update take effect before the cursor is closed.
                    Cursor cursorUpdateCalculatedBasicAmt = database.rawQuery(updateQueryForCalculatedBasicAmt, new String[]{strOrdPrefId});
                    cursorUpdateCalculatedBasicAmt.moveToFirst();
                    cursorUpdateCalculatedBasicAmt.close();

                    // The sum of Temp_Apply_On is the tax base; for example, a line of 100 plus
                    // another levy totalling 18 gives 118.
                    String getSumQuery = "select   SUM(Value) from Temp_Apply_On";
                    Cursor cursorSum = database.rawQuery(getSumQuery, null);
                    L.l("cursorSum Quary : "+ DatabaseUtils.dumpCursorToString(cursorSum));
                    if (cursorSum.moveToFirst()) {
                        strTotalSum = cursorSum.getFloat(0);
                    }
                    cursorSum.close();

                }
            }else {
                // Without Apply_On, the base is just the line amount, and a missing line leaves it
                // null.
                strTotalSum = strBasicAmt;
            }

            // The value is rounded by DecimalFuncation to intDecimalFinancial places and placed
            // into the SQL text directly; for example, 10 percent of 118 is stored as 11.8.
            String updateQueryForTaxCalulate = "Update tbl_order_product_tax_dtl SET  Tax_Calculated_Value = "+ConstantClass.DecimalFuncation(getCalulatedTaxValue(orderProductTaxDtlModel.getTax_Type(),
                    orderProductTaxDtlModel.getTax_Levies_Value(), orderProductTaxDtlModel.getTax_Levies_Type(), strBasicAmt, strTotalSum),intDecimalFinancial)
                    + " where "+CLM_ORDER_REFERENCE_ID+" = ? AND  Order_Product_Tax_ID = ? AND  "+CLM_ORDER_PRODUCT_ID+" = ?";

            Cursor cursorUpdateForTaxCalulate = database.rawQuery(updateQueryForTaxCalulate, new String[]{strOrdPrefId,
                    String.valueOf(arrOrdProdTaxList.get(i).getOrder_Product_Tax_ID()), String.valueOf(arrOrdProdTaxList.get(i).getOrder_Product_ID())});
            cursorUpdateForTaxCalulate.moveToFirst();
            cursorUpdateForTaxCalulate.close();

            // Clears Temp_Apply_On so the next tax row's account list does not add to this one's.
            tbl_temp_tax_dtl.DeleteTempApplyOnTable();

        }

        // Per line of this order, sums only non-GENERAL tax values; lines with no such rows do not
        // appear, so their Row_Tax and Net_Total keep the values written above.
        String updateQueryForCalculatedOrderTotal = "select f.TaxSum,f.Order_Product_ID From "+TBL_ORDER_MST+" as m INNER JOIN " +
                "(SELECT A.Order_Product_ID, A.Order_Reference_ID, SUM(CASE WHEN Tax_Calculated_Value = 'null'  THEN '0' ELSE Tax_Calculated_Value END) AS TaxSum FROM " +
                "( SELECT Order_Product_ID,Order_Reference_ID,Tax_Calculated_Value,Tax_Levies_Type From tbl_order_product_tax_dtl where Tax_Levies_Type <>'GENERAL') As A " +
                "GROUP BY "+CLM_ORDER_PRODUCT_ID+","+CLM_ORDER_REFERENCE_ID+" ) " +
                "as f on m."+CLM_ORDER_PRODUCT_ID+" = f."+CLM_ORDER_PRODUCT_ID+" And m."+CLM_ORDER_REFERENCE_ID+" = f."+CLM_ORDER_REFERENCE_ID+" " +
                "where m."+CLM_ORDER_REFERENCE_ID+"= ?";

        Cursor cursorUpdate = database.rawQuery(updateQueryForCalculatedOrderTotal, new String[]{strOrdPrefId});
        L.l("cursorUpdate : "+DatabaseUtils.dumpCursorToString(cursorUpdate));
        L.l("cursorUpdate getCount() : "+cursorUpdate.getCount());
        // Each row is one line with its TaxSum; Float.parseFloat on a null TaxSum would throw.
        if (cursorUpdate.moveToFirst()) {
            do {
                L.l("cursorUpdate getString(0) : "+cursorUpdate.getString(cursorUpdate.getColumnIndex("TaxSum")));
                L.l("cursorUpdate getString(1) : "+cursorUpdate.getString(cursorUpdate.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                // Row_Tax must be written before the Net_Total update below, because that update
                // reads Row_Tax from the table.
                String updateRow = "Update "+TBL_ORDER_MST+" SET  "+CLM_ROW_TAX+" = ?"
                        + " where "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_ORDER_PRODUCT_ID+" = ?";

                Cursor cursorUpdate1 = database.rawQuery(updateRow, new String[]{
                        String.valueOf(ConstantClass.DecimalFuncation(Float.parseFloat(cursorUpdate.getString(cursorUpdate.getColumnIndex("TaxSum"))),intDecimalFinancial)),
                        strOrdPrefId,
                        String.valueOf(cursorUpdate.getString(cursorUpdate.getColumnIndex(CLM_ORDER_PRODUCT_ID)))});
                cursorUpdate1.moveToFirst();
                cursorUpdate1.close();

                // Net total is the post-voucher amount plus the tax, for example 50 + 6 = 56.
                String updateNetTotal = "Update "+TBL_ORDER_MST+" SET  "+CLM_NET_TOTAL+" = "+CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT+"+"+CLM_ROW_TAX
                        + " where "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_ORDER_PRODUCT_ID+" = ?";

                Cursor cursorUpdate2 = database.rawQuery(updateNetTotal, new String[]{strOrdPrefId,
                        String.valueOf(cursorUpdate.getString(cursorUpdate.getColumnIndex(CLM_ORDER_PRODUCT_ID)))});
                cursorUpdate2.moveToFirst();
                cursorUpdate2.close();

            } while (cursorUpdate.moveToNext());
        }
        cursorUpdate.close();

        // Addon condition

        ArrayList<OrderAddOnTaxDtlModel> arrOrdAddonsTaxList = tbl_order_addon_tax_dtl.getOrdAddonsProdTaxListForTaxCal(strOrdPrefId);
        L.l(" :: -- "+arrOrdAddonsTaxList.size());

        // Addon taxes follow the product pass step for step, but take their base from the addon's
        // Row_Total and their Apply_On sums from tbl_order_addon_tax_dtl.
        for (int i = 0; i < arrOrdAddonsTaxList.size(); i++) {
            OrderAddOnTaxDtlModel orderAddOnTaxDtlModel = tbl_order_addon_tax_dtl.getOrdAddonsTaxDtl(strOrdPrefId, arrOrdAddonsTaxList.get(i).getOrder_AddOn_Tax_ID()
                    ,arrOrdAddonsTaxList.get(i).getOrder_Product_ID(),arrOrdAddonsTaxList.get(i).getOrder_AddOn_Product_Dtl_ID());

            // The addon base is its plain Row_Total; addons have no post-voucher column here.
            String selectQueryAddns = "select Row_Total from tbl_order_addon_product_dtl"
                    +" where Order_Product_ID = ? " +
                    "AND Order_Reference_ID = ? " +
                    "AND Order_AddOn_Product_Dtl_ID = ?";
            Cursor cursorAddns = database.rawQuery(selectQueryAddns, new String[]{String.valueOf(arrOrdAddonsTaxList.get(i).getOrder_Product_ID()),
                    strOrdPrefId, String.valueOf(arrOrdAddonsTaxList.get(i).getOrder_AddOn_Product_Dtl_ID())});
            Float strBasicAmtAddn = null;
            if (cursorAddns != null && cursorAddns.moveToFirst()) {
                do {
                    strBasicAmtAddn = cursorAddns.getFloat(cursorAddns.getColumnIndex("Row_Total"));
                    L.l("strBasicAmt "+strBasicAmtAddn);

                } while (cursorAddns.moveToNext());
            }
            cursorAddns.close();

            Float strTotalSumAddns = (float) 0;

            if (orderAddOnTaxDtlModel.getApply_On()==null){
                orderAddOnTaxDtlModel.setApply_On("");
            }

            // The same Apply_On rule as for products: an empty list uses the addon amount alone.
            if (!orderAddOnTaxDtlModel.getApply_On().equals("")){
                if (orderAddOnTaxDtlModel.getTax_Type() != null && (orderAddOnTaxDtlModel.getTax_Type() != "FLATAMT" || orderAddOnTaxDtlModel.getTax_Type() != "PROLATERAMT")){
                    List<String> strApplyOnAddns = Arrays.asList(orderAddOnTaxDtlModel.getApply_On().split(","));

                    for (int j = 0; j < strApplyOnAddns.size(); j++) {
                        tbl_temp_tax_dtl.insertIntoTempApplyOn(strApplyOnAddns.get(j));
                    }

                    // GENERAL addon taxes use the same cart total as products, which already
                    // includes the non-free addons' Row_Total.
                    String strUpdateGeneralAddns = "Update Temp_Apply_On SET  Value = (CASE WHEN ? = 'GENERAL' THEN ? ELSE ?" +
                            " END) where Account_ID ='1'";
                    Cursor cursorUpdateAddns = database.rawQuery(strUpdateGeneralAddns, new String[]{String.valueOf(orderAddOnTaxDtlModel.getTax_Levies_Type()),
                            String.valueOf(fltCartTotal), String.valueOf(strBasicAmtAddn)});
                    cursorUpdateAddns.moveToFirst();
                    cursorUpdateAddns.close();

                    // Other account rows take the order-wide sums of addon tax values per levy, so
                    // only addon taxes, not product taxes, feed addon bases.
                    String updateQueryForCalculatedBasicAmtAddns = "Update Temp_Apply_On SET  Value = ( select f.TaxSum From Temp_Apply_On INNER JOIN " +
                            "(SELECT A.Tax_Levies_ID, SUM(CASE WHEN Tax_Calculated_Value = 'null'  THEN '0' ELSE Tax_Calculated_Value END) AS TaxSum FROM " +
                            "( SELECT Tax_Levies_ID,Tax_Calculated_Value From tbl_order_addon_tax_dtl where Order_Reference_ID = ?)" +
                            " As A GROUP BY  Tax_Levies_ID) " +
                            "as f on Account_ID = f.Tax_Levies_ID) where Account_ID<>'1'";

                    Cursor cursorUpdateCalculatedBasicAmtAddns = database.rawQuery(updateQueryForCalculatedBasicAmtAddns, new String[]{strOrdPrefId});
                    cursorUpdateCalculatedBasicAmtAddns.moveToFirst();
                    cursorUpdateCalculatedBasicAmtAddns.close();

                    String getSumQueryAddns = "select   SUM(Value) from Temp_Apply_On";
                    Cursor cursorSumAddns = database.rawQuery(getSumQueryAddns, null);
                    L.l("cursorSum Quary : "+DatabaseUtils.dumpCursorToString(cursorSumAddns));
                    // SUM yields a single row, so this loop sets strTotalSumAddns once.
                    if (cursorSumAddns != null && cursorSumAddns.moveToFirst()) {
                        do {
                            strTotalSumAddns = cursorSumAddns.getFloat(0);
                            L.l("strTotalSum "+strTotalSumAddns);
                        } while (cursorSumAddns.moveToNext());
                    }
                    cursorSumAddns.close();

                }
            }else {
                // Without Apply_On, the base is the addon's own Row_Total, or null if the addon
                // row is gone.
                strTotalSumAddns = strBasicAmtAddn;
            }

            // Rounded like product taxes, and matched on order, addon tax ID, line and addon row.
            String updateQueryForTaxCalulateAddns = "Update tbl_order_addon_tax_dtl SET  Tax_Calculated_Value = "
                    + ConstantClass.DecimalFuncation(getCalulatedTaxValue(orderAddOnTaxDtlModel.getTax_Type(),
                    orderAddOnTaxDtlModel.getTax_Levies_Value(), orderAddOnTaxDtlModel.getTax_Levies_Type(), strBasicAmtAddn, strTotalSumAddns),intDecimalFinancial) + " where "
                    +"Order_Reference_ID = ? AND  Order_AddOn_Tax_ID = ?"
                    +" AND  Order_Product_ID = ?"
                    +" AND  Order_AddOn_Product_Dtl_ID = ?";

            Cursor cursorUpdateForTaxCalulateAddns = database.rawQuery(updateQueryForTaxCalulateAddns, new String[]{strOrdPrefId,
                    String.valueOf(arrOrdAddonsTaxList.get(i).getOrder_AddOn_Tax_ID()),
                    String.valueOf(arrOrdAddonsTaxList.get(i).getOrder_Product_ID()),
                    String.valueOf(arrOrdAddonsTaxList.get(i).getOrder_AddOn_Product_Dtl_ID())});
            cursorUpdateForTaxCalulateAddns.moveToFirst();
            cursorUpdateForTaxCalulateAddns.close();

            tbl_temp_tax_dtl.DeleteTempApplyOnTable();
        }

        // Per addon row of this order, sums its non-GENERAL addon tax values; addons without such
        // taxes are not listed and keep their Row_Tax.
        String updateQueryForCalculatedAddnTaxTotal = "select f.TaxSum,f.Order_Product_ID,f.Order_AddOn_Product_Dtl_ID From tbl_order_addon_product_dtl as m INNER JOIN " +
                "(SELECT A.Order_AddOn_Product_Dtl_ID,A.Order_Product_ID, A.Order_Reference_ID, SUM(CASE WHEN Tax_Calculated_Value = 'null'  THEN '0' ELSE Tax_Calculated_Value END) AS TaxSum FROM " +
                "( SELECT Order_AddOn_Product_Dtl_ID,Order_Product_ID,Order_Reference_ID,Tax_Calculated_Value,Tax_Levies_Type From tbl_order_addon_tax_dtl where Tax_Levies_Type <>'GENERAL') As A " +
                "GROUP BY Order_AddOn_Product_Dtl_ID,Order_Product_ID,Order_Reference_ID ) " +
                "as f on m.Order_Product_ID = f.Order_Product_ID And m.Order_Reference_ID = f."
                +"Order_Reference_ID And m.Order_AddOn_Product_Dtl_ID = f.Order_AddOn_Product_Dtl_ID " +
                "where m.Order_Reference_ID= ?";

        Cursor cursorUpdateAddns1 = database.rawQuery(updateQueryForCalculatedAddnTaxTotal, new String[]{strOrdPrefId});
        L.l("cursorUpdateOrdAddons : "+DatabaseUtils.dumpCursorToString(cursorUpdateAddns1));
        L.l("cursorUpdateOrdAddons getCount() : "+cursorUpdateAddns1.getCount());
        if (cursorUpdateAddns1.moveToFirst()) {
            do {
                L.l("cursorUpdateOrdAddons getString(0) : "+cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex("TaxSum")));
                L.l("cursorUpdateOrdAddons getString(1) : "+cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                // Sets the rounded TaxSum as the addon's Row_Tax.
                String updateRowAddns = "Update tbl_order_addon_product_dtl SET  Row_Tax = ?"
                        + " where Order_Reference_ID = ? AND "
                        +"Order_Product_ID = ? " +
                        "AND Order_AddOn_Product_Dtl_ID = ?";

                Cursor cursorUpdateAddns2 = database.rawQuery(updateRowAddns, new String[]{
                        String.valueOf(ConstantClass.DecimalFuncation(Float.parseFloat(cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex("TaxSum"))),intDecimalFinancial)),
                        strOrdPrefId,
                        String.valueOf(cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex("Order_Product_ID"))),
                        String.valueOf(cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex("Order_AddOn_Product_Dtl_ID")))});
                cursorUpdateAddns2.moveToFirst();
                cursorUpdateAddns2.close();

                // Final_Row_Total = Row_Total − Line_Discount + Row_Tax, for example 30 − 0 + 3 =
                // 33. The key here has no addon ID, so every addon of the same line is recomputed,
                // each with its own columns.
                String updateNetTotalAddns = "Update tbl_order_addon_product_dtl SET  Final_Row_Total = Row_Total-"
                        +"Line_Discount+Row_Tax"
                        + " where Order_Reference_ID = ? AND Order_Product_ID = ?";

                Cursor cursorUpdateAddns3 = database.rawQuery(updateNetTotalAddns, new String[]{strOrdPrefId,
                        String.valueOf(cursorUpdateAddns1.getString(cursorUpdateAddns1.getColumnIndex("Order_Product_ID")))});
                cursorUpdateAddns3.moveToFirst();
                cursorUpdateAddns3.close();

            } while (cursorUpdateAddns1.moveToNext());
        }
        cursorUpdateAddns1.close();
        // Returns the value set on the write path; the tax passes above never change it.
        return increase;
    }

    /**
     * Turns one tax definition into an amount. A BASICAMT levies type discards the Apply_On sum
     * and uses the line amount. FLATAMT and PROLATERAMT take the levy value as a fixed amount, and
     * anything else is a percentage of the base. For example, 5 on a base of 200 gives 10. A null
     * levies type or tax type throws on equals.
     */
    private Float getCalulatedTaxValue(String strTaxLevyType, String strTaxLevyValue, String strTaxLevyPrbyLeviesType, Float strBasicAmt, Float strTotalSum) {
        Float strTax = null;
        L.l("getCalulatedTaxValue : "+strTaxLevyType+" : "+strTaxLevyValue+" : "+strTaxLevyPrbyLeviesType+" : "+strBasicAmt+" : "+strTotalSum);
        if (strTaxLevyPrbyLeviesType.equals("BASICAMT")){
            strTotalSum = strBasicAmt;
        }
        if (strTaxLevyType.equals("FLATAMT") || strTaxLevyType.equals("PROLATERAMT")){
            strTax = Float.valueOf(strTaxLevyValue);
        }else {
            // With a null base, from a missing line or addon, unboxing strTotalSum throws
            // NullPointerException.
            strTax = strTotalSum * Float.valueOf(strTaxLevyValue)/100;
        }
        L.l("TaxValue : "+strTax);
        return strTax;
    }

    public float getCartTotal(String strOrdPrefId){
        Float strTotalSum1 = null;
        Float strTotalSum2 = null;
        // Free lines (Is_Free other than 0) are left out, so their amount never reaches GENERAL
        // tax bases.
        String selectQuery = " SELECT SUM("+CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT+") From "+TBL_ORDER_MST+" where "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_IS_FREE+"= 0 ";
        String queryAddons = " SELECT SUM( Row_Total) From tbl_order_addon_product_dtl"
                +" where Order_Reference_ID = ? AND Is_Free= 0 ";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(strOrdPrefId)});
        Cursor queryAddon = database.rawQuery(queryAddons, new String[]{String.valueOf(strOrdPrefId)});
        L.l("getCartTotal Quary : "+DatabaseUtils.dumpCursorToString(cursor));
        L.l("getCartTotal Quary queryAddons : "+DatabaseUtils.dumpCursorToString(queryAddon));
        if (cursor.moveToFirst()) {
            do {
                strTotalSum1 = cursor.getFloat(0);
            } while (cursor.moveToNext());
        }
        if (queryAddon.moveToFirst()) {
            do {
                strTotalSum2 = queryAddon.getFloat(0);
                strTotalSum1 = strTotalSum1 + strTotalSum2;
            } while (cursor.moveToNext());
        }

        cursor.close();
        queryAddon.close();
        L.l("getCartTotal : "+strTotalSum1);
        return strTotalSum1;
    }

    /**
     * Reads every line number of the order, parses each as an int and returns the highest, or 0
     * when the order has no lines; for example, 3, 1 and 7 give 7.
     */
    public int getMaxOrdProdid(String strOrdPrefId){
        String selectQuery = "select "+CLM_ORDER_PRODUCT_ID+" from "+TBL_ORDER_MST
                +" where "+CLM_ORDER_REFERENCE_ID+" = ?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(strOrdPrefId)});
        ArrayList<Integer> arrid = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strid = cursor.getString(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID));
                arrid.add(Integer.parseInt(strid));
            } while (cursor.moveToNext());
        }
        // A plain linear scan; the query has no MAX or ORDER BY, so row order does not matter.
        int max = 0;
        if(arrid.size() != 0)
        {
            max = arrid.get(0);
            for (int i = 1; i < arrid.size(); i++)
            {
                if(arrid.get(i) > max)
                {
                    max = arrid.get(i);
                }
            }
        }
        L.l("max new  :"+max);
        cursor.close();
        return max;
    }

    /**
     * Scans Order_Number across the whole table, every order and not just the current one, so
     * numbers keep growing between orders.
     */
    public int getMaxOrdNo(){
        String selectQuery = "select "+CLM_ORDER_NUMBER+" from "+TBL_ORDER_MST;
        Cursor cursor = database.rawQuery(selectQuery, null);
        ArrayList<Integer> arrid = new ArrayList<Integer>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strid = cursor.getString(cursor.getColumnIndex(CLM_ORDER_NUMBER));
                L.l("strid for MaxOrdNo "+strid);
                // Drops the first four characters, for example "ORD/12" gives 12. A null number,
                // one shorter than four characters or a non-numeric tail throws here.
                L.l("strid for MaxOrdNo substring "+strid.substring(4,strid.length()));
                arrid.add(Integer.parseInt(strid.substring(4,strid.length())));
            } while (cursor.moveToNext());
        }
        // Returns 0 for an empty table, which saveToCart turns into "ORD/1".
        int max = 0;
        if(arrid.size() != 0)
        {
            max = arrid.get(0);
            for (int i = 1; i < arrid.size(); i++)
            {
                if(arrid.get(i) > max)
                {
                    max = arrid.get(i);
                }
            }
        }
        L.l("max new  :"+max);
        cursor.close();
        return max;
    }

    /**
     * Maps every column shown below for each line of one order into OrderMstModel; the
     * return-related columns are not read. There is no ORDER BY, so line order is whatever SQLite
     * returns, and an unknown order gives an empty list.
     */
    public ArrayList<OrderMstModel> getCartList(String strOrdPrefId) {
        String SELECT_SUPPLIER_QUERY = "select * from "+TBL_ORDER_MST+" WHERE "+CLM_ORDER_REFERENCE_ID+" = ?";
        Cursor cursor = database.rawQuery(SELECT_SUPPLIER_QUERY, new String[]{String.valueOf(strOrdPrefId)});
        ArrayList<OrderMstModel> arrOrderMst = new ArrayList<OrderMstModel>();
        L.l("getCartList : "+ DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                OrderMstModel orderMstModel = new OrderMstModel();
                orderMstModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
                orderMstModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                orderMstModel.setOrder_DateTime(cursor.getString(cursor.getColumnIndex(CLM_ORDER_DATETIME)));
                orderMstModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                orderMstModel.setOrder_Number(cursor.getString(cursor.getColumnIndex(CLM_ORDER_NUMBER)));
                orderMstModel.setCategory_Type(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_TYPE)));
                orderMstModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
                orderMstModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                orderMstModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
                orderMstModel.setProduct_Type(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_TYPE)));
                orderMstModel.setParent_ID(cursor.getString(cursor.getColumnIndex(CLM_PARENT_ID)));
                orderMstModel.setPrice_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_UNIT_ID)));
                orderMstModel.setSpecification_Search(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_SEARCH)));
                orderMstModel.setSpecification_ID(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_ID)));
                orderMstModel.setPrice_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_SPECIFICATION_COMBINATION_ID)));
                orderMstModel.setFree_Scheme_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_SCHEME_ID)));
                orderMstModel.setIs_Free(cursor.getInt(cursor.getColumnIndex(CLM_IS_FREE)));
                orderMstModel.setFree_User_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_USER_ID)));
                orderMstModel.setFree_Reason(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON)));
                orderMstModel.setFree_Reason_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON_ID)));
                orderMstModel.setTransaction_Type(cursor.getString(cursor.getColumnIndex(CLM_TRANSACTION_TYPE)));
                orderMstModel.setRequest_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_QUANTITY)));
                orderMstModel.setRate(cursor.getString(cursor.getColumnIndex(CLM_RATE)));
                orderMstModel.setRow_Total(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL)));
                orderMstModel.setLine_Discount(cursor.getString(cursor.getColumnIndex(CLM_LINE_DISCOUNT)));
                orderMstModel.setEach_Rate_Post_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_DISCOUNT)));
                orderMstModel.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                orderMstModel.setEach_Rate_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Total_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Tax(cursor.getString(cursor.getColumnIndex(CLM_ROW_TAX)));
                orderMstModel.setNet_Total(cursor.getString(cursor.getColumnIndex(CLM_NET_TOTAL)));
                orderMstModel.setIs_Request_Sent(cursor.getInt(cursor.getColumnIndex(CLM_IS_REQUEST_SENT)));
                orderMstModel.setRequest_Sent_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_SENT_DT)));
                orderMstModel.setRequest_Sent_To(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_SENT_TO)));
                orderMstModel.setIs_Recived_Request_Ack(cursor.getInt(cursor.getColumnIndex(CLM_IS_RECIVED_REQUEST_ACK)));
                orderMstModel.setRequest_Processed_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_PROCESSED_DT)));
                orderMstModel.setIssued_Quantity(cursor.getString(cursor.getColumnIndex(CLM_ISSUED_QUANTITY)));
                orderMstModel.setRejected_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REJECTED_QUANTITY)));
                orderMstModel.setPending_Quantity(cursor.getString(cursor.getColumnIndex(CLM_PENDING_QUANTITY)));
                orderMstModel.setIs_Cancelled(cursor.getInt(cursor.getColumnIndex(CLM_IS_CANCELLED)));
                orderMstModel.setCancelled_Quantity(cursor.getString(cursor.getColumnIndex(CLM_CANCELLED_QUANTITY)));
                orderMstModel.setSold_Customer_Quantity(cursor.getString(cursor.getColumnIndex(CLM_SOLD_CUSTOMER_QUANTITY)));
                orderMstModel.setIs_OnHold(cursor.getInt(cursor.getColumnIndex(CLM_IS_ONHOLD)));
                orderMstModel.setProduct_Inventory_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_INVENTORY_ID)));
                arrOrderMst.add(orderMstModel);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrOrderMst;
    }

    /**
     * Returns only Specification_ID and Product_Inventory_ID for one line, or null when no line
     * has that key.
     */
    public OrderMstModel getDataForSalesInvoice(String strOrdPrefId, int int_OrdProdId){
        String SELECT_SUPPLIER_QUERY = "select "+CLM_SPECIFICATION_ID+","+CLM_PRODUCT_INVENTORY_ID+" from "+TBL_ORDER_MST+" WHERE "+CLM_ORDER_REFERENCE_ID+" = ?"
                +" AND "+CLM_ORDER_PRODUCT_ID+" = ?";
        Cursor cursor = database.rawQuery(SELECT_SUPPLIER_QUERY, new String[]{String.valueOf(strOrdPrefId), String.valueOf(int_OrdProdId)});
        OrderMstModel orderMstModel = null;
        L.l("getDataForSalesInvoice : "+ DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                orderMstModel = new OrderMstModel();
                orderMstModel.setSpecification_ID(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_ID)));
                orderMstModel.setProduct_Inventory_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_INVENTORY_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return orderMstModel;
    }

    /**
     * Removes one line with its addons and their non-GENERAL taxes. GENERAL tax rows of the order
     * are left in place and figured again on the new cart total, by saving a remaining line as it
     * stands (saveToCart's tax pass). Always returns true, even if nothing matched.
     */
    public boolean DeleteCartProduct(String strOrdPrefId, int int_OrdProdId) {
        deleteLine(strOrdPrefId, int_OrdProdId);
        // The line saved next is the first one SQLite returns; with an empty cart nothing is
        // recalculated, and GENERAL tax rows stay as they were.
        ArrayList<OrderMstModel> arrOrderMst = getCartList(strOrdPrefId);
        if (arrOrderMst.size() != 0) {
            // Passing "quantity" rewrites that line with its own stored values, so its data stays
            // the same while the tax pass runs for the whole order.
            saveToCart(arrOrderMst.get(0), new ArrayList<OrderAddonProductDtlModel>(), "quantity");
        }
        return true;
    }

    /** Removes one line with its addons and their non-GENERAL taxes; GENERAL tax rows stay. */
    private void deleteLine(String strOrdPrefId, int int_OrdProdId) {
        // Children go before the line itself: addon taxes, addons, product taxes, then the order
        // row.
        String[] whereArgs = new String[]{String.valueOf(strOrdPrefId), String.valueOf(int_OrdProdId)};
        database.delete("tbl_order_addon_tax_dtl", "Order_Reference_ID = ? AND "
                + "Order_Product_ID = ? AND Tax_Levies_Type<> 'GENERAL'", whereArgs);
        database.delete("tbl_order_addon_product_dtl", "Order_Reference_ID = ? AND "
                + "Order_Product_ID = ?", whereArgs);
        database.delete("tbl_order_product_tax_dtl", "Order_Reference_ID = ? AND "
                + "Order_Product_ID = ? AND Tax_Levies_Type<> 'GENERAL'", whereArgs);
        database.delete(TBL_ORDER_MST, CLM_ORDER_REFERENCE_ID + " = ? AND "
                + CLM_ORDER_PRODUCT_ID + " = ?", whereArgs);
    }

    /**
     * Deletes every row of the order in all four tables, GENERAL taxes included; the stored
     * reference and order number in prefManager are not touched here and always returns true.
     */
    public boolean DeleteCartData(String strOrdPrefId) {
        String[] whereArgs = new String[]{String.valueOf(strOrdPrefId)};
        database.delete("tbl_order_addon_tax_dtl", "Order_Reference_ID = ?", whereArgs);
        database.delete("tbl_order_addon_product_dtl", "Order_Reference_ID = ?", whereArgs);
        database.delete("tbl_order_product_tax_dtl", "Order_Reference_ID = ?", whereArgs);
        database.delete(TBL_ORDER_MST, CLM_ORDER_REFERENCE_ID + " = ?", whereArgs);
        return true;
    }

    /**
     * Exact match on order, product and specification. Arguments pass through String.valueOf, so a
     * null specification becomes the text "null" and does not match a NULL column.
     */
    public ArrayList<OrderMstModel> checkSpecificationExist(String strOrdPrefId, String product_ID, String specification_ID) {
        String SELECT_SUPPLIER_QUERY = "select * from "+TBL_ORDER_MST+" WHERE "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_PRODUCT_ID
                +" = ? AND "+CLM_SPECIFICATION_ID+" = ?";
        Cursor cursor = database.rawQuery(SELECT_SUPPLIER_QUERY, new String[]{String.valueOf(strOrdPrefId),
                String.valueOf(product_ID), String.valueOf(specification_ID)});
        ArrayList<OrderMstModel> arrOrderMst = new ArrayList<OrderMstModel>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                OrderMstModel orderMstModel = new OrderMstModel();
                orderMstModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
                orderMstModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                orderMstModel.setOrder_DateTime(cursor.getString(cursor.getColumnIndex(CLM_ORDER_DATETIME)));
                orderMstModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                orderMstModel.setOrder_Number(cursor.getString(cursor.getColumnIndex(CLM_ORDER_NUMBER)));
                orderMstModel.setCategory_Type(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_TYPE)));
                orderMstModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
                orderMstModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                orderMstModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
                orderMstModel.setProduct_Type(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_TYPE)));
                orderMstModel.setParent_ID(cursor.getString(cursor.getColumnIndex(CLM_PARENT_ID)));
                orderMstModel.setPrice_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_UNIT_ID)));
                orderMstModel.setSpecification_Search(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_SEARCH)));
                orderMstModel.setSpecification_ID(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_ID)));
                orderMstModel.setPrice_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_SPECIFICATION_COMBINATION_ID)));
                orderMstModel.setFree_Scheme_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_SCHEME_ID)));
                orderMstModel.setIs_Free(cursor.getInt(cursor.getColumnIndex(CLM_IS_FREE)));
                orderMstModel.setFree_User_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_USER_ID)));
                orderMstModel.setFree_Reason(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON)));
                orderMstModel.setFree_Reason_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON_ID)));
                orderMstModel.setTransaction_Type(cursor.getString(cursor.getColumnIndex(CLM_TRANSACTION_TYPE)));
                orderMstModel.setRequest_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_QUANTITY)));
                orderMstModel.setRate(cursor.getString(cursor.getColumnIndex(CLM_RATE)));
                orderMstModel.setRow_Total(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL)));
                orderMstModel.setLine_Discount(cursor.getString(cursor.getColumnIndex(CLM_LINE_DISCOUNT)));
                orderMstModel.setEach_Rate_Post_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_DISCOUNT)));
                orderMstModel.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                orderMstModel.setEach_Rate_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Total_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Tax(cursor.getString(cursor.getColumnIndex(CLM_ROW_TAX)));
                orderMstModel.setNet_Total(cursor.getString(cursor.getColumnIndex(CLM_NET_TOTAL)));
                orderMstModel.setIs_Request_Sent(cursor.getInt(cursor.getColumnIndex(CLM_IS_REQUEST_SENT)));
                orderMstModel.setRequest_Sent_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_SENT_DT)));
                orderMstModel.setRequest_Sent_To(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_SENT_TO)));
                orderMstModel.setIs_Recived_Request_Ack(cursor.getInt(cursor.getColumnIndex(CLM_IS_RECIVED_REQUEST_ACK)));
                orderMstModel.setRequest_Processed_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_PROCESSED_DT)));
                orderMstModel.setIssued_Quantity(cursor.getString(cursor.getColumnIndex(CLM_ISSUED_QUANTITY)));
                orderMstModel.setRejected_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REJECTED_QUANTITY)));
                orderMstModel.setPending_Quantity(cursor.getString(cursor.getColumnIndex(CLM_PENDING_QUANTITY)));
                orderMstModel.setIs_Cancelled(cursor.getInt(cursor.getColumnIndex(CLM_IS_CANCELLED)));
                orderMstModel.setCancelled_Quantity(cursor.getString(cursor.getColumnIndex(CLM_CANCELLED_QUANTITY)));
                orderMstModel.setSold_Customer_Quantity(cursor.getString(cursor.getColumnIndex(CLM_SOLD_CUSTOMER_QUANTITY)));
                orderMstModel.setIs_OnHold(cursor.getInt(cursor.getColumnIndex(CLM_IS_ONHOLD)));
                orderMstModel.setProduct_Inventory_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_INVENTORY_ID)));
                arrOrderMst.add(orderMstModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrOrderMst;
    }

    /**
     * Same as checkSpecificationExist but skips the line with the given Order_Product_ID, so
     * saveToCart's customize path never matches the line being edited.
     */
    public ArrayList<OrderMstModel> checkSpecificationExistForCustomize(String strOrdPrefId, int intOrdProdId, String product_ID, String specification_ID) {
        String SELECT_SUPPLIER_QUERY = "select * from "+TBL_ORDER_MST+" WHERE "+CLM_ORDER_REFERENCE_ID+" = ? AND "+CLM_ORDER_PRODUCT_ID
                +" <> ? AND "+CLM_PRODUCT_ID+" = ? AND "+CLM_SPECIFICATION_ID+" = ?";
        Cursor cursor = database.rawQuery(SELECT_SUPPLIER_QUERY, new String[]{String.valueOf(strOrdPrefId), String.valueOf(intOrdProdId),
                String.valueOf(product_ID), String.valueOf(specification_ID)});
        ArrayList<OrderMstModel> arrOrderMst = new ArrayList<OrderMstModel>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                OrderMstModel orderMstModel = new OrderMstModel();
                orderMstModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
                orderMstModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                orderMstModel.setOrder_DateTime(cursor.getString(cursor.getColumnIndex(CLM_ORDER_DATETIME)));
                orderMstModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                orderMstModel.setOrder_Number(cursor.getString(cursor.getColumnIndex(CLM_ORDER_NUMBER)));
                orderMstModel.setCategory_Type(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_TYPE)));
                orderMstModel.setCategory_ID(cursor.getString(cursor.getColumnIndex(CLM_CATEGORY_ID)));
                orderMstModel.setProduct_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_ID)));
                orderMstModel.setProduct_Name(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_NAME)));
                orderMstModel.setProduct_Type(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_TYPE)));
                orderMstModel.setParent_ID(cursor.getString(cursor.getColumnIndex(CLM_PARENT_ID)));
                orderMstModel.setPrice_Unit_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_UNIT_ID)));
                orderMstModel.setSpecification_Search(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_SEARCH)));
                orderMstModel.setSpecification_ID(cursor.getString(cursor.getColumnIndex(CLM_SPECIFICATION_ID)));
                orderMstModel.setPrice_Specification_Combination_ID(cursor.getString(cursor.getColumnIndex(CLM_PRICE_SPECIFICATION_COMBINATION_ID)));
                orderMstModel.setFree_Scheme_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_SCHEME_ID)));
                orderMstModel.setIs_Free(cursor.getInt(cursor.getColumnIndex(CLM_IS_FREE)));
                orderMstModel.setFree_User_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_USER_ID)));
                orderMstModel.setFree_Reason(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON)));
                orderMstModel.setFree_Reason_ID(cursor.getString(cursor.getColumnIndex(CLM_FREE_REASON_ID)));
                orderMstModel.setTransaction_Type(cursor.getString(cursor.getColumnIndex(CLM_TRANSACTION_TYPE)));
                orderMstModel.setRequest_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_QUANTITY)));
                orderMstModel.setRate(cursor.getString(cursor.getColumnIndex(CLM_RATE)));
                orderMstModel.setRow_Total(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL)));
                orderMstModel.setLine_Discount(cursor.getString(cursor.getColumnIndex(CLM_LINE_DISCOUNT)));
                orderMstModel.setEach_Rate_Post_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_DISCOUNT)));
                orderMstModel.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                orderMstModel.setEach_Rate_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_EACH_RATE_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Total_Post_Voucher_Discount(cursor.getString(cursor.getColumnIndex(CLM_ROW_TOTAL_POST_VOUCHER_DISCOUNT)));
                orderMstModel.setRow_Tax(cursor.getString(cursor.getColumnIndex(CLM_ROW_TAX)));
                orderMstModel.setNet_Total(cursor.getString(cursor.getColumnIndex(CLM_NET_TOTAL)));
                orderMstModel.setIs_Request_Sent(cursor.getInt(cursor.getColumnIndex(CLM_IS_REQUEST_SENT)));
                orderMstModel.setRequest_Sent_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_SENT_DT)));
                orderMstModel.setRequest_Sent_To(cursor.getString(cursor.getColumnIndex(CLM_REQUEST_SENT_TO)));
                orderMstModel.setIs_Recived_Request_Ack(cursor.getInt(cursor.getColumnIndex(CLM_IS_RECIVED_REQUEST_ACK)));
                orderMstModel.setRequest_Processed_DT(cursor.getInt(cursor.getColumnIndex(CLM_REQUEST_PROCESSED_DT)));
                orderMstModel.setIssued_Quantity(cursor.getString(cursor.getColumnIndex(CLM_ISSUED_QUANTITY)));
                orderMstModel.setRejected_Quantity(cursor.getString(cursor.getColumnIndex(CLM_REJECTED_QUANTITY)));
                orderMstModel.setPending_Quantity(cursor.getString(cursor.getColumnIndex(CLM_PENDING_QUANTITY)));
                orderMstModel.setIs_Cancelled(cursor.getInt(cursor.getColumnIndex(CLM_IS_CANCELLED)));
                orderMstModel.setCancelled_Quantity(cursor.getString(cursor.getColumnIndex(CLM_CANCELLED_QUANTITY)));
                orderMstModel.setSold_Customer_Quantity(cursor.getString(cursor.getColumnIndex(CLM_SOLD_CUSTOMER_QUANTITY)));
                orderMstModel.setIs_OnHold(cursor.getInt(cursor.getColumnIndex(CLM_IS_ONHOLD)));
                orderMstModel.setProduct_Inventory_ID(cursor.getString(cursor.getColumnIndex(CLM_PRODUCT_INVENTORY_ID)));
                arrOrderMst.add(orderMstModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrOrderMst;
    }

    /**
     * Marks every line of the order, not just one; always returns true even if no row matched.
     */
    public boolean setOnHold(String strOrdPrefId) {
        ContentValues values = new ContentValues();
        values.put(CLM_IS_ONHOLD,1);
        database.update(TBL_ORDER_MST, values, CLM_ORDER_REFERENCE_ID+" = ?"
                , new String[]{strOrdPrefId});
        return true;
    }

    public ArrayList<OrderMstModel> getContinueInviceList(){
        // Groups held lines by order reference and sums Net_Total under the alias Final_Row_Total,
        // for example lines of 56 and 40 give 96. The other selected columns are not aggregated,
        // so SQLite takes them from one line of each group.
        String SELECT_SUPPLIER_QUERY = "select distinct "+CLM_ORDER_REFERENCE_ID+", SUM("+CLM_NET_TOTAL+") AS "
                +CLM_FINAL_ROW_TOTAL+", "+CLM_ORDER_NUMBER+", "+CLM_ORDER_DATETIME+", "+CLM_ORDER_PRODUCT_ID
                +", "+CLM_CUSTOMER_ID+" From "+TBL_ORDER_MST+" WHERE "+CLM_IS_ONHOLD+" = '1' GROUP BY "+CLM_ORDER_REFERENCE_ID;
        Cursor cursor = database.rawQuery(SELECT_SUPPLIER_QUERY, null);
        ArrayList<OrderMstModel> arrOrderMst = new ArrayList<OrderMstModel>();
        L.l("getContinueInviceList : "+DatabaseUtils.dumpCursorToString(cursor));
        if (cursor != null && cursor.moveToFirst()) {
            do {
                OrderMstModel orderMstModel = new OrderMstModel();
                orderMstModel.setOrder_Reference_ID(cursor.getString(cursor.getColumnIndex(CLM_ORDER_REFERENCE_ID)));
                orderMstModel.setOrder_DateTime(cursor.getString(cursor.getColumnIndex(CLM_ORDER_DATETIME)));
                orderMstModel.setCustomer_ID(cursor.getString(cursor.getColumnIndex(CLM_CUSTOMER_ID)));
                orderMstModel.setOrder_Number(cursor.getString(cursor.getColumnIndex(CLM_ORDER_NUMBER)));
                orderMstModel.setOrder_Product_ID(cursor.getInt(cursor.getColumnIndex(CLM_ORDER_PRODUCT_ID)));
                orderMstModel.setFinal_Row_Total(cursor.getString(cursor.getColumnIndex(CLM_FINAL_ROW_TOTAL)));
                arrOrderMst.add(orderMstModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrOrderMst;
    }
}
