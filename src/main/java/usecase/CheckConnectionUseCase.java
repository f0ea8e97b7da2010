/*
 * Runs one account load through the application's repository and turns its single reply into
 * exactly one success or error callback. Status code and message go into the response on both
 * paths; only the success path also carries the account.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Account;

/**
 * Checks the connection and the session by loading the account again (stored by the repository on
 * success).
 */
public class CheckConnectionUseCase extends UseCase<CheckConnectionUseCase.CheckConnectionRequest, CheckConnectionUseCase.CheckConnectionResponse> {

    @Override
    protected void executeUseCase(CheckConnectionRequest requestValues) {
        // The request has no fields, so requestValues is never read here.
        SosApplication.getInstance().getComponent().getAccount((account, result) -> {
            CheckConnectionResponse response = new CheckConnectionResponse();
            // These are copied before the branch, so a success handler also sees the server's
            // status and message, not just an error handler.
            response.statusCode = result.getStatusCode();
            response.message = result.getMessage();
            if (result.isSuccessful()) {
                // user is set only here and stays null when onError is called.
                response.user = account;
                getUseCaseCallback().onSuccess(response);
            } else {
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class CheckConnectionRequest implements UseCase.RequestValues {
    }

    public static class CheckConnectionResponse implements UseCase.ResponseValues {
        public Account user;
        public int statusCode;
        public String message;
    }
}
