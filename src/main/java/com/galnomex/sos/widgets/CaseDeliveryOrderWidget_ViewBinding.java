/*
 * Looks up the widget's two text views by id with ButterKnife's required lookups and assigns them;
 * unbind clears both fields and the target.
 */
package com.galnomex.sos.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class CaseDeliveryOrderWidget_ViewBinding implements Unbinder {
	public CaseDeliveryOrderWidget target;

	public CaseDeliveryOrderWidget_ViewBinding(CaseDeliveryOrderWidget target, View source) {
		this.target = target;

		target.nameOut = Utils.findRequiredViewAsType(source, R.id.nameOut, "field 'nameOut'", MaterialTextView.class);
		target.statusOut = Utils.findRequiredViewAsType(source, R.id.statusOut, "field 'statusOut'", MaterialTextView.class);
	}

	@Override
	public void unbind() {
		CaseDeliveryOrderWidget target = this.target;
		// A repeated unbind returns here without touching the widget.
		if (target == null) {
			return;
		}
		this.target = null;

		target.nameOut = null;
		target.statusOut = null;
	}
}
