package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.zensaren.instoremobilepos.database.DatabaseHelper;
import com.zensaren.instoremobilepos.database.TBL_GENERAL_SETTINGS;
import com.zensaren.instoremobilepos.database.TBL_ORDER_MST;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.database.TestDb;
import com.zensaren.instoremobilepos.model.OrderMstModel;
import com.zensaren.instoremobilepos.extra.FileUtils;
import com.zensaren.instoremobilepos.printfile.PrintJobMonitorService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A cashier sells two Espresso (2.50) and a Croissant (1.80) on the Home screen, settles,
 * checks the order summary, pays part in cash (a 5 note on the denomination grid) and the rest by
 * card, and the invoice is saved: on a POS whose invoices are local (tbl_sales_invoice_mst ...) or
 * on the server (the stand-in's temp order becomes invoice rows, and its receipt a PDF for the
 * print framework).
 */
public class OrderSummeryTest extends PosTestSupport {

    private HomeActivity home;

    /** Totals, payment (local payment types, AdapterCashGridOff, card), the local invoice and a new order. */
    @Test
    public void localCartPaidInCashAndByCardIsSavedLocally() throws Exception {
        OrderSummery summary = settleCart(true);
        assertEquals("AED 6.8", text(summary, R.id.tvOrderSubTotal));
        assertEquals("AED 0.34", text(summary, R.id.tvtOrderTax));
        assertEquals("AED 7.14", text(summary, R.id.tvtOrderTotal));
        assertEquals(2, this.<RecyclerView>view(summary, R.id.recycler_view_order_summary_list).getAdapter().getItemCount());
        // the receipt printer's accessory is unplugged meanwhile
        summary.sendBroadcast(new Intent("android.hardware.usb.action.USB_ACCESSORY_DETACHED"));
        settle();

        // the shop's network is down: the payment types and notes come from the local tables
        server.stop();
        PaymentActivity pay = pay(summary);
        RecyclerView notes = view(pay, R.id.recycler_view_cash_grid);
        assertEquals("AdapterCashGridOff", notes.getAdapter().getClass().getSimpleName());
        payCashAndCard(pay, notes);
        complete(summary, pay);

        assertTrue(summary.isFinishing());
        assertEquals("6.8|0.34|7.14", value("select Total_Amount || '|' || Total_Tax_Amount || '|' || round(Net_Amount, 2) from tbl_sales_invoice_mst"));
        assertEquals("1|2.0;5|1.0", value("select group_concat(Product_ID || '|' || Quantity, ';') from tbl_sales_invoice_product_dtl"));
        assertEquals("1|5;2|2.14", value("select group_concat(Payment_Type || '|' || Payment_Amount, ';') from tbl_sales_payments_dtl"));
        assertEquals("0424", value("select Card_Number from tbl_sales_payments_dtl where Card_Type = 'VISA'"));
        assertEquals("0", value("select count(*) from tbl_order_mst"));
        assertEquals("", prefManager.getOrder_Ref_ID());
        assertEquals(0, backHome());
    }

    /** Totals, payment (GetPaymentTypeListForSettle, AdapterCashGrid, change, card), the invoice on the server, its receipt and a new order. */
    @Test
    public void serverCartPaidInCashAndByCardIsInvoicedAndPrinted() throws Exception {
        OrderSummery summary = settleCart(false);
        assertEquals("AED 6.8", text(summary, R.id.tvOrderSubTotal));
        assertEquals("AED 0.34", text(summary, R.id.tvtOrderTax));
        assertEquals("AED 7.14", text(summary, R.id.tvtOrderTotal));

        PaymentActivity pay = pay(summary);
        RecyclerView notes = view(pay, R.id.recycler_view_cash_grid);
        assertEquals("AdapterCashGrid", notes.getAdapter().getClass().getSimpleName());
        // a 10 note against 7.14: 2.86 change
        quantity(notes, "10", "1");
        assertEquals("10.0", text(pay, R.id.edtCashAmt));
        assertEquals(2.86f, Float.parseFloat(text(pay, R.id.txtChangeAmt)), 0.001f);
        assertEquals("1", value("select qty from tbl_Temp_POS_Currency_Denom_Mst where Value = 10"));
        quantity(notes, "10", "");
        payCashAndCard(pay, notes);
        complete(summary, pay);

        JsonObject invoice = last("tbl_sales_invoice_mst");
        assertEquals("6.8|0.34|7.14", invoice.get("Total_Amount").getAsString() + "|" + invoice.get("Total_Tax_Amount").getAsString()
                + "|" + invoice.get("Net_Amount").getAsString());
        String id = invoice.get("Sales_Invoice_ID").getAsString();
        assertEquals("1x2=5 5x1=1.8", lines(id));
        assertEquals("1:5.00 2:2.14", payments(id));
        assertTrue(server.store().rows("temp_order_lines").isEmpty());

        // the receipt: printed to a PDF and handed to the print framework
        AlertDialog printers = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(printers).clickOnItem(3);
        settle();
        File pdf = new File(FileUtils.getAppPath(summary) + "Recipt.pdf");
        String receipt = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        assertTrue(receipt, receipt.contains(invoice.get("Invoice_Number").getAsString()));
        assertTrue(receipt, receipt.contains("Espresso") && receipt.contains("Croissant"));
        // its own payments only (not the advance of a reserve order)
        assertTrue(receipt, receipt.contains("Customer Address :\nCash 5\nVisa 2.14\n***"));
        assertEquals(PrintJobMonitorService.class.getName(), shadowOf(summary).getNextStartedService().getComponent().getClassName());

        // a new order on the Home screen, its cart empty
        tap(summary, R.id.tvNewOrd);
        assertTrue(summary.isFinishing());
        assertEquals(0, backHome());
    }

    /**
     * The sale in ONLINE mode on a device that never synced: the POS screen sells what
     * the server finds once the opening is declared there, the summary rounds to the nearest
     * whole amount (CNRN, the server's general settings), the invoice is saved on the server with
     * that rounding and the POS's declaration, and its receipt printed; the screen's cart is then
     * empty again.
     */
    @Test
    public void onlineSaleOnADeviceThatNeverSynced() throws Exception {
        device().addProperty("Invoice_Mode", "ONLINE");
        device().addProperty("POS_Screen", "POS");
        server.store().rows("tbl_general_settings").get(0).addProperty("Rounding_Off", "CNRN");
        JsonObject opening = new JsonObject();
        opening.addProperty("Opening_Declaration_ID", "3");
        opening.addProperty("CreatedBy_POS_ID", "1");
        server.store().rows("declarations").add(opening);
        home = (HomeActivity) login(EMAIL, PASSWORD);
        for (String product : new String[]{"Espresso", "Espresso", "Croissant"}) {
            addFromGrid(home, product);
        }
        assertEquals("AED 6.8", text(home, R.id.txtCartTotal));
        tap(home, R.id.btnSettle);
        OrderSummery summary = next(home);
        assertEquals("AED 0.34", text(summary, R.id.tvtOrderTax));
        assertEquals("AED -0.14", text(summary, R.id.tvtOrderRoundOff));
        assertEquals("AED 7.00", text(summary, R.id.tvtOrderTotal));

        PaymentActivity pay = pay(summary);
        tap(pay, R.id.btnAddpaymentCash);
        complete(summary, pay);
        JsonObject invoice = last("tbl_sales_invoice_mst");
        assertEquals("-0.14|7|3", invoice.get("Rounding_Net_Amt").getAsString() + "|" + invoice.get("Net_Amount").getAsString()
                + "|" + invoice.get("Opening_Declaration_ID").getAsString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        settle();
        String receipt = PdfTextExtractor.getTextFromPage(new PdfReader(FileUtils.getAppPath(summary) + "Recipt.pdf"), 1);
        assertTrue(receipt, receipt.contains("High Street") && receipt.contains("-0.14"));
        tap(summary, R.id.tvNewOrd);
        assertEquals(0, backHome());
    }

    /**
     * The payment rules on a server cart sold to a customer, with the server's payment types on the
     * screen: no completing before the balance is 0, clear cash, a cheque needs its due date, a
     * card its last 4 digits; the cheque is listed once added, and the customer's credit pays the
     * rest; the invoice keeps its customer and the cash, cheque and credit.
     */
    @Test
    public void severalPaymentTypesAndTheirRules() throws Exception {
        server.store().rows("tbl_Customer_Mst").get(2).addProperty("Credit_Balance", "2");
        OrderSummery summary = settleCart(false, "Doe");
        PaymentActivity pay = pay(summary);
        RecyclerView types = view(pay, R.id.recycler_view_payment_type_list);
        row(types, "Customer credit").performClick();
        settle();
        assertEquals(pay.getString(R.string.strCreditBalance) + ":2.0", text(pay, R.id.tvCrediBalance));
        row(types, "Cash").performClick();
        settle();
        tap(pay, R.id.btnCompleteOrder);
        assertEquals("Collect total invoice amount", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        RecyclerView notes = view(pay, R.id.recycler_view_cash_grid);
        quantity(notes, "5", "1");
        tap(pay, R.id.btnAddpaymentCash);
        assertEquals("AED2.14", text(pay, R.id.txtBalanceAmt));
        tap(pay, R.id.btnClearCash);
        assertEquals("AED7.14", text(pay, R.id.txtBalanceAmt));
        quantity(notes, "5", "");
        quantity(notes, "5", "1");
        tap(pay, R.id.btnAddpaymentCash);

        row(types, "Cheque").performClick();
        settle();
        type(pay, R.id.edtIssuedBank, "City Bank");
        type(pay, R.id.edtChequeNo, "000123");
        type(pay, R.id.edtChequeAmt, "0.14");
        tap(pay, R.id.imgBtnAddpaymentCheque);
        assertEquals("Select due date", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.txtDueDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(text(pay, R.id.txtDueDate).isEmpty());
        tap(pay, R.id.imgBtnAddpaymentCheque);
        assertEquals("AED2.00", text(pay, R.id.txtBalanceAmt));
        assertEquals(1, this.<RecyclerView>view(pay, R.id.recycler_view_cheque_grid).getAdapter().getItemCount());

        row(types, "Visa").performClick();
        settle();
        type(pay, R.id.edtCardNo, "42");
        tap(pay, R.id.imgBtnAddpaymentCard);
        assertEquals("Enter last 4 digits of card number", ShadowToast.getTextOfLatestToast());
        row(types, "Customer credit").performClick();
        settle();
        tap(pay, R.id.imgBtnCreditAmount);
        assertEquals("AED0.00", text(pay, R.id.txtBalanceAmt));
        complete(summary, pay);

        JsonObject invoice = last("tbl_sales_invoice_mst");
        assertEquals("CSLMBRHSTSFLCUS3", invoice.get("Customer_ID").getAsString());
        assertEquals("1:5.00 4:0.14 5:2.00", payments(invoice.get("Sales_Invoice_ID").getAsString()));
        List<JsonObject> paid = server.store().rows("tbl_sales_payments_dtl");
        assertEquals("000123", paid.get(paid.size() - 2).get("Instrument_Number").getAsString());
    }

    /**
     * On the server cart: a manual discount in % (over 100 is cut to 100) or flat (over
     * the subtotal is cut to it), and a line made free with a reason; the invoice keeps both.
     */
    @Test
    public void manualDiscountAndFreeLine() throws Exception {
        for (String[] reason : new String[][]{{"51", "Damaged"}, {"52", "Loyalty"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("Misc_ID", reason[0]);
            row.addProperty("Misc_Type_ID", 9);
            row.addProperty("Misc_Type_Name", "Free Reason");
            row.addProperty("Misc_Name", reason[1]);
            server.store().rows("tbl_Misc_Mst").add(row);
        }
        // the cashier's limit (the user row's Max_Discount_Allowed) is shown beside the discount
        server.store().rows("tbl_User_Mst").get(0).addProperty("Max_Discount_Allowed", "15");
        OrderSummery summary = settleCart(false);
        assertEquals("Max Discount Allowed % 15.0", text(summary, R.id.tv_non_menu_max_dis));
        type(summary, R.id.edtOrderManualDisco, "10");
        settle();
        assertEquals("AED 6.8", text(summary, R.id.tvOrderSubTotal));
        assertEquals("AED 0.31", text(summary, R.id.tvtOrderTax));
        assertEquals("AED 6.43", text(summary, R.id.tvtOrderTotal));
        type(summary, R.id.edtOrderManualDisco, "150");
        settle();
        assertEquals("100", text(summary, R.id.edtOrderManualDisco));
        assertEquals("AED 0.00", text(summary, R.id.tvtOrderTotal));
        assertEquals(getString(R.string.str_settle_print), text(summary, R.id.btnPayWith));

        AppCompatSpinner kind = summary.findViewById(R.id.spManualDiscount);
        kind.setSelection(1);
        settle();
        assertEquals("0", text(summary, R.id.edtOrderManualDisco));
        type(summary, R.id.edtOrderManualDisco, "20");
        settle();
        assertEquals("6.8", text(summary, R.id.edtOrderManualDisco));
        type(summary, R.id.edtOrderManualDisco, "1.7");
        settle();
        // 1.7 off 6.8: 1.25 off the Espresso line, 0.45 off the Croissant, tax 5 % of the rest
        assertEquals("AED 5.36", text(summary, R.id.tvtOrderTotal));

        // the Croissant is given away: ticked free, then a reason picked
        RecyclerView lines = summary.findViewById(R.id.recycler_view_order_summary_list);
        ((CheckBox) row(summary, lines, 1).findViewById(R.id.chkFree)).setChecked(true);
        settle();
        View croissant = row(summary, lines, 1);
        AppCompatSpinner reason = croissant.findViewById(R.id.spFreeResion);
        assertTrue(reason.isEnabled());
        reason.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        reason.setSelection(2);
        settle();
        // the flat 1.7 now all on the Espresso line: 5 - 1.7 + 5 % tax
        assertEquals("AED 5.0", text(summary, R.id.tvOrderSubTotal));
        assertEquals("AED 3.47", text(summary, R.id.tvtOrderTotal));

        PaymentActivity pay = pay(summary);
        tap(pay, R.id.btnAddpaymentCash);
        complete(summary, pay);
        JsonObject invoice = last("tbl_sales_invoice_mst");
        assertEquals("FLAT|1.7|1.7|3.47", invoice.get("Discount_Type").getAsString() + "|" + invoice.get("Discount_Value").getAsFloat()
                + "|" + invoice.get("Invoice_Discount").getAsString() + "|" + invoice.get("Net_Amount").getAsString());
        JsonObject free = last("tbl_sales_invoice_product_dtl");
        assertEquals("5|true|52", free.get("Product_ID").getAsString() + "|" + free.get("Is_Free").getAsString() + "|" + free.get("Free_Reason_ID").getAsString());
        // the receipt shows the discount as an amount, not as the float the app sent
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        settle();
        String receipt = PdfTextExtractor.getTextFromPage(new PdfReader(FileUtils.getAppPath(summary) + "Recipt.pdf"), 1);
        assertTrue(receipt, receipt.contains("Discount : 1.7\n"));
    }

    /**
     * The rounding rules (general settings Rounding_Off, Decimal_Setting_Financial) on a local
     * cart of 6.8: CNN rounds up, CEN down, CNRN to the nearest whole amount.
     */
    @Test
    public void payableIsRoundedAsTheSettingsSay() throws Exception {
        TBL_POS_MST pos = new TBL_POS_MST(context);
        pos.open();
        pos.insertIntoPOSMST(TestDb.row("POS_ID=1", "POS_Name=Counter 1", "Company_ID=1", "Company_Name=C", "Company_Short_Code=CSL",
                "Branch_ID=1", "Branch_Name=B", "Branch_Short_Code=MBR", "Outlet_ID=1", "Outlet_Name=O", "Outlet_Short_Code=HST",
                "Front_ID=1", "Front_Name=F", "Front_Short_Code=SFL", "Currency_ID=1", "Currency_Name=AED", "Currency_Symbol=AED",
                "Access_Type=POS", "Is_Invoice_Offline=true"));
        TBL_GENERAL_SETTINGS settings = new TBL_GENERAL_SETTINGS(context);
        settings.open();
        settings.insertIntoGenSettings(TestDb.row("General_Setting_ID=1", "TimeZone_Minute_Value=0", "Date_Format=dd-MM-yyyy",
                "Decimal_Setting_Quantity=2", "Decimal_Setting_Financial=2", "Digit_Group=3", "Rounding_Off=0",
                "ManHours_Rounding_Off_Employees=0", "ManHours_Rounding_Off_CustomerBilling=0", "First_Day_Of_Week=MON",
                "Financial_Year_Month=1"));
        TBL_ORDER_MST orders = new TBL_ORDER_MST(context);
        orders.open();
        for (String[] product : new String[][]{{"1", "Espresso", "2.50", "2"}, {"5", "Croissant", "1.80", "1"}}) {
            OrderMstModel line = new OrderMstModel();
            line.setProduct_ID(product[0]);
            line.setProduct_Name(product[1]);
            line.setCategory_ID("1");
            line.setSpecification_Search("");
            line.setRate(product[2]);
            line.setRequest_Quantity(product[3]);
            line.setRow_Tax("0");
            orders.saveToCart(line, new ArrayList<>(), "save");
        }
        Intent settled = new Intent(context, OrderSummery.class).putExtra("CustID", "").putExtra("CustName", "Guest")
                .putExtra("OrdNo", "Order No. ORD/1").putExtra("TaxTotal", "0.0").putExtra("TaxPlanID", "");
        String[][] rules = {{"CNN", "2", "AED 0.20", "AED 7.00"}, {"CEN", "3", "AED -0.800", "AED 6.000"}, {"CNRN", "2", "AED 0.20", "AED 7.00"}};
        for (String[] rule : rules) {
            DatabaseHelper.sharedInstance(context).getWritableDatabase().execSQL(
                    "update tbl_general_settings set Rounding_Off = ?, Decimal_Setting_Financial = ?", new Object[]{rule[0], rule[1]});
            OrderSummery summary = Robolectric.buildActivity(OrderSummery.class, settled).setup().get();
            settle();
            assertEquals(rule[0], "AED 6.8", text(summary, R.id.tvOrderSubTotal));
            assertEquals(rule[0], rule[2], text(summary, R.id.tvtOrderRoundOff));
            assertEquals(rule[0], rule[3], text(summary, R.id.tvtOrderTotal));
        }
    }

    /**
     * Logs in on a POS whose invoices are local or on the server, declares the opening, sells
     * two Espresso and a Croissant from the grid and settles: the order summary it opens.
     */
    private OrderSummery settleCart(boolean localInvoices) throws Exception {
        return settleCart(localInvoices, "");
    }

    /** The same, for the customer found by the text (none: a guest). */
    private OrderSummery settleCart(boolean localInvoices, String customer) throws Exception {
        server.store().rows("tbl_PointOfSale_Mst").get(0).addProperty("Is_Invoice_Offline", localInvoices);
        home = (HomeActivity) login(EMAIL, PASSWORD);
        declareOpening();
        if (!customer.isEmpty()) {
            chooseFirstSuggestion(home.findViewById(R.id.autoCompTextView), customer);
        }
        for (String product : new String[]{"Espresso", "Espresso", "Croissant"}) {
            addFromGrid(home, product);
        }
        tap(home, R.id.btnSettle);
        return next(home);
    }

    /** The Home screen shown again when the summary closes: the lines of its cart. */
    private int backHome() {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        settle();
        return this.<RecyclerView>view(home, R.id.recycler_view_product_cart_List).getAdapter().getItemCount();
    }

    /** Cash (one 5 note) and the rest by Visa, card number 0424. */
    private void payCashAndCard(PaymentActivity pay, RecyclerView notes) {
        quantity(notes, "5", "1");
        tap(pay, R.id.btnAddpaymentCash);
        row(view(pay, R.id.recycler_view_payment_type_list), "Visa").performClick();
        settle();
        type(pay, R.id.edtCardNo, "0424");
        tap(pay, R.id.imgBtnAddpaymentCard);
        assertEquals("0.00", text(pay, R.id.txtBalanceAmt).replace("AED", ""));
        assertEquals(1, this.<RecyclerView>view(pay, R.id.recycler_view_card_grid).getAdapter().getItemCount());
    }

    /** Types a quantity into the denomination grid's field for a note. */
    private void quantity(RecyclerView notes, String note, String quantity) {
        ((EditText) row(notes, note).findViewById(R.id.edt_currency_amt)).setText(quantity);
        settle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private String getString(int id) {
        return context.getString(id);
    }

    /** The first column of the first row of a query on the app's database, as text. */
    private String value(String sql) {
        try (Cursor cursor = DatabaseHelper.sharedInstance(context).getReadableDatabase().rawQuery(sql, null)) {
            assertTrue(sql, cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /** The stand-in's lines of an invoice: product x quantity = row total. */
    private String lines(String invoice) {
        StringBuilder lines = new StringBuilder();
        for (JsonObject line : server.store().rows("tbl_sales_invoice_product_dtl")) {
            if (!line.get("Sales_Invoice_ID").getAsString().equals(invoice)) continue;
            lines.append(lines.length() > 0 ? " " : "").append(line.get("Product_ID").getAsString()).append('x')
                    .append(line.get("Quantity").getAsString()).append('=').append(line.get("Row_Total").getAsString());
        }
        return lines.toString();
    }

    /** The stand-in's payments of an invoice: type:amount (to the cent). */
    private String payments(String invoice) {
        StringBuilder payments = new StringBuilder();
        for (JsonObject payment : server.store().rows("tbl_sales_payments_dtl")) {
            if (!payment.has("Sales_Invoice_ID") || !payment.get("Sales_Invoice_ID").getAsString().equals(invoice)) continue;
            payments.append(payments.length() > 0 ? " " : "").append(payment.get("Payment_Type").getAsString()).append(':')
                    .append(String.format(java.util.Locale.ROOT, "%.2f", payment.get("Payment_Amount").getAsDouble()));
        }
        return payments.toString();
    }
}
