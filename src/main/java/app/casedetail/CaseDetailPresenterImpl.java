/*
 * Presents one case on the detail screen. The view arrives through takeView and leaves through
 * dropView, and the case arrives through setCaseDetail; showSteps and showFailureDescription do
 * nothing until a case is set. Both methods share the sheetShown flag, so while a sheet opened by
 * either is marked shown, neither opens another; callbacks handed to the sheets clear the flag.
 * loadAttachment fetches a file through the use case handler and reports progress, then the file
 * or an error, to whatever view is attached when the result arrives.
 */
package app.casedetail;

import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.GetCaseDetailAttachment;
import com.galnomex.sos.feature.cases.FailureDescriptionBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.caseentity.UserAuthEntity;

import model.AttachmentModel;

import kotlin.Unit;

public class CaseDetailPresenterImpl implements CaseDetailPresenter {
   public CaseDetailView view;
   /**
    * Null until setCaseDetail runs; the sheet methods check it, but loadAttachment does not.
    */
   public CaseFullMultiSNEntity caseDetail;
   // Guards against opening a second bottom sheet while one is shown.
   public boolean sheetShown = false;

   /**
    * Passed to the device sheet as its dismiss listener; clearing the flag lets the next showSteps
    * or showFailureDescription open a sheet.
    */
   public final Unit resetSheetShown() {
      this.sheetShown = false;
      return null;
   }

   /**
    * Close callback of the failure description sheet: the description it receives is not used; the
    * flag is cleared and the view is asked to close the sheet.
    */
   private void onFailureSheetClosed(String description) {
      this.sheetShown = false;
      this.view.closeBottomSheet();
   }

   @Override
   public void showSteps(CaseDeviceEntity device) {
      CaseFullMultiSNEntity detail = this.caseDetail;
      if (detail != null) {
         if (!this.sheetShown) {
            DeviceDataSheetFragment fragment = DeviceDataSheetFragment.newInstance(device, detail.getWarranty(), () -> this.resetSheetShown());
            CaseDetailView currentView = this.view;
            if (currentView != null) {
               // The flag is set only once a view can show the sheet, so a missing view leaves it
               // false and a later call can try again.
               this.sheetShown = true;
               currentView.showBottomSheet(fragment);
            } else {
               Log.e("CaseDetailPresenter", "[showSteps] view is null.");
            }
         }

      }
   }

   @Override
   public void takeView(CaseDetailView view) {
      this.view = view;
   }

   @Override
   public void loadAttachment(AttachmentModel attachment) {
      CaseDetailView currentView = this.view;
      if (currentView != null) {
         currentView.showProgress(true);
      } else {
         Log.e("CaseDetailPresenter", "[loadAttachment] view is null.");
      }

      CaseFullMultiSNEntity detail = this.caseDetail;
      // Needs setCaseDetail to have run and a non-null attachment, since both are dereferenced
      // here; the request carries the case item id together with the attachment's id and file
      // name.
      GetCaseDetailAttachment.GetCaseDetailAttachmentRequest request = new GetCaseDetailAttachment.GetCaseDetailAttachmentRequest(detail.getItemId(), attachment.getId(), attachment.getFileName());
      UseCaseHandler.getInstance().execute(new GetCaseDetailAttachment(), request, new UseCase.UseCaseCallback<GetCaseDetailAttachment.GetCaseDetailAttachmentResponse>() {
         @Override
         public void onSuccess(GetCaseDetailAttachment.GetCaseDetailAttachmentResponse response) {
            // Reads the field rather than the captured currentView, so a view dropped while the
            // request ran is not touched.
            if (CaseDetailPresenterImpl.this.view == null) {
               Log.e("CaseDetailPresenter", "[GetCaseDetailAttachment.onSuccess] view is null.");
            } else {
               CaseDetailPresenterImpl.this.view.showProgress(false);
               // The MIME type comes from the attachment passed in, and the file comes from the
               // response.
               CaseDetailPresenterImpl.this.view.showAttachment(attachment.getMimeType(), response.file);
            }
         }

         @Override
         public void onError(GetCaseDetailAttachment.GetCaseDetailAttachmentResponse response) {
            if (CaseDetailPresenterImpl.this.view == null) {
               Log.e("CaseDetailPresenter", "[GetCaseDetailAttachment.onError] view is null.");
            } else {
               CaseDetailPresenterImpl.this.view.showProgress(false);
               CaseDetailPresenterImpl.this.view.showAttachmentError();
            }
         }
      });
   }

   @Override
   public void dropView() {
      this.view = null;
   }

   @Override
   public void setCaseDetail(CaseFullMultiSNEntity caseDetail) {
      this.caseDetail = caseDetail;
   }

   @Override
   public void sendPrimaryDetail() {
      // Sends only when a session is present and its case details carry a non-empty primary
      // detail. Otherwise nothing is sent.
      UserAuthEntity session = SosApplication.getInstance().getSession();
      // The session's price list link is handed to the store's showCustomTab.
      if (session != null && session.getLinks() != null && !TextUtils.isEmpty(session.getLinks().getPriceList())) {
         SosApplication.getInstance().getStore().showCustomTab(session.getLinks().getPriceList());
      }

   }

   @Override
   public void sendSecondaryDetail() {
      UserAuthEntity session = SosApplication.getInstance().getSession();
      // Same checks as sendPrimaryDetail, but for the session's payment terms link.
      if (session != null && session.getLinks() != null && !TextUtils.isEmpty(session.getLinks().getPaymentTerms())) {
         SosApplication.getInstance().getStore().showCustomTab(session.getLinks().getPaymentTerms());
      }

   }

   @Override
   public void showFailureDescription() {
      CaseFullMultiSNEntity detail = this.caseDetail;
      if (detail != null) {
         // A null or empty failure description opens nothing, and so does a sheet already marked
         // shown.
         if (!TextUtils.isEmpty(detail.getFailureDescription()) && !this.sheetShown) {
            FailureDescriptionBottomSheetFragment fragment = FailureDescriptionBottomSheetFragment.newInstanceForEnquiry(this.caseDetail.getFailureDescription(), false, description -> this.onFailureSheetClosed(description));
            CaseDetailView currentView = this.view;
            if (currentView != null) {
               // As in showSteps, the flag is set only when a view is attached.
               this.sheetShown = true;
               currentView.showBottomSheet(fragment);
            } else {
               Log.e("CaseDetailPresenter", "[showSteps] view is null.");
            }
         }

      }
   }
}
