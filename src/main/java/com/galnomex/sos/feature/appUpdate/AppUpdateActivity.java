package com.galnomex.sos.feature.appUpdate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;

/**
 * Shown instead of the app when the store offers a newer version: a message and a button to the
 * app's store page. The start screen has finished, so back leaves the app.
 */
public final class AppUpdateActivity extends GalnomexActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        findViewById(R.id.app_update_button).setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))));
    }
}
