/*
 * Finds the activity's toolbar, progress bar, list and empty view by id in the given root view,
 * assigns them to its fields, and clears them again on unbind. findRequiredViewAsType throws when
 * an id is missing or has the wrong type, so the layout must contain all four views.
 */
package com.galnomex.sos.feature.profile.inverter_codes;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.EmptyView;

public class InverterCodeActivity_ViewBinding implements Unbinder {

    public InverterCodeActivity target;

    public InverterCodeActivity_ViewBinding(InverterCodeActivity target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.inverterCodeList = Utils.findRequiredViewAsType(source, R.id.recycler_view_inverter_codes, "field 'inverterCodeList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {

        InverterCodeActivity target = this.target;
        // A binding can be released only once; the first unbind nulls target, so a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
        target.inverterCodeList = null;
        target.emptyView = null;
    }
}
