package com.galnomex.sos.feature.manual;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the five row fields by id. A separate view, looked up by its own id, carries the click.
 */
public class ManualAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  public ManualAdapter.DocumentViewHolder target;

  public View clickView;

  public ManualAdapter$DocumentViewHolder_ViewBinding(
      final ManualAdapter.DocumentViewHolder target, View source) {
    this.target = target;

    target.docNameOut = Utils.c(source, 2131362437, "field 'docNameOut'", MaterialTextView.class);
    target.docTypeOut = Utils.c(source, 2131362438, "field 'docTypeOut'", MaterialTextView.class);
    target.docDateOut = Utils.c(source, 2131362435, "field 'docDateOut'", MaterialTextView.class);
    target.docLangOut = Utils.c(source, 2131362436, "field 'docLangOut'", MaterialTextView.class);
    target.iconType = Utils.c(source, 2131362212, "field 'iconType'", AppCompatImageView.class);
    clickView = Utils.b(source, 2131362543, "method 'onClickItem'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap produces one
    // onClickItem.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }
}
