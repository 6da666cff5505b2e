/*
 * Runs the cash jobs as a user would: log in through PosTestSupport, open a declaration tab from
 * the left menu, type denomination counts, add, save, then read the local tables (offline) or the
 * server's stored rows (online). declaration() taps a menu row and returns the started
 * DeclarationActivity after checking its tab; count() and save() fill denomination rows; press()
 * and quiet() let the work finish, settling for the server only in ONLINE mode. An opening comes
 * before selling, deposit and closing, and a closing clears the current declaration. The drawer
 * test puts the Renratra streams into SDApplication and resets them in finally.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renratra.readwrite.FakeRenratraDevice;
import com.renratra.readwrite.Printer;
import com.zensaren.instoremobilepos.database.DatabaseHelper;
import com.zensaren.instoremobilepos.database.TBL_POS_MST;
import com.zensaren.instoremobilepos.model.POSMasterTableModel;
import com.zensaren.instoremobilepos.printersetting.SDApplication;
import com.zensaren.instoremobilepos.printersetting.rtdriver.HsWifiPrintDriver;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cash jobs from the home screen's left menu: the declaration screen's opening (counted in
 * denominations), deposit, X and Z closing, on the local database and on the server, and opening
 * the cash drawer without a sale on the configured printer.
 */
public class CashTest extends PosTestSupport {

    @Test
    public void offlineOpeningLetsTheHomeScreenSellAndTheClosingsEndIt() throws Exception {
        // Before any opening, adding a product is refused with the toast asserted below.
        Activity home = login(EMAIL, PASSWORD);
        addFirstProduct(home);
        assertEquals("First Declare Opening", ShadowToast.getTextOfLatestToast());

        // Tab 0 is Declare Opening. Two of row 0 and one of row 1 total 250.0, and the stored
        // balances 200 and 50 show those rows are worth 100 and 50 (2×100 + 1×50).
        DeclarationActivity opening = declaration(home, 0);
        count(opening, 0, "2");
        count(opening, 1, "1");
        press(opening, R.id.btnAddDeclaration);
        assertEquals("250.0", text(opening, R.id.tvCashDeclAmt));
        press(opening, R.id.btnSaveDeclaration);
        assertEquals("Declaration Done", ShadowToast.getTextOfLatestToast());
        assertTrue(opening.isFinishing());
        String id = pos().getCurrent_Declaration_ID();
        // The first opening's id ends in 1; the second opening, made later, is looked up as the
        // one ending in 2.
        assertEquals("CSLMBRHSTSFLODE1", id);
        // One detail row for each counted denomination, holding its id, count and count × value;
        // uncounted rows leave nothing.
        assertEquals(Arrays.asList("1|2|200", "2|1|50"), rows("select Currency_Denom_ID, Currency_Denom_Count_Qty,"
                + " Closing_Currency_Denom_Balance from tbl_POS_Collection_Currency_Denom_Dtl where Opening_Declaration_ID = ?", id));
        // With an opening in place, the same tap now adds the product.
        addFirstProduct(home);
        assertEquals("Product added successfully", ShadowToast.getTextOfLatestToast());

        // One note of row 2 is worth 20, recorded as a DEPOSIT CASH voucher under the same
        // opening.
        DeclarationActivity deposit = declaration(home, 1);
        count(deposit, 2, "1");
        press(deposit, R.id.btnAddDeclaration);
        press(deposit, R.id.btnSaveDeclaration);
        assertEquals(Arrays.asList("DEPOSIT|CASH|20"), rows("select Transaction_Type, Collection_Type, Amount from"
                + " tbl_POS_Collection_Voucher_Mst m join tbl_POS_Collection_Voucher_Dtl d on m.Collection_Voucher_ID = d.Collection_Voucher_ID"
                + " where m.Opening_Declaration_ID = ?", id));

        // The X closing (tab 2) clears the current declaration and fills only X_Closing_ID of that
        // opening; Z_Closing_ID reads back as "null".
        save(declaration(home, 2), "1");
        POSMasterTableModel pos = pos();
        assertNull(pos.getCurrent_Declaration_ID());
        assertEquals("X CLOSING", pos.getLast_Closing_Type());
        assertEquals(Arrays.asList(pos.getLast_Closing_ID() + "|null"), rows("select X_Closing_ID, Z_Closing_ID"
                + " from tbl_POS_Opening_Declaration_Mst where Opening_Declaration_ID = ?", id));

        // After the X closing there is no current opening, so the Z tab shows the prompt and hides
        // its save button.
        DeclarationActivity closed = declaration(home, 3);
        assertEquals("First Declare Opening", text(closed, R.id.tvDeclartionTypeLable));
        assertEquals(View.GONE, closed.findViewById(R.id.btnSaveDeclaration).getVisibility());

        // A new opening then a Z closing: the Z id lands in Z_Closing_ID of the second
        // declaration, and X_Closing_ID stays null.
        save(declaration(home, 0), "3");
        save(declaration(home, 3), "3");
        pos = pos();
        assertNull(pos.getCurrent_Declaration_ID());
        assertEquals("Z CLOSING", pos.getLast_Closing_Type());
        assertEquals(Arrays.asList("null|" + pos.getLast_Closing_ID()), rows("select X_Closing_ID, Z_Closing_ID"
                + " from tbl_POS_Opening_Declaration_Mst where Opening_Declaration_ID = ?", "CSLMBRHSTSFLODE2"));
    }

    @Test
    public void onlineDeclarationsAreKeptOnTheServer() throws Exception {
        // The mode is set on the device before login, so this login takes the server path and
        // quiet() settles.
        device().addProperty("Invoice_Mode", "ONLINE");
        Activity home = login(EMAIL, PASSWORD);

        DeclarationActivity opening = declaration(home, 0);
        count(opening, 0, "2");
        count(opening, 1, "1");
        // Three of row 6 add 1.5 (0.5 each): 250 + 1.5 = 251.5.
        count(opening, 6, "3");
        press(opening, R.id.btnAddDeclaration);
        assertEquals("251.5", text(opening, R.id.tvCashDeclAmt));
        press(opening, R.id.btnSaveDeclaration);
        // Online, saving starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
        // The server keeps the declaration whose id the app stores in prefManager, for user 1.
        JsonObject declaration = server.store().rows("declarations").get(0);
        assertEquals(declaration.get("Opening_Declaration_ID").getAsString(), prefManager.getOpening_Declaration_ID());
        assertEquals("1", declaration.get("User_ID").getAsString());
        JsonObject voucher = server.store().rows("collection_vouchers").get(0);
        // One COLLECT cash line carries the full 251.5. The denomination entry at index 2 is the
        // row-6 count: id 7, 0.5 each, quantity 3.
        assertEquals("[{\"CollectionTypeID\":5,\"CollectionType\":\"CASH\",\"CollectionTypeNumber\":\"\",\"CashType\":\"COLLECT\","
                + "\"CollectionAmt\":251.5,\"Currency_ID\":1}]", voucher.get("CollectionDtlList").toString());
        assertEquals("{\"Currency_Denom_ID\":\"7\",\"Cash_Type\":\"COLLECT\",\"Currency_Each_Value\":0.5,\"Currency_Count_Qty\":3,\"Remarks\":\"\",\"Currency_ID\":1}",
                voucher.getAsJsonArray("CurrencyDenomDtlList").get(2).toString());

        // The deposit is the second voucher, typed "Deposits" on the server, and the stored
        // opening id is unchanged.
        save(declaration(home, 1), "1");
        assertEquals("Deposits", server.store().rows("collection_vouchers").get(1).get("Transaction_Type").getAsString());
        assertEquals(declaration.get("Opening_Declaration_ID").getAsString(), prefManager.getOpening_Declaration_ID());

        // The X closing empties the stored opening id. The declaration object read earlier now
        // shows Is_Closed, so the store updates its rows in place.
        save(declaration(home, 2), "1");
        assertEquals("", prefManager.getOpening_Declaration_ID());
        assertTrue(declaration.get("Is_Closed").getAsBoolean());

        // A Z closing with no opening is refused with the string resource, and no voucher is
        // added: the three are the opening, the deposit and the X closing.
        save(declaration(home, 3), "1");
        assertEquals(context.getString(R.string.first_declare_opening), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store().rows("collection_vouchers").size());
    }

    @Test
    public void drawerOpensOnTheConfiguredPrinterOnceItsOpeningIsRecorded() throws Exception {
        FakeRenratraDevice renratra = FakeRenratraDevice.get();
        Activity home = login(EMAIL, PASSWORD);
        // The live server list, so its size grows as the app records drawer opens.
        List<JsonObject> opens = server.store().rows("cash_drawer_opens");
        int before = opens.size();
        // The Renratra device's streams become SDApplication's, so a Renratra printer path writes
        // to the device. finally resets them so other tests don't inherit them.
        SDApplication.fInputStream = renratra.appIn;
        SDApplication.fOutputStream = renratra.appOut;
        try {
            View drawer = drawer(home, 1);
            ((EditText) drawer.findViewById(R.id.et_reason)).setText("Till float");
            drawer.findViewById(R.id.btnOpenDrawer).performClick();
            settle();
            // With no printer configured the click stops at the toast, and no open is recorded.
            assertEquals("Printer not configured, Click Yes to Configure", ShadowToast.getTextOfLatestToast());
            assertEquals(before, opens.size());

            // With this printer setting the same click records the open and then sends the drawer
            // request to the Renratra device.
            prefManager.setPrinterSetting(0, 6, 0, "Connected");
            drawer.findViewById(R.id.btnOpenDrawer).performClick();
            settle();
            assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
            JsonObject open = opens.get(before);
            // Spinner position 1 is the server's reason id 4 of type "Cash count"; the typed text
            // becomes the description.
            assertEquals("4|Cash count|Till float", open.get("Opened_Reason_ID").getAsString() + "|"
                    + open.get("Transaction_Type").getAsString() + "|" + open.get("Opened_Reason_Description").getAsString());
            Dialog answer = ShadowDialog.getLatestDialog();
            // The answer dialog can appear only after the printer work ends, so the loop settles
            // up to 50 times until the latest dialog has the message view.
            for (int i = 0; i < 50 && answer.findViewById(R.id.tv_mesaage) == null; i++) {
                settle();
                answer = ShadowDialog.getLatestDialog();
            }
            assertEquals(Printer.SUCCESS, ((TextView) answer.findViewById(R.id.tv_mesaage)).getText().toString());
            // Exactly one Draw request reaches the device.
            assertEquals(Arrays.asList("<PLUM><Draw></Draw></PLUM>"), renratra.requests);
        } finally {
            SDApplication.fInputStream = null;
            SDApplication.fOutputStream = null;
        }

        // A loopback socket on a free port, backlog 1, receives the network printer's bytes.
        // WIFISocket connects before accept, so accept returns at once.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // the network printer as the settings screen keeps it: its kind and address, connected
            prefManager.setPrinterSetting(0, 3, 0, "127.0.0.1:" + printer.getLocalPort());
            HsWifiPrintDriver.getInstance().WIFISocket("127.0.0.1", printer.getLocalPort());
            try (Socket connection = printer.accept()) {
                drawer(home, 0).findViewById(R.id.btnOpenDrawer).performClick();
                settle();
                // Stopping the driver ends its connection, so the read loop below reaches end of
                // stream instead of blocking.
                HsWifiPrintDriver.getInstance().stop();
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                for (int b; (b = in.read()) != -1; ) {
                    received.write(b);
                }
                byte[] bytes = received.toByteArray();
                // Only the last five bytes are compared, so whatever the driver writes before them
                // is not checked.
                assertArrayEquals(new byte[]{27, 112, 0, 5, 0}, Arrays.copyOfRange(bytes, bytes.length - 5, bytes.length));
                // Both clicks that reached a printer are recorded, the Renratra one and this one.
                assertEquals(before + 2, opens.size());
            }
        }
    }

    /** Taps an item of the home screen's left menu (its toolbar's navigation button opens it). */
    private void menu(Activity home, int item) {
        // leftMenu comes from PosTestSupport; quiet() lets the tapped job's work finish.
        leftMenu(home).findViewById(item).performClick();
        quiet();
    }

    private static DialogFragment fragment(Activity activity, String tag) {
        // Null when no fragment has the tag; the cast passes null through.
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a view of the screen and lets the app finish. */
    private void press(Activity activity, int id) {
        activity.findViewById(id).performClick();
        quiet();
    }

    /** Lets the app finish: on the local database nothing waits for the server. */
    private void quiet() {
        // Online, settle() also waits for server calls; offline, idling the main looper is enough.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            settle();
        } else {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The declaration screen opened from the menu's row of the tab: Declare Opening, Deposit, X or Z Closing. */
    private DeclarationActivity declaration(Activity home, int tab) throws ClassNotFoundException {
        // Tab 0 to 3 picks the menu row; any other value throws ArrayIndexOutOfBoundsException.
        menu(home, new int[]{R.id.tv_nav_declaration, R.id.tv_nav_deposit, R.id.tv_nav_x_closing, R.id.tv_nav_z_closing}[tab]);
        DeclarationActivity declaration = next(home);
        // The row must open the declaration screen on its own tab.
        assertEquals(tab, ((TabLayout) declaration.findViewById(R.id.tabsDeclartion)).getSelectedTabPosition());
        return declaration;
    }

    /** Types a count into a row of the cash denominations. */
    private static void count(DeclarationActivity declaration, int row, String count) {
        RecyclerView denominations = declaration.findViewById(R.id.recycler_view_cash_denomination);
        ((EditText) row(declaration, denominations, row).findViewById(R.id.edtQtyDenomin)).setText(count);
    }

    /** Counts notes of the third denomination (20), adds them to the cash and saves. */
    private void save(DeclarationActivity declaration, String count) {
        // Row 2 is worth 20, so "1" counts 20 and "3" counts 60.
        count(declaration, 2, count);
        press(declaration, R.id.btnAddDeclaration);
        press(declaration, R.id.btnSaveDeclaration);
    }

    private void addFirstProduct(Activity home) {
        RecyclerView products = home.findViewById(R.id.recycler_view_product_mainList);
        // Taps the image of the first product row; settle() finishes any server work the tap
        // starts.
        products.getChildAt(0).findViewById(R.id.imgItem).performClick();
        settle();
    }

    /** The cash drawer dialog opened from the menu (its reasons come from the server), with a reason chosen. */
    private View drawer(Activity home, int reason) {
        menu(home, R.id.tv_nav_cash_drawer);
        // Settling loads the reasons before one is selected.
        settle();
        // The dialog is found by the tag "LoadingChangePasswordFragment" as it stands; a missing
        // fragment fails here with a NullPointerException.
        View drawer = fragment(home, "LoadingChangePasswordFragment").getView();
        ((AppCompatSpinner) drawer.findViewById(R.id.sp_reason_category)).setSelection(reason);
        quiet();
        return drawer;
    }

    private POSMasterTableModel pos() throws Exception {
        // A new TBL_POS_MST each call reads the row afresh, so values written since the last call
        // show.
        TBL_POS_MST pos = new TBL_POS_MST(context);
        pos.open();
        return pos.getPOSTBL();
    }

    /** The rows of a query on the app's database, each as its columns joined by "|". */
    private List<String> rows(String sql, String... args) {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor. A null column comes back from getString as null
        // and StringBuilder.append writes it as "null", which the closing assertions compare
        // against.
        try (Cursor cursor = DatabaseHelper.sharedInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
