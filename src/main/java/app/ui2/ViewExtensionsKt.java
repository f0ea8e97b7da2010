package app.ui2;

import N2.l_2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import f.a_2;

public final class ViewExtensionsKt {
    /**
     * Resolves one fixed theme attribute, following references, and returns the raw data. If
     * resolution fails, data keeps its default of 0.
     */
    public static final int getThemeAttributeValue(Context context) {
        l_2.f(context, "<this>");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(a_2.y, typedValue, true);
        return typedValue.data;
    }

    /**
     * A null pager or a missing adapter counts as not empty. Only an adapter whose e() is 0 is
     * empty.
     */
    public static final boolean isPagerEmpty(ViewPager viewPager) {
        a1.a_2 adapter;
        return viewPager != null && (adapter = viewPager.getAdapter()) != null && adapter.e() == 0;
    }

    public static final boolean isRecyclerEmpty(c1.a_2 pagedView) {
        RecyclerView.g_2 adapter;
        return pagedView != null && (adapter = pagedView.getAdapter()) != null && adapter.c() == 0;
    }

    /**
     * A missing adapter counts as having no items here. That means hasPagerItems and isPagerEmpty
     * can both be false.
     */
    public static final boolean hasPagerItems(ViewPager viewPager) {
        int e;
        l_2.f(viewPager, "<this>");
        a1.a_2 adapter = viewPager.getAdapter();
        if (adapter != null) {
            e = adapter.e();
        } else {
            e = 0;
        }
        return e > 0;
    }

    public static final boolean hasRecyclerItems(c1.a_2 pagedView) {
        int c;
        l_2.f(pagedView, "<this>");
        RecyclerView.g_2 adapter = pagedView.getAdapter();
        if (adapter != null) {
            c = adapter.c();
        } else {
            c = 0;
        }
        return c > 0;
    }

    /**
     * Layout params must already be set. requestLayout makes the new width take effect.
     */
    public static final void setViewWidth(View view, int width) {
        l_2.f(view, "<this>");
        view.getLayoutParams().width = width;
        view.requestLayout();
    }
}
