/*
 * Created when the activity calls ButterKnife.bind, it fills the activity's six view fields from
 * the given root view. Each of the three tab buttons gets a click listener that calls the matching
 * onClick…Tab method and filters rapid repeat clicks. unbind nulls the fields and detaches the
 * listeners.
 */
package com.galnomex.sos.feature.cases.detailoverview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class CaseDetailOverviewActivity_ViewBinding implements Unbinder {
  public CaseDetailOverviewActivity target;

  /**
   * The three tab views are held here, apart from the target, so unbind can detach their listeners
   * after clearing the target's fields.
   */
  public View deliveryTabView;

  public View messagesTabView;

  public View detailTabView;

  public CaseDetailOverviewActivity_ViewBinding(final CaseDetailOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time, naming the field in the message.
    target.containerSheet = Utils.findRequiredViewAsType(source, R.id.container_sheet, "field 'containerSheet'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toggleGroup = Utils.findRequiredViewAsType(source, R.id.toggle_group, "field 'toggleGroup'", MaterialButtonToggleGroup.class);
    // The delivery and messages tabs each serve as both a field and a click source, so one lookup
    // feeds both.
    view = Utils.findRequiredView(source, R.id.tab_delivery, "field 'actionDelivery' and method 'onClickDeliveryTab'");
    target.actionDelivery = Utils.castView(view, R.id.tab_delivery, "field 'actionDelivery'", MaterialButton.class);
    deliveryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeliveryTab();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tab_messages, "field 'messagesAction' and method 'onClickMessagesTab'");
    target.messagesAction = Utils.castView(view, R.id.tab_messages, "field 'messagesAction'", MaterialButton.class);
    messagesTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMessagesTab();
      }
    });
    // The detail tab is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tab_detail, "method 'onClickDetailTab'");
    detailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetailTab();
      }
    });
  }

  @Override
  public void unbind() {
    CaseDetailOverviewActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerSheet = null;
    target.toolbar = null;
    target.toggleGroup = null;
    target.actionDelivery = null;
    target.progressBar = null;
    target.messagesAction = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    deliveryTabView.setOnClickListener(null);
    deliveryTabView = null;
    messagesTabView.setOnClickListener(null);
    messagesTabView = null;
    detailTabView.setOnClickListener(null);
    detailTabView = null;
  }
}
