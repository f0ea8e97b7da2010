/*
 * Holds the fixed integer identifier of the pager view.
 */
package app.ui2;

public final class PagerViewIds {
    public static final int pagerView = 2131362719;
}
