/*
 * Pairs the manuals screen's presenter and view: the presenter receives search, filter and
 * language clicks, and answers through the view with loaded documents, bottom sheets to show,
 * progress state and two error cases.
 */
package com.galnomex.sos.feature.manual;

import com.galnomex.sos.domain.DocumentItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface ManualContract {
    interface Presenter extends BasePresenter<View> {

        void onSearchClicked(String searchQuery);

        void onChangeFilterClicked();

        void onChangeLanguageClicked();
    }

    interface View extends BaseView<Presenter> {

        /**
         * Receives the whole current type selection, which may hold the "all" label.
         */
        void onFilterChanged(List<String> filterType);

        void onLanguageChanged(String language);

        void closeBottomSheet();

        void setLoadedManuals(List<DocumentItem> result);

        void showBottomSheet(BottomSheetDialogFragment dialog);

        void showProgress(boolean state);

        void showFilterEmptyError();

        void showManualLoadedError();
    }
}
