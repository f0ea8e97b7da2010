/*
 * Web view client that ends the page flow. When the requested URL passes a check against
 * "close=true", it calls onClose on the callback given at construction and consumes the
 * navigation. Other URLs go to the base client.
 */
package app.devicedata;

import app.styleables.BaseWebViewClient;

import U2.r_2;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public final class CloseWebViewClient extends BaseWebViewClient {

    private static final String TAG = CloseWebViewClient.class.getSimpleName();

    public CloseWebViewClient(final Context context, final String token, final BaseWebViewClient.ResultCallback callback) {
        super(context, token);
        this.listener = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request becomes the text "null", so the log and the check still get a string.
        String url = String.valueOf(request==null ? null : request.getUrl());
        Log.d(TAG, "shouldOverrideUrlLoading: loading url=" + url);
        if (r_2.K(url, "close=true", false, 2, null)) {
            listener.onClose();
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    private BaseWebViewClient.ResultCallback listener;
}
