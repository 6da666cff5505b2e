/*
 * Checks which screen Splash starts. Each test first sets the login and online preferences, and
 * for the offline case a synced POS settings row. It then builds Splash and compares the class of
 * the next started activity with the expected one.
 */
package com.zensaren.instoremobilepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zensaren.instoremobilepos.database.TBL_POS_POSSETTINGS;
import com.zensaren.instoremobilepos.database.TestDb;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.printersetting.SDApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Splash, in the manifest's Application, opens Login until a user is logged in, then the
 * selling screen that the POS_Screen setting names (from the preferences online, from the synced
 * POS settings offline), and leaves the back stack.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Context context;
    private PrefManager prefManager;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the context that TestDb.fresh returns. Its PrefManager is where
        // the tests write the login state before Splash is built.
        context = TestDb.fresh();
        prefManager = new PrefManager(context);
    }

    private String screenAfterSplash() {
        // setup() runs the lifecycle from create to resume, so Splash has already chosen and
        // started its next screen when this returns. isFinishing shows that it took itself off the
        // back stack.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.getApplication() instanceof SDApplication);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notLoggedInOpensLogin() {
        assertEquals(Login.class.getName(), screenAfterSplash());
    }

    @Test
    public void onlineGraphicalPosOpensHomeActivity() {
        prefManager.setIsLoggedIn(true);
        prefManager.setIs_Online("ONLINE");
        prefManager.setPOS_Screen("GRAPHICALPOS");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void onlineWithoutAKnownScreenOpensHomeActivity() {
        prefManager.setIsLoggedIn(true);
        prefManager.setIs_Online("ONLINE");
        // An empty POS_Screen names no screen, and the online path still falls back to
        // HomeActivity.
        prefManager.setPOS_Screen("");
        assertEquals(HomeActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void offlinePosSettingOpensHomeNonMenuActivity() throws Exception {
        prefManager.setIsLoggedIn(true);
        prefManager.setIs_Online("OFFLINE");
        TBL_POS_POSSETTINGS settings = new TBL_POS_POSSETTINGS(context);
        settings.open();
        // Offline, the screen comes from this synced settings row, not from the POS_Screen
        // preference. The value POS leads to HomeNonMenuActivity.
        settings.insertIntoposSettingsMst(TestDb.row("POS_Settings_ID=1", "POS_Screen=POS"));
        assertEquals(HomeNonMenuActivity.class.getName(), screenAfterSplash());
    }
}
