package com.zensaren.instoremobilepos;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.zensaren.instoremobilepos.extra.PrefManager;

/**
 * Dialog that shows the change-password layout. The close icon, a touch outside or the host
 * pausing dismisses it.
 */
public class LoadingChangePasswordDialogFragment extends DialogFragment implements View.OnClickListener {
    int maxX, maxY;
    Dialog dialog;

    public static final String FRAGMENT_TAG = "LoadingChangePasswordFragment";
    ImageView img_close_dialog;

    PrefManager prefManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment

        View root_view = inflater.inflate(R.layout.dialog_fragment_change_password, container, false);
        if (root_view != null) {
            img_close_dialog = (ImageView) root_view.findViewById(R.id.img_close_dialog);

            img_close_dialog.setOnClickListener(this);
        }

        return root_view;
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog() is non-null here.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        maxX = size.x;
        maxY = size.y;

        // Size the dialog relative to the screen
        Window window = getDialog().getWindow();

        window.setGravity(Gravity.CENTER);

        // 1.5 of the screen width and the full height. For example, 1080x1920 gives 720x1920.
        window.setLayout((int) (maxX / 1.5), maxY / 1);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        dialog = getDialog();
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause keeps the dialog from lingering once the host leaves the foreground.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_close_dialog:
                dismiss();
                break;
        }
    }
}
