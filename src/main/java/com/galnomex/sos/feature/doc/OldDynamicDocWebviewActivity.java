/*
 * Loads a consent page through the legacy client and closes once that client reports completion.
 * onCreate binds views and sets up the toolbar. Only if a stored user exists does it take the
 * user's declaration-of-consent link, create a LegacyDocWebViewClient whose callback runs
 * finishWithResult, and initialise the web view. Without a stored user it only logs an error, and
 * no page is loaded.
 */
package com.galnomex.sos.feature.doc;

import web.LegacyDocWebViewClient;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.caseentity.UserAuthEntity;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

public class OldDynamicDocWebviewActivity extends GalnomexActivity {
    public static final String TAG = OldDynamicDocWebviewActivity.class.getSimpleName();
    @BindView(R.id.toolbar_top)
    protected Toolbar toolbar;
    public String url = null;
    public LegacyDocWebViewClient webClient = null;
    public WebChromeClient chromeClient = null;
    @BindView(R.id.doc_show_or_update_webview)
    protected WebView webview;

    /**
     * The client must exist before this runs, because it both handles navigation and builds the
     * final address from the string resource.
     */
    private void initWebView() {
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.setWebViewClient(this.webClient);
        this.webview.setWebChromeClient(this.chromeClient);
        String str = getString(R.string.doc_dynamic_web_url);
        this.webview.loadUrl(this.webClient.buildUrl(str));
    }

    /**
     * Finishes with result code -1 and no data, so the caller gets no confirm or decline flag from
     * this screen.
     */
    private void finishWithResult() {
        setResult(-1);
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle(R.string.doc_web_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_show_or_update);
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        ButterKnife.bind(this);
        setupToolbar();
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser()) {
            UserAuthEntity entity = SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
            this.url = entity.getLinks() == null ? null : entity.getLinks().getDeclarationOfConsent();
            this.webClient = new LegacyDocWebViewClient(this, this.url, () -> finishWithResult());
            this.chromeClient = new WebChromeClient();
            initWebView();
            return;
        }
        Log.e(TAG, "User is not logged in.");
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Checks a fixed platform id; a match closes the screen without setting a result, and the
        // superclass still handles the item.
        if (id == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        SosApplication.getInstance().getStore().setCurrentActivity(this);
    }
}
