/*
 * Shows whether offline availability is on and when data was last synced, and forwards toggles of
 * the switch to the presenter. On create, the switch and the sync field are filled from
 * SosPreferences and presenter.getLastSync. The presenter gets this view on each resume, drops it
 * on destroy, and calls back through showProgress, showAvailability and showError. While progress
 * shows, the switch is disabled.
 */
package com.galnomex.sos.feature.profile.offline;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;

import offline.OfflineAvailabilityPresenter;
import offline.OfflineAvailabilityPresenterImpl;
import offline.OfflineAvailabilityView;
import app.feature.flags.SosPreferences;

/**
 * Shows and toggles the offline availability and the time of the last sync.
 */
public class OfflineAvailabilityActivity extends GalnomexActivity
    implements OfflineAvailabilityView {

    public static final String TAG = OfflineAvailabilityActivity.class.getSimpleName();

    // Presenters
    public OfflineAvailabilityPresenter presenter = new OfflineAvailabilityPresenterImpl();

    // Layouts
    @BindView(R.id.a_notification_detail_tb)
    protected Toolbar toolbar;
    @BindView(R.id.a_offline_availability_pb)
    protected ProgressBar progressBar;

    @BindView(R.id.a_offline_availability_sw)
    protected SwitchCompat switchOfflineAvailability;

    /**
     * Shows the last-sync text through setValue. It is filled once in loadAvailability and again
     * whenever the presenter calls showAvailability.
     */
    @BindView(R.id.a_offline_availability_et_sync)
    protected ButtonWidget edittextOfflineAvailabilityLastSync;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        Log.v (TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(2131558443);
        ButterKnife.bind(this);
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        setupToolbar();
        // Runs before onResume's takeView, so the values come straight from preferences and
        // presenter.getLastSync rather than from a view callback.
        loadAvailability();
    }

    @Override
    public void onDestroy () {
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId () == android.R.id.home) {
            OfflineAvailabilityActivity.this.finish ();
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onResume () {
        super.onResume();
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        presenter.takeView(this);
    }

    @Override
    public void showProgress (boolean state) {
        if (state){
            // The switch stays disabled for as long as the progress bar is visible, so no toggle
            // can start during that time.
            switchOfflineAvailability.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            switchOfflineAvailability.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAvailability (boolean isOfflineAvailability, String lastSynced) {
        // setChecked notifies the checked-change listener when the state actually changes, so
        // filling the screen can also reach presenter.setOfflineAvailable. Setting the same state
        // again does not notify it.
        switchOfflineAvailability.setChecked(isOfflineAvailability);
        edittextOfflineAvailabilityLastSync.setValue(lastSynced);
    }

    @OnCheckedChanged(R.id.a_offline_availability_sw)
    public void OnSwitchCheckedChange (CompoundButton buttonView, boolean isChecked) {
        // Fires for user toggles and for programmatic setChecked calls that change the state
        // alike.
        presenter.setOfflineAvailable(isChecked);
    }

    @Override
    public void showError () {
        Toast.makeText (OfflineAvailabilityActivity.this,
            getString (2131952314), Toast.LENGTH_SHORT).show ();
    }

    private void setupToolbar () {
        setSupportActionBar (toolbar);
        // The title is set to an empty string rather than taken from a resource.
        getSupportActionBar ().setTitle ("");
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
    }

    private void loadAvailability () {
         // The on/off state comes from the preference, not from the presenter; only the sync time
         // is asked of the presenter.
         boolean offlineAvailabilityState = SosPreferences.Companion.isOfflineAvailable();
         String lastSync = presenter.getLastSync();
         showAvailability (offlineAvailabilityState, lastSync );
    }
}
