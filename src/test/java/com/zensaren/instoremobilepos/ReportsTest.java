/*
 * Robolectric tests that open each report from the reports screen, pick dates in March 2024 and
 * search, then check the report's figures, its chart data and its PDF. Each test reaches a report
 * through report(), which builds a ReportsActivity and calls open(). It then fills the date fields
 * through search() or pick(), optionally chooses a spinner entry through seller(), and reads
 * results through texts(), rows() and chart(). pdf() taps the PDF icon, reads page one of the
 * written file, and makes the captured print adapter write to a temporary file, which must match
 * the PDF byte for byte. Before every test, loginOnline() resets the captured adapter and replays
 * the preferences saved from a single real login.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;
import com.zensaren.instoremobilepos.reports.CategorywiseProfitPercentageFragment;
import com.zensaren.instoremobilepos.reports.CustomerWiseProfitPercentageFragment;
import com.zensaren.instoremobilepos.reports.CustomerWiseSalesFragment;
import com.zensaren.instoremobilepos.reports.DetailByPaymentTypesFragment;
import com.zensaren.instoremobilepos.reports.NoSalesDetailsFragment;
import com.zensaren.instoremobilepos.reports.ProductswithModifiresorAccessoriesFragment;
import com.zensaren.instoremobilepos.reports.SalesByCategoryFragment;
import com.zensaren.instoremobilepos.reports.SalesByHoursFragment;
import com.zensaren.instoremobilepos.reports.SalesByProductItemFragment;
import com.zensaren.instoremobilepos.reports.SalesBySalerFragment;
import com.zensaren.instoremobilepos.reports.SalesBySessionFragment;
import com.zensaren.instoremobilepos.reports.SalesSummaryReportFragment;
import com.zensaren.instoremobilepos.reports.SummaryByPaymentTypesFragment;
import com.zensaren.instoremobilepos.reports.WeeklySalesAnalysisFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The reports screen opens the 14 reports; each report, for dates picked as a cashier
 * picks them (and its seller, category or hours), shows the totals the stand-in computes from the
 * stored invoices of pos-test-data.json (March 2024: invoices INV0001-INV0003, the return INV0004,
 * an advance on order SR0001; INV0005 is in February), draws its chart and writes its PDF, which
 * goes to the print framework.
 */
@Config(shadows = ReportsTest.ShadowPrintManager.class)
public class ReportsTest extends PosTestSupport {

    /** The preferences an online login leaves: the reports change nothing on the server, so one login serves every test. */
    private static Map<String, ?> onlineLogin;

    /** The print framework: keeps the document of the last print job. */
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static, so it outlives the activity that printed and can be read by pdf(); loginOnline()
         * resets it to null so a test can check that nothing was printed.
         */
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            // Keeping the adapter lets pdf() drive onWrite itself; no job is spooled, so the
            // caller receives a null PrintJob.
            document = documentAdapter;
            return null;
        }
    }

    /**
     * Runs before each test, so every test starts online and logged in without repeating the login
     * on the server.
     */
    @Before
    public void loginOnline() throws Exception {
        // Without this reset, a test checking that nothing was printed would see the adapter left
        // by an earlier test.
        ShadowPrintManager.document = null;
        device().addProperty("Invoice_Mode", "ONLINE");
        SharedPreferences prefs = context.getSharedPreferences("PrefranceDataMarketPlace", Context.MODE_PRIVATE);
        // Only the first test to run performs the real login; later tests reuse its saved
        // preferences.
        if (onlineLogin == null) {
            Login login = loginScreen(EMAIL, PASSWORD);
            // The button is tapped twice, and the assertion below requires the Login screen to be
            // finishing after the second tap.
            tap(login, R.id.btnLogin);
            tap(login, R.id.btnLogin);
            assertTrue(login.isFinishing());
            // Copied into a new map so later edits to the preferences cannot alter the saved
            // login.
            onlineLogin = new HashMap<>(prefs.getAll());
        }
        // Cleared first so keys written by an earlier test, such as the offline test's own login,
        // do not survive the replay.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> pref : onlineLogin.entrySet()) {
            Object value = pref.getValue();
            // Each stored type goes back through its matching putter; anything that is not one of
            // these five types is cast to String.
            if (value instanceof Boolean) editor.putBoolean(pref.getKey(), (Boolean) value);
            else if (value instanceof Integer) editor.putInt(pref.getKey(), (Integer) value);
            else if (value instanceof Long) editor.putLong(pref.getKey(), (Long) value);
            else if (value instanceof Float) editor.putFloat(pref.getKey(), (Float) value);
            else if (value instanceof Set) editor.putStringSet(pref.getKey(), (Set<String>) value);
            else editor.putString(pref.getKey(), (String) value);
        }
        // commit() writes synchronously, so the activity built next in the test reads the replayed
        // values.
        editor.commit();
        // Set after the replay so this test's server address is the one in force, whatever the
        // replay wrote.
        prefManager.setDomainUrl(server.url());
    }

    @Test
    public void reportsScreenOpensEachReport() throws Exception {
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // Number of rows in each of the four groups, top to bottom: 5 + 4 + 3 + 2 = 14, one per
        // class in the expected list below.
        int[] rows = {5, 4, 3, 2};
        for (int group = 0; group < rows.length; group++) {
            for (int row = 0; row < rows[group]; row++) {
                open(reports, group, row);
                // Each call consumes one started intent, so a row that started no activity, or
                // two, would shift every later name and fail the comparison.
                opened.add(shadowOf(reports).getNextStartedActivity().getComponent().getClassName());
            }
        }
        Class<?>[] expected = {SalesSummaryReportFragment.class, SalesByHoursFragment.class, WeeklySalesAnalysisFragment.class,
                SummaryByPaymentTypesFragment.class, DetailByPaymentTypesFragment.class, SalesByCategoryFragment.class,
                SalesByProductItemFragment.class, CategorywiseProfitPercentageFragment.class,
                ProductswithModifiresorAccessoriesFragment.class, SalesBySalerFragment.class, SalesBySessionFragment.class,
                NoSalesDetailsFragment.class, CustomerWiseSalesFragment.class, CustomerWiseProfitPercentageFragment.class};
        List<String> names = new ArrayList<>();
        for (Class<?> type : expected) names.add(type.getName());
        assertEquals(names, opened);
    }

    /** Offline the report sends the synced POS row's ids; the left menu opens the reports. */
    @Test
    public void salesSummaryFromTheLeftMenu() throws Exception {
        // Overrides the ONLINE mode set in loginOnline().
        device().addProperty("Invoice_Mode", "OFFLINE");
        // Drops the replayed online login so that login() below signs in afresh in offline mode.
        context.getSharedPreferences("PrefranceDataMarketPlace", Context.MODE_PRIVATE).edit().clear().commit();
        prefManager.setDomainUrl(server.url());
        Activity home = login(EMAIL, PASSWORD);
        leftMenu(home).findViewById(R.id.tv_nav_reports).performClick();
        ReportsActivity reports = next(home);
        // Group 0, row 0 is the Sales Summary report.
        Activity report = report(reports, 0, 0);
        search(report, R.id.rl_ssr_date_from, R.id.rl_ssr_date_to, R.id.rl_ssr_search);
        assertEquals("01/03/2024 To 31/03/2024", text(report, R.id.tv_report_date));
        // Gross 18.29 is sales 17.40 plus taxes 0.89; after the one refund of 5.25 the receipts
        // total is 18.29 − 5.25 = 13.04.
        assertEquals("17.40 3 0.89 18.29 5.25 1 13.04", texts(report, R.id.tv_ssr_sales_amt, R.id.tv_ssr_sales_ord_count,
                R.id.tv_ssr_taxes_amt, R.id.tv_ssr_gross_sales_amt, R.id.tv_ssr_less_rfnd_amt, R.id.tv_ssr_less_rfnd_ord_count,
                R.id.tv_ssr_tot_reciept_amt));
        // Cash 9.14 plus card 9.15 plus gift vouchers 0.00 equals the gross 18.29.
        assertEquals("9.14 9.15 0.00 18.29", texts(report, R.id.tv_ssr_cash_reciepts_amt, R.id.tv_ssr_credit_card_amt,
                R.id.tv_ssr_gift_vouchers_amt, R.id.tv_ssr_tot_reciept_amt_final));
        // The graphical view replaces the grid rather than adding to it, as the two visibility
        // checks confirm.
        tap(report, R.id.tv_ssr_graphical_view);
        assertEquals(View.VISIBLE, report.findViewById(R.id.rlyGraphView).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.rlyGridView).getVisibility());
        // The title string is part of the PDF file name, so it must match the report's name
        // exactly.
        pdf(report, R.id.iv_ssr_pdf, "Sales Summary Report", "17.40", "13.04", "9.15");
    }

    @Test
    public void salesByHoursFromAPickedTime() throws Exception {
        // Passing null makes report() build its own reports screen instead of using the left menu.
        Activity report = report(null, 0, 1);
        tap(report, R.id.rl_srbh_time_from);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows the hour without padding and the minutes as a bare number, so 12:00
        // reads "12 : 0 : PM".
        assertEquals("12 : 0 : PM", text(report, R.id.tv_tool_srbh_time_from));
        tap(report, R.id.rl_srbh_time_from);
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(11, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking again replaces the earlier time: the search below starts at 11:00.
        assertEquals("11 : 0 : AM", text(report, R.id.tv_tool_srbh_time_from));
        search(report, R.id.rl_srbh_date_from, R.id.rl_srbh_date_to, R.id.rl_srbh_search);
        // Average 4.90 = 9.80 / 2 orders; total 10.29 = net 9.80 + tax 0.49.
        assertEquals("9.80 100.00 % 2 4.90 0.49 10.29", texts(report, R.id.tv_srbh_net_sales_amt, R.id.tv_srbh_net_sales_percentage,
                R.id.tv_srbh_net_sales_order_count, R.id.srbh_net_sales_avg_ord, R.id.tv_srbh_taxes_amt, R.id.tv_srbh_tot_sales_amt));
        tap(report, R.id.tv_srbh_graphical_view);
        // Pie slices are labelled by hour range and hold shares of net sales: 69.39 + 30.61 =
        // 100.00, matching the 100.00 % above.
        assertEquals("11:00 - 12:00 69.39, 13:00 - 14:00 30.61", chart(report, R.id.chart1, 0));
        pdf(report, R.id.iv_srbh_pdf, "Sales By Hours", "11:00 - 12:00", "10.29");
    }

    @Test
    public void weeklySalesAnalysis() throws Exception {
        Activity report = report(null, 0, 2);
        search(report, R.id.rl_wsar_date_from, R.id.rl_wsar_date_to, R.id.rl_wsar_search);
        // Average order 5.80 = 17.40 / 3; total 18.29 = 17.40 + 0.89.
        assertEquals("17.40 0.89 18.29 3 5.80", texts(report, R.id.tv_wsar_tot_net_sales, R.id.tv_wsar_tot_total_taxses,
                R.id.tv_wsar_tot_total_sales, R.id.tv_wsar_tot_ord_count, R.id.tv_wsar_tot_avg_ord));
        tap(report, R.id.tv_wsar_graphical_view);
        // One point per week: 15.14 + 3.15 = 18.29, the month's total sales.
        assertEquals("15.14, 3.15", chart(report, R.id.chart_line, 0));
        // A week's PDF row reads start date, net, tax, total: 14.40 + 0.74 = 15.14.
        pdf(report, R.id.iv_wsar_pdf, "Weekly Sales Analysis", "2024-03-04 14.40 0.74 15.14", "18.29");
    }

    /** A search of one week after one of two: the chart no longer shows the earlier weeks. */
    @Test
    public void weeklySalesAnalysisOfOneWeekAfterTwo() throws Exception {
        Activity report = report(null, 0, 2);
        search(report, R.id.rl_wsar_date_from, R.id.rl_wsar_date_to, R.id.rl_wsar_search);
        // Moving the end date to 10 March leaves a single week in the search.
        pick(report, R.id.rl_wsar_date_to, 10);
        tap(report, R.id.rl_wsar_search);
        assertEquals(1, rows(report, R.id.rv_wsar));
        tap(report, R.id.tv_wsar_graphical_view);
        // With one week the line chart is cleared instead of keeping the two-week data from the
        // first search.
        assertNull(((Chart<?>) report.findViewById(R.id.chart_line)).getData());
    }

    @Test
    public void summaryByPaymentTypesOfADayAndASeller() throws Exception {
        Activity report = report(null, 0, 3);
        // Only the start date is picked; the single day shown in the results is 5 March.
        pick(report, R.id.rl_sbpt_date_from, 5);
        tap(report, R.id.rl_sbpt_search);
        // Pairs of amount and count: receipts 15.14 from 2, advances 10.00 from 1, refunds 5.25
        // from 1.
        assertEquals("15.14 2 10.00 1 5.25 1", texts(report, R.id.tv_sbpt_total_amt, R.id.tv_sbpt_total_count,
                R.id.tv_sbpt_adv_total_amt, R.id.tv_sbpt_adv_total_count, R.id.tv_sbpt_refnd_total_amt, R.id.tv_sbpt_refnd_total_count));
        tap(report, R.id.tv_sbpt_graphical_view);
        // Data set 0 holds the two receipts, 8.00 + 7.14 = 15.14; set 1 holds the advance of
        // 10.00.
        assertEquals("8.00, 7.14", chart(report, R.id.chart_multiline, 0));
        assertEquals("0.00, 10.00", chart(report, R.id.chart_multiline, 1));
        // Spinner position 1 picks one seller, whose day has one receipt of 7.14 and the refund of
        // 5.25.
        seller(report, R.id.spin_sbpt_all_seller, 1);
        tap(report, R.id.rl_sbpt_search);
        assertEquals("7.14 1 5.25", texts(report, R.id.tv_sbpt_total_amt, R.id.tv_sbpt_total_count, R.id.tv_sbpt_refnd_total_amt));
        pdf(report, R.id.iv_sbpt_pdf, "Summary By Payment Type", "7.14", "5.25");
    }

    /** A day without payments after one with them: its rows, chart and PDF are gone. */
    @Test
    public void summaryByPaymentTypesOfADayWithoutPayments() throws Exception {
        Activity report = report(null, 0, 3);
        pick(report, R.id.rl_sbpt_date_from, 5);
        tap(report, R.id.rl_sbpt_search);
        pick(report, R.id.rl_sbpt_date_from, 6);
        tap(report, R.id.rl_sbpt_search);
        // getChildCount counts the views on screen, so 0 means no row was drawn for 6 March.
        assertEquals(0, ((RecyclerView) report.findViewById(R.id.rv_sbpt_reciept)).getChildCount());
        assertNull(((Chart<?>) report.findViewById(R.id.chart_multiline)).getData());
        tap(report, R.id.iv_sbpt_pdf);
        // The expected text begins with a space; the toast shows it unchanged.
        assertEquals(" First search report", ShadowToast.getTextOfLatestToast());
        // The tap wrote nothing to the print framework.
        assertNull(ShadowPrintManager.document);
    }

    @Test
    public void detailByPaymentTypesOfADayAndASeller() throws Exception {
        Activity report = report(null, 0, 4);
        pick(report, R.id.rl_dbpt_date_from, 5);
        tap(report, R.id.rl_dbpt_search);
        assertEquals("05/03/2024", text(report, R.id.tv_dbpt_report_date));
        // Row counts of receipts, advances and refunds for 5 March, joined with spaces.
        assertEquals("2 1 1", rows(report, R.id.rv_dbpt_reciept) + " " + rows(report, R.id.rv_dbpt_advances) + " "
                + rows(report, R.id.rv_dbpt_refunds));
        // Each document number must appear with its amount: receipt INV0002 8.00, advance SR0001
        // 10.00, refund INV0004 5.25.
        pdf(report, R.id.iv_dbpt_pdf, "Detail By Payment Type", "INV0002", "8.00", "SR0001", "10.00", "INV0004", "5.25");
        seller(report, R.id.spin_dbpt_all_seller, 1);
        tap(report, R.id.rl_dbpt_search);
        // For the chosen seller the advance drops out, while one receipt and the refund remain.
        assertEquals("1 0 1", rows(report, R.id.rv_dbpt_reciept) + " " + rows(report, R.id.rv_dbpt_advances) + " "
                + rows(report, R.id.rv_dbpt_refunds));
    }

    /** A day with an advance but no receipts still lists the advance. */
    @Test
    public void detailByPaymentTypesOfADayWithOnlyAnAdvance() throws Exception {
        // Moves the first reserve order to 7 March; the expected counts below show that day has no
        // receipts or refunds.
        server.store().rows("tbl_Sales_Reserve_Mst").get(0).addProperty("Order_DateTime", "2024-03-07 10:30:00");
        Activity report = report(null, 0, 4);
        pick(report, R.id.rl_dbpt_date_from, 7);
        tap(report, R.id.rl_dbpt_search);
        assertEquals("07/03/2024", text(report, R.id.tv_dbpt_report_date));
        assertEquals("0 1 0", rows(report, R.id.rv_dbpt_reciept) + " " + rows(report, R.id.rv_dbpt_advances) + " "
                + rows(report, R.id.rv_dbpt_refunds));
    }

    @Test
    public void salesByCategory() throws Exception {
        Activity report = report(null, 1, 0);
        search(report, R.id.rl_srbc_date_from, R.id.rl_srbc_date_to, R.id.rl_srbc_search);
        // 17.80 − order discount 0.40 + tax 0.89 = 18.29.
        assertEquals("17.80 0.40 0.89 18.29", texts(report, R.id.tv_srbc_gross_cat_sale_amt, R.id.tv_srbc_order_dis_amt,
                R.id.tv_srbc_add_tax_amt, R.id.tv_srbc_gross_sale_amt));
        tap(report, R.id.tv_srbc_graphical_view);
        // Each pie entry's label is the category amount and its value the share: 3.00 / 17.80 =
        // 16.85 %, 8.20 is 46.07 %, 6.60 is 37.08 %.
        assertEquals("3.00 16.85, 8.20 46.07, 6.60 37.08", chart(report, R.id.chartSalesCategory, 0));
        pdf(report, R.id.iv_srbc_pdf, "Sales By Category", "Beverages", "8.20", "18.29");
    }

    @Test
    public void salesByProduct() throws Exception {
        Activity report = report(null, 1, 1);
        search(report, R.id.rl_srbp_date_from, R.id.rl_srbp_date_to, R.id.rl_srbp_search);
        // The 9 is the item quantity sold; the other figures follow the category report: 17.80 −
        // 0.40 + 0.89 = 18.29.
        assertEquals("17.80 9 0.40 0.89 18.29", texts(report, R.id.tv_srbp_gross_cat_sale_amt, R.id.tv_srbp_gross_cat_sale_quantity,
                R.id.tv_srbp_order_dis_amt, R.id.tv_srbp_add_tax_amt, R.id.tv_srbp_gross_sale_amt));
        tap(report, R.id.tv_srbp_graphical_view);
        // Shares of 17.80 per product, e.g. 3.60 / 17.80 = 20.22 %; after rounding the five bars
        // sum to 99.99.
        assertEquals("17.98, 20.22, 16.85, 28.09, 16.85", chart(report, R.id.horz_bar_chart, 0));
        pdf(report, R.id.iv_srbp_pdf, "Sales By Product", "Chocolate Bar", "3.60", "17.80");
    }

    @Test
    public void categoryWiseProfitOfACategory() throws Exception {
        Activity report = report(null, 1, 2);
        // On this report's spinner, position 3 selects the category whose products are tested
        // below.
        seller(report, R.id.spin_cwpp_all_ottlets, 3);
        search(report, R.id.rl_cwpp_date_from, R.id.rl_cwpp_date_to, R.id.rl_cwpp_search);
        // Profit 3.90 = 6.60 − input cost 2.70, and 3.90 / 6.60 = 59.09 %; total 6.93 = 6.60 + tax
        // 0.33.
        assertEquals("6.60 2.70 3.90 59.09 % 0.33 6.93", texts(report, R.id.tv_cwpp_catg_sales, R.id.tv_cwpp_sales_input_cost,
                R.id.tv_cwpp_sales_profit, R.id.tv_cwpp_sales_profit_percentage, R.id.tv_cwpp_tax_sales, R.id.tv_cwpp_total_sales_sales));
        tap(report, R.id.tv_cwpp_graphical_view);
        // Profit percentages of the category's two products, one bar each.
        assertEquals("58.33, 60.00", chart(report, R.id.horz_bar_chart_by_category_wise_profit, 0));
        pdf(report, R.id.iv_cwpp_pdf, "Category wise Proft Percentage", "Potato Chips", "1.80", "6.93");
    }

    @Test
    public void productsWithModifiersOrAccessories() throws Exception {
        Activity report = report(null, 1, 3);
        search(report, R.id.rl_pwma_date_from, R.id.rl_pwma_date_to, R.id.rl_pwma_search);
        // 6.00 in sales plus 0.30 tax = 6.30.
        assertEquals("6.00 0.30 6.30", texts(report, R.id.tv_pwma_tot_sales_amount, R.id.tv_pwma_tax_sales_amount,
                R.id.tv_pwma_total_sales_amount));
        tap(report, R.id.tv_pwma_graphical_view);
        assertEquals("3.00, 3.00", chart(report, R.id.horz_bar_chart_modifir, 0));
        // The PDF must list the products together with their modifiers.
        pdf(report, R.id.iv_pwmat_pdf, "Product with Modifers and Accessories", "Croissant", "Warm", "Chocolate Bar", "Salted");
    }

    @Test
    public void salesBySeller() throws Exception {
        Activity report = report(null, 2, 0);
        search(report, R.id.rl_srbs_date_from, R.id.rl_srbs_date_to, R.id.rl_srbs_search);
        // Average 5.80 = 17.40 / 3 orders.
        assertEquals("17.40 3 5.80 0.89 18.29", texts(report, R.id.tv_srbs_net_sales_sales_amount, R.id.tv_srbs_net_sales_order_count,
                R.id.tv_srbs_net_sales_avg_order, R.id.tv_srbs_tax_sales_amount, R.id.tv_srbs_total_sales_amount));
        tap(report, R.id.tv_srbs_graphical_view);
        // Each seller's share of net sales: 9.80 / 17.40 = 56.32 %, the other seller 43.68 %.
        assertEquals("43.68, 56.32", chart(report, R.id.horz_bar_chart_by_seller, 0));
        pdf(report, R.id.iv_srbs_pdf, "Sales By Seller", "Alex Manager", "Sam Cashier", "9.80");
    }

    @Test
    public void salesBySession() throws Exception {
        Activity report = report(null, 2, 1);
        search(report, R.id.rl_srbses_date_from, R.id.rl_srbses_date_to, R.id.rl_srbses_search);
        assertEquals("17.40 3 18.29", texts(report, R.id.tv_srbses_net_sales_sales_amount, R.id.tv_srbses_net_sales_order_count,
                R.id.tv_srbses_total_sales_amount));
        tap(report, R.id.tv_srbses_graphical_view);
        // Session 1 carries 56.32 % of net sales, the 9.80 also printed in the PDF.
        assertEquals("Session 1 56.32, Session 2 43.68", chart(report, R.id.chartSalesSession, 0));
        pdf(report, R.id.iv_srbses_pdf, "Sales By Session", "Session 1", "9.80");
    }

    @Test
    public void noSalesDetails() throws Exception {
        Activity report = report(null, 2, 2);
        search(report, R.id.rl_nsdr_date_from, R.id.rl_nsdr_date_to, R.id.rl_nsdr_search);
        assertEquals("01/03/2024 To 31/03/2024", text(report, R.id.tv_nsdr_report_date));
        // Two no-sale records fall in March.
        assertEquals(2, rows(report, R.id.rv_nsdr));
        // A PDF row holds seller, counter, drawer and date-time, followed by the reason.
        pdf(report, R.id.iv_nsdr_pdf, "No Sales Details", "Sam Cashier Counter 1 Drawer 1 06/03/2024 10:30", "Float check");
    }

    @Test
    public void customerWiseSales() throws Exception {
        Activity report = report(null, 3, 0);
        search(report, R.id.rl_cws_date_from, R.id.rl_cws_date_to, R.id.rl_cws_search);
        assertEquals("17.40 3 18.29", texts(report, R.id.tv_cws_net_sales_sales_amount, R.id.tv_cws_net_sales_order_count,
                R.id.tv_cws_total_sales_amount));
        tap(report, R.id.tv_cws_graphical_view);
        // Per-customer shares of net sales: 10.60 / 17.40 = 60.92 %.
        assertEquals("60.92, 39.08", chart(report, R.id.horz_bar_chart_customerwise, 0));
        pdf(report, R.id.iv_cws_pdf, "Customer wise Sales", "Mr John Smith", "10.60");
    }

    @Test
    public void customerWiseProfit() throws Exception {
        Activity report = report(null, 3, 1);
        search(report, R.id.rl_custwpp_date_from, R.id.rl_custwpp_date_to, R.id.rl_custwpp_search);
        assertEquals("01/03/2024 To 31/03/2024", text(report, R.id.tv_custwpp_report_date));
        // Three rows of category details by customer.
        assertEquals(3, rows(report, R.id.rv_custwpp_cat_details));
        pdf(report, R.id.iv_custwpp_pdf, "Customer wise Proft Percentage", "Croissant Mr John", "58.33 %");
    }

    /** Dates without invoices: the report is blanked and there is nothing to print. */
    @Test
    public void datesWithoutInvoicesShowNoReport() throws Exception {
        Activity report = report(null, 0, 0);
        // A first search with results, so the blanking below replaces a filled report.
        search(report, R.id.rl_ssr_date_from, R.id.rl_ssr_date_to, R.id.rl_ssr_search);
        pick(report, R.id.rl_ssr_date_from, 15);
        pick(report, R.id.rl_ssr_date_to, 20);
        tap(report, R.id.rl_ssr_search);
        // Two empty fields joined by texts() give a single space.
        assertEquals(" ", texts(report, R.id.tv_report_date, R.id.tv_ssr_sales_amt));
        tap(report, R.id.iv_ssr_pdf);
        assertEquals(" First search report", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowPrintManager.document);
    }

    @Test
    public void noNetworkNoSearch() throws Exception {
        Activity report = report(null, 2, 0);
        // The server's answer count before the tap; if it is unchanged afterwards, no request was
        // sent.
        int asked = server.answered();
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen report no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(report, R.id.rl_srbs_search);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(report.getString(R.string.internet_error_message), shadowOf(dialog).getMessage().toString());
        assertEquals(asked, server.answered());
    }

    /** Opens the report of the group and row, on the given reports screen or one started as the left menu starts it. */
    private Activity report(ReportsActivity reports, int group, int row) throws Exception {
        // Built and set up the same way the left menu would start it.
        if (reports == null) reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        open(reports, group, row);
        // Returns the activity that the row tap started.
        return next(reports);
    }

    /** Taps the group on the reports screen, then its row. */
    private void open(ReportsActivity reports, int group, int row) {
        RecyclerView groups = reports.findViewById(R.id.recycler_view_report_types);
        // Tapping the group's header expands its list of report names.
        groups.getChildAt(group).findViewById(R.id.tabReport).performClick();
        // Called before the nested list is read, so that the expanded rows exist as child views
        // for getChildAt.
        settle();
        RecyclerView names = groups.getChildAt(group).findViewById(R.id.rvHeadlines);
        names.getChildAt(row).findViewById(R.id.lblListItem).performClick();
    }

    /** Picks 1 March 2024 to 31 March 2024 and searches. */
    private void search(Activity report, int from, int to, int search) {
        pick(report, from, 1);
        pick(report, to, 31);
        tap(report, search);
    }

    /** Picks a day of March 2024 in the date field's picker. */
    private void pick(Activity report, int field, int day) {
        // Month index 2 is March, as Android date pickers count months from 0.
        pickDate(report, field, 2024, 2, day);
    }

    /** Chooses an entry of a seller or category spinner. */
    private void seller(Activity report, int spinner, int position) {
        Spinner list = report.findViewById(spinner);
        // Also used for the category spinner of the category-wise profit report.
        list.setSelection(position);
        settle();
        // Fails if the spinner has no entry at that position.
        assertEquals(position, list.getSelectedItemPosition());
    }

    private static String texts(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(activity, id));
        // Empty fields still take their place, so "a  b" shows a blank between two values.
        return String.join(" ", texts);
    }

    private static int rows(Activity activity, int list) {
        // Counts the adapter's items rather than the views on screen, so rows scrolled out of view
        // still count.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** The values of a data set of a chart, each with its label where it has one. */
    private static String chart(Activity activity, int id, int set) {
        // getData() is null when a chart has nothing drawn, so callers only read charts that were
        // filled.
        IDataSet<?> data = ((Chart<?>) activity.findViewById(id)).getData().getDataSetByIndex(set);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < data.getEntryCount(); i++) {
            Entry entry = data.getEntryForIndex(i);
            // Only pie entries have labels; Locale.ROOT keeps a decimal point whatever the test's
            // locale, e.g. "Session 1 56.32".
            values.append(i == 0 ? "" : ", ").append(entry instanceof PieEntry ? ((PieEntry) entry).getLabel() + " " : "")
                    .append(String.format(java.util.Locale.ROOT, "%.2f", entry.getY()));
        }
        return values.toString();
    }

    /**
     * Taps the PDF icon: the report's PDF holds the figures, the print framework gets that file,
     * and the print job monitor is started.
     */
    private void pdf(Activity report, int icon, String name, String... figures) throws Exception {
        tap(report, icon);
        // The report writes the file under the app path as the given name followed by "-Stellar
        // POS.pdf".
        File file = new File(FileUtils.getAppPath(report) + name + "-Stellar POS.pdf");
        assertTrue(file.getName(), file.exists());
        PdfReader pdf = new PdfReader(file.getPath());
        // Only the first page's text is searched for the figures.
        String text = PdfTextExtractor.getTextFromPage(pdf, 1);
        for (String figure : figures) assertTrue(figure + " in " + text, text.contains(figure));
        // A fresh temporary file receives what the captured adapter writes.
        File printed = File.createTempFile("printed", ".pdf");
        // the adapter closes the file when it has written it
        ShadowPrintManager.document.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_READ_WRITE), new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                });
        // The printed bytes must equal the saved PDF, so the adapter passes on the same file
        // rather than a re-rendered copy.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(printed.toPath()));
        // Printing also starts the print job monitor service; this takes the next started service
        // intent.
        assertEquals(PrintJobMonitorService.class.getName(), shadowOf(report).getNextStartedService().getComponent().getClassName());
    }
}
