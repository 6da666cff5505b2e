/*
 * Drives the selling screen and the screens reached from it, under Robolectric, against a test
 * server whose tables are filled before each test. homeData loads home-test-data.json into those
 * tables and adds twelve more products, so the grid gets a second page. Each test logs in, usually
 * declares the opening, and then taps the views, list rows, popup menus and dialogs a cashier
 * would use. It then checks toasts, labels, the intents built for the summary screen, the local
 * order tables and the server's temp orders. The private helpers find views inside the product
 * detail dialog, the held-invoice list and a cart line's menu, and lay out the dialog first so
 * that its list rows exist before they are read.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensaren.instoremobilepos.database.DatabaseHelper;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.model.OrderMstModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The selling screen (HomeActivity) as a cashier uses it, on the local cart (POS row
 * Is_Invoice_Offline true: tbl_order_mst) and on the server cart (Is_Invoice_Offline false: the
 * stand-in's temp orders), and in ONLINE mode. The stand-in also serves home-test-data.json: a
 * product with a specification and an accessory group (min 1, max 1), a batch-tracked product
 * with stock, and a held server order; and enough products for a second grid page.
 */
public class HomeActivityTest extends PosTestSupport {

    /**
     * Runs before every test, so each test starts from the same server tables. It relies on the
     * server and its store being ready when this method runs.
     */
    @Before
    public void homeData() throws Exception {
        // The file path is relative to the working directory, so the tests expect to be run from
        // the module root.
        try (Reader in = new FileReader("src/test/resources/home-test-data.json")) {
            // Each top-level key of the JSON names a server table, and its value is that table's
            // array of rows. A key that is not an array, or an array entry that is not an object,
            // makes the get-as calls throw and fails the setup.
            for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    // Every row from the file goes through add, which stamps it before storing it.
                    add(table.getKey(), row.getAsJsonObject());
                }
            }
        }
        // a second page of the grid (21 products a page)
        for (int id = 21; id <= 32; id++) {
            // Each new product gets a row in the product, menu and price tables. Without the menu
            // and price rows, it would not show in the grid or get a price.
            for (String table : new String[]{"tbl_Product_Mst", "tbl_Product_Menu_Mst", "tbl_Price_Mst"}) {
                // Copies the table's eighth row from the file. deepCopy keeps the edits below from
                // changing that row, and the copy inherits its Mode and CM_Date from add.
                JsonObject row = server.store().rows(table).get(7).deepCopy();
                // The menu table keys the product as Dish_Product_ID and names it as
                // Dish_Product_Name, while the other two tables use Product_ID and Product_Name.
                // So ids 21 to 32 give twelve products called "Snack 21" to "Snack 32".
                row.addProperty(table.equals("tbl_Product_Menu_Mst") ? "Dish_Product_ID" : "Product_ID", id);
                row.addProperty(table.equals("tbl_Product_Menu_Mst") ? "Dish_Product_Name" : "Product_Name", "Snack " + id);
                server.store().rows(table).add(row);
            }
        }
    }

    /**
     * Stamps a row before it goes into the server table: Mode "A" and a fixed CM_Date. The row
     * object is changed in place and then stored.
     */
    private void add(String table, JsonObject row) {
        row.addProperty("Mode", "A");
        row.addProperty("CM_Date", "2024-01-01 00:00:00.000");
        server.store().rows(table).add(row);
    }

    /** Product tabs and pages, search, barcode scan, add, change quantity, delete and settle on the local cart. */
    @Test
    public void localCartSellsFromTheGrid() throws Exception {
        // login returns the activity the login leads to. The cast expects the selling screen for
        // this user.
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        TabLayout tabs = home.findViewById(R.id.tabs);
        RecyclerView grid = home.findViewById(R.id.recycler_view_product_mainList);
        // The default data gives four product tabs, and a page holds 21 products.
        assertEquals(4, tabs.getTabCount());
        assertEquals(21, grid.getAdapter().getItemCount());
        // Dragging the grid loads the next page, which raises the count from 21 to 22.
        drag(home, grid);
        assertEquals(22, grid.getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        settle();
        // The third tab holds two products, the first being Croissant. The test goes back to the
        // first tab before selling.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Croissant", text(row(home, grid, 0), R.id.tvItemName));
        tabs.getTabAt(0).select();
        settle();

        // no sale before the opening declaration
        tap(row(home, grid, 0), R.id.imgItem);
        // Before an opening declaration, tapping a product only shows this toast and leaves the
        // cart empty.
        assertEquals("First Declare Opening", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart(home).getChildCount());
        declareOpening();

        // The first product added creates the order, numbered ORD/1 on the local cart. The total
        // is its single price, 2.5.
        tap(row(home, grid, 0), R.id.imgItem);
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Order No. ORD/1", text(home, R.id.txtORDNo));
        assertEquals("AED 2.5", text(home, R.id.txtCartTotal));

        // search needs three letters; the scanner's digits and Enter add the product found, an unknown code nothing
        SearchView search = home.searchView;
        // Two letters leave the grid unfiltered at a full page of 21, while "Cap" narrows it to
        // one product. Clearing the query restores the first page with Espresso on top.
        search.setQuery("Ca", false);
        settle();
        assertEquals(21, grid.getAdapter().getItemCount());
        search.setQuery("Cap", false);
        settle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Cappuccino", text(row(home, grid, 0), R.id.tvItemName));
        search.setQuery("", false);
        settle();
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals("Espresso", text(row(home, grid, 0), R.id.tvItemName));
        for (String code : new String[]{"400000000005", "990000000777"}) {
            for (char digit : code.toCharArray()) {
                // Digit keys have consecutive key codes, so '5' gives KEYCODE_0 + 5, which is
                // KEYCODE_5.
                key(home, KeyEvent.KEYCODE_0 + digit - '0');
            }
            key(home, KeyEvent.KEYCODE_ENTER);
        }
        assertEquals("No Such a Product", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cart(home).getAdapter().getItemCount());
        assertEquals("Croissant", text(row(home, cart(home), 1), R.id.tvCartItemName));

        // quantity of the selected line: a radio 1-9, or 10+ with a quantity typed
        check(home, "3");
        assertEquals(" X 3", text(row(home, cart(home), 0), R.id.tvCartItemQty));
        check(home, "10+");
        // "10+" opens a dialog for the quantity. OK with an empty field keeps the dialog open and
        // shows "Enter Quantity". OK with 12 closes it and sets the line to 12.
        Dialog size = ShadowDialog.getLatestDialog();
        tap(size.findViewById(R.id.btn_ok));
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        ((EditText) size.findViewById(R.id.et_size)).setText("12");
        tap(size.findViewById(R.id.btn_ok));
        assertFalse(size.isShowing());
        assertEquals(" X 12", text(row(home, cart(home), 0), R.id.tvCartItemQty));
        assertEquals("AED 31.8", text(home, R.id.txtCartTotal));

        // settleCart returns the intent for the summary screen. It carries the two cart lines, the
        // order number and the guest customer's name, because no customer was chosen.
        Intent summary = settleCart(home);
        assertEquals(2, ((ArrayList<?>) summary.getSerializableExtra("lstProducts")).size());
        assertEquals("Order No. ORD/1", summary.getStringExtra("OrdNo"));
        assertEquals(home.getString(R.string.str_guest_customer), summary.getStringExtra("CustName"));

        // delete a line from its menu
        popup(home, 1).findViewById(R.id.ivCartItemDelete).performClick();
        settle();
        assertEquals("Product deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart(home).getAdapter().getItemCount());
        assertEquals("AED 30.0", text(home, R.id.txtCartTotal));
        assertEquals(1, localLines().size());
        // the bill-wide 5% tax follows the cart that is left
        OrderSummery after = Robolectric.buildActivity(OrderSummery.class, settleCart(home)).setup().get();
        assertEquals("AED 1.5", text(after, R.id.tvtOrderTax));
    }

    /** Add with specification, edit a line, hold, continue a held invoice and choose the customer on the local cart. */
    @Test
    public void localCartDetailHoldAndContinue() throws Exception {
        // This test stays on the local cart, because the POS row in the data keeps invoices
        // offline.
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        declareOpening();

        // a product with a specification and accessories opens its detail; the group asks for 1
        ProductDetailFragment detail = openDetail(home, "Latte");
        View dialog = detail.getView();
        assertEquals("Latte", text(dialog, R.id.txtProdcName));
        tap(dialog, R.id.btnAddCart);
        // The accessory group needs exactly one pick. With none, the app refuses and shows the
        // minimum alert, and with two it shows the maximum alert. alert() dismisses each one, so
        // the next call reads a new alert.
        assertEquals("Extras : Select minimum 1 modifier", alert());
        tap(accessory(dialog, 0));
        tap(accessory(dialog, 1));
        tap(dialog, R.id.btnAddCart);
        assertEquals("Extras : Maximum quantity exceeded", alert());
        // Tapping accessory 1 again removes it, which leaves exactly one pick. LARGE then makes
        // the price of one Latte 4.25.
        tap(accessory(dialog, 1));
        tap(specification(dialog, "LARGE"));
        assertEquals("AED 4.25", text(dialog, R.id.txtOrderAmt));
        // The quantity becomes 2, so the line below costs 2 × 4.25 = 8.5. The successful add
        // closes the dialog.
        tap(dialog, R.id.imgBtnPlusOrderQuantity);
        tap(dialog, R.id.btnAddCart);
        assertFalse(detail.isAdded());
        View line = row(home, cart(home), 0);
        assertEquals("Latte", text(line, R.id.tvCartItemName));
        assertEquals("Size-Large", text(line, R.id.tvCartItemSpecification));
        assertEquals(" X 2", text(line, R.id.tvCartItemQty));
        assertEquals("AED 8.5", text(line, R.id.tvCartItemPrice));
        // The local line stores Latte's product id as a string.
        assertEquals("9", localLines().get(0).getProduct_ID());
        // the summary's payable counts the paid extra too
        OrderSummery summary = Robolectric.buildActivity(OrderSummery.class, settleCart(home)).setup().get();
        // The payable adds 5% tax to the 8.5 subtotal: 8.5 × 1.05 = 8.925, shown as 8.93.
        assertEquals("AED 8.5|AED 8.93", text(summary, R.id.tvOrderSubTotal) + "|" + text(summary, R.id.tvtOrderTotal));

        // edit: the other accessory, size and quantity
        popup(home, 0).findViewById(R.id.ivCartItemEdit).performClick();
        settle();
        detail = (ProductDetailFragment) fragment(home, ProductDetailFragment.class);
        dialog = detail.getView();
        assertEquals("2", text(dialog, R.id.txtOrderQuantity));
        tap(accessory(dialog, 0));
        tap(accessory(dialog, 1));
        tap(specification(dialog, "SMALL"));
        tap(dialog, R.id.imgBtnMinusOrderQuantity);
        tap(dialog, R.id.btnAddCart);
        line = row(home, cart(home), 0);
        assertEquals("Size-Small", text(line, R.id.tvCartItemSpecification));
        assertEquals(" X 1", text(line, R.id.tvCartItemQty));
        assertEquals("AED 3.0", text(line, R.id.tvCartItemPrice));

        // hold it, sell another for a customer and hold that too
        tap(home, R.id.imgBtnHoldInvoice);
        assertEquals("Invoice set on hold", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cart(home).getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.btnSettle).getVisibility());
        AutoCompleteTextView customer = home.findViewById(R.id.autoCompTextView);
        assertEquals(home.getString(R.string.str_guest_customer), customer.getHint().toString());
        // The chosen customer is shown in the field's hint once a product is added. From then on
        // the field is disabled, and the local line stores the customer's id.
        chooseFirstSuggestion(customer, "Smi");
        addFromGrid(home, "Espresso");
        customer = home.findViewById(R.id.autoCompTextView);
        assertEquals("Mr John Smith | 5550200", customer.getHint().toString());
        assertFalse(customer.isEnabled());
        assertEquals("CSLMBRHSTSFLCUS2", localLines().get(0).getCustomer_ID());
        tap(home, R.id.imgBtnHoldInvoice);

        // continue: both held orders, searched by number or customer, one deleted, one taken up
        android.app.DialogFragment held = openHeld(home);
        RecyclerView list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) held.getView().findViewById(R.id.et_search_invoice)).setText("smith");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        heldRow(held, 0);
        ((EditText) held.getView().findViewById(R.id.et_search_invoice)).setText("smit");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        tap(heldRow(held, 0), R.id.iv_delete);
        assertEquals("Cart items cleared", ShadowToast.getTextOfLatestToast());
        // The list view is looked up again after the delete before its count is read.
        list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ORD/1", text(heldRow(held, 0), R.id.tv_invoice_no));
        // Tapping a held row loads it back into the cart under its own order number.
        tap(heldRow(held, 0));
        assertEquals(1, cart(home).getAdapter().getItemCount());
        assertEquals("Order No. ORD/1", text(home, R.id.txtORDNo));
        assertEquals("Latte", text(row(home, cart(home), 0), R.id.tvCartItemName));
    }

    /** Add, change quantity, delete, hold, serial entry and settle on the server cart (the POS keeps no invoices). */
    @Test
    public void serverCartSellsFromTheGrid() throws Exception {
        // Turning Is_Invoice_Offline off before login puts the selling screen on the server cart,
        // whose order numbers and lines come from the server's temp orders.
        server.store().rows("tbl_PointOfSale_Mst").get(0).addProperty("Is_Invoice_Offline", false);
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        declareOpening();
        addFromGrid(home, "Espresso");
        // Adding Espresso twice raises one line to quantity 2 instead of adding a second line. So
        // four adds give three lines.
        addFromGrid(home, "Espresso");
        addFromGrid(home, "Charger");
        addFromGrid(home, "Croissant");
        assertEquals("Order No. ORD902", text(home, R.id.txtORDNo));
        assertEquals(3, cart(home).getAdapter().getItemCount());
        assertEquals(" X 2", text(row(home, cart(home), 0), R.id.tvCartItemQty));
        check(home, "3");
        assertEquals(" X 3", text(row(home, cart(home), 0), R.id.tvCartItemQty));
        popup(home, 2).findViewById(R.id.ivCartItemDelete).performClick();
        settle();
        assertEquals(2, cart(home).getAdapter().getItemCount());
        assertEquals("AED 17.4", text(home, R.id.txtCartTotal));

        // the batch-tracked line is settled by picking its stock
        tap(home, R.id.btnSettle);
        assertEquals("First settle the products", ShadowToast.getTextOfLatestToast());
        assertEquals(null, summary(home));
        popup(home, 1).findViewById(R.id.ivCartItemInfo).performClick();
        settle();
        InfoSerialNumberDialogFragment info = (InfoSerialNumberDialogFragment) fragment(home, InfoSerialNumberDialogFragment.class);
        RecyclerView stock = info.getView().findViewById(R.id.recycler_infoSerialNo);
        layoutDialog(info.getView());
        // The batch-tracked product has two stock rows in the data.
        assertEquals(2, stock.getAdapter().getItemCount());
        EditText taken = stock.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edtItemEnterQty);
        // Taking 2 from a stock row doesn't match the line's quantity and gives "Quantity
        // Mismatch". Taking 1 is accepted, and the dialog closes.
        taken.setText("2");
        tap(info.getView(), R.id.btnDone);
        assertEquals("Quantity Mismatch", ShadowToast.getTextOfLatestToast());
        taken.setText("1");
        tap(info.getView(), R.id.btnDone);
        assertFalse(info.isAdded());
        // Opening the line's info again reports that its stock is already settled, so settle can
        // go ahead.
        popup(home, 1).findViewById(R.id.ivCartItemInfo).performClick();
        settle();
        assertEquals("Settle is done", ShadowToast.getTextOfLatestToast());

        Intent summary = settleCart(home);
        assertEquals(2, ((ArrayList<?>) summary.getSerializableExtra("lstProducts")).size());
        // On the server cart, the tax total travels in the intent as a string.
        assertEquals("0.88", summary.getStringExtra("TaxTotal"));
        assertEquals("Order No. ORD902", summary.getStringExtra("OrdNo"));

        tap(home, R.id.imgBtnHoldInvoice);
        assertEquals(0, cart(home).getAdapter().getItemCount());
        // After a hold, the order reference kept in preferences is cleared, so the next product
        // starts a new server order.
        assertEquals("", prefManager.getOrder_Ref_ID());

        // the server's held orders: search, delete one, continue the other
        android.app.DialogFragment held = openHeld(home);
        RecyclerView list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) held.getView().findViewById(R.id.et_search_invoice)).setText("902");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) held.getView().findViewById(R.id.et_search_invoice)).setText("");
        settle();
        tap(heldRow(held, 0), R.id.iv_delete);
        // showedToast checks every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("Cart items cleared"));
        list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Continuing the remaining held order loads its two lines and its order number.
        tap(heldRow(held, 0));
        assertEquals(2, cart(home).getAdapter().getItemCount());
        assertEquals("Order No. ORD902", text(home, R.id.txtORDNo));
    }

    /** Continuing a held order and the server cart in ONLINE mode: no local grid, held orders from the server. */
    @Test
    public void onlineContinuesAHeldServerOrder() throws Exception {
        // Setting the device's Invoice_Mode to ONLINE before login leaves the screen without
        // product tabs. Held orders come only from the server.
        device().addProperty("Invoice_Mode", "ONLINE");
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        assertEquals(0, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());

        android.app.DialogFragment held = openHeld(home);
        RecyclerView list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        // The single held server order in the data. 10.8 × 1.05 = 11.34 is the total listed with
        // tax, and 10.8 is the cart total once it is loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        View order = heldRow(held, 0);
        assertEquals("Ms Jane Doe", text(order, R.id.tv_customer_name));
        assertEquals("11.34", text(order, R.id.tv_total));
        tap(order);
        assertEquals(3, cart(home).getAdapter().getItemCount());
        assertEquals("Order No. ORD901", text(home, R.id.txtORDNo));
        assertEquals("AED 10.8", text(home, R.id.txtCartTotal));

        // the held Latte's dialog shows its size, its extras and its unit, from the server
        popup(home, 2).findViewById(R.id.ivCartItemEdit).performClick();
        settle();
        View dialog = fragment(home, ProductDetailFragment.class).getView();
        assertTrue(((RadioButton) specification(dialog, "LARGE")).isChecked());
        ((TabLayout) dialog.findViewById(R.id.tabs)).getTabAt(1).select();
        layoutDialog(dialog);
        RecyclerView extras = ((RecyclerView) dialog.findViewById(R.id.recycler_view_Accessory_mainList)).getChildAt(0).findViewById(R.id.recycler_view_topping_item);
        assertEquals(2, extras.getAdapter().getItemCount());
        ((TabLayout) dialog.findViewById(R.id.tabs)).getTabAt(2).select();
        layoutDialog(dialog);
        RadioGroup units = ((RecyclerView) dialog.findViewById(R.id.recycler_view_Unit_mainList)).getChildAt(0).findViewById(R.id.radioGroup_modifires_item);
        assertEquals(1, units.getChildCount());
        assertEquals("EACH", ((RadioButton) units.getChildAt(0)).getText().toString());
        tap(specification(dialog, "SMALL"));
        // Switching to SMALL and saving sends the line back to the server. The stored line carries
        // the specification id, the search text, the unit id and its add-on's product id.
        tap(dialog, R.id.btnAddCart);
        assertEquals("Product updated successfully", ShadowToast.getTextOfLatestToast());
        JsonObject latte = cart().get(2);
        assertEquals("1-1|Size-Small|1|10", latte.get("Specification_ID").getAsString() + "|" + latte.get("Specification_Search").getAsString()
                + "|" + latte.get("Price_Unit_ID").getAsString() + "|" + latte.getAsJsonArray("ListAddOns").get(0).getAsJsonObject().get("Product_ID").getAsString());
        // the paid extra is charged at its listed price
        assertEquals("AED 4.25", text(row(home, cart(home), 2), R.id.tvCartItemPrice));

        // the Croissant sells by the piece and by the box, each at its own price
        for (int unit = 1; unit >= 0; unit--) {
            popup(home, 1).findViewById(R.id.ivCartItemEdit).performClick();
            settle();
            dialog = fragment(home, ProductDetailFragment.class).getView();
            ((TabLayout) dialog.findViewById(R.id.tabs)).getTabAt(2).select();
            layoutDialog(dialog);
            units = ((RecyclerView) dialog.findViewById(R.id.recycler_view_Unit_mainList)).getChildAt(0).findViewById(R.id.radioGroup_modifires_item);
            // The radio is marked pressed before it is clicked, as it would be under a finger.
            units.getChildAt(unit).setPressed(true);
            tap(units.getChildAt(unit));
            assertEquals(unit == 0 ? "AED 1.8" : "AED 9.95", text(dialog, R.id.txtOrderAmt));
            tap(dialog, R.id.btnAddCart);
            assertEquals(unit == 0 ? "1.80" : "9.95", cart().get(1).get("Rate").getAsString());
        }

        // the customer from the server's search goes with the next change of the order
        AutoCompleteTextView customer = home.findViewById(R.id.autoCompTextView);
        customer.setText("Smi");
        // The main looper is moved on 300 ms so that a search the field delays after typing gets
        // to run. The suggestions can be shown and picked only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
        customer.showDropDown();
        settle();
        customer.setListSelection(0);
        customer.performCompletion();
        settle();
        customer = home.findViewById(R.id.autoCompTextView);
        assertEquals("Mr John Smith | 5550200", customer.getHint().toString());
        assertFalse(customer.isEnabled());
        // Picking quantity 1 changes the order, and that change sends the chosen customer to the
        // server's temp order.
        check(home, "1");
        assertEquals("AED 8.55", text(home, R.id.txtCartTotal));
        assertEquals("CSLMBRHSTSFLCUS2", server.store().rows("temp_orders").get(0).get("Customer_ID").getAsString());
        Intent summary = settleCart(home);
        // 8.55 × 0.05 = 0.4275 gives a tax of 0.43. The customer's name and number travel as
        // CustName.
        assertEquals("0.43|Mr John Smith | 5550200", summary.getStringExtra("TaxTotal") + "|" + summary.getStringExtra("CustName"));
        // its payable is its subtotal, Home's total with the paid extra's 1.25 in it, plus its tax
        OrderSummery screen = Robolectric.buildActivity(OrderSummery.class, summary).setup().get();
        // The subtotal must equal Home's cart total, and 8.55 + 0.43 = 8.98 is the payable.
        assertEquals(text(home, R.id.txtCartTotal) + "|AED 8.98", text(screen, R.id.tvOrderSubTotal) + "|" + text(screen, R.id.tvtOrderTotal));

        // delete the held order from the list: the server forgets it
        held = openHeld(home);
        tap(heldRow(held, 0), R.id.iv_delete);
        assertTrue(ShadowToast.showedToast("Cart items cleared"));
        assertEquals(0, cart(home).getAdapter().getItemCount());
        // Deleting the order that is loaded empties the cart and removes it from the server's temp
        // orders.
        assertTrue(server.store().rows("temp_orders").isEmpty());
    }

    /** The left menu opens each screen it lists; the toolbar's user menu and actions. */
    @Test
    public void menusOpenTheirScreens() throws Exception {
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        View rows = leftMenu(home);
        LoadingLeftNavigationnDialogFragment menu = (LoadingLeftNavigationnDialogFragment) fragment(home, LoadingLeftNavigationnDialogFragment.class);
        // The two arrays are paired by index. Index 0, home, is skipped here and checked last,
        // because it also closes the menu.
        int[] screens = {R.id.tv_nav_home, R.id.tv_nav_declaration, R.id.tv_nav_order, R.id.tv_nav_pending, R.id.tv_nav_reports, R.id.tv_nav_setting};
        Class<?>[] opened = {HomeActivity.class, DeclarationActivity.class, OrderView.class, PendingView.class, ReportsActivity.class,
                com.zensaren.instoremobilepos.printersetting.SettingActivity.class};
        for (int i = 1; i < screens.length; i++) {
            tap(rows, screens[i]);
            // next(home) returns the activity the tap started, and it must still be running.
            Activity screen = next(home);
            assertEquals(opened[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
        // The empty loop drains every started activity still queued, so the later next(home) calls
        // only see the screens their own taps open.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens above may have asked for permissions
        }
        int answered = server.answered();
        tap(rows, R.id.tv_nav_manually_sync);
        // A manual sync must make more than 40 requests to the server.
        assertTrue(server.answered() > answered + 40);
        tap(rows, R.id.tv_nav_cash_drawer);
        // The cash-drawer item opens its dialog, and fragment fails the test if that dialog isn't
        // present.
        fragment(home, LoadingOpeningCashDrawerWitoutSales.class);
        tap(rows, R.id.tv_nav_home);
        assertEquals(HomeActivity.class, next(home).getClass());
        assertFalse(menu.isAdded());

        // the user's menu: name, change password (close), the toolbar's other screens
        tap(action(home, R.id.action_login_name));
        // The user menu shows the name kept in preferences. Change password opens its own dialog,
        // which the close button removes.
        LoadingRightCustomerDetailsDialogFragment user = (LoadingRightCustomerDetailsDialogFragment) fragment(home, LoadingRightCustomerDetailsDialogFragment.class);
        assertEquals(prefManager.getUsername(), text(user.getView(), R.id.tv_action_name_name));
        tap(user.getView(), R.id.tv_action_name_change_password);
        LoadingChangePasswordDialogFragment password = (LoadingChangePasswordDialogFragment) fragment(home, LoadingChangePasswordDialogFragment.class);
        tap(password.getView(), R.id.img_close_dialog);
        assertFalse(password.isAdded());
        tap(action(home, R.id.action_snapshot));
        assertEquals(SnapShotActivity.class, next(home).getClass());
        tap(action(home, R.id.action_back));
        assertEquals(ReturnActivity.class, next(home).getClass());
        // The add-customer action view holds a button, and the tap goes to that button, not to the
        // view itself.
        tap(action(home, R.id.action_add_customer), R.id.imgBtnAddCust);
        assertEquals(CustomerActivity.class, next(home).getClass());
    }

    /** On the sales-order screen, an extra picked past its "Any" group's free count is charged. */
    @Test
    public void orderScreenChargesAnExtraPastTheFreeCount() throws Exception {
        // Every accessory row gets Free_Type "Any" before login, so the group gives a set number
        // of free picks and charges the rest.
        for (JsonObject row : server.store().rows("tbl_Product_Accessory_Mst")) row.addProperty("Free_Type", "Any");
        login(EMAIL, PASSWORD);
        declareOpening();
        // The sales-order screen is started directly. Its Latte opens
        // ProductDetailForOrderFragment rather than the Home dialog.
        OrderView order = Robolectric.buildActivity(OrderView.class).setup().get();
        settle();
        addFromGrid(order, "Latte");
        View dialog = fragment(order, ProductDetailForOrderFragment.class).getView();
        tap(accessory(dialog, 1));
        tap(specification(dialog, "LARGE"));
        tap(dialog, R.id.btnAddCart);
        // The saved add-on row has Is_Free 0, which means the extra past the free count is
        // charged. moveToFirst also proves that a row was written.
        try (Cursor addon = DatabaseHelper.sharedInstance(context).getReadableDatabase().rawQuery("select Is_Free from tbl_order_addon_product_dtl", null)) {
            assertTrue(addon.moveToFirst());
            assertEquals(0, addon.getInt(0));
        }
    }

    /**
     * Reads the local cart lines of the order whose reference is kept in preferences. The table is
     * opened before the query.
     */
    private List<OrderMstModel> localLines() throws Exception {
        TBL_ORDER_MST orders = new TBL_ORDER_MST(context);
        orders.open();
        return orders.getCartList(prefManager.getOrder_Ref_ID());
    }

    private ProductDetailFragment openDetail(HomeActivity home, String name) {
        addFromGrid(home, name);
        return (ProductDetailFragment) fragment(home, ProductDetailFragment.class);
    }

    /** The accessory's picture on the detail dialog's CUSTOMISE tab. */
    private View accessory(View dialog, int position) {
        ((TabLayout) dialog.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView groups = dialog.findViewById(R.id.recycler_view_Accessory_mainList);
        layoutDialog(dialog);
        RecyclerView items = groups.getChildAt(0).findViewById(R.id.recycler_view_topping_item);
        layoutDialog(dialog);
        // A position past the group's accessories throws a NullPointerException instead of failing
        // with a message.
        return items.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgViewTopping);
    }

    /** The specification value's radio on the detail dialog's SPECIFICATION tab. */
    private View specification(View dialog, String value) {
        ((TabLayout) dialog.findViewById(R.id.tabs)).getTabAt(0).select();
        RecyclerView specs = dialog.findViewById(R.id.recycler_view_moddifires_mainList);
        layoutDialog(dialog);
        RadioGroup group = specs.getChildAt(0).findViewById(R.id.radioGroup_modifires_item);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(value)) return group.getChildAt(i);
        }
        throw new AssertionError("no " + value);
    }

    /** The message of the alert shown last, dismissed. */
    private static String alert() {
        // Fails if no alert has been shown. Dismissing it keeps a later call from reading the same
        // message twice.
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        String message = shadowOf(alert).getMessage().toString();
        alert.dismiss();
        return message;
    }

    /** The toolbar's action view of a menu item. */
    private static View action(HomeActivity home, int item) {
        // Menu items in the toolbar are custom action views, so tests tap the action view itself
        // rather than the menu item.
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(item).getActionView();
    }

    /** The held-invoice list from the toolbar. */
    private android.app.DialogFragment openHeld(HomeActivity home) {
        // The held list is an android.app DialogFragment. It is looked up through the activity's
        // framework fragment manager, not through the AndroidX one.
        tap(action(home, R.id.action_invice_conti));
        android.app.DialogFragment held = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("");
        assertNotNull(held);
        return held;
    }

    /**
     * Lays out the dialog so the rows exist, then returns the row view at that position. A
     * position with no row throws a NullPointerException.
     */
    private View heldRow(android.app.DialogFragment held, int position) {
        RecyclerView list = held.getView().findViewById(R.id.recycler_cotinue_invoice_list);
        layoutDialog(held.getView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The cart line's menu (the dots). */
    private View popup(HomeActivity home, int line) {
        // The dots open a PopupWindow rather than a dialog, so its content is taken from the
        // application's latest popup.
        tap(row(home, cart(home), line), R.id.ivCartItemDotted);
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu", popup);
        return popup.getContentView();
    }

    /** Taps the quantity radio with this label. */
    private void check(HomeActivity home, String label) {
        // Clicks every radio whose label matches, with no break, and then settles so that the
        // quantity change reaches the cart and its total. A label that matches nothing changes
        // nothing and raises no error.
        RadioGroup group = home.findViewById(R.id.radioGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radio = (RadioButton) group.getChildAt(i);
            if (radio.getText().toString().equals(label)) radio.performClick();
        }
        settle();
    }
}
