/*
 * Shows simple Android alert dialogs and short toasts from static helpers, given any Context. Each
 * dialog call creates a new builder and dialog and stores them in the shared static fields,
 * replacing what the previous call left there. The dialogs close themselves, and neither reports
 * to the caller which button was pressed.
 */
package com.zensaren.instoremobilepos.extra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zensaren.instoremobilepos.R;

public class AlertDialogClass
{
    static AlertDialog.Builder alertDialogBuilder;
    static AlertDialog alertDialog;

    public static void AlertDialogSingleButton(String title, String Message, final Context c)
    {
        alertDialogBuilder = new AlertDialog.Builder(c);
        // An empty title is left unset, so no title is shown; a null title throws here.
        if (!title.equals(""))
        {
            alertDialogBuilder.setTitle("" + title);
        }

        // Prefixing "" turns a null message into the text "null" instead of failing. Because the
        // dialog is not cancelable and outside touches are off, the user can close it only with
        // OK.
        alertDialogBuilder.setMessage("" + Message)
                          .setCancelable(false)
                          .setPositiveButton("" +c.getString(R.string.str_Ok)
                                            ,new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            });

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // A failure to show is swallowed, and the tinting below still runs.
        try
        {
            if (alertDialog != null)
            {
                alertDialog.show();
            }
        }
        catch (Exception e)
        {
        }

        // From API 23 on, the button texts are tinted with the app's accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int colorAccent = ContextCompat.getColor(c, R.color.colorAccent);
                            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorAccent);
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorAccent);
        }
    }

    public static void AlertDialogTwoButton(String title, String Message, final Context c)
    {
        alertDialogBuilder = new AlertDialog.Builder(c);

        alertDialogBuilder.setTitle("" +title)
                          .setMessage("" + Message)
                          .setCancelable(false)
                          .setPositiveButton("" + c.getString(R.string.str_Ok)
                                            ,new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            })
                          .setNegativeButton("No"
                                            ,new DialogInterface.OnClickListener()
                                            {
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.cancel();
                                                }
                                            });

        alertDialog = alertDialogBuilder.create();
        // Unlike the single-button version, the title is always set and a failure to show is not
        // caught. "No" cancels while OK dismisses; no cancel listener is set, so both simply close
        // the dialog.
        alertDialog.show();
    }

    public static void showToast(Context context, String Message)
    {
        Toast.makeText(context, "" + Message, Toast.LENGTH_SHORT).show();
    }
}
