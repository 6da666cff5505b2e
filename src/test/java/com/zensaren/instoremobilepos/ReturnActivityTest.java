package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * Sales return (ReturnActivity, from the return icon of the Home toolbar): find a stored
 * invoice (by number, customer or product), mark quantities of its lines for return, and Done
 * makes them the cashier's temp order, the cart; the refusals of the screen and the server.
 */
public class ReturnActivityTest extends PosTestSupport {

    private static final String RESULTS = "LoadingReturnSearchResultDialogFragment";

    private Activity home;

    /**
     * An invoice of the tests' data was sold days ago: INV0001 (Ms Jane Doe: 1 Cappuccino, 3
     * Chocolate Bars) or INV0101 (Mr John Smith: 2 Espresso, a Green Tea free, an Orange Juice voided).
     */
    private void soldDaysAgo(String number, int days) {
        String date = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (JsonObject invoice : server.store().rows("tbl_sales_invoice_mst")) {
            if (invoice.get("Invoice_Number").getAsString().equals(number)) invoice.addProperty("Invoice_Date", date);
        }
    }

    private ReturnActivity openReturn() throws Exception {
        home = login(EMAIL, PASSWORD);
        shadowOf(home).getOptionsMenu().findItem(R.id.action_back).getActionView().performClick();
        return next(home);
    }

    private void chooseResult(ReturnActivity screen) {
        LoadingReturnSearchResultDialogFragment results = (LoadingReturnSearchResultDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(RESULTS);
        results.getView().findViewById(R.id.btnSelectOrd).performClick();
        settle();
    }

    private void tapInRow(ReturnActivity screen, int list, int row, int id) {
        RecyclerView rows = screen.findViewById(list);
        rows.getChildAt(row).findViewById(id).performClick();
        settle();
    }

    private int rows(ReturnActivity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    private void returnQuantity(ReturnActivity screen, String quantity) {
        screen.et_rtn_pop_rtn_qty.setText(quantity);
        screen.img_rtn_pop_rtn_qty_add.performClick();
        settle();
    }

    @Test
    @Config(qualifiers = "+fr") // a tablet set to French: the search dates still go in English
    public void returnByInvoiceNumberBecomesTheCart() throws Exception {
        soldDaysAgo("INV0001", 10);
        soldDaysAgo("INV0101", 10);
        ReturnActivity screen = openReturn();
        tap(screen, R.id.tv_cust_seach);
        assertEquals("Enter value for search", ShadowToast.getTextOfLatestToast());
        // a line voided on the invoice is not offered for return
        type(screen, R.id.autoCompTextViewReturn, "INV0101");
        tap(screen, R.id.tv_cust_seach);
        chooseResult(screen);
        assertEquals(2, rows(screen, R.id.rv_returnable_product));
        // the search covers the last 30 days (Max_Return_Days of the synced return setting): INV0005 is older
        type(screen, R.id.autoCompTextViewReturn, "INV0005");
        tap(screen, R.id.tv_cust_seach);
        assertEquals("Records not available", ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(RESULTS));

        type(screen, R.id.autoCompTextViewReturn, "INV0001");
        tap(screen, R.id.tv_cust_seach);
        tap(screen, R.id.tv_cust_seach);
        // a second search while the results are open opens no second dialog
        int dialogs = 0;
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LoadingReturnSearchResultDialogFragment) dialogs++;
        }
        assertEquals(1, dialogs);
        chooseResult(screen);
        assertEquals(2, rows(screen, R.id.rv_returnable_product));

        tapInRow(screen, R.id.rv_returnable_product, 0, R.id.img_return_add); // a single Cappuccino: no question
        tapInRow(screen, R.id.rv_returnable_product, 1, R.id.img_return_add); // 3 Chocolate Bars: how many?
        returnQuantity(screen, "5");
        assertEquals("Return quantity is more than the returnable quantity", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(screen, R.id.rv_returnable_product_remove));
        tapInRow(screen, R.id.rv_returnable_product, 1, R.id.img_return_add);
        returnQuantity(screen, "2");
        assertEquals(2, rows(screen, R.id.rv_returnable_product_remove));
        tapInRow(screen, R.id.rv_returnable_product_remove, 0, R.id.img_return_remove);
        assertEquals(1, rows(screen, R.id.rv_returnable_product_remove));

        tap(screen, R.id.btnDoneOrd);
        assertTrue(screen.isFinishing());
        List<JsonObject> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("8", cart.get(0).get("Product_ID").getAsString());
        assertEquals("2", cart.get(0).get("Request_Quantity").getAsString());
        assertEquals("true", cart.get(0).get("Is_Return").getAsString());
    }

    @Test
    public void searchByCustomerAndByProductOnline() throws Exception {
        device().addProperty("Invoice_Mode", "ONLINE");
        soldDaysAgo("INV0001", 0);
        ReturnActivity screen = openReturn();
        assertEquals("30", prefManager.getMax_Return_Days());
        ((android.widget.Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        settle();
        // a pick while the answer to the last letter is on its way: the dropdown is the last answer filtered
        type(screen, R.id.autoCompTextViewReturn, "S");
        settle();
        ((android.widget.ArrayAdapter<?>) screen.autoCompTextViewReturn.getAdapter()).getFilter().filter("Sm");
        settle();
        screen.autoCompTextViewReturn.showDropDown();
        settle();
        screen.autoCompTextViewReturn.setListSelection(0);
        screen.autoCompTextViewReturn.performCompletion();
        assertEquals("Mr John Smith", screen.autoCompTextViewReturn.getText().toString());
        settle();
        chooseFirstSuggestion(screen.autoCompTextViewReturn, "Jane");
        chooseResult(screen);
        assertEquals(2, rows(screen, R.id.rv_returnable_product));

        tap(screen, R.id.switchBtnActive);
        chooseFirstSuggestion(screen.autoCompTextViewReturn, "Chocolate");
        chooseResult(screen);
        tapInRow(screen, R.id.rv_returnable_product, 0, R.id.img_return_add); // the Cappuccino
        tap(screen, R.id.btnDoneOrd);
        assertTrue(screen.isFinishing());
        assertEquals("2", cart().get(0).get("Product_ID").getAsString());

        // settled on the selling screen, the return is refunded: 3.20 and its 5 % tax paid back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle();
        tap(home, R.id.btnSettle);
        OrderSummery summary = next(home);
        assertEquals("AED -0.16", text(summary, R.id.tvtOrderTax));
        assertEquals("AED -3.36", text(summary, R.id.tvtOrderTotal));
        assertEquals(context.getString(R.string.str_refund), text(summary, R.id.btnPayWith));
        PaymentActivity pay = pay(summary);
        tap(pay, R.id.btnAddpaymentCash);
        complete(summary, pay);
        JsonObject invoice = last("tbl_sales_invoice_mst");
        assertEquals("-3.2|-0.16|-3.36", invoice.get("Total_Amount").getAsString() + "|" + invoice.get("Total_Tax_Amount").getAsString()
                + "|" + invoice.get("Net_Amount").getAsString());
        assertEquals("-3.36", last("tbl_sales_payments_dtl").get("Payment_Amount").getAsString());
        // its line kept as returns are kept: the line's own figures, marked returned
        JsonObject line = last("tbl_sales_invoice_product_dtl");
        assertEquals("true|3.36", line.get("Is_Return").getAsString() + "|" + line.get("Net_Total").getAsString());
    }
}
