package com.galnomex.sos.feature.cases.statefilter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface StateFilterAdapterItem {

    /**
     * Source-retained constants for adapter view types; ITEM is 0.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int ITEM = 0;
    }

    int adapterType();

    boolean isSelected();

    void setSelection(boolean isSelected);
}
