/*
 * Wraps a label, a separator and a text field in a card inside a ConstraintLayout, with setters
 * that act directly on the bound views. Its methods use the protected view fields that
 * SwipeEdittextWidget_ViewBinding fills, so they work only after that binding has run.
 */
package com.galnomex.sos.widgets;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public class SwipeEdittextWidget extends ConstraintLayout {
    @BindView(2131362029)
    protected CardView contentCard;
    @BindView(2131362058)
    protected ConstraintLayout contentContainer;
    @BindView(2131362447)
    protected MaterialTextView labelOut;
    @BindView(2131362698)
    protected View seperator;
    @BindView(2131362271)
    protected TextInputEditText valueIn;

    public CardView getContentCard() {
        return this.contentCard;
    }

    public String getValue() {
        Editable text = this.valueIn.getText();
        // Throws a NullPointerException instead of returning when the field holds no Editable.
        Objects.requireNonNull(text);
        return text.toString();
    }

    /**
     * true makes the field focusable in touch mode, and therefore focusable; false clears both
     * flags.
     */
    public void setActive(boolean active) {
        if (active) {
            this.valueIn.setFocusableInTouchMode(true);
        } else {
            this.valueIn.setFocusable(false);
        }
    }

    public void setHint(String hint) {
        this.valueIn.setHint(hint);
    }

    /**
     * The literals 2, 1 and 3 are the values of InputType.TYPE_CLASS_NUMBER, TYPE_CLASS_TEXT and
     * TYPE_CLASS_PHONE, so codes map as in EdittextWidget.setInputType: 2 number, 3 capitalised
     * sentences, 4 e-mail, 5 phone, anything else plain text.
     */
    public void setInputType(int type) {
        if (type == 2) {
            this.valueIn.setInputType(2);
        } else if (type == 3) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else if (type == 4) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type != 5) {
            this.valueIn.setInputType(1);
        } else {
            this.valueIn.setInputType(3);
        }
    }

    public void setLabel(String text) {
        this.labelOut.setText(text);
    }

    /**
     * Replaces every existing input filter with a single length limit.
     */
    public void setMaxLength(int maxLength) {
        this.valueIn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setShowSeperator(boolean status) {
        if (status) {
            this.seperator.setVisibility(View.VISIBLE);
        } else {
            this.seperator.setVisibility(View.GONE);
        }
    }

    /**
     * setText notifies any TextWatcher registered on valueIn.
     */
    public void setValue(String value) {
        this.valueIn.setText(value);
    }

    public void setValueTextColor(int colorId) {
        this.valueIn.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    protected SwipeEdittextWidget() {
        super(null);
    }
}
