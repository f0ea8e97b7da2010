/*
 * Use case that loads the troubleshoot for a product group and state code through the application
 * component and passes the result to the use-case callback. Success carries the loaded
 * troubleshoot; failure carries the status code and message from the info object.
 */
package troubleshoot;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Troubleshoot;

public class GetTroubleshoot extends UseCase<GetTroubleshoot.RequestValues, GetTroubleshoot.ResponseValue>
{
    @Override
    protected void executeUseCase(RequestValues requestValues)
    {
        // Goes through getInstance().getComponent() and the info's getStatusCode and getMessage,
        // while GetTroubleshootSuggestions uses get().data() with httpStatusCode and errorMessage.
        SosApplication.getInstance().getComponent().getTroubleshoot(requestValues.productGroupId, requestValues.stateCode, (troubleshoot, info) ->
        {
            ResponseValue response = new ResponseValue();

            if (info.isSuccessful())
            {
                response.troubleshoot = troubleshoot;
                getUseCaseCallback().onSuccess(response);
            }
            else
            {
                // On failure only statusCode and message are filled. troubleshoot stays null, so
                // error handlers must not read it.
                response.statusCode = info.getStatusCode();
                response.message = info.getMessage();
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

    /**
     * On success statusCode stays 0 and message stays null.
     */
    public static class ResponseValue implements UseCase.ResponseValues
    {
        public Troubleshoot troubleshoot;
        public int statusCode;
        public String message;
    }
}
