/*
 * Feeds a RecyclerView with one row per product group and tracks which rows are ticked. setItems
 * wraps each ProductGroup in a ProductGroupItem and ticks the rows matching a name. selectItem
 * toggles one row and unticks all the others. Both redraw the whole list. Each holder shows the
 * item's title, falling back to the group name, shows the colour and tick for the selection state,
 * and on a tap reports the item and its adapter position to the shared OnItemClickListener.
 */
package com.galnomex.sos.feature.productgroup;

import listitem.ProductGroupItem;
import listitem.SelectableItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;

import java.util.ArrayList;
import java.util.List;

import model.ProductGroup;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.ProductGroupViewHolder> {
   public ProductGroupAdapter.OnItemClickListener listener;
   /**
    * Typed as SelectableItem but filled only with ProductGroupItem by setItems; onBindViewHolder
    * casts each entry, so an entry of any other type would fail when bound.
    */
   public final List<SelectableItem> items = new ArrayList<>();

   public ProductGroupAdapter(List<ProductGroup> list, String selectedName, ProductGroupAdapter.OnItemClickListener listener) {
      this.listener = listener;
      this.setItems(list, selectedName);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Toggles the tapped row and clears every other ProductGroupItem, so at most one row stays
    * ticked. Example: rows A, B, C with B ticked and pos 1 leaves none ticked; pos 2 ticks C and
    * unticks B. A pos outside the list just unticks every row.
    */
   public void selectItem(int pos) {
      for(int i = 0; i < this.items.size(); ++i) {
         SelectableItem item = this.items.get(i);
         if (item instanceof ProductGroupItem) {
            if (i == pos) {
               item.setSelected(!item.isSelected());
            } else {
               item.setSelected(false);
            }
         }
      }

      // Every row is rebound, since any row's tick may have changed.
      this.notifyDataSetChanged();
   }

   @Override
   public ProductGroupAdapter.ProductGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_group, parent, false);
      // The same listener reaches every holder, so taps on any row go to one callback.
      return new ProductGroupAdapter.ProductGroupViewHolder(itemView, this.listener);
   }

   @Override
   public void onBindViewHolder(ProductGroupAdapter.ProductGroupViewHolder holder, int position) {
      holder.bind((ProductGroupItem) this.items.get(position));
   }

   /**
    * A null list keeps the current rows. Example: groups A, B, C with "B" gives three rows with
    * only B ticked; with "" gives three rows with none ticked. Every row whose name equals
    * selectedName is ticked, so duplicate names tick several.
    */
   public void setItems(List<ProductGroup> list, String selectedName) {
      if (list == null) {
         return;
      }

      // The list is cleared only when a non-null list arrives; an empty list leaves no rows.
      this.items.clear();

      for (ProductGroup group : list) {
         ProductGroupItem item = new ProductGroupItem(group);

         // getName is called on each group directly, so every group and its name must be non-null;
         // a null selectedName matches nothing because equals(null) is false.
         if (item.getProductGroup().getName().equals(selectedName)) {
            item.setSelected(true);
         } else {
            item.setSelected(false);
         }

         this.items.add(item);
      }
      this.notifyDataSetChanged();
   }

   public static class ProductGroupViewHolder extends RecyclerView.ViewHolder {
      public ProductGroupItem item;
      public OnItemClickListener listener;
      @BindView(R.id.title)
      protected TextView title;
      @BindView(R.id.tick_icon)
      protected AppCompatImageView tickIcon;
      public Context context;

      public ProductGroupViewHolder(View view, OnItemClickListener listener) {
         super(view);
         ButterKnife.bind(this, view);
         this.listener = listener;
         this.context = view.getContext();
      }

      /**
       * The holder keeps the item so that onClickItem can pass it to the listener.
       */
      public void bind(ProductGroupItem item) {
         this.item = item;

         // If both the title and the group name are empty, the title text is cleared.
         if (!TextUtils.isEmpty(this.item.getTitle())) {
            this.title.setText(item.getTitle());
         } else if (item.getProductGroup() != null && !TextUtils.isEmpty(item.getProductGroup().getName())) {
            this.title.setText(item.getProductGroup().getName());
         } else {
            this.title.setText("");
         }

         // Selected rows get the brand colour and a visible tick; other rows get grey text, and
         // GONE removes the tick from the layout.
         if (item.isSelected()) {
            this.title.setTextColor(this.context.getResources().getColor(R.color.brand_primary, null));
            this.tickIcon.setVisibility(View.VISIBLE);
         } else {
            this.title.setTextColor(this.context.getResources().getColor(R.color.text_main_grey, null));
            this.tickIcon.setVisibility(View.GONE);
         }
      }

      @OnClick(R.id.parent_id)
      public void onClickItem() {
         // A tap while a refresh is pending has no position (NO_POSITION); it is ignored.
         int position = this.getAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         this.listener.onItemClick(this.item, position);
      }
   }

   public interface OnItemClickListener {
      void onItemClick(SelectableItem item, int pos);
   }
}
