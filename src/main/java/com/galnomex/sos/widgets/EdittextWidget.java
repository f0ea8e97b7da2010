/*
 * Builds a labelled text-input row. It inflates its layout into itself and binds the child views
 * through ButterKnife. When XML attributes are supplied, it also copies the label, hint, separator
 * flag, input-type code and IME code into public fields and onto the views. After construction
 * every setter and listener method acts directly on the bound views, mostly the inner
 * TextInputEditText, so the public fields keep only the values read from XML and later setters do
 * not update them. Both constructors call applyAttributes first, and every other method relies on
 * the bound fields it fills.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.styleables.StyleableIds;

public class EdittextWidget extends ConstraintLayout {
    @BindView(2131361881)
    protected AppCompatImageView actionIcon;
    @BindView(2131362277)
    protected AppCompatImageView infoIcon;
    @BindView(2131362447)
    protected MaterialTextView labelOut;
    @BindView(2131362250)
    protected TextView prefix;
    public String hint;
    /**
     * Raw code read from XML, default 0; only 3 and 6 are recognised, and any other value becomes
     * IME_ACTION_NEXT.
     */
    public int imeOptions;
    /**
     * Raw code read from XML, default 1; the switch in applyAttributes maps it to an InputType
     * rather than passing it through.
     */
    public int inputType;
    public String label;
    @BindView(2131362698)
    protected View seperator;
    public boolean showSeparator;
    @BindView(2131362271)
    protected TextInputEditText valueIn;

    /**
     * Code-only construction passes no attributes, so the views are inflated and bound but keep
     * the layout's own text, hint and visibility.
     */
    public EdittextWidget(Context context) {
        super(context);
        applyAttributes((AttributeSet) null);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        this.valueIn.setOnEditorActionListener(listener);
    }

    public void setFocusChangeListener(View.OnFocusChangeListener listener) {
        this.valueIn.setOnFocusChangeListener(listener);
    }

    /**
     * Watchers go on the inner field and run on user edits as well as on setValue.
     */
    public void addTextWatcher(TextWatcher tw) {
        this.valueIn.addTextChangedListener(tw);
    }

    public void removeTextWatcher(TextWatcher tw) {
        this.valueIn.removeTextChangedListener(tw);
    }

    private void applyAttributes(AttributeSet attrs) {
        // View.inflate with this as root attaches the layout to the widget and returns the widget
        // itself, so ButterKnife finds the bound ids among the new children; this must run before
        // any bound field is touched.
        ButterKnife.bind(this, View.inflate(getContext(), 2131558587, this));
        if (attrs != null) {
            // The indices passed to the getters below are positions in this styleable id array,
            // not attribute ids.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet54);
            this.label = obtainStyledAttributes.getString(3);
            this.hint = obtainStyledAttributes.getString(0);
            this.showSeparator = obtainStyledAttributes.getBoolean(4, true);
            // Example: with no inputType attribute the default 1 matches no case below, so the
            // field gets TYPE_CLASS_TEXT.
            this.inputType = obtainStyledAttributes.getInt(2, 1);
            this.imeOptions = obtainStyledAttributes.getInt(1, 0);
            // All values have already been copied out, so the recycled TypedArray must not be read
            // after this.
            obtainStyledAttributes.recycle();
            this.labelOut.setText(this.label);
            this.valueIn.setHint(this.hint);
            if (this.showSeparator) {
                this.seperator.setVisibility(View.VISIBLE);
            } else {
                this.seperator.setVisibility(View.GONE);
            }
            // Same code-to-type mapping as setInputType; a change to one should be mirrored in the
            // other.
            switch (this.inputType) {
                case 2:
                    this.valueIn.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    break;
                case 4:
                    this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 5:
                    this.valueIn.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                default:
                    this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
            }
            // Example: with no imeOptions attribute the default 0 falls to the default branch, so
            // the keyboard shows a Next action.
            switch (this.imeOptions) {
                case 3:
                    this.valueIn.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    break;
                case 6:
                    this.valueIn.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    break;
                default:
                    this.valueIn.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    break;
            }
        }
    }

    /**
     * XML inflation constructor; of the two shown constructors, this is the only one on which the
     * attribute block in applyAttributes can run.
     */
    public EdittextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * A colorId of 0 skips tinting, which leaves any colour filter set earlier in place; a
     * non-zero value is a colour resource resolved against the context's theme.
     */
    public void setActionIcon(int resResId, int colorId) {
        this.actionIcon.setImageResource(resResId);
        if (colorId != 0) {
            this.actionIcon.setColorFilter(ContextCompat.getColor(getContext(), colorId));
        }
    }

    /**
     * A null action leaves any earlier click listener attached, so visibility can be toggled
     * without rebinding the action.
     */
    public void setActionIconVisible(boolean visible, View.OnClickListener action) {
        if (visible) {
            this.actionIcon.setVisibility(VISIBLE);
        } else {
            this.actionIcon.setVisibility(GONE);
        }
        if (action != null) {
            this.actionIcon.setOnClickListener(action);
        }
    }

    /**
     * Only the inner edit field loses focus; the superclass's clearFocus is not invoked.
     */
    @Override
    public void clearFocus() {
        this.valueIn.clearFocus();
    }

    public TextInputEditText getEditText() {
        return this.valueIn;
    }

    /**
     * Copies the live editor text into a String; the hint is not part of it.
     */
    public String getValue() {
        return this.valueIn.getText().toString();
    }

    /**
     * Gives the colour for the default state of the field's ColorStateList, which can differ from
     * the colour shown in a disabled or pressed state.
     */
    public int getValueTextColor() {
        return this.valueIn.getTextColors().getDefaultColor();
    }

    /**
     * Enabling touch-mode focus also makes the field focusable, and setFocusable(false) clears
     * both flags, so true and false undo each other.
     */
    public void setActive(boolean active) {
        if (active) {
            this.valueIn.setFocusableInTouchMode(true);
            return;
        }
        this.valueIn.setFocusable(false);
    }

    /**
     * Changes the shown hint only; the public hint field keeps the value read from XML.
     */
    public void setHint(String hint2) {
        this.valueIn.setHint(hint2);
    }

    /**
     * Once shown, the icon stays visible; a later call only replaces the listener.
     */
    public void setInfoIcon(View.OnClickListener onClickListener) {
        this.infoIcon.setVisibility(View.VISIBLE);
        this.infoIcon.setOnClickListener(onClickListener);
    }

    /**
     * Puts a drawable at the label's end, 24 pixels from the text, and makes the whole label
     * clickable; the separate infoIcon view is left untouched.
     */
    public void setInfoIconAfterText(View.OnClickListener onClickListener) {
        this.labelOut.setCompoundDrawablePadding(24);
        this.labelOut.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230933, 0);
        this.labelOut.setOnClickListener(onClickListener);
    }

    /**
     * status is unboxed for both calls, so it must not be null; the label colour follows the
     * enabled state, using one of two colour resources.
     */
    public void setInputEnabled(Boolean status) {
        this.valueIn.setEnabled(status);
        this.labelOut.setTextColor(status ? ContextCompat.getColor(getContext(), 2131099727) : ContextCompat.getColor(getContext(), 2131099725));
    }

    /**
     * Codes 2 to 5 select number, capitalised-sentence text, e-mail text and phone input; any
     * other code, including 1, falls back to plain text.
     */
    public void setInputType(int type) {
        if (type == 2) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 3) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        } else if (type == 4) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if (type != 5) {
            this.valueIn.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            this.valueIn.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public void setLabel(String text) {
        this.labelOut.setText(text);
    }

    public void setLabelTextColor(int colorId) {
        this.labelOut.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    /**
     * Replaces the field's whole filter array with one LengthFilter, so any earlier filter is
     * dropped, and text typed or pasted afterwards is cut to maxLength characters.
     */
    public void setMaxLength(int maxLength) {
        this.valueIn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * null hides the prefix view; any other value is shown and made visible.
     */
    public void setPrefix(String value) {
        if (value == null) {
            this.prefix.setVisibility(View.GONE);
            return;
        }
        this.prefix.setText(value);
        this.prefix.setVisibility(View.VISIBLE);
    }

    public void setPrefixTextColor(int colorId) {
        this.prefix.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setShowSeperator(boolean status) {
        if (status) {
            this.seperator.setVisibility(View.VISIBLE);
        } else {
            this.seperator.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the content, which notifies any TextWatcher added through addTextWatcher.
     */
    public void setValue(String value) {
        this.valueIn.setText(value);
    }

    public void setValueTextColor(int colorId) {
        this.valueIn.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
