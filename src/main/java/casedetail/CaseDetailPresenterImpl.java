/*
 * Presents one case's detail to a view: loads it through use cases run by UseCaseHandler, caches
 * the result in caseDetail, and reports close, order-cancel and deactivate outcomes back through
 * view callbacks. setArguments must supply caseId before takeView, because takeView loads the
 * detail whenever nothing is cached. Each use case callback checks the view for null, since
 * dropView clears it while requests may still be running. Company changes and token refreshes
 * reach the presenter as an observer, and a finished token refresh reloads the detail that
 * loadDetail skipped while the refresh was running.
 */
package casedetail;

import app.casecreate.CaseEditFragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.domain.cases.CloseCase;
import com.galnomex.sos.domain.cases.DeactivateCase;
import com.galnomex.sos.domain.cases.CancelCaseOrdersUseCase;
import com.galnomex.sos.domain.cases.GetCaseDetail;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.galnomex.sos.feature.select_company.observer.CompanyObserver;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.caseentity.CaseFullMultiSNEntity;
import model.Company;

/**
 * The log tag used below is longer than lint allows for log tags, so that check is suppressed.
 */
@SuppressLint({"LongLogTag"})
public class CaseDetailPresenterImpl implements CompanyObserver, CaseDetailPresenter, SosLifecycleObserver.TokenRefreshingObserver {
    // Null until the first successful load; takeView shows it instead of reloading, and
    // deactivateCase does nothing while it is null.
    public CaseFullMultiSNEntity caseDetail;
    public String caseId;
    public CaseDetailView view;
    // Passed along with every showDetail call so the view can decide whether editing is offered.
    public boolean readOnly = false;
    // True from a successful deactivation until the edit sheet reports back through
    // finishDeactivation; a second deactivateCase is ignored meanwhile.
    public boolean deactivating = false;

    // Registers for company changes and token refreshes on creation; dropView removes only the
    // company observer.
    public CaseDetailPresenterImpl() {
        CompanyOberservableSingleton.getInstance().addObserver(this);
        SosApplication.getInstance().getLifecycleObserver().addRefreshingObserver(this);
    }

    // Shows progress, then sends no request while a token refresh is running; onTokenRefreshed
    // calls this again afterwards, so progress stays visible until then.
    public final void loadDetail() {
        CaseDetailView currentView = this.view;
        if (currentView != null) {
            currentView.showProgress(true);
        } else {
            Log.e("CaseDetailOverviewPresenter", "[loadDetail] view is null.");
        }
        if (SosApplication.getInstance().getLifecycleObserver().isRefreshingToken()) {
            return;
        }
        GetCaseDetail.GetCaseDetailRequest param = new GetCaseDetail.GetCaseDetailRequest(this.caseId);
        UseCaseHandler.getInstance().execute(new GetCaseDetail(), param, new UseCase.UseCaseCallback<GetCaseDetail.GetCaseDetailResponse>() {
            @Override
            public void onError(GetCaseDetail.GetCaseDetailResponse errorValue) {
                // With no view attached the response is dropped before caching, so caseDetail
                // keeps its previous value and the next takeView loads again.
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[GetCaseDetail.onError] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                CaseDetailPresenterImpl.this.view.onDetailFailed();
            }

            @Override
            public void onSuccess(GetCaseDetail.GetCaseDetailResponse response) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[GetCaseDetail.onSuccess] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                // Cached before display so a later takeView, for example after the view is
                // recreated, can show it without another request.
                CaseDetailPresenterImpl.this.caseDetail = response.caseDetail;
                CaseDetailPresenterImpl.this.view.showDetail(CaseDetailPresenterImpl.this.caseDetail, CaseDetailPresenterImpl.this.readOnly);
            }
        });
    }

    @Override
    public void setArguments(String caseId, boolean readOnly) {
        // Only stores the values; a caseDetail cached for an earlier case is not cleared here.
        this.caseId = caseId;
        this.readOnly = readOnly;
    }

    @Override
    public void postCaseClose() {
        // Unlike the other requests, closing shows no progress indicator, so the view only hears
        // back through onCaseClosed or onCaseCloseFailed.
        CloseCase.CloseCaseRequest closeCaseRequest = new CloseCase.CloseCaseRequest(this.caseId);
        UseCaseHandler.getInstance().execute(new CloseCase(), closeCaseRequest, new UseCase.UseCaseCallback<CloseCase.CloseCaseResponse>() {
            @Override
            public void onError(CloseCase.CloseCaseResponse errorValue) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCaseClose.onError] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.onCaseCloseFailed();
            }

            @Override
            public void onSuccess(CloseCase.CloseCaseResponse response) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCaseClose.onSuccess] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.onCaseClosed();
            }
        });
    }

    @Override
    public void postCancelCaseOrders() {
        // Progress is shown only when a view is attached; both callbacks hide it again.
        CaseDetailView currentView = this.view;
        if (currentView != null) {
            currentView.showProgress(true);
        }
        CancelCaseOrdersUseCase.CancelCaseOrdersRequest request = new CancelCaseOrdersUseCase.CancelCaseOrdersRequest(this.caseId);
        UseCaseHandler.getInstance().execute(new CancelCaseOrdersUseCase(), request, new UseCase.UseCaseCallback<CancelCaseOrdersUseCase.CancelCaseOrdersResponse>() {
            @Override
            public void onError(CancelCaseOrdersUseCase.CancelCaseOrdersResponse errorValue) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCancelCaseOrders.onError] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                CaseDetailPresenterImpl.this.view.onCancelOrdersFailed();
            }

            @Override
            public void onSuccess(CancelCaseOrdersUseCase.CancelCaseOrdersResponse response) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCancelCaseOrders.onSuccess] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                CaseDetailPresenterImpl.this.view.onCancelOrdersSucceeded();
            }
        });
    }

    @Override
    public void takeView(CaseDetailView view) {
        this.view = view;
        // The presenter is removed before being added so that repeated attaches do not leave it
        // registered more than once on an observable that keeps duplicates.
        CompanyOberservableSingleton.getInstance().removeObserver(this);
        CompanyOberservableSingleton.getInstance().addObserver(this);
        // First attach, or any attach after a load was dropped, fetches the detail; an attach with
        // a cached detail shows it at once with no request.
        if (this.caseDetail == null) {
            loadDetail();
        } else {
            view.showDetail(this.caseDetail, this.readOnly);
        }
    }

    @Override
    public void dropView() {
        // Only the company observer is removed; the token observer stays registered, so a later
        // refresh still calls loadDetail, which logs the missing view and whose callbacks then
        // return early.
        CompanyOberservableSingleton.getInstance().removeObserver(this);
        this.view = null;
    }

    @Override
    public void onTokenRefreshed() {
        // An empty or null caseId means setArguments has not run yet, so there is nothing to
        // reload.
        if (!TextUtils.isEmpty(this.caseId)) {
            loadDetail();
        }
    }

    @Override
    public void onRefreshFailed() {
        // A failed token refresh clears the activity stack through the application's store and
        // opens AuthenticationActivity to sign in again.
        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }

    @Override
    public void deactivateCase() {
        // Requires a loaded detail, because the edit sheet opened on success is built from it, and
        // ignores calls while that sheet is still open.
        if (this.caseDetail == null || this.deactivating) {
            return;
        }
        CaseDetailView currentView = this.view;
        currentView.showProgress(true);
        DeactivateCase.DeactivateCaseRequest request = new DeactivateCase.DeactivateCaseRequest(this.caseId);
        UseCaseHandler.getInstance().execute(new DeactivateCase(), request, new UseCase.UseCaseCallback<DeactivateCase.DeactivateCaseResponse>() {
            // Runs when the edit sheet reports back: clears the flag so deactivation can be
            // started again, closes the sheet, and reloads only when the sheet made changes.
            private void finishDeactivation(boolean hasChanges, boolean saveAsDraft) {
                CaseDetailPresenterImpl.this.deactivating = false;
                if (CaseDetailPresenterImpl.this.view != null) {
                    CaseDetailPresenterImpl.this.view.closeBottomSheet();
                }
                if (hasChanges) {
                    CaseDetailPresenterImpl.this.loadDetail();
                }
            }

            @Override
            public void onError(DeactivateCase.DeactivateCaseResponse errorValue) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCaseDeactivate.onError] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                CaseDetailPresenterImpl.this.view.onDeactivateFailed();
            }

            @Override
            public void onSuccess(DeactivateCase.DeactivateCaseResponse response) {
                if (CaseDetailPresenterImpl.this.view == null) {
                    Log.e("CaseDetailOverviewPresenter", "[PostCaseDeactivate.onSuccess] view is null.");
                    return;
                }
                CaseDetailPresenterImpl.this.view.showProgress(false);
                // The sheet is built from the cached caseDetail, the copy loaded before
                // deactivation, and its listener routes the result to finishDeactivation.
                CaseEditFragment cf = CaseEditFragment.newExistingInstance(CaseDetailPresenterImpl.this.caseDetail, (hasChanges, saveAsDraft) -> finishDeactivation(hasChanges, saveAsDraft));
                if (CaseDetailPresenterImpl.this.view != null) {
                    CaseDetailPresenterImpl.this.deactivating = true;
                    CaseDetailPresenterImpl.this.view.showBottomSheet(cf);
                } else {
                    Log.e("CaseDetailOverviewPresenter", "[showSteps] view is null.");
                }
            }
        });
    }

    @Override
    public void update(Company company) {
        CaseDetailView currentView = this.view;
        if (currentView != null) {
            currentView.onDataUpdated();
        }
    }
}
