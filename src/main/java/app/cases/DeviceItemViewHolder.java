package app.cases;

import M2.l_2;

import y2.u_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.caseentity.CaseDeviceEntity;
import app.databinding.DeviceItemBinding;

/**
 * Binds one device row: product group as the label and serial number as the value.
 */
public final class DeviceItemViewHolder extends RecyclerView.ViewHolder {

    public static final Companion Companion = new Companion();

    private final DeviceItemBinding binding;

    /**
     * Instances are made only through Companion.create.
     */
    private DeviceItemViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CaseDeviceEntity data, boolean isSelected,
                     l_2<? super CaseDeviceEntity, u_2> onDeviceChecked,
                     l_2<? super CaseDeviceEntity, u_2> onDeviceUnchecked,
                     l_2<? super CaseDeviceEntity, u_2> onLabelClick) {
        DeviceItemBinding localBinding = this.binding;

        localBinding.deviceInfo.setLabel(data.getProductGroupName());
        localBinding.deviceInfo.setValue(data.getSerialNumber());

        // The selector is only ever hidden here, never made visible again, and an earlier click
        // listener is not removed.
        if (isSelected) {
            localBinding.deviceSelector.setOnClickListener(v ->
                    toggleSelection(onDeviceChecked, data, onDeviceUnchecked, v));
        } else {
            View deviceSelector = localBinding.deviceSelector;
            deviceSelector.setVisibility(View.GONE);
        }

        // The label gets a click listener only when a callback is given.
        if (onLabelClick != null) {
            localBinding.deviceInfo.setOnClickListener(v ->
                    onLabelClicked(onLabelClick, data, v));
        }
    }

    private static void toggleSelection(l_2<? super CaseDeviceEntity, u_2> onDeviceChecked, CaseDeviceEntity data,
                                        l_2<? super CaseDeviceEntity, u_2> onDeviceUnchecked, View v) {
        // The state is flipped before it is read, so activated means checked: the checked callback
        // fires on activation and the unchecked one on deactivation.
        v.setActivated(!v.isActivated());

        if (v.isActivated()) {
            onDeviceChecked.e(data);
        } else {
            onDeviceUnchecked.e(data);
        }
    }

    private static void onLabelClicked(l_2<? super CaseDeviceEntity, u_2> onLabelClick, CaseDeviceEntity data, View ignoredView) {
        onLabelClick.e(data);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceItemViewHolder create(ViewGroup parent) {
            // Not attached to the parent here; RecyclerView attaches the row itself.
            DeviceItemBinding inflate = DeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new DeviceItemViewHolder(inflate);
        }
    }

    /**
     * Marks the selector as checked without calling onDeviceChecked.
     */
    public final void activate() {
        binding.deviceSelector.setActivated(true);
    }
}
