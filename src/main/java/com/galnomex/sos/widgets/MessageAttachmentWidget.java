/*
 * Shows an attachment name in a single text view; the layout is inflated into the widget and
 * bound, and setValue writes directly to that view.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textview.MaterialTextView;

import app.styleables.StyleableIds;

public class MessageAttachmentWidget extends ConstraintLayout {
    @BindView(2131362458)
    protected MaterialTextView name;
    public String title;

    public MessageAttachmentWidget(Context context) {
        super(context);
        // With no attribute set, title stays null and the name view keeps the layout's text.
        applyAttributes(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        ButterKnife.bind(this, View.inflate(getContext(), 2131558588, this));
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet108);
            // Index 0 of this styleable array is the only attribute read.
            this.title = typedArray.getString(0);
            typedArray.recycle();
            this.name.setText(this.title);
        }
    }

    public void setValue(String value) {
        this.name.setText(value);
    }
}
