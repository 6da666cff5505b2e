/*
 * Shows a busy state on a sync button by attaching an animated SpinKit Circle drawable to its
 * right side and making the sync message text visible. All view work is posted to the main looper,
 * so a caller on a background thread can start it. The views are looked up by fixed IDs inside the
 * two views passed in.
 */
package com.zensaren.instoremobilepos.extra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.github.ybq.android.spinkit.style.Circle;
import com.zensaren.instoremobilepos.R;

public class StartProgressBar {

    AppCompatButton btnSync;
    private Circle mWaveDrawable;
    TextView txtSyncMsg;
    private MyProressInterface myProressInterface;


    /**
     * Declared void, so this is an ordinary method and not a constructor: create an instance and
     * then call it. Both views must contain txtSyncMsg and btnSync, or the casts or setVisibility
     * fail.
     */
    public void StartProgressBar(final Context context, final View btnView, final View txtView) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {



            @Override
            public void run() {
                // The lookups run inside the Runnable, so a missing view only fails later on the
                // main thread, not at the call site.
                txtSyncMsg = (TextView) txtView.findViewById(R.id.txtSyncMsg);
                btnSync = (AppCompatButton) btnView.findViewById(R.id.btnSync);
                txtSyncMsg.setVisibility(View.VISIBLE);
                mWaveDrawable = new Circle();
                // setCompoundDrawables draws a drawable at its own bounds, so without this 20×20
                // box the circle would have zero size and not appear.
                mWaveDrawable.setBounds(0, 0, 20, 20);
                mWaveDrawable.setColor(context.getResources().getColor(R.color.colorWhite));
                btnSync.setCompoundDrawables(null, null, mWaveDrawable, null);
                btnSync.setPadding(10, 0, 10, 0);
                btnSync.setCompoundDrawablePadding(5);
                // The drawable only starts animating once start is called.
                mWaveDrawable.start();
            }
        });
    }

    public void setProgressBar(MyProressInterface myProressInterface){

    }

    public interface MyProressInterface {
        public void responceData(String data_str);

    }
}
