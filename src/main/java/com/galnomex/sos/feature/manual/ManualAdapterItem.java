package com.galnomex.sos.feature.manual;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ManualAdapterItem {

	/**
	 * Source-only annotation; every implementing class returns one of these from adapterType().
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface AdapterItemTypes {
		int FILTER_HEADER = 0;
		int SECTION_HEADER = 1;
		int DATA = 2;
	}

	int adapterType();

}
