/*
 * Connects a CasePendingViewHolder to the pending row layout. The constructor finds the title,
 * serial number, case number and date views and the more button, and routes clicks on the more
 * button and on the whole row (R.id.item) to the holder's onClickMore and onClickItem through
 * debounced listeners. unbind() reverses this once: it nulls the holder's view fields, removes
 * both listeners, and throws if called again.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class CaseOverviewAdapter$CasePendingViewHolder_ViewBinding implements Unbinder {
  public CaseOverviewAdapter.CasePendingViewHolder target;

  public View view2131362202;

  public View view2131362543;

  public CaseOverviewAdapter$CasePendingViewHolder_ViewBinding(final CaseOverviewAdapter.CasePendingViewHolder target,
      View source) {
    this.target = target;

    View view;
    // titleOut is looked up without a type cast because the pending holder declares it as a plain
    // View, not a text view.
    target.titleOut = Utils.findRequiredView(source, R.id.titleOut, "field 'titleOut'");
    target.serialNumbers = Utils.findRequiredViewAsType(source, R.id.serialNumbers, "field 'serialNumbers'", MaterialTextView.class);
    target.titleMoreOut = Utils.findRequiredViewAsType(source, R.id.titleMoreOut, "field 'titleMoreOut'", MaterialTextView.class);
    target.dateOut = Utils.findRequiredViewAsType(source, R.id.dateOut, "field 'dateOut'", MaterialTextView.class);
    view = Utils.findRequiredView(source, R.id.iconMore, "field 'iconMore' and method 'onClickMore'");
    target.iconMore = Utils.castView(view, R.id.iconMore, "field 'iconMore'", ImageButton.class);
    view2131362202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The row container has a listener but no holder field, so only this object keeps the
    // reference that unbind() needs to detach it.
    view = Utils.findRequiredView(source, R.id.item, "method 'onClickItem'");
    view2131362543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    CaseOverviewAdapter.CasePendingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;
    target.titleOut = null;
    target.serialNumbers = null;
    target.titleMoreOut = null;
    target.dateOut = null;
    target.iconMore = null;
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131362543.setOnClickListener(null);
    view2131362543 = null;
  }
}
