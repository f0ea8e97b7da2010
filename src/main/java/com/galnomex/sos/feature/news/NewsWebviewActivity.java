/*
 * Shows the news page in a WebView inside an activity whose toolbar up arrow closes it. onCreate
 * inflates the layout, registers the activity as current in the application store and sets up the
 * toolbar, then checks for a stored login. Without one it logs an error and stops, and the WebView
 * never loads. With a user it builds a NewsWebViewClient from the user's token and a finishing
 * callback, plus a plain WebChromeClient, and only then calls setupWebView, which needs the
 * binding and both clients to be set. The page loaded is whatever the client's buildUrl returns
 * for the news_url resource.
 */
package com.galnomex.sos.feature.news;

import newsclient.NewsWebViewClient;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import app.caseentity.UserAuthEntity;
import app.databinding.TextsWebViewBinding;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewsWebviewActivity extends GalnomexActivity {
    /**
     * Log tag for the not-logged-in message, set in the static block from the NewsWebViewClient
     * class's simple name.
     */
    public static final String TAG;

    public static final Companion Companion;

    /**
     * Assigned first in onCreate; every access below throws if it is still null.
     */
    public TextsWebViewBinding binding;

    /**
     * Created in onCreate only when a stored user exists, and setupWebView runs only after that.
     */
    public NewsWebViewClient webviewClient;

    public WebChromeClient webviewChromeClient;

    static {
        Companion = new Companion(null);
        TAG = NewsWebViewClient.class.getSimpleName();
    }

    /**
     * Turns on JavaScript and DOM storage, attaches both clients and loads the built URL. Each
     * null check throws instead of continuing, so this must run after onCreate has set binding,
     * webviewClient and webviewChromeClient.
     */
    private final void setupWebView() {
        TextsWebViewBinding binding1 = binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        WebView webView = binding1.webView;
        // Settings are applied before loadUrl, so the first page load already has JavaScript and
        // DOM storage.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        NewsWebViewClient client = webviewClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webviewClient");
            client = null;
        }
        binding.webView.setWebViewClient(client);

        WebChromeClient chromeClient = webviewChromeClient;
        if (chromeClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webviewChromeClient");
            chromeClient = null;
        }
        binding.webView.setWebChromeClient(chromeClient);

        String URL = getString(R.string.news_url);
        Intrinsics.checkNotNullExpressionValue(URL, "getString(...)");

        // The resource string is not loaded directly; the URL actually loaded is the value
        // buildUrl returns for it.
        String url = webviewClient.buildUrl(URL);
        binding.webView.loadUrl(url);
    }

    private final void finishActivity() {
        this.finish();
    }

    /**
     * Static bridge called by the lambda handed to NewsWebViewClient, so the client's callback can
     * close this activity.
     */
    public static final void finishActivityFrom(NewsWebviewActivity newsWebviewActivity) {
        newsWebviewActivity.finishActivity();
    }

    /**
     * Installs the layout's toolbar as the action bar, titles it with title_news and shows the up
     * arrow; each action bar call is skipped if getSupportActionBar returns null.
     */
    private final void setupToolbar() {
        TextsWebViewBinding binding1 = binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }
        setSupportActionBar(binding1.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getString(R.string.title_news));
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextsWebViewBinding binding1 = TextsWebViewBinding.inflate(getLayoutInflater());
        binding = binding1;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding1 = null;
        }

        setContentView(binding1.getRoot());
        // This registration happens before the login check, so it takes place even when the page
        // never loads.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        setupToolbar();

        // Without a stored user the activity stays open showing only the toolbar; the clients are
        // never created and setupWebView is skipped.
        if (!SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser()) {
            Log.e(TAG, "User is not logged in.");
            return;
        }

        UserAuthEntity entity;
        entity = SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();

        NewsWebviewActivity activity = this;
        // loadUser's result is used without a null check, so a logged-in state must come
        // with a user entity.
        this.webviewClient = new NewsWebViewClient(this, entity.getToken(), () -> finishActivityFrom(activity));
        this.webviewChromeClient = new WebChromeClient();
        this.setupWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // The up arrow enabled in setupToolbar arrives as android.R.id.home; the activity
        // finishes, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
