/*
 * Assigns the widget's one bound field, name, from the inflated layout and clears it on unbind; a
 * missing or wrongly typed view fails the bind.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class MessageAttachmentWidget_ViewBinding implements Unbinder {
    public MessageAttachmentWidget target;

    public MessageAttachmentWidget_ViewBinding(MessageAttachmentWidget target2, View source) {
        this.target = target2;
        target2.name = Utils.findRequiredViewAsType(source, 2131362458, "field 'name'", MaterialTextView.class);
    }

    @Override
    public void unbind() {
        MessageAttachmentWidget target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.name = null;
            return;
        }
        // A repeat unbind throws, since the first call nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
