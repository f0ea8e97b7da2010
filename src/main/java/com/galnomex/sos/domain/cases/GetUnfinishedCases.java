/*
 * Loads the unfinished cases from the application component and decodes them from the status
 * message into a list of CaseSimpleMultiSNEntity. The component reports only a StatusResult. On
 * success, the message text is parsed as JSON, and the array under detail.page is turned into the
 * list with Gson. A parse failure of any kind becomes an onError call, and a failed status goes to
 * onError without parsing.
 */
package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvitra.support.domain.UseCase;

import java.lang.reflect.Type;
import java.util.List;

import api.StatusCallback;

import app.caseentity.CaseSimpleMultiSNEntity;

import org.json.JSONObject;

public class GetUnfinishedCases extends UseCase<GetUnfinishedCases.GetUnfinishedCasesRequest, GetUnfinishedCases.GetUnfinishedCasesResponse> {

    /*
     * Input and output values of use case
     */
    public static class GetUnfinishedCasesRequest implements UseCase.RequestValues {
        public GetUnfinishedCasesRequest() {}
    }

    public static class GetUnfinishedCasesResponse implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public List<CaseSimpleMultiSNEntity> unfinishedCases;
    }

    @Override
    protected void executeUseCase(final GetUnfinishedCasesRequest requestValues) {
        SosApplication.getInstance().getComponent().getUnfinishedCases(
                (result) -> {
                    handleUnfinishedResult(result);
                });
    }

    private void handleUnfinishedResult(StatusCallback.StatusResult statusResult) {
        final GetUnfinishedCasesResponse responseValue = new GetUnfinishedCasesResponse();

        if (statusResult.isSuccessful()) {
            // Set before parsing so that a response sent to onError after a parse failure still
            // carries the original status code and message.
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            try{
                // the cases are the "page" of the "detail" object in the response message
                JSONObject obj = new JSONObject(statusResult.getMessage()).getJSONObject("detail");
                // The anonymous TypeToken subclass keeps the generic element type, which Gson
                // needs to build CaseSimpleMultiSNEntity objects rather than plain maps.
                Type listType = new TypeToken<List<CaseSimpleMultiSNEntity>>() {}.getType();
                responseValue.unfinishedCases = new Gson().fromJson(obj.get("page").toString(), listType);
            }
            catch(Throwable e){
                getUseCaseCallback().onError(responseValue);
                // Returning here keeps onSuccess from also being called.
                return;
            }
            getUseCaseCallback().onSuccess(responseValue);

        } else {
            responseValue.errorCode = statusResult.getStatusCode();
            responseValue.errorMessage = statusResult.getMessage();
            getUseCaseCallback().onError(responseValue);
        }
    }
}
