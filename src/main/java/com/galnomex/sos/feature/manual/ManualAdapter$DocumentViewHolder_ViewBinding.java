/*
 * Fills DocumentViewHolder's four text fields and its type icon from the item view. It also wires
 * the row's click to onClickItem through a DebouncingOnClickListener, which drops clicks that come
 * in quick succession. The clicked view is kept in clickView so unbind can remove the listener;
 * otherwise the listener would keep a reference to the holder after its fields were cleared.
 */
package com.galnomex.sos.feature.manual;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

public class ManualAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  public ManualAdapter.DocumentViewHolder target;

  public View clickView;

  public ManualAdapter$DocumentViewHolder_ViewBinding(
      final ManualAdapter.DocumentViewHolder target, View source) {
    this.target = target;

    target.docNameOut = Utils.findRequiredViewAsType(source, 2131362437, "field 'docNameOut'", MaterialTextView.class);
    target.docTypeOut = Utils.findRequiredViewAsType(source, 2131362438, "field 'docTypeOut'", MaterialTextView.class);
    target.docDateOut = Utils.findRequiredViewAsType(source, 2131362435, "field 'docDateOut'", MaterialTextView.class);
    target.docLangOut = Utils.findRequiredViewAsType(source, 2131362436, "field 'docLangOut'", MaterialTextView.class);
    target.iconType = Utils.findRequiredViewAsType(source, 2131362212, "field 'iconType'", AppCompatImageView.class);
    // Found only for its click, since the holder has no field for it; the description names the
    // method in the error raised when the view is missing.
    clickView = Utils.findRequiredView(source, 2131362543, "method 'onClickItem'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ManualAdapter.DocumentViewHolder target = this.target;
    // A second unbind throws, since the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.docNameOut = null;
    target.docTypeOut = null;
    target.docDateOut = null;
    target.docLangOut = null;
    target.iconType = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
