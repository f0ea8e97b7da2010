/*
 * Binds the bottom sheet's RecyclerView field by id and sends taps on the close button to
 * onCloseClicked through a debouncing listener. unbind clears the field and the listener, and
 * throws if the bindings were already cleared.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class FaultClassificationBottomSheetFragment_ViewBinding implements Unbinder {
  private FaultClassificationBottomSheetFragment target;

  /**
   * Held so that unbind can remove the click listener from the close button it was set on.
   */
  private View actionCloseView;

  public FaultClassificationBottomSheetFragment_ViewBinding(
      final FaultClassificationBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.faultClassification = Utils.findRequiredViewAsType(source, R.id.list_fault_classification, "field 'faultClassification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_close, "method 'onCloseClicked'");
    actionCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaultClassificationBottomSheetFragment target = this.target;
    // A second unbind finds target null and fails at once instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faultClassification = null;

    actionCloseView.setOnClickListener(null);
    actionCloseView = null;
  }
}
