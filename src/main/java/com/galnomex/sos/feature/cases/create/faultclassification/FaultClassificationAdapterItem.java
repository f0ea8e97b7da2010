/*
 * Describes what the adapter needs from each row: a row type limited to AdapterItemTypes, whose
 * only value is ITEM, and a readable and writable selection flag.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FaultClassificationAdapterItem {

	@AdapterItemTypes int adapterType();

	boolean isSelected();

	void setSelection(boolean isSelected);

	@IntDef({AdapterItemTypes.ITEM })
	@Retention(RetentionPolicy.SOURCE)
	@interface AdapterItemTypes {
		int ITEM = 0;
	}
}
