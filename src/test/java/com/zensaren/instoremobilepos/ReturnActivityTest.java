package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * J47 sales return (ReturnActivity, from the return icon of the Home toolbar): find a stored
 * invoice (by number, customer or product), mark quantities of its lines for return, and Done
 * makes them the cashier's temp order, the cart; the refusals of the screen and the server.
 */
public class ReturnActivityTest extends PosTestSupport {

    private static final String RESULTS = "LoadingReturnSearchResultDialogFragment";

    /** Invoice INV0001 of the tests' data (Ms Jane Doe: 1 Cappuccino, 3 Chocolate Bars) was sold days ago. */
    private void soldDaysAgo(int days) {
        String date = LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        server.store().rows("tbl_sales_invoice_mst").get(0).addProperty("Invoice_Date", date);
    }

    private ReturnActivity openReturn() throws Exception {
        Activity home = login(EMAIL, PASSWORD);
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
    public void returnByInvoiceNumberBecomesTheCart() throws Exception {
        soldDaysAgo(10);
        ReturnActivity screen = openReturn();
        tap(screen, R.id.tv_cust_seach);
        assertEquals("Enter value for search", ShadowToast.getTextOfLatestToast());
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
        soldDaysAgo(0);
        ReturnActivity screen = openReturn();
        assertEquals("30", prefManager.getMax_Return_Days());
        ((android.widget.Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        settle();
        type(screen, R.id.autoCompTextViewReturn, "Jane");
        settle();
        screen.autoCompTextViewReturn.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        chooseResult(screen);
        assertEquals(2, rows(screen, R.id.rv_returnable_product));

        tap(screen, R.id.switchBtnActive);
        type(screen, R.id.autoCompTextViewReturn, "Chocolate");
        settle();
        screen.autoCompTextViewReturn.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle();
        chooseResult(screen);
        tapInRow(screen, R.id.rv_returnable_product, 0, R.id.img_return_add); // the Cappuccino
        tap(screen, R.id.btnDoneOrd);
        assertTrue(screen.isFinishing());
        assertEquals("2", cart().get(0).get("Product_ID").getAsString());
    }
}
