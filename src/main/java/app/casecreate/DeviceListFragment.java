/*
 * Shows a list of devices in a bottom sheet, lets the user pick some of them, and reports the
 * result through DeviceListListener. Factory or newInstance must set the listener and the list
 * before the fragment is shown. onCreateView inflates the binding, and onViewCreated then expands
 * the sheet and wires the list and its three buttons. Confirm passes adapter.getSelectedDevices()
 * and Cancel passes null, and both then dismiss the sheet. The binding is nulled in onDestroyView,
 * so view code must not run after that.
 */
package app.casecreate;

import app.cases.DeviceListAdapter;
import app.cases.DeviceItemViewHolder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.databinding.DeviceListBinding;
import app.caseentity.CaseDeviceEntity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListFragment extends RoundedBottomSheetDialogFragment {
    public interface DeviceListListener { void onDevicesChosen(List<CaseDeviceEntity> devices); }

    /**
     * Set only through Factory.create. The Cancel and Confirm handlers throw if it was never set,
     * instead of skipping the callback.
     */
    public DeviceListListener listener;
    /**
     * Factory.create stores the caller's list itself, not a copy. Select All uses its size as the
     * number of adapter positions to visit.
     */
    public List<CaseDeviceEntity> devices = new ArrayList<>();
    public BottomSheetBehavior<?> sheetBehavior;
    public DeviceListBinding binding;

    public static final Factory Factory = new Factory();

    public static DeviceListFragment newInstance(List<CaseDeviceEntity> list, DeviceListListener l) {
        return Factory.create(list, l);
    }

    public static final class Factory {
        public Factory()  {}

        public DeviceListFragment create(@NonNull List<CaseDeviceEntity> devices, @NonNull DeviceListListener l) {
            DeviceListFragment f = new DeviceListFragment();
            f.listener = l;
            f.devices = devices;
            return f;
        }
    }

    /**
     * getContentContainer throws while binding is null, so binding is assigned before
     * super.onCreateView runs.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        binding = DeviceListBinding.inflate(inflater, container, false);
        super.onCreateView(inflater, container, state);
        return binding != null ? binding.rootLayout : null;
    }

    @Override public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        setupBottomSheet();
        setupList();
    }

    /**
     * Returns the RecyclerView of devices. Intrinsics.checkNotNull throws a NullPointerException
     * if this is called after onDestroyView.
     */
    @Override
    public View getContentContainer() {
        Intrinsics.checkNotNull(binding);
        RecyclerView containerDevices = binding.containerDevices;
        return containerDevices;
    }

    private void setupBottomSheet() {
        DeviceListBinding current = binding;
        Intrinsics.checkNotNull(current);
        // The sheet is expanded at once and cannot be dragged. skipCollapsed means that hiding it
        // moves straight from expanded to hidden.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(current.bottomSheet);
        behavior.setHideable(true);
        behavior.setDraggable(false);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        this.sheetBehavior = behavior;
    }

    private void setupList() {
        final DeviceListBinding current = binding;
        if (current != null) {
            // The adapter's selection callback goes to onToggle, which switches the Confirm
            // button's activated state on or off with the reported flag.
            final DeviceListAdapter adapter = new DeviceListAdapter(true, selected -> onToggle(current, selected), null);
            current.containerDevices.setAdapter(adapter);
            adapter.addAll(devices);
            current.buttonCancel.setOnClickListener(view -> {
                DeviceListListener listener = this.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    listener = null;
                }
                listener.onDevicesChosen(null);
                dismiss();
            });
            // Rows that are currently bound get activate() at once. For rows off screen,
            // findViewHolderForAdapterPosition returns null and they are skipped. For example,
            // with 20 devices and 8 bound rows, only those 8 are touched here, and selectAll then
            // marks every device in the adapter.
            current.buttonSelectAll.setOnClickListener(view -> {
                int size = devices.size();

                for (int i = 0; i < size; i++) {
                    Intrinsics.checkNotNull(binding);
                    final DeviceItemViewHolder vh = (DeviceItemViewHolder) binding.containerDevices.findViewHolderForAdapterPosition(i);
                    if (vh != null) vh.activate();
                }

                adapter.selectAll();
            });
            // Confirm starts out looking inactive. Being activated only changes its look and does
            // not block clicks, so the handler always reports whatever the adapter currently holds
            // as selected.
            current.buttonConfirm.setActivated(false);
            current.buttonConfirm.setOnClickListener(view -> {
                DeviceListListener listener = this.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    listener = null;
                }
                listener.onDevicesChosen(adapter.getSelectedDevices());
                dismiss();
            });
        }
    }

    /**
     * Returns Unit.INSTANCE so that it fits the Kotlin Unit-returning function type that the
     * adapter takes as its callback.
     */
    private static Unit onToggle(DeviceListBinding binding, boolean selected) {
        binding.buttonConfirm.setActivated(selected);
        return Unit.INSTANCE;
    }

    /**
     * The binding is dropped before super so the destroyed view hierarchy is not kept alive. After
     * this, getContentContainer and the button handlers cannot use the views.
     */
    @Override public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override public void onCloseClicked() {}
}
