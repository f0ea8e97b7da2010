/*
 * Binds a ManualFilterViewHolder to its row: title and tickIcon go into the holder's fields, and
 * clicks on itemClickLayout call onClickItem. unbind reverses this and throws if called twice.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class ManualFilterMultiAdapter$ManualFilterViewHolder_ViewBinding implements Unbinder {
  public ManualFilterMultiAdapter.ManualFilterViewHolder target;

  public View view;

  public ManualFilterMultiAdapter$ManualFilterViewHolder_ViewBinding(
      final ManualFilterMultiAdapter.ManualFilterViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tickIcon = Utils.findRequiredViewAsType(source, R.id.tickIcon, "field 'tickIcon'", AppCompatImageView.class);
    View view;
    // itemClickLayout has no holder field; it is looked up only to attach the click listener, and
    // kept in view so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.itemClickLayout, "method 'onClickItem'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualFilterMultiAdapter.ManualFilterViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tickIcon = null;

    view.setOnClickListener(null);
    view = null;
  }
}
