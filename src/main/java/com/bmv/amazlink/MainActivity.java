/*
 * Sets up the app's single screen: onCreate finds the WebView inside the pull-to-refresh layout,
 * turns on JavaScript, hands link taps to UrlRouterWebViewClient and JavaScript alerts to
 * AlertWebChromeClient, then loads the base URL from resources. Both public fields stay null until
 * onCreate has run, and the nested RefreshListener and the tests read them directly. A pull
 * replaces the router with a ReloadWebViewClient, and nothing here puts the router back.
 */
package com.bmv.amazlink;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.web.AlertWebChromeClient;
import app.web.ReloadWebViewClient;
import app.web.UrlRouterWebViewClient;

/**
 * The app's one screen: the site in a WebView, inside a pull-to-refresh layout.
 */
public class MainActivity extends Activity {

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlRouterWebViewClient(this));
        webView.setWebChromeClient(new AlertWebChromeClient(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        webView.loadUrl(getString(R.string.url_base));
    }

    /**
     * Reloads the page on a pull, and from then on restarts the activity when the offline
     * page's reload link is tapped.
     */
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        public final MainActivity activity;

        public RefreshListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            // A new client is built on every pull and given this listener, so it can reach the
            // activity through the listener's field.
            activity.webView.setWebViewClient(new ReloadWebViewClient(this));
            activity.webView.reload();
            // ReloadWebViewClient has no onPageFinished, so the indicator is ended here.
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
