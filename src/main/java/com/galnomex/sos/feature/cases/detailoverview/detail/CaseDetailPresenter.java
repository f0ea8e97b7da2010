/*
 * Drives the case detail screen, keeping the case item from setupPresenter and the view attached
 * by takeView until dropView clears it. Link clicks read the logged-in user's data from the
 * application singleton and open a custom tab only when the wanted link is present and non-empty.
 * Attachments are fetched through a use case whose callbacks update the view only if it is still
 * attached. An open flag lets only one enquiry bottom sheet be shown at a time.
 */
package com.galnomex.sos.feature.cases.detailoverview.detail;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.data.source.remote.models.UserAuthEntity;
import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.CaseDetailItem;
import com.galnomex.sos.domain.cases.GetCaseDetailAttachment;
import com.galnomex.sos.feature.cases.EnquiryBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

public class CaseDetailPresenter implements CaseDetailContract.Presenter {
    private static final String TAG = "CaseDetailPresenter";

    /**
     * Set by takeView and cleared by dropView, so the asynchronous download callbacks check it for
     * null before using it.
     */
    private CaseDetailContract.View view;
    /**
     * Set by setupPresenter; loadAttachment reads its itemId, so it must be set before an
     * attachment is requested.
     */
    private CaseDetailItem caseDetailItem;

    /**
     * True while an enquiry sheet opened here is showing; the sheet's close callback resets it.
     */
    private boolean isDialogOpen = false;

    @Override
    public void setupPresenter(CaseDetailItem caseDetailItem) {
        this.caseDetailItem = caseDetailItem;
    }

    @Override
    public void onClickOverviewServiceCosts(String link) {
        // Nothing happens unless a user is logged in; the user data is then cast to
        // UserAuthEntity, and the priceList link opens only if the user data, its links and a
        // non-empty priceList all exist, otherwise the click is silently ignored.
        if (SosApplication.get().data().userAuthHandler().userAuthentication().isLoggedIn()) {
            if (SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null &&
                    ((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links() != null &&
                    !TextUtils.isEmpty(((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links().priceList())) {
                SosApplication.get().navigator().showCustomTab(
                        ((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links().priceList()
                );
            }
        }
    }

    @Override
    public void onClickTermsConditions() {
        // Same checks as the service cost click, but the paymentTerms link is the one opened.
        if (SosApplication.get().data().userAuthHandler().userAuthentication().isLoggedIn()) {
            if (SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null &&
                    ((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links() != null &&
                    !TextUtils.isEmpty(((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links().paymentTerms())) {
                SosApplication.get().navigator().showCustomTab(
                        ((UserAuthEntity) SosApplication.get().data().userAuthHandler().userAuthentication().userData()).links().paymentTerms()
                );
            }
        }
    }

    @Override
    public void loadAttachment(AttachmentItem data) {

        // Progress is shown only when a view is attached, but the request below is sent either
        // way.
        if (view != null) {
            view.showProgress(true);
        } else {
            Log.e(TAG, "[loadAttachment] view is null.");
        }

        // The request combines the attachment's file name and id with the case id from
        // setupPresenter.
        GetCaseDetailAttachment.RequestValues requestValues =
                new GetCaseDetailAttachment.RequestValues(data.fileName(), data.itemId(), caseDetailItem.itemId());

        UseCaseHandler.getInstance().execute(new GetCaseDetailAttachment(), requestValues,
                new UseCase.UseCaseCallback<GetCaseDetailAttachment.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCaseDetailAttachment.ResponseValues response) {
                        // The view may have been dropped while the download ran; in that case the
                        // result is only logged.
                        if (view == null) {
                            Log.e(TAG, "[GetDetailAttachment.onSuccess] view is null.");
                            return;
                        }

                        view.showProgress(false);
                        // The MIME type comes from the attachment item rather than the response
                        // and is passed along with the downloaded file.
                        view.showFile(data.mimeType(), response.file);
                    }

                    @Override
                    public void onError(GetCaseDetailAttachment.ResponseValues response) {
                        if (view == null) {
                            Log.e(TAG, "[GetDetailAttachment.onError] view is null.");
                            return;
                        }
                        view.showProgress(false);
                        view.showAttachmentDownloadError();
                    }
                });
    }

    @Override
    public void onEnquiryClicked() {
        // An enquiry needs a non-empty failure description; without one the click is ignored.
        if (caseDetailItem != null &&
                !TextUtils.isEmpty(caseDetailItem.failureDescription())) {

            // Stops a second sheet from opening while one is already showing.
            if (isDialogOpen)
                return;

            EnquiryBottomSheetFragment enquiryBottomSheet = EnquiryBottomSheetFragment.newInstance(
                    caseDetailItem.failureDescription(),
                    false, closed -> {
                        isDialogOpen = false;
                        view.closeBottomSheet();
                    });

            // The flag is set only when the sheet is actually handed to a view, so a missing view
            // does not block later clicks.
            if (view != null) {
                isDialogOpen = true;
                view.showBottomSheet(enquiryBottomSheet);
            } else {
                Log.e(TAG, "[showSteps] view is null.");
            }
        }
    }

    @Override
    public void takeView(CaseDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
