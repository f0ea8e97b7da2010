/*
 * Shows devices in a RecyclerView and tracks which of them the user has selected. devices holds
 * the rows and selectedDevices the chosen ones. Each row's holder gets callbacks that add to or
 * remove from the selection, plus the optional click listener. The optional selection listener
 * hears true when a device is selected or all are, and false once the selection becomes empty.
 * Rows should change only through the adapter's methods so that each change sends the matching
 * notification.
 */
package app.cases;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.caseentity.CaseDeviceEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListAdapter extends RecyclerView.Adapter<DeviceItemViewHolder> {

    public final boolean selectable;
    public final Function1<CaseDeviceEntity, Unit> itemClickListener;
    public final List<CaseDeviceEntity> devices;
    public final List<CaseDeviceEntity> selectedDevices;
    public final Function1<Boolean, Unit> selectionListener;

    public DeviceListAdapter() {
        // Mask 7 sets bits 1, 2 and 4, so the masked constructor replaces all three arguments with
        // false, null and null.
        this(false, null, null, 7, null);
    }

    /**
     * Each mask bit means "use the default" for one argument: 1 for selectable, 2 for the
     * selection listener, 4 for the click listener. Example: mask 2 keeps selectable and the click
     * listener and drops the selection listener.
     */
    public DeviceListAdapter(boolean selectable, Function1 selectionListener, Function1 itemClickListener, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : selectable, (mask & 2) != 0 ? null : selectionListener, (mask & 4) != 0 ? null : itemClickListener);
    }

    public DeviceListAdapter(boolean selectable, Function1<? super Boolean, Unit> selectionListener, Function1<? super CaseDeviceEntity, Unit> itemClickListener) {
        this.selectable = selectable;
        this.selectionListener = (Function1<Boolean, Unit>) selectionListener;
        this.itemClickListener = (Function1<CaseDeviceEntity, Unit>) itemClickListener;
        this.devices = new ArrayList();
        this.selectedDevices = new ArrayList();
    }

    /**
     * Reports true after each selection, not only the first, so listeners must handle repeated
     * true calls.
     */
    public static final Unit onDeviceSelected(DeviceListAdapter deviceListAdapter, CaseDeviceEntity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        deviceListAdapter.selectedDevices.add(it);
        Function1<Boolean, Unit> listener = deviceListAdapter.selectionListener;
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports false only when this removal leaves the selection empty. Removing one of two
     * selected devices reports nothing.
     */
    public static final Unit onDeviceDeselected(DeviceListAdapter deviceListAdapter, CaseDeviceEntity device) {
        Intrinsics.checkNotNullParameter(device, "device");
        deviceListAdapter.selectedDevices.remove(device);
        if (deviceListAdapter.selectedDevices.isEmpty()) {
            Function1<Boolean, Unit> listener = deviceListAdapter.selectionListener;
            if (listener != null) {
                listener.invoke(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }

    public final List<CaseDeviceEntity> getSelectedDevices() {
        return this.selectedDevices;
    }

    public final List<CaseDeviceEntity> getDevices() {
        return this.devices;
    }

    /**
     * Returns a new list, so callers can change it without changing the adapter's rows.
     */
    public final List<CaseDeviceEntity> copyDevices() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.devices);
        return arrayList;
    }

    @Override
    public void onBindViewHolder(DeviceItemViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DeviceListAdapter adapter = this;
        // Each holder gets callbacks that update this adapter's selection, so the selection
        // outlives recycled views.
        holder.bind(this.devices.get(i), this.selectable, device -> onDeviceSelected(adapter, device), device -> onDeviceDeselected(adapter, device), this.itemClickListener);
        // bind clears the selector; a device that is still selected shows it again.
        if (this.selectedDevices.contains(this.devices.get(i))) {
            holder.activate();
        }
    }

    @Override
    public DeviceItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return DeviceItemViewHolder.Companion.create(parent);
    }

    public final void removeAt(int i) {
        this.devices.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * The index is read before removal because notifyItemRemoved needs the position the row had.
     */
    public final void removeDevice(CaseDeviceEntity device) {
        Intrinsics.checkNotNullParameter(device, "device");
        int index = this.devices.indexOf(device);
        this.devices.remove(device);
        notifyItemRemoved(index);
    }

    /**
     * Replaces any earlier selection with every current device and reports true even when there
     * are no devices.
     */
    public final void selectAll() {
        this.selectedDevices.clear();
        this.selectedDevices.addAll(this.devices);
        Function1<Boolean, Unit> listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
    }

    /**
     * The whole list is refreshed because the new rows are appended in one batch.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void addAll(List<CaseDeviceEntity> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.devices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    /**
     * Null is ignored. The new row's position is size minus one: with three devices after the add,
     * position 2 is notified.
     */
    public final void addDevice(CaseDeviceEntity device) {
        if (device != null) {
            this.devices.add(device);
            notifyItemInserted(this.devices.size() - 1);
        }
    }
}
