package newsclient;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the news page for the signed-in user and closes the screen when the page asks for it
 * with close=true.
 */
public class NewsWebViewClient extends WebViewClient {

    public final String token;
    public final Runnable onClose;

    public NewsWebViewClient(Activity activity, String token, Runnable onClose) {
        this.token = token;
        this.onClose = onClose;
    }

    /**
     * The page's address with the web view flag and, when known, the user's token, the same way
     * the exchange page gets them: url?webview=1&token=abc.
     */
    public String buildUrl(String url) {
        return url + "?webview=1" + (TextUtils.isEmpty(token) ? "" : "&token=" + token);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("close=true")) {
            onClose.run();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
