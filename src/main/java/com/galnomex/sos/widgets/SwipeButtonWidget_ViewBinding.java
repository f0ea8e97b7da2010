/*
 * Connects the eight views of SwipeButtonWidget's layout to its protected fields when ButterKnife
 * binds the widget, and sets all of them back to null in unbind. Each id must be present with the
 * declared type, or binding fails with an error that names the field in quotes. seperator alone is
 * fetched as a plain View, without a type check.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class SwipeButtonWidget_ViewBinding implements Unbinder {
    public SwipeButtonWidget target;

    public SwipeButtonWidget_ViewBinding(SwipeButtonWidget target2, View source) {
        this.target = target2;
        target2.root = Utils.findRequiredViewAsType(source, 2131362543, "field 'root'", CoordinatorLayout.class);
        target2.contentCard = Utils.findRequiredViewAsType(source, 2131362029, "field 'contentCard'", CardView.class);
        target2.contentContainer = Utils.findRequiredViewAsType(source, 2131362058, "field 'contentContainer'", ConstraintLayout.class);
        target2.labelOut = Utils.findRequiredViewAsType(source, 2131362447, "field 'labelOut'", MaterialTextView.class);
        target2.valueOut = Utils.findRequiredViewAsType(source, 2131362493, "field 'valueOut'", MaterialTextView.class);
        target2.seperator = Utils.findRequiredView(source, 2131362698, "field 'seperator'");
        target2.arrowIcon = Utils.findRequiredViewAsType(source, 2131362194, "field 'arrowIcon'", AppCompatImageView.class);
        // closeAction uses the same id as EdittextWidget's actionIcon, so both layouts must hold
        // an image view under that id.
        target2.closeAction = Utils.findRequiredViewAsType(source, 2131361881, "field 'closeAction'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SwipeButtonWidget target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.root = null;
            target2.contentCard = null;
            target2.contentContainer = null;
            target2.labelOut = null;
            target2.valueOut = null;
            target2.seperator = null;
            target2.arrowIcon = null;
            target2.closeAction = null;
            return;
        }
        // Thrown on a second unbind, once target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
