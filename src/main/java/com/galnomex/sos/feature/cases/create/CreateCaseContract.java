/*
 * Declares the create or edit case screen as a view and presenter pair, each typed against the
 * other through BaseView and BasePresenter. View lists what the presenter can make the screen do:
 * show sheets and progress, report success or errors, and fill in product group, fault
 * classification, datalogger and attachments. Presenter lists the user events and field changes
 * the screen passes on, from setup through edits to submit or edit.
 */
package com.galnomex.sos.feature.cases.create;

import android.content.Context;
import android.net.Uri;

import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.ProductGroupItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.media.MediaPicker;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface CreateCaseContract {

    interface View extends BaseView<Presenter> {

        /**
         * Takes any BottomSheetDialogFragment, so the presenter decides which sheet the view
         * shows.
         */
        void showBottomSheet(BottomSheetDialogFragment enquiryBottomSheetFragment);

        void closeBottomSheet();

        /**
         * Request, refresh and image loading each have their own progress toggle, so one can be
         * shown without the others.
         */
        void showRequestProgress(boolean show);

        void showRefreshingProgress(boolean show);

        void showImageProgress(boolean show);

        void postCaseSuccess();

        void postCaseError();

        void editCaseSuccess();

        void editCaseError();

        void productGroupResolveError();

        void productGroupLoadingError();

        void faultClassificationLoadingError();

        /**
         * The product group text comes with a filled flag, the same pair the presenter's first
         * productGroupChanged overload takes.
         */
        void setProductGroup(String productgroup, boolean filled);

        void setButtonEnabled(boolean enabled);

        void showEnquiryValid(boolean valid);

        void addAttachmentViewToList(AttachmentItem attachmentItem);

        void showAttachmentEncodeError();

        void showAttachmentEncodingRunning();

        void setFaultClassification(String faultClassification);

        void showInternalServerError();

        void setDataloggerStr(String datalogger);

        void showFaultClassificationAction(boolean hasSelectedProductGroup);
    }

    interface Presenter extends BasePresenter<View> {

        void setup(String caseID, int ruvComponent);

        void caseTitleChanged(String caseTitle);

        /**
         * Editing takes the title, enquiry and state codes as arguments, while submitCase takes
         * only the state codes.
         */
        void editCase(String casetitle, String enquiry, List<String> statecodes);

        void onProductGroupClicked();

        void resolveSerialNumberDelayed();

        void onFaultClassificationClicked();

        void submitCase(List<String> statecodes);

        void serialnumberChanged(String serialnumber);

        void customercaseChanged(String customercase);

        void dataloggerChanged(String datalogger);

        void onEnquiryClicked(boolean changeable);

        void enquiryChanged(String enquiry);

        void stateCodeCount(int size);

        /**
         * Two overloads: one takes text with a filled flag, the other a ProductGroupItem.
         */
        void productGroupChanged(String productgroup, boolean filled);

        void faultClassificationChanged(String faultClassification);

        void productGroupChanged(ProductGroupItem productGroupItem);

        /**
         * Takes raw MediaPicker results together with a Context, while addAttachments takes ready
         * AttachmentItem objects.
         */
        void addAttachment(Context ctx, List<MediaPicker.Result> mediaResultList);

        void addAttachments(List<AttachmentItem> attachments);

        /**
         * Attachments are identified for removal by their file Uri.
         */
        void removeAttachment(Uri file);

        void checkCaseValidity();
    }
}
