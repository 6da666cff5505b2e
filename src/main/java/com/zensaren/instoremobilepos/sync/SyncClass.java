/*
 * Pulls master and settings data from a server into the device's local tables, one table per step,
 * as a strictly sequential chain of asynchronous HTTP POST calls. SyncPointOfSaleTBL is the only
 * public method that starts a run: it opens every table helper through initView, shows a progress
 * UI and queues the first call. Each step's onResponse writes the returned JSON rows into its
 * table and only then starts the next step, while any onFailure ends the whole run with a toast.
 * Every request carries strIMEINO as MAC_ID and the table's stored sync date as CM_Date, and most
 * add the Front_ID or Company_ID read back from the point-of-sale row that the first step stores.
 * The fromView mode decides how a finished run ends: "Manual" closes a dialog and shows a toast,
 * any other value calls the listener set through setOnDataListener and marks the device as synced.
 */
package com.zensaren.instoremobilepos.sync;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.database.TBL_CITY_MST;
import com.zensaren.instoremobilepos.database.TBL_COMPANY_SALES_RETURN_SETTING;
import com.zensaren.instoremobilepos.database.TBL_COMPANY_SALES_SETTING;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_ADDRESS_DTL;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.database.TBL_DEBTOR_ACCOUNT_RULE_MST;
import com.zensaren.instoremobilepos.database.TBL_DEFAULT_VALUES;
import com.zensaren.instoremobilepos.database.TBL_FINANCIAL_YEAR;
import com.zensaren.instoremobilepos.database.TBL_GENERAL_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_MISC_MST;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_PRODUCT_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_ADDON_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_ORDER_PRODUCT_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_ACCOUNT_CATEGORY_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_ACCOUNT_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_CLOSSING_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_CONVERTION_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_DENOM_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_CURRENCY_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_DEFAULT_CHARGES_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_DEVICE_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_PAYMENT_CATEGORY_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_PAYMENT_TYPE_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_POSSETTINGS;
import com.zensaren.instoremobilepos.database.TBL_POS_RECEIPT_PRINT_SETTING_DTL;
import com.zensaren.instoremobilepos.database.TBL_POS_RECEIPT_PRINT_SETTING_MST;
import com.zensaren.instoremobilepos.database.TBL_PRICE_LIST_APPLICABLE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRICE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_ACCESSORY_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_BARCODE_STATUS;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_FIXED_MENU_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_IMAGE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MAINTENANCE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MAINTENANCE_RULE_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MENU_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_RULES;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_SPECIFICATION_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_STORAGE_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_TRANSACTION_ACCOUNT_MST;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_UNIT_DTL;
import com.zensaren.instoremobilepos.database.TBL_PRODUCT_WAREHOUSE_MST;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_GRN_DTL;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_GRN_MST;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_GRN_PRODUCT_DTL;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_GRN_PRODUCT_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_ORDER_DTL;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL;
import com.zensaren.instoremobilepos.database.TBL_PURCHASE_PRICE_LIST_MST;
import com.zensaren.instoremobilepos.database.TBL_RETURN_TAX_PLAN_DTL;
import com.zensaren.instoremobilepos.database.TBL_RETURN_TAX_PLAN_MST;
import com.zensaren.instoremobilepos.database.TBL_SYNC_MST;
import com.zensaren.instoremobilepos.database.TBL_TAX_PLAN_BASIC_COST_DTL;
import com.zensaren.instoremobilepos.database.TBL_TAX_PLAN_DTL;
import com.zensaren.instoremobilepos.database.TBL_TAX_PLAN_MAPPING_DTL;
import com.zensaren.instoremobilepos.database.TBL_TAX_PLAN_MAPPING_MST;
import com.zensaren.instoremobilepos.database.TBL_TAX_PLAN_MST;
import com.zensaren.instoremobilepos.database.TBL_USER_MST;
import com.zensaren.instoremobilepos.database.TBL_WAREHOUSE_MST;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.extra.StartProgressBar;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.model.SyncTableModel;

import java.sql.SQLException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class SyncClass {

    /**
     * Supplies the server base URL, which every step reads again when it builds its Retrofit
     * service. At the end of a non-Manual run it also receives the synced flag.
     */
    PrefManager prefManager;
    /**
     * Seeded only on a first run, when the sync table is empty; no sync step in this class writes
     * server rows into it.
     */
    TBL_DEFAULT_VALUES tbl_default_values;
    /**
     * Filled by the first step. Later steps read it back through getPOSTBL for the Front_ID or
     * Company_ID they send, so the chain has to start with the point-of-sale step.
     */
    TBL_POS_MST tbl_pos_mst;
    /**
     * Filled by the second step, right after the point-of-sale row it is scoped by has been
     * stored.
     */
    TBL_USER_MST tbl_user_mst;
    TBL_POS_POSSETTINGS tbl_pos_possettings;
    TBL_POS_DEVICE_DTL tbl_pos_device_dtl;
    TBL_GENERAL_SETTINGS tbl_general_settings;
    TBL_FINANCIAL_YEAR tbl_financial_year;
    /**
     * Target of the first product step; the product detail, menu, price and rule tables below are
     * all fetched after it within the same run.
     */
    TBL_PRODUCT_MST tbl_product_mst;
    TBL_PRODUCT_SPECIFICATION_DTL tbl_product_specification_dtl;
    TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL tbl_product_specification_combination_dtl;
    TBL_PRODUCT_IMAGE_DTL tbl_product_image_dtl;
    TBL_PRODUCT_MENU_MST tbl_product_menu_mst;
    TBL_PRODUCT_FIXED_MENU_DTL tbl_product_fixed_menu_dtl;
    TBL_PRICE_MST tbl_price_mst;
    TBL_PRICE_LIST_APPLICABLE_DTL tbl_price_list_applicable_dtl;
    TBL_PRODUCT_RULES tbl_product_rules;
    TBL_PRODUCT_BARCODE_STATUS tbl_product_barcode_status;
    TBL_PRODUCT_UNIT_DTL tbl_product_unit_dtl;
    TBL_PRODUCT_STORAGE_DTL tbl_product_storage_dtl;
    TBL_PRODUCT_MAINTENANCE_RULE_MST tbl_product_maintenance_rule_mst;
    TBL_PRODUCT_MAINTENANCE_MST tbl_product_maintenance_mst;
    TBL_CUSTOMER_MST tbl_customer_mst;
    TBL_CUSTOMER_ADDRESS_DTL tbl_customer_address_dtl;
    TBL_CITY_MST tbl_city_mst;
    TBL_MISC_MST tbl_misc_mst;
    TBL_COMPANY_SALES_SETTING tbl_company_sales_setting;
    TBL_COMPANY_SALES_RETURN_SETTING tbl_company_sales_return_setting;
    /**
     * The tax plan fields from here to the mapping detail are filled by consecutive steps, master
     * tables before their detail tables.
     */
    TBL_TAX_PLAN_MST tbl_tax_plan_mst;
    TBL_TAX_PLAN_DTL tbl_tax_plan_dtl;
    TBL_TAX_PLAN_BASIC_COST_DTL tbl_tax_plan_basic_cost_dtl;
    TBL_RETURN_TAX_PLAN_MST tbl_return_tax_plan_mst;
    TBL_RETURN_TAX_PLAN_DTL tbl_return_tax_plan_dtl;
    TBL_TAX_PLAN_MAPPING_MST tbl_tax_plan_mapping_mst;
    TBL_TAX_PLAN_MAPPING_DTL tbl_tax_plan_mapping_dtl;
    /**
     * Seeded on a first run together with the default values; no step in this class fetches
     * currency master rows, although denomination and conversion rows are fetched.
     */
    TBL_POS_CURRENCY_MST tbl_pos_currency_mst;
    TBL_POS_CURRENCY_CONVERTION_MST tbl_pos_currency_convertion_mst;
    TBL_POS_CURRENCY_DENOM_MST tbl_pos_currency_denom_mst;
    TBL_POS_PAYMENT_TYPE_MST tbl_pos_payment_type_mst;
    TBL_POS_CLOSSING_SETTINGS tbl_pos_clossing_settings;
    TBL_WAREHOUSE_MST tbl_warehouse_mst;
    TBL_PURCHASE_PRICE_LIST_MST tbl_purchase_price_list_mst;
    TBL_PRODUCT_WAREHOUSE_MST tbl_product_warehouse_mst;
    TBL_PURCHASE_ORDER_MST tbl_purchase_order_mst;
    TBL_PURCHASE_ORDER_DTL tbl_purchase_order_dtl;
    TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL tbl_purchase_order_product_tax_dtl;
    TBL_PURCHASE_GRN_MST tbl_purchase_grn_mst;
    TBL_PURCHASE_GRN_DTL tbl_purchase_grn_dtl;
    TBL_PURCHASE_GRN_PRODUCT_DTL tbl_purchase_grn_product_dtl;
    TBL_PURCHASE_GRN_PRODUCT_TAX_DTL tbl_purchase_grn_product_tax_dtl;
    TBL_POS_ACCOUNT_CATEGORY_MST tbl_pos_account_category_mst;
    TBL_POS_ACCOUNT_MST tbl_pos_account_mst;
    TBL_PRODUCT_TRANSACTION_ACCOUNT_MST tbl_product_transaction_account_mst;
    TBL_DEBTOR_ACCOUNT_RULE_MST tbl_debtor_account_rule_mst;
    TBL_POS_DEFAULT_CHARGES_MST tbl_pos_default_charges_mst;
    TBL_POS_RECEIPT_PRINT_SETTING_MST tbl_pos_receipt_print_setting_mst;
    TBL_POS_RECEIPT_PRINT_SETTING_DTL tbl_pos_receipt_print_setting_dtl;
    TBL_ORDER_PRODUCT_TAX_DTL tbl_order_product_tax_dtl;
    TBL_ORDER_ADDON_PRODUCT_DTL tbl_order_addon_product_dtl;
    TBL_ORDER_ADDON_TAX_DTL tbl_order_addon_tax_dtl;
    /**
     * Seeded on a first run only, like tbl_default_values; no sync step fetches payment categories
     * from the server.
     */
    TBL_POS_PAYMENT_CATEGORY_MST tbl_pos_payment_category_mst;
    /**
     * Seeded on a first run only; no sync step fetches account transaction types from the server.
     */
    TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST tbl_pos_account_transaction_type_mst;
    /**
     * Receives "SyncDone" once, at the end of a non-Manual run. It is read only at that point, so
     * it may be set at any time before the last step's reply arrives.
     */
    private SyncDataInterface mListener;
    /**
     * Run mode copied from SyncPointOfSaleTBL. The value "Manual" selects the dialog path and any
     * other value selects the listener path. Callbacks read this field when they fire, so it
     * always reflects the most recent call.
     */
    String fromView;
    ArrayList<SyncTableModel> syncTableModels;
    /**
     * Looked up by table name through getTableSyncDate to build each step's CM_Date. When it holds
     * no rows at all, initView seeds the first-run data.
     */
    TBL_SYNC_MST tbl_sync_Mst;
    TBL_PRODUCT_ACCESSORY_MST tbl_product_accessory_mst;

    /**
     * Call this before a non-Manual run reaches its last step. A later call also replaces the
     * listener for a run that is already in flight, because the last callback reads the field only
     * when it fires.
     */
    public void setOnDataListener(SyncDataInterface listener) {
        this.mListener = listener;
    }

    /**
     * A failed step ends the run, so a manual sync closes its progress dialog, as its last step
     * does.
     */
    private void dismissManualProgress() {
        // Reads the field, not a parameter, so it follows the mode of the latest
        // SyncPointOfSaleTBL call. A non-Manual run shows its loader through StartProgressBar
        // instead, and this method does not touch that loader.
        if (fromView.equals("Manual")) {
            L.dismiss_pd();
        }
    }

    /**
     * Builds a fresh helper for every local table, opens each one, and then seeds first-run
     * defaults. It runs at the start of every sync, so each run gets new helper objects that
     * replace the ones an earlier, still pending run is using. The opens must come before the
     * seeding check, because that check queries tbl_sync_Mst.
     */
    private void initView(Context mContext) {
        prefManager = new PrefManager(mContext);

        // Every helper is built from the same Context passed into SyncPointOfSaleTBL, so that
        // Context is held for as long as the chain of callbacks keeps this object reachable.
        tbl_default_values = new TBL_DEFAULT_VALUES(mContext);
        tbl_pos_payment_category_mst = new TBL_POS_PAYMENT_CATEGORY_MST(mContext);
        tbl_pos_account_transaction_type_mst = new TBL_POS_ACCOUNT_TRANSACTION_TYPE_MST(mContext);

        // The sync table is created before the other helpers that need it, but order only matters
        // for the opens below and the seeding check after them.
        tbl_sync_Mst = new TBL_SYNC_MST(mContext);
        tbl_pos_mst = new TBL_POS_MST(mContext);
        tbl_general_settings = new TBL_GENERAL_SETTINGS(mContext);
        tbl_pos_possettings = new TBL_POS_POSSETTINGS(mContext);
        tbl_pos_device_dtl = new TBL_POS_DEVICE_DTL(mContext);
        tbl_user_mst = new TBL_USER_MST(mContext);
        tbl_financial_year = new TBL_FINANCIAL_YEAR(mContext);
        tbl_product_mst = new TBL_PRODUCT_MST(mContext);
        tbl_product_specification_dtl = new TBL_PRODUCT_SPECIFICATION_DTL(mContext);
        tbl_product_specification_combination_dtl = new TBL_PRODUCT_SPECIFICATION_COMBINATION_DTL(mContext);
        tbl_product_image_dtl = new TBL_PRODUCT_IMAGE_DTL(mContext);
        tbl_product_accessory_mst = new TBL_PRODUCT_ACCESSORY_MST(mContext);
        tbl_product_rules = new TBL_PRODUCT_RULES(mContext);
        tbl_product_barcode_status = new TBL_PRODUCT_BARCODE_STATUS(mContext);
        tbl_product_unit_dtl = new TBL_PRODUCT_UNIT_DTL(mContext);
        tbl_product_storage_dtl = new TBL_PRODUCT_STORAGE_DTL(mContext);
        tbl_product_maintenance_rule_mst = new TBL_PRODUCT_MAINTENANCE_RULE_MST(mContext);
        tbl_product_maintenance_mst = new TBL_PRODUCT_MAINTENANCE_MST(mContext);
        tbl_product_menu_mst = new TBL_PRODUCT_MENU_MST(mContext);
        tbl_product_fixed_menu_dtl = new TBL_PRODUCT_FIXED_MENU_DTL(mContext);
        tbl_price_mst = new TBL_PRICE_MST(mContext);
        tbl_price_list_applicable_dtl = new TBL_PRICE_LIST_APPLICABLE_DTL(mContext);
        tbl_customer_mst = new TBL_CUSTOMER_MST(mContext);
        tbl_customer_address_dtl = new TBL_CUSTOMER_ADDRESS_DTL(mContext);
        tbl_city_mst = new TBL_CITY_MST(mContext);
        tbl_misc_mst = new TBL_MISC_MST(mContext);
        tbl_company_sales_setting = new TBL_COMPANY_SALES_SETTING(mContext);
        tbl_company_sales_return_setting = new TBL_COMPANY_SALES_RETURN_SETTING(mContext);
        tbl_order_product_tax_dtl = new TBL_ORDER_PRODUCT_TAX_DTL(mContext);
        tbl_order_addon_product_dtl = new TBL_ORDER_ADDON_PRODUCT_DTL(mContext);
        tbl_order_addon_tax_dtl = new TBL_ORDER_ADDON_TAX_DTL(mContext);
        tbl_tax_plan_mst = new TBL_TAX_PLAN_MST(mContext);
        tbl_tax_plan_dtl = new TBL_TAX_PLAN_DTL(mContext);
        tbl_tax_plan_basic_cost_dtl = new TBL_TAX_PLAN_BASIC_COST_DTL(mContext);
        tbl_return_tax_plan_mst = new TBL_RETURN_TAX_PLAN_MST(mContext);
        tbl_return_tax_plan_dtl = new TBL_RETURN_TAX_PLAN_DTL(mContext);
        tbl_tax_plan_mapping_mst = new TBL_TAX_PLAN_MAPPING_MST(mContext);
        tbl_tax_plan_mapping_dtl = new TBL_TAX_PLAN_MAPPING_DTL(mContext);
        tbl_pos_currency_mst = new TBL_POS_CURRENCY_MST(mContext);
        tbl_pos_currency_convertion_mst = new TBL_POS_CURRENCY_CONVERTION_MST(mContext);
        tbl_pos_currency_denom_mst = new TBL_POS_CURRENCY_DENOM_MST(mContext);
        tbl_pos_payment_type_mst = new TBL_POS_PAYMENT_TYPE_MST(mContext);
        tbl_pos_clossing_settings = new TBL_POS_CLOSSING_SETTINGS(mContext);
        tbl_warehouse_mst = new TBL_WAREHOUSE_MST(mContext);
        tbl_purchase_price_list_mst = new TBL_PURCHASE_PRICE_LIST_MST(mContext);
        tbl_product_warehouse_mst = new TBL_PRODUCT_WAREHOUSE_MST(mContext);
        tbl_purchase_order_mst = new TBL_PURCHASE_ORDER_MST(mContext);
        tbl_purchase_order_dtl = new TBL_PURCHASE_ORDER_DTL(mContext);
        tbl_purchase_order_product_tax_dtl = new TBL_PURCHASE_ORDER_PRODUCT_TAX_DTL(mContext);
        tbl_purchase_grn_mst = new TBL_PURCHASE_GRN_MST(mContext);
        tbl_purchase_grn_dtl = new TBL_PURCHASE_GRN_DTL(mContext);
        tbl_purchase_grn_product_dtl = new TBL_PURCHASE_GRN_PRODUCT_DTL(mContext);
        tbl_purchase_grn_product_tax_dtl = new TBL_PURCHASE_GRN_PRODUCT_TAX_DTL(mContext);
        tbl_pos_account_category_mst = new TBL_POS_ACCOUNT_CATEGORY_MST(mContext);
        tbl_pos_account_mst = new TBL_POS_ACCOUNT_MST(mContext);
        tbl_product_transaction_account_mst = new TBL_PRODUCT_TRANSACTION_ACCOUNT_MST(mContext);
        tbl_debtor_account_rule_mst= new TBL_DEBTOR_ACCOUNT_RULE_MST(mContext);
        tbl_pos_default_charges_mst = new TBL_POS_DEFAULT_CHARGES_MST(mContext);
        tbl_pos_receipt_print_setting_mst = new TBL_POS_RECEIPT_PRINT_SETTING_MST(mContext);
        tbl_pos_receipt_print_setting_dtl = new TBL_POS_RECEIPT_PRINT_SETTING_DTL(mContext);

        // One try covers every open, so a SQLException from one helper skips all the opens after
        // it. The exception is only printed, and the method goes on to the seeding check either
        // way.
        try {
            // The three tables seeded on a first run are opened first, ahead of the sync table
            // whose row count decides whether they are seeded.
            tbl_default_values.open();
            tbl_pos_payment_category_mst.open();
            tbl_pos_account_transaction_type_mst.open();
            // This open must succeed before getSyncTBL is called below, since the seeding decision
            // reads from this helper.
            tbl_sync_Mst.open();
            tbl_pos_mst.open();
            tbl_general_settings.open();
            tbl_pos_possettings.open();
            tbl_pos_device_dtl.open();
            tbl_user_mst.open();
            tbl_financial_year.open();
            tbl_product_mst.open();
            tbl_product_specification_dtl.open();
            tbl_product_specification_combination_dtl.open();
            tbl_product_image_dtl.open();
            tbl_product_accessory_mst.open();
            tbl_product_rules.open();
            tbl_product_barcode_status.open();
            tbl_product_unit_dtl.open();
            tbl_product_storage_dtl.open();
            tbl_product_maintenance_rule_mst.open();
            tbl_product_maintenance_mst.open();
            tbl_product_menu_mst.open();
            tbl_product_fixed_menu_dtl.open();
            tbl_price_mst.open();
            tbl_price_list_applicable_dtl.open();
            tbl_customer_mst.open();
            tbl_customer_address_dtl.open();
            tbl_city_mst.open();
            tbl_misc_mst.open();
            tbl_company_sales_setting.open();
            tbl_company_sales_return_setting.open();
            tbl_order_product_tax_dtl.open();
            tbl_order_addon_product_dtl.open();
            tbl_order_addon_tax_dtl.open();
            tbl_tax_plan_mst.open();
            tbl_tax_plan_dtl.open();
            tbl_tax_plan_basic_cost_dtl.open();
            tbl_return_tax_plan_mst.open();
            tbl_return_tax_plan_dtl.open();
            tbl_tax_plan_mapping_mst.open();
            tbl_tax_plan_mapping_dtl.open();
            tbl_pos_currency_mst.open();
            tbl_pos_currency_convertion_mst.open();
            tbl_pos_currency_denom_mst.open();
            tbl_pos_payment_type_mst.open();
            tbl_pos_clossing_settings.open();
            tbl_warehouse_mst.open();
            tbl_purchase_price_list_mst.open();
            tbl_product_warehouse_mst.open();
            tbl_purchase_order_mst.open();
            tbl_purchase_order_dtl.open();
            tbl_purchase_order_product_tax_dtl.open();
            tbl_purchase_grn_mst.open();
            tbl_purchase_grn_dtl.open();
            tbl_purchase_grn_product_dtl.open();
            tbl_purchase_grn_product_tax_dtl.open();
            tbl_pos_account_category_mst.open();
            tbl_pos_account_mst.open();
            tbl_product_transaction_account_mst.open();
            tbl_debtor_account_rule_mst.open();
            tbl_pos_default_charges_mst.open();
            tbl_pos_receipt_print_setting_mst.open();
            tbl_pos_receipt_print_setting_dtl.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Replaced with a new empty list on each run; the sync steps in this class add nothing to
        // it.
        syncTableModels = new ArrayList<>();

        // An empty sync table marks a first run on this device, so the sync rows and the local
        // default, currency, payment category and account transaction type rows are seeded once.
        // On later runs the sync table has rows, and none of these inserts run again.
        if (tbl_sync_Mst.getSyncTBL().size() == 0) {
            // Seeded before any request is built, so the first getTableSyncDate lookup in
            // SyncPointOfSaleTBL already runs against a filled sync table.
            tbl_sync_Mst.insertINSyncMst();
            tbl_default_values.insertIntoDefaultTBL();
            tbl_pos_currency_mst.insertIntoPosCurrencyMst();
            tbl_pos_payment_category_mst.insertIntoPaymentCategoryMst();
            tbl_pos_account_transaction_type_mst.insertIntoPosAccountTransactionTypeMst();
        }
    }

    /**
     * Starts a full sync run and returns as soon as the first request is queued; the steps then
     * run one after another through their callbacks. Completion is reported later, through the
     * toast or mListener. mainView and view_loader are used only for the non-Manual loader, and
     * fromView must not be null, because it is compared with equals before anything is sent.
     */
    public void SyncPointOfSaleTBL(final Context context, String fromView, final String strIMEINO, View mainView, View view_loader) {
        // initView runs again on every call, so a second call while a run is still pending swaps
        // the helpers that the pending callbacks write through.
        initView(context);
        // Stored before any request is queued, because every callback that ends the run, whether
        // by success or failure, reads this field rather than the parameter.
        SyncClass.this.fromView = fromView;
        // The progress listener body is empty, so nothing in this class reacts to StartProgressBar
        // events.
        StartProgressBar spb = new StartProgressBar();
        spb.setProgressBar(new StartProgressBar.MyProressInterface() {
            @Override
            public void responceData(String dataResponce) {
            }
        });
        // A Manual run shows a dialog that the last step or any failure dismisses. Any other run
        // shows the loader in view_loader over mainView.
        if (fromView.equals("Manual")) {
            L.pdSync(context.getResources().getString(R.string.str_synchronization_in_process), context);
        } else {
            spb.StartProgressBar(context, mainView, view_loader);
        }
        // Each step builds its Retrofit service from the domain stored in prefManager at that
        // moment, so the base URL is read again per step instead of being fixed for the whole run.
        // The route paths start with a slash, so Retrofit resolves them from the host root of that
        // URL and drops any path the URL carries.
        SyncPointOfSaleAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPointOfSaleAPI.class);
        // The body is built key by key. A JSONException here is only printed, and the request
        // still goes out with whatever keys were added before the failure.
        JSONObject PostData = new JSONObject();
        try {
            // MAC_ID is the only identifier this first step sends, because the Front_ID and
            // Company_ID that later steps send come from the rows this step stores.
            PostData.put("MAC_ID", strIMEINO);
            // CM_Date is the stored sync date for "tbl_PointOfSale_Mst", or an empty string when
            // the lookup returns one. Every later step builds CM_Date the same way from its own
            // table name.
            if (tbl_sync_Mst.getTableSyncDate("tbl_PointOfSale_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_PointOfSale_Mst"));
            }
            // Every step in the chain sends this same Mode value, "L", alongside its
            // table-specific keys.
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the full request body, MAC_ID included, once per step.
        L.l("PostData : " + PostData);
        // OkHttp encodes the String body as UTF-8 and appends that charset to the application/json
        // content type, because the parsed type carries none.
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "PointOfSaleTBL" + " ");
        // enqueue runs the call asynchronously, so the rest of the chain is driven from these
        // callbacks and not from this method.
        call.enqueue(new Callback<String>() {
            String output = "";

            // Retrofit calls onResponse for any HTTP reply, error statuses included, so a failed
            // status still advances to the next step. Only a transport or conversion failure
            // reaches onFailure.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // String.valueOf turns a null body, which Retrofit gives for an error status, into
                // the text "null". The JSONArray constructor rejects that text with a
                // JSONException, and the catch below then lets the chain move on with no rows
                // written.
                String Data = String.valueOf(response.body());
                try {
                    // Only a top-level JSON array is accepted. A JSON object or a plain-text reply
                    // throws here and is caught below, which leaves the table untouched.
                    JSONArray arr = new JSONArray(Data);
                    // An empty array writes nothing and falls through to the next step, exactly as
                    // a failed parse does.
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // This method inserts rows one at a time and does not wrap them in a
                            // transaction. For example, if the element at index 2 of five is not
                            // an object, indices 0 and 1 stay written, indices 2 to 4 are skipped,
                            // and the chain still continues.
                            tbl_pos_mst.insertIntoPOSMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next step starts after the try, so it runs whether or not parsing succeeded.
                // This call is what keeps the steps strictly ordered, with each request waiting
                // for the previous reply.
                SyncUsers(context, strIMEINO);
            }

            // Network or conversion failures end the run here. No later step is called, so every
            // table after this one receives nothing from this run.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                // Only the Manual dialog is closed on this path. mListener is not called, because
                // only the last step calls it.
                dismissManualProgress();
                // The toast shows the Throwable's toString, which is its class name followed by
                // its message.
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second step. It sends MAC_ID, the Front_ID of the stored point-of-sale row and the
     * "tbl_User_Mst" sync date to the users route, inserts each returned row into tbl_user_mst,
     * and then starts SyncPOSSettings.
     */
    private void SyncUsers(final Context context, String strIMEINO) {
        SyncUsersAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncUsersAPI.class);
        // Front_ID comes from the locally stored point-of-sale row and not from the first step's
        // reply object, so this step depends on the first step, or an earlier run, having stored
        // that row.
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // From this step on, most requests are scoped by this Front_ID. City is the exception,
            // and the company-level steps use Company_ID instead.
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_User_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_User_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "UsersTBL" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logs the raw reply before parsing, so a reply that fails the JSONArray parse
                // below can still be read in the log.
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each element becomes one user row through insertIntoUSERMST. A reply
                            // of three objects leads to three calls, in reply order.
                            tbl_user_mst.insertIntoUSERMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Settings for the point of sale are fetched only after the users reply has been
                // fully handled, because every step waits for the one before it.
                SyncPOSSettings(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Third step. It sends MAC_ID, Front_ID and the "tbl_POS_POSSettings" sync date, stores each
     * returned row through insertIntoposSettingsMst, and then starts the device detail step.
     */
    private void SyncPOSSettings(final Context context, String strIMEINO) {
        SyncPOSSettingsAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSSettingsAPI.class);
        // Read afresh in each step and not passed along the chain, so every step sees whatever
        // point-of-sale row is stored at the moment it runs.
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The lookup key is the server-side table name string, which need not match this
            // method's name, so a rename here must keep the key as written.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_POSSettings").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_POSSettings"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSSettings" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each reply element is written as its own row. An element that is not
                            // an object ends the loop at that index.
                            tbl_pos_possettings.insertIntoposSettingsMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The device detail step follows here and passes the same strIMEINO on down the
                // chain.
                SyncPOSDeviceDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fourth step. It sends MAC_ID, Front_ID and the "tbl_POS_PointOfSale_Device_Dtl" sync date,
     * stores each returned row in tbl_pos_device_dtl, and then starts the general settings step.
     */
    private void SyncPOSDeviceDtl(final Context context, String strIMEINO) {
        SyncPOSDeviceDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSDeviceDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // This key differs from the helper's field name, so it has to stay exactly as written
            // for the stored sync date to be found.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_PointOfSale_Device_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_PointOfSale_Device_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSDeviceDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Rows go to tbl_pos_device_dtl in reply order, one insert call per
                            // array element.
                            tbl_pos_device_dtl.insertIntoPOSDeviceDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The general settings step is next. It is the first step scoped by Company_ID.
                SyncGenSettingAndFinancialYear(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fifth step and the first one keyed by Company_ID instead of Front_ID. It sends the
     * "tbl_general_settings" sync date, stores the first reply object as general settings, then
     * stores every entry of that object's FinancialYearList array as a financial year row, and
     * moves on to SyncProductMST.
     */
    private void SyncGenSettingAndFinancialYear(final Context context, String strIMEINO) {
        SyncGenSettingAndFinancialYearAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncGenSettingAndFinancialYearAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // Company_ID, not Front_ID, scopes this request, as it does for the misc and company
            // sales setting steps later in the chain.
            PostData.put("Company_ID", posMasterTableModel.getCompany_ID());
            // One sync date, the general settings one, covers both tables this step writes. The
            // financial year table has no key of its own here.
            if (tbl_sync_Mst.getTableSyncDate("tbl_general_settings").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_general_settings"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "GenSettingAndFinancialYearTBL" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        // Only index 0 is read, so with a reply of two objects the second one is
                        // ignored entirely.
                        JSONObject json = arr.getJSONObject(0);
                        // General settings are written before the year list is read. A reply
                        // without FinancialYearList therefore still stores its settings, then
                        // throws at getJSONArray, skips every year row and continues the chain.
                        tbl_general_settings.insertIntoGenSettings(json);
                        // getJSONArray throws when the key is missing or holds something other
                        // than an array, and both cases land in the catch below.
                        JSONArray jsonarr = json.getJSONArray("FinancialYearList");
                        // An empty FinancialYearList writes no year rows. A non-object entry stops
                        // the loop at that index and keeps the rows written before it.
                        for (int j = 0; j < jsonarr.length(); j++) {
                            tbl_financial_year.insertIntoFinancialYearMST(jsonarr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The product group starts here, after the settings and financial years have been
                // handled.
                SyncProductMST(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sixth step and the first of the product group. It posts MAC_ID, Front_ID and the
     * "tbl_Product_Mst" sync date, writes each returned row through insertIntoProductMST, and then
     * moves to the specification detail step. Every later product detail step runs after this one,
     * so product rows are stored before their details arrive.
     */
    private void SyncProductMST(final Context context, String strIMEINO) {
        SyncProductMSTAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductMSTAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // Front_ID comes back into use after the Company_ID-scoped general settings step.
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "ProductMST" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One insert per reply element, in the order the server sent them.
                            tbl_product_mst.insertIntoProductMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Specification detail follows the product rows in this chain.
                SyncProductSpecificationDTL(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seventh step. It sends MAC_ID, Front_ID and the "tbl_Product_Specification_Dtl" sync date,
     * stores each returned row through insertIntoProductSpecificationDTL, and then starts the
     * specification combination step.
     */
    private void SyncProductSpecificationDTL(final Context context, String strIMEINO) {
        SyncProductSpecificationDTLAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductSpecificationDTLAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // CM_Date for this table is looked up independently of the product table's date, so
            // each detail table is fetched from its own stored point.
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Specification_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Specification_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "ProductSpecificationDTL" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each element is one specification detail row. If one element is not
                            // an object, the remaining rows of this reply are skipped.
                            tbl_product_specification_dtl.insertIntoProductSpecificationDTL(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Combinations are fetched only after the specification rows of this reply have
                // been written.
                SyncProductSpecificationCombDTL(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Eighth step. It sends MAC_ID, Front_ID and the "tbl_Product_Specification_Combination_Dtl"
     * sync date to the combination route, stores each returned row, and then starts the product
     * image step.
     */
    private void SyncProductSpecificationCombDTL(final Context context, String strIMEINO) {
        SyncProductSpecificationCombDTLAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductSpecificationCombDTLAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The long key has to match the stored sync table name exactly, or the lookup falls
            // back to whatever the helper returns for an unknown name.
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Specification_Combination_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Specification_Combination_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "ProductSpecificationCombinationDTL" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Combination rows are inserted one by one through the combination
                            // helper, in reply order.
                            tbl_product_specification_combination_dtl.insertIntoProductSpecificationCombinationDTL(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Image detail rows come next, still inside the product group.
                SyncProductImageDTL(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ninth step. It sends MAC_ID, Front_ID and the "tbl_Product_Image_Dtl" sync date, stores each
     * returned row through insertIntoProductImageDTL, and then starts the product menu step.
     */
    private void SyncProductImageDTL(final Context context, String strIMEINO) {
        SyncProductImageDTLAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductImageDTLAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Image_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Image_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductImageDTL" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Only the rows the reply carries are written here; this step makes no
                            // further request for the images those rows refer to.
                            tbl_product_image_dtl.insertIntoProductImageDTL(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Menu master rows follow the image detail in the chain.
                SyncProductMenuMST(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Tenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Menu_Mst" sync date, stores each
     * returned row in tbl_product_menu_mst, and then starts the fixed menu detail step, which is
     * fetched after its menu master.
     */
    private void SyncProductMenuMST(final Context context, String strIMEINO) {
        SyncProductMenuMSTAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductMenuMSTAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Menu_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Menu_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductMenuMST" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("esponse=> SyncProductMenuMST: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Menu master rows are written before the fixed menu detail request is
                            // even sent.
                            tbl_product_menu_mst.insertIntoProductMenuMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The fixed menu detail step follows its master table here.
                SyncProductFixedMenuDTL(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Eleventh step. It sends MAC_ID, Front_ID and the "tbl_Product_Fixed_Menu_Dtl" sync date,
     * stores each returned row through insertIntoProductFixedMenuDTL, and then starts the price
     * master step.
     */
    private void SyncProductFixedMenuDTL(final Context context, String strIMEINO) {
        SyncProductFixedMenuDTLAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductFixedMenuDTLAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Fixed_Menu_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Fixed_Menu_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductFixedMenuDtl" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One fixed menu detail row per reply element; an empty reply adds
                            // none.
                            tbl_product_fixed_menu_dtl.insertIntoProductFixedMenuDTL(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Pricing starts after the menu data has been handled.
                SyncPriceMst(context, strIMEINO);
            }

            // A failure here leaves the menu master from the step before updated while the fixed
            // menu detail gets nothing from this run.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twelfth step. It sends MAC_ID, Front_ID and the "tbl_Price_Mst" sync date to the price list
     * route, stores each returned row through insertIntoPriceMST, and then starts the price list
     * applicability step.
     */
    private void SyncPriceMst(final Context context, String strIMEINO) {
        SyncPriceMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPriceMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The sync key names the price master table, although the route this step posts to is
            // the price list one.
            if (tbl_sync_Mst.getTableSyncDate("tbl_Price_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Price_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPriceMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Price rows are stored before the applicability rows that follow in
                            // the next step.
                            tbl_price_mst.insertIntoPriceMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The applicability detail is fetched only after the price rows have been stored.
                SyncPriceListApplicDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirteenth step. It sends MAC_ID, Front_ID and the "tbl_Price_List_Applicable_dtl" sync date
     * to the price applicable route, stores each returned row, and then starts the product
     * accessory step.
     */
    private void SyncPriceListApplicDtl(final Context context, String strIMEINO) {
        SyncPriceListApplicDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPriceListApplicDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The key ends in lowercase "dtl", unlike most other keys, and must be kept exactly as
            // written for the lookup to match.
            if (tbl_sync_Mst.getTableSyncDate("tbl_Price_List_Applicable_dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Price_List_Applicable_dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPriceListApplicableDtl" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each reply element is written as one applicability row through
                            // insertIntoPriceListApplicableDTL.
                            tbl_price_list_applicable_dtl.insertIntoPriceListApplicableDTL(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Accessory master rows follow the pricing steps.
                SyncProductAccessoryMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fourteenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Accessory_Mst" sync date,
     * stores each returned row in tbl_product_accessory_mst, and then starts the product rules
     * step.
     */
    private void SyncProductAccessoryMst(final Context context, String strIMEINO) {
        SyncProductAccessoryMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductAccessoryMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Accessory_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Accessory_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductAccessoryMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Accessory rows are written in reply order, one insert call each.
                            tbl_product_accessory_mst.insertIntoProductAccessoryMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Product rules come next in the chain.
                SyncProductRules(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fifteenth step. It sends MAC_ID, Front_ID and the "tbl_POS_Product_Rules" sync date, stores
     * each returned row through insertIntoProductRules, and then starts the barcode status step.
     */
    private void SyncProductRules(final Context context, String strIMEINO) {
        SyncProductRulesAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductRulesAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // This key carries a "POS" prefix that the helper's field name lacks, so it has to
            // stay as written.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Product_Rules").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Product_Rules"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductRules" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Rule rows are inserted one by one. A malformed element stops the
                            // loop and keeps the rows written before it.
                            tbl_product_rules.insertIntoProductRules(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Barcode status follows the product rules.
                SyncProductBarcodeStatus(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sixteenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Barcode_Status" sync date,
     * stores each returned row in tbl_product_barcode_status, and then starts the product unit
     * detail step.
     */
    private void SyncProductBarcodeStatus(final Context context, String strIMEINO) {
        SyncProductBarcodeStatusAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductBarcodeStatusAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Barcode_Status").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Barcode_Status"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductBarcodeStatus" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One barcode status row per element, written through
                            // insertIntoProductBarcodeStatus.
                            tbl_product_barcode_status.insertIntoProductBarcodeStatus(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unit detail follows the barcode status.
                SyncPOSProductUnitDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Seventeenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Unit_Dtl" sync date to the
     * product unit route, stores each returned row through insertIntoProductUnitDtl, and then
     * starts the product storage detail step.
     */
    private void SyncPOSProductUnitDtl(final Context context, String strIMEINO) {
        SyncPOSProductUnitDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSProductUnitDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Unit_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Unit_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSProductUnitDtl" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Unit rows are stored in reply order, one per element.
                            tbl_product_unit_dtl.insertIntoProductUnitDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Storage detail comes next.
                SyncPOSProductStorageDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Eighteenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Storage_Dtl" sync date,
     * stores each returned row in tbl_product_storage_dtl, and then starts the maintenance rule
     * step.
     */
    private void SyncPOSProductStorageDtl(final Context context, String strIMEINO) {
        SyncPOSProductStorageDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSProductStorageDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Storage_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Storage_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSProductStorageDtl" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One storage detail row per element; an empty array leaves the table
                            // as it was.
                            tbl_product_storage_dtl.insertIntoProductStorageDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The maintenance rules master is fetched before the maintenance master itself.
                SyncProductMaintenanceRulesMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nineteenth step. It sends MAC_ID, Front_ID and the "tbl_Product_Maintenance_Rule_Mst" sync
     * date, stores each returned row through insertIntoProductMaintenanceRuleMst, and then starts
     * the maintenance master step.
     */
    private void SyncProductMaintenanceRulesMst(final Context context, String strIMEINO) {
        SyncProductMaintenanceRulesMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductMaintenanceRulesMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Maintenance_Rule_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Maintenance_Rule_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductMaintenanceRulesMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Maintenance rule rows are written before the maintenance rows that
                            // the next step fetches.
                            tbl_product_maintenance_rule_mst.insertIntoProductMaintenanceRuleMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The maintenance master step follows its rules here.
                SyncProductMaintenanceMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twentieth step and the last of the product group. It sends MAC_ID, Front_ID and the
     * "tbl_Product_Maintenance_Mst" sync date, stores each returned row in
     * tbl_product_maintenance_mst, and then starts the customer master step.
     */
    private void SyncProductMaintenanceMst(final Context context, String strIMEINO) {
        SyncProductMaintenanceMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductMaintenanceMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Maintenance_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Maintenance_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductMaintenanceMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One maintenance row per element, in reply order.
                            tbl_product_maintenance_mst.insertIntoProductMaintenanceMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The customer data starts here, once every product table has had its turn.
                SyncCustomerMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-first step. It sends MAC_ID, Front_ID and the "tbl_Customer_Mst" sync date, stores
     * each returned row through insertIntoCustomerMST, and then starts the customer address step.
     */
    private void SyncCustomerMst(final Context context, String strIMEINO) {
        SyncCustomerMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCustomerMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Customer_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Customer_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCustomerMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Customer rows are written before their address rows, which the next
                            // step fetches.
                            tbl_customer_mst.insertIntoCustomerMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Address detail follows the customer master.
                SyncCustomerAddressDtl(context, strIMEINO);
            }

            // A failure here stops the run before any address rows are fetched, so customers from
            // this reply can be present without addresses from the same run.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-second step. It sends MAC_ID, Front_ID and the "tbl_Customer_Address_Dtl" sync date,
     * stores each returned row through insertIntoCustomerAddrDtl, and then starts the city master
     * step.
     */
    private void SyncCustomerAddressDtl(final Context context, String strIMEINO) {
        SyncCustomerAddressDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCustomerAddressDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Customer_Address_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Customer_Address_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCustomerAddressDtl" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One address row per reply element.
                            tbl_customer_address_dtl.insertIntoCustomerAddrDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The city master step follows. It is the only step after the first that sends
                // neither Front_ID nor Company_ID.
                SyncCityMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-third step. It sends only MAC_ID and the "tbl_City_Mst" sync date to the city route,
     * stores each returned row in tbl_city_mst, and then starts the misc master step.
     */
    private void SyncCityMst(final Context context, String strIMEINO) {
        SyncCityMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCityMstAPI.class);
        // No point-of-sale row is read here, so this step does not depend on the stored Front_ID
        // or Company_ID.
        JSONObject PostData = new JSONObject();
        try {
            // MAC_ID is the only identifier in this body, as in the first step.
            PostData.put("MAC_ID", strIMEINO);
            if (tbl_sync_Mst.getTableSyncDate("tbl_City_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_City_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCityMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // City rows are inserted one per element, in reply order.
                            tbl_city_mst.insertIntoCityMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The misc master step follows. It is scoped by Company_ID again.
                SyncCompanyMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-fourth step. It sends MAC_ID, Company_ID and the "tbl_Misc_Mst" sync date to the misc
     * master route, and stores each returned row in tbl_misc_mst through insertIntoCompanyMST. It
     * then starts the company sales setting step.
     */
    private void SyncCompanyMst(final Context context, String strIMEINO) {
        SyncCompanyMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCompanyMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // Company_ID scopes this request, like the general settings step and the two sales
            // setting steps that follow.
            PostData.put("Company_ID", posMasterTableModel.getCompany_ID());
            // The sync key and the target table are the misc ones, whatever this method's name
            // suggests.
            if (tbl_sync_Mst.getTableSyncDate("tbl_Misc_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Misc_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCompanyMst" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Rows go into tbl_misc_mst, one per element.
                            tbl_misc_mst.insertIntoCompanyMST(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The company sales setting step follows.
                SyncCompanySalesSetting(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-fifth step. It sends MAC_ID, Company_ID and the "tbl_Company_Sales_Setting" sync
     * date, stores each returned row through insertIntoCompanySalesSetting, and then starts the
     * sales return setting step.
     */
    private void SyncCompanySalesSetting(final Context context, String strIMEINO) {
        SyncCompanySalesSettingAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCompanySalesSettingAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // Scoped by company, so every point of sale of the same company receives the same rows
            // here.
            PostData.put("Company_ID", posMasterTableModel.getCompany_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Company_Sales_Setting").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Company_Sales_Setting"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCompanySalesSetting" + " ");

        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One sales setting row per reply element.
                            tbl_company_sales_setting.insertIntoCompanySalesSetting(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The return settings are fetched right after the sales settings.
                SyncCompanySalesReturnSetting(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-sixth step and the last company-scoped one. It sends MAC_ID, Company_ID and the
     * "tbl_Company_Sales_Return_Setting" sync date, stores each returned row, and then starts the
     * tax plan master step.
     */
    private void SyncCompanySalesReturnSetting(final Context context, String strIMEINO) {
        SyncCompanySalesReturnSettingAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncCompanySalesReturnSettingAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Company_ID", posMasterTableModel.getCompany_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Company_Sales_Return_Setting").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Company_Sales_Return_Setting"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncCompanySalesReturnSetting" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One return setting row per element, through
                            // insertIntoCompanySalesReturnSetting.
                            tbl_company_sales_return_setting.insertIntoCompanySalesReturnSetting(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The tax plan group starts here and goes back to Front_ID scoping.
                SyncTaxPlanMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-seventh step. It sends MAC_ID, Front_ID and the "tbl_Tax_Plan_Mst" sync date, stores
     * each returned row in tbl_tax_plan_mst, and then starts the tax plan detail step.
     */
    private void SyncTaxPlanMst(final Context context, String strIMEINO) {
        SyncTaxPlanMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncTaxPlanMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            // Front_ID again, after the three company-scoped steps.
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncTaxPlanMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Tax plan master rows are written before the detail, basic cost,
                            // return and mapping rows that follow.
                            tbl_tax_plan_mst.insertIntoTaxPlanMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail rows of the tax plans follow their master.
                SyncTaxPlanDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-eighth step. It sends MAC_ID, Front_ID and the "tbl_Tax_Plan_Dtl" sync date, stores
     * each returned row through insertIntoTaxPlanDtl, and then starts the basic cost detail step.
     */
    private void SyncTaxPlanDtl(final Context context, String strIMEINO) {
        SyncTaxPlanDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncTaxPlanDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncTaxPlanDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One tax plan detail row per element, in reply order.
                            tbl_tax_plan_dtl.insertIntoTaxPlanDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Basic cost detail follows.
                SyncTaxPlanBasicCostDtl(context, strIMEINO);
            }

            // A failure here stops the run after tbl_tax_plan_mst has taken this run's rows but
            // before tbl_tax_plan_dtl has, so master and detail come from different runs until a
            // later run gets past this step.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Twenty-ninth step. It sends MAC_ID, Front_ID and the "tbl_Tax_Plan_Basic_Cost_Dtl" sync date
     * to the basic cost route, stores each returned row in tbl_tax_plan_basic_cost_dtl, and then
     * starts the return tax plan master step.
     */
    private void SyncTaxPlanBasicCostDtl(final Context context, String strIMEINO) {
        SyncTaxPlanBasicCostDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncTaxPlanBasicCostDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Basic_Cost_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Basic_Cost_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncTaxPlanBasicCostDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One basic cost row per element.
                            tbl_tax_plan_basic_cost_dtl.insertIntoTaxPlanBasicCostDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The return tax plans follow the sales tax plan tables.
                SyncReturnTaxPlanMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirtieth step. It sends MAC_ID, Front_ID and the "tbl_Return_Tax_Plan_Mst" sync date,
     * stores each returned row through insertIntoReturnTaxPlanMst, and then starts the return tax
     * plan detail step.
     */
    private void SyncReturnTaxPlanMst(final Context context, String strIMEINO) {
        SyncReturnTaxPlanMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncReturnTaxPlanMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Return_Tax_Plan_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Return_Tax_Plan_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncReturnTaxPlanMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Return tax plan master rows are written before their detail rows.
                            tbl_return_tax_plan_mst.insertIntoReturnTaxPlanMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The return detail step follows its master.
                SyncReturnTaxPlanDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-first step. It sends MAC_ID, Front_ID and the "tbl_Return_Tax_Plan_Dtl" sync date,
     * stores each returned row in tbl_return_tax_plan_dtl, and then starts the tax plan mapping
     * master step.
     */
    private void SyncReturnTaxPlanDtl(final Context context, String strIMEINO) {
        SyncReturnTaxPlanDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncReturnTaxPlanDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Return_Tax_Plan_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Return_Tax_Plan_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncReturnTaxPlanDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One return detail row per element.
                            tbl_return_tax_plan_dtl.insertIntoReturnTaxPlanDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The mapping master comes after both the sales and the return tax plans.
                SyncTaxPlanMappingMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-second step. It sends MAC_ID, Front_ID and the "tbl_Tax_Plan_Mapping_Mst" sync date,
     * stores each returned row through insertIntoTaxPlanMasterMst on the mapping helper, and then
     * starts the mapping detail step.
     */
    private void SyncTaxPlanMappingMst(final Context context, String strIMEINO) {
        SyncTaxPlanMappingMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncTaxPlanMappingMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mapping_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mapping_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncTaxPlanMappingMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Mapping master rows are written through this helper's
                            // insertIntoTaxPlanMasterMst, one per element.
                            tbl_tax_plan_mapping_mst.insertIntoTaxPlanMasterMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The mapping detail follows its master.
                SyncTaxPlanMappingDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-third step. It sends MAC_ID, Front_ID and the "tbl_Tax_Plan_Mapping_Dtl" sync date,
     * stores each returned row through insertIntoTaxPlanMapingDtl, and then starts the currency
     * denomination step.
     */
    private void SyncTaxPlanMappingDtl(final Context context, String strIMEINO) {
        SyncTaxPlanMappingDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncTaxPlanMappingDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mapping_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Tax_Plan_Mapping_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncTaxPlanMappingDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One mapping detail row per element, in reply order.
                            tbl_tax_plan_mapping_dtl.insertIntoTaxPlanMapingDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Currency data starts here, after every tax table has been handled.
                SyncPosCureencyDenomMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches currency denomination rows for Front_ID using the "tbl_POS_Currency_Denom_Mst" sync
     * date. The endpoint path is spelled "Curreny" and must stay as written to match the server
     * route. The next step is SyncPOSCurrencyConvertionMst.
     */
    private void SyncPosCureencyDenomMst(final Context context, String strIMEINO) {
        // Built from the same base URL lookup as every other step, so a domain change saved
        // between steps takes effect here.
        SyncPosCureencyDenomMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPosCureencyDenomMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The key names the denomination table with a "POS" prefix and must stay as written.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Currency_Denom_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Currency_Denom_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPosCureencyDenomMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Each element is stored through insertIntoPosCurrencyDemonMst, the
                            // helper's method name as it stands.
                            tbl_pos_currency_denom_mst.insertIntoPosCurrencyDemonMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Conversion rows are fetched after the denominations.
                SyncPOSCurrencyConvertionMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-fifth step. It sends MAC_ID, Front_ID and the "tbl_POS_Currency_Convertion_Mst" sync
     * date, stores each returned row in tbl_pos_currency_convertion_mst, and then starts the
     * payment type step.
     */
    private void SyncPOSCurrencyConvertionMst(final Context context, String strIMEINO) {
        SyncPOSCurrencyConvertionMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSCurrencyConvertionMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Currency_Convertion_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Currency_Convertion_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSCurrencyConvertionMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One conversion row per element. The currency master that the first
                            // run seeded is not refreshed by this step.
                            tbl_pos_currency_convertion_mst.insertIntoPosCurrencyConvertionMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Payment types follow the currency data.
                SyncPosPaymentTypeMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches payment type rows for Front_ID using the "tbl_POS_Payment_Type_Mst" sync date. The
     * next step is SyncPOSClosingSettings.
     */
    private void SyncPosPaymentTypeMst(final Context context, String strIMEINO) {
        // The route for this step ends in "PaymentTypeMst", while the interface name ends in
        // "PaymentTypeAPI".
        SyncPosPaymentTypeAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPosPaymentTypeAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Payment_Type_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Payment_Type_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPosPaymentTypeMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One payment type row per element, written through
                            // insertIntoPosPaymentTypeMst.
                            tbl_pos_payment_type_mst.insertIntoPosPaymentTypeMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The closing settings step follows.
                SyncPOSClosingSettings(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-seventh step. It sends MAC_ID, Front_ID and the "tbl_POS_Closing_Settings" sync date,
     * stores each returned row through insertIntoPosClosingSettings, and then starts the warehouse
     * master step.
     */
    private void SyncPOSClosingSettings(final Context context, String strIMEINO) {
        SyncPOSClosingSettingsAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSClosingSettingsAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The key is spelled "Closing", unlike the helper's field name, and must match the
            // stored sync table name as written.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Closing_Settings").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Closing_Settings"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSClosingSettings" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Closing setting rows are inserted one per element.
                            tbl_pos_clossing_settings.insertIntoPosClosingSettings(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The warehouse and purchase group starts here.
                SyncWarehouseMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-eighth step. It sends MAC_ID, Front_ID and the "tbl_Warehouse_Mst" sync date, stores
     * each returned row in tbl_warehouse_mst, and then starts the purchase price list step.
     */
    private void SyncWarehouseMst(final Context context, String strIMEINO) {
        SyncWarehouseMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncWarehouseMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Warehouse_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Warehouse_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncWarehouseMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Warehouse rows are written before the product warehouse rows fetched
                            // two steps later.
                            tbl_warehouse_mst.insertIntoWarehouseMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The purchase price list follows the warehouses.
                SyncPurchasePriceListMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Thirty-ninth step. It sends MAC_ID, Front_ID and the "tbl_Purchase_Price_List_Mst" sync
     * date, stores each returned row through insertIntoPurchasePriceListMst, and then starts the
     * product warehouse step.
     */
    private void SyncPurchasePriceListMst(final Context context, String strIMEINO) {
        SyncPurchasePriceListMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchasePriceListMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Price_List_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Price_List_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchasePriceListMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One purchase price list row per element.
                            tbl_purchase_price_list_mst.insertIntoPurchasePriceListMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Product warehouse rows follow.
                SyncProductWarehouseMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fortieth step. It sends MAC_ID, Front_ID and the "tbl_Product_Warehouse_Mst" sync date,
     * stores each returned row through insertIntoSyncProductWarehouseMst, and then starts the
     * purchase order master step.
     */
    private void SyncProductWarehouseMst(final Context context, String strIMEINO) {
        SyncProductWarehouseMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncProductWarehouseMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Warehouse_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Warehouse_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncProductWarehouseMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One product warehouse row per element, in reply order.
                            tbl_product_warehouse_mst.insertIntoSyncProductWarehouseMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The purchase order master, detail and tax steps follow in that order.
                SyncPurchaseOrderMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-first step. It sends MAC_ID, Front_ID and the "tbl_Purchase_Order_Mst" sync date,
     * stores each returned row in tbl_purchase_order_mst, and then starts the purchase order
     * detail step.
     */
    private void SyncPurchaseOrderMst(final Context context, String strIMEINO) {
        SyncPurchaseOrderMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseOrderMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseOrderMst" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Order master rows are written before the order detail and tax rows.
                            tbl_purchase_order_mst.insertIntoSyncPurchaseOrderMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The order detail follows its master.
                SyncPurchaseOrderDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-second step. It sends MAC_ID, Front_ID and the "tbl_Purchase_Order_Dtl" sync date,
     * stores each returned row through insertIntoSyncPurchaseOrderDtl, and then starts the
     * purchase order tax step.
     */
    private void SyncPurchaseOrderDtl(final Context context, String strIMEINO) {
        SyncPurchaseOrderDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseOrderDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseOrderDtl" + " ");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One order detail row per element.
                            tbl_purchase_order_dtl.insertIntoSyncPurchaseOrderDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The per-product tax rows of the orders follow.
                SyncPurchaseOrderProductTaxDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-third step. It sends MAC_ID, Front_ID and the "tbl_Purchase_Order_Product_Tax_Dtl"
     * sync date, stores each returned row in tbl_purchase_order_product_tax_dtl, and then starts
     * the goods receipt master step.
     */
    private void SyncPurchaseOrderProductTaxDtl(final Context context, String strIMEINO) {
        SyncPurchaseOrderProductTaxDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseOrderProductTaxDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Product_Tax_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_Order_Product_Tax_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseOrderProductTaxDtl");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One tax row per element, written through
                            // insertIntoSyncPurchaseOrderTaxDtl.
                            tbl_purchase_order_product_tax_dtl.insertIntoSyncPurchaseOrderTaxDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The GRN group follows the purchase order group.
                SyncPurchaseGRNMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-fourth step. It sends MAC_ID, Front_ID and the "tbl_Purchase_GRN_Mst" sync date,
     * stores each returned row in tbl_purchase_grn_mst, and then starts the GRN detail step.
     */
    private void SyncPurchaseGRNMst(final Context context, String strIMEINO) {
        SyncPurchaseGRNMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseGRNMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseGRNMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Rows go into tbl_purchase_grn_mst through that helper's
                            // insertIntoSyncPurchaseOrderDtl, one per element.
                            tbl_purchase_grn_mst.insertIntoSyncPurchaseOrderDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The GRN detail follows its master.
                SyncPurchaseGRNDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-fifth step. It sends MAC_ID, Front_ID and the "tbl_Purchase_GRN_Dtl" sync date, stores
     * each returned row through insertIntoSyncPurchaseGRNDtl, and then starts the GRN product
     * detail step.
     */
    private void SyncPurchaseGRNDtl(final Context context, String strIMEINO) {
        SyncPurchaseGRNDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseGRNDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseGRNDtl");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One GRN detail row per element.
                            tbl_purchase_grn_dtl.insertIntoSyncPurchaseGRNDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // GRN product rows follow.
                SyncPurchaseGRNProductDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-sixth step. It sends MAC_ID, Front_ID and the sync date looked up for the GRN product
     * table, stores each returned row in tbl_purchase_grn_product_dtl, and then starts the GRN
     * product tax step.
     */
    private void SyncPurchaseGRNProductDtl(final Context context, String strIMEINO) {
        SyncPurchaseGRNProductDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseGRNProductDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purcahse_GRN_Product_Dtl ").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purcahse_GRN_Product_Dtl "));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseGRNProductDtl");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One GRN product row per element, in reply order.
                            tbl_purchase_grn_product_dtl.insertIntoSyncPurchaseGRNProductDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The GRN product tax rows follow.
                SyncPurchaseGRNProductTaxDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-seventh step and the last purchase step. It sends MAC_ID, Front_ID and the
     * "tbl_Purchase_GRN_Product_Tax_Dtl" sync date, stores each returned row through
     * insertIntoSyncPurchaseGRNTaxDtl, and then starts the account category step.
     */
    private void SyncPurchaseGRNProductTaxDtl(final Context context, String strIMEINO) {
        SyncPurchaseGRNProductTaxDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPurchaseGRNProductTaxDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Product_Tax_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Purchase_GRN_Product_Tax_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPurchaseGRNProductTaxDtl");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One GRN tax row per element.
                            tbl_purchase_grn_product_tax_dtl.insertIntoSyncPurchaseGRNTaxDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The accounting group starts here.
                SyncPOSAccountCategoryMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-eighth step. It sends MAC_ID, Front_ID and the "tbl_POS_Account_Category_Mst" sync
     * date, stores each returned row in tbl_pos_account_category_mst, and then starts the account
     * master step.
     */
    private void SyncPOSAccountCategoryMst(final Context context, String strIMEINO) {
        SyncPOSAccountCategoryMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSAccountCategoryMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Account_Category_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Account_Category_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSAccountCategoryMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Account category rows are written before the accounts of the next
                            // step.
                            tbl_pos_account_category_mst.insertIntoAccountCategoryMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The account master follows its categories.
                SyncPOSAccountMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forty-ninth step. It sends MAC_ID, Front_ID and the "tbl_POS_Account_Mst" sync date, stores
     * each returned row through insertIntoAccountMst, and then starts the product transaction
     * account step.
     */
    private void SyncPOSAccountMst(final Context context, String strIMEINO) {
        SyncPOSAccountMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSAccountMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Account_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Account_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSAccountMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One account row per element.
                            tbl_pos_account_mst.insertIntoAccountMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Product transaction accounts follow the accounts.
                SyncPOSProductTransactionAccountMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fiftieth step. It sends MAC_ID, Front_ID and the "tbl_Product_Transaction_Account_Mst" sync
     * date, stores each returned row in tbl_product_transaction_account_mst, and then starts the
     * debtor account rule step.
     */
    private void SyncPOSProductTransactionAccountMst(final Context context, String strIMEINO) {
        SyncPOSProductTransactionAccountMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSProductTransactionAccountMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Product_Transaction_Account_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Product_Transaction_Account_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSProductTransactionAccountMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One product transaction account row per element.
                            tbl_product_transaction_account_mst.insertIntoProductTransactionAccountMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Debtor account rules follow.
                SyncPOSDebtorAccountRuleMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fifty-first step. It sends MAC_ID, Front_ID and the "tbl_Debtor_Account_Rule_Mst" sync date,
     * stores each returned row through insertIntoDebtor_AccountRuleMst, and then starts the
     * default charges step.
     */
    private void SyncPOSDebtorAccountRuleMst(final Context context, String strIMEINO) {
        SyncPOSDebtorAccountRuleMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSDebtorAccountRuleMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_Debtor_Account_Rule_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_Debtor_Account_Rule_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSDebtorAccountRuleMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One debtor rule row per element, in reply order.
                            tbl_debtor_account_rule_mst.insertIntoDebtor_AccountRuleMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The default charges step follows.
                SyncPOSDefaultChargeMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Fifty-second step. It sends MAC_ID, Front_ID and the "tbl_POS_Default_Charges_Mst" sync
     * date, stores each returned row in tbl_pos_default_charges_mst, and then starts the receipt
     * print settings master step.
     */
    private void SyncPOSDefaultChargeMst(final Context context, String strIMEINO) {
        SyncPOSDefaultChargeMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSDefaultChargeMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Default_Charges_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Default_Charges_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSDefaultChargeMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One default charge row per element.
                            tbl_pos_default_charges_mst.insertIntoDefaultChargesMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The two receipt print settings steps close the chain.
                SyncPOSReceiptPrintSettingsMst(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fifty-third step. It sends MAC_ID, Front_ID and the "tbl_POS_Receipt_Print_Settings_Mst"
     * sync date, stores each returned row in tbl_pos_receipt_print_setting_mst, and then starts
     * the last step.
     */
    private void SyncPOSReceiptPrintSettingsMst(final Context context, String strIMEINO) {
        SyncPOSReceiptPrintSettingsMstAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSReceiptPrintSettingsMstAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            // The key uses "Settings" where the helper's field name uses "setting", and it must be
            // kept as written for the lookup to match.
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Receipt_Print_Settings_Mst").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Receipt_Print_Settings_Mst"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSReceiptPrintSettingsMst");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // Receipt print setting master rows are written before their detail
                            // rows.
                            tbl_pos_receipt_print_setting_mst.insertIntoPOSReceiptPrintSettingsMst(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail step is the last one and the only one that finishes the run.
                SyncPOSReceiptPrintSettingsDtl(context, strIMEINO);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Last step. It sends MAC_ID, Front_ID and the "tbl_POS_Receipt_Print_Settings_Dtl" sync date,
     * stores each returned row, and then ends the run according to fromView. This is the only
     * place where a run counts as finished.
     */
    private void SyncPOSReceiptPrintSettingsDtl(final Context context, String strIMEINO) {
        SyncPOSReceiptPrintSettingsDtlAPI getDataService = ConstantClass.getRetrofit(prefManager.getDomainUrl()).
                create(SyncPOSReceiptPrintSettingsDtlAPI.class);
        POSMasterTableModel posMasterTableModel = tbl_pos_mst.getPOSTBL();
        JSONObject PostData = new JSONObject();
        try {
            PostData.put("MAC_ID", strIMEINO);
            PostData.put("Front_ID", posMasterTableModel.getFront_ID());
            if (tbl_sync_Mst.getTableSyncDate("tbl_POS_Receipt_Print_Settings_Dtl").equals("")) {
                PostData.put("CM_Date", "");
            } else {
                PostData.put("CM_Date", tbl_sync_Mst.getTableSyncDate("tbl_POS_Receipt_Print_Settings_Dtl"));
            }
            PostData.put("Mode", "L");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.l("PostData : " + PostData);
        Call<String> call = getDataService.postData(
                RequestBody.create(MediaType.parse("application/json"), PostData.toString()));
        L.l("ResponseZZZ : response=> " + "SyncPOSReceiptPrintSettingsDtl");
        call.enqueue(new Callback<String>() {
            String output = "";

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                L.l("onResponse: " + response.body());

                String Data = String.valueOf(response.body());
                try {
                    JSONArray arr = new JSONArray(Data);
                    if (arr.length() > 0) {
                        for (int j = 0; j < arr.length(); j++) {
                            // One receipt print setting detail row per element.
                            tbl_pos_receipt_print_setting_dtl.insertIntoPOSReceiptPrintSettingsDtl(arr.getJSONObject(j));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // As in every other step, this point is reached even when the reply failed to
                // parse, so a run counts as finished once the last reply arrives, whatever it
                // held.
                if (fromView.equals("Manual")) {
                    // The same dialog that dismissManualProgress closes on failure is closed here
                    // on success.
                    L.dismiss_pd();
                    // A Manual run ends with this toast and does not touch the synced flag.
                    Toast.makeText(context, "Synchronization Finish!", Toast.LENGTH_SHORT).show();
                } else {
                    // mListener must have been set through setOnDataListener. Otherwise this call
                    // throws on the last step of a non-Manual run, after all the data has already
                    // been written.
                    mListener.responseData("SyncDone");
                    // Set only after mListener returns, so a listener that throws leaves the flag
                    // unset even though every table has been written.
                    prefManager.setSynced(true);
                }
            }

            // A failure at this last step ends the run with no completion signal: the Manual
            // dialog is closed, and neither the success toast nor the listener runs.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                L.l("onFailure" + t);
                dismissManualProgress();
                Toast.makeText(context, "" + t, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Completion callback for non-Manual runs. The only value this class ever passes is
     * "SyncDone", from the last step.
     */
    public interface SyncDataInterface {
        void responseData(String responceData);
    }

    /**
     * Route of the first step. Like every route below, it takes the JSON body built by its step
     * and returns the reply as a String, which the step then parses as a JSON array. The leading
     * slash makes Retrofit resolve the path from the host root of the base URL.
     */
    public interface SyncPointOfSaleAPI {
        @POST("/StellarPOSAPI.svc/SyncPointOfSale")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the second step, whose replies go to tbl_user_mst.
     */
    public interface SyncUsersAPI {
        @POST("/StellarPOSAPI.svc/SyncUsers")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the third step, whose replies go to tbl_pos_possettings.
     */
    public interface SyncPOSSettingsAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSSettings")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the device detail step, whose replies go to tbl_pos_device_dtl.
     */
    public interface SyncPOSDeviceDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSDeviceDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the company-scoped step whose single reply object fills general settings and its
     * financial year list.
     */
    public interface SyncGenSettingAndFinancialYearAPI {
        @POST("/StellarPOSAPI.svc/SyncGeneralSetting")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the first product step, whose replies go to tbl_product_mst.
     */
    public interface SyncProductMSTAPI {
        @POST("/StellarPOSAPI.svc/SyncProductMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the specification detail step.
     */
    public interface SyncProductSpecificationDTLAPI {
        @POST("/StellarPOSAPI.svc/SyncProductSpecificationDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the specification combination step; the path uses a shortened name, unlike the
     * interface.
     */
    public interface SyncProductSpecificationCombDTLAPI {
        @POST("/StellarPOSAPI.svc/SyncProdSpecCombDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product image detail step.
     */
    public interface SyncProductImageDTLAPI {
        @POST("/StellarPOSAPI.svc/SyncProductImageDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product menu master step.
     */
    public interface SyncProductMenuMSTAPI {
        @POST("/StellarPOSAPI.svc/SyncProductMenuMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the fixed menu detail step, which runs right after the menu master.
     */
    public interface SyncProductFixedMenuDTLAPI {
        @POST("/StellarPOSAPI.svc/SyncProductFixedMenuDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the price master step; the path names a price list, while the step's sync key names
     * the price master table.
     */
    public interface SyncPriceMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPriceListMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the price applicability step; the path is shorter than the interface name.
     */
    public interface SyncPriceListApplicDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPriceApplicableDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product accessory step.
     */
    public interface SyncProductAccessoryMstAPI {
        @POST("/StellarPOSAPI.svc/SyncProductAccessoryMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product rules step, whose sync key carries a "POS" prefix.
     */
    public interface SyncProductRulesAPI {
        @POST("/StellarPOSAPI.svc/SyncProductRules")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the barcode status step.
     */
    public interface SyncProductBarcodeStatusAPI {
        @POST("/StellarPOSAPI.svc/SyncProductBarcodeStatus")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product unit detail step.
     */
    public interface SyncPOSProductUnitDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSProductUnitDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product storage detail step.
     */
    public interface SyncPOSProductStorageDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSProductStorageDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the maintenance rules step, which runs before the maintenance master step.
     */
    public interface SyncProductMaintenanceRulesMstAPI {
        @POST("/StellarPOSAPI.svc/SyncProductMaintenanceRulesMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the maintenance master step, the last of the product group.
     */
    public interface SyncProductMaintenanceMstAPI {
        @POST("/StellarPOSAPI.svc/SyncProductMaintenanceMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the customer master step.
     */
    public interface SyncCustomerMstAPI {
        @POST("/StellarPOSAPI.svc/SyncCustomerMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the customer address step, which runs right after the customer master.
     */
    public interface SyncCustomerAddressDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncCustomerAddressDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the city step, the only step after the first that sends neither Front_ID nor
     * Company_ID.
     */
    public interface SyncCityMstAPI {
        @POST("/StellarPOSAPI.svc/SyncCityMaster")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the Company_ID-scoped step that fills tbl_misc_mst.
     */
    public interface SyncCompanyMstAPI {
        @POST("/StellarPOSAPI.svc/SyncMiscMasterDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the company sales setting step, scoped by Company_ID.
     */
    public interface SyncCompanySalesSettingAPI {
        @POST("/StellarPOSAPI.svc/SyncCompanySalesSettings")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the company sales return setting step, the last one scoped by Company_ID.
     */
    public interface SyncCompanySalesReturnSettingAPI {
        @POST("/StellarPOSAPI.svc/SyncCompanySalesReturnSetting")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the tax plan master step.
     */
    public interface SyncTaxPlanMstAPI {
        @POST("/StellarPOSAPI.svc/SyncTaxPlanMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the tax plan detail step.
     */
    public interface SyncTaxPlanDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncTaxPlanDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the basic cost detail step; the path is spelled as the server route is written here
     * and must match it.
     */
    public interface SyncTaxPlanBasicCostDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncTaxPlanBasciCostDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the return tax plan master step.
     */
    public interface SyncReturnTaxPlanMstAPI {
        @POST("/StellarPOSAPI.svc/SyncReturnTaxPlanMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the return tax plan detail step.
     */
    public interface SyncReturnTaxPlanDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncReturnTaxPlanDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the tax plan mapping master step.
     */
    public interface SyncTaxPlanMappingMstAPI {
        @POST("/StellarPOSAPI.svc/SyncTaxPlanMappingMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the tax plan mapping detail step.
     */
    public interface SyncTaxPlanMappingDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncTaxPlanMappingDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the currency denomination step.
     */
    public interface SyncPosCureencyDenomMstAPI {
        @POST("/StellarPOSAPI.svc/SyncCurrenyDenomMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the currency conversion step.
     */
    public interface SyncPOSCurrencyConvertionMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSCurrencyConvertionMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the payment type step.
     */
    public interface SyncPosPaymentTypeAPI {
        @POST("/StellarPOSAPI.svc/SyncPaymentTypeMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the closing settings step.
     */
    public interface SyncPOSClosingSettingsAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSClosingSettings")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the warehouse master step.
     */
    public interface SyncWarehouseMstAPI {
        @POST("/StellarPOSAPI.svc/SyncWarehouseMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the purchase price list step.
     */
    public interface SyncPurchasePriceListMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchasePriceListMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product warehouse step.
     */
    public interface SyncProductWarehouseMstAPI {
        @POST("/StellarPOSAPI.svc/SyncProductWarehouseMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the purchase order master step.
     */
    public interface SyncPurchaseOrderMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseOrderMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the purchase order detail step.
     */
    public interface SyncPurchaseOrderDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseOrderDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the purchase order product tax step.
     */
    public interface SyncPurchaseOrderProductTaxDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseOrderProductTaxDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the GRN master step.
     */
    public interface SyncPurchaseGRNMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseGRNMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the GRN detail step.
     */
    public interface SyncPurchaseGRNDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseGRNDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the GRN product detail step.
     */
    public interface SyncPurchaseGRNProductDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseGRNProductDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the GRN product tax step, the last purchase route.
     */
    public interface SyncPurchaseGRNProductTaxDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPurchaseGRNProductTaxDtl")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the product transaction account step; it is declared here, but in the chain it runs
     * after the account master step.
     */
    public interface SyncPOSProductTransactionAccountMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSProductTransactionAccountMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the account master step, which runs after the account category step.
     */
    public interface SyncPOSAccountMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSAccountMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the account category step, the first of the accounting group.
     */
    public interface SyncPOSAccountCategoryMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSAccountCategoryMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the debtor account rule step.
     */
    public interface SyncPOSDebtorAccountRuleMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSDebtorAccountRuleMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the default charges step.
     */
    public interface SyncPOSDefaultChargeMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSDefaultChargeMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the receipt print settings master step.
     */
    public interface SyncPOSReceiptPrintSettingsMstAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSReceiptPrintSettingsMst")
        Call<String> postData(@Body RequestBody body);
    }

    /**
     * Route of the last step, whose reply handler ends the run.
     */
    public interface SyncPOSReceiptPrintSettingsDtlAPI {
        @POST("/StellarPOSAPI.svc/SyncPOSReceiptPrintSettingsDtl")
        Call<String> postData(@Body RequestBody body);
    }
}
