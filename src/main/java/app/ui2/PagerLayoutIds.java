/*
 * Holds the fixed integer identifier of the pager layout.
 */
package app.ui2;

public final class PagerLayoutIds {
    public static final int pagerLayout = 2131558592;
}
