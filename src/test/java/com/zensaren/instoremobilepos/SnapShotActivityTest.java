package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.zensaren.instoremobilepos.snapshot.TopTenSalesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The customer snapshot (SnapShotActivity, from the selling screen's toolbar): the customer
 * found on the server, a date range, the tiles, the top-ten chart with its marker
 * (MyMarkerViewTwo) and the detail lists (TopTenSalesFragment), from the stand-in's stored
 * invoices of the customer (pos-test-data.json: INV0101 of 14 Feb 2024, a sale, a free and a
 * voided line).
 */
public class SnapShotActivityTest extends PosTestSupport {

    /** The rows of the detail dialog a tile opens, "product amount;" each; the dialog then closes. */
    private String details(SnapShotActivity screen, int tile) {
        tap(screen, tile);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(TopTenSalesFragment.class, dialog.getClass());
        RecyclerView rows = dialog.getView().findViewById(R.id.rv_total_sales);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            shown.append(((TextView) row.findViewById(R.id.tvProduct)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tvAmount)).getText()).append(';');
        }
        dialog.getView().findViewById(R.id.ivCloseView).performClick();
        settle();
        return shown.toString();
    }

    @Test
    public void tilesChartAndDetails() throws Exception {
        Activity home = login(EMAIL, PASSWORD);
        shadowOf(home).getOptionsMenu().findItem(R.id.action_snapshot).getActionView().performClick();
        settle();
        SnapShotActivity screen = next(home);
        tap(screen, R.id.btnSearch);
        assertEquals("Select a customer to search", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView customer = screen.findViewById(R.id.etSearchCustomer);
        chooseFirstSuggestion(customer, "smith");
        assertEquals("Mr John Smith", customer.getText().toString());
        pickDate(screen, R.id.tvDateFrom, 2024, 1, 10);
        pickDate(screen, R.id.tvDateTo, 2024, 1, 15);
        assertEquals("10-Feb-2024", text(screen, R.id.tvDateFrom));
        tap(screen, R.id.btnSearch);
        assertEquals(" 5.25", text(screen, R.id.tvTotalSales));
        assertEquals(" 3.5", text(screen, R.id.tvVoids));
        assertEquals(" 2", text(screen, R.id.tvComplimentary));
        assertEquals(" 0", text(screen, R.id.tvPendingOrders));

        // a tap on the bar shows its product and amount in the marker
        BarChart chart = screen.findViewById(R.id.chartTopTenProduct);
        assertEquals(1, chart.getData().getEntryCount());
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        chart.draw(canvas);
        View marker = (View) chart.getMarker();
        assertEquals("Espresso", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("5", ((TextView) marker.findViewById(R.id.tvContentTwo)).getText().toString());

        assertEquals("Espresso 5.25;", details(screen, R.id.ivTopTenProduct));
        assertEquals("Espresso 5.25;", details(screen, R.id.liTotalSales));
        assertEquals("Orange Juice 3.5;", details(screen, R.id.liVoids));
        assertEquals("", details(screen, R.id.liPendingOrders));
        tap(screen, R.id.liComplements);
        assertEquals("Enabled only with the full back office", ShadowToast.getTextOfLatestToast());
    }
}
