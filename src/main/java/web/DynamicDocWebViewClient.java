package web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.util.Consumer;

/**
 * Watches for the declaration of consent page sending the user back to the document address with
 * Confirmed=true, false or Error, and reports true only for a confirmation. That redirect is not
 * loaded.
 */
public class DynamicDocWebViewClient extends WebViewClient {

    public final String docUrl;
    public final Consumer<Boolean> onResult;

    public DynamicDocWebViewClient(Activity activity, String docUrl, Consumer<Boolean> onResult) {
        this.docUrl = docUrl;
        this.onResult = onResult;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String confirmed = docUrl == null || !url.startsWith(docUrl) ? null : Uri.parse(url).getQueryParameter("Confirmed");
        if (confirmed == null)
            return super.shouldOverrideUrlLoading(view, url);
        onResult.accept("true".equals(confirmed));
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
