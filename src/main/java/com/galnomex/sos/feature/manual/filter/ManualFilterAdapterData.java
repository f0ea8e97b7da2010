package com.galnomex.sos.feature.manual.filter;

/**
 * Selectable filter row; adapter type is always ITEM and selection defaults to false.
 */
public class ManualFilterAdapterData implements ManualFilterAdapterItem {

	private int adapterType = AdapterItemTypes.ITEM;
	private String title;
	private boolean isSelected = false;

	public ManualFilterAdapterData(String data) {
		this.title = data;
	}

	public ManualFilterAdapterData(String data, boolean isSelected) {
		this.isSelected = isSelected;
		this.title = data;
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

	/**
	 * Returns the row's title.
	 */
	public String getData() {
		return title;
	}
}
