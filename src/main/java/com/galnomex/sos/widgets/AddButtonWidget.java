/*
 * Builds a row from widget_entry_add, inflated into this layout and bound with ButterKnife,
 * showing an add icon, a label, an optional info icon and a separator. When built from XML, three
 * styled attributes set the label and the two visibilities; the setters change the views
 * afterwards but leave the public fields at their inflated values.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.styleables.StyleableIds;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class AddButtonWidget extends ConstraintLayout {

	// Base
	@BindView(R.id.root) protected ConstraintLayout root;

	// Content
	@BindView(R.id.addIcon) protected AppCompatImageView addIcon;
	@BindView(R.id.labelOut) protected MaterialTextView labelOut;
	@BindView(R.id.infoIcon) protected AppCompatImageView infoIcon;

	// Seperator
	@BindView(R.id.seperator) protected View seperator;

	// Attributes
	public String label;
	public boolean showInfo;
	public boolean showSeparator;

	public AddButtonWidget(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.initView(attrs);
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(this.getContext(),R.layout.widget_entry_add,this);
		ButterKnife.bind(this,view);

		if(attrs != null) {
			// Index 0 is the label, 1 is showInfo defaulting to false, 2 is showSeparator
			// defaulting to true; the array is recycled once all three are read. Without attrs the
			// views keep their layout defaults.
			TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,StyleableIds.attrIdsSet7);

			label = typedArray.getString(0);
			showInfo = typedArray.getBoolean(1,false);
			showSeparator = typedArray.getBoolean(2,true);
			typedArray.recycle();
			// Label
			labelOut.setText(label);
			if (showSeparator) {
				seperator.setVisibility(View.VISIBLE);
			} else {
				seperator.setVisibility(View.GONE);
			}
			if (showInfo) {
				infoIcon.setVisibility(View.VISIBLE);
			} else {
				infoIcon.setVisibility(View.GONE);
			}
		}

	}


	/**
	 * 	Setters
	 */
	public void setLabel(String label) {
		labelOut.setText(label);
	}

	public void setLabelColor(int resId) {
		// Takes a text appearance style resource, not a color, and applies it to the label.
		labelOut.setTextAppearance(resId);
	}

	public void setShowSeperator(boolean show) {
		if (show) {

			seperator.setVisibility(View.VISIBLE);
		} else {
			seperator.setVisibility(View.GONE);
		}
	}

	public void setShowInfo(boolean show) {
		if (show) {

			infoIcon.setVisibility(View.VISIBLE);
		} else {
			infoIcon.setVisibility(View.GONE);
		}
	}

	public AppCompatImageView getInfoIcon() {
		return infoIcon;
	}

	/**
	 * Toggles only the add icon; the label and the other views are unchanged.
	 */
	public void setActive(boolean active) {
		if (active) {
			addIcon.setVisibility(VISIBLE);
		} else {
			addIcon.setVisibility(GONE);
		}
	}

}
