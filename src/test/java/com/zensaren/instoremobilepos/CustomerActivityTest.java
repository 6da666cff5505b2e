/*
 * Checks the customer screen in both modes against matching expectations. Offline the screen is
 * reached through the home screen's add-customer icon, and changes are read back through the TBL_
 * table classes. Online it is started directly with an Intent after login, changes land in
 * server.store() rows, and each save shows an answer dialog. Helpers lay out RecyclerViews so rows
 * exist, type into fields, select spinner positions and settle. The tests rely on three listed
 * customers, the second being CUS2 with one address.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_ADDRESS_DTL;
import com.zensaren.instoremobilepos.database.TBL_CUSTOMER_MST;
import com.zensaren.instoremobilepos.model.CustomerAddrDtlTableModel;
import com.zensaren.instoremobilepos.model.CustomerMstTableModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The customer screen (CustomerActivity, from the selling screen's add-customer icon) on
 * the local tables (POS row Is_Invoice_Offline true: tbl_Customer_Mst, tbl_Misc_Mst,
 * tbl_Customer_Address_Dtl) and on the server (device in ONLINE mode): list and search, add and
 * edit, delete, active / inactive, and the addresses with their dialog
 * (LoadingAddAddressDialogFragment).
 */
public class CustomerActivityTest extends PosTestSupport {

    /**
     * Logs in as a cashier and opens the customer screen as the selling screen's add-customer icon
     * does. In ONLINE mode the screen starts with the Intent that icon sends.
     */
    private CustomerActivity open(String mode) throws Exception {
        // Set before login so the login reads the mode.
        device().addProperty("Invoice_Mode", mode);
        if (mode.equals("OFFLINE")) {
            Activity home = login(EMAIL, PASSWORD);
            home.findViewById(R.id.imgBtnAddCust).performClick();
            settle();
            return next(home);
        }
        Login login = loginScreen(EMAIL, PASSWORD);
        tap(login, R.id.btnLogin);
        tap(login, R.id.btnLogin);
        // Login must have started HomeActivity before the customer screen is built.
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Built from the login's context with a plain Intent, not through the home screen;
        // settle() finishes the screen's first server load.
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class, new Intent(login, CustomerActivity.class)).setup().get();
        settle();
        return screen;
    }

    private View row(CustomerActivity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // A fixed 1000 × 2000 layout makes the layout manager create row views. findViewByPosition
        // returns null for a row that was not laid out, such as one below 2000 px.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private int count(CustomerActivity screen, int list) {
        // The adapter's count, so rows not laid out still count.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private void fill(CustomerActivity screen, String first, String mobile, String email) {
        // Each call overwrites all four fields, and the last name is always "Lee".
        type(screen, R.id.edtFName, first);
        type(screen, R.id.edtLName, "Lee");
        type(screen, R.id.edtMobileNo, mobile);
        type(screen, R.id.edtEmilId, email);
    }

    private void select(View view, int spinner, int position) {
        ((Spinner) view.findViewById(spinner)).setSelection(position);
        settle();
    }

    /** The stand-in's row of a table whose column has the value. */
    private JsonObject stored(String table, String column, String value) {
        for (JsonObject row : server.store().rows(table)) {
            // The first matching row is returned. It is the store's own object, so later
            // assertions on it see updates without a new lookup.
            if (row.has(column) && value.equals(row.get(column).getAsString())) return row;
        }
        // No match fails the test, naming the table, column and value.
        throw new AssertionError("no " + table + " row with " + column + " " + value);
    }

    /** The server's answer dialog: its message, then OK. */
    private String answer() {
        // The latest dialog must be an AlertDialog; OK is pressed and settle() lets the screen
        // reload.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return message;
    }

    private View addressDialog(CustomerActivity screen) {
        // The dialog is found by the tag "LoadingAddAddressFragment" as it stands.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LoadingAddAddressFragment");
        assertNotNull("no address dialog", dialog);
        return dialog.getView();
    }

    /** The address dialog, opened from the screen: Office in Salem, Oregon, default. */
    private void addAddress(CustomerActivity screen) {
        tap(screen, R.id.tv_add_address);
        View dialog = addressDialog(screen);
        assertEquals("Save", text(dialog, R.id.btnSaveAddr));
        dialog.findViewById(R.id.txtLocation).performClick();
        settle();
        // Location lookup is unavailable here, so the toast shows and the fields are typed by
        // hand.
        assertEquals("Google Play Services is not available: API_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btnSaveAddr).performClick();
        // Saving before a type is chosen is rejected.
        assertEquals("Enter address type", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.rbtnOffice).performClick();
        ((EditText) dialog.findViewById(R.id.edtPostalCode)).setText("97301");
        ((EditText) dialog.findViewById(R.id.edtAddrsLine1)).setText("1 Court St");
        // Position 1 is the city later read back as Salem (City_ID 2 online).
        select(dialog, R.id.spCity, 1);
        // Checking default moves the customer's default to this address.
        dialog.findViewById(R.id.chkDefault).performClick();
        dialog.findViewById(R.id.btnSaveAddr).performClick();
        settle();
    }

    /** Edits the first line of the list's second address: only the line changes. */
    private void editAddress(CustomerActivity screen) {
        // Position 1 is the address addAddress added after the customer's one existing address.
        row(screen, R.id.recycler_view_address_list, 1).findViewById(R.id.imb_cust_addr_edit).performClick();
        settle();
        View dialog = addressDialog(screen);
        assertEquals("Update", text(dialog, R.id.btnSaveAddr));
        ((EditText) dialog.findViewById(R.id.edtAddrsLine1)).setText("2 Court St");
        dialog.findViewById(R.id.btnSaveAddr).performClick();
        settle();
    }

    @Test
    public void localListSearchAddAndEdit() throws Exception {
        CustomerActivity screen = open("OFFLINE");
        // Offline each row shows the name, then " | ", then the mobile number.
        assertEquals(3, count(screen, R.id.recycler_view_customer_list));
        assertEquals("Mr John Smith | 5550200", text(row(screen, R.id.recycler_view_customer_list, 1), R.id.tv_customer_name));
        // Searching by mobile narrows the list to Jane; clearing the search brings all rows back.
        type(screen, R.id.et_search, "5550300");
        settle();
        assertEquals(1, count(screen, R.id.recycler_view_customer_list));
        assertEquals("Ms Jane Doe | 5550300", text(row(screen, R.id.recycler_view_customer_list, 0), R.id.tv_customer_name));
        type(screen, R.id.et_search, "");
        settle();

        // add: the salutations and types are those the synced customers carry
        View form = screen.findViewById(android.R.id.content);
        // Offline, position 1 of these spinners saves as category Corporate and the name prefix
        // "Mr".
        select(form, R.id.sp_category, 1);
        select(form, R.id.sp_gen, 1);
        fill(screen, "", "5550900", "ann@example.com");
        // The empty first name is rejected before anything else.
        tap(screen, R.id.btnSaveCust);
        assertEquals("Enter First Name", ShadowToast.getTextOfLatestToast());
        // 5550200 is John's mobile, so the save is refused as a duplicate.
        fill(screen, "Ann", "5550200", "ann@example.com");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Email id / Mobile number exist", ShadowToast.getTextOfLatestToast());
        fill(screen, "Ann", "5550900", "ann@example.com");
        tap(screen, R.id.btnSaveCust);
        // The new customer gets the id ending in 4, and its stored name has two spaces between
        // first and last name.
        assertEquals("Customer save successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(4, count(screen, R.id.recycler_view_customer_list));
        TBL_CUSTOMER_MST customers = new TBL_CUSTOMER_MST(context);
        customers.open();
        CustomerMstTableModel ann = customers.getCustomerByID("CSLMBRHSTSFLCUS4");
        assertEquals("Mr Ann  Lee", ann.getCustomer_Name());
        assertEquals("Corporate", ann.getCustomer_Category());
        assertEquals("Individual", ann.getCustomer_Type());
        assertEquals(1, ann.getIs_Active());
        // Offline, an empty email is accepted.
        fill(screen, "Bob", "5550901", "");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Customer save successfully", ShadowToast.getTextOfLatestToast());

        // edit: the row fills the form and the spinners, Save updates
        row(screen, R.id.recycler_view_customer_list, 2).findViewById(R.id.lnyCust).performClick();
        settle();
        assertEquals("Update", ((Button) screen.findViewById(R.id.btnSaveCust)).getText().toString());
        assertEquals("Jane", ((EditText) screen.findViewById(R.id.edtFName)).getText().toString());
        // The gender spinner is restored from Jane's record to position 2.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.sp_gen)).getSelectedItemPosition());
        type(screen, R.id.edtMobileNo, "5550399");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Customer updated successfully", ShadowToast.getTextOfLatestToast());
        CustomerMstTableModel jane = customers.getCustomerByID("CSLMBRHSTSFLCUS3");
        // Only the mobile changes; the name keeps its double space.
        assertEquals("5550399", jane.getMobile_Number());
        assertEquals("Ms Jane  Doe", jane.getCustomer_Name());
    }

    @Test
    public void localStatusDeleteAndAddresses() throws Exception {
        CustomerActivity screen = open("OFFLINE");
        // Position 1 is John, CUS2.
        row(screen, R.id.recycler_view_customer_list, 1).findViewById(R.id.lnyCust).performClick();
        settle();
        TBL_CUSTOMER_MST customers = new TBL_CUSTOMER_MST(context);
        customers.open();
        // The switch turns John inactive: "Inactive" toast and Is_Active 0 in the table.
        tap(screen, R.id.switchBtnActive);
        assertEquals("Inactive", ShadowToast.getTextOfLatestToast());
        assertEquals(0, customers.getCustomerByID("CSLMBRHSTSFLCUS2").getIs_Active());
        // Offline, the delete tap leaves the record in place.
        tap(screen, R.id.btnDeleteCust);
        assertNotNull("delete works online only", customers.getCustomerByID("CSLMBRHSTSFLCUS2"));

        assertEquals(1, count(screen, R.id.recycler_view_address_list));
        addAddress(screen);
        assertEquals("Address save sucessfully", ShadowToast.getTextOfLatestToast());
        TBL_CUSTOMER_ADDRESS_DTL addresses = new TBL_CUSTOMER_ADDRESS_DTL(context);
        addresses.open();
        List<CustomerAddrDtlTableModel> john = addresses.getCustomerAddressList("CSLMBRHSTSFLCUS2");
        assertEquals(2, john.size());
        assertEquals("Salem", john.get(1).getCity_Name());
        // The new default clears only John's earlier default; another customer's default is
        // untouched.
        assertEquals(0, john.get(0).getIs_Default());
        assertEquals(1, john.get(1).getIs_Default());
        assertEquals("another customer keeps the default", 1, addresses.getCustomerAddressList("CSLMBRHSTSFLCUS3").get(0).getIs_Default());
        // The default icon shows on the new address row.
        assertEquals(View.VISIBLE, row(screen, R.id.recycler_view_address_list, 1).findViewById(R.id.ivdefault).getVisibility());

        editAddress(screen);
        assertEquals("Address updated successfully", ShadowToast.getTextOfLatestToast());
        // Only the line changes; the city and default flag are kept.
        CustomerAddrDtlTableModel edited = addresses.getCustomerAddressList("CSLMBRHSTSFLCUS2").get(1);
        assertEquals("2 Court St", edited.getAddress1());
        assertEquals("Salem", edited.getCity_Name());
        assertEquals(1, edited.getIs_Default());

        // Deleting the first, older address leaves the edited one, whose shown line ends with a
        // space.
        row(screen, R.id.recycler_view_address_list, 0).findViewById(R.id.imb_cust_addr_delete).performClick();
        settle();
        assertEquals("Address deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(screen, R.id.recycler_view_address_list));
        assertEquals("2 Court St ", text(row(screen, R.id.recycler_view_address_list, 0), R.id.tv_cust_address1));
    }

    @Test
    public void serverListSearchAddEditAndDelete() throws Exception {
        CustomerActivity screen = open("ONLINE");
        // Online the list starts with the same three customers, from the server.
        assertEquals(3, count(screen, R.id.recycler_view_customer_list));
        // The lower-case "smith" finds "John Smith", and online rows show the name without the
        // mobile.
        type(screen, R.id.et_search, "smith");
        settle();
        assertEquals(1, count(screen, R.id.recycler_view_customer_list));
        assertEquals("Mr John Smith", text(row(screen, R.id.recycler_view_customer_list, 0), R.id.tv_customer_name));
        type(screen, R.id.et_search, "");
        settle();

        // add: the server's lists, its number and names for the new customer
        View form = screen.findViewById(android.R.id.content);
        select(form, R.id.sp_category, 1);
        select(form, R.id.sp_gen, 1);
        // Online, "ann" is rejected as an email.
        fill(screen, "Ann", "5550900", "ann");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Enter valid Email id", ShadowToast.getTextOfLatestToast());
        fill(screen, "Ann", "5550900", "ann@example.com");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Saved successfully", answer());
        assertEquals(4, count(screen, R.id.recycler_view_customer_list));
        // The server gives the new customer CUS4; online the same spinner positions store "Ms" and
        // a single space in the name.
        JsonObject ann = stored("tbl_Customer_Mst", "Mobile_Number", "5550900");
        assertEquals("CSLMBRHSTSFLCUS4", ann.get("Customer_ID").getAsString());
        assertEquals("Ms Ann Lee", ann.get("Customer_Name").getAsString());
        assertEquals("Corporate", ann.get("Customer_Category").getAsString());
        assertEquals("Individual", ann.get("Customer_Type").getAsString());

        // edit: the details fill the form and the spinners by id
        row(screen, R.id.recycler_view_customer_list, 3).findViewById(R.id.lnyCust).performClick();
        settle();
        assertEquals("Update", ((Button) screen.findViewById(R.id.btnSaveCust)).getText().toString());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.sp_category)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) screen.findViewById(R.id.sp_gen)).getSelectedItemPosition());
        type(screen, R.id.edtLName, "Lane");
        tap(screen, R.id.btnSaveCust);
        assertEquals("Updated successfully", answer());
        // ann is the store's row itself, so the new last name shows without a new lookup.
        assertEquals("Ms Ann Lane", ann.get("Customer_Name").getAsString());

        row(screen, R.id.recycler_view_customer_list, 3).findViewById(R.id.lnyCust).performClick();
        settle();
        tap(screen, R.id.btnDeleteCust);
        // The list drops back to three while the server row stays, marked with Mode "D".
        assertEquals("Deleted successfully", answer());
        assertEquals(3, count(screen, R.id.recycler_view_customer_list));
        assertEquals("D", ann.get("Mode").getAsString());
    }

    @Test
    public void serverStatusAndAddresses() throws Exception {
        CustomerActivity screen = open("ONLINE");
        row(screen, R.id.recycler_view_customer_list, 1).findViewById(R.id.lnyCust).performClick();
        settle();
        JsonObject john = stored("tbl_Customer_Mst", "Customer_ID", "CSLMBRHSTSFLCUS2");
        // Online the switch saves through the server: "Updated successfully" toast, Is_Active
        // false.
        tap(screen, R.id.switchBtnActive);
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(john.get("Is_Active").getAsBoolean());

        assertEquals(1, count(screen, R.id.recycler_view_address_list));
        addAddress(screen);
        assertEquals(2, count(screen, R.id.recycler_view_address_list));
        JsonObject salem = stored("tbl_Customer_Address_Dtl", "Address1", "1 Court St");
        // Spinner position 1 is stored as City_ID 2, and the checked default is saved as true.
        assertEquals(2, salem.get("City_ID").getAsInt());
        assertTrue(salem.get("Is_Default").getAsBoolean());
        // John's earlier address "12 Elm Road" loses its default.
        assertFalse(stored("tbl_Customer_Address_Dtl", "Address1", "12 Elm Road").get("Is_Default").getAsBoolean());
        assertEquals(View.VISIBLE, row(screen, R.id.recycler_view_address_list, 1).findViewById(R.id.ivdefault).getVisibility());

        editAddress(screen);
        // The stored row changes in place: new line, same city.
        assertEquals("2 Court St", salem.get("Address1").getAsString());
        assertEquals("Salem", salem.get("City_Name").getAsString());

        row(screen, R.id.recycler_view_address_list, 0).findViewById(R.id.imb_cust_addr_delete).performClick();
        settle();
        // Online the delete toast reads "Deleted successfully", not the offline "Address deleted".
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(screen, R.id.recycler_view_address_list));
        assertEquals("2 Court St ", text(row(screen, R.id.recycler_view_address_list, 0), R.id.tv_cust_address1));
    }
}
