/*
 * Binds FilterHeaderViewHolder's filterAction button and routes its debounced clicks to
 * onClickFilter; unbind clears the field and detaches the listener.
 */
package com.galnomex.sos.feature.manual;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.widgets.ButtonWidget;

public class ManualAdapter$FilterHeaderViewHolder_ViewBinding implements Unbinder {
  public ManualAdapter.FilterHeaderViewHolder target;

  public View clickView;

  public ManualAdapter$FilterHeaderViewHolder_ViewBinding(
      final ManualAdapter.FilterHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // One view serves both the field and the click, so it is looked up once and then cast to
    // ButtonWidget, which throws if the view has another type.
    view = Utils.findRequiredView(source, 2131361904, "field 'filterAction' and method 'onClickFilter'");
    target.filterAction = Utils.castView(view, 2131361904, "field 'filterAction'", ButtonWidget.class);
    clickView = view;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
  }

  @Override
  public void unbind() {
    ManualAdapter.FilterHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.filterAction = null;
    // Removing the listener drops the anonymous listener's reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
