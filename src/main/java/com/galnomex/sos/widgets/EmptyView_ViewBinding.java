/*
 * Fills EmptyView's two text-view fields from the inflated layout when ButterKnife binds the
 * widget, failing if either id is missing, and nulls them again in unbind.
 */
package com.galnomex.sos.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmptyView_ViewBinding implements Unbinder {
    public EmptyView target;

    public EmptyView_ViewBinding(EmptyView target2, View source) {
        this.target = target2;
        target2.descriptionTv = Utils.findRequiredViewAsType(source, 2131362681, "field 'descriptionTv'", TextView.class);
        target2.titleTV = Utils.findRequiredViewAsType(source, 2131362682, "field 'titleTV'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyView target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.descriptionTv = null;
            target2.titleTV = null;
            return;
        }
        // Reached when unbind runs a second time, after target has been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
