/*
 * Shows a list of countries as tappable rows, keeping one LanguageSelectableItem per country in
 * items. Each item's selected flag comes from a case-insensitive ISO code match against the given
 * choice. A selected row has an orange title and a visible tick. A tap goes from the holder to the
 * ItemClickListener with the bound item and its adapter position. The owner then calls
 * setSelectedPosition, which resets every flag and redraws the whole list.
 */
package com.galnomex.sos.feature.doc.langselect;

import selectable.SelectableItem;
import selectable.LanguageSelectableItem;

import model.Country;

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

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ManualFilterViewHolder> {

    /**
     * Every entry must be a LanguageSelectableItem, since onBindViewHolder casts each one without
     * a check.
     */
    public final List<SelectableItem> items = new ArrayList<>();

    public ItemClickListener listener;

    public LanguageAdapter(List<Country> languages, Country selected, ItemClickListener listener) {
        this.listener = listener;

        setItems(languages, selected);
    }

    /**
     * Selects the item at selectedPosition and clears every other language item. Any position
     * outside the list, such as -1, clears them all. Example: with three items and position 1,
     * only item 1 ends up selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        for (int i = 0; i < items.size(); i++) {
            SelectableItem item = items.get(i);
            if (item instanceof LanguageSelectableItem) {
                item.setSelected(i == selectedPosition);
            }
        }

        // The whole list is refreshed because both the old and the new selected rows need
        // redrawing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ManualFilterViewHolder holder, int position) {
        LanguageSelectableItem item = (LanguageSelectableItem) items.get(position);
        holder.bind(item);
    }

    @Override
    public ManualFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ManualFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_manual_filter_language_selection, parent, false), listener);
    }

    /**
     * A null list leaves the current items and view untouched, while an empty list clears them.
     * With no selection, or one whose code is empty, every item starts unselected. Otherwise a
     * code of "de" selects a country coded "DE".
     */
    public void setItems(List<Country> documentLanguages, Country langSelection) {
        if (documentLanguages == null) {
            return;
        }

        items.clear();

        for (Country language : documentLanguages) {
            if (langSelection == null || TextUtils.isEmpty(langSelection.getIsoCode())) {
                items.add(new LanguageSelectableItem(language, false));
            } else {
                // getIsoCode() is called on each country here, so every country needs a non-null
                // code whenever a selection is given.
                items.add(new LanguageSelectableItem(language, language.getIsoCode().equalsIgnoreCase(langSelection.getIsoCode())));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Holds one row and keeps the last bound item, so a tap reports the item the row currently
     * shows.
     */
    public static class ManualFilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_doc_manual_filter_title)
        protected TextView title;

        @BindView(R.id.item_doc_manual_filter_tick)
        protected AppCompatImageView tickIcon;

        public Context context;

        public ItemClickListener listener;
        public LanguageSelectableItem item;

        public ManualFilterViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // title and tickIcon are null until this bind runs.
            ButterKnife.bind(this, itemView);

            this.listener = listener;
            this.context = itemView.getContext();
        }

        /**
         * Runs on every rebind of a recycled row. Both branches therefore set the colour and the
         * tick visibility, so a reused row never keeps the previous row's look.
         */
        public void bind(LanguageSelectableItem item) {
            this.item = item;
            title.setText(item.getLanguage().getTitle());

            if (item.isSelected()) {
                title.setTextColor(context.getResources().getColor(R.color.main_orange, null));
                tickIcon.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.main_black, null));
                tickIcon.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.item_doc_manual_filter_view)
        public void onClickItem() {
            // Passes the item that was last bound to this holder.
            // A tap while a refresh is pending has no position (NO_POSITION); it is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(item, position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(SelectableItem item, int position);
    }
}
