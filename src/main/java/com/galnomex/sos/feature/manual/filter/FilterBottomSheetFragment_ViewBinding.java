/*
 * Binds FilterBottomSheetFragment's list and title fields from a root view and clears them on
 * unbind. Subclass bindings call this constructor first and then bind their own click targets.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class FilterBottomSheetFragment_ViewBinding implements Unbinder {
  public FilterBottomSheetFragment target;

  public FilterBottomSheetFragment_ViewBinding(FilterBottomSheetFragment target, View source) {
    this.target = target;

    target.filterList = Utils.findRequiredViewAsType(source, R.id.filterList, "field 'filterList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    FilterBottomSheetFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.filterList = null;
    target.title = null;
  }
}
