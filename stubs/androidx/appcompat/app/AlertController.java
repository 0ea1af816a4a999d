// Stand-in for appcompat's AlertController (Google's Maven only): its dialog settings, b_2.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** An alert dialog's settings, read by b.b.c.g.a. */
    public static class b_2 {
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text. */
        public CharSequence g;
        /** Positive button's click listener. */
        public DialogInterface.OnClickListener h;
    }
}
