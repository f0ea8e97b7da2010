package com.galnomex.sos.feature.manual;

import com.galnomex.sos.domain.DocumentItem;

/**
 * List row wrapping one document; its adapter type is always DATA.
 */
public class ManualAdapterDocument implements ManualAdapterItem {

	private int type;
	private DocumentItem data;

	public DocumentItem getData() {
		return data;
	}

	@Override
	public int adapterType() {
		return type;
	}

	public ManualAdapterDocument(DocumentItem data) {
		this.data = data;
		this.type = AdapterItemTypes.DATA;
	}
}
