package com.zensaren.instoremobilepos.extra;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * Short helpers used everywhere: log, toast, the one wait dialog and the network check.
 * The wait dialog and the Context it was shown on stay in static fields until the next pd call.
 */
public class L {

    private static final String TAG = "InStorePOS";
    static ProgressDialog progressDialog;
    static Context context;

    public static void l(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void l(Context c, String msg) {
        l(msg);
    }

    public static void t(Context c, String msg) {
        Toast.makeText(c, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the Context of the last pd or pdSync call.
     */
    public static void t_long(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
    }

    public static void pd(String msg, Context c) {
        dismiss_pd();
        context = c;
        progressDialog = new ProgressDialog(c);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void pdSync(String msg, Context c) {
        pd(msg, c);
    }

    /**
     * Safe to call when no dialog is shown or its activity is gone.
     */
    public static void dismiss_pd() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            l("dismiss_pd : " + e);
        } finally {
            progressDialog = null;
        }
    }

    public static void showMessageDialog(Context c, String msg) {
        AlertDialogClass.AlertDialogSingleButton("", msg, c);
    }

    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
