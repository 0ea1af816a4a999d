package com.bmv.amazlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.web.AlertWebChromeClient;
import app.web.UrlRouterWebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowWebView web;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = shadowOf(activity.webView);
    }

    @Test
    public void startLoadsBaseUrlInRoutedWebView() {
        assertSame(activity.swipeRefreshLayout, activity.webView.getParent());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(web.getWebViewClient() instanceof UrlRouterWebViewClient);
        assertTrue(web.getWebChromeClient() instanceof AlertWebChromeClient);
        assertEquals(activity.getString(R.string.url_base), web.getLastLoadedUrl());
    }
}
