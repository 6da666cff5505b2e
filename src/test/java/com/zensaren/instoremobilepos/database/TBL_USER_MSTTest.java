/*
 * Checks against a fresh Robolectric database that a user stored by the sync's insert can log in
 * offline only with the stored email and password, and that each row's Mode decides whether the
 * user is added, replaced or removed. setUp opens the sync table and seeds it with insertINSyncMst
 * before opening the user table, because the second test reads the user table's sync date back
 * from that table. Each test builds its rows through user(), which varies only the mode, password
 * and CM_Date.
 */
package com.zensaren.instoremobilepos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Offline login against the users the sync stored, and the sync's Mode A / M / D rule.
 */
@RunWith(RobolectricTestRunner.class)
public class TBL_USER_MSTTest {

    private static final String EMAIL = "cashier@shop.test";
    private TBL_SYNC_MST syncMst;
    private TBL_USER_MST users;

    @Before
    public void setUp() throws Exception {
        Context context = TestDb.fresh();
        syncMst = new TBL_SYNC_MST(context);
        syncMst.open();
        syncMst.insertINSyncMst();
        users = new TBL_USER_MST(context);
        users.open();
    }

    private static JSONObject user(String mode, String password, String cmDate) throws Exception {
        return TestDb.row("User_ID=U1", "User_Name=cashier", "Password=" + password, "Employee_ID=E1",
                "Employee_Name=Cashier One", "Email_ID=" + EMAIL, "Mobile_Number=0500000001",
                "Is_Active=true", "Mode=" + mode, "CM_Date=" + cmDate);
    }

    @Test
    public void offlineLoginAcceptsOnlyTheSyncedPassword() throws Exception {
        users.insertIntoUSERMST(user("A", "secret", "2024-01-01 10:00:00"));

        assertEquals("U1", users.checkLogin(EMAIL, "secret"));
        // A failed login gives an empty string, not null, whether the password or the email is the
        // one that does not match.
        assertEquals("", users.checkLogin(EMAIL, "wrong"));
        assertEquals("", users.checkLogin("other@shop.test", "secret"));
        assertEquals("Cashier One", users.getUserByID("U1").getEmployee_Name());
    }

    @Test
    public void syncAddsModifiesAndDeletesByModeAndKeepsTheDate() throws Exception {
        // A D row for a user that was never stored leaves nothing behind and does not fail.
        users.insertIntoUSERMST(user("D", "secret", "2024-01-01 09:00:00"));
        assertNull(users.getUserByID("U1"));

        users.insertIntoUSERMST(user("A", "secret", "2024-01-01 10:00:00"));
        users.insertIntoUSERMST(user("M", "changed", "2024-01-02 10:00:00"));
        // After the M row the old password fails, so the row replaced the stored user instead of
        // adding a second one with the same email.
        assertEquals("", users.checkLogin(EMAIL, "secret"));
        assertEquals("U1", users.checkLogin(EMAIL, "changed"));
        // The table's sync date follows the CM_Date of the last row applied, here the M row's.
        assertEquals("2024-01-02 10:00:00", syncMst.getTableSyncDate("tbl_User_Mst"));

        users.insertIntoUSERMST(user("D", "changed", "2024-01-03 10:00:00"));
        assertNull(users.getUserByID("U1"));
        assertEquals("", users.checkLogin(EMAIL, "changed"));
    }
}
