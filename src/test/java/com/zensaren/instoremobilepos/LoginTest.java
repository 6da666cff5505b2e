package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.zensaren.instoremobilepos.database.TBL_POS_MST;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * The Login screen against the stand-in: the server name, the device check,
 * online and offline login, and logout from the user menu.
 */
public class LoginTest extends PosTestSupport {

    private void save(Dialog dialog, String serverName) {
        ((EditText) dialog.findViewById(R.id.et_serverName)).setText(serverName);
        dialog.findViewById(R.id.btn_save).performClick();
        settle();
    }

    /** With no server set, Login opens the server-name dialog; it keeps only an address that answers the ping. */
    @Test
    public void serverNameIsKeptOnlyWhenThePingAnswers() throws Exception {
        prefManager.setDomainUrl("");
        Login login = loginScreen(EMAIL, PASSWORD);
        tap(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.please_enter_server_name), ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        save(dialog, "http://127.0.0.1:" + closedPort);
        assertEquals("", prefManager.getDomainUrl());
        assertTrue(dialog.isShowing());

        save(dialog, server.url());
        assertEquals(server.url(), prefManager.getDomainUrl());
        assertFalse(dialog.isShowing());
    }

    /** The device check takes the mode and screen from the server, and the POS details and general settings. */
    @Test
    public void deviceCheckStoresModeAndPosDetails() {
        device().addProperty("Invoice_Mode", "ONLINE");
        tap(loginScreen(EMAIL, PASSWORD), R.id.btnLogin);
        assertEquals("ONLINE", prefManager.getIs_Online());
        assertEquals("GRAPHICALPOS", prefManager.getPOS_Screen());
        assertEquals("1", prefManager.getPOS_ID());
        assertEquals("Counter 1", prefManager.getPOS_Name());
        assertEquals("1", prefManager.getFront_ID());
        assertEquals("dd-MM-yyyy", prefManager.getDate_Format());
    }

    /** The device check refuses a device the server doesn't know, with the server's message, and nothing is synced. */
    @Test
    public void unregisteredDeviceIsRefused() throws Exception {
        device().addProperty("MAC_ID", "OTHER-DEVICE");
        tap(loginScreen(EMAIL, PASSWORD), R.id.btnLogin);
        assertEquals("Device not registered", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefManager.getIs_Online());
        TBL_POS_MST pos = new TBL_POS_MST(context);
        pos.open();
        assertEquals(0, pos.getPOSTBL().getPOS_ID());
    }

    /** Online, a wrong password or an inactive user gets a message and stays; the right one opens the selling screen. */
    @Test
    public void onlineLoginRefusesAWrongPasswordThenOpensHome() {
        device().addProperty("Invoice_Mode", "ONLINE");
        Login login = loginScreen(EMAIL, "wrong");
        tap(login, R.id.btnLogin);
        tap(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.error_invalid_credentials),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(login.isFinishing());
        assertFalse(prefManager.isLoggedIn());

        // an inactive user is told so and stays logged out
        server.store().rows("tbl_User_Mst").get(0).addProperty("Is_Active", false);
        type(login, R.id.edtPassword, PASSWORD);
        tap(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.you_cannot_login),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(prefManager.isLoggedIn());

        server.store().rows("tbl_User_Mst").get(0).addProperty("Is_Active", true);
        tap(login, R.id.btnLogin);
        assertTrue(login.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefManager.isLoggedIn());
        assertEquals("http://127.0.0.1:" + server.port(), prefManager.getPublish_Image_URL());
    }

    /** Offline, empty fields get the validation messages; the synced user logs in, and logs out from the user menu. */
    @Test
    public void offlineLoginAndLogout() throws Exception {
        Login empty = loginScreen("", "");
        tap(empty, R.id.btnLogin);
        assertEquals(empty.getString(R.string.error_message_email), ShadowToast.getTextOfLatestToast());
        type(empty, R.id.edtEmail, EMAIL);
        tap(empty, R.id.btnLogin);
        assertEquals(empty.getString(R.string.error_message_password), ShadowToast.getTextOfLatestToast());

        Activity home = login(EMAIL, PASSWORD);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals("OFFLINE", prefManager.getIs_Online());
        assertTrue(prefManager.isLoggedIn());

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_login_name).getActionView().performClick();
        settle();
        DialogFragment menu = (DialogFragment) ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        menu.getDialog().findViewById(R.id.tv_action_name_logout).performClick();
        assertFalse(prefManager.isLoggedIn());
        Activity splash = next(home);
        assertEquals(Splash.class, splash.getClass());
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
