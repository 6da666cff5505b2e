package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Pending (reserved) orders (PendingView, "Pending" in the left menu): find the customer's
 * reserve orders (customer, product, dates), choose one, put quantities of its lines on the
 * delivered list, adjust the advance, and Done makes the delivery the cashier's temp order, the
 * cart; the refusals of the screen and the server.
 */
public class PendingViewTest extends PosTestSupport {

    private AppCompatActivity home;

    private PendingView openPending() throws Exception {
        home = (AppCompatActivity) login(EMAIL, PASSWORD);
        leftMenu(home).findViewById(R.id.tv_nav_pending).performClick();
        return next(home);
    }

    /** Picks a customer and a product as a cashier does: types, then taps the first suggestion. */
    private void choose(PendingView screen, String customer, String product) {
        screen.et_pend_ord_cust_search.setText(customer);
        settle();
        screen.et_pend_ord_cust_search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        screen.et_pend_ord_product_search.setText(product);
        settle();
        screen.productrAdapter.getView(0, null, null).performClick();
        settle();
    }

    private RecyclerView chooseOrder(PendingView screen) {
        LoadingPendingOrderDialogFragment orders = (LoadingPendingOrderDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("LoadingReturnSearchResultDialogFragment");
        orders.getView().findViewById(R.id.btnSelectOrd).performClick();
        settle();
        return screen.findViewById(R.id.rv_pending_order);
    }

    private void tapInRow(RecyclerView rows, int row, int id) {
        rows.getChildAt(row).findViewById(id).performClick();
        settle();
    }

    private void deliverQuantity(PendingView screen, String quantity) {
        screen.et_rtn_pop_rtn_qty.setText(quantity);
        screen.img_rtn_pop_rtn_qty_add.performClick();
        settle();
    }

    /** The first delivered order's row of the delivered list. */
    private View deliveredOrder(PendingView screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_pending_order_delv)).getChildAt(0);
    }

    @Test
    @Config(qualifiers = "+fr") // a tablet set to French: the search dates still go in English
    public void deliverReservedLinesBecomesTheCart() throws Exception {
        PendingView screen = openPending();
        tap(screen, R.id.rl_pend_ord_seach_search);
        assertEquals("Select customer", ShadowToast.getTextOfLatestToast());

        choose(screen, "John", "Muffin");
        pickDate(screen, R.id.rl_search_date_from, 2024, 2, 1);
        pickDate(screen, R.id.rl_search_date_to, 2024, 2, 31);
        tap(screen, R.id.rl_pend_ord_seach_search);
        RecyclerView lines = chooseOrder(screen);
        assertEquals(2, lines.getAdapter().getItemCount());

        tapInRow(lines, 0, R.id.img_pend_ord_add); // 1 Croissant left of 3: no question
        tapInRow(lines, 1, R.id.img_pend_ord_add); // 4 Blueberry Muffins: how many?
        deliverQuantity(screen, "5");
        assertEquals("Quantity is more than the pending quantity", ShadowToast.getTextOfLatestToast());
        tapInRow(lines, 1, R.id.img_pend_ord_add);
        deliverQuantity(screen, "2");
        RecyclerView delivered = deliveredOrder(screen).findViewById(R.id.rv_pending_order_delv_remove);
        assertEquals(2, delivered.getAdapter().getItemCount());
        tapInRow(delivered, 0, R.id.img_pend_ord_remv);
        delivered = deliveredOrder(screen).findViewById(R.id.rv_pending_order_delv_remove);
        assertEquals(1, delivered.getAdapter().getItemCount());

        // the order's advance is 10
        EditText adjust = deliveredOrder(screen).findViewById(R.id.et_pend_ord_del_adj_amt);
        adjust.setText("12");
        settle();
        assertEquals("Adjust amount should be less than or equal to Available Advance", ShadowToast.getTextOfLatestToast());
        adjust.setText("."); // ".5" begun
        settle();
        adjust.setText("4");
        settle();
        tap(screen, R.id.btnDoneOrd);
        assertTrue(screen.isFinishing());
        List<JsonObject> cart = cart();
        assertEquals(1, cart.size());
        assertEquals("6", cart.get(0).get("Product_ID").getAsString());
        assertEquals("2", cart.get(0).get("Request_Quantity").getAsString());
        assertEquals("4", server.store().rows("tbl_Sales_Reserve_Mst").get(0).get("Part_Adjustment").getAsString());
    }

    @Test
    public void deliverOnlineWithTheServersProductSearch() throws Exception {
        device().addProperty("Invoice_Mode", "ONLINE");
        PendingView screen = openPending();
        choose(screen, "John", "Croissant");
        tap(screen, R.id.btnAddMoreOrd);
        tapInRow(chooseOrder(screen), 0, R.id.img_pend_ord_add);
        ((EditText) deliveredOrder(screen).findViewById(R.id.et_pend_ord_del_adj_amt)).setText("1.5");
        settle();
        tap(screen, R.id.btnDoneOrd);
        assertTrue(screen.isFinishing());
        assertEquals("5", cart().get(0).get("Product_ID").getAsString());
        // back on the selling screen, the delivery is its cart
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle();
        assertEquals(1, cart(home).getAdapter().getItemCount());
        // settled, the advance adjusted is off what is due: 1.80 and 5 % tax, less 1.5
        tap(home, R.id.btnSettle);
        OrderSummery summary = next(home);
        assertEquals("AED 1.5", text(summary, R.id.tvtAdvTotal));
        assertEquals("AED 0.39", text(summary, R.id.tvtOrderTotal));
    }
}
