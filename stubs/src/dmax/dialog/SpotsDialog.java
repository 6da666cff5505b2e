package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the SpotsDialog library (Builder API): a plain progress dialog that shows its
 * message, without the animated spots.
 */
public class SpotsDialog extends AlertDialog {

    private SpotsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
