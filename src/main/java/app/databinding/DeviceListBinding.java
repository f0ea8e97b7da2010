/*
 * Inflates or binds the device list sheet layout and keeps its root and five child views, so
 * callers reach them without further lookups. inflate adds the root to the parent only when asked,
 * then hands it to bind. bind checks every id before it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.device_list (the device multi-select sheet), looked up once in bind.
 */
public final class DeviceListBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final View bottomSheet;

  @NonNull
  public final RecyclerView containerDevices;

  @NonNull
  public final View buttonCancel;

  @NonNull
  public final View buttonSelectAll;

  @NonNull
  public final View buttonConfirm;

  public DeviceListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull View bottomSheet,
      @NonNull RecyclerView containerDevices, @NonNull View buttonCancel,
      @NonNull View buttonSelectAll, @NonNull View buttonConfirm) {
    this.rootLayout = rootLayout;
    this.bottomSheet = bottomSheet;
    this.containerDevices = containerDevices;
    this.buttonCancel = buttonCancel;
    this.buttonSelectAll = buttonSelectAll;
    this.buttonConfirm = buttonConfirm;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    // The order of the ids fixes the slots in views: 0 sheet, 1 list, 2 cancel, 3 select all, 4
    // confirm. The constructor call below reads them by these indexes, so both must change
    // together.
    int[] ids = {R.id.bottom_sheet, R.id.container_devices, R.id.button_cancel,
        R.id.button_select_all, R.id.button_confirm};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first missing id ends the loop. For example, a layout without the confirm button fails
      // at index 4 after the other four views were found.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast to CoordinatorLayout and slot 1 to RecyclerView; other view classes there
    // throw ClassCastException.
    return new DeviceListBinding((CoordinatorLayout) rootView, views[0], (RecyclerView) views[1],
        views[2], views[3], views[4]);
  }
}
