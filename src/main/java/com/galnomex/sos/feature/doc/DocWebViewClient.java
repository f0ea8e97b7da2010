/*
 * Intercepts navigation in the consent web view and turns three exact redirect addresses into
 * listener calls. The Confirmed=true address reports confirmation, while Confirmed=false and
 * Confirmed=Error both report a decline. The string-based and request-based callbacks run the same
 * three checks, so the outcome is reported whichever one the platform invokes. Any other address
 * goes to the default handling.
 */
package com.galnomex.sos.feature.doc;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches for the redirect back to the consent home page and reports the outcome.
 */
public class DocWebViewClient extends WebViewClient {
    public static final String TAG = "a";

    public interface DocWebViewListener {
        void onConfirmed();
        void onDeclined();
    }

    public final DocWebViewListener listener;

    public DocWebViewClient(Context context, DocWebViewListener listener) {
        this.listener = listener;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG, "shouldOverrideUrlLoading: url " + url);
        // Matching is exact string equality, so a different case, an extra parameter or a trailing
        // slash falls through to the default handling. Returning true keeps the web view from
        // loading the redirect page itself.
        if (url.equals("https://applications.vendor.example/DoC/Home?Confirmed=true")) {
            this.listener.onConfirmed();
            return true;
        }
        if (url.equals("https://applications.vendor.example/DoC/Home?Confirmed=false")) {
            this.listener.onDeclined();
            return true;
        }
        if (url.equals("https://applications.vendor.example/DoC/Home?Confirmed=Error")) {
            this.listener.onDeclined();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.d(TAG, "shouldOverrideUrlLoading: request:" + request.getUrl());
        if (request.getUrl().toString().equals("https://applications.vendor.example/DoC/Home?Confirmed=true")) {
            this.listener.onConfirmed();
            return true;
        }
        if (request.getUrl().toString().equals("https://applications.vendor.example/DoC/Home?Confirmed=false")) {
            this.listener.onDeclined();
            return true;
        }
        if (request.getUrl().toString().equals("https://applications.vendor.example/DoC/Home?Confirmed=Error")) {
            this.listener.onDeclined();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
