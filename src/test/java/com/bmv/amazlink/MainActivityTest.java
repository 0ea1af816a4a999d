/*
 * Robolectric tests of the one screen. Each test builds MainActivity with setup(), so onCreate has
 * run, and then calls the WebView's current clients directly through ShadowWebView. It checks the
 * started intents, the last loaded URL, toasts, dialogs and the refresh flag. tap() stands in for
 * a link click by asking the installed WebViewClient whether it overrides the URL: true means the
 * app handled the link, false means the WebView loads it. Tests that change static state, such as
 * SDK_INT and the toast list, set it back themselves.
 */
package com.bmv.amazlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import app.web.AlertWebChromeClient;
import app.web.ReloadWebViewClient;
import app.web.UrlRouterWebViewClient;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView web;

    @Before
    public void start() {
        // setup() drives the activity through create, start and resume, so both public fields are
        // set before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(activity.webView);
    }

    private boolean tap(String url) {
        // The client is fetched on every call, so after a pull tap() reaches the
        // ReloadWebViewClient rather than the router.
        return web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    @Test
    public void startLoadsBaseUrlInRoutedWebView() {
        assertSame(activity.swipeRefreshLayout, activity.webView.getParent());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebViewClient() instanceof UrlRouterWebViewClient);
        assertTrue(web.getWebChromeClient() instanceof AlertWebChromeClient);
        assertEquals(activity.getString(R.string.url_base), web.getLastLoadedUrl());
    }

    @Test
    public void outsideLinkStartsActionView() {
        // A tel: link must be handed to the system as ACTION_VIEW, with the link unchanged as the
        // intent's data.
        assertTrue(tap("tel:123"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:123", intent.getDataString());
    }

    @Test
    public void inAppLinkStartsCustomTabWithOpaquePrimaryColour() {
        // Any URL that starts with url_InApp_2 counts as an in-app link, whatever follows it.
        String url = activity.getString(R.string.url_InApp_2) + "x";
        assertTrue(tap(url));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.chrome", intent.getPackage());
        assertEquals(url, intent.getDataString());
        // The session extra and the fixed package mark this as a Custom Tab intent, not a plain
        // browser view.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        // The expected colour has a full 0xFF alpha byte, which is the "Opaque" in the test name.
        assertEquals(0xFF3F51B5, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void whatsappLinkSharesDecodedText() {
        // The %20 in the text parameter must reach the share intent decoded as a space.
        assertTrue(tap("whatsapp://send?text=Hi%20there"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share with Friends", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Hi there", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherLinkStaysInWebView() {
        // A page under the base URL returns false, so the WebView loads it itself and no activity
        // is started.
        assertFalse(tap(activity.getString(R.string.url_base) + "page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void finishedPageSetsCookieByJavaScriptAndStopsIndicator() {
        // Refreshing is switched on first, so the last assertion proves that onPageFinished clears
        // it.
        activity.swipeRefreshLayout.setRefreshing(true);
        web.getWebViewClient().onPageFinished(activity.webView, "https://example.com/");
        // At the run's default SDK the cookie script is sent two ways, through evaluateJavascript
        // and as a javascript: URL, and both are checked.
        assertTrue(web.getLastEvaluatedJavascript().startsWith("setCookie('CMUI_Track', 'FSDARSWAFSA', 365);"));
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:setCookie("));
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void finishedPageBelowApi30SetsCookieOnBaseUrl() {
        // SDK_INT is a static field, so it is restored in finally even if the callback throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            web.getWebViewClient().onPageFinished(activity.webView, "https://example.com/");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // Below API 30 no script runs; the cookie is written through CookieManager under the base
        // URL instead.
        assertNull(web.getLastEvaluatedJavascript());
        assertEquals("CMUI_Track=FSDARSWAFSA",
                CookieManager.getInstance().getCookie(activity.getString(R.string.url_base)));
    }

    /**
     * The proxy answers getUrl with a fixed Uri and every other method with the mainFrame flag, so
     * isForMainFrame reports that flag. The client may call only getUrl and boolean methods on it.
     */
    private WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://example.com/") : mainFrame);
    }

    @Test
    public void loadErrorShowsOfflinePageAndToastInBothForms() {
        WebViewClient client = web.getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // Both the four-argument callback and the request-and-error callback must lead to the same
        // offline page, toast and refresh flag.
        for (Runnable fail : new Runnable[] {
                () -> client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "", "https://example.com/"),
                () -> client.onReceivedError(activity.webView, request(true), error)}) {
            // Each pass resets the last URL, the refresh flag and the toasts, so a pass cannot
            // succeed on state left by the one before it.
            activity.webView.loadUrl("https://example.com/");
            activity.swipeRefreshLayout.setRefreshing(false);
            ShadowToast.reset();
            fail.run();
            assertEquals(activity.getString(R.string.url_offline), web.getLastLoadedUrl());
            assertEquals("Connection Error ! Check Internet Connectivity", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.swipeRefreshLayout.isRefreshing());
        }
        activity.webView.loadUrl("https://example.com/");
        // An error in a sub-frame must leave the loaded page and the flag alone.
        client.onReceivedError(activity.webView, request(false), error);
        assertEquals("https://example.com/", web.getLastLoadedUrl());
    }

    @Test
    public void alertShowsNativeDialogAndConfirms() {
        boolean[] confirmed = {false};
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(web.getWebChromeClient().onJsAlert(activity.webView, "https://example.com/", "Hi", result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(dialog).getTitle().toString());
        assertEquals("Hi", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No button is clicked, yet the result is already confirmed, so the client must confirm
        // the JsResult when it shows the dialog.
        assertTrue(confirmed[0]);
    }

    @Test
    public void pullReloadsThenReloadLinkRestartsActivity() {
        // The WebView is at its top, so the down event at y 10 starts a pull.
        activity.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up event at y 600 makes a 590 px drag, which passes the 64 dp threshold at any
        // density up to about 9.
        activity.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 600, 0));
        assertTrue(web.getWebViewClient() instanceof ReloadWebViewClient);
        assertEquals(1, web.getReloadInvocations());
        // The indicator is already off because onRefresh clears it straight after calling reload.
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        // A plain base-URL tap goes to the WebView and does not restart the activity.
        assertFalse(tap(activity.getString(R.string.url_base)));
        assertFalse(activity.isFinishing());
        assertTrue(tap(activity.getString(R.string.url_reload_custom) + "?now"));
        assertTrue(activity.isFinishing());
        // filterEquals compares action, data, type, class and categories but not extras, so the
        // restart must reuse the activity's own intent.
        assertTrue(activity.getIntent().filterEquals(shadowOf(activity).getNextStartedActivity()));
    }
}
