/*
 * Fetches the full detail of one case, as a CaseFullMultiSNEntity, from the application component.
 * The component calls back with the entity and a DetailResult. When the result is successful,
 * handleDetailResult stores the entity in the response and calls onSuccess. Otherwise it leaves
 * caseDetail null and calls onError with the status code and message.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.DetailCallback;

import app.caseentity.CaseFullMultiSNEntity;

public class GetCaseDetail extends UseCase<GetCaseDetail.GetCaseDetailRequest, GetCaseDetail.GetCaseDetailResponse> {

    /*
     * Input and output values of use case
     */
    public static class GetCaseDetailRequest implements UseCase.RequestValues {
        public GetCaseDetailRequest(String caseId) {this.caseId = caseId;}

        public final String caseId;

        public static String getCaseId(GetCaseDetailRequest request) {
            return request.caseId;
        }
    }

    public static class GetCaseDetailResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public CaseFullMultiSNEntity caseDetail;
    }

    @Override
    protected void executeUseCase(final GetCaseDetailRequest requestValues) {
        SosApplication.getInstance().getComponent().getCaseDetail(
                GetCaseDetailRequest.getCaseId(requestValues),
                (caseDetails, result) -> {
                    handleDetailResult(caseDetails, result);
                });
    }

    /**
     * Public and final, so code holding the use case can feed it an entity and a result directly,
     * and they reach the same use case callback.
     */
    public final void handleDetailResult(final CaseFullMultiSNEntity caseDetail, final DetailCallback.DetailResult listResult) {
        final GetCaseDetailResponse responseValue = new GetCaseDetailResponse();

        if (listResult.isSuccessful()) {
            responseValue.caseDetail = caseDetail;
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = listResult.getStatusCode();
            responseValue.errorMessage = listResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
