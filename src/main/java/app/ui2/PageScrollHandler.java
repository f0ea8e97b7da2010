/*
 * Turns continuous pager scroll positions into the pair of adjacent pages on screen and the
 * fraction between them, and deactivates pages that leave that pair. Subclasses supply the page
 * count and react through updatePageOffsets and deactivatePage, and the last pair is kept between
 * calls.
 */
package app.ui2;

import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class PageScrollHandler {
    /**
     * The value -1 means no pair has been shown yet, so the first call deactivates nothing.
     */
    public int lastLeftPosition = -1;
    public int lastRightPosition = -1;

    public abstract void deactivatePage(int position);

    public abstract int getPageCount();

    public abstract void updatePageOffsets(int leftPosition, int rightPosition, float offset);

    public final void onPageScrolled(int position, float positionOffset) {
        // This holds the last page index, not the count.
        float pageCount = getPageCount() - 1;
        float scrollPosition = position + positionOffset;
        if (scrollPosition == pageCount) {
            // stay just before the last page so that a right neighbour still exists
            scrollPosition -= 1.0E-4f;
        }
        int leftPosition = (int) scrollPosition;
        int rightPosition = leftPosition + 1;
        // Example: with one page the nudged -0.0001 truncates to 0 and gives a right page of 1,
        // beyond index 0, so the call returns without storing a pair.
        if (rightPosition > pageCount || leftPosition < 0) {
            return;
        }
        updatePageOffsets(leftPosition, rightPosition, scrollPosition % 1);
        int previousLeft = this.lastLeftPosition;
        if (previousLeft != -1) {
            // pages that left the visible pair are deactivated
            if (leftPosition > previousLeft) {
                // Moving right deactivates each page from the old left up to, but not including,
                // the new left.
                Iterator<Integer> it = RangesKt.until(previousLeft, leftPosition).iterator();
                while (it.hasNext()) {
                    int page = ((IntIterator) it).nextInt();
                    deactivatePage(page);
                }
            }
            int previousRight = this.lastRightPosition;
            if (rightPosition < previousRight) {
                deactivatePage(previousRight);
                Iterator<Integer> it2 = new IntRange(leftPosition + 2, this.lastRightPosition).iterator();
                while (it2.hasNext()) {
                    int page = ((IntIterator) it2).nextInt();
                    deactivatePage(page);
                }
            }
        }
        this.lastLeftPosition = leftPosition;
        this.lastRightPosition = rightPosition;
    }
}
