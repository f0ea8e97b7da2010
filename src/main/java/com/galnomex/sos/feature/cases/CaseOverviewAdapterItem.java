/*
 * Common type for case overview list rows. itemType returns HEADER (2) or CASE (1), and the
 * source-only IntDef lets lint flag any other value.
 */
package com.galnomex.sos.feature.cases;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CaseOverviewAdapterItem
{
    @IntDef(value = {AdapterType.HEADER, AdapterType.CASE})
    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterType
    {
        int HEADER = 2;
        int CASE = 1;
    }

    @AdapterType
    int itemType();
}
