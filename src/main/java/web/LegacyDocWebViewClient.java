package web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * The older declaration of consent page: its address is built from the contact and contract type
 * the screen was opened with, and its way back to the document address, whatever the outcome,
 * ends the screen.
 */
public class LegacyDocWebViewClient extends WebViewClient {

    public final Activity activity;
    public final String docUrl;
    public final Runnable onFinished;

    public LegacyDocWebViewClient(Activity activity, String docUrl, Runnable onFinished) {
        this.activity = activity;
        this.docUrl = docUrl;
        this.onFinished = onFinished;
    }

    /**
     * rawUrl?ContactId=7&LanguageISOCode=DE&SystemKey=4&ContractTypeKey=1&RedirectUrl=(document
     * address); the contract type is "1" unless the screen got another, values go in unencoded.
     */
    public String buildUrl(String rawUrl) {
        String contractTypeKey = activity.getIntent().getStringExtra("ContractTypeKey");
        return rawUrl + "?ContactId=" + activity.getIntent().getStringExtra("ContactId")
                + "&LanguageISOCode=" + Locale.getDefault().getLanguage().toUpperCase()
                + "&SystemKey=4&ContractTypeKey=" + (TextUtils.isEmpty(contractTypeKey) ? "1" : contractTypeKey)
                + "&RedirectUrl=" + docUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (docUrl != null && url.startsWith(docUrl) && url.contains("Confirmed=")) {
            onFinished.run();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
