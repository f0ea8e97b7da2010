package contactfsp;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the contact page: the page closes the screen by loading a URL with close=true.
 */
public class ContactFSPWebViewClient extends WebViewClient {
    private final String token;
    private final Runnable close;

    public ContactFSPWebViewClient(Context context, String token, Runnable close) {
        this.token = token;
        this.close = close;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request.getUrl().toString().contains("close=true")) {
            close.run();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The page's address for the signed-in user, e.g. base?webview=1&token=abc.
     */
    public String buildUrl(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("webview", "1")
                .appendQueryParameter("token", token)
                .build().toString();
    }
}
