/*
 * Base for the filter picker bottom sheets: it inflates a shared layout holding a list and a
 * title, binds them, asks the subclass to install its adapter on filterList, then sets the title
 * from sortType. sortType must be set before the sheet is shown because onCreateView reads it
 * through buildTitle. The subclasses' setupAdapter reads selections at that point, so selections
 * must also be filled beforehand.
 */
package com.galnomex.sos.feature.manual.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterBottomSheetFragment extends RoundedBottomSheetDialogFragment {
    @BindView(R.id.filterList)
    protected RecyclerView filterList;
    @BindView(R.id.title)
    protected MaterialTextView title;

    /**
     * Chooses the title text. It must be non-null by onCreateView, since a switch on a null enum
     * throws NullPointerException.
     */
    public FilterData.FilterType sortType;
    /**
     * Contains the items to be presented. All must be presented otherwise removed
     */
    public final List<String> selections = new ArrayList<>();

    @Override
    public View getContentContainer() {
        return filterList;
    }

    /**
     * Builds the title depending on the FilterType.
     * @return the localized title for the current FilterType
     */
    public String buildTitle() {
        String prefix = getString(R.string.filters_select);
        // The prefix and the lowercased filter name are joined with a space: if the prefix were
        // "Select" and the name "Language", the title would be "Select language".
        switch (sortType) {
            case PRODUCT_GROUP:
                return prefix + " " + getString(R.string.filter_title_product_group).toLowerCase();
            case DOCUMENT_TYPES:
                return prefix + " " + getString(R.string.filter_title_document_type).toLowerCase();
            case CONTENT_TYPES:
                return prefix + " " + getString(R.string.filter_title_content_type).toLowerCase();
            case LANGUAGES:
                return prefix + " " + getString(R.string.filter_title_language).toLowerCase();
            case COUNTRIES:
                return prefix + " " + getString(R.string.filter_title_country).toLowerCase();
            case SORT_BY:
                return prefix + " " + getString(R.string.filter_title_sort_by).toLowerCase();
            // Any other filter type gets the bare prefix.
            default:
                return prefix;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet_filter, container, false);
        // Binding must come before setupAdapter and updateTitle, which dereference filterList and
        // title.
        ButterKnife.bind(this, view);
        // The superclass result is ignored; the locally inflated view is the one returned.
        super.onCreateView(inflater,container,savedInstanceState);
        setupAdapter();
        updateTitle();
        return view;
    }

    /**
     * Updates the title text.
     */
    public final void updateTitle() {
        title.setText(buildTitle());
    }

    /**
     * Sets up a new adapter.
     */
    public abstract void setupAdapter();
}
