/*
 * Wires a FaultClassificationHolder to its row layout. The constructor looks up the label and tick
 * icon by id and stores them in the holder's fields. It also sends taps on the root view to
 * onClickItem through a debouncing listener. unbind reverses all of this and may be called only
 * once.
 */
package com.galnomex.sos.feature.cases.create.faultclassification;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class FaultClassificationAdapter$FaultClassificationHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and is rejected with an
   * exception.
   */
  private FaultClassificationAdapter.FaultClassificationHolder target;

  private View rootView;

  public FaultClassificationAdapter$FaultClassificationHolder_ViewBinding(
      final FaultClassificationAdapter.FaultClassificationHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.out_label, "field 'title'", TextView.class);
    target.tickIcon = Utils.findRequiredViewAsType(source, R.id.icon_tick, "field 'tickIcon'", AppCompatImageView.class);
    // Kept in a field so that unbind can detach the click listener from the same view it was set
    // on.
    rootView = Utils.findRequiredView(source, R.id.root, "method 'onClickItem'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    FaultClassificationAdapter.FaultClassificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tickIcon = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
