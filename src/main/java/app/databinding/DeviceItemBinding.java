/*
 * Inflates or binds the device row layout and keeps its root and two child views, each looked up
 * by id once. inflate never attaches during inflation and adds the root itself only when asked.
 * bind checks the required ids in order and throws on the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;

import androidx.viewbinding.ViewBindings;

/**
 * Views of R.layout.device_item: the device's label and value, and its selection toggle.
 */
public final class DeviceItemBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ButtonWidget deviceInfo;

  @NonNull
  public final View deviceSelector;

  public DeviceItemBinding(@NonNull View rootView, @NonNull ButtonWidget deviceInfo,
      @NonNull View deviceSelector) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.deviceSelector = deviceSelector;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws; with false, parent
    // may be null.
    View root = inflater.inflate(R.layout.device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a view is missing it still holds the failing id
    // and the exception names that resource.
    int id = R.id.device_info;
    ButtonWidget deviceInfo = ViewBindings.findChildViewById(rootView, id);
    if (deviceInfo != null) {
      id = R.id.device_selector;
      View deviceSelector = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelector != null) {
        return new DeviceItemBinding(rootView, deviceInfo, deviceSelector);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
