/*
 * Presenter contract for the case detail screen: it holds the case detail, loads attachments,
 * opens the failure description and device step sheets, and opens two session links.
 */
package app.casedetail;

import com.melvitra.support.architecture.BasePresenter;

import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;

import model.AttachmentModel;

public interface CaseDetailPresenter extends BasePresenter<CaseDetailView> {
    void loadAttachment(AttachmentModel attachment);

    void sendPrimaryDetail();

    void sendSecondaryDetail();

    void setCaseDetail(CaseFullMultiSNEntity caseDetail);

    void showFailureDescription();

    void showSteps(CaseDeviceEntity device);
}
