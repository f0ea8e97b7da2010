/*
 * Fills the five protected view fields of SwipeEdittextWidget from the given source view and nulls
 * them in unbind. Each lookup is required, so a missing id or wrong view type fails the whole bind
 * with an error naming the field. seperator is the one field fetched as a plain View.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class SwipeEdittextWidget_ViewBinding implements Unbinder {
    public SwipeEdittextWidget target;

    public SwipeEdittextWidget_ViewBinding(SwipeEdittextWidget target2, View source) {
        // target is kept so that unbind can later clear the same object's fields.
        this.target = target2;
        target2.contentCard = Utils.findRequiredViewAsType(source, 2131362029, "field 'contentCard'", CardView.class);
        target2.contentContainer = Utils.findRequiredViewAsType(source, 2131362058, "field 'contentContainer'", ConstraintLayout.class);
        target2.labelOut = Utils.findRequiredViewAsType(source, 2131362447, "field 'labelOut'", MaterialTextView.class);
        target2.valueIn = Utils.findRequiredViewAsType(source, 2131362271, "field 'valueIn'", TextInputEditText.class);
        target2.seperator = Utils.findRequiredView(source, 2131362698, "field 'seperator'");
    }

    @Override
    public void unbind() {
        SwipeEdittextWidget target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.contentCard = null;
            target2.contentContainer = null;
            target2.labelOut = null;
            target2.valueIn = null;
            target2.seperator = null;
            return;
        }
        // A repeat unbind throws, since the first call nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
