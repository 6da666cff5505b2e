/*
 * Drives the POS screen that finds products on the server, its order search, the sales-order
 * screen and the opening-stock screen under Robolectric. Each test seeds rows in the test server's
 * store or in the app's SQLite database, acts on the views, and checks toasts, intents, view text
 * or those same tables. Two tests repeat their steps after setting Is_Invoice_Offline to 0 in
 * tbl_PointOfSale_Mst, so the second pass works on the server cart instead of the local one. The
 * private value helper reads single results from the app's database.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensaren.instoremobilepos.database.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "POS" selling screen (HomeNonMenuActivity) that finds products on the server, its
 * order search, the sales-order screen (OrderView) and the opening-stock screen.
 */
public class OtherSaleScreensTest extends PosTestSupport {

    /** Products found on the server are sold from the local cart, then from the server cart. */
    @Test
    public void posScreenSellsWhatTheServerFinds() throws Exception {
        HomeNonMenuActivity pos = posScreen();
        declareOpening();
        // a product the server has and the POS has not synced
        for (String table : new String[]{"tbl_Product_Mst", "tbl_Price_Mst"}) {
            // Each new row is a deep copy of the first product or price row, so every other column
            // matches and only the ID, name and price change: Mocha becomes product 13 at 3.20.
            JsonObject row = server.store().rows(table).get(0).deepCopy();
            row.addProperty("Product_ID", 13);
            row.addProperty("Product_Name", "Mocha");
            row.addProperty("Price", "3.20");
            server.store().rows(table).add(row);
        }
        addFromGrid(pos, "Mocha");
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast());
        // Each digit becomes its key code by its offset from KEYCODE_0, so '4' gives KEYCODE_4;
        // ENTER then submits the typed code, which puts the Croissant in the cart's second row.
        for (char digit : "400000000005".toCharArray()) {
            key(pos, KeyEvent.KEYCODE_0 + digit - '0');
        }
        key(pos, KeyEvent.KEYCODE_ENTER);
        assertEquals("Croissant", text(row(pos, cart(pos), 1), R.id.tvCartItemName));
        // Mocha 3.20 plus Croissant 1.80 gives 5.0.
        assertEquals("AED 5.0", text(pos, R.id.txtCartTotal));
        Intent summary = settleCart(pos);
        // The settle intent carries both cart lines in lstProducts.
        assertEquals(2, ((ArrayList<?>) summary.getSerializableExtra("lstProducts")).size());

        // the same screen on a POS whose cart is on the server
        DatabaseHelper.sharedInstance(context).getWritableDatabase().execSQL("update tbl_PointOfSale_Mst set Is_Invoice_Offline = 0");
        // A new activity is built after the update so the screen reads the changed POS row; the
        // old screen is left in place.
        pos = Robolectric.buildActivity(HomeNonMenuActivity.class).setup().get();
        settle();
        addFromGrid(pos, "Mocha");
        // On the server cart the added Mocha line appears in the server's temp_order_lines.
        assertEquals("13", server.store().rows("temp_order_lines").get(0).get("Product_ID").getAsString());
        assertEquals("Mocha", text(row(pos, cart(pos), 0), R.id.tvCartItemName));
        // Only Mocha is in this cart, and 0.16 is 5 % of its 3.20.
        assertEquals("0.16", settleCart(pos).getStringExtra("TaxTotal"));
    }

    /** The customer's orders, a page of 10 and the next, again from the first on a new search; a row picks its customer for the sale. */
    @Test
    public void orderSearchPicksTheCustomerOfAnOrder() throws Exception {
        // Eleven copies of the first reserve order get IDs 2 to 12 and numbers SR0012 to SR0022;
        // the last one is DELIVERED, the rest PENDING.
        List<JsonObject> reserves = server.store().rows("tbl_Sales_Reserve_Mst");
        for (int id = 2; id <= 12; id++) {
            JsonObject order = reserves.get(0).deepCopy();
            order.addProperty("Sales_Reserve_ID", id);
            order.addProperty("Order_Number", "SR00" + (10 + id));
            order.addProperty("OrderStatus", id == 12 ? "DELIVERED" : "PENDING");
            reserves.add(order);
        }
        HomeNonMenuActivity pos = posScreen();
        Menu menu = ((Toolbar) pos.findViewById(R.id.toolbar)).getMenu();
        // The search is opened from the toolbar menu's last item, whose title is checked before it
        // is triggered.
        MenuItem start = menu.getItem(menu.size() - 1);
        assertEquals("Orders", start.getTitle());
        menu.performIdentifierAction(start.getItemId(), 0);
        settle();
        LoadingNonMenuOrderSearchDialogFragment search = (LoadingNonMenuOrderSearchDialogFragment) fragment(pos, LoadingNonMenuOrderSearchDialogFragment.class);
        View dialog = search.getView();
        // The dialog is laid out so the list binds rows before it is read or dragged; this is
        // repeated after each load.
        layoutDialog(dialog, 300);
        settle();
        AutoCompleteTextView customer = dialog.findViewById(R.id.et_non_menu_cust_search);
        chooseFirstSuggestion(customer, "Smi");
        tap(dialog, R.id.rl_non_menu_cust_search);
        RecyclerView orders = dialog.findViewById(R.id.recycler_order_list);
        assertEquals(10, orders.getAdapter().getItemCount());
        layoutDialog(dialog, 300);
        // Dragging the list loads the next page, which takes the count from 10 to 11.
        drag(pos, orders);
        assertEquals(11, orders.getAdapter().getItemCount());
        // searching again starts from the first page
        tap(dialog, R.id.rl_non_menu_cust_search);
        // A new search drops the loaded pages and shows only the first 10 again.
        assertEquals(10, orders.getAdapter().getItemCount());
        // The first row is scrolled into view and laid out, because
        // findViewHolderForAdapterPosition returns null for a row that has no bound view.
        orders.scrollToPosition(0);
        layoutDialog(dialog, 300);
        View order = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SR0001", text(order, R.id.tv_invoice_no));
        assertEquals("Mr John Smith", text(order, R.id.tv_customer_name));
        assertEquals("PENDING", text(order, R.id.tv_payment_status));
        // Tapping the row closes the search and puts that order's customer on the sale. The
        // customer field then shows the name and phone as its hint and is disabled.
        tap(order);
        assertFalse(search.isAdded());
        AutoCompleteTextView sale = pos.findViewById(R.id.autoCompTextView);
        assertEquals("Mr John Smith | 5550200", sale.getHint().toString());
        assertFalse(sale.isEnabled());
    }

    /** A sales order's line is saved by its dialog, in the local cart and on the server. */
    @Test
    public void salesOrderTakesALineFromItsDialog() throws Exception {
        login(EMAIL, PASSWORD);
        declareOpening();
        OrderView order = orderLine();
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast());
        // With the local cart, the saved line is one row in tbl_order_mst.
        assertEquals("1", value("select count(*) from tbl_order_mst"));

        DatabaseHelper.sharedInstance(context).getWritableDatabase().execSQL("update tbl_PointOfSale_Mst set Is_Invoice_Offline = 0");
        // The first screen is finished, and a new one is built by orderLine so that it reads the
        // POS row updated to use the server cart.
        order.finish();
        order = orderLine();
        JsonObject line = server.store().rows("temp_order_lines").get(0);
        // The server line holds product 1 (Espresso) at the quantity 2 set in the dialog.
        assertEquals("1|2", line.get("Product_ID").getAsString() + "|" + line.get("Request_Quantity").getAsString());
    }

    /** Opening the screen rebuilds the temp opening-stock table from the product master. */
    @Test
    public void openingStockScreenRebuildsItsTable() throws Exception {
        SQLiteDatabase db = DatabaseHelper.sharedInstance(context).getWritableDatabase();
        // Tea is stored in both warehouses, and Mug has no storage row but one PRICE combination
        // with ID 7. Cake has neither.
        Object[][] rows = {
                {"insert into tbl_Product_Mst (Product_ID, Product_Name, Product_Category_ID, Unit_Name) values (?, ?, ?, ?)", 1, "Tea", "C03B07O07F07CAT15", "Each"},
                {"insert into tbl_Product_Mst (Product_ID, Product_Name, Product_Category_ID, Unit_Name) values (?, ?, ?, ?)", 2, "Mug", "C03B07O07F07CAT15", "Box"},
                {"insert into tbl_Product_Mst (Product_ID, Product_Name, Product_Category_ID, Unit_Name) values (?, ?, ?, ?)", 3, "Cake", "C03B07O07F07CAT16", "Each"},
                {"insert into tbl_Warehouse_Mst (Warehouse_ID, Warehouse_Name) values (?, ?)", 1, "Store room"},
                {"insert into tbl_Warehouse_Mst (Warehouse_ID, Warehouse_Name) values (?, ?)", 2, "Shop"},
                {"insert into tbl_Product_Storage_Dtl (Product_Storage_ID, Product_ID, Warehouse_ID) values (?, ?, ?)", 1, 1, 1},
                {"insert into tbl_Product_Storage_Dtl (Product_Storage_ID, Product_ID, Warehouse_ID) values (?, ?, ?)", 2, 1, 2},
                {"insert into tbl_Product_Specification_Combination_Dtl (Product_Specification_Combination_ID, Product_ID, Combination_Type, "
                        + "Combination_Specification_ID) values (?, ?, ?, ?)", 7, 2, "PRICE", "1"},
        };
        for (Object[] row : rows) {
            // The first element of each row is the SQL, and the remaining elements are bound to
            // its placeholders.
            db.execSQL((String) row[0], Arrays.copyOfRange(row, 1, row.length));
        }
        // The screen is opened twice and the same contents are expected each time, so the table
        // must be rebuilt, not appended to.
        for (int visit = 0; visit < 2; visit++) {
            OpeningStockDetail screen = Robolectric.buildActivity(OpeningStockDetail.class).setup().get();
            assertEquals("Opening Stock", ((Toolbar) screen.findViewById(R.id.toolbarCustomer)).getTitle());
            // coalesce shows the warehouse name when there is one and otherwise the combination
            // ID. Tea therefore appears once for each warehouse, Mug appears with 7, and Cake does
            // not appear.
            assertEquals("1|Tea|Each|Shop;1|Tea|Each|Store room;2|Mug|Box|7", value("select group_concat(Product_ID || '|' || Product_Name || '|' "
                    + "|| Unit_Name || '|' || coalesce(Warehouse_Name, Product_Specification_Combination_ID), ';') from (select * from "
                    + "Temp_Product_Detail_For_OpeningStockImport order by Product_ID, Warehouse_Name)"));
        }
    }

    /** Logs in on a POS whose screen setting is "POS" and whose cart is local: the screen it opens. */
    private HomeNonMenuActivity posScreen() throws Exception {
        // With POS_Screen set to "POS", login opens HomeNonMenuActivity, which the cast depends
        // on.
        server.store().rows("tbl_POS_POSSettings").get(0).addProperty("POS_Screen", "POS");
        return (HomeNonMenuActivity) login(EMAIL, PASSWORD);
    }

    /** Opens the sales-order screen as the left menu does and adds two Espresso through its dialog. */
    private OrderView orderLine() throws Exception {
        OrderView order = Robolectric.buildActivity(OrderView.class).setup().get();
        settle();
        addFromGrid(order, "Espresso");
        ProductDetailForOrderFragment detail = (ProductDetailForOrderFragment) fragment(order, ProductDetailForOrderFragment.class);
        tap(detail.getView(), R.id.imgBtnPlusOrderQuantity);
        // The plus button raises the quantity to 2, so the amount is 2 × 2.50 = 5.0.
        assertEquals("AED 5.0", text(detail.getView(), R.id.txtOrderAmt));
        tap(detail.getView(), R.id.btnAddCart);
        // Adding to the cart dismisses the detail dialog.
        assertFalse(detail.isAdded());
        View line = row(order, cart(order), 0);
        assertEquals("Espresso", text(line, R.id.tvCartItemName));
        assertEquals(" X 2", text(line, R.id.tvCartItemQty));
        return order;
    }

    private String value(String sql) {
        // The cursor is closed by try-with-resources after the first column of the first row is
        // read as text.
        try (Cursor c = DatabaseHelper.sharedInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
