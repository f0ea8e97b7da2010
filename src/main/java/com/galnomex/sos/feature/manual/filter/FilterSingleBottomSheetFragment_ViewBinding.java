/*
 * Adds close and apply click routing on top of the base filter-sheet binding for the single-choice
 * sheet. On unbind it detaches those listeners before the base clears filterList, title and its
 * own target.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class FilterSingleBottomSheetFragment_ViewBinding extends FilterBottomSheetFragment_ViewBinding {
  public FilterSingleBottomSheetFragment target6;

  public View closeActionView;

  public View applyActionView;

  public FilterSingleBottomSheetFragment_ViewBinding(FilterSingleBottomSheetFragment target,
      View source) {
    super(target, source);

    this.target6 = target;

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

  @Override
  public void unbind() {
    target6 = null;

    // Setting the listeners to null stops the buttons from calling back into the sheet once its
    // bindings are cleared.
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    applyActionView.setOnClickListener(null);
    applyActionView = null;

    // The base unbind runs last; it throws if the bindings were already cleared.
    super.unbind();
  }
}
