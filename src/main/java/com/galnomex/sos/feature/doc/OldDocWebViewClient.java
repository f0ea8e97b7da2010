/*
 * Watches the consent web view for three exact redirect addresses and reports each as a listener
 * call. Confirmed=true reports confirmation, and Confirmed=false and Confirmed=Error both report a
 * decline. The string callback and the request callback repeat the same checks, so either platform
 * entry point reports the answer. All other addresses go to the default handling.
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
public class OldDocWebViewClient extends WebViewClient {
    public static final String TAG = "b";

    public interface OldDocWebViewListener {
        void onConfirmed();

        void onDeclined();
    }

    public final OldDocWebViewListener listener;

    public OldDocWebViewClient(Context context, OldDocWebViewListener listener) {
        this.listener = listener;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG, "shouldOverrideUrlLoading: url " + url);
        // Equality is exact, so an address that differs in case, parameter order or a trailing
        // slash is not caught. Returning true means the redirect page itself is never loaded.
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
        // The request's URL is turned into a string and compared with the same three addresses as
        // the string-based callback.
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
