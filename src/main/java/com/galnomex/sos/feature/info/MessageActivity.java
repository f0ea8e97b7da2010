/*
 * Shows a single message screen whose text, headline, icon, background colour and toolbar title
 * all arrive as Intent extras. onCreate inflates and binds the layout and registers the activity
 * with the application store. It then runs readExtras, setupToolbar and applyViews in that order,
 * because the last two only read the fields readExtras fills. The presenter receives the view in
 * onResume and releases it in onDestroy, and the Up arrow simply finishes the activity.
 */
package com.galnomex.sos.feature.info;

import message.MessagePresenter;
import message.MessagePresenterImpl;
import message.MessageView;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.google.android.material.textview.MaterialTextView;

public class MessageActivity extends GalnomexActivity implements MessageView {

    public static final String TAG = MessageActivity.class.getSimpleName();
    /**
     * One presenter per activity instance; it gets this view in onResume and drops it in
     * onDestroy.
     */
    public final MessagePresenter presenter = new MessagePresenterImpl();

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so nothing that touches them
     * may run earlier.
     */
    @BindView(2131362666) protected MaterialTextView toolbarTitle;
    @BindView(2131362665) protected Toolbar toolbar;
    @BindView(2131362456) protected MaterialTextView outMessage;
    @BindView(2131362443) protected MaterialTextView outHeadline;
    @BindView(2131362199) protected ImageView iconImage;
    @BindView(2131362004) protected View backgroundView;

    /**
     * Values from the launching Intent: a missing string extra leaves null and a missing int extra
     * leaves 0, and applyViews reads both as not set.
     */
    public String message;
    public String headline;
    public int headlineIcon;
    public int backgroundColor;
    public String toolbarTitleText;

    private void setupToolbar() {
        // Set the Toolbar to act as the ActionBar for this Activity window.
        setSupportActionBar(toolbar);
        // The built-in title is blanked so that only the custom toolbarTitle view shows text; a
        // null title shows as an empty string.
        getSupportActionBar().setTitle("");

        // Setup the toolbar title
        toolbarTitle.setText(toolbarTitleText != null ? toolbarTitleText : "");

        // The Up arrow reports its click as android.R.id.home, which onOptionsItemSelected turns
        // into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void readExtras() {
        Intent intent = getIntent();

        if(intent != null) {
            message = intent.getStringExtra("extra_message");
            headline = intent.getStringExtra("extra_headline");
            headlineIcon = intent.getIntExtra("extra_headline_icon", 0);
            backgroundColor = intent.getIntExtra("extra_background_color", 0);
            toolbarTitleText = intent.getStringExtra("extra_toolbar_title");
        }
    }

    public final void applyViews() {
        if(message != null) {
            outMessage.setText(message);
            outMessage.setVisibility(View.VISIBLE);
        }

        if(headline != null) {
            outHeadline.setText(headline);
            outHeadline.setVisibility(View.VISIBLE);
        }

        // Zero means unset, so the icon view keeps whatever visibility its layout gives it.
        if(headlineIcon != 0) {
            iconImage.setImageResource(headlineIcon);
            iconImage.setVisibility(View.VISIBLE);
        }

        // The colour int 0 is fully transparent black, and this check means it can never be
        // applied; the view keeps its layout background instead.
        if(backgroundColor != 0) {
            backgroundView.setBackgroundColor(backgroundColor);
        }
    }

    // region Activity Overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        SosApplication.getInstance().getStore().setCurrentActivity(this);

        readExtras();
        setupToolbar();
        applyViews();
    }

    @Override
    public void onDestroy() {
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();

        // Repeats the registration from onCreate each time the activity returns to the foreground,
        // and only then hands itself to the presenter.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        presenter.takeView(this);
    }

    // endregion Activity Overrides
}
