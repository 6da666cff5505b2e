/*
 * Routes every request through one path table, filled once when the class loads, that maps a path
 * name to a Route holding its handler and options. Each exchange is counted on arrival and again
 * in a finally block on leaving, so answered() reports -1 while any request is still in progress.
 * A POST path has repeated slashes collapsed, everything up to the service segment dropped, and
 * its body parsed into a Route.Request for the handler. If a handler throws a RuntimeException,
 * the error is logged and "[]" is sent instead. A GET is served only from a regular file that
 * resolves inside the images folder.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * Stand-in for the product's back-end server (StellarPOSAPI), which can't be had. A small HTTP
 * server (JDK com.sun.net.httpserver + Gson) that answers the paths the app calls,
 * POST <base>/StellarPOSAPI.svc/<Path> with a JSON body, from a JSON data file of tables (see
 * Store), doing the work itself: device check, login, sync, lookups and saves. Every answer is
 * HTTP 200 with the JSON the calling code parses; an unknown path answers [] and is logged.
 * A GET is an image the app fetches: the file of that path under images/ beside the data file.
 *
 * Started by a person: main(data file, port[, bind address]); by a test in-process:
 * StandInServer s = StandInServer.start(dataFile, 0); ... s.url() ... s.store() ... s.stop();
 *
 * Extending it: a path is one line of the table below, add(path, kind, table) plus the kind's
 * options (Route); a new kind of path is one more static handler in Kinds (or anywhere) of the
 * form JsonElement answer(Route, Route.Request).
 */
public class StandInServer {
    static final Map<String, Route> PATHS = new HashMap<>();

    static Route add(String path, Route.Kind kind, String table) {
        Route route = new Route(kind, table);
        PATHS.put(path, route);
        return route;
    }

    static {
        add("PingStellarPOS", Kinds::ping, null);
        add("CheckValidMACID", Kinds::device, "devices");
        add("GetPOSDetailsForTablet", Kinds::pos, "tbl_PointOfSale_Mst");
        add("TabletUserLogin", Kinds::login, "tbl_User_Mst");
        add("GetGenralSettingsForTablet", Kinds::lookup, "tbl_general_settings").as("CreatedBy_Company_ID", "Company_ID");
        add("GetCompanyLanguageListForWaiter", Kinds::lookup, "languages");

        // the sync chain of sync/SyncClass, each path with the app's own table name
        String[] sync = {
                "SyncPointOfSale", "tbl_PointOfSale_Mst",
                "SyncUsers", "tbl_User_Mst",
                "SyncPOSSettings", "tbl_POS_POSSettings",
                "SyncPOSDeviceDtl", "tbl_POS_PointOfSale_Device_Dtl",
                "SyncGeneralSetting", "tbl_general_settings",
                "SyncProductMst", "tbl_Product_Mst",
                "SyncProductSpecificationDtl", "tbl_Product_Specification_Dtl",
                "SyncProdSpecCombDtl", "tbl_Product_Specification_Combination_Dtl",
                "SyncProductImageDtl", "tbl_Product_Image_Dtl",
                "SyncProductMenuMst", "tbl_Product_Menu_Mst",
                "SyncProductFixedMenuDtl", "tbl_Product_Fixed_Menu_Dtl",
                "SyncPriceListMst", "tbl_Price_Mst",
                "SyncPriceApplicableDtl", "tbl_Price_List_Applicable_dtl",
                "SyncProductAccessoryMst", "tbl_Product_Accessory_Mst",
                "SyncProductRules", "tbl_POS_Product_Rules",
                "SyncProductBarcodeStatus", "tbl_Product_Barcode_Status",
                "SyncPOSProductUnitDtl", "tbl_Product_Unit_Dtl",
                "SyncPOSProductStorageDtl", "tbl_Product_Storage_Dtl",
                "SyncProductMaintenanceRulesMst", "tbl_Product_Maintenance_Rule_Mst",
                "SyncProductMaintenanceMst", "tbl_Product_Maintenance_Mst",
                "SyncCustomerMst", "tbl_Customer_Mst",
                "SyncCustomerAddressDtl", "tbl_Customer_Address_Dtl",
                "SyncCityMaster", "tbl_City_Mst",
                "SyncMiscMasterDtl", "tbl_Misc_Mst",
                "SyncCompanySalesSettings", "tbl_Company_Sales_Setting",
                "SyncCompanySalesReturnSetting", "tbl_Company_Sales_Return_Setting",
                "SyncTaxPlanMst", "tbl_Tax_Plan_Mst",
                "SyncTaxPlanDtl", "tbl_Tax_Plan_Dtl",
                "SyncTaxPlanBasciCostDtl", "tbl_Tax_Plan_Basic_Cost_Dtl",
                "SyncReturnTaxPlanMst", "tbl_Return_Tax_Plan_Mst",
                "SyncReturnTaxPlanDtl", "tbl_Return_Tax_Plan_Dtl",
                "SyncTaxPlanMappingMst", "tbl_Tax_Plan_Mapping_Mst",
                "SyncTaxPlanMappingDtl", "tbl_Tax_Plan_Mapping_Dtl",
                "SyncCurrenyDenomMst", "tbl_POS_Currency_Denom_Mst",
                "SyncPOSCurrencyConvertionMst", "tbl_POS_Currency_Convertion_Mst",
                "SyncPaymentTypeMst", "tbl_POS_Payment_Type_Mst",
                "SyncPOSClosingSettings", "tbl_POS_Closing_Settings",
                "SyncWarehouseMst", "tbl_Warehouse_Mst",
                "SyncPurchasePriceListMst", "tbl_Purchase_Price_List_Mst",
                "SyncProductWarehouseMst", "tbl_Product_Warehouse_Mst",
                "SyncPurchaseOrderMst", "tbl_Purchase_Order_Mst",
                "SyncPurchaseOrderDtl", "tbl_Purchase_Order_Dtl",
                "SyncPurchaseOrderProductTaxDtl", "tbl_Purchase_Order_Product_Tax_Dtl",
                "SyncPurchaseGRNMst", "tbl_Purchase_GRN_Mst",
                "SyncPurchaseGRNDtl", "tbl_Purchase_GRN_Dtl",
                "SyncPurchaseGRNProductDtl", "tbl_Purcahse_GRN_Product_Dtl",
                "SyncPurchaseGRNProductTaxDtl", "tbl_Purchase_GRN_Product_Tax_Dtl",
                "SyncPOSAccountCategoryMst", "tbl_POS_Account_Category_Mst",
                "SyncPOSAccountMst", "tbl_POS_Account_Mst",
                "SyncPOSProductTransactionAccountMst", "tbl_Product_Transaction_Account_Mst",
                "SyncPOSDebtorAccountRuleMst", "tbl_Debtor_Account_Rule_Mst",
                "SyncPOSDefaultChargeMst", "tbl_POS_Default_Charges_Mst",
                "SyncPOSReceiptPrintSettingsMst", "tbl_POS_Receipt_Print_Settings_Mst",
                "SyncPOSReceiptPrintSettingsDtl", "tbl_POS_Receipt_Print_Settings_Dtl",
        };
        for (int i = 0; i < sync.length; i += 2) add(sync[i], Kinds::sync, sync[i + 1]);

        // the sales reports, from the stored invoices (Reports)
        add("GETSalesSummaryReport", Reports::summary, null);
        add("GetSalesByHoursReport", Reports::salesBy, null).cols("By_Hour");
        add("GetWeeklySalesReport", Reports::salesBy, null).cols("Week_Name");
        add("GetSalesBySellerReport", Reports::salesBy, null).cols("Seller_Name");
        add("GetSalesBySessionReport", Reports::salesBy, null).cols("Session_Name");
        add("GetCustomerwiseSalesReport", Reports::salesBy, null).cols("Customer_Name");
        add("GetSalesByCategoryReport", Reports::linesBy, null).cols("Category_Name");
        add("GetSalesByProductReport", Reports::linesBy, null).cols("Product_Name");
        add("GETCategoryWiseProfitPercentage", Reports::profit, null).cols("Category_Name", "Product_Name");
        add("GetCusomerwiseProfitPercentage", Reports::profit, null).cols("Category_Name", "Product_Name", "Customer_Name");
        add("GETSalesProductwithModifiers", Reports::modifiers, null);
        add("GetSalesSummaryByPaymentTypes", Reports::paymentSummary, null);
        add("GetSalesDetailsByPaymentTypes", Reports::paymentDetails, null);
        add("GetNoSalesDetailsReport", Reports::noSales, "cash_drawer_opens");
        add("GETListOfTerminalAndSeller", Reports::sellers, null);
        add("GETListForCategoryWiseProfit", Reports::categories, null);

        // lookups and saves on the same tables
        add("Get_CountryList", Kinds::lookup, "tbl_City_Mst").cols("Country_ID", "Country_Name");
        add("Get_StateList", Kinds::lookup, "tbl_City_Mst").cols("State_ID", "State_Name");
        add("Get_CityList", Kinds::lookup, "tbl_City_Mst").cols("City_ID", "City_Name");
        add("CustomerSearch", Kinds::lookup, "tbl_Customer_Mst").as("CreatedBy_Front_ID", "Front_ID").as("Status", "Current_Status")
                .search("Customer_Search", "Customer_Name", "Mobile_Number");
        add("Get_CustomerList", Kinds::lookup, "tbl_Customer_Mst").as("CreatedBy_Front_ID", "Front_ID")
                .search("Customer_Name", "Customer_Name", "Mobile_Number").cols("Customer_ID", "Customer_Name");
        add("Update_CustomerStatus", Kinds::save, "tbl_Customer_Mst").id("Customer_ID");
        add("GetCompanySalesReturnSetting", Kinds::lookup, "tbl_Company_Sales_Return_Setting").as("CreatedBy_Company_ID", "Company_ID");
        add("GetListForCashDrawerCount", Kinds::lookup, "tbl_Misc_Mst").as("CreatedBy_Company_ID", "Company_ID")
                .where("Misc_Type_Name", "Cash Drawer Reason");
        add("SavePOSCashDrawerCountMst", Kinds::save, "cash_drawer_opens").id("Cash_Drawer_Count_ID");

        // customers, their addresses and the customer snapshot (Customers)
        add("GetListForCustomerMst", Customers::lists, "tbl_Misc_Mst");
        add("Get_CustomerDetails", Kinds::lookup, "tbl_Customer_Mst").single()
                .as("Misc_Category_ID", "Customer_Category_ID").as("Customer_Type", "Customer_Type_ID").as("Saluation_ID", "Salutation_ID");
        add("AMD_CustomerMst", Customers::customer, "tbl_Customer_Mst").id("Customer_ID").as("CreatedBy_Front_ID", "Front_ID")
                .as("Misc_Category_ID", "Customer_Category_ID").as("Customer_Type", "Customer_Type_ID").as("Saluation_ID", "Salutation_ID");
        add("GetUserAddressList", Customers::addresses, "tbl_Customer_Address_Dtl");
        add("SaveUserAddress", Customers::address, "tbl_Customer_Address_Dtl").id("Customer_Address_Dtl_ID");
        add("SetDefaultAddress", Customers::defaultAddress, "tbl_Customer_Address_Dtl");
        add("GetSalesInvoiceListForCustomerSnapshot", Customers::snapshot, null);
        add("GetCustomerSnapshotTop10ProductDetailList", Customers::snapshotLines, null);

        // pending (reserved) orders and sales returns (Returns)
        add("ClearTempPOSOrderMst", Returns::clear, null);
        add("GETPendingSalesReserveList", Returns::reserves, null);
        add("ProductSearchForRetailPOS", Returns::products, null);
        add("GETPOSSalesReserveMstListForPending", Returns::reserveLines, null);
        add("SaveTempPOSPendingSalesProductDtl", Returns::deliverLine, null);
        add("GETTempPOSPendingSalesProductDtl", Returns::delivered, null);
        add("UpdateTempPOSAdvanceDtl", Returns::advance, null);
        add("SaveTempPOSOrderMstForPendingOrder", Returns::deliverOrder, null);
        add("ProductSearchForSalesReturn", Kinds::lookup, "tbl_Product_Mst").as("CreatedBy_Front_ID", "Front_ID")
                .search("Product_Name", "Product_Name").cols("Product_ID", "Product_Name");
        add("GetInvoiceForSalesReturn", Returns::invoices, null);
        add("GetInvoiceDtlForSalesReturn", Returns::invoiceLines, null);
        add("AddRemoveReturnQtyForSalesReturn", Returns::markReturn, null);
        add("GetSalesInvoiceReturnDtl", Returns::marked, null);
        add("SaveTempPOSOrderMstForSalesReturn", Returns::saveReturn, null);
        add("GetSalesPaymentList", Cash::denominations, "tbl_POS_Currency_Denom_Mst");
        add("GetPaymentTypeListForSettle", Cash::paymentTypesForSettle, "tbl_POS_Payment_Type_Mst");
        add("SavePOSOpeningDeclarationMst", Cash::declaration, "collection_vouchers");
        add("SaveDepositsDetails", Cash::declaration, "collection_vouchers");
        add("UpdatePOSDeclarationUser", Kinds::save, "declarations").id("Opening_Declaration_ID");

        // the server cart (Cart): temp orders, hold and continue, serial / batch picks
        add("SaveTempPOSOrderMst", Cart::save, null);
        add("GETTempPOSOrderMst", Cart::get, null);
        add("UpdateTempPOSOrderMstOnHold", Cart::hold, null);
        add("GetPOSOrderListForContinue", Cart::held, null);
        add("DeleteInvoiceFromList", Cart::delete, null);
        add("GETNonFIFOLIFOProductForInventory", Cart::stock, null);
        add("SaveTempPOSProductInventoryForNonFIFOLIFO", Cart::pick, null);

        // the product dialog's specifications, accessories and units, ONLINE (Products)
        add("ProductSpecAndPrice", Products::specifications, null);
        add("ProductAccessory", Products::accessories, null);
        add("GetProductAlternateUnitPriceList", Products::units, null);

        // sales orders and the non-menu order search (Orders)
        add("SavePOSTempSalesOrderMst", Orders::save, null);
        add("GETPOSTempSalesOrderMst", Orders::get, null);
        add("GETPOSSalesReserveMstForOrderSearch", Orders::search, null);

        // settling the server cart (Invoice): discount, free lines, the invoice, its receipt, payment links
        add("UpdatePOSOrderVoucher", Invoice::voucher, null);
        add("UpdateTempPOSOrderMstForFree", Invoice::free, null);
        add("SavePOSSalesInvoiceMstForPOSOrder", Invoice::save, null);
        add("GetDetailsForPrintingReceipts", Invoice::receipt, null);
        add("api/Razorpay/PaymentLink", Invoice::paymentLink, null);
        add("api/Razorpay/CheckPaymentStatus", Invoice::paymentStatus, null);
        add("api/Ezetap/PaymentLink", Invoice::paymentLink, null);
        add("api/Ezetap/CheckPaymentStatus", Invoice::paymentStatus, null);
    }

    private final HttpServer server;
    private final Store store;
    private Path images;
    // requests taken and requests answered, so that a test can wait until the app is quiet
    private final AtomicInteger taken = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();

    private StandInServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts on 127.0.0.1; port 0 takes a free port (see port()). */
    public static StandInServer start(String dataFile, int port) throws IOException {
        return start(dataFile, port, "127.0.0.1");
    }

    public static StandInServer start(String dataFile, int port, String bindAddress) throws IOException {
        Store store = new Store(dataFile);
        // answers go out at once: without it each small answer waits ~40 ms for the app's delayed ACK
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(bindAddress, port), 0);
        StandInServer stand = new StandInServer(http, store);
        stand.images = Paths.get(dataFile).toAbsolutePath().resolveSibling("images");
        http.createContext("/", stand::handle);
        http.start();
        return stand;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server name to give the app: http://127.0.0.1:port. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** How many requests have been answered; -1 while one is being answered. */
    public int answered() {
        return taken.get() == answered.get() ? answered.get() : -1;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        taken.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            answered.incrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        // the whole request target: "//StellarPOSAPI.svc/X" (a base URL ending in "/") is no authority here
        String path = URLDecoder.decode(exchange.getRequestURI().toString().split("\\?")[0], "UTF-8").trim().replaceAll("/+", "/");
        if (exchange.getRequestMethod().equals("GET")) {
            image(exchange, path);
            return;
        }
        int svc = path.indexOf("/StellarPOSAPI.svc/");
        String name = svc >= 0 ? path.substring(svc + "/StellarPOSAPI.svc/".length()) : path.replaceFirst("^/", "");
        Route route = PATHS.get(name.trim());
        String answer = "[]";
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (route == null) {
                System.err.println("stand-in: no such path " + path);
            } else {
                String host = exchange.getRequestHeaders().getFirst("Host");
                JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                answer = route.kind.answer(route, new Route.Request(request, store,
                        host == null ? "127.0.0.1:" + port() : host)).toString();
            }
        } catch (RuntimeException e) {
            System.err.println("stand-in: " + path + ": " + e);
        }
        System.out.println("stand-in: " + exchange.getRequestMethod() + " " + path + " -> " + answer.length() + " chars");
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * An image the app fetches (GET <server>/<Image_Path without its "~">): the file of that path
     * in the folder "images" beside the data file; 404 when there is none.
     */
    private void image(HttpExchange exchange, String path) throws IOException {
        Path file = images.resolve(path.replaceFirst("^/", "")).normalize();
        byte[] bytes = file.startsWith(images) && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        System.out.println("stand-in: GET " + path + " -> " + bytes.length + " bytes");
        exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: StandInServer <data file> <port> [bind address, default 127.0.0.1]");
            System.exit(2);
        }
        StandInServer stand = start(args[0], Integer.parseInt(args[1]), args.length > 2 ? args[2] : "127.0.0.1");
        System.out.println("stand-in: serving " + args[0] + " on http://" + (args.length > 2 ? args[2] : "127.0.0.1")
                + ":" + stand.port() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
