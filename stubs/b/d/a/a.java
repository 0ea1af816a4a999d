// Stand-in for androidx.browser's shrunk Custom Tab colour settings.
package b.d.a;

public class a {
    /** Toolbar colour, or null for the browser's own. */
    public Integer a;
}
