/*
 * Binds the device sheet's three row layouts and its content container by id, and routes row and
 * close clicks to the fragment's handlers. The clickable views are kept here so unbind can detach
 * their listeners. unbind clears everything once; a second call throws.
 */
package com.galnomex.sos.feature.profile.recovery_key.deviceList;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseDeviceListBottomSheetFragment_ViewBinding implements Unbinder {
  public ChooseDeviceListBottomSheetFragment target;

  public View viewDataOrHybridmanager;

  public View viewGen24OrTauro;

  public View viewArgeno;

  public View viewClose;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, so the layout must
   * contain every view used here.
   */
  public ChooseDeviceListBottomSheetFragment_ViewBinding(
      final ChooseDeviceListBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362094, "field 'dataOrHybridmanager' and method 'onClickDataOrHybrid'");
    target.dataOrHybridmanager = Utils.castView(view, 2131362094, "field 'dataOrHybridmanager'", ConstraintLayout.class);
    viewDataOrHybridmanager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDataOrHybrid();
      }
    });
    view = Utils.findRequiredView(source, 2131362170, "field 'gen24OrTauro' and method 'onClickGen24OrTauro'");
    target.gen24OrTauro = Utils.castView(view, 2131362170, "field 'gen24OrTauro'", ConstraintLayout.class);
    viewGen24OrTauro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGen24OrTauro();
      }
    });
    view = Utils.findRequiredView(source, 2131361995, "field 'argeno' and method 'onClickArgeno'");
    target.argeno = Utils.castView(view, 2131361995, "field 'argeno'", ConstraintLayout.class);
    viewArgeno = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArgeno();
      }
    });
    // This is the container the fragment returns from getContentContainer.
    target.containerContent = Utils.findRequiredViewAsType(source, 2131362058, "field 'containerContent'", LinearLayout.class);
    // The close view is wired only for clicks and is assigned to no fragment field.
    view = Utils.findRequiredView(source, 2131361881, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseDeviceListBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The text and icon fields looked up in setupViews are not cleared here.
    target.dataOrHybridmanager = null;
    target.gen24OrTauro = null;
    target.argeno = null;
    target.containerContent = null;

    // Removing the listeners drops the fragment reference each anonymous listener captured.
    viewDataOrHybridmanager.setOnClickListener(null);
    viewDataOrHybridmanager = null;
    viewGen24OrTauro.setOnClickListener(null);
    viewGen24OrTauro = null;
    viewArgeno.setOnClickListener(null);
    viewArgeno = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
