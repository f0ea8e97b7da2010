/*
 * Captures the RecyclerView's layout manager once and answers position queries from it, giving 0
 * items or NO_POSITION when there is none. The first visible position comes from scanning laid-out
 * children in child order along the scroll axis, using OrientationHelper bounds instead of a
 * specific layout manager type.
 */
package com.melvitra.android.library.recyclerviewutils.endless;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item count and first visible position of a RecyclerView, whatever its layout manager.
 */
final class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Read once, so a layout manager set on the view later is not seen by this helper.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * The adapter position of the first child at least partly inside the padded bounds, or
     * NO_POSITION.
     */
    int findFirstVisibleItemPosition() {
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        // A manager that cannot scroll vertically is measured along the horizontal axis.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Overlap test. With padded bounds 10..990, a child spanning 0..50 counts. A child
            // spanning 0..10 does not, since its end 10 is not greater than 10.
            if (helper.getDecoratedStart(child) < helper.getEndAfterPadding()
                    && helper.getDecoratedEnd(child) > helper.getStartAfterPadding()) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
