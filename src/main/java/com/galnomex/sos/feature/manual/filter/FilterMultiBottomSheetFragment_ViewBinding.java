/*
 * Extends the base filter-sheet binding with click routing for the multi-choice sheet: closeAction
 * calls onCloseClicked and applyAction calls onApplyClicked. The base constructor binds filterList
 * and title first. Both buttons are required lookups, so the layout must contain them.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class FilterMultiBottomSheetFragment_ViewBinding extends FilterBottomSheetFragment_ViewBinding {
  public FilterMultiBottomSheetFragment target5;

  public View closeActionView;

  public View applyActionView;

  public FilterMultiBottomSheetFragment_ViewBinding(FilterMultiBottomSheetFragment target,
      View source) {
    super(target, source);

    this.target5 = target;

    // Each button view is kept in a field alongside its debounced listener.
    View view = Utils.findRequiredView(source, R.id.closeAction, "method 'onCloseClicked'");
    closeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyAction, "method 'onApplyClicked'");
    applyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked();
      }
    });
  }
}
