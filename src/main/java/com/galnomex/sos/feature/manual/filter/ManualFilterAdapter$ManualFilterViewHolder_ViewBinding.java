/*
 * Binds a filter row's title and tick icon from the row view and forwards taps on clickView to the
 * holder's onClickItem, which reports the row to the adapter's listener. unbind reverses this by
 * nulling the fields and detaching the click listener.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class ManualFilterAdapter$ManualFilterViewHolder_ViewBinding implements Unbinder {
  public ManualFilterAdapter.ManualFilterViewHolder target;

  public View clickView;

  public ManualFilterAdapter$ManualFilterViewHolder_ViewBinding(ManualFilterAdapter.ManualFilterViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, 2131362447, "field 'title'", TextView.class);
    target.tickIcon = Utils.findRequiredViewAsType(source, R.id.tickIcon, "field 'tickIcon'", AppCompatImageView.class);
    // clickView is stored so that unbind can remove the listener installed here.
    View view = Utils.findRequiredView(source, R.id.clickView, "method 'onClickItem'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ManualFilterAdapter.ManualFilterViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.title = null;
    target.tickIcon = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
