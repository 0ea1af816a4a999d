/*
 * Shows each JavaScript alert() from a WebView as a native dialog titled "Alert" with the page's
 * message and one OK button. The JsResult is confirmed as soon as the dialog is shown, so the page
 * script resumes without waiting for the tap.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;

import b.b.c.g;

import com.bmv.amazlink.MainActivity;

/**
 * Renders JavaScript {@code alert()} calls as a native dialog.
 */
public class AlertWebChromeClient extends WebChromeClient {

    /**
     * The host is accepted but not stored; the dialog is built from the WebView's context instead.
     */
    public AlertWebChromeClient(MainActivity host) {
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        g.a alert = new g.a(view.getContext());
        AlertController.b_2 alertContent = alert.a;
        alertContent.d = "Alert";
        alertContent.f = message;

        alertContent.g = "OK";
        alertContent.h = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        alert.a().show();
        result.confirm();
        return true;
    }
}
