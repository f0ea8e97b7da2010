package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Read-only label and value row built from widget_entry_text, with an optional icon at its end.
 * The label comes from android:text in XML or from setLabel.
 */
public class TextWidget extends ConstraintLayout {

	protected MaterialTextView labelOut;
	protected MaterialTextView valueOut;
	protected AppCompatImageView endIcon;

	public TextWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.widget_entry_text, this);
		labelOut = findViewById(R.id.labelOut);
		valueOut = findViewById(R.id.valueOut);
		endIcon = findViewById(R.id.endIcon);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		labelOut.setText(typedArray.getText(0));
		typedArray.recycle();
	}

	public void setLabel(String label) {
		labelOut.setText(label);
	}

	public void setValue(String value) {
		valueOut.setText(value);
	}

	/**
	 * Like AddButtonWidget's, the argument is a text appearance style resource, not a color.
	 */
	public void setLabelColor(int resId) {
		labelOut.setTextAppearance(resId);
	}

	/**
	 * Shows the drawable resource at the row's end, or hides the icon.
	 */
	public void setEndIconVisible(boolean visible, int drawableRes) {
		endIcon.setImageResource(drawableRes);
		endIcon.setVisibility(visible ? VISIBLE : GONE);
	}

	public boolean getEndIconVisible() {
		return endIcon.getVisibility() == VISIBLE;
	}

	public void showIcon(boolean visible, int drawableRes) {
		setEndIconVisible(visible, drawableRes);
	}

	public void setIconVisible(boolean visible, int drawableRes) {
		setEndIconVisible(visible, drawableRes);
	}

	/**
	 * Puts the info drawable after the label and makes the whole label clickable.
	 */
	public void setInfoIconAfterLabel(OnClickListener onClickListener) {
		labelOut.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_circle_info_help, 0);
		labelOut.setOnClickListener(onClickListener);
	}
}
