package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensaren.instoremobilepos.database.DatabaseHelper;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_ADDRESS_DTL;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.net.ServerSocket;
import java.util.Map;

import backend.NotJson;

/**
 * The sync of the master tables, started by the device check in offline mode and by Manual
 * Sync in the left menu, against the stand-in.
 */
public class SyncTest extends PosTestSupport {

    /** The local tables the sync fills, in the order of its chain. */
    private static final String[] TABLES = {
            "tbl_PointOfSale_Mst", "tbl_User_Mst", "tbl_POS_POSSettings", "tbl_POS_PointOfSale_Device_Dtl",
            "tbl_general_settings", "tbl_Financial_Year", "tbl_Product_Mst", "tbl_Product_Specification_Dtl",
            "tbl_Product_Specification_Combination_Dtl", "tbl_Product_Image_Dtl", "tbl_Product_Menu_Mst",
            "tbl_Product_Fixed_Menu_Dtl", "tbl_Price_Mst", "tbl_Price_List_Applicable_dtl",
            "tbl_Product_Accessory_Mst", "tbl_POS_Product_Rules", "tbl_Product_Barcode_Status",
            "tbl_Product_Unit_Dtl", "tbl_Product_Storage_Dtl", "tbl_Product_Maintenance_Rule_Mst",
            "tbl_Product_Maintenance_Mst", "tbl_Customer_Mst", "tbl_Customer_Address_Dtl", "tbl_City_Mst",
            "tbl_Misc_Mst", "tbl_Company_Sales_Setting", "tbl_Company_Sales_Return_Setting",
            "tbl_Tax_Plan_Mst", "tbl_Tax_Plan_Dtl", "tbl_Tax_Plan_Basic_Cost_Dtl", "tbl_Return_Tax_Plan_Mst",
            "tbl_Return_Tax_Plan_Dtl", "tbl_Tax_Plan_Mapping_Mst", "tbl_Tax_Plan_Mapping_Dtl",
            "tbl_POS_Currency_Denom_Mst", "tbl_POS_Currency_Convertion_Mst", "tbl_POS_Payment_Type_Mst",
            "tbl_POS_Closing_Settings", "tbl_Warehouse_Mst", "tbl_Purchase_Price_List_Mst",
            "tbl_Product_Warehouse_Mst", "tbl_Purchase_Order_Mst", "tbl_Purchase_Order_Dtl",
            "tbl_Purchase_Order_Product_Tax_Dtl", "tbl_Purchase_GRN_Mst", "tbl_Purchase_GRN_Dtl",
            "tbl_Purcahse_GRN_Product_Dtl", "tbl_Purchase_GRN_Product_Tax_Dtl",
            "tbl_POS_Account_Category_Mst", "tbl_POS_Account_Mst", "tbl_Product_Transaction_Account_Mst",
            "tbl_Debtor_Account_Rule_Mst", "tbl_POS_Default_Charges_Mst",
            "tbl_POS_Receipt_Print_Settings_Mst", "tbl_POS_Receipt_Print_Settings_Dtl"
    };

    private long rows(String table) {
        SQLiteDatabase db = DatabaseHelper.sharedInstance(context).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    private void checkDevice() {
        tap(loginScreen(EMAIL, PASSWORD), R.id.btnLogin);
    }

    /** The device check of an offline device syncs every master table, product pictures from the server's images. */
    @Test
    public void offlineDeviceCheckFillsEveryMasterTable() throws Exception {
        // a row for each table the shared test data leaves empty
        JsonObject more = JsonParser.parseReader(new FileReader("src/test/resources/sync-test-rows.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : more.entrySet()) {
            JsonObject row = table.getValue().getAsJsonArray().get(0).getAsJsonObject();
            row.addProperty("Mode", "A");
            row.addProperty("CM_Date", "2024-01-01 00:00:00");
            server.store().rows(table.getKey()).add(row);
        }
        checkDevice();
        assertEquals("Synchronization Finish!", ShadowToast.getTextOfLatestToast());
        for (String table : TABLES) {
            assertTrue(table + " is empty", rows(table) > 0);
        }
        // the product picture (Image_Path "~/Content/product-1.png") came from the stand-in's images
        SQLiteDatabase db = DatabaseHelper.sharedInstance(context).getReadableDatabase();
        assertTrue(DatabaseUtils.longForQuery(db, "SELECT length(Image_Data) FROM tbl_Product_Image_Dtl", null) > 0);
    }

    /** Manual Sync in the left menu brings down what changed on the server since the last sync. */
    @Test
    public void manualSyncBringsChanges() throws Exception {
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        // an address changed on the server after the login's sync
        JsonObject address = server.store().rows("tbl_Customer_Address_Dtl").get(0);
        address.addProperty("Address1", "2 New Street");
        address.addProperty("Mode", "M");
        address.addProperty("CM_Date", "2100-01-01 00:00:00");

        leftMenu(home).findViewById(R.id.tv_nav_manually_sync).performClick();
        settle();
        assertEquals("Synchronization Finish!", ShadowToast.getTextOfLatestToast());
        TBL_CUSTOMER_ADDRESS_DTL addresses = new TBL_CUSTOMER_ADDRESS_DTL(context);
        addresses.open();
        assertEquals("2 New Street", addresses.getCustomerAddressByID(address.get("Customer_Address_Dtl_ID").getAsString(),
                address.get("Customer_ID").getAsString()).getAddress1());
    }

    /** A sync that can't reach the server ends: its progress dialog closes. */
    @Test
    public void manualSyncWithoutTheServerCloses() throws Exception {
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        prefManager.setDomainUrl("http://127.0.0.1:" + closedPort);
        leftMenu(home).findViewById(R.id.tv_nav_manually_sync).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A table whose reply is not JSON is skipped and the chain goes on to the next tables. */
    @Test
    public void syncSkipsATableWhoseReplyIsNotJson() throws Exception {
        try (AutoCloseable broken = NotJson.answer("SyncProductMst")) {
            checkDevice();
        }
        assertEquals(0, rows("tbl_Product_Mst"));
        assertTrue(rows("tbl_Product_Menu_Mst") > 0);
        assertEquals("Synchronization Finish!", ShadowToast.getTextOfLatestToast());
    }
}
