package com.galnomex.sos.feature.troubleshoot.steps;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

/**
 * MVPContract for
 *
 * @see {@link StepsBottomSheetPresenter}
 */
public interface StepsBottomSheetContract {

    /**
     * The view may be dropped while a solve request is running, so the presenter checks that one
     * is attached before each callback.
     */
    interface View extends BaseView<StepsBottomSheetContract.Presenter> {

        /**
         * Show progress.
         * @param show
         */
        void showProgress(boolean show);

        /**
         * Restart troubleshoot.
         */
        void onRestartTroubleshoot();

        /**
         * Troubleshoot solve was successful.
         */
        void onSolveSuccess();

        /**
         * Error during troubleshoot solve posted.
         */
        void onSolveError();
    }

    interface Presenter extends BasePresenter<StepsBottomSheetContract.View> {

        /**
         *  Main button clicked.
         */
        void onMainButtonClicked();

        /**
         * Exchange option selected.
         *
         * @param serialNumber
         * @param productGroupId
         * @param stateCode
         * @param stepCount
         */
        void onExchangeClicked(String serialNumber, String productGroupId, String stateCode, int stepCount);

        /**
         * Posts the solve request. The result is reported through showProgress(false), followed by
         * onSolveSuccess or onSolveError.
         */
        void onSolvedClicked(String userToken, String serialNumber, String productGroupId, int solveCounter);

        /**
         * Asks the attached view to restart. With no view attached it only logs.
         */
        void onRestartClicked();

    }
}
