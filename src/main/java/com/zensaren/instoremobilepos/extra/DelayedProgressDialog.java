/*
 * Shows a small square dialog fragment built from the dialog_progress layout, with a transparent
 * background and no way to close it with the back key. show adds the fragment at once through a
 * transaction committed with state loss allowed, and cancel removes it the same way, so neither
 * throws after the host's state has been saved. The two private cancel helpers time the dismissal
 * by posting it to a Handler, using the delay and minimum-show constants.
 */
package com.zensaren.instoremobilepos.extra;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zensaren.instoremobilepos.R;

public class DelayedProgressDialog extends DialogFragment {
    private static final int SHOW_MIN_MILLISECOND = 300;
    private static final int DELAY_MILLISECOND = 200;
    private static final int PROGRESS_CONTENT_SIZE_DP = 100;

    private ProgressBar mProgressBar;
    private long mStartMillisecond;
    private long mStopMillisecond;
    private boolean startedShowing;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_progress, null);
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        mProgressBar = (ProgressBar) getDialog().findViewById(R.id.progress);
        if (getDialog().getWindow() != null) {
            // Converts 100 dp to pixels and uses it as both window width and height; for example,
            // a density of 2.0 gives 200 pixels.
            int sizePX = (int) (PROGRESS_CONTENT_SIZE_DP * getResources().getDisplayMetrics().density);
            getDialog().getWindow().setLayout(sizePX, sizePX);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //Keep the dialog from being dismissed by the back key
            getDialog().setCancelable(false);
            getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning false leaves the key event unhandled. The dialog is already
                    // non-cancelable, so back still does not close it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        L.l("KEYCODE_BACK");
                        getDialog().setCancelable(false);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        showDialogAfterDelay(manager, tag);
    }

    private void showDialogAfterDelay(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void cancel() {
        dismissAllowingStateLoss();

    }

    private void cancelWhenShowing() {
        // When stop is earlier than start plus 500 ms (the 200 ms delay plus the 300 ms minimum),
        // dismissal is posted 300 ms later; otherwise it happens now. For example, start 1000 and
        // stop 1300 gives a delayed dismiss. new Handler() binds to the calling thread's looper.
        if (mStopMillisecond < mStartMillisecond + DELAY_MILLISECOND + SHOW_MIN_MILLISECOND) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, SHOW_MIN_MILLISECOND);
        } else dismissAllowingStateLoss();
    }

    private void cancelWhenNotShowing() {
        // Always waits the 200 ms delay before dismissing, on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        }, DELAY_MILLISECOND);
    }
}
