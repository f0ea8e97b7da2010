/*
 * Finds the notification screen's toolbar, progress bar, list and empty view by id in the given
 * root view and assigns them to the activity's fields; unbind sets them back to null.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, so the layout must
 * contain all four.
 */
package com.galnomex.sos.feature.profile.notification;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.EmptyView;

public class NotificationActivity_ViewBinding implements Unbinder {

    public NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.notificationList = Utils.findRequiredViewAsType(source, R.id.recycler_view_notifications, "field 'notificationList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {

        NotificationActivity target = this.target;
        // target is cleared on the first unbind, so calling unbind a second time fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
        target.notificationList = null;
        target.emptyView = null;
    }
}
