package com.galnomex.sos.feature.manual;

/**
 * Header row holding the chosen language and filter label; its adapter type is always
 * FILTER_HEADER, fixed in the constructor.
 */
public class ManualAdapterFilterHeader implements ManualAdapterItem {

	private int type;
	private String language;
	private String filterType;

	@Override
	public int adapterType() {
		return type;
	}

	public String getLanguage() {
		return language;
	}

	public String getFilterType() {
		return filterType;
	}

	/**
	 * Setters let an existing header show a new selection without rebuilding it.
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public ManualAdapterFilterHeader(String language, String filterType) {
		this.language = language;
		this.filterType = filterType;
		this.type = AdapterItemTypes.FILTER_HEADER;
	}
}
