/*
 * Common type for message-list entries; each reports one of three int view types, which lint
 * checks through the source-retained IntDef annotation.
 */
package com.galnomex.sos.feature.cases.detailoverview.messages;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CaseMessageAdapterItem {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AdapterItemTypes.HEADER, AdapterItemTypes.SENT, AdapterItemTypes.RECEIVED})
    @interface AdapterItemTypes {
        int HEADER = 0;
        int SENT = 1;
        int RECEIVED = 2;
    }

    @AdapterItemTypes
    int adapterType();

}
