/*
 * Binds the single titleOut text view of SectionHeaderViewHolder; there are no click handlers, so
 * unbind only clears that field and the target.
 */
package com.galnomex.sos.feature.manual;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class ManualAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  public ManualAdapter.SectionHeaderViewHolder target;

  public ManualAdapter$SectionHeaderViewHolder_ViewBinding(ManualAdapter.SectionHeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleOut = Utils.findRequiredViewAsType(source, 2131362489, "field 'titleOut'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    ManualAdapter.SectionHeaderViewHolder target = this.target;
    // A second unbind throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleOut = null;
  }
}
