// Stand-in for androidx.core's shrunk BundleCompat: the cache of Bundle.putIBinder before API 18.
package b.i.b;

import java.lang.reflect.Method;

public class e {
    /** The putIBinder method, once looked up. */
    public static Method a_3;
    /** Whether the lookup has run. */
    public static boolean b_4;
}
