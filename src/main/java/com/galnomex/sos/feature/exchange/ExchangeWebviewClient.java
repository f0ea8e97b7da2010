/*
 * Intercepts page navigations inside the exchange web flow. A URL containing "close=true" calls
 * the listener's close and is consumed. A URL starting with the exchange base URL resource is
 * loaded again with buildUrl's query parameters; any other URL gets the default handling. Both
 * shouldOverrideUrlLoading overloads, the String one and the request-based one for API 24 and up,
 * apply the same steps. The listener is a static field, so the most recently built instance
 * decides what every instance calls.
 */
package com.galnomex.sos.feature.exchange;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnomex.sos.R;

public class ExchangeWebviewClient extends WebViewClient{

    public final String PARAM_WEBVIEW = "webview";
    public final String PARAM_TOKEN = "token";
    public final String PARAM_SERIALNUMBER = "serialNumber";

    public final String PARAM_PRODUCTGROUP = "productGroupId";
    public final String PARAM_STEP_COUNT = "stepCount";

    public final String PARAM_STATE_CODE = "stateCode";

    private static final String CLOSE_WEBVIEW = "close=true";

    /**
     * Static, so each constructor call replaces the listener for all existing instances.
     */
    private static ExchangeListener listener;
    private Context context;
    private String token;
    private String serialNumber;

    private String productGroupId = null;

    private String stepCount;
    private String stateCode;
    private String solutionType;

    public ExchangeWebviewClient(Context context, String token, String serialNumber, String productGroupId,
                                 String stepCount, String stateCode, String solutionType, ExchangeListener listener){
        this.context = context;
        this.token = token;
        this.serialNumber = serialNumber;
        this.productGroupId = productGroupId;
        this.stepCount = stepCount;
        this.stateCode = stateCode;
        this.solutionType = solutionType;
        ExchangeWebviewClient.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The close check comes first, so a close URL under the base URL closes instead of
        // reloading.
        if (url.contains(CLOSE_WEBVIEW)) {
            listener.close();
            // Returning true tells the WebView the app handled the navigation, so the original URL
            // is not loaded.
            return true;
        } else if (url.startsWith(context.getString(R.string.exchange_base_url))) {
            // load dynamic url into WebView
            view.loadUrl(buildUrl(url));
            return true;
        }

        // Falls back to the default handling, which lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Only used from API 24 on; older devices call the String overload above.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request.getUrl().toString().contains(CLOSE_WEBVIEW)) {
            listener.close();
            return true;
        } else if (request.getUrl().toString().startsWith(context.getString(R.string.exchange_base_url))) {
            // load dynamic url into WebView
            view.loadUrl(buildUrl(request.getUrl().toString()));
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }



    /**
     * Appends "?" when the URL has no query yet, otherwise "&". Values are added as given,
     * without encoding. Example: token "abc" and serial "123", others empty, gives url +
     * "?webview=1&token=abc&serialNumber=123".
     */
    public String buildUrl(String url) {
        // Built on a copy of the URL; the original string is not changed.
        StringBuffer buffer = new StringBuffer(url);
        buffer.append(url.indexOf('?') < 0 ? "?" : "&");

        // The webview flag is always added, so every later parameter can start with "&" without
        // checking whether it is the first.
        buffer.append("webview=" + 1);
        if(!TextUtils.isEmpty(token)) {
            buffer.append("&");
            buffer.append("token=" + token);
        }
        if(!TextUtils.isEmpty(serialNumber)) {
            buffer.append("&");
            buffer.append("serialNumber=" + serialNumber);
        }
        if(!TextUtils.isEmpty(productGroupId)) {
            buffer.append("&");
            buffer.append("productGroupId=" + productGroupId);
        }

        if(!TextUtils.isEmpty(stepCount)) {
            buffer.append("&");
            buffer.append("stepCount=" + stepCount);
        }
        if(!TextUtils.isEmpty(stateCode)) {
            buffer.append("&");
            buffer.append("stateCode=" + stateCode);
        }
        if(!TextUtils.isEmpty(solutionType)) {
            buffer.append("&");
            buffer.append("solutionType=" + solutionType);
        }
        return buffer.toString();
    }

    /** Null-safe empty check for character sequences. */
    public static class TextUtils{
        public static boolean isEmpty(CharSequence str) {
            return str == null || str.length() == 0;
        }
    }

    /**
     * Implemented by the host screen; close is called when a navigation URL contains the close
     * marker.
     */
    public interface ExchangeListener{

        void close();

    }
}
