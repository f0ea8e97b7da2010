/*
 * Wires the serial number field and two link buttons to a DeviceDataPresenter, which holds this
 * view only between onResume and onPause. A search passes the field's current text to the
 * presenter. When the presenter asks for the result screen, the fragment remembers that serial
 * number and starts the activity with request code 300. On return, onActivityResult passes the
 * remembered number to the callback.
 */
package com.galnomex.sos.feature.devicedata.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.devicedata.result.DeviceDataResultActivity;
import com.galnomex.sos.widgets.EdittextWidget;

import app.util.DisplayUtil;

/**
 * Device data tab: a serial number search that opens DeviceDataResultActivity, plus the service
 * costs price list and the installer support page. When the result screen ends with troubleshoot
 * (result 200), the callback gets the serial number.
 */
public class DeviceDataFragment extends Fragment implements DeviceDataContract.View {
    /**
     * Matched in onActivityResult, so only a return from the result screen started here can
     * trigger the troubleshoot callback.
     */
    private static final int REQUEST_DEVICE_DATA = 300;

    public final DeviceDataContract.Presenter presenter = new DeviceDataPresenter();
    public TroubleshootCallback callback;
    /**
     * If set before onCreateView, it prefills the field. Each search overwrites it, so
     * onActivityResult can pass on the number that was searched.
     */
    public String serialNumber;
    public boolean extendIntoStatusBar = true;
    public EdittextWidget serialNumberIn;

    /**
     * Starts with an empty field and extends the margin into the status bar.
     */
    public static DeviceDataFragment newInstance(TroubleshootCallback callback) {
        return create(null, true, callback);
    }

    /**
     * extendIntoStatusBar gives the status bar margin its height, as on the main screen's tabs.
     */
    public static DeviceDataFragment create(String serialNumber, boolean extendIntoStatusBar, TroubleshootCallback callback) {
        DeviceDataFragment fragment = new DeviceDataFragment();
        fragment.serialNumber = serialNumber;
        fragment.extendIntoStatusBar = extendIntoStatusBar;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_data, container, false);
        // The height may be null; then the margin keeps the height given by the layout.
        Integer statusBarHeight = DisplayUtil.getStatusBarHeight();
        if (extendIntoStatusBar && statusBarHeight != null) {
            root.findViewById(R.id.status_bar_margin).getLayoutParams().height = statusBarHeight;
        }
        serialNumberIn = root.findViewById(R.id.serial_number);
        serialNumberIn.setMaxLength(11);
        if (serialNumber != null) {
            serialNumberIn.setValue(serialNumber);
        }
        // The value is read at click time, so the presenter gets whatever the field holds then,
        // not only the prefilled number.
        root.findViewById(R.id.device_data_search).setOnClickListener(v -> presenter.onSearchClicked(serialNumberIn.getValue()));
        root.findViewById(R.id.device_data_service_costs).setOnClickListener(v -> presenter.openOverviewServiceCosts());
        root.findViewById(R.id.device_data_installer_support).setOnClickListener(v -> presenter.openInstallerSupportPage());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause before super keeps the presenter bound to this
        // fragment only while it is resumed.
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        presenter.dropView();
        super.onPause();
    }

    @Override
    public void startResultActivityForResult(String serialNumber) {
        // Stored before launching, so the callback reports the searched number even if the field
        // is edited while the result screen is open.
        this.serialNumber = serialNumber;
        Intent intent = new Intent(requireContext(), DeviceDataResultActivity.class);
        intent.putExtra("extra-serialnumber", serialNumber);
        startActivityForResult(intent, REQUEST_DEVICE_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code does nothing, including RESULT_OK (-1) and RESULT_CANCELED (0),
        // and so does a missing callback.
        if (requestCode == REQUEST_DEVICE_DATA && resultCode == 200 && callback != null) {
            callback.onTroubleshoot(serialNumber);
        }
    }

    @Override
    public void showInvalidSerialnumber() {
        Toast.makeText(getContext(), R.string.troubleshoot_serial_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSerialnumberNotFound() {
        Toast.makeText(getContext(), R.string.asset_not_found, Toast.LENGTH_SHORT).show();
    }

    public interface TroubleshootCallback {
        void onTroubleshoot(String serialNumber);
    }
}
