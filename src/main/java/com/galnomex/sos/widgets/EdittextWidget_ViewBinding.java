/*
 * Connects the views of an inflated EdittextWidget layout to the widget's protected fields;
 * ButterKnife.bind creates this object for that widget type. The constructor looks up each id in
 * source and fails if a view is missing or has the wrong type. unbind later nulls the same fields
 * and may run only once.
 */
package com.galnomex.sos.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class EdittextWidget_ViewBinding implements Unbinder {
    public EdittextWidget target;

    public EdittextWidget_ViewBinding(EdittextWidget target2, View source) {
        this.target = target2;
        // The quoted text names the field in the error raised when the lookup fails.
        target2.labelOut = Utils.findRequiredViewAsType(source, 2131362447, "field 'labelOut'", MaterialTextView.class);
        target2.valueIn = Utils.findRequiredViewAsType(source, 2131362271, "field 'valueIn'", TextInputEditText.class);
        // seperator is fetched as a plain View, so no type check is made.
        target2.seperator = Utils.findRequiredView(source, 2131362698, "field 'seperator'");
        target2.actionIcon = Utils.findRequiredViewAsType(source, 2131361881, "field 'actionIcon'", AppCompatImageView.class);
        target2.infoIcon = Utils.findRequiredViewAsType(source, 2131362277, "field 'infoIcon'", AppCompatImageView.class);
        target2.prefix = Utils.findRequiredViewAsType(source, 2131362250, "field 'prefix'", TextView.class);
    }

    @Override
    public void unbind() {
        EdittextWidget target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.labelOut = null;
            target2.valueIn = null;
            target2.seperator = null;
            target2.actionIcon = null;
            target2.infoIcon = null;
            target2.prefix = null;
            return;
        }
        // A second unbind finds target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
