/*
 * Wires OfflineAvailabilityActivity to its layout. The constructor fills the four view fields and
 * installs a checked-change listener on the switch that forwards to OnSwitchCheckedChange. unbind
 * removes that listener and nulls every field. The switch view is also kept in switchView, so
 * unbind can reach the view to detach the listener.
 */
package com.galnomex.sos.feature.profile.offline;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;

public class OfflineAvailabilityActivity_ViewBinding implements Unbinder {
    public OfflineAvailabilityActivity target;

    public View switchView;

    public OfflineAvailabilityActivity_ViewBinding(OfflineAvailabilityActivity target,
        View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_tb, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
            R.id.a_offline_availability_pb, "field 'progressBar'", ProgressBar.class);
        // findRequiredView and castView are split because the same view serves both the field and
        // the listener. The description names both uses, so a missing view reports each of them.
        View view = Utils.findRequiredView(source,
            R.id.a_offline_availability_sw, "field 'switchOfflineAvailability' and method 'OnSwitchCheckedChange'");
        target.switchOfflineAvailability = Utils.castView(view,
            R.id.a_offline_availability_sw, "field 'switchOfflineAvailability'", SwitchCompat.class);
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
                // Uses the constructor's target parameter, not the field, so clearing this.target
                // in unbind does not affect it. The listener is removed in unbind instead.
                target.OnSwitchCheckedChange(buttonView, isChecked);
            }
        });
        target.edittextOfflineAvailabilityLastSync = Utils.findRequiredViewAsType(source,
            R.id.a_offline_availability_et_sync, "field 'edittextOfflineAvailabilityLastSync'", ButtonWidget.class);
    }

    @Override
    public void unbind() {
        OfflineAvailabilityActivity target = this.target;
        // Throws on a second call, because target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;
        target.switchOfflineAvailability = null;
        target.edittextOfflineAvailabilityLastSync = null;
    }
}
