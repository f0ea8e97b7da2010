/*
 * Shows a title and description pair for an empty state, inflated into itself and bound through
 * ButterKnife. With XML attributes it reads both texts and their colours, falling back to two
 * colour resources when a colour is absent, then pushes them onto the text views. Afterwards
 * setTitle and setDescription change the views only, not the public fields.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.styleables.StyleableIds;

public class EmptyView extends RelativeLayout {
    public String description;
    @BindView(2131362681)
    protected TextView descriptionTv;
    public int descriptionColor;
    public String title;
    public int titleColor;
    @BindView(2131362682)
    protected TextView titleTV;

    /**
     * The one shown constructor, so attribute handling depends on the attrs passed here.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {
        ButterKnife.bind(this, View.inflate(getContext(), 2131558582, this));
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet44);
            this.title = ta.getString(2);
            this.description = ta.getString(0);
            // When the attribute is missing, the fallback colour resource is used, so titleColor
            // and descriptionColor end up holding resolved colours.
            this.titleColor = ta.getColor(3, getResources().getColor(2131099727));
            this.descriptionColor = ta.getColor(1, getResources().getColor(2131099725));
            ta.recycle();
            this.titleTV.setText(this.title);
            this.descriptionTv.setText(this.description);
            this.titleTV.setTextColor(this.titleColor);
            this.descriptionTv.setTextColor(this.descriptionColor);
        }
    }

    public void setDescription(String description2) {
        this.descriptionTv.setText(description2);
    }

    public void setTitle(String title2) {
        this.titleTV.setText(title2);
    }
}
