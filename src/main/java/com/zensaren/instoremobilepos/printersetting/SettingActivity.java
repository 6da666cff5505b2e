/*
 * Hosts a settings screen with two swipeable tabs, language and printer, built from a ViewPager
 * and a TabLayout. attachBaseContext passes the base context through LocaleHelper.onAttach before
 * onCreate runs. init then creates the PrefManager, fills the pager adapter and links the tabs to
 * it. onResume reads the stored language code and applies it with LocaleHelper on every resume.
 * onCreate also sets the shared ProgressLoadingJIGB loading settings.
 */
package com.zensaren.instoremobilepos.printersetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.forms.sti.progresslitieigb.ProgressLoadingJIGB;
import com.google.android.material.tabs.TabLayout;
import com.zensaren.instoremobilepos.R;
import com.zensaren.instoremobilepos.extra.ConstantClass;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    TabLayout tabsSetting;
    ViewPager viewpagerSetting;
    ViewPagerAdapter adapter;
    int tabPosition;

    private Context base;
    PrefManager prefManager;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();

        // Assigning a static field changes the loading indicator's settings for every later
        // ProgressLoadingJIGB use in the process, not just this screen.
        ProgressLoadingJIGB.setupLoading = setting -> {

            setting.srcLottieJson = R.raw.circle_loading;
            setting.message = "Loading!";
            setting.timer = 0;
            setting.width = 250;
            setting.hight = 250;
        };
     }

    private void init() {
         // PrefManager must exist before onResume reads the language code from it, and init runs
         // inside onCreate, which comes first.
         prefManager = new PrefManager(this);

        tabsSetting = findViewById(R.id.tabsSetting);
        viewpagerSetting = findViewById(R.id.viewpagerSetting);
        setupViewPager(viewpagerSetting);
        // The adapter is set before this call so the tabs can take their labels from getPageTitle,
        // one tab per adapter page.
        tabsSetting.setupWithViewPager(viewpagerSetting);

    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFrag calls must match the getItem positions: index 0 is language and
        // index 1 is printer, or titles and pages will not line up.
        adapter.addFrag(new LanguageSettingFragment(), getResources().getString(R.string.language));
        adapter.addFrag(new PrintSettingFragment(), getResources().getString(R.string.Printer));

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored code is mapped through ConstantClass.getLanguageCode before
        // LocaleHelper.setLocale applies it, on each return to the screen.
        String lang = ConstantClass.getLanguageCode(prefManager.getLanguageCode());
        LocaleHelper.setLocale(this, lang);
    }

    @Override
    protected void attachBaseContext(Context base) {
        this.base = base;
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Fragments and titles are kept in parallel lists, so each call adds one of each and their
         * indexes stay aligned.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            L.l("title_________:"+title);
        }

        @Override
        public Fragment getItem(int position) {

            // Each call creates a fresh fragment with an empty argument Bundle rather than
            // returning a list entry; the list only sets getCount, here 2.
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    Fragment languageFragment = new LanguageSettingFragment();
                    languageFragment.setArguments(bundle);
                    return languageFragment;
                case 1:
                    Bundle bundle2 = new Bundle();
                    Fragment printSettingFragment = new PrintSettingFragment();
                    printSettingFragment.setArguments(bundle2);
                    return printSettingFragment;
                default:
                    // With a count of 2 the pager never asks for position 2 or higher, so this
                    // branch is not reached here.
                    return new LanguageSettingFragment();

            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title list holds as many entries as getCount reports, so positions the pager
            // requests stay in range.
            return mFragmentTitleList.get(position);
        }
    }

    private String mConnectedDeviceName = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
