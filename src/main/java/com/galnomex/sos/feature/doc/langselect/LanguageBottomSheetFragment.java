/*
 * A bottom sheet that lists languages; newInstance supplies the list, the current choice and a
 * listener. Tapping a row toggles the choice, both in selectedLanguage and in the adapter. The
 * choice is reported only when the close button is pressed: that dismisses the sheet and passes
 * the chosen country, or null, to the listener.
 */
package com.galnomex.sos.feature.doc.langselect;

import selectable.SelectableItem;
import selectable.LanguageSelectableItem;

import model.Country;

import android.os.Bundle;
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

public class LanguageBottomSheetFragment extends RoundedBottomSheetDialogFragment {

    @BindView(R.id.doc_manual_filter_langs_list)
    protected RecyclerView filterList;

    public LanguageAdapter adapter;

    public final List<Country> languages = new ArrayList<>();

    public LanguageSelectedListener listener;

    public Country selectedLanguage = null;

    /**
     * addAll copies the caller's list, so later changes to that list do not reach the sheet. The
     * selection and listener are stored as plain fields.
     */
    public static LanguageBottomSheetFragment newInstance(List<Country> langs, Country selectedLanguage, LanguageSelectedListener listener) {
        LanguageBottomSheetFragment fragment = new LanguageBottomSheetFragment();
        fragment.languages.addAll(langs);
        fragment.listener = listener;
        fragment.selectedLanguage = selectedLanguage;

        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, which sets filterList.
     */
    private void setupList() {
        adapter = new LanguageAdapter(languages, selectedLanguage, this::onItemSelected);

        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterList.setAdapter(adapter);
    }

    @Override
    public View getContentContainer() {
        return filterList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doc_manual_filter_languages, container, false);
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);

        setupList();

        return view;
    }

    /**
     * Tapping the selected row clears the choice and passes -1, which unselects every row. Tapping
     * any other row selects it at its position. Example: with row 2 selected, tapping row 2 gives
     * null and -1, and tapping row 0 gives that country and 0.
     */
    public final void onItemSelected(SelectableItem item, int pos) {
        LanguageSelectableItem langItem = (LanguageSelectableItem) item;
        if (item.isSelected()) {
            selectedLanguage = null;
        } else {
            selectedLanguage = langItem.getLanguage();
        }
        adapter.setSelectedPosition(selectedLanguage == null ? -1 : pos);
    }

    @OnClick(R.id.doc_manual_filter_langs_close)
    @Override
    public void onCloseClicked() {
        // A sheet that the system recreated has no listener: closing it only dismisses it.
        if (listener == null) {
            dismiss();
            return;
        }
        // Both branches dismiss the sheet first, so the listener runs after the dismiss has been
        // requested.
        if (selectedLanguage != null) {
            dismiss();
            listener.onLanguageSelected(selectedLanguage);
        } else {
            dismiss();
            listener.onLanguageSelected(null);
        }
    }

    public interface LanguageSelectedListener {
        void onLanguageSelected(Country selectedLang);
    }
}
