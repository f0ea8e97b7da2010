/*
 * Fetches troubleshoot data for a product group and state code from the repository and hands it to
 * the use case callback. Both keys pass unchanged from the request to the data layer. Its single
 * reply becomes a response holding data on success, or the status code and message on failure.
 */
package usecase.troubleshoot;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Troubleshoot;

/**
 * Fetches the troubleshoot of a product group and state code (the troubleshoot tab's shape of
 * troubleshoot.GetTroubleshoot).
 */
public class GetTroubleshoot extends UseCase<GetTroubleshoot.Request, GetTroubleshoot.Response> {

    @Override
    protected void executeUseCase(Request request) {
        SosApplication.getInstance().getComponent().getTroubleshoot(request.productGroupId, request.stateCode, (troubleshoot, result) -> {
            Response response = new Response();
            if (result.isSuccessful()) {
                // Passed on as received. statusCode stays 0 and message stays null on this path.
                response.data = troubleshoot;
                getUseCaseCallback().onSuccess(response);
            } else {
                response.statusCode = result.getStatusCode();
                response.message = result.getMessage();
                // data stays null here, so error handlers must read only statusCode and message.
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class Request implements UseCase.RequestValues {
        /**
         * Final, so the keys cannot change once the request is built and handed to the use case.
         */
        public final String productGroupId;
        public final String stateCode;

        public Request(String productGroupId, String stateCode) {
            this.productGroupId = productGroupId;
            this.stateCode = stateCode;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        public Troubleshoot data;
        public int statusCode;
        public String message;
    }
}
