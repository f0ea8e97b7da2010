package com.galnomex.sos.feature.troubleshoot.steps;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface to load different views in {@link StepsPagerAdapter}.
 *
 * Currently only for step view.
 */
public interface StepPagerItem {

    /**
     * These values describes for what view the {@link StepPagerItem} is used for in {@link StepsPagerAdapter}.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            AdapterType.STEP,
    })
    @interface AdapterType {
        // Source-only constant. Any new type needs a case in StepsPagerAdapter.getItem, which
        // throws for ids it does not know.
        int STEP = 1;
    }

    int itemId();
}
