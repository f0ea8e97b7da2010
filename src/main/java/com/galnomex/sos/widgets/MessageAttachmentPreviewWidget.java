/*
 * Shows an attachment preview with an image, a filename and a close control. Construction inflates
 * and binds the layout. The attribute branch fills the filename only when an AttributeSet is
 * given, and the shown constructor passes none. The image is loaded asynchronously by Picasso, and
 * the close listener is handed directly to the close view.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textview.MaterialTextView;
import com.squareup.picasso.Picasso;

import app.styleables.StyleableIds;

public class MessageAttachmentPreviewWidget extends ConstraintLayout {
    @BindView(2131362195)
    protected AppCompatImageView closeAction;
    @BindView(2131362442)
    protected MaterialTextView filename;
    @BindView(2131362209)
    protected AppCompatImageView previewImage;
    public String title;

    public MessageAttachmentPreviewWidget(Context context) {
        super(context);
        // Passing null skips the attribute block, so title stays null and the filename keeps the
        // layout's text until setTitle is called.
        applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        ButterKnife.bind(this, View.inflate(getContext(), 2131558584, this));
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet107);
            this.title = typedArray.getString(0);
            typedArray.recycle();
            this.filename.setText(this.title);
        }
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        this.closeAction.setOnClickListener(onClickListener);
    }

    public void setPreviewImage(Uri uri) {
        // Picasso shows the placeholder drawable until the uri has loaded, then places the result
        // into previewImage.
        Picasso.get().load(uri).placeholder(2131230973).into(this.previewImage);
    }

    /**
     * Updates only the view; the title field is not changed.
     */
    public void setTitle(String title2) {
        this.filename.setText(title2);
    }
}
