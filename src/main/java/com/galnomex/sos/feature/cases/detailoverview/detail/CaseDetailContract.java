/*
 * Defines the view and presenter pair for a case detail screen. The presenter receives the case
 * item, handles link and enquiry clicks and fetches attachments. The view shows progress, opens a
 * downloaded file by its MIME type or reports a download error, and shows and later closes a
 * bottom sheet on request.
 */
package com.galnomex.sos.feature.cases.detailoverview.detail;

import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.CaseDetailItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.io.File;

public interface CaseDetailContract {

    interface View extends BaseView<Presenter> {

        void showProgress(boolean show);

        void showFile(String mimeType, File file);

        void showAttachmentDownloadError();

        void showBottomSheet(BottomSheetDialogFragment bottomSheetDialogFragment);

        void closeBottomSheet();
    }

    interface Presenter extends BasePresenter<View> {

        void setupPresenter(CaseDetailItem caseDetailItem);

        void onClickOverviewServiceCosts(String link);

        void onClickTermsConditions();

        void loadAttachment(AttachmentItem data);

        void onEnquiryClicked();
    }
}
