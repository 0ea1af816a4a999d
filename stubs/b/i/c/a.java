// Stand-in for androidx.core's shrunk ContextCompat: colours and starting activities.
package b.i.c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class a {
    /** Returns the value of a colour resource. */
    @SuppressWarnings("deprecation")
    public static int a(Context context, int id) {
        // This stub always uses Resources.getColor without a theme, while ContextCompat resolves
        // colours through Context.getColor from API 23.
        return context.getResources().getColor(id);
    }

    /** Starting activities. */
    public static class a_2 {
        /** Starts the activity with the given options. */
        public static void b(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
