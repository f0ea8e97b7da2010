/*
 * Gathers small view helpers: reading the theme's primary color, testing whether a paging view's
 * adapter is empty or holds items, and setting a view's width.
 */
package app.ui2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
    public static final int getThemeAttributeValue(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference is followed to its final value; if the attribute is
        // absent, the returned data keeps the TypedValue default of 0.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    /**
     * A null pager or a missing adapter counts as not empty. Only an adapter whose count is 0 is
     * empty.
     */
    public static final boolean isPagerEmpty(ViewPager viewPager) {
        PagerAdapter adapter;
        return viewPager != null && (adapter = viewPager.getAdapter()) != null && adapter.getCount() == 0;
    }

    public static final boolean isRecyclerEmpty(ViewPager2 pagedView) {
        RecyclerView.Adapter adapter;
        // Same rule as isPagerEmpty: a null view or adapter counts as not empty.
        return pagedView != null && (adapter = pagedView.getAdapter()) != null && adapter.getItemCount() == 0;
    }

    public static final boolean hasPagerItems(ViewPager viewPager) {
        int e;
        Intrinsics.checkNotNullParameter(viewPager, "<this>");
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // A missing adapter counts as zero items, so a pager without an adapter is neither
            // empty nor has items.
            e = adapter.getCount();
        } else {
            e = 0;
        }
        return e > 0;
    }

    public static final boolean hasRecyclerItems(ViewPager2 pagedView) {
        int c;
        Intrinsics.checkNotNullParameter(pagedView, "<this>");
        RecyclerView.Adapter adapter = pagedView.getAdapter();
        if (adapter != null) {
            c = adapter.getItemCount();
        } else {
            c = 0;
        }
        return c > 0;
    }

    public static final void setViewWidth(View view, int width) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Changing the layout params alone does not trigger a new layout, hence requestLayout; the
        // view must already have layout params.
        view.getLayoutParams().width = width;
        view.requestLayout();
    }
}
