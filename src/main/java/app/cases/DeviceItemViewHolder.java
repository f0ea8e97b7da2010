/*
 * Shows one device in a RecyclerView row: its product group name as the label and its serial
 * number as the value. When selection is allowed, a selector toggles its activated state, and each
 * toggle reports the device to the check or uncheck callback. A label callback, when given,
 * receives the device on a label click. Rows are built through Companion.create, and activate
 * marks the selector after bind has reset it.
 */
package app.cases;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.caseentity.CaseDeviceEntity;
import app.databinding.DeviceItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Single holder of the factory, so callers write
     * DeviceItemViewHolder.Companion.create(parent).
     */
    public static final Companion Companion = new Companion();

    private final DeviceItemBinding binding;

    private DeviceItemViewHolder(DeviceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CaseDeviceEntity data, boolean isSelected,
                     Function1<? super CaseDeviceEntity, Unit> onDeviceChecked,
                     Function1<? super CaseDeviceEntity, Unit> onDeviceUnchecked,
                     Function1<? super CaseDeviceEntity, Unit> onLabelClick) {
        DeviceItemBinding localBinding = this.binding;

        localBinding.deviceInfo.setLabel(data.getProductGroupName());
        localBinding.deviceInfo.setValue(data.getSerialNumber());

        // The selector is shown or hidden here, and an earlier click listener is not removed.
        localBinding.deviceSelector.setActivated(false);
        if (isSelected) {
            localBinding.deviceSelector.setVisibility(View.VISIBLE);
            localBinding.deviceSelector.setOnClickListener(v ->
                    toggleSelection(onDeviceChecked, data, onDeviceUnchecked, v));
        } else {
            View deviceSelector = localBinding.deviceSelector;
            deviceSelector.setVisibility(View.GONE);
        }

        if (onLabelClick != null) {
            localBinding.deviceInfo.setOnClickListener(v ->
                    onLabelClicked(onLabelClick, data, v));
        }
    }

    /**
     * The activated state is flipped first and then read. An inactive selector becomes active and
     * reports onDeviceChecked, and an active one reports onDeviceUnchecked.
     */
    private static void toggleSelection(Function1<? super CaseDeviceEntity, Unit> onDeviceChecked, CaseDeviceEntity data,
                                        Function1<? super CaseDeviceEntity, Unit> onDeviceUnchecked, View v) {
        v.setActivated(!v.isActivated());

        if (v.isActivated()) {
            onDeviceChecked.invoke(data);
        } else {
            onDeviceUnchecked.invoke(data);
        }
    }

    private static void onLabelClicked(Function1<? super CaseDeviceEntity, Unit> onLabelClick, CaseDeviceEntity data, View ignoredView) {
        onLabelClick.invoke(data);
    }

    public static final class Companion {
        private Companion() {
        }

        public final DeviceItemViewHolder create(ViewGroup parent) {
            // The view is inflated with the parent's context but not attached to it, since
            // RecyclerView attaches rows itself.
            DeviceItemBinding inflate = DeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new DeviceItemViewHolder(inflate);
        }
    }

    /**
     * Must run after bind, because bind resets the selector to inactive.
     */
    public final void activate() {
        binding.deviceSelector.setActivated(true);
    }
}
