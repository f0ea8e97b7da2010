/*
 * Fills the widget's five bound view fields by looking each id up in the source view with
 * ButterKnife's required lookups, which fail with an error naming the field when a view is missing
 * or of another type; unbind clears them.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class AddButtonWidget_ViewBinding implements Unbinder {
	public AddButtonWidget target;

	public AddButtonWidget_ViewBinding(AddButtonWidget target, View source) {
		this.target = target;

		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
		target.addIcon = Utils.findRequiredViewAsType(source, R.id.addIcon, "field 'addIcon'", AppCompatImageView.class);
		target.labelOut = Utils.findRequiredViewAsType(source, R.id.labelOut, "field 'labelOut'", MaterialTextView.class);
		target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
		target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", AppCompatImageView.class);
	}

	@Override
	public void unbind() {
		AddButtonWidget target = this.target;
		// A second unbind finds target already null and returns, so clearing happens once.
		if (target == null) {
			return;
		}
		this.target = null;

		target.root = null;
		target.addIcon = null;
		target.labelOut = null;
		target.seperator = null;
		target.infoIcon = null;
	}
}
