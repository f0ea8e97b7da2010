/*
 * Sends the user's offline-availability settings through the application component and reports the
 * outcome to the use-case callback. executeUseCase passes onAvailabilityResult as the completion
 * callback. That method copies the status code and message into a response and routes it to
 * onSuccess or onError.
 */
package usecase.sync;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import api.StatusCallback;

import app.caseentity.UserOfflineAvailabilityEntity;

public class OfflineAvailabilityUseCase extends UseCase<OfflineAvailabilityUseCase.OfflineAvailabilityRequest, OfflineAvailabilityUseCase.OfflineAvailabilityResponse> {

    @Override
    protected void executeUseCase(OfflineAvailabilityRequest requestValues) {
        SosApplication.getInstance().getComponent().setOfflineAvailability(
                requestValues.offlineSettings,
                this::onAvailabilityResult);
    }

    private void onAvailabilityResult(StatusCallback.StatusResult response) {
        OfflineAvailabilityResponse responseValues = new OfflineAvailabilityResponse();
        responseValues.status = response.getStatusCode();
        responseValues.message = response.getMessage();

        // Both branches receive the same filled response, so an error handler can still read the
        // status code and message.
        if (response.isSuccessful()) {
            getUseCaseCallback().onSuccess(responseValues);
        } else {
            getUseCaseCallback().onError(responseValues);
        }
    }


    public static final class OfflineAvailabilityRequest implements RequestValues {
        /**
         * Handed to the component as given, with no null check here.
         */
        public final UserOfflineAvailabilityEntity offlineSettings;

        public OfflineAvailabilityRequest(UserOfflineAvailabilityEntity offlineSettings) {
            this.offlineSettings = offlineSettings;
        }
    }

    public static final class OfflineAvailabilityResponse implements ResponseValues {
        public int status;
        public String message;
    }
}
