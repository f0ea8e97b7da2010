/*
 * Assigns ButtonWidget's eight bound view fields from the source view through ButterKnife's
 * required lookups, which fail naming the field if a view is missing or has another type; unbind
 * nulls the same eight fields and the target.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class ButtonWidget_ViewBinding implements Unbinder {
	public ButtonWidget target;

	public ButtonWidget_ViewBinding(ButtonWidget target, View source) {
		this.target = target;

		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
		target.labelOut = Utils.findRequiredViewAsType(source, R.id.labelOut, "field 'labelOut'", MaterialTextView.class);
		target.valueOut = Utils.findRequiredViewAsType(source, R.id.valueOut, "field 'valueOut'", MaterialTextView.class);
		target.seperator = Utils.findRequiredView(source, R.id.seperator, "field 'seperator'");
		// Uses the same literal id as the infoIcon field's @BindView, so the two must change
		// together.
		target.infoIcon = Utils.findRequiredViewAsType(source, 2131362277, "field 'infoIcon'", AppCompatImageView.class);
		target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrowIcon, "field 'arrowIcon'", AppCompatImageView.class);
		target.closeAction = Utils.findRequiredViewAsType(source, R.id.closeAction, "field 'closeAction'", AppCompatImageView.class);
		target.notificationDot = Utils.findRequiredView(source, R.id.notificationDot, "field 'notificationDot'");
	}

	@Override
	public void unbind() {
		ButtonWidget target = this.target;
		// Returns early on a repeated unbind, since target is cleared on the first.
		if (target == null) {
			return;
		}
		this.target = null;

		target.root = null;
		target.labelOut = null;
		target.valueOut = null;
		target.seperator = null;
		target.infoIcon = null;
		target.arrowIcon = null;
		target.closeAction = null;
		target.notificationDot = null;
	}
}
