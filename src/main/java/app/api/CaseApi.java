/*
 * Declares case operations: close, cancel orders, deactivate, filtered listing, detail,
 * deliveries, messages and attachment downloads, and creating or editing multi-serial-number
 * cases. It also covers saving unfinished cases and their attachments and posting cached cases and
 * troubleshoot results through a CaseListener. Every method returns void and reports through a
 * StatusCallback, DetailCallback, ListCallback or the nested DownloadCallback.
 */
package app.api;

import api.DetailCallback;
import api.ListCallback;
import api.StatusCallback;

import okhttp3.MultipartBody;

import app.caseentity.CaseCreateMultiSNEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.caseentity.DangerousGoodsEmailEntity;
import app.caseentity.MessageEntity;

import model.CaseDelivery;
import model.CaseList;
import model.CaseMessage;
import model.CaseSummary;

import com.galnomex.sos.domain.cases.CaseListener;

import java.io.File;

public interface CaseApi {

  void postCaseClose(String caseId, StatusCallback callback);

  void postCancelCaseOrders(String caseId, StatusCallback callback);

  void postCaseDeactivate(String caseId, StatusCallback callback);

  /**
   * isForwarded is a boxed Boolean and can be null, while onlyOwnCases is primitive and cannot.
   * Dates and sort options are passed as plain strings.
   */
  void getFilteredCases(Boolean isForwarded, boolean onlyOwnCases, String stringStatusCode,
                        String assetSerialNumber, String startDate, String endDate, String sortBy,
                        String sortOrder, DetailCallback<CaseList<CaseSummary>> callback);

  void getCaseDetail(String caseId, DetailCallback<CaseFullMultiSNEntity> callback);

  void getObriTra(String caseId, String country, DetailCallback<CaseList<CaseMessage>> callback);

  void getCaseDeliveries(String caseId, ListCallback<CaseDelivery> callback);

  void postCaseMessage(String caseId, MessageEntity message, StatusCallback callback);

  void getMessageAttachment(String messageId, String filename, DownloadCallback callback);

  void getCaseDetailAttachment(String caseId, String attachmentId, String filename, DownloadCallback callback);

  void getAllOfflineCases(ListCallback<CaseSummary> callback);

  void getUnfinishedCases(StatusCallback callback);

  void deleteUnfinishedCase(String localCaseId, StatusCallback callback);

  void editCaseMultiSNSupport(CaseFullMultiSNEntity editEntity, StatusCallback callback);

  void postCaseMultiSNSupport(CaseCreateMultiSNEntity entity, StatusCallback callback);

  void postCachedMultiSNCases(CaseListener caseListener, StatusCallback callback);

  /**
   * The attachment arrives as an OkHttp multipart part, already built by the caller.
   */
  void postSaveUnfinishedCaseAttachment(String sosAppCaseId, final MultipartBody.Part attachmentFile,
                                               StatusCallback callback);

  void postSaveUnfinishedCaseMultiSNSupport(CaseCreateMultiSNEntity saveUnfinishedEntity, StatusCallback callback);

  void postUnfinishedCachedMultiSNCases(CaseListener caseListener, StatusCallback callback);

  void postCaseAttachmentMultiSNSupport(final String caseId,
                                               final MultipartBody.Part attachmentFile,
                                               StatusCallback callback);

  void postDangerousGoodsEmail(String caseId, DangerousGoodsEmailEntity emailEntity,
                               StatusCallback callback);

  /**
   * Takes both the local id of the unfinished case and a case id.
   */
  void postUnfinishedCaseAttachments(String localCaseId, String caseId, StatusCallback callback);

  void postCachedSolveTroubleshoots(CaseListener caseListener, StatusCallback callback);

  /**
   * isSolve is a boxed Boolean, so null is a possible value alongside true and false.
   */
  void postSolveTroubleshoot(String localCaseId, String caseId, String productGroupId,
                             int troubleshootStepId, Boolean isSolve,
                             StatusCallback callback);

  void deleteUnfinishedCaseAttachments(String unfinishedCaseId, String attachmentId,
                                       StatusCallback callback);

  /**
   * Receives either the downloaded file with its filename or an error message, each tagged with an
   * int requestID.
   */
  interface DownloadCallback {
    void onFileReceived(final File file, final int requestID, final String filename);
    void onError(final int requestID, final String errorMessage);
  }
}
