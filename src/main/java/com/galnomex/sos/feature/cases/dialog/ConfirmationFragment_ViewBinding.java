/*
 * Connects ConfirmationFragment to its inflated sheet layout. The message text, scroll view and
 * close button go into the fragment's fields, and the close and confirm buttons get debounced
 * listeners that call onCloseClicked and onConfirmClicked. The confirm button has no field on the
 * fragment, so confirmView is unbind's only handle for detaching its listener. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.galnomex.sos.feature.cases.dialog;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class ConfirmationFragment_ViewBinding implements Unbinder {
    public ConfirmationFragment target;

    public View closeView;

    public View confirmView;

    public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
        this.target = target;
        target.messageOut = Utils.findRequiredViewAsType(source, R.id.confirmation_title_out, "field 'messageOut'", MaterialTextView.class);
        target.contentScroll = Utils.findRequiredViewAsType(source, R.id.confirmation_scroll_view, "field 'contentScroll'", ScrollView.class);
        // One lookup serves both the closeAction field and its click listener. castView throws if
        // the view is not a MaterialButton.
        View view = Utils.findRequiredView(source, R.id.confirmation_close, "field 'closeAction' and method 'onCloseClicked'");
        target.closeAction = Utils.castView(view, R.id.confirmation_close, "field 'closeAction'", MaterialButton.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmation_confirm, "method 'onConfirmClicked'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onConfirmClicked();
            }
        });
    }

    /**
     * Nulling target first makes any later call take the throwing branch.
     */
    public void unbind() {
        ConfirmationFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.messageOut = null;
            target.contentScroll = null;
            target.closeAction = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
