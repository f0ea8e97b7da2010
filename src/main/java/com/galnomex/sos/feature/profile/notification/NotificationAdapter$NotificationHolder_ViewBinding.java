/*
 * Looks up a notification row's icon, text and date views and assigns them to the holder, and
 * sends clicks on the row's card to the holder's onClickItem. A DebouncingOnClickListener
 * suppresses rapid repeated clicks. The card is kept in a field so that unbind can detach the
 * listener and stop clicks from reaching the holder.
 */
package com.galnomex.sos.feature.profile.notification;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class NotificationAdapter$NotificationHolder_ViewBinding implements Unbinder {

    public NotificationAdapter.NotificationHolder target;

    public View cardView;

    public NotificationAdapter$NotificationHolder_ViewBinding(final NotificationAdapter.NotificationHolder target, View source) {

        this.target = target;

        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'imageIcon'", ImageView.class);
        target.textOut = Utils.findRequiredViewAsType(source, R.id.tv_notification_text, "field 'textOut'", MaterialTextView.class);
        target.dateOut = Utils.findRequiredViewAsType(source, R.id.tv_notification_date, "field 'dateOut'", MaterialTextView.class);

        View v;

        v = Utils.findRequiredView(source, R.id.cardview_notification, "method 'onClickItem'");

        // Kept so unbind can remove the listener from this same view.
        this.cardView = v;

        v.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View pV) {
                // Every accepted click goes to the holder, which reports its current item and
                // adapter position.
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {

        NotificationAdapter.NotificationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imageIcon = null;
        target.textOut = null;
        target.dateOut = null;

        // The listener is removed before the reference is dropped; afterwards a click on the card
        // does nothing.
        this.cardView.setOnClickListener(null);
        this.cardView = null;
    }
}
