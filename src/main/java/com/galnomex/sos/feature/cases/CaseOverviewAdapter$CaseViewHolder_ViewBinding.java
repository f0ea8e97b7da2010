/*
 * Connects a CaseViewHolder to the case row layout. Required text views, the status icon and the
 * more button are looked up and cast to their declared types. Clicks on the more button and on the
 * row container go to the holder's onClickMore and onClickItem through debounced listeners.
 * unbind() may run only once; it clears the holder's view fields and removes both listeners.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class CaseOverviewAdapter$CaseViewHolder_ViewBinding implements Unbinder {
  public CaseOverviewAdapter.CaseViewHolder target;

  public View view2131362202;

  public View view2131362543;

  public CaseOverviewAdapter$CaseViewHolder_ViewBinding(final CaseOverviewAdapter.CaseViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.titleOut = Utils.findRequiredViewAsType(source, R.id.titleOut, "field 'titleOut'", MaterialTextView.class);
    target.serialNumbers = Utils.findRequiredViewAsType(source, R.id.serialNumbers, "field 'serialNumbers'", MaterialTextView.class);
    target.dateOut = Utils.findRequiredViewAsType(source, R.id.dateOut, "field 'dateOut'", MaterialTextView.class);
    // offlineStatus has no counterpart in the pending row binding; bindCase shows it in place of
    // iconMore and dateOut when the case has a positive status code.
    target.offlineStatus = Utils.findRequiredViewAsType(source, R.id.offlineStatus, "field 'offlineStatus'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iconMore, "field 'iconMore' and method 'onClickMore'");
    target.iconMore = Utils.castView(view, R.id.iconMore, "field 'iconMore'", ImageButton.class);
    view2131362202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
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
    CaseOverviewAdapter.CaseViewHolder target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleOut = null;
    target.serialNumbers = null;
    target.dateOut = null;
    target.offlineStatus = null;
    target.iconMore = null;
    view2131362202.setOnClickListener(null);
    view2131362202 = null;
    view2131362543.setOnClickListener(null);
    view2131362543 = null;
  }
}
