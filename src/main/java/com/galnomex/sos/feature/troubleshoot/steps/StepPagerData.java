/*
 * Holds the title, cause and solution text of one troubleshoot step and whether an exchange is
 * offered for it, and reports itself as the STEP pager type so StepsPagerAdapter can cast it back
 * and build a StepFragment from the three strings.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import androidx.annotation.NonNull;

/**
 * Data for fragment view of {@link StepFragment}.
 *
 * @see StepsPagerAdapter
 */
public class StepPagerData implements StepPagerItem {

    private String title, cause, solution;
    /**
     * StepsPagerAdapter.getItem does not pass this flag to the fragment; it is read only through
     * isExchangePossible.
     */
    private boolean exchangePossible;


    public StepPagerData(@NonNull final String title,
                         @NonNull final String cause,
                         @NonNull final String solution,
                         final boolean exchangePossible) {

        this.title = title;
        this.cause = cause;
        this.solution = solution;
        this.exchangePossible = exchangePossible;
    }

    public String getTitle() {
        return title;
    }

    public String getCause() {
        return cause;
    }

    public String getSolution() {
        return solution;
    }

    public boolean isExchangePossible() {
        return exchangePossible;
    }

    @Override
    public int itemId() {
        // StepsPagerAdapter.getItem switches on this value and throws for anything other than
        // STEP.
        return AdapterType.STEP;
    }

}
