/*
 * A bottom sheet where the user picks one product group from a list; the choice is reported when
 * the close button is pressed. newInstance copies the groups, the listener and a starting name
 * into the fragment. onCreateView binds the views and builds the adapter with that name
 * pre-ticked. Each row tap updates selectedName and selectedItem and then asks the adapter to
 * toggle that row. Closing dismisses the sheet and reports either the selected group or a name,
 * falling back to the unknown string.
 */
package com.galnomex.sos.feature.productgroup;

import listitem.ProductGroupItem;
import listitem.SelectableItem;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import model.ProductGroup;

public class ProductGroupBottomSheetFragment extends RoundedBottomSheetDialogFragment {
   public final List<ProductGroup> productGroups = new ArrayList<>();
   public ProductGroupBottomSheetFragment.SelectionListener listener;
   @BindView(R.id.list)
   protected RecyclerView productList;
   public ProductGroupAdapter adapter;
   /**
    * Stays null until a row is ticked through onItemClick, and goes back to null when the ticked
    * row is tapped again; the starting tick from selectedName never sets it.
    */
   public SelectableItem selectedItem = null;
   /**
    * Starts as the value given to newInstance and takes the name or title of each tapped row, even
    * when that tap unticks the row.
    */
   public String selectedName;

   private void setupList() {
      // The adapter is built from the values present at view creation; an empty selectedName ticks
      // no row.
      this.adapter = new ProductGroupAdapter(this.productGroups, this.selectedName, this::onItemClick);
      this.productList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      this.productList.setAdapter(this.adapter);
   }

   @Override
   public View getContentContainer() {
      return this.productList;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_bottomsheet_productgroup, container, false);
      // Binding must come first: it fills productList, which setupList uses and getContentContainer
      // returns.
      ButterKnife.bind(this, view);
      super.onCreateView(inflater, container, savedInstanceState);
      this.setupList();
      return view;
   }

   /**
    * Every path calls dismiss before notifying. A ticked item with a group gives onGroupSelected.
    * Otherwise a non-empty selectedName goes to onNameSelected, else the "unknown" string. With no
    * listener, only dismiss runs.
    */
   @Override
   @OnClick(R.id.close_button)
   public void onCloseClicked() {
      if (this.selectedItem != null) {
         // The cast holds because onItemClick stores only ProductGroupItem instances here.
         ProductGroupItem item = (ProductGroupItem) this.selectedItem;
         if (item.getProductGroup() != null) {
            this.dismiss();
            if (this.listener != null) {
               this.listener.onGroupSelected(item.getProductGroup());
            }

         } else if (!TextUtils.isEmpty(this.selectedName)) {
            this.dismiss();
            if (this.listener != null) {
               this.listener.onNameSelected(this.selectedName);
            }

         } else {
            this.dismiss();
            if (this.listener != null) {
               this.listener.onNameSelected(this.getString(R.string.unknown));
            }

         }
      } else if (!TextUtils.isEmpty(this.selectedName)) {
         this.dismiss();
         if (this.listener != null) {
            this.listener.onNameSelected(this.selectedName);
         }

      } else {
         this.dismiss();
         if (this.listener != null) {
            this.listener.onNameSelected(this.getString(R.string.unknown));
         }

      }
   }

   /**
    * isSelected is read before selectItem flips it, so tapping an unticked row stores that row and
    * tapping the ticked row clears selectedItem. The group's name is preferred over the title;
    * when both are empty, selectedName keeps its previous value.
    */
   public final void onItemClick(SelectableItem item, int position) {
      ProductGroupItem productGroup = (ProductGroupItem) item;

      if (productGroup.getProductGroup() != null && !TextUtils.isEmpty(productGroup.getProductGroup().getName())) {
         this.selectedName = productGroup.getProductGroup().getName();
      } else if (!TextUtils.isEmpty(productGroup.getTitle())) {
         this.selectedName = productGroup.getTitle();
      }

      if (item.isSelected()) {
         this.selectedItem = null;
      } else {
         this.selectedItem = productGroup;
      }

      // Called last, so the state check above sees the tick as it was before this tap.
      this.adapter.selectItem(position);
   }

   /**
    * The groups are copied into the fragment's own list, so later changes to the caller's list are
    * not seen here.
    */
   public static ProductGroupBottomSheetFragment newInstance(List<ProductGroup> productGroups, String selectedName, ProductGroupBottomSheetFragment.SelectionListener listener) {
      ProductGroupBottomSheetFragment f = new ProductGroupBottomSheetFragment();
      f.productGroups.addAll(productGroups);
      f.listener = listener;
      f.selectedName = selectedName;
      return f;
   }

   public interface SelectionListener {
      void onNameSelected(String name);

      void onGroupSelected(ProductGroup productGroup);
   }
}
