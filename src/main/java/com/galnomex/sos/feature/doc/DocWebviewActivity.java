/*
 * Shows the consent document in a web view and returns the user's answer to the caller. onCreate
 * binds the web view with ButterKnife, copies contact, account, country, language, show flag and
 * contract type from the intent extras, logs an opened event, creates the redirect-watching client
 * with this activity as its listener, and then loads the address that buildUrl assembles. The
 * client's confirm or decline callback finishes with result code -1 and a boolean extra-success,
 * so callers read the answer from that extra rather than from the result code.
 */
package com.galnomex.sos.feature.doc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

import java.util.Objects;

public class DocWebviewActivity extends GalnomexActivity implements DocWebViewClient.DocWebViewListener {
    @BindView(R.id.doc_show_or_update_webview)
    protected WebView webview;
    public final String systemKeyParam = "SystemKey";
    public final String kindOfShowParam = "KindOfShow";
    public final String redirectUrlParam = "RedirectUrl";
    public final String systemKeyValue = "4";
    public final String updateKindValue = "update";
    public final String showOrUpdateKindValue = "ShowOrUpdate";
    public final String docHomeUrl = "https://applications.vendor.example/DoC/Home";
    public boolean showExtra = false;
    public String contactId = null;
    public String accountId = null;
    public String countryIsoCode = null;
    public String languageIsoCode = null;
    public DocWebViewClient webViewClient = null;
    /**
     * Sent as ContractTypeKey. onCreate sets it to 1 when the extra is absent, and the value 2
     * selects the inverter analytics events.
     */
    public String contractTypeKey = "1";

    /**
     * Appends each optional value only when it is non-empty, then the fixed system key, contract
     * type, kind of show and redirect address. Only ContactId has no leading ampersand, so when it
     * is empty the query begins with ?&. Example: contact c1, account a2, no country or language,
     * contract 1 and showOrUpdate false give
     * rawUrl?ContactId=c1&AccountId=a2&SystemKey=4&ContractTypeKey=1&KindOfShow=update&RedirectUrl=
     * followed by the home address.
     */
    public String buildUrl(String rawUrl, boolean showOrUpdate) {
        StringBuffer url = new StringBuffer(rawUrl);
        url.append("?");
        if (!TextUtils.isEmpty(this.contactId)) {
            url.append("ContactId=" + this.contactId);
        }
        if (!TextUtils.isEmpty(this.accountId)) {
            url.append("&");
            url.append("AccountId=" + this.accountId);
        }
        if (!TextUtils.isEmpty(this.countryIsoCode)) {
            url.append("&");
            url.append("CountryISOCode=" + this.countryIsoCode);
        }
        if (!TextUtils.isEmpty(this.languageIsoCode)) {
            url.append("&");
            url.append("LanguageISOCode=" + this.languageIsoCode);
        }
        url.append("&SystemKey=4");
        url.append("&ContractTypeKey=" + this.contractTypeKey);
        if (showOrUpdate) {
            url.append("&KindOfShow=ShowOrUpdate");
        } else {
            url.append("&KindOfShow=update");
        }
        url.append("&RedirectUrl=https://applications.vendor.example/DoC/Home");
        return url.toString();
    }

    /**
     * Settings and client are applied before loadUrl so the first page already has DOM storage and
     * JavaScript and its redirects reach the client. If webViewClient were still null, the
     * redirects would not be intercepted.
     */
    public final void loadDocument(boolean showOrUpdate) {
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.setWebViewClient(this.webViewClient);
        String url = buildUrl(getString(R.string.doc_web_url), showOrUpdate);
        this.webview.loadUrl(url);
    }

    @Override // com.galnomex.sos.feature.doc.DocWebViewClient.DocWebViewListener
    public void onDeclined() {
        // Both outcomes finish with result code -1; only extra-success tells decline from confirm.
        Bundle b = new Bundle();
        b.putBoolean("extra-success", false);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(-1, intent);
        finish();
    }

    @Override // com.galnomex.sos.feature.doc.DocWebViewClient.DocWebViewListener
    public void onConfirmed() {
        // Contract type 2 logs the inverter variant of the confirmed event; any other value, null
        // included, logs the plain one.
        if (Objects.equals(this.contractTypeKey, "2")) {
            SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_inverter_confirmed");
        } else {
            SosApplication.getInstance().getHelper().logEvent("Document of Consent", "doc_confirmed");
        }
        Bundle b = new Bundle();
        b.putBoolean("extra-success", true);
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
        if (getIntent().hasExtra("ContactId")) {
            this.contactId = getIntent().getStringExtra("ContactId");
        } else {
            finish();
        }
        if (getIntent().hasExtra("AccountId")) {
            this.accountId = getIntent().getStringExtra("AccountId");
        } else {
            finish();
        }
        // Without this extra showExtra stays false, which makes buildUrl send KindOfShow=update.
        if (getIntent().hasExtra("extra-show")) {
            this.showExtra = getIntent().getBooleanExtra("extra-show", false);
        }
        if (getIntent().hasExtra("CountryISOCode")) {
            this.countryIsoCode = getIntent().getStringExtra("CountryISOCode");
        }
        if (getIntent().hasExtra("LanguageISOCode")) {
            this.languageIsoCode = getIntent().getStringExtra("LanguageISOCode");
        }
        // The opened event is logged before the key is stored. Only the exact value 2 picks the
        // inverter variant.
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
            this.contractTypeKey = "1";
        }
        // Created after every field is read, because loadDocument attaches this client and
        // buildUrl reads those fields.
        this.webViewClient = new DocWebViewClient(this, this);
        loadDocument(this.showExtra);
    }
}
