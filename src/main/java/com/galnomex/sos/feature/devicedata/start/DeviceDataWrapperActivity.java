/*
 * Hosts the device data screen for one serial number inside a toolbar frame, and swaps it for a
 * troubleshooting screen on request. onCreate inflates the binding, reads the serial number from
 * the launching intent, sets up the toolbar and only then shows the device data fragment, so the
 * serial number is in place before either fragment is first built. Both fragments are created
 * lazily and cached in fields, so each is built at most once per activity instance with the serial
 * number known at that time. The activity registers itself as current with the application store
 * on create and on resume.
 */
package com.galnomex.sos.feature.devicedata.start;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.FrameToolbarBinding;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.troubleshoot.TroubleshootFragment;

public final class DeviceDataWrapperActivity extends GalnomexActivity {
    public static final Companion Companion = new Companion();
    private static final String EXTRA_SERIALNUMBER = "extra-serialnumber";
    public DeviceDataFragment deviceDataFragment;
    public FrameToolbarBinding mBinding;
    public String serialNumber;
    public TroubleshootFragment troubleshootFragment;

    private DeviceDataFragment getDeviceDataFragment() {
        // Built on first use with the serial number onCreate has read, which stays null if the
        // intent carried no serial number extra.
        if (this.deviceDataFragment == null) {
            // A troubleshoot request from the device data screen swaps in the troubleshoot screen
            this.deviceDataFragment = DeviceDataFragment.create(this.serialNumber, false,
                    str -> replaceFragment(getTroubleshootFragment(), R.id.fragmentContent, false));
        }
        return this.deviceDataFragment;
    }

    private TroubleshootFragment getTroubleshootFragment() {
        if (this.troubleshootFragment == null) {
            this.troubleshootFragment = TroubleshootFragment.newInstance(this.serialNumber, false);
        }
        return this.troubleshootFragment;
    }

    private void setupToolbar() {
        FrameToolbarBinding frameToolbarBinding = this.mBinding;
        // With no binding the action bar is set to null, and the two null checks below keep the
        // title and up-button calls from running in that case.
        setSupportActionBar(frameToolbarBinding != null ? frameToolbarBinding.toolbar : null);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Replaces whatever sits in the container and tags the fragment with its simple class name.
     * Every caller here passes backstack false, so the previous fragment is not kept for Back. The
     * commit is skipped once the activity is destroyed, so a late troubleshoot request after
     * teardown changes nothing.
     */
    private void replaceFragment(Fragment fragment, int containerId, boolean backstack) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
            if (backstack) {
                fragmentTransaction.addToBackStack(fragment.getTag());
            }
            if (!isDestroyed()) {
                fragmentTransaction.commit();
            }
        }
    }

    public void showDeviceDataFragment() {
        replaceFragment(getDeviceDataFragment(), R.id.fragmentContent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameToolbarBinding inflate = FrameToolbarBinding.inflate(getLayoutInflater());
        this.mBinding = inflate;
        setContentView(inflate.getRoot());
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        if (getIntent().hasExtra(EXTRA_SERIALNUMBER)) {
            this.serialNumber = getIntent().getStringExtra(EXTRA_SERIALNUMBER);
        }
        setupToolbar();
        showDeviceDataFragment();
    }

    @Override
    public void onDestroy() {
        this.mBinding = null;
        super.onDestroy();
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The item id is compared to a fixed platform id; a match closes the activity, and the
        // superclass still handles the item afterwards.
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

    public static final class Companion {
        public Companion() {
        }
    }
}
