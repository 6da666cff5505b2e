/*
 * Shows a small navigation menu as a dialog pinned to the top-left of the screen. Each tap in
 * onClick either opens a screen, opens the cash-drawer dialog fragment or starts a manual sync.
 * onCreateView checks the online/offline mode stored in PrefManager. Online, it hides the
 * manual-sync entry and its divider and reads the POS screen preference. Offline, it opens the POS
 * settings table and loads its settings. onStart sizes and places the window, and onPause
 * dismisses it, so the menu closes whenever the host pauses.
 */
package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zensaren.instoremobilepos.database.TBL_POS_POSSETTINGS;
import com.zensaren.instoremobilepos.extra.PrefManager;
import com.zensaren.instoremobilepos.model.POSSettingsModel;
import com.zensaren.instoremobilepos.printersetting.SettingActivity;
import com.zensaren.instoremobilepos.sync.SyncClass;

import java.sql.SQLException;

public class LoadingLeftNavigationnDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String FRAGMENT_TAG = "LoadingFragment";
    /**
     * Set in onStart and read by onPause and by the home entry in onClick; it stays null until
     * onStart runs.
     */
    Dialog dialog;
    private TextView tv_nav_home, tv_nav_manually_sync, tv_nav_declaration, tv_nav_deposit, tv_nav_x_closing, tv_nav_z_closing,
    tv_nav_order, tv_nav_pending, tv_nav_reports, tv_nav_cash_drawer, tv_nav_setting;
    PrefManager prefManager;
    View viewManuallySymc;
    /**
     * Holds the cash-drawer fragment that onClick either finds by tag or creates.
     */
    LoadingOpeningCashDrawerWitoutSales loadingOpeningCashDrawerWitoutSales;
    public LoadingLeftNavigationnDialogFragment() {
        // Required empty public constructor
    }

    TBL_POS_POSSETTINGS tbl_pos_possettings;
    String posModels;
    POSSettingsModel posSettingsModel;
    String imei_no;
    SyncView syncView=new SyncView();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_left_navigationn, container, false);

        prefManager = new PrefManager(getContext());
        if (rootView != null) {

            tv_nav_home = rootView.findViewById(R.id.tv_nav_home);
            tv_nav_manually_sync = rootView.findViewById(R.id.tv_nav_manually_sync);
            tv_nav_declaration = rootView.findViewById(R.id.tv_nav_declaration);
            tv_nav_deposit = rootView.findViewById(R.id.tv_nav_deposit);
            tv_nav_x_closing = rootView.findViewById(R.id.tv_nav_x_closing);
            tv_nav_z_closing = rootView.findViewById(R.id.tv_nav_z_closing);
            tv_nav_order = rootView.findViewById(R.id.tv_nav_order);
            tv_nav_pending = rootView.findViewById(R.id.tv_nav_pending);
            tv_nav_reports = rootView.findViewById(R.id.tv_nav_reports);
            tv_nav_cash_drawer = rootView.findViewById(R.id.tv_nav_cash_drawer);
            tv_nav_setting = rootView.findViewById(R.id.tv_nav_setting);
            viewManuallySymc = rootView.findViewById(R.id.viewManuallySymc);

            tv_nav_home.setOnClickListener(this);
            tv_nav_manually_sync.setOnClickListener(this);
            tv_nav_declaration.setOnClickListener(this);
            tv_nav_deposit.setOnClickListener(this);
            tv_nav_x_closing.setOnClickListener(this);
            tv_nav_z_closing.setOnClickListener(this);
            tv_nav_order.setOnClickListener(this);
            tv_nav_pending.setOnClickListener(this);
            tv_nav_reports.setOnClickListener(this);
            tv_nav_cash_drawer.setOnClickListener(this);
            tv_nav_setting.setOnClickListener(this);


            // The match is exact and case-sensitive, so any other stored value, including
            // "online", takes the offline branch and leaves manual sync visible.
            if (prefManager.getIs_Online().equals("ONLINE")) {
                tv_nav_manually_sync.setVisibility(View.GONE);
                viewManuallySymc.setVisibility(View.GONE);
                // posModels is assigned only on this online branch; offline it stays null.
                posModels = prefManager.getPOS_Screen();

            } else {

                tbl_pos_possettings = new TBL_POS_POSSETTINGS(getActivity());
                try {
                    // If opening fails, the stack trace is printed and getPOSSettings is still
                    // called on the same table object.
                    tbl_pos_possettings.open();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                posSettingsModel = tbl_pos_possettings.getPOSSettings();


            }

        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested here because the dialog's content view has not been
        // set yet at this point.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Lets a tap outside the menu close it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        // The dialog is kept in a field because onPause and the home entry in onClick use it
        // later.
        dialog = getDialog();
        super.onStart();

        if (dialog != null) {

            // Wrapping content on a transparent background means only the inflated layout is
            // drawn, not a default dialog frame.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // With top-left gravity, the x and y values set below are offsets from the top-left
            // corner rather than from the center.
            dialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Moves the window 10 down (y) and, in the next step, 10 right (x) from that corner.
            params.y = 10;
            WindowManager.LayoutParams params1 = dialog.getWindow().getAttributes();
            params1.x = 10;

            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setAttributes(params1);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Launching another screen pauses the host, so this check closes the menu behind any
        // activity opened from onClick.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the home entry dismisses the menu itself; the other activity entries rely on
        // onPause, and the cash-drawer entry leaves the menu open.
        switch (v.getId()) {

            case R.id.tv_nav_home:
                dialog.dismiss();
                Toast.makeText(getContext(), "Home", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getActivity(), HomeActivity.class));
                break;

            case R.id.tv_nav_manually_sync:
                method(v);
                break;

            case R.id.tv_nav_declaration:
                Toast.makeText(getContext(), "Declare Opening", Toast.LENGTH_SHORT).show();

                startActivity(new Intent(getActivity(), DeclarationActivity.class));

                break;

            case R.id.tv_nav_deposit:
                // All three closing entries open DeclarationActivity and differ only in the "tab"
                // extra: 1 for deposit, 2 for X closing and 3 for Z closing. The declaration entry
                // above sends no extra.
                startActivity(new Intent(getActivity(), DeclarationActivity.class).putExtra("tab", 1));
                break;

            case R.id.tv_nav_x_closing:
                startActivity(new Intent(getActivity(), DeclarationActivity.class).putExtra("tab", 2));
                break;

            case R.id.tv_nav_z_closing:
                startActivity(new Intent(getActivity(), DeclarationActivity.class).putExtra("tab", 3));
                break;

            case R.id.tv_nav_order:
                startActivity(new Intent(getActivity(), OrderView.class));
                Toast.makeText(getContext(), "Order", Toast.LENGTH_SHORT).show();

                break;

            case R.id.tv_nav_pending:
                startActivity(new Intent(getActivity(), PendingView.class));
                Toast.makeText(getContext(), "Pending", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_nav_reports:
                startActivity(new Intent(getActivity(), ReportsActivity.class));
                Toast.makeText(getContext(), "Reports", Toast.LENGTH_SHORT).show();
                break;

            case R.id.tv_nav_cash_drawer:

                // The fragment is looked up under the same tag it is added with, so a second tap
                // while it is attached reuses it instead of stacking another copy.
                loadingOpeningCashDrawerWitoutSales = (LoadingOpeningCashDrawerWitoutSales) getActivity().getSupportFragmentManager().findFragmentByTag("LoadingChangePasswordFragment");
                if (loadingOpeningCashDrawerWitoutSales == null) {
                    loadingOpeningCashDrawerWitoutSales = new LoadingOpeningCashDrawerWitoutSales();
                    // Marked non-cancelable, so back presses and outside taps do not close it.
                    loadingOpeningCashDrawerWitoutSales.setCancelable(false);
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state, at the cost of the fragment being missing on restore.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(loadingOpeningCashDrawerWitoutSales, "LoadingChangePasswordFragment").commitAllowingStateLoss();
                }

                break;

            case R.id.tv_nav_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                Toast.makeText(getContext(), "Setting", Toast.LENGTH_SHORT).show();
                break;


        }
    }

    /**
     * Builds a new SyncClass for each tap and registers a listener before starting the sync. The
     * listener shows "Error" only when the response string is empty; any other response is ignored
     * here.
     */
    private void method(View view) {
        SyncClass syncClass=new SyncClass();
        syncClass.setOnDataListener(new SyncClass.SyncDataInterface() {
            @Override
            public void responseData(String data) {
                if (data.isEmpty()) {
                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Runs in "Manual" mode with the device IMEI from PrefManager and passes the tapped entry
        // as both view arguments.
        syncClass.SyncPointOfSaleTBL(getActivity(), "Manual", prefManager.getIMEINO(), view,view);
    }
}
