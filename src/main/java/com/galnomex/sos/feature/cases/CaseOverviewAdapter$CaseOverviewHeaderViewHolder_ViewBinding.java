/*
 * Connects a CaseOverviewHeaderViewHolder to the views of its header layout. The constructor looks
 * up each required view under the given source view, stores the typed views in the holder's
 * fields, and attaches click listeners that forward to the holder's type, status and date
 * handlers. Each view that gets a listener is also kept in a field of this object, so unbind() can
 * detach it later. unbind() may run once: it clears the holder's view fields and the listeners,
 * and a second call throws.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class CaseOverviewAdapter$CaseOverviewHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  public CaseOverviewAdapter.CaseOverviewHeaderViewHolder target;

  /**
   * The view found for R.id.myCasesType, kept only so unbind() can remove its click listener; the
   * other View fields below do the same for their own ids.
   */
  public View view2131361878;

  public View view2131361883;

  public View view2131361913;

  public View view2131361912;

  public View view2131361908;

  public CaseOverviewAdapter$CaseOverviewHeaderViewHolder_ViewBinding(
      final CaseOverviewAdapter.CaseOverviewHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants fail with the quoted description when the id is
    // missing from the layout or the view has another type, so a layout change shows up at bind
    // time rather than as a later null.
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filterGroup, "field 'filterGroup'", MaterialButtonToggleGroup.class);
    view = Utils.findRequiredView(source, R.id.filterStatusAction, "field 'filterStatusAction' and method 'onClickFilterStatus'");
    target.filterStatusAction = Utils.castView(view, R.id.filterStatusAction, "field 'filterStatusAction'", ButtonWidget.class);
    view2131361913 = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap does not reach the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.startsAction, "field 'startsAction' and method 'onClickStartDateFilter'");
    target.startsAction = Utils.castView(view, R.id.startsAction, "field 'startsAction'", ButtonWidget.class);
    view2131361912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartDateFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.endsAction, "field 'endsAction' and method 'onClickEndDateFilter'");
    target.endsAction = Utils.castView(view, R.id.endsAction, "field 'endsAction'", ButtonWidget.class);
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndDateFilter();
      }
    });
    target.pendingCaseInfo = Utils.findRequiredView(source, R.id.pendingCaseInfo, "field 'pendingCaseInfo'");
    // myCasesType and companyType get click listeners but no holder field; the holder reaches them
    // only through filterGroup.check in bindHeader.
    view = Utils.findRequiredView(source, R.id.myCasesType, "method 'onClickTypeMyCases'");
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTypeMyCases();
      }
    });
    view = Utils.findRequiredView(source, R.id.companyType, "method 'onClickTypeCompany'");
    view2131361883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTypeCompany();
      }
    });
  }

  @Override
  public void unbind() {
    CaseOverviewAdapter.CaseOverviewHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.filterGroup = null;
    target.filterStatusAction = null;
    target.startsAction = null;
    target.endsAction = null;
    target.pendingCaseInfo = null;
    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the holder through the captured target.
    for (View v : new View[] {view2131361913, view2131361912, view2131361908, view2131361878, view2131361883}) {
      v.setOnClickListener(null);
    }
    view2131361913 = view2131361912 = view2131361908 = view2131361878 = view2131361883 = null;
  }
}
