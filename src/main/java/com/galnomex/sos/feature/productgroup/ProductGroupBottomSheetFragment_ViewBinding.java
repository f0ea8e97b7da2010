/*
 * Binds the fragment's productList to the list view and sends clicks on the close button to
 * onCloseClicked through a debouncing listener. unbind clears both and throws if it runs twice.
 */
package com.galnomex.sos.feature.productgroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class ProductGroupBottomSheetFragment_ViewBinding implements Unbinder {
   public ProductGroupBottomSheetFragment target;
   public View closeView;

   public ProductGroupBottomSheetFragment_ViewBinding(final ProductGroupBottomSheetFragment target, View source) {
      this.target = target;
      target.productList = Utils.findRequiredViewAsType(source, R.id.list, "field 'productList'", RecyclerView.class);
      // The close view is kept so that unbind can detach its listener.
      View view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
      this.closeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View view) {
            target.onCloseClicked();
         }
      });
   }

   @Override
   public void unbind() {
      ProductGroupBottomSheetFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      // After this, getContentContainer returns null, because it returns productList.
      target.productList = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
   }
}
