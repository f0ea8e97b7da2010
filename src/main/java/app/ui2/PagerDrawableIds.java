/*
 * Holds fixed integer identifiers for the pager's previous and next icons.
 */
package app.ui2;

public final class PagerDrawableIds {
    public static final int pagerPrevIcon = 2131231075;
    public static final int pagerNextIcon = 2131231076;
}
