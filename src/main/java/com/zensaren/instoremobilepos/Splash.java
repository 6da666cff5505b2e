/*
 * Routes each app launch. It enables Crashlytics collection, then sends the user to Login if
 * PrefManager reports no login, or otherwise to one of two home screens chosen by a POS screen
 * setting. In ONLINE mode that setting comes from PrefManager; in any other mode it is read from
 * the local POS settings table. Each path finishes the splash after starting the next activity, so
 * Back does not return to it.
 */
package com.zensaren.instoremobilepos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zensaren.instoremobilepos.database.TBL_POS_POSSETTINGS;
import com.zensaren.instoremobilepos.extra.L;
import com.zensaren.instoremobilepos.extra.LoadingDialogFragment;
import com.zensaren.instoremobilepos.extra.LocaleHelper;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSSettingsModel;

import java.sql.SQLException;

public class Splash extends AppCompatActivity {

    ImageView ivG;
    PrefManager prefManager;
    TBL_POS_POSSETTINGS tbl_pos_possettings;
    POSSettingsModel posSettingsModel;
    LoadingDialogFragment loadingDialogFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies LocaleHelper's context wrapping before the activity attaches, in the same way as
        // the other screens.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ivG = (ImageView) findViewById(R.id.ivG);
        prefManager = new PrefManager(this);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Collection is switched on explicitly at every launch, before any routing happens.
        crashlytics.setCrashlyticsCollectionEnabled(true);

        L.l("prefManager_isLoggedIn:" + prefManager.isLoggedIn());
        if (prefManager.isLoggedIn()) {
            launchHomeScreen();
        } else {
            launchLoginScreen();
        }
    }

    private void launchHomeScreen() {
        Intent intent = null;

        // Only the exact string ONLINE selects the preference-based lookup; every other value
        // reads the settings table instead.
        if (prefManager.getIs_Online().equals("ONLINE")) {
            // A null setting or the literal text "null" both map to HomeActivity, POS maps to
            // HomeNonMenuActivity, and GRAPHICALPOS maps to HomeActivity. Any other value leaves
            // intent null, which the fallback below catches.
            if (prefManager.getPOS_Screen() == null || prefManager.getPOS_Screen().equals("null")) {
                intent = new Intent(this, HomeActivity.class);
            } else if (prefManager.getPOS_Screen().equals("POS")) {
                intent = new Intent(this, HomeNonMenuActivity.class);
            } else if (prefManager.getPOS_Screen().equals("GRAPHICALPOS")) {
                intent = new Intent(this, HomeActivity.class);
            }
        } else {
            tbl_pos_possettings = new TBL_POS_POSSETTINGS(this);

            try {
                // If opening the table fails, the error is only printed, and getPOSSettings is
                // still called on the next line.
                tbl_pos_possettings.open();
            } catch (SQLException e) {
                e.printStackTrace();
            }

            posSettingsModel = tbl_pos_possettings.getPOSSettings();

            if (posSettingsModel == null || posSettingsModel.equals("null")) {
                intent = new Intent(this, HomeActivity.class);
            } else if ("POS".equals(posSettingsModel.getPOS_Screen())) {
                intent = new Intent(this, HomeNonMenuActivity.class);
            } else if ("GRAPHICALPOS".equals(posSettingsModel.getPOS_Screen())) {
                intent = new Intent(this, HomeActivity.class);
            }

        }
        // The fallback covers unrecognised settings on both paths, so a home screen always starts;
        // for example, an offline setting of "KIOSK" leaves intent null and opens HomeActivity.
        if (intent == null) {
            intent = new Intent(this, HomeActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the task so that Back from the home screen leaves the
        // app rather than re-running this routing.
        finish();
    }

    private void launchLoginScreen() {
        startActivity(new Intent(this, Login.class));
        // Finishing here likewise keeps Back on the login screen from returning to the splash.
        finish();
    }
}
