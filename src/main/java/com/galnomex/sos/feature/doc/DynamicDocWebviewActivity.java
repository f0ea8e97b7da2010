/*
 * Shows a consent page whose address comes from the launching intent and reports the user's answer
 * to the caller. onCreate binds views, sets up the toolbar, reads the url extra and logs an opened
 * event. Only when a stored user exists does it read that user's declaration-of-consent link,
 * build a DynamicDocWebViewClient whose boolean callback runs finishWithResult, and load the page.
 * Without a stored user it logs an error and loads nothing.
 */
package com.galnomex.sos.feature.doc;

import web.DynamicDocWebViewClient;

import android.content.Intent;
import android.os.BaseBundle;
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

import java.util.Objects;

public class DynamicDocWebviewActivity extends GalnomexActivity {
    public static final String TAG = DynamicDocWebviewActivity.class.getSimpleName();
    @BindView(R.id.toolbar_top)
    protected Toolbar toolbar;
    public String url = null;
    public DynamicDocWebViewClient webClient = null;
    public WebChromeClient chromeClient = null;
    @BindView(R.id.doc_show_or_update_webview)
    protected WebView webview;
    public String contractTypeKey = "1";
    /**
     * The address actually loaded, taken from the url extra; the user's stored link is kept
     * separately in url and goes only to the client.
     */
    public String url2 = "";

    private void initWebView() {
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.setWebViewClient(this.webClient);
        this.webview.setWebChromeClient(this.chromeClient);
        this.webview.loadUrl(this.url2);
    }

    private void setupToolbar() {
        setSupportActionBar(this.toolbar);
        // Relies on ButterKnife.bind having set toolbar first, as onCreate does before calling
        // this.
        getSupportActionBar().setTitle(R.string.doc_web_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Logs a confirmed event only for a true answer, using the inverter variant for contract type
     * 2, then finishes with result code -1 and extra-success set to the answer. The argument must
     * not be null, because it is unboxed.
     */
    public final void finishWithResult(Boolean confirmed) {
        if (confirmed.booleanValue()) {
            if (Objects.equals(this.contractTypeKey, "2")) {
                SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_inverter_confirmed");
            } else {
                SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_confirmed");
            }
        }
        Bundle b = new Bundle();
        b.putBoolean("extra-success", confirmed.booleanValue());
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(-1, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_show_or_update);
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        ButterKnife.bind(this);
        setupToolbar();
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            this.url2 = extras.getString("url");
        }
        if (getIntent().hasExtra("ContractTypeKey")) {
            String theContractTypeKey = getIntent().getStringExtra("ContractTypeKey");
            if (Objects.equals(theContractTypeKey, "2")) {
                SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_inverter_opened");
            } else {
                SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_opened");
            }
            this.contractTypeKey = theContractTypeKey;
        } else {
            SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_opened");
        }
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser()) {
            UserAuthEntity entity = SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
            // The link is null when the user has no links. It is passed to the client, while the
            // page loaded is still url2.
            this.url = entity.getLinks() == null ? null : entity.getLinks().getDeclarationOfConsent();
            this.webClient = new DynamicDocWebViewClient(this, this.url, confirmed -> finishWithResult(confirmed));
            this.chromeClient = new WebChromeClient();
            initWebView();
            return;
        }
        Log.e(TAG, "User is not logged in.");
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Compares against a fixed platform id; a match closes the screen without setting a
        // result, and the superclass still sees the item.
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
