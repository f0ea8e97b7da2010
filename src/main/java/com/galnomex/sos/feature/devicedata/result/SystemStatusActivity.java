/*
 * Reads the system name and two URL extras in onCreate, sets the name as the toolbar title with an
 * up arrow, and loads one URL into a WebView with JavaScript and DOM storage on. A plain
 * WebViewClient keeps navigation inside the view, and up finishes the screen.
 */
package com.galnomex.sos.feature.devicedata.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebViewClient;

import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;

import app.databinding.ToolbarWebViewBinding;

/**
 * Shows the status page of the system named in the toolbar: its Solar.web business page when
 * known, else its Solar.web page. Started by DeviceDataResultActivity with the name and both URLs.
 */
public class SystemStatusActivity extends GalnomexActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarWebViewBinding binding = ToolbarWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        setSupportActionBar(binding.toolbar);
        // Non-null here because the toolbar was just set as the action bar; a missing name extra
        // gives a null title.
        getSupportActionBar().setTitle(getIntent().getStringExtra("extra-system-name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String url = getIntent().getStringExtra("extra-solar-web-business-url");
        // Null and empty both count as missing, so an empty business URL also falls back; if both
        // extras are absent, url stays null.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("extra-solar-web-url");
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Without a client, link taps would leave for an outside browser; a plain WebViewClient
        // keeps the pages in this view.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish returns to the caller; super still runs and its result is what this method
            // returns.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
