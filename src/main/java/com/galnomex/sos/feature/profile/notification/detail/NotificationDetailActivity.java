/*
 * Shows one notification whose id arrives in the "notification-id-extra" intent extra. onCreate
 * reads the id and hands it to the presenter, and onResume attaches this activity as the
 * presenter's view with takeView. The presenter then drives the screen through showProgress,
 * showNotification and showError, and onDestroy detaches it with dropView. Views are bound by
 * ButterKnife in onCreate, so every show method relies on that binding having run first. The
 * activity also registers itself as the store's current activity on create and on each resume.
 */
package com.galnomex.sos.feature.profile.notification.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.google.android.material.textview.MaterialTextView;

import notificationdetail.NotificationDetailPresenter;
import notificationdetail.NotificationDetailPresenterImpl;
import notificationdetail.NotificationDetailView;
import app.util.IsoDateFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.Notification;

/**
 * Shows the details of a single notification.
 */
@SuppressLint("LongLogTag")
public class NotificationDetailActivity extends GalnomexActivity
    implements NotificationDetailView {

    private static final String TAG = "NotificationDetailActivity";
    /**
     * Null until onCreate reads the intent extra, and stays null when that extra is missing.
     */
    public String notificationId;

    // Presenters
    public NotificationDetailPresenter presenter = new NotificationDetailPresenterImpl();

    // Helpers
    public IsoDateFormatter dateFormatter = new IsoDateFormatter(Locale.getDefault());

    // Layouts
    @BindView(R.id.a_notification_detail_tb)
    protected Toolbar toolbar;
    @BindView(R.id.a_notification_detail_tv_headline)
    protected MaterialTextView headlineOut;
    @BindView(R.id.a_notification_detail_tv_date)
    protected MaterialTextView dateOut;
    @BindView(R.id.a_notification_detail_tv_message)
    protected MaterialTextView messageOut;
    @BindView(R.id.a_notification_detail_pb)
    protected ProgressBar progressBar;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        Log.v (TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
        // Binding has to follow setContentView because ButterKnife looks the annotated views up in
        // the layout just set; before this the view fields are null.
        ButterKnife.bind(this);
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        // The id is read only when the extra is present; without it the screen logs an error and
        // asks to close.
        if (getIntent ().hasExtra ("notification-id-extra")) {
            notificationId = getIntent ().getStringExtra ("notification-id-extra");
        } else {
            Log.e(TAG, "No passed notification id");
            NotificationDetailActivity.this.finish ();
        }
        // The presenter keeps the id and loads once it gets this view in onResume via takeView.
        presenter.loadNotification (notificationId);
        // Runs after binding because it uses the bound toolbar field.
        setupToolbar();

    }

    @Override
    public void onDestroy () {
        // Releases the view handed over in onResume before the base class tears the activity down.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        // The home id belongs to the up arrow enabled in setupToolbar; after finishing, the item
        // is still passed on to the base class.
        if (item.getItemId () == android.R.id.home) {
            NotificationDetailActivity.this.finish ();
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onResume () {
        super.onResume();
        // Set again on every resume because other screens also set themselves as current activity,
        // so the store points back here after the user returns.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        // takeView runs on every resume, so one instance may hand itself to the presenter several
        // times.
        presenter.takeView(this);
    }

    @Override
    public void showProgress (boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility (show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotification (Notification notification) {
        // Pattern gives day.month.year followed by the hour of the day (00-23) and minute, each
        // padded to two digits.
        DateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault());
        Date date;

        // Each of the three fields is shown only when its value is non-empty, otherwise it is
        // removed from the layout. TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(notification.getText())) {
            headlineOut.setText (notification.getText ());
            headlineOut.setVisibility (View.VISIBLE);
        } else {
            headlineOut.setVisibility (View.GONE);
        }

        if (!TextUtils.isEmpty(notification.getDate())) {
            // The raw date string is parsed by the ISO formatter first and then rendered again
            // with the local pattern above.
            date = dateFormatter.parseDate(notification.getDate());
            dateOut.setText(sdf.format(date));
            dateOut.setVisibility (View.VISIBLE);
        } else {
            dateOut.setVisibility (View.GONE);
        }

        if (!TextUtils.isEmpty(notification.getLongtext())) {
            messageOut.setText (notification.getLongtext ());
            messageOut.setVisibility (View.VISIBLE);
        } else {
            messageOut.setVisibility (View.GONE);
        }
    }

    @Override
    public void showError () {
        // On error the headline shows a fixed string and a short toast appears; the date and
        // message fields keep whatever they showed before.
        headlineOut.setText(getString (2131952184));

        Toast.makeText (NotificationDetailActivity.this,
                String.format (getString (2131952185)), Toast.LENGTH_SHORT).show ();
    }

    private void setupToolbar () {
        setSupportActionBar (toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // bound toolbar.
        getSupportActionBar ().setTitle (getString (2131952188));
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
    }
}
