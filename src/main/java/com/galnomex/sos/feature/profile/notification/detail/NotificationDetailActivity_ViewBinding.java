/*
 * Binds the five views of NotificationDetailActivity from a root view into the activity's fields,
 * and clears them again on unbind. The constructor looks up each id and casts the view to the
 * field's type. unbind nulls the fields so the activity no longer references the views.
 */
package com.galnomex.sos.feature.profile.notification.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
    public NotificationDetailActivity target;

    public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target,
                                                  View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is absent or the
        // view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_tb, "field 'toolbar'", Toolbar.class);
        target.headlineOut = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_tv_headline, "field 'headlineOut'", MaterialTextView.class);
        target.dateOut = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_tv_date, "field 'dateOut'", MaterialTextView.class);
        target.messageOut = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_tv_message, "field 'messageOut'", MaterialTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source,
            R.id.a_notification_detail_pb, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NotificationDetailActivity target = this.target;
        // target is cleared before the fields are, so a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.headlineOut = null;
        target.dateOut = null;
        target.messageOut = null;
        target.progressBar = null;
    }
}
