package app.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bmv.amazlink.MainActivity.RefreshListener;
import com.bmv.amazlink.R;

/**
 * Detects the in-page "reload requested" link and restarts the host activity
 * with its original intent.
 */
public class ReloadWebViewClient extends WebViewClient {

    public final RefreshListener host;

    public ReloadWebViewClient(RefreshListener host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a prefix match, so any URL that begins with the reload string restarts the
        // activity.
        if (url.startsWith(host.activity.getString(R.string.url_reload_custom))) {
            host.activity.finish();
            host.activity.startActivity(host.activity.getIntent());
            return true;
        }
        // Returning false lets the WebView load every other URL itself.
        return false;
    }
}
