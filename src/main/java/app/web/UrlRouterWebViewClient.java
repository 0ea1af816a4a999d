/*
 * For each URL the WebView is about to load, this client chooses one route: hand it to another app
 * with an ACTION_VIEW intent, open it as a Custom Tab, share its text through a chooser, or let
 * the WebView load it. After each page finishes, it writes a fixed tracking cookie and stops the
 * swipe-refresh indicator. A main-frame load error loads the offline page and shows the indicator
 * again. Every callback reads strings, the webView and the swipeRefreshLayout from the one
 * MainActivity given to the constructor.
 */
package app.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import b.i.b.e;

import com.bmv.amazlink.MainActivity;
import com.bmv.amazlink.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Routes URLs to the right screen/browser (external app, Custom Tab, or WebView),
 * sets a tracking cookie when a page has loaded, and reports load errors.
 */
public class UrlRouterWebViewClient extends WebViewClient {

    /**
     * Must be non-null, since every callback dereferences it.
     */
    public final MainActivity activity;

    public UrlRouterWebViewClient(MainActivity host) {
        this.activity = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Prefixes are tested in order and the first match wins, so a URL matching both the
        // external group and an in-app prefix leaves the app. Returning true stops the WebView
        // from loading the URL; the final false lets it load normally.
        if (url.startsWith(activity.getString(R.string.url_OutApp))
                || url.startsWith("tel:")
                || url.startsWith("https://play.google.")
                || url.startsWith("https://wa.me/")
                || url.startsWith("mailto")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith(activity.getString(R.string.url_InApp_1))
                || url.startsWith(activity.getString(R.string.url_InApp_2))
                || url.startsWith(activity.getString(R.string.url_InApp_3))) {
            // Custom Tab intent built by hand, opened in Chrome
            Intent intent = new Intent(Intent.ACTION_VIEW);
            b.d.a.a colorParams = new b.d.a.a();
            // A new intent has no extras, so this block always runs here. The session key is
            // stored with a null binder, which marks the intent as a Custom Tab without a bound
            // session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle sessionBundle = new Bundle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null);
                } else {
                    // Before API 18 Bundle.putIBinder is only reachable through reflection; look it up once
                    if (!e.b_4) {
                        try {
                            (e.a_3 = Bundle.class.getMethod("putIBinder", String.class, IBinder.class))
                                    .setAccessible(true);
                        } catch (NoSuchMethodException ex) {
                            Log.i("BundleCompatBaseImpl", "Failed to retrieve putIBinder method", ex);
                        }
                        // Set even when the lookup fails, so a missing method is not searched for
                        // again and e.a_3 stays null.
                        e.b_4 = true;
                    }
                    Method putIBinder = e.a_3;
                    if (putIBinder != null) {
                        try {
                            putIBinder.invoke(sessionBundle, "android.support.customtabs.extra.SESSION", null);
                        } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
                            Log.i("BundleCompatBaseImpl", "Failed to invoke putIBinder via reflection", ex);
                            // Clearing the cached method makes later calls skip reflection after
                            // one failed invoke; the bundle then goes out without the session key.
                            e.a_3 = null;
                        }
                    }
                }
                intent.putExtras(sessionBundle);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            // The alpha byte of the value returned for colorPrimary is forced to 0xff so the
            // toolbar is opaque; for example, 0x00336699 becomes 0xff336699.
            colorParams.a = b.i.c.a.a(activity, R.color.colorPrimary) | 0xff000000;
            Integer toolbarColor = colorParams.a;
            Bundle colorBundle = new Bundle();
            if (toolbarColor != null) {
                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
            }
            intent.putExtras(colorBundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            intent.setPackage("com.android.chrome");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + activity.getPackageName()));
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            intent.setData(Uri.parse(url));
            b.i.c.a.a_2.b(activity, intent, null);
            return true;
        } else if (url.startsWith("whatsapp://send?text=")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/html; charset=utf-8");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, view.getTitle());
            // Percent-escapes are decoded before the prefix is removed; for example,
            // ...send?text=Hi%20there leaves "Hi there".
            String shareText = Uri.decode(url).replace("whatsapp://send?text=", "");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            activity.startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
            return true;
        }
        return false;
    }

    // Mark complete or hide swipe refresh when page loaded
    @Override
    public void onPageFinished(WebView view, String url) {

        // for API 30 and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            // cname -> cookie name; cvalue -> cookie value; exdays -> expiry days in number
            String javaScript = "setCookie('" + "CMUI_Track" + "', '" + "FSDARSWAFSA" + "', 365); function setCookie(cname, cvalue, exdays) {var d = new Date();d.setTime(d.getTime() + (exdays*24*60*60*1000));var expires = 'expires='+ d.toUTCString();document.cookie = cname + '=' + cvalue + ';' + expires + ';path=/';}";

            // Execute Javascript
            view.evaluateJavascript(javaScript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // Executed after javascript set the cookie
                }
            });
            // The same script also runs as a javascript: URL, so setCookie executes a second time
            // with the same values.
            view.loadUrl("javascript:" + javaScript);

        }
        // Below API 30 the cookie is set through CookieManager
        else {
            // Without an expires attribute this is a session cookie, unlike the 365-day cookie
            // written by the script. It is set for url_base, not for the page that just loaded.
            String trackMe = "CMUI_Track" + "=" + "FSDARSWAFSA" + ";" + " path=/";
            CookieManager.getInstance().setCookie(activity.getString(R.string.url_base), trackMe);
        }
        // Every finished load clears the indicator, including the load of the offline page.
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    // Redirect to local html page and show the refresh indicator
    // alongside toast notification
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Goes through the activity's webView field, not the view argument.
        activity.webView.loadUrl(activity.getString(R.string.url_offline));
        Toast.makeText(activity.getApplicationContext(),
                "Connection Error "
                        + "! Check Internet Connectivity", Toast.LENGTH_SHORT).show();
        // Turned on after the offline load is queued; that page's own onPageFinished then clears
        // it.
        activity.swipeRefreshLayout.setRefreshing(true);
    }


    // Same redirect for api 23 and above
    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // The newer callback forwards main-frame errors to the old one, so both API levels share one
        // error path; a failed sub-resource such as an image leaves the page as it is.
        if (req.isForMainFrame()) {
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }
    }
}
