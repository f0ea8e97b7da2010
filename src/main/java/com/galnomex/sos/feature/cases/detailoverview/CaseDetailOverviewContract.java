/*
 * Pairs the case detail overview presenter with its view. The presenter receives a case id and an
 * action flag and handles the edit and close clicks. The view offers the callbacks the presenter
 * uses to show progress, the loaded case, bottom sheets, and success or error results, and to
 * finish itself.
 */
package com.galnomex.sos.feature.cases.detailoverview;

import com.galnomex.sos.domain.CaseDetailItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface CaseDetailOverviewContract {

	interface Presenter extends BasePresenter<View> {

		void setupPresenter(String caseId, boolean hasAction);

		void onClickEditCase();

		void onClickCloseCase();
	}

	interface View extends BaseView<Presenter> {

		void showProgress(boolean visible);

		void showPostCloseError();

		void finishView();

		void caseDetailLoadingError();

		void closeBottomSheet();

		void showBottomSheet(BottomSheetDialogFragment fragment);

		void editCaseSuccess();

		void caseDetailLoaded(CaseDetailItem caseItem, boolean hasAction);

		void postCloseSuccess();
	}
}
