package com.galnomex.sos.domain.troubleshoot;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.TroubleshootItem;
import com.melvitra.support.domain.UseCase;

/**
 * Fetches one troubleshoot item for a product group and state code and forwards the outcome to the
 * use case callback.
 */
public class GetTroubleshoot extends UseCase<GetTroubleshoot.RequestValues, GetTroubleshoot.ResponseValues>
{
    @Override
    protected void executeUseCase(RequestValues requestValues)
    {
        SosApplication.get().data().getTroubleshoot(requestValues.productGroupId, requestValues.stateCode, (troubleshoot, info) ->
        {
            ResponseValues response = new ResponseValues();

            if (info.isSuccessful())
            {
                response.troubleshoot = troubleshoot;
                getUseCaseCallback().onSuccess(response);
            }
            else
            {
                // On failure only code and message are filled. troubleshoot stays null, so error
                // handlers must not read it.
                response.code = info.httpStatusCode();
                response.message = info.errorMessage();
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues
    {
        public String productGroupId;
        public String stateCode;

        public RequestValues(String productGroupId, String stateCode)
        {
            this.productGroupId = productGroupId;
            this.stateCode = stateCode;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues
    {
        public TroubleshootItem troubleshoot;
        public int code;
        public String message;
    }
}
