/*
 * Shows a web page inside the app for the logged-in user, with a toolbar that has a title and an
 * up button. When a session exists, onCreate builds the web view client with the user's token and
 * a callback that closes the activity, then setupWebView turns on JavaScript and DOM storage and
 * loads the URL that the client builds from a string resource. Without a session it only logs an
 * error and the WebView loads nothing.
 */
package com.galnomex.sos.feature.contactFSP;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;

import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

import contactfsp.ContactFSPWebViewClient;
import app.databinding.TextsWebViewBinding;
import app.caseentity.UserAuthEntity;

public final class ContactFSPWebviewActivity extends GalnomexActivity {

    public TextsWebViewBinding binding;

    /**
     * Null when no session exists; setupWebView dereferences it, so it may only run after this
     * field is assigned.
     */
    public ContactFSPWebViewClient webviewClient;

    public WebChromeClient webviewChromeClient;

    public static final ContactFSPWebviewActivity.Companion companion = new ContactFSPWebviewActivity.Companion();
    public static final String TAG = ContactFSPWebViewClient.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = TextsWebViewBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // Registers this screen as the store's current activity before any further setup.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        this.setupToolbar();
        UserAuthEntity user = SosApplication.getInstance().getSession();
        if (user != null) {
            // The client can invoke this callback to close the screen through finishActivity,
            // close and finish.
            this.webviewClient = new ContactFSPWebViewClient(this, user.getToken(), () -> finishActivity(this));
            this.webviewChromeClient = new WebChromeClient();
            this.setupWebView();
        } else {
            Log.e(TAG, "User is not logged in.");
        }
    }

    public static final void finishActivity(ContactFSPWebviewActivity activity) {
        activity.close();
    }

    /**
     * getSupportActionBar can return null, so each use below is guarded separately.
     */
    private final void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(this.getString(2131952217));
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    public final void setupWebView() {
        WebView webView = this.binding.webView;

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Both clients are attached before loadUrl so the first page load already goes through
        // them.
        webView.setWebViewClient(this.webviewClient);
        webView.setWebChromeClient(this.webviewChromeClient);
        String websiteUrl = this.getString(2131951856);

        // The client builds the final URL from the base string; it also holds the token from its
        // constructor.
        String url = this.webviewClient.buildUrl(websiteUrl);

        webView.loadUrl(url);
    }

    public final void close() {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the id matches, the activity finishes, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == 16908332) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Has no members; the static companion instance holds no state.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
