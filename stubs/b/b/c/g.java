// Stand-in for appcompat's shrunk alert dialog, built on the framework's AlertDialog.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/**
 * This stub extends the framework AlertDialog, while appcompat's AlertDialog extends
 * AppCompatDialog.
 */
public class g extends AlertDialog {

    g(Context context) {
        super(context);
    }

    /** The dialog's builder. */
    public static class a {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** Returns a dialog with the settings in {@code a} applied. */
        public g a() {
            g dialog = new g(context);
            dialog.setTitle(a.d);
            dialog.setMessage(a.f);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            return dialog;
        }
    }
}
