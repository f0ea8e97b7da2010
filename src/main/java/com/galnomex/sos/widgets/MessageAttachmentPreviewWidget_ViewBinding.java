/*
 * Binds MessageAttachmentPreviewWidget's filename, preview image and close view to their fields
 * when ButterKnife binds the widget, and clears them again on unbind. Each lookup is required, so
 * a layout that lacks one of the ids, or holds a view of another type there, fails at bind time
 * instead of leaving a null field to fail later.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class MessageAttachmentPreviewWidget_ViewBinding implements Unbinder {
    public MessageAttachmentPreviewWidget target;

    public MessageAttachmentPreviewWidget_ViewBinding(MessageAttachmentPreviewWidget target2, View source) {
        this.target = target2;
        target2.filename = Utils.findRequiredViewAsType(source, 2131362442, "field 'filename'", MaterialTextView.class);
        target2.previewImage = Utils.findRequiredViewAsType(source, 2131362209, "field 'previewImage'", AppCompatImageView.class);
        target2.closeAction = Utils.findRequiredViewAsType(source, 2131362195, "field 'closeAction'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        MessageAttachmentPreviewWidget target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.filename = null;
            target2.previewImage = null;
            target2.closeAction = null;
            return;
        }
        // unbind is single-use: the first call nulls target, so any later call ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
