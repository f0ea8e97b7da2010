/*
 * Shows a name and a status line inflated from widget_case_delivery_order and bound with
 * ButterKnife. It is built in code from a context alone, and setTitle and setStatus write straight
 * to the two text views without updating the title and status fields.
 */
package com.galnomex.sos.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.styleables.StyleableIds;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class CaseDeliveryOrderWidget extends ConstraintLayout {

	@BindView(R.id.nameOut) protected MaterialTextView nameOut;
	@BindView(R.id.statusOut) protected MaterialTextView statusOut;

	public String status;
	public String title;

	public CaseDeliveryOrderWidget(Context context) {
		super(context);
		this.initView(null);
	}

	private void initView(AttributeSet attrs) {
		View view = inflate(this.getContext(),R.layout.widget_case_delivery_order,this);

		ButterKnife.bind(this,view);

		if(attrs != null) {
			TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs,StyleableIds.attrIdsSet31);

			this.title = typedArray.getString(0);
			nameOut.setText(title);

			this.status = typedArray.getString(1);
			typedArray.recycle();
			// The status is read before recycle, so setting its text after recycling uses the
			// saved string.
			statusOut.setText(status);
		}
	}

	public void setTitle(String name) {
		nameOut.setText(name);
	}

	public void setStatus(String status) {
		statusOut.setText(status);
	}

}
