/*
 * Feeds a RecyclerView from one ordered list of ManualItem rows of three kinds: a filter header,
 * section headers and documents. View type 0 is treated as the filter header, 1 as a section
 * header and anything else as a document. getItemViewType reads the type from the item,
 * onCreateViewHolder picks the holder for it and onBindViewHolder dispatches on the holder class.
 * The constructor seeds the list with a filter header and each reset path leaves a filter header
 * in place, so setDocuments and addDocuments only append after it. Clicks on the header and on
 * documents go out through ItemListener to the owner.
 */
package com.galnomex.sos.feature.manual;

import manuals.DocumentItem;
import manuals.FilterHeaderItem;
import manuals.ManualItem;
import manuals.SectionHeaderItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.manual.filter.FilterData;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.textview.MaterialTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import model.Manual;

public class ManualAdapter extends RecyclerView.Adapter {

    public static final String TAG = ManualAdapter.class.getSimpleName();
    /**
     * Display order; the positions passed to notifyItemChanged are indexes into this list.
     */
    public final List<ManualItem> items = new ArrayList<>();
    public final ItemListener listener;
    public final Context context;

    /**
     * Implemented by the owner; both holders that take clicks receive the same instance.
     */
    public interface ItemListener {
        void onDocumentClicked(DocumentItem item, int position);
        void onFilterClicked();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Any filter set makes this true. Otherwise it is true only for a non-empty sortBy that
     * differs, ignoring case, from the first entry of filters_options, the default sort. If that
     * entry were "A", sortBy "a" would count as inactive and "B" as active. A null filter is
     * inactive.
     */
    public final boolean isFilterActive(FilterData filter) {
        String defaultSort = context.getResources().getStringArray(R.array.filters_options)[0];
        if(filter != null) {
            if(filter.hasAnyFilter()) {
                return true;
            } else {
                String sortBy = filter.sortBy;
                return !(sortBy == null || sortBy.isEmpty() || filter.sortBy.equalsIgnoreCase(defaultSort));
            }
        }
        return false;
    }

    public ManualAdapter(final ItemListener listener, Context context) {
        this.listener = listener;
        this.context = context;
        // The list is new here, so clear has nothing to remove; the header becomes row 0.
        items.clear();
        items.add(new FilterHeaderItem());
    }

    /**
     * Only the first type-0 item is updated. It gets the applied label when the filter is active
     * and empty text otherwise. Both branches call notifyItemChanged(i).
     */
    public void applyFilter(FilterData filter) {
        for(int i = 0; i < items.size(); i++){
            ManualItem item = items.get(i);
            if(item.getViewType() == 0) {
                if(isFilterActive(filter)) {
                    ((FilterHeaderItem)item).setText(context.getString(R.string.manuals_filter_applied));
                    notifyItemChanged(i);
                    break;
                } else {
                    ((FilterHeaderItem)item).setText("");
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Drops everything except the filter header, then adds one documents section header ahead of
     * the documents. resetItems is told not to notify, so the call to notifyDataSetChanged() in
     * addDocuments is the only one.
     */
    public void setDocuments(List<Manual> documents) {
        resetItems(false, false);
        items.add(new SectionHeaderItem(context.getString(R.string.manuals_section_documents)));
        addDocuments(documents);
    }

    /**
     * Copies only the text into the first existing type-0 row rather than replacing the item, so
     * positions stay the same; with no such row nothing changes.
     */
    public void setFilterHeader(FilterHeaderItem item) {
       for(int i = 0; i < items.size(); i++) {
           ManualItem dataItem = items.get(i);
           if(dataItem.getViewType() == 0) {
               ((FilterHeaderItem)dataItem).setText(item.getText());
               notifyItemChanged(i);
               break;
           }
       }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast uses the item at the same position, so it relies on the holder having been
        // created from that item's view type; a mismatch throws ClassCastException.
        if(viewHolder instanceof SectionHeaderViewHolder) {
            SectionHeaderItem item = (SectionHeaderItem) items.get(position);
            ((SectionHeaderViewHolder)viewHolder).bind(item);
            return;
        } else if(viewHolder instanceof FilterHeaderViewHolder) {
            FilterHeaderItem item = (FilterHeaderItem)items.get(position);
            ((FilterHeaderViewHolder)viewHolder).bind(item);
            return;
        } else if(viewHolder instanceof DocumentViewHolder) {
            DocumentItem item = (DocumentItem)items.get(position);
            ((DocumentViewHolder)viewHolder).bind(item);
            return;
        } else {
            Log.e(TAG, "ViewHolder has wrong instance.");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Rows are inflated with attachToRoot false because the RecyclerView attaches them
                // itself; only the clickable holders get the listener.
                return new FilterHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_filter, parent, false), listener);
            case 1:
                return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_section_header, parent, false));
            // Any type other than 0 or 1 falls through to a document row.
            default:
                return new DocumentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manual_document, parent, false), listener);
        }
    }

    /**
     * A null list throws at isEmpty. notifyDataSetChanged() is called even when nothing was added.
     */
    public void addDocuments(List<Manual> documents) {
        if(!documents.isEmpty()) {
            for(Manual document : documents) {
                items.add(new DocumentItem(document));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * With withFilter true the list is rebuilt with a fresh, empty header, losing any applied
     * label. With false every type-0 row survives with its text and all other rows go, so [header,
     * section, doc, doc] becomes [header]. Passing notify false lets a caller such as setDocuments
     * make a single refresh later.
     */
    public void resetItems(boolean withFilter, boolean notify){
        if(withFilter) {
            items.clear();
            items.add(new FilterHeaderItem());
        } else {
            // removed list
            List<ManualItem> removedList = new ArrayList<>();
            for (ManualItem item : items) {
                if (item.getViewType() != 0) {
                    removedList.add(item);
                }
            }

            // remove all found items
            items.removeAll(removedList);
        }

        if(notify) {
            notifyDataSetChanged();
        }
    }

// region Filter Header View Holder
    public static class FilterHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemListener listener;
        public final Context context;
        @BindView(R.id.filterAction) protected ButtonWidget filterAction;

        public FilterHeaderViewHolder(View itemView, ItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            this.context = itemView.getContext();
        }

        /**
         * Forwards to the listener; ManualFragment passes this on to presenter.openFilter.
         */
        @OnClick(R.id.filterAction)
        public void onClickFilter(){
            listener.onFilterClicked();
        }

        public void bind(FilterHeaderItem item) {
            // Only empty versus non-empty matters: any text shows the fixed manuals_filter_applied
            // label, so setFilterHeader and applyFilter effectively switch that label on or off.
            if(!TextUtils.isEmpty(item.getText())) {
                filterAction.setValue(context.getString(R.string.manuals_filter_applied));
            } else {
                filterAction.setValue("");
            }
        }
    }
// endregion Filter Header View Holder
// region Section Header View Holder
    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleOut) protected MaterialTextView titleOut;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SectionHeaderItem item) {
            // An empty title leaves whatever text the recycled view last showed.
            if(!TextUtils.isEmpty(item.getTitle())) {
                titleOut.setText(item.getTitle());
            }
        }
    }
// endregion Section Header View Holder
// region Document View Holder
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        /**
         * One formatter shared by every holder, giving a two-digit day and month and a four-digit
         * year separated by dots, in the default locale read when the class loads.
         */
        public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        @BindView(R.id.docNameOut) protected MaterialTextView docNameOut;
        @BindView(R.id.docTypeOut) protected MaterialTextView docTypeOut;
        @BindView(R.id.docDateOut) protected MaterialTextView docDateOut;
        @BindView(R.id.docLangOut) protected MaterialTextView docLangOut;
        @BindView(R.id.iconType) protected AppCompatImageView iconType;

        public final ItemListener listener;
        /**
         * Saved on bind so a click reports the item this row currently shows.
         */
        public DocumentItem document;

        public DocumentViewHolder(View itemView, ItemListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(DocumentItem item) {
            this.document = item;

            // On this early return the row keeps the text and icon from its previous bind.
            if(document == null || item.getManual() == null) {
                Log.e(ManualAdapter.getTag(), "DocumentViewHolder.setData document null.");
                return;
            }

            // Unlike the fields below, an empty file name is not cleared, so a recycled row can
            // keep the previous name.
            if(!TextUtils.isEmpty(document.getManual().getFileName())) {
                docNameOut.setText(document.getManual().getFileName());
            }

            if(!TextUtils.isEmpty(document.getManual().getManualType())) {
                docTypeOut.setText(document.getManual().getManualType());
            } else {
                docTypeOut.setText("");
            }

            if(document.getManual().getUpdated() != null) {
                String formattedDate = DATE_FORMAT.format(Objects.requireNonNull(document.getManual().getUpdated()));
                docDateOut.setText(formattedDate);
            } else {
                docDateOut.setText("");
            }

            if (!TextUtils.isEmpty(document.getManual().getLanguage())) {
                docLangOut.setText(document.getManual().getLanguage());
            } else {
                docLangOut.setText("");
            }

            // The icon is chosen case-insensitively from the mime type. "youtube video" gets the
            // play icon and "pdf" the PDF icon. Any other value, null included, gets the link
            // icon, since equalsIgnoreCase returns false for null.
            if ("YOUTUBE VIDEO".equalsIgnoreCase(document.getManual().getMimeType())) {
                iconType.setImageResource(R.drawable.ic_play_circle);
            } else if ("PDF".equalsIgnoreCase(document.getManual().getMimeType())) {
                iconType.setImageResource(R.drawable.ic_pdf);
            } else {
                iconType.setImageResource(R.drawable.ic_link);
            }
        }

        @OnClick(R.id.root)
        public void onClickItem(){
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no longer
            // tied to a position, for example while its item's removal awaits layout.
            listener.onDocumentClicked(document, getAdapterPosition());
        }
    }
// endregion Document View Holder
}
