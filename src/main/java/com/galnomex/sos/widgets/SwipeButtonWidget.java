/*
 * Renders a card row with a label, an optional value, a separator, an arrow and a close icon
 * inside a CoordinatorLayout. Construction inflates and binds the layout; with attributes,
 * applyAttributes also sets the texts, separator and arrow visibility, and full-width mode by
 * changing the label's layout width. At runtime setFullWidth reaches full width a different way,
 * by rewriting the label's end constraint in contentContainer. setCloseAction and setShowArrow
 * both change the arrow's visibility, so the order of those calls decides the final state.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textview.MaterialTextView;

import app.styleables.StyleableIds;

public class SwipeButtonWidget extends CoordinatorLayout {
    @BindView(2131362194)
    protected AppCompatImageView arrowIcon;
    @BindView(2131361881)
    protected AppCompatImageView closeAction;
    @BindView(2131362029)
    protected CardView contentCard;
    @BindView(2131362058)
    protected ConstraintLayout contentContainer;
    public boolean fullWidth;
    public String label;
    @BindView(2131362447)
    protected MaterialTextView labelOut;
    @BindView(2131362543)
    protected CoordinatorLayout root;
    @BindView(2131362698)
    protected View seperator;
    public boolean showArrow;
    public boolean showSeparator;
    public String value;
    @BindView(2131362493)
    protected MaterialTextView valueOut;

    public SwipeButtonWidget(Context context) {
        super(context);
        // Passing null means the widget shows the layout defaults until setters run.
        applyAttributes(null);
    }

    /**
     * Declared final, so subclasses cannot change how the constructor inflates and binds.
     */
    public final void applyAttributes(AttributeSet attrs) {
        ButterKnife.bind(this, View.inflate(getContext(), 2131558589, this));
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet147);
            this.label = ta.getString(1);
            this.value = ta.getString(4);
            // When the attributes are absent, the separator and arrow are shown and full-width
            // mode is off.
            this.showSeparator = ta.getBoolean(3, true);
            this.fullWidth = ta.getBoolean(0, false);
            this.showArrow = ta.getBoolean(2, true);
            ta.recycle();
            this.labelOut.setText(this.label);
            this.valueOut.setText(this.value);
            if (this.showSeparator) {
                this.seperator.setVisibility(View.VISIBLE);
            } else {
                this.seperator.setVisibility(View.GONE);
            }
            if (this.showArrow) {
                this.arrowIcon.setVisibility(View.VISIBLE);
            } else {
                this.arrowIcon.setVisibility(View.GONE);
            }
            if (this.fullWidth) {
                // -1 is MATCH_PARENT, so the label spans the row while valueOut is gone.
                this.labelOut.getLayoutParams().width = -1;
                this.valueOut.setVisibility(View.GONE);
                return;
            }
            // Width 0 lets the label's constraints in contentContainer size it, leaving room for
            // the visible value.
            this.labelOut.getLayoutParams().width = 0;
            this.valueOut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing the close icon hides the arrow first, but hiding the close icon does not bring the
     * arrow back; setShowArrow(true) does that. A null action keeps any earlier listener.
     */
    public void setCloseAction(boolean visible, View.OnClickListener action) {
        if (visible) {
            setShowArrow(false);
            this.closeAction.setVisibility(View.VISIBLE);
        } else {
            this.closeAction.setVisibility(View.GONE);
        }
        if (action != null) {
            this.closeAction.setOnClickListener(action);
        }
    }

    public CardView getContentCard() {
        return this.contentCard;
    }

    public MaterialTextView getLabelTextView() {
        return this.labelOut;
    }

    /**
     * Reads the value view's text even when full-width mode has hidden it.
     */
    public String getValue() {
        return this.valueOut.getText().toString();
    }

    public MaterialTextView getValueTextView() {
        return this.valueOut;
    }

    /**
     * Changes only the label's end constraint and the value's visibility; any label width set by
     * applyAttributes stays as it was.
     */
    public void setFullWidth(boolean fullWidth2) {
        // side 7 is END, side 6 is START
        if (fullWidth2) {
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning copies the container's current constraints, so applyTo changes only the
            // single connection set below.
            constraintSet.clone(this.contentContainer);
            // The label ends at the arrow's start, whether the arrow is shown or gone: a gone arrow
            // collapses onto the close icon's start, or the parent's end. The root is outside
            // contentContainer and can't be tied to.
            constraintSet.connect(2131362447, 7, 2131362194, 6);
            constraintSet.applyTo(this.contentContainer);
            this.valueOut.setVisibility(View.GONE);
            return;
        }
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(this.contentContainer);
        // In normal mode the label ends at the start of another view in the container, which
        // leaves space for valueOut, and valueOut becomes visible again.
        constraintSet2.connect(2131362447, 7, 2131362181, 6);
        constraintSet2.applyTo(this.contentContainer);
        this.valueOut.setVisibility(View.VISIBLE);
    }

    public void setLabel(String text) {
        this.labelOut.setText(text);
    }

    public void setShowArrow(boolean status) {
        if (status) {
            this.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            this.arrowIcon.setVisibility(View.GONE);
        }
    }

    public void setShowSeperator(boolean status) {
        if (status) {
            this.seperator.setVisibility(View.VISIBLE);
        } else {
            this.seperator.setVisibility(View.GONE);
        }
    }

    public void setValue(String value2) {
        this.valueOut.setText(value2);
    }
}
