package com.zensaren.instoremobilepos.printersetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.HomeActivity;
import com.zensaren.instoremobilepos.PosTestSupport;
import com.zensaren.instoremobilepos.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The settings screen from the left menu, with its tabs Language and Printer; a new
 * language from the server's list, applied to the app.
 */
public class SettingActivityTest extends PosTestSupport {

    /** Opens the left menu of the Home screen and taps one of its entries; settle lets the app run. */
    static void menu(HomeActivity home, int entry, Runnable settle) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle.run();
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("LoadingFragment");
        menu.getView().findViewById(entry).performClick();
        settle.run();
    }

    /** Taps a row of the language list, then Change. */
    private static void changeLanguage(SettingActivity setting, int row) {
        RecyclerView languages = setting.findViewById(R.id.rv_lang);
        languages.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        languages.layout(0, 0, 600, 400);
        if (row >= 0) languages.getChildAt(row).performClick();
        setting.findViewById(R.id.btnChangeLang).performClick();
    }

    @Test
    public void menuSettingOpensTheTabsAndTheChosenLanguageRecreatesHome() throws Exception {
        HomeActivity home = (HomeActivity) login(EMAIL, PASSWORD);
        menu(home, R.id.tv_nav_setting, this::settle);
        SettingActivity setting = next(home);

        TabLayout tabs = setting.findViewById(R.id.tabsSetting);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Language", tabs.getTabAt(0).getText());
        assertEquals("Printer", tabs.getTabAt(1).getText());
        RecyclerView languages = setting.findViewById(R.id.rv_lang);
        assertEquals(2, languages.getAdapter().getItemCount());

        changeLanguage(setting, 1);
        settle();
        assertEquals("FR", prefManager.getLanguageCode());
        assertEquals("fr", setting.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(setting.isFinishing());
        assertNotSame(home, HomeActivity.sInstance);
    }

    @Test
    public void languageChangeWithoutAHomeScreenOnlyClosesSettings() {
        HomeActivity.sInstance = null;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        // no row tapped: the stored language ("" is English) is saved again
        changeLanguage(setting, -1);
        settle();
        assertEquals("EN", prefManager.getLanguageCode());
        assertTrue(setting.isFinishing());
    }
}
