/*
 * Loads the consent document into a web view and hands the user's answer back to the caller.
 * onCreate binds the view, reads contact, account, country, language, show flag and contract type
 * from the intent, logs an opened event, creates an OldDocWebViewClient that calls back into this
 * activity, and then loads the address buildUrl produces from a string resource. Either callback
 * finishes with result code -1 and the answer in the boolean extra-success.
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

public class OldDocWebviewActivity extends GalnomexActivity implements OldDocWebViewClient.OldDocWebViewListener {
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
    public OldDocWebViewClient webClient = null;
    /**
     * Sent as ContractTypeKey. The value 2 switches the analytics events to their inverter
     * variants, and onCreate sets it to 1 when no extra is given.
     */
    public String contractTypeKey = "1";

    /**
     * Optional values are added only when non-empty, then the fixed system key, contract type,
     * kind of show and redirect address. ContactId has no leading ampersand, so an empty contact
     * leaves the query starting with ?&. Example: contact 7, account 9, language de, contract 2
     * and showOrUpdate true give
     * rawUrl?ContactId=7&AccountId=9&LanguageISOCode=de&SystemKey=4&ContractTypeKey=2&KindOfShow=ShowOrUpdate&RedirectUrl=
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
     * JavaScript, DOM storage and the client are set before the load, so the first page and its
     * redirects already use them. If webClient were null, the redirects would not be intercepted.
     */
    private void loadDocument(boolean showOrUpdate) {
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.setWebViewClient(this.webClient);
        String url = buildUrl(getString(R.string.doc_web_url), showOrUpdate);
        this.webview.loadUrl(url);
    }

    @Override // com.galnomex.sos.feature.doc.OldDocWebViewClient.OldDocWebViewListener
    public void onDeclined() {
        // A decline still returns result code -1; the false in extra-success is what marks it.
        Bundle b = new Bundle();
        b.putBoolean("extra-success", false);
        Intent intent = new Intent();
        intent.putExtras(b);
        setResult(-1, intent);
        finish();
    }

    @Override // com.galnomex.sos.feature.doc.OldDocWebViewClient.OldDocWebViewListener
    public void onConfirmed() {
        // Only the exact value 2 logs the inverter confirmed event; every other value, null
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
        // Without this extra showExtra stays false, which gives KindOfShow=update in the query.
        if (getIntent().hasExtra("extra-show")) {
            this.showExtra = getIntent().getBooleanExtra("extra-show", false);
        }
        if (getIntent().hasExtra("CountryISOCode")) {
            this.countryIsoCode = getIntent().getStringExtra("CountryISOCode");
        }
        if (getIntent().hasExtra("LanguageISOCode")) {
            this.languageIsoCode = getIntent().getStringExtra("LanguageISOCode");
        }
        // The opened event is logged before the key is stored, and only the exact value 2 logs the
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
        // Built only after all extras are read, since loadDocument attaches this client and
        // buildUrl reads those fields.
        this.webClient = new OldDocWebViewClient(this, this);
        loadDocument(this.showExtra);
    }
}
