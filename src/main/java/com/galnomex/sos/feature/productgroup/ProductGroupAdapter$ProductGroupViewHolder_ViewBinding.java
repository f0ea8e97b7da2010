/*
 * Connects a ProductGroupViewHolder to its item view. The constructor looks up the title text and
 * tick icon by id, assigns them to the holder's fields, and routes clicks on the parent_id view to
 * onClickItem through a debouncing listener. unbind undoes all of this and may run only once.
 */
package com.galnomex.sos.feature.productgroup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class ProductGroupAdapter$ProductGroupViewHolder_ViewBinding implements Unbinder {
   public ProductGroupAdapter.ProductGroupViewHolder target;
   public View clickView;

   public ProductGroupAdapter$ProductGroupViewHolder_ViewBinding(final ProductGroupAdapter.ProductGroupViewHolder target, View source) {
      this.target = target;
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.tickIcon = Utils.findRequiredViewAsType(source, R.id.tick_icon, "field 'tickIcon'", AppCompatImageView.class);
      // The clicked view is kept in clickView so that unbind can remove its listener later.
      View view = Utils.findRequiredView(source, R.id.parent_id, "method 'onClickItem'");
      this.clickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view0) {
            target.onClickItem();
         }
      });
   }

   @Override
   public void unbind() {
      ProductGroupAdapter.ProductGroupViewHolder target = this.target;
      // A second unbind throws IllegalStateException, because the first call has already set
      // target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.title = null;
      target.tickIcon = null;
      this.clickView.setOnClickListener(null);
      this.clickView = null;
   }
}
