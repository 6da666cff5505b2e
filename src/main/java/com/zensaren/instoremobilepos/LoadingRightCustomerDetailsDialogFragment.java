/*
 * A small account menu anchored at the top right of the screen shows the stored username and
 * offers logout and change-password actions. Logout clears the session through PrefManager, opens
 * Splash, and finishes the host activity. Change password opens
 * LoadingChangePasswordDialogFragment, which cannot be cancelled. The menu closes when touched
 * outside or when the fragment pauses.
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

import com.zensaren.instoremobilepos.extra.PrefManager;

public class LoadingRightCustomerDetailsDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String FRAGMENT_TAG = "LoadingFragment";
    Dialog dialog;

    /**
     * Only the logout and change-password views get click handling. The name view only displays
     * text.
     */
    private TextView tv_action_name_name,tv_action_name_change_password,tv_action_name_logout;


    PrefManager prefManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read when the dialog is created, so it has to be set here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_fragment_right_customer_deatails, container, false);
        if(v!=null){
            tv_action_name_name = (TextView)v.findViewById(R.id.tv_action_name_name);
            tv_action_name_change_password = (TextView)v.findViewById(R.id.tv_action_name_change_password);
            tv_action_name_logout = (TextView)v.findViewById(R.id.tv_action_name_logout);

            tv_action_name_logout.setOnClickListener(this);
            tv_action_name_change_password.setOnClickListener(this);

            prefManager = new PrefManager(getActivity());
            // The empty-string concatenation turns a null username into the literal text "null"
            // instead of failing in setText.
            tv_action_name_name.setText(""+prefManager.getUsername());


        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog includes a title by default; remove it, since the custom layout doesn't need it.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Touching outside the menu closes it.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStart() {
        dialog = getDialog();
        super.onStart();
        // The window is set up after super.onStart(), so the size, gravity, and offset apply to
        // the dialog as it is shown.
        if (dialog != null)
        {
            // WRAP_CONTENT sizes the window to the menu's content instead of filling the screen.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The menu is pinned to the top right corner. The y offset below is measured down from
            // the top edge.
            dialog.getWindow().setGravity(Gravity.TOP| Gravity.RIGHT);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.y = 120;
            // The offset applied is 10, because this assignment comes after the earlier one.
            wmlp.y = 10;  // new position
            dialog.getWindow().setAttributes(wmlp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the menu if it is showing when the fragment pauses, so it is not open when the
        // user returns.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_action_name_logout:
                Toast.makeText(getContext(), "Logout", Toast.LENGTH_SHORT).show();
                // The session is cleared before Splash starts, and then the host activity is
                // finished, so pressing back does not return to it.
                prefManager.logOutSession();
                startActivity(new Intent(getActivity(),Splash.class));
                getActivity().finish();
                break;
            case R.id.tv_action_name_change_password:
                // This local variable hides the dialog field. The field, which is the current
                // menu, is left unchanged.
                LoadingChangePasswordDialogFragment dialog= new LoadingChangePasswordDialogFragment();
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }
}
