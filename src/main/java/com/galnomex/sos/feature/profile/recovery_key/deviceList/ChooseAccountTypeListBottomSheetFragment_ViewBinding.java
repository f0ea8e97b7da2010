/*
 * Binds the account-type sheet's six row layouts and content container by id, and routes clicks on
 * each row and on a close view to the fragment's handlers. The clickable views are kept in this
 * object's fields so unbind can detach their listeners. unbind can run only once.
 */
package com.galnomex.sos.feature.profile.recovery_key.deviceList;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseAccountTypeListBottomSheetFragment_ViewBinding implements Unbinder {
  public ChooseAccountTypeListBottomSheetFragment target;

  public View viewAccountType1;

  public View viewAccountType2;

  public View viewAccountType3;

  public View viewAccountType4;

  public View viewAccountType5;

  public View viewAccountType6;

  public View viewClose;

  /**
   * Row ids map to handlers in pairs: the first four go to the admin, service, customer and
   * technician handlers. The fifth goes to onClickUser and the sixth to onClickInstaller, matching
   * the ids in the fragment's OnClick annotations.
   */
  public ChooseAccountTypeListBottomSheetFragment_ViewBinding(final ChooseAccountTypeListBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the exception raised for a
    // missing or mistyped view identifies what needed it.
    view = Utils.findRequiredView(source, 2131361849, "field 'accountType1' and method 'onClickAdminOrCustomer'");
    target.accountType1 = Utils.castView(view, 2131361849, "field 'accountType1'", ConstraintLayout.class);
    viewAccountType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdminOrCustomer();
      }
    });
    view = Utils.findRequiredView(source, 2131361850, "field 'accountType2' and method 'onClickServiceOrTechnican'");
    target.accountType2 = Utils.castView(view, 2131361850, "field 'accountType2'", ConstraintLayout.class);
    viewAccountType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickServiceOrTechnican();
      }
    });
    view = Utils.findRequiredView(source, 2131361851, "field 'accountType3' and method 'onClickCustomer'");
    target.accountType3 = Utils.castView(view, 2131361851, "field 'accountType3'", ConstraintLayout.class);
    viewAccountType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCustomer();
      }
    });
    view = Utils.findRequiredView(source, 2131361852, "field 'accountType4' and method 'onClickTechnican'");
    target.accountType4 = Utils.castView(view, 2131361852, "field 'accountType4'", ConstraintLayout.class);
    viewAccountType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTechnican();
      }
    });
    view = Utils.findRequiredView(source, 2131361853, "field 'accountType5' and method 'onClickUser'");
    target.accountType5 = Utils.castView(view, 2131361853, "field 'accountType5'", ConstraintLayout.class);
    viewAccountType5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser();
      }
    });
    view = Utils.findRequiredView(source, 2131361854, "field 'accountType6' and method 'onClickInstaller'");
    target.accountType6 = Utils.castView(view, 2131361854, "field 'accountType6'", ConstraintLayout.class);
    viewAccountType6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInstaller();
      }
    });
    // This container is what the fragment's getContentContainer returns.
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
    ChooseAccountTypeListBottomSheetFragment target = this.target;
    // Guard that makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The label and icon fields filled by setupViews are not cleared here.
    target.accountType1 = null;
    target.accountType2 = null;
    target.accountType3 = null;
    target.accountType4 = null;
    target.accountType5 = null;
    target.accountType6 = null;
    target.containerContent = null;

    // Removing each listener drops the captured fragment reference held by its anonymous listener.
    viewAccountType1.setOnClickListener(null);
    viewAccountType1 = null;
    viewAccountType2.setOnClickListener(null);
    viewAccountType2 = null;
    viewAccountType3.setOnClickListener(null);
    viewAccountType3 = null;
    viewAccountType4.setOnClickListener(null);
    viewAccountType4 = null;
    viewAccountType5.setOnClickListener(null);
    viewAccountType5 = null;
    viewAccountType6.setOnClickListener(null);
    viewAccountType6 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
