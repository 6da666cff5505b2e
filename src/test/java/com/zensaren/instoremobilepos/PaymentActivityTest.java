package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensaren.instoremobilepos.database.TBL_TEMP_PAYMENTS_DTL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Payment and the payment link on the payment screen in ONLINE mode, opened by the order summary for 7.14 for
 * Ms Jane Doe (credit balance 2): a payment link by SMS is sent and stays unpaid while the screen
 * keeps asking, until the screen is closed; cash and the customer's credit settle the invoice instead.
 */
public class PaymentActivityTest extends PosTestSupport {

    @Test
    public void paymentLinkStaysUnpaidAndCashWithCreditSettles() throws Exception {
        PaymentActivity pay = screen(6).get();
        RecyclerView types = pay.findViewById(R.id.recycler_view_payment_type_list);

        // the link goes out; the gateway answers unpaid, and the screen keeps asking every 5 s
        row(types, "Razorpay link").performClick();
        settle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.llSmsLayout).getVisibility());
        int asked = server.answered();
        pay.findViewById(R.id.button_send_sms).performClick();
        waitForAnswers(asked + 3);
        assertTrue("the link and two status checks", server.answered() >= asked + 3);
        assertEquals("Payment link sent to 5550300", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.store().rows("payment_links").get(0);
        assertEquals("7.14|Ms Jane Doe", sent.get("strLocamount").getAsString() + "|" + sent.get("customername").getAsString());
        pay.findViewById(R.id.btnCompleteOrder).performClick();
        assertFalse(pay.isFinishing());
        assertEquals("AED7.14", text(pay, R.id.txtBalanceAmt));
        assertTrue("still waiting", ShadowDialog.getLatestDialog().isShowing());
        // only a paid link ends the wait, and only the test can mark one paid
        sent.addProperty("Paid", true);
        settle();

        // a card whose amount is emptied is asked for the amount
        row(types, "Visa").performClick();
        settle();
        type(pay, R.id.edtCardNo, "4242");
        type(pay, R.id.edtCardAmt, "");
        tap(pay, R.id.imgBtnAddpaymentCard);
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());

        // cash counted on the grid, cleared and counted again; then typed in, then the
        // customer's credit, capped at its balance, for the rest
        row(types, "Cash").performClick();
        settle();
        RecyclerView grid = pay.findViewById(R.id.recycler_view_cash_grid);
        ((EditText) row(pay, grid, 4).findViewById(R.id.edt_currency_amt)).setText("1");
        assertEquals("5.0", text(pay, R.id.edtCashAmt));
        tap(pay, R.id.btnClearCash);
        EditText five = row(pay, grid, 4).findViewById(R.id.edt_currency_amt);
        assertEquals("0", five.getText().toString());
        five.setText("1");
        assertEquals("5.0", text(pay, R.id.edtCashAmt));
        type(pay, R.id.edtCashAmt, "5.14");
        tap(pay, R.id.btnAddpaymentCash);
        row(types, "Customer credit").performClick();
        settle();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.lnyCustCredit).getVisibility());
        type(pay, R.id.etCreditAmount, "5");
        assertEquals("2.0", text(pay, R.id.etCreditAmount));
        tap(pay, R.id.imgBtnCreditAmount);
        // the cash typed again as the whole invoice keeps only what the credit leaves; the rest is change
        row(types, "Cash").performClick();
        settle();
        type(pay, R.id.edtCashAmt, "7.14");
        tap(pay, R.id.btnAddpaymentCash);
        assertEquals("AED 2.0", text(pay, R.id.txtChangeAmt));
        assertEquals("AED0.00", text(pay, R.id.txtBalanceAmt));
        TBL_TEMP_PAYMENTS_DTL payments = new TBL_TEMP_PAYMENTS_DTL(context);
        payments.open();
        assertEquals(7.14f, payments.getTempPaymentSum(), 0.001f);
        tap(pay, R.id.btnCompleteOrder);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    /** The link as the first, preselected type is sent as it stands; closing the screen ends the checks. */
    @Test
    public void linkOfTheFirstRowGoesOutAndTheChecksEndWithTheScreen() throws Exception {
        ActivityController<PaymentActivity> controller = screen(0);
        int asked = server.answered();
        controller.get().findViewById(R.id.button_send_sms).performClick();
        waitForAnswers(asked + 2);
        assertEquals("Payment link sent to 5550300", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        asked = server.answered();
        waitForAnswers(asked + 2);
        assertEquals(asked, server.answered());
    }

    /** The payment screen as the order summary opens it, with a Razorpay link at the given place. */
    private ActivityController<PaymentActivity> screen(int linkSrNo) throws Exception {
        JsonObject link = new JsonObject();
        link.addProperty("Payment_Type_ID", 6);
        link.addProperty("Payment_Category", "PUSHPAYLINK");
        link.addProperty("Payment_Type_Name", "Razorpay link");
        link.addProperty("Image_Path", "");
        link.addProperty("Currency_ID", 1);
        link.addProperty("Payment_Type_Sr_No", linkSrNo);
        link.addProperty("Is_Active", true);
        link.addProperty("Front_ID", 1);
        server.store().rows("tbl_POS_Payment_Type_Mst").add(link);
        server.store().rows("tbl_Customer_Mst").get(2).addProperty("Credit_Balance", "2");
        // what the login and the order summary leave in the preferences
        prefManager.setIs_Online("ONLINE");
        prefManager.setCurrency_Symbol("AED");
        prefManager.setCompany_ID("1");
        prefManager.setBranch_ID("1");
        prefManager.setOutlet_ID("1");
        prefManager.setFront_ID("1");
        prefManager.setCust_Id("CSLMBRHSTSFLCUS3");
        prefManager.setCust_Name("Ms Jane Doe | 5550300");
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, new Intent(context, PaymentActivity.class)
                .putExtra("strTotalAmt", "7.14").putExtra("strFrom", "Settle")).setup();
        settle();
        return controller;
    }

    /** Lets the screen's 5 s status checks run until the stand-in has answered the given count, or 20 s pass. */
    private void waitForAnswers(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (server.answered() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(20);
        }
    }
}
