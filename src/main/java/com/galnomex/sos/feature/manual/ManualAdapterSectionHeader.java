package com.galnomex.sos.feature.manual;

public class ManualAdapterSectionHeader implements ManualAdapterItem {

	private int type;
	private String title;

	@Override
	public int adapterType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Section title row; adapter type is fixed to SECTION_HEADER here.
	 */
	public ManualAdapterSectionHeader(String title) {
		this.title = title;
		this.type = AdapterItemTypes.SECTION_HEADER;
	}
}
