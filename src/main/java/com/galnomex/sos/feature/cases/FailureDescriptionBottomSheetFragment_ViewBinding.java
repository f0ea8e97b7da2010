/*
 * Created when the fragment calls ButterKnife.bind, it looks up the fragment's four view fields in
 * the inflated sheet and routes clicks on the close button to onCloseClicked through a listener
 * that filters rapid repeat clicks; unbind undoes both.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class FailureDescriptionBottomSheetFragment_ViewBinding implements Unbinder {
  public FailureDescriptionBottomSheetFragment target;

  /**
   * Kept apart from target.closeButton so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  public View closeButtonView;

  public FailureDescriptionBottomSheetFragment_ViewBinding(
      final FailureDescriptionBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", ConstraintLayout.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", MaterialTextView.class);
    target.enquiryIn = Utils.findRequiredViewAsType(source, R.id.enquiry_in, "field 'enquiryIn'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.action_case_close, "field 'closeButton' and method 'onCloseClicked'");
    target.closeButton = Utils.castView(view, R.id.action_case_close, "field 'closeButton'", MaterialButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FailureDescriptionBottomSheetFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.dialogTitle = null;
    target.enquiryIn = null;
    target.closeButton = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
