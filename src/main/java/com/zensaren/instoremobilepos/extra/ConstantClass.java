/*
 * Static helpers shared across a point-of-sale app. Most fields are endpoint path strings, each
 * made by appending an operation name to one common service path. The rest are a cached Retrofit
 * client keyed by base URL, image download and encoding helpers, current date and time strings in
 * several fixed formats, and small spinner, email, number, resource and language-code helpers. The
 * mutable statics (the cached Retrofit, the server URL fields, the printer flag) are shared by
 * every caller in the process and have no synchronization. Main_URL is computed once, when the
 * class initializes, from the value Main_DOMAIN_URL has at that moment.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Has no instance state; every member is static and is reached through the class name.
 */
public class ConstantClass {
    public static int SPLASH_TIME_OUT = 1500;
    public static final String OFFLINE = "OFFLINE";
    public static final String ONLINE = "ONLINE";

    /**
     * Global mutable flag that any component can read or write. Nothing in this class sets it
     * beyond the initial false, and access is unsynchronized.
     */
    public static boolean isPrinterConnected = false;

    /**
     * Not final, so the host and port can be reassigned at runtime. Code that wants the current
     * server must read this field at call time rather than copy it once.
     */
    public static String Image_Path_URL = "http://172.16.10.43:1111";
    /**
     * Reassigning this later does not update Main_URL, which was already built from the value held
     * during class initialization.
     */
    public static String Main_DOMAIN_URL = "http://172.16.10.43:25285/";

    /**
     * The leading slash matters. When these paths are resolved against a base URL that itself has
     * a path, the slash makes them replace that path from the host root instead of appending to
     * it.
     */
    public static final String Api_Path_URL = "/StellarPOSAPI.svc/";
    /**
     * Concatenated once during static initialization. It does not follow later changes to
     * Main_DOMAIN_URL.
     */
    public static String Main_URL = Main_DOMAIN_URL + "StellarPOSAPI.svc/";
    public static final String POST = "POST";

    public static final String Get_CustomerList_URL = Api_Path_URL + "Get_CustomerList";
    public static final String Get_CustomerDetails_URL = Api_Path_URL + "Get_CustomerDetails";
    public static final String AMD_CustomerMst_URL = Api_Path_URL + "AMD_CustomerMst";
    public static final String Get_CountryList_URL = Api_Path_URL + "Get_CountryList";
    public static final String Get_CityList_URL = Api_Path_URL + "Get_CityList";
    public static final String Get_StateList_URL = Api_Path_URL + "Get_StateList";
    public static final String Update_CustomerStatus_URL = Api_Path_URL + "Update_CustomerStatus";
    public static final String GetPOSDetailsForTablet_URL = Api_Path_URL + "GetPOSDetailsForTablet";
    public static final String GetProductDetailsForTablet_URL = Api_Path_URL + "GetProductDetailsForTablet";
    public static final String GetProductMenuListForTablet_URL = Api_Path_URL + "GetProductMenuListForTablet";
    public static final String GetInvoiceForSalesReturn_URL = Api_Path_URL + "GetInvoiceForSalesReturn";
    public static final String GetInvoiceDtlForSalesReturn_URL = Api_Path_URL + "GetInvoiceDtlForSalesReturn";
    public static final String UpdatePOSTempSalesOrderVoucher_URL = Api_Path_URL + "UpdatePOSTempSalesOrderVoucher";
    public static final String SavePOSSalesInvoiceMstForPOSOrder_URL = Api_Path_URL + "SavePOSSalesInvoiceMstForPOSOrder";
    /**
     * This field and the four after it are not final, unlike their neighbours, so any code can
     * overwrite the path at runtime.
     */
    public static String SavePOSOpeningDeclarationMst_URL = Api_Path_URL + "SavePOSOpeningDeclarationMst";
    public static String SaveDepositsDetails_URL = Api_Path_URL + "SaveDepositsDetails";
    public static String GetSalesReserveProductListForVoid_URL = Api_Path_URL + "GetSalesReserveProductListForVoid";
    public static String AMDSalesReserveProductDtlForVoidProducts_URL = Api_Path_URL + "AMDSalesReserveProductDtlForVoidProducts";
    public static String GetPaymentTypeListForSettle_URL = Api_Path_URL + "GetPaymentTypeListForSettle";
    public static final String GetUserAddressList_URL = Api_Path_URL + "GetUserAddressList";
    public static final String SaveUserAddress_URL = Api_Path_URL + "SaveUserAddress ";
    public static final String SetDefaultAddress_URL = Api_Path_URL + "SetDefaultAddress ";
    public static final String GetProductSpecAndPrice_URL = Api_Path_URL + "ProductSpecAndPrice";
    public static final String GetProductCustomizemenu_URL = Api_Path_URL + "ProductAccessory";
    public static final String GetProductAlternateUnitPriceList = Api_Path_URL + "GetProductAlternateUnitPriceList";

    public static final String ProductSearchForRetailPOS_URL = Api_Path_URL + "ProductSearchForRetailPOS";
    public static final String ProductSearchForSalesReturn_URL = Api_Path_URL + "ProductSearchForSalesReturn";
    public static final String GETTempPOSPendingSalesProductDtl_URI = Api_Path_URL + "GETTempPOSPendingSalesProductDtl";
    public static final String GETSalesProductwithModifiers_URI = Api_Path_URL + "GETSalesProductwithModifiers";
    public static final String GETPOSSalesReserveMstForOrderSearch_URL = Api_Path_URL + "GETPOSSalesReserveMstForOrderSearch";
    public static final String GETPOSSalesReserveMstListForPending_URL = Api_Path_URL + "GETPOSSalesReserveMstListForPending";
    public static final String GETPendingSalesReserveList_URL = Api_Path_URL + "GETPendingSalesReserveList";
    public static final String GETNonFIFOLIFOProductForInventory_URL = Api_Path_URL + "GETNonFIFOLIFOProductForInventory";

    public static final String GetGenralSettingsForTablet_URL = Api_Path_URL + "GetGenralSettingsForTablet";

    public static final String SavePOSTempSalesOrderMst_URL = Api_Path_URL + "SavePOSTempSalesOrderMst ";
    public static final String GETPOSTempSalesOrderMst_URL = Api_Path_URL + "GETPOSTempSalesOrderMst ";
    public static final String SavePOSSalesReserveMstForSalesOrder_URL = Api_Path_URL + "SavePOSSalesReserveMstForSalesOrder";
    public static final String UpdatePOSOrderVoucher_URL = Api_Path_URL + "UpdatePOSOrderVoucher";
    public static final String UpdatePOSTempSalesOrderForReserveWith_URL = "UpdatePOSTempSalesOrderForReserveWith ";
    public static final String ForgetPassword_URL = Api_Path_URL + "ForgetPassword";
    public static final String GetPOSOrderListForContinue_URL = Api_Path_URL + "GetPOSOrderListForContinue";
    public static final String GetSalesSummaryByPaymentTypes_URI = Api_Path_URL + "GetSalesSummaryByPaymentTypes";
    public static final String GETTempPOSOrderMst_URL = Api_Path_URL + "GETTempPOSOrderMst";
    public static final String SaveTempPOSOrderMst_URL = Api_Path_URL + "SaveTempPOSOrderMst";
    public static final String SaveTempPOSPendingSalesProductDtl_URL = Api_Path_URL + "SaveTempPOSPendingSalesProductDtl";
    public static final String DeleteInvoiceFromList_URL = Api_Path_URL + "DeleteInvoiceFromList";
    public static final String SaveTempPOSOrderMstForSalesReturn_URL = Api_Path_URL + "SaveTempPOSOrderMstForSalesReturn";
    public static final String GetCompanySalesReturnSetting_URL = Api_Path_URL + "GetCompanySalesReturnSetting";
    public static final String GetOutletListForWaiter_URL = Api_Path_URL + "GetOutletListForWaiter";

    // ===========Waiter Tablet URL Parameter==============

    public static final String WaiterLogin_URL = Api_Path_URL + "TabletUserLogin";
    /**
     * Its path segment is WaiterScanOutlet, which differs from the constant's name; the code uses
     * the segment shown.
     */
    public static final String OutletScan_URL = Api_Path_URL + "WaiterScanOutlet";
    public static final String CustomerSearch_URL = Api_Path_URL + "CustomerSearch";
    /**
     * Holds the same path as CustomerSearch_URL on the line above, so both constants reach one
     * endpoint.
     */
    public static final String GetCustomerSearch_URL = Api_Path_URL + "CustomerSearch";

    public static final String SyncPOSSettings_URL = Api_Path_URL + "SyncPOSSettings";
    public static final String SyncPOSReceiptPrintSettingsDtl_URL = Api_Path_URL + "SyncPOSReceiptPrintSettingsDtl";
    public static final String SyncPOSReceiptPrintSettingsMst_URL = Api_Path_URL + "SyncPOSReceiptPrintSettingsMst";
    public static final String SyncGeneralSetting_URL = Api_Path_URL + "SyncGeneralSetting";
    public static final String SyncWarehouseMst_URL = Api_Path_URL + "SyncWarehouseMst";
    public static final String SyncTaxPlanDtl_URL = Api_Path_URL + "SyncTaxPlanDtl";
    public static final String SyncTaxPlanMst_URL = Api_Path_URL + "SyncTaxPlanMst";
    public static final String SyncProductFixedMenuDtl_URL = Api_Path_URL + "SyncProductFixedMenuDtl";
    public static final String SyncCompanySalesSettings_URL = Api_Path_URL + "SyncCompanySalesSettings";
    public static final String SyncProductRules_URL = Api_Path_URL + "SyncProductRules";
    public static final String SyncPriceListMst_URL = Api_Path_URL + "SyncPriceListMst";
    public static final String SyncPriceApplicableDtl_URL = Api_Path_URL + "SyncPriceApplicableDtl";
    public static final String SyncProductSpecificationDtl_URL = Api_Path_URL + "SyncProductSpecificationDtl";
    public static final String SyncProductMenuMst_URL = Api_Path_URL + "SyncProductMenuMst";
    public static final String SyncTaxPlanBasciCostDtl_URL = Api_Path_URL + "SyncTaxPlanBasciCostDtl";
    public static final String SyncTaxPlanMappingDtl_URL = Api_Path_URL + "SyncTaxPlanMappingDtl";
    public static final String SyncTaxPlanMappingMst_URL = Api_Path_URL + "SyncTaxPlanMappingMst";
    public static final String SyncProductMst_URL = Api_Path_URL + "SyncProductMst";
    public static final String SyncPOSClosingSettings_URL = Api_Path_URL + "SyncPOSClosingSettings";
    public static final String SyncProdSpecCombDtl_URL = Api_Path_URL + "SyncProdSpecCombDtl";
    public static final String SyncCustomerMst_URL = Api_Path_URL + "SyncCustomerMst";
    /**
     * Its path segment is PingStellarPOS, whatever the constant's name suggests.
     */
    public static final String Add_server_Name_URL = Api_Path_URL + "PingStellarPOS";
    public static final String SyncPointOfSale_URL = Api_Path_URL + "SyncPointOfSale";
    public static final String SyncPaymentTypeMst_URL = Api_Path_URL + "SyncPaymentTypeMst";
    public static final String SyncProductWarehouseMst_URL = Api_Path_URL + "SyncProductWarehouseMst";
    public static final String SyncReturnTaxPlanMst_URL = Api_Path_URL + "SyncReturnTaxPlanMst";
    public static final String SyncReturnTaxPlanDtl_URL = Api_Path_URL + "SyncReturnTaxPlanDtl";
    public static final String SyncPurchaseGRNDtl_URL = Api_Path_URL + "SyncPurchaseGRNDtl";
    public static final String SyncPurchaseGRNMst_URL = Api_Path_URL + "SyncPurchaseGRNMst";
    public static final String SyncPurchaseGRNProductDtl_URL = Api_Path_URL + "SyncPurchaseGRNProductDtl";
    public static final String SyncPurchaseGRNProductTaxDtl_URL = Api_Path_URL + "SyncPurchaseGRNProductTaxDtl";
    public static final String SyncPOSProductUnitDtl_URL = Api_Path_URL + "SyncPOSProductUnitDtl";
    public static final String SyncCompanySalesReturnSetting_URL = Api_Path_URL + "SyncCompanySalesReturnSetting";
    public static final String SyncPOSProductStorageDtl_URL = Api_Path_URL + "SyncPOSProductStorageDtl";
    public static final String SyncCurrenyDenomMst_URL = Api_Path_URL + "SyncCurrenyDenomMst";

    public static final String GetCusomerwiseProfitPercentage_URI = Api_Path_URL + "GetCusomerwiseProfitPercentage";
    public static final String GETCategoryWiseProfitPercentage_URI = Api_Path_URL + "GETCategoryWiseProfitPercentage";
    public static final String GETSalesSummaryReport_URI = Api_Path_URL + "GETSalesSummaryReport";
    public static final String GetSalesBySellerReport_URI = Api_Path_URL + "GetSalesBySellerReport";
    public static final String GetSalesByProductReport_URI = Api_Path_URL + "GetSalesByProductReport";
    public static final String GetSalesByCategoryReport_URI = Api_Path_URL + "GetSalesByCategoryReport";
    public static final String GetSalesByHoursReport_URI = Api_Path_URL + "GetSalesByHoursReport";
    public static final String GetNoSalesDetailsReport_URI = Api_Path_URL + "GetNoSalesDetailsReport";
    public static final String GetWeeklySalesReport_URI = Api_Path_URL + "GetWeeklySalesReport";
    public static final String GetSalesBySessionReport_URI = Api_Path_URL + "GetSalesBySessionReport";
    public static final String GetSalesDetailsByPaymentTypes_URI = Api_Path_URL + "GetSalesDetailsByPaymentTypes";
    public static final String GetCustomerwiseSalesReport_URI = Api_Path_URL + "GetCustomerwiseSalesReport";

    public static final String GetListForCustomerMst_URL = Api_Path_URL + "GetListForCustomerMst";
    public static final String GetCompanyLanguageListForWaiter_URL = Api_Path_URL + "GetCompanyLanguageListForWaiter";
    public static final String GetSalesInvoiceListForCustomerSnapshot_URL = Api_Path_URL + "GetSalesInvoiceListForCustomerSnapshot";
    public static final String GetSalesInvoiceReturnDtl_URL = Api_Path_URL + "GetSalesInvoiceReturnDtl";
    public static final String GetCustomerSnapshotTop10ProductDetailList_URL = Api_Path_URL + "GetCustomerSnapshotTop10ProductDetailList";
    public static final String GetSalesPaymentList_URL = Api_Path_URL + "GetSalesPaymentList";
    public static final String UpdateTempPOSAdvanceDtl_URI = Api_Path_URL + "UpdateTempPOSAdvanceDtl";
    public static final String SaveTempPOSProductInventoryForNonFIFOLIFO_URL = Api_Path_URL + "SaveTempPOSProductInventoryForNonFIFOLIFO";
    public static final String UpdateTempPOSOrderMstForFree_URL = Api_Path_URL + "UpdateTempPOSOrderMstForFree";
    public static final String UpdateTempPOSOrderMstOnHold_URL = Api_Path_URL + "UpdateTempPOSOrderMstOnHold";
    public static final String SaveTempPOSOrderMstForPendingOrder_URI =   Api_Path_URL+ "SaveTempPOSOrderMstForPendingOrder";
    public static final String GetDetailsForPrintingReceipts_URL =  Api_Path_URL + "GetDetailsForPrintingReceipts";
    public static final String ClearTempPOSOrderMst_URI =  Api_Path_URL + "ClearTempPOSOrderMst ";
    public static final String GETListOfTerminalAndSeller_URI =  Api_Path_URL + "GETListOfTerminalAndSeller";
    public static final String GetListForCashDrawerCount_URI =  Api_Path_URL + "GetListForCashDrawerCount";
    public static final String SavePOSCashDrawerCountMst_URI =  Api_Path_URL + "SavePOSCashDrawerCountMst";
    public static final String AddRemoveReturnQtyForSalesReturn_URL =  Api_Path_URL + "AddRemoveReturnQtyForSalesReturn";
    public static final String Check_Valid_Mac_Id_URL =  Api_Path_URL + "CheckValidMACID";
    public static final String UpdatePOSDeclarationUser_URL = Api_Path_URL+ "UpdatePOSDeclarationUser";

    /**
     * Has no leading slash, unlike the service paths. It therefore resolves relative to the base
     * URL's path; a base of host/app/ yields host/app/api/Razorpay/PaymentLink.
     */
    public static final String RAZOR_PAYMENT_LINK_API =  "api/Razorpay/PaymentLink";
    public static final String RAZOR_PAYMENT_LINK_API_CHECK_STATUS =  "api/Razorpay/CheckPaymentStatus";

    /**
     * Also relative, so it resolves the same way as the Razorpay paths above.
     */
    public static final String EZETAP_PAYMENT_LINK_API =  "api/Ezetap/PaymentLink";
    public static final String EAZETAP_PAYMENT_LINK_API_CHECK_STATUS =  "api/Ezetap/CheckPaymentStatus";


    public static final String SyncProductImageDtl_URL = Api_Path_URL + "SyncProductImageDtl";
    public static final String SyncProductAccessoryMst_URL = Api_Path_URL + "SyncProductAccessoryMst";
    public static final String SyncProductMaintenanceMst_URL = Api_Path_URL + "SyncProductMaintenanceMst";
    public static final String SyncProductMaintenanceRulesMst_URL = Api_Path_URL + "SyncProductMaintenanceRulesMst";
    public static final String SyncPOSCurrencyConvertionMst_URL = Api_Path_URL + "SyncPOSCurrencyConvertionMst";
    public static final String SyncUsers_URL = Api_Path_URL + "SyncUsers";
    public static final String SyncPOSDeviceDtl_URL = Api_Path_URL + "SyncPOSDeviceDtl";
    /**
     * Its path segment is SyncMiscMasterDtl, not one matching the constant's name.
     */
    public static final String SyncCompanyMst_URL = Api_Path_URL + "SyncMiscMasterDtl";
    public static final String SyncCustomerAddressDtl_URL = Api_Path_URL + "SyncCustomerAddressDtl";
    public static final String SyncPOSAccountMst_URL = Api_Path_URL + "SyncPOSAccountMst";
    public static final String SyncPOSDefaultChargeMst_URL = Api_Path_URL + "SyncPOSDefaultChargeMst";
    /**
     * Its path segment is SyncCityMaster rather than SyncCityMst.
     */
    public static final String SyncCityMst_URL = Api_Path_URL + "SyncCityMaster";
    public static final String SyncPOSAccountCategoryMst_URL = Api_Path_URL + "SyncPOSAccountCategoryMst";
    public static final String SyncPOSProductTransactionAccountMst_URL = Api_Path_URL + "SyncPOSProductTransactionAccountMst";
    public static final String SyncPurchaseOrderDtl_URL = Api_Path_URL + "SyncPurchaseOrderDtl";
    public static final String SyncPurchaseOrderMst_URL = Api_Path_URL + "SyncPurchaseOrderMst";
    public static final String SyncPurchaseOrderProductTaxDtl_URL = Api_Path_URL + "SyncPurchaseOrderProductTaxDtl";
    public static final String SyncPurchasePriceListMst_URL = Api_Path_URL + "SyncPurchasePriceListMst";
    public static final String SyncProductBarcodeStatus_URL = Api_Path_URL + "SyncProductBarcodeStatus";
    public static final String SyncPOSDebtorAccountRuleMst_URL = Api_Path_URL + "SyncPOSDebtorAccountRuleMst";
    public static final String GETListForCategoryWiseProfit_URI = Api_Path_URL + "GETListForCategoryWiseProfit";

    /**
     * A single shared instance that getRetrofit replaces whenever the requested base URL changes.
     * It is not synchronized, so concurrent callers with different URLs can replace each other's
     * instance.
     */
    private static Retrofit retrofit = null;

    /**
     * Returns the cached Retrofit when its base URL equals url, and otherwise builds and caches a
     * new one. Calling with URL A, then B, then A builds three instances, because only the most
     * recent one is kept. Retrofit requires a base URL whose path ends in "/", so a value like the
     * Main_URL form works as a base.
     */
    public static Retrofit getRetrofit(String url) {

        // BASIC level logs only the request and response lines with sizes and timings, not headers
        // or bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A client is built on every call, but it is attached only when a new Retrofit is created.
        // The two-minute call timeout bounds the whole call, including redirects and retries, on
        // top of the per-phase connect, read and write limits.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .callTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .build();
        // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
        // https URL. That exception is thrown here, before the cached instance is compared or
        // replaced.
        if (retrofit == null || !retrofit.baseUrl().equals(HttpUrl.get(url))) {
            // Scalars is registered before Gson. String and primitive request and response bodies
            // are therefore handled as plain text, and only other types fall through to JSON
            // conversion.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();

        }
        return retrofit;
    }

    /**
     * Downloads and decodes an image on the calling thread. It returns null when the URL is
     * malformed or the read fails, because MalformedURLException is an IOException. It also
     * returns null when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap getBitmapFromURL(String src) {
        // Replaces the calling thread's StrictMode policy with one that permits everything, so
        // network I/O on the main thread does not throw. The change persists for that thread after
        // this method returns. On the main thread, the download still blocks the UI until it
        // finishes.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        try {
            URL url = new URL(src);
            // Try-with-resources closes the stream whether decoding succeeds or throws.
            try (InputStream inputStream = url.openStream()) {
                Bitmap myBitmap = BitmapFactory.decodeStream(inputStream);

                return myBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the bitmap losslessly as PNG, so the quality argument has no effect. A null bmp
     * throws NullPointerException.
     */
    public static byte[] getBytes(Bitmap bmp) {
        Log.e("getBytes ", "getBytes : ");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    /**
     * Reverses getBytes. It returns null when the bytes are not a decodable image, and throws
     * NullPointerException on a null array.
     */
    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    /**
     * "EEE" with Locale.US gives an English three-letter weekday, which is then upper-cased, so
     * Monday becomes "MON". These date helpers use the device's default time zone.
     */
    public static String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.US);
        Date d = new Date();
        L.l("CurrentDay : " + sdf.format(d).toUpperCase());
        return sdf.format(d).toUpperCase();
    }

    /**
     * Uses a 24-hour clock, so 2:05:09 PM becomes "14:05:09". Upper-casing has no effect on the
     * digits.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Date d = new Date();
        L.l("getCurrentTime : " + sdf.format(d).toUpperCase());
        return sdf.format(d).toUpperCase();
    }

    /**
     * Returns the date in yyyy-MM-dd form with a fixed " 00:00:00" suffix, so the time part is
     * always midnight regardless of the current time.
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date d = new Date();
        L.l("getCurrentDate : " + sdf.format(d));
        return sdf.format(d) + " 00:00:00";

    }

    /**
     * "MMM" with Locale.US gives English month abbreviations such as "Jan", so the day-month-year
     * string is locale-independent.
     */
    public static String getCurrentDateSalesOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date d = new Date();
        L.l("getCurrentDate : " + sdf.format(d));
        return sdf.format(d);

    }

    /**
     * Produces a 14-digit string with second resolution. Two calls within the same second return
     * identical values, so this is unique only per second.
     */
    public static String getCurrentDateTimeForOrder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date d = new Date();
        L.l("getCurrentDateTime : " + sdf.format(d));
        return sdf.format(d);

    }

    /**
     * Day-month-year with 24-hour time to the minute, without seconds.
     */
    public static String getOrderDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        Date d = new Date();
        L.l("getCurrentDateTime : " + sdf.format(d));
        return sdf.format(d);
    }

    /**
     * The same layout as getOrderDateTime, with seconds added.
     */
    public static String getInviceCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
        Date d = new Date();
        L.l("getCurrentDateTime : " + sdf.format(d));
        return sdf.format(d);
    }

    /**
     * Treats pos as one-based. With pos 1 the spinner is disabled and its selection is left
     * unchanged; otherwise it selects index pos - 1, so pos 3 selects index 2. Nothing here
     * re-enables a spinner that was disabled earlier.
     */
    public static void setSpinnerSelection(final Spinner spinner, int pos) {
        if (pos == 1) {
            spinner.setEnabled(false);
        } else {
            spinner.setSelection(pos - 1);
        }
    }

    /**
     * Null or empty input returns false before the pattern is consulted, so the matcher never sees
     * null.
     */
    public static boolean isValidEmail(String target) {
        return !TextUtils.isEmpty(target) && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Keeps digits and dots only, so "Rs 1,234.50" becomes "1234.50". Several dots all survive, so
     * "1.2.3" is returned as is and may not parse as a number. Null input throws
     * NullPointerException.
     */
    public static String getOnlyDigitFromString(String str) {
        return str.replaceAll("[^0-9.]", "");
    }

    /**
     * Saturation 0 renders grayscale and 1 leaves colours unchanged. An int argument allows only
     * whole steps; the float overload below allows partial desaturation.
     */
    public static void SetSaturationToImage(NewCircleImageView img, int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Log.e("ColorMatrixColorFilter", "ColorMatrixColorFilter : " + filter.toString());
        img.setColorFilter(filter);
    }

    /**
     * The only overload that accepts fractional values, for example 0.5f for a half-saturated
     * image.
     */
    public static void SetSaturationToImage(ImageView img, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Log.e("ColorMatrixColorFilter", "ColorMatrixColorFilter : " + filter.toString());
        img.setColorFilter(filter);
    }

    /**
     * Java picks this overload for an ImageView with an int literal; pass a float to reach the
     * fractional version.
     */
    public static void SetSaturationToImage(ImageView img, int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        Log.e("ColorMatrixColorFilter", "ColorMatrixColorFilter : " + filter.toString());
        img.setColorFilter(filter);
    }

    /**
     * Formats with exactly DecimalDigits fraction digits, using the device locale's grouping and
     * decimal separators. With 2 digits, 1234.5f becomes "1,234.50" in a US-style locale and uses
     * other separators elsewhere. Rounding follows NumberFormat's default, half-even.
     */
    public static String DecimalFuncation(float value, int DecimalDigits) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(DecimalDigits);
        formatter.setMaximumFractionDigits(DecimalDigits);
        L.l("DecimalFuncation 1 : " + formatter.format(value));
        return formatter.format(value).toString();
    }

    /**
     * Rounds to the nearest whole number, but an exact .5 falls back to truncation. For f = 2.3, c
     * = 2 and x = 0.8, giving 2. For f = 2.7, c = 3 and x ≈ 0.2, giving 3. For f = 2.5, c = 3 and
     * n = 3.0, so x = 0 and (int) 2.5 = 2 is returned. For f = -2.5, c = -2, and truncation also
     * gives -2.
     */
    public static int getNearestWholeNumber(float f) {
        int c = (int) Math.floor((f) + 0.5f);
        float n = f + 0.5f;
        Log.e("getNearestWholeNumber ", "f:" + f + " , c:" + c + ", n:" + n + " ,(n - c) : " + (n - c));
        float x = n - c;
        // x is the fractional part of n and lies in [0, 1), so x % 2 equals x. The test therefore
        // only asks whether f + 0.5 is a whole number.
        final float y = x % 2;
        Log.e("WholeNumber return ", " : " + (y != 0 ? c : (int) f));
        return y != 0 ? c : (int) f;

    }

    /**
     * Returns whole days from oldDate to newDate, and a negative count when newDate is earlier.
     * TimeUnit.convert truncates, so 36 hours yields 1. Any parse failure, including a null
     * string, returns 0, which cannot be told apart from a zero-day difference.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Despite its name, uri is a package name passed to getPackageInfo. A NameNotFoundException
     * means the package is not visible to this app, and the method reports false.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Looks up a string resource by its name in this app's package. When no such resource exists,
     * it returns the name itself, so callers always get a non-null string to display.
     */
    public static String getStringResourceByName(Context context, String aString) {
        int resId = context.getResources().getIdentifier(aString, "string", context.getPackageName());
        // resId = 0 if not found
        Log.e("rceByName resId :", resId + "");
        if (resId == 0) {
            return aString;
        } else {
            return context.getResources().getString(resId);
        }
    }

    /**
     * An empty code defaults to "EN", and any other code is upper-cased, so "fr" becomes "FR".
     * Null throws NullPointerException on the equals call.
     */
    public static String getLanguageCode(String code) {
        String language;
        if (code.equals("")) {
            language = "EN";
        } else {
            language = code;
        }
        return language.toUpperCase();
    }


    /**
     * Unlike isValidEmail, null input throws NullPointerException at isEmpty before the null-safe
     * check runs. An empty string returns false.
     */
    public static boolean validateEmail(String strEmail) {
        if (strEmail.isEmpty() || !isValidEmail(strEmail)) {
            return false;
        }
        return true;
    }
}
