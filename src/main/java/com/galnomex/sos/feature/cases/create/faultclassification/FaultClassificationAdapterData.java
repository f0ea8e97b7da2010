/*
 * Wraps one FaultClassificationItem for the adapter together with a selected flag, which starts
 * false and changes only through setSelection; adapterType is always ITEM.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import com.galnomex.sos.domain.FaultClassificationItem;

public class FaultClassificationAdapterData implements FaultClassificationAdapterItem {

	private FaultClassificationItem data;
	private int adapterType = AdapterItemTypes.ITEM;
	private boolean isSelected = false;

	public FaultClassificationAdapterData(FaultClassificationItem data) {
		this.data = data;
	}

	@Override
	public int adapterType() {
		return adapterType;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void setSelection(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public FaultClassificationItem getData() {
		return data;
	}
}
