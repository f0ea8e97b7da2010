/*
 * MVP contract for the case overview screen. The presenter takes search, type, status and date
 * filter input, plus the create-case and open-detail actions. In return it feeds the view loaded
 * case pages and the active status, adds and removes the paging scroll listener, and shows or
 * closes bottom sheets. It also drives the progress bar and load-error messages.
 */
package com.galnomex.sos.feature.cases;

import com.galnomex.sos.domain.CaseItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface CaseOverviewContract
{
    interface View extends BaseView<Presenter>
    {
        /**
         * Show the cases.
         * @param cases the cases to show
         */
        void setLoadedCases(List<CaseItem> cases, String stateFilter, boolean isNewList);

        /**
         * Add a custom scroll listener.
         */
        void addScrollListener();

        /**
         * Remove the added scroll listener.
         */
        void removeScrollListener();

        /**
         * The presenter builds each sheet and hands it over; the view shows it here and dismisses
         * it in closeBottomSheet.
         */
        void showBottomSheet(BottomSheetDialogFragment dialog);

        void closeBottomSheet();

        void showProgressBar(boolean show);

        void showCaseLoadedError(String message);

        /**
         * Receives the status just picked in the filter sheet, so the view can display it.
         */
        void onFilterStatusChanged(String status);
    }

    interface Presenter extends BasePresenter<View>
    {
        void onCreateCreateCase();

        void openDetail(String caseId);

        /**
         * Load all cases using the stored filters.
         */
        void loadCases();

        void onSearchClicked(String queryEncoded);

        void onFilterTypeChanged(String type);

        void onFilterStatusClicked();

        void onStartDateChanged(String dateTimeEncoded);

        void onEndDateChanged(String date);
    }
}
