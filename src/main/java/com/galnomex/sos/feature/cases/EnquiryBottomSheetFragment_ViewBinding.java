/*
 * Connects EnquiryBottomSheetFragment to its inflated layout: the constructor finds the content
 * container and the text field by id, assigns them to the fragment's fields, and makes the close
 * view call onCloseClicked through a debouncing click listener. unbind undoes all of this and may
 * run only once.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textfield.TextInputEditText;

public class EnquiryBottomSheetFragment_ViewBinding implements Unbinder {
  private EnquiryBottomSheetFragment target;

  /**
   * Keeps the close view so that unbind can remove its click listener.
   */
  private View view7f0a0048;

  public EnquiryBottomSheetFragment_ViewBinding(final EnquiryBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'contentContainer'", ConstraintLayout.class);
    target.enquiryIn = Utils.findRequiredViewAsType(source, R.id.in_enquiry, "field 'enquiryIn'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.action_close, "method 'onCloseClicked'");
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnquiryBottomSheetFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.enquiryIn = null;

    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
  }
}
