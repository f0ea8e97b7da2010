/*
 * Asks the repository whether a news overview exists and reports the answer through the use case
 * callback. The data layer replies with one result whose message is the response body; success
 * parses that text into a Boolean, and failure forwards the status code and message instead.
 */
package usecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Asks whether a news overview waits for the user; the body is a plain true or false.
 */
public class CheckNewsOverviewUseCase extends UseCase<CheckNewsOverviewUseCase.CheckNewsOverviewRequest, CheckNewsOverviewUseCase.CheckNewsOverviewResponse> {

    @Override
    protected void executeUseCase(CheckNewsOverviewRequest requestValues) {
        SosApplication.getInstance().getComponent().getCheckIfNewsOverviewExists(result -> {
            CheckNewsOverviewResponse response = new CheckNewsOverviewResponse();
            if (result.isSuccessful()) {
                // Boolean.valueOf gives true only for "true", ignoring case. Any other text, or
                // null, gives false, so an odd body still reaches onSuccess with exists false.
                response.exists = Boolean.valueOf(result.getMessage());
                getUseCaseCallback().onSuccess(response);
            } else {
                response.statusCode = result.getStatusCode();
                // On this path exists stays null, so error handlers must not unbox it.
                response.message = result.getMessage();
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class CheckNewsOverviewRequest implements UseCase.RequestValues {
    }

    public static class CheckNewsOverviewResponse implements UseCase.ResponseValues {
        public Boolean exists;
        public int statusCode;
        public String message;
    }
}
