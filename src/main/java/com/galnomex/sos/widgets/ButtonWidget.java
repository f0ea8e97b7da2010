/*
 * Builds a labelled row from widget_entry_value with a value text, arrow, separator and several
 * other bound views. initView reads ten styled attributes into the public fields and applies them
 * even when no attributes were given. Colors from XML are raw values with -1 meaning unset, while
 * the color setters take resource ids resolved with ContextCompat. setFullWidth rewires the
 * label's end constraint through a ConstraintSet, whereas the fullWidth attribute changes the
 * label's layout width at construction.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.styleables.StyleableIds;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class ButtonWidget extends ConstraintLayout {
	@BindView(R.id.root)
	protected ConstraintLayout root;

	@BindView(R.id.labelOut)
	protected MaterialTextView labelOut;

	@BindView(R.id.valueOut)
	protected MaterialTextView valueOut;

	@BindView(R.id.seperator)
	protected View seperator;

	/**
	 * Bound by a literal numeric id, and the binding class uses the same literal.
	 */
	@BindView(2131362277)
	protected AppCompatImageView infoIcon;

	@BindView(R.id.arrowIcon)
	protected AppCompatImageView arrowIcon;

	@BindView(R.id.closeAction)
	protected AppCompatImageView closeAction;

	@BindView(R.id.notificationDot)
	protected View notificationDot;

	public String label;

	public String value;

	public boolean showSeparator;

	public boolean fullWidth;

	public boolean showArrow;

	/**
	 * -1 marks an unset color here and in the three color fields below; initView applies each only
	 * when it differs from -1.
	 */
	public int labelColor = -1;

	public int labelIconTint = -1;

	public Drawable labelIcon;

	public int rootBackgroundColor = -1;

	public int labelTextColor = -1;

	public ButtonWidget(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(this.getContext(), R.layout.widget_entry_value, this);
		ButterKnife.bind(this, view);
		if (attrs != null) {
			// getString returns null for an absent attribute, so label or value may be null; the
			// boolean defaults here are true for separator and arrow and false for full width.
			TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableIds.attrIdsSet27);
			this.label = typedArray.getString(5);
			this.value = typedArray.getString(9);
			this.showSeparator = typedArray.getBoolean(7, true);
			this.fullWidth = typedArray.getBoolean(2, false);
			this.showArrow = typedArray.getBoolean(6, true);
			this.labelColor = typedArray.getColor(8, -1);
			this.labelIconTint = typedArray.getColor(4, -1);
			this.labelIcon = typedArray.getDrawable(3);
			this.rootBackgroundColor = typedArray.getColor(0, -1);
			this.labelTextColor = typedArray.getColor(1, -1);
			typedArray.recycle();
		}

		// This block also runs without attrs, and then showSeparator and showArrow hold their
		// false field defaults, not the true defaults used when attributes exist.
		this.labelOut.setText(this.label);
		this.valueOut.setText(this.value);
		if (this.showSeparator) {
			this.seperator.setVisibility(0);
		} else {
			this.seperator.setVisibility(8);
		}

		if (this.showArrow) {
			this.arrowIcon.setVisibility(0);
		} else {
			this.arrowIcon.setVisibility(8);
		}

		if (this.fullWidth) {
			this.labelOut.getLayoutParams().width = -1;
			this.valueOut.setVisibility(8);
		} else {
			this.labelOut.getLayoutParams().width = 0;
			this.valueOut.setVisibility(0);
		}

		Drawable drawable = this.labelIcon;
		if (drawable != null) {
			// Uses intrinsic bounds; setLabelIcon uses the relative setter without them, so a
			// drawable passed there needs its bounds set to be drawn.
			this.labelOut.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
		}

		int color = this.labelColor;
		if (color != -1) {
			this.labelOut.setTextColor(color);
		}

		color = this.labelIconTint;
		if (color != -1) {
			this.labelOut.setCompoundDrawableTintList(ColorStateList.valueOf(color));
		}

		color = this.rootBackgroundColor;
		if (color != -1) {
			this.root.setBackgroundColor(color);
		}

		// labelTextColor is applied after labelColor, so when both attributes are set the label
		// text uses labelTextColor.
		color = this.labelTextColor;
		if (color != -1) {
			this.labelOut.setTextColor(color);
		}

	}

	/**
	 * Replaces all four compound drawables, leaving only the help icon on the right, sets the
	 * label's right padding to distancePx and zeroes the rest, and makes the label clickable.
	 */
	public void setLabelAction(int distancePx, OnClickListener clickListener) {
		this.labelOut.setPadding(0, 0, distancePx, 0);
		this.labelOut.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circle_info_help, 0);
		this.labelOut.setOnClickListener(clickListener);
	}

	public MaterialTextView getButtonTextView() {
		return this.valueOut;
	}

	public String getValue() {
		// Reads the text currently shown, which can differ from the value field after setValue.
		return this.valueOut.getText().toString();
	}

	/**
	 * In full width the label's end attaches to the arrow icon when the showArrow field from
	 * inflation is true, else to the root's end; setShowArrow does not update that field.
	 */
	public void setFullWidth(boolean fullWidth) {
		if (fullWidth) {
			ConstraintSet set = new ConstraintSet();
			set.clone(this.root);
			if (this.showArrow) {
				set.connect(R.id.labelOut, 7, R.id.arrowIcon, 6);
			} else {
				set.connect(R.id.labelOut, 7, R.id.root, 7);
			}

			set.applyTo(this.root);
			this.valueOut.setVisibility(8);
		} else {
			ConstraintSet set = new ConstraintSet();
			set.clone(this.root);
			set.connect(R.id.labelOut, 7, R.id.endGuideline, 6);
			set.applyTo(this.root);
			this.valueOut.setVisibility(0);
		}

	}

	public void setLabel(String label) {
		this.labelOut.setVisibility(0);
		this.labelOut.setText(label);
	}

	public void setLabelColor(int resId) {
		// Like setLabelTint, and like the parameters of setLabelIconTint and
		// setRootBackgroundColor, resId is a color resource resolved through ContextCompat.
		this.labelOut.setTextColor(ContextCompat.getColor(this.getContext(), resId));
	}

	public void setLabelIcon(Drawable icon) {
		this.labelOut.setCompoundDrawablesRelative(icon, null, null, null);
	}

	public void setLabelIconTint(int color) {
		this.labelOut.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(this.getContext(), color)));
	}

	public void setLabelTint(int color) {
		this.labelOut.setTextColor(ContextCompat.getColor(this.getContext(), color));
	}

	public void setRootBackgroundColor(int color) {
		this.root.setBackgroundColor(ContextCompat.getColor(this.getContext(), color));
	}

	public void setShowArrow(boolean showArrow) {
		if (showArrow) {
			this.arrowIcon.setVisibility(0);
		} else {
			this.arrowIcon.setVisibility(8);
		}

	}

	public void setShowSeperator(boolean showSeperator) {
		if (showSeperator) {
			this.seperator.setVisibility(0);
		} else {
			this.seperator.setVisibility(8);
		}

	}

	public void setValue(String value) {
		this.valueOut.setText(value);
	}

	public void setValueTextColor(int resId) {
		this.valueOut.setTextColor(ContextCompat.getColor(this.getContext(), resId));
	}
}
