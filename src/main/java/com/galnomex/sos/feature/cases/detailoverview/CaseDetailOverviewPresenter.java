/*
 * Loads one case's detail through the GetCaseDetail use case and drives the overview view with it.
 * It handles editing through a bottom sheet and closing through PostCaseClose. setupPresenter must
 * be called before takeView so that loadDetail has the case id. The loaded case is cached, so a
 * later takeView shows it again without reloading. A company change finishes the view, a completed
 * token refresh reloads the case, and a failed refresh sends the user to authentication.
 */
package com.galnomex.sos.feature.cases.detailoverview;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.domain.CaseDetailItem;
import com.galnomex.sos.domain.CompanyItem;
import com.galnomex.sos.domain.cases.GetCaseDetail;
import com.galnomex.sos.domain.cases.PostCaseClose;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.cases.create.CreateCaseBottomSheetFragment;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.galnomex.sos.feature.select_company.observer.CompanyObserver;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

public class CaseDetailOverviewPresenter implements CompanyObserver, CaseDetailOverviewContract.Presenter, SosLifecycleObserver.TokenRefreshingObserver {

	private static final String TAG = "CaseDetailOverviewPresenter";

	private CaseDetailOverviewContract.View view;
	private CaseDetailItem caseItem;

	private String caseId;
	private boolean hasAction = false;

	/**
	 * Prevents a second edit sheet from opening while one is shown; the sheet's result callback
	 * clears it.
	 */
	private boolean isDialogOpen = false;

	private boolean isObservingCompany = false;

	/**
	 * Registers with the company observable and the token-refresh observer as soon as the
	 * presenter exists, before any view is attached.
	 */
	public CaseDetailOverviewPresenter() {
		CompanyOberservableSingleton.getInstance().addObserver(this);
		isObservingCompany = true;
		SosApplication.get().lifecycleObserver().addRefreshingObserver(this);
	}

	@Override
	public void setupPresenter(String caseId, boolean hasAction) {
		this.caseId = caseId;
		this.hasAction = hasAction;
	}

	private void loadDetail() {
		if (view != null) {
			view.showProgress(true);
		} else {
			Log.e(TAG, "[loadDetail] view is null.");
		}
		// While a token refresh is in progress, the request is skipped and the progress indicator
		// stays visible; onTokenRefreshed calls loadDetail again once the refresh completes.
		if (SosApplication.get().lifecycleObserver().isRefreshingToken()) {
			return;
		}
		GetCaseDetail.RequestValues requestValues = new GetCaseDetail.RequestValues(caseId);
		UseCaseHandler.getInstance().execute(new GetCaseDetail(), requestValues, new UseCase.UseCaseCallback<GetCaseDetail.ResponseValues>() {
			@Override
			public void onSuccess(GetCaseDetail.ResponseValues response) {
				// The callback may arrive after dropView, so the result is only applied while a
				// view is attached. In that case caseItem is not cached, and the next takeView
				// loads the case again.
				if (view == null) {
					Log.e(TAG, "[GetCaseDetail.onSuccess] view is null.");
				} else {
					view.showProgress(false);
					caseItem = response.caseItem;
					view.caseDetailLoaded(caseItem, hasAction);
				}
			}

			@Override
			public void onError(GetCaseDetail.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[GetCaseDetail.onError] view is null.");
				} else {
					view.showProgress(false);
					view.caseDetailLoadingError();
				}
			}
		});
	}

	@Override
	public void onClickEditCase() {
		if (caseItem == null) {
			return;
		}

		if(isDialogOpen) {
			return;
		}

		CreateCaseBottomSheetFragment fragment = CreateCaseBottomSheetFragment.newInstance(success -> {
			isDialogOpen = false;
			if (view != null) {
				view.closeBottomSheet();
			}
			// Only a successful edit triggers a reload, so the view then shows the changed case.
			if (success) {
				loadDetail();
			}
		}, caseItem);
		// isDialogOpen is set only when the sheet is actually shown, so a missing view does not
		// block later edit clicks.
		if (view != null) {
			isDialogOpen = true;
			view.showBottomSheet(fragment);
		} else {
			Log.e(TAG, "[showSteps] view is null.");
		}
	}

	@Override
	public void onClickCloseCase() {
		PostCaseClose.RequestValues requestValues = new PostCaseClose.RequestValues(caseId);
		UseCaseHandler.getInstance().execute(new PostCaseClose(), requestValues, new UseCase.UseCaseCallback<PostCaseClose.ResponseValues>() {
			@Override
			public void onSuccess(PostCaseClose.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PostCaseClose.onSuccess] view is null.");
				} else {
					view.postCloseSuccess();
				}
			}

			@Override
			public void onError(PostCaseClose.ResponseValues response) {
				if (view == null) {
					Log.e(TAG, "[PostCaseClose.onError] view is null.");
				} else {
					view.showPostCloseError();
				}

			}
		});
	}

	@Override
	public void onTokenRefreshed() {
		// A refresh that completes before setupPresenter has supplied a case id does nothing.
		if (!TextUtils.isEmpty(caseId)) {
			loadDetail();
		}
	}

	@Override
	public void onRefreshFailed() {

		SosApplication.get().navigator().finish();
		SosApplication.get().navigator().startActivity(AuthenticationActivity.class, null);
	}

	@Override
	public void update(CompanyItem company) {
		if (view != null) {
			view.finishView();
		}
	}

	@Override
	public void takeView(CaseDetailOverviewContract.View view) {
		this.view = view;
		if (!isObservingCompany) {
			CompanyOberservableSingleton.getInstance().addObserver(this);
			isObservingCompany = true;
		}
		if (caseItem == null) {
			loadDetail();
		} else {
			view.caseDetailLoaded(caseItem, hasAction);
		}
	}

	@Override
	public void dropView() {
		// Only the company observer is removed here. takeView checks isObservingCompany before
		// re-registering it, so it is not added twice.
		CompanyOberservableSingleton.getInstance().removeObserver(this);
		isObservingCompany = false;
		this.view = null;
	}
}
