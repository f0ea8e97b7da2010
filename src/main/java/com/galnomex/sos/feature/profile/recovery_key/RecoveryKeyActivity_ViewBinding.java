/*
 * Binds the activity's views by id from the given source view into the activity's fields. It also
 * routes clicks on three of those views to the activity's handlers. The constructor assigns every
 * field in turn and keeps the three clickable views in this object's own fields, so unbind can
 * detach their listeners later. unbind clears the activity's fields and those listeners, and it
 * can run only once; a second call throws.
 */
package com.galnomex.sos.feature.profile.recovery_key;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.button.MaterialButton;

public class RecoveryKeyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null is the marker that the bindings were already
   * cleared.
   */
  public RecoveryKeyActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field for this view is
   * cleared separately.
   */
  public View viewChooseDevice;

  public View viewAccountTypeButton;

  public View viewGenerateRecoveryKeyBtn;

  /**
   * Each lookup fails with an exception if the id is missing from the source hierarchy or the view
   * has the wrong type, so the layout must contain every view listed here.
   */
  public RecoveryKeyActivity_ViewBinding(final RecoveryKeyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, 2131362665, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131362521, "field 'progressBar'", ProgressBar.class);
    target.containerSheet = Utils.findRequiredViewAsType(source, 2131362076, "field 'containerSheet'", LinearLayout.class);
    target.disabledInfo = Utils.findRequiredViewAsType(source, 2131362530, "field 'disabledInfo'", LinearLayout.class);
    // The view is fetched untyped first and cast afterwards because the same view serves as both
    // the field and the click source; the description string names both for the error message.
    view = Utils.findRequiredView(source, 2131361879, "field 'chooseDevice' and method 'onClickChooseDevice'");
    target.chooseDevice = Utils.castView(view, 2131361879, "field 'chooseDevice'", ButtonWidget.class);
    viewChooseDevice = view;
    // The anonymous listener captures the final target parameter. Butter Knife's debouncing
    // listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseDevice();
      }
    });
    target.inSerialNumberOrDatalogger = Utils.findRequiredViewAsType(source, 2131362265, "field 'inSerialNumberOrDatalogger'", EdittextWidget.class);
    view = Utils.findRequiredView(source, 2131361858, "field 'accountTypeButton' and method 'onClickChooseAccountType'");
    target.accountTypeButton = Utils.castView(view, 2131361858, "field 'accountTypeButton'", ButtonWidget.class);
    viewAccountTypeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChooseAccountType();
      }
    });
    target.pinNumberEditText = Utils.findRequiredViewAsType(source, 2131362249, "field 'pinNumberEditText'", EdittextWidget.class);
    target.pinAllEditText = Utils.findRequiredViewAsType(source, 2131362248, "field 'pinAllEditText'", EdittextWidget.class);
    view = Utils.findRequiredView(source, 2131361916, "field 'generateRecoveryKeyBtn' and method 'onClickGenerateRecoveryKey'");
    target.generateRecoveryKeyBtn = Utils.castView(view, 2131361916, "field 'generateRecoveryKeyBtn'", MaterialButton.class);
    viewGenerateRecoveryKeyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGenerateRecoveryKey();
      }
    });
    target.infoIcon = Utils.findRequiredViewAsType(source, 2131362278, "field 'infoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecoveryKeyActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.containerSheet = null;
    target.disabledInfo = null;
    target.chooseDevice = null;
    target.inSerialNumberOrDatalogger = null;
    target.accountTypeButton = null;
    target.pinNumberEditText = null;
    target.pinAllEditText = null;
    target.generateRecoveryKeyBtn = null;
    target.infoIcon = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    viewChooseDevice.setOnClickListener(null);
    viewChooseDevice = null;
    viewAccountTypeButton.setOnClickListener(null);
    viewAccountTypeButton = null;
    viewGenerateRecoveryKeyBtn.setOnClickListener(null);
    viewGenerateRecoveryKeyBtn = null;
  }
}
