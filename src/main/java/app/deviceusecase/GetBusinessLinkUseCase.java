/*
 * Runs one link lookup through the application component and maps its callback to the use case
 * outcome. On success it passes on the link entity; on error it passes the result's status code
 * and message.
 */
package app.deviceusecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.caseentity.SwbLinkEntity;

/**
 * Looks up the business web link of one serial number.
 */
public class GetBusinessLinkUseCase extends UseCase<GetBusinessLinkUseCase.GetBusinessLinkRequest, GetBusinessLinkUseCase.GetBusinessLinkResponse> {

    @Override
    protected void executeUseCase(GetBusinessLinkRequest requestValues) {
        SosApplication.getInstance().getComponent().getSwbLink(requestValues.serialNumber, (link, info) -> {
            GetBusinessLinkResponse values = new GetBusinessLinkResponse();
            // Each path fills only its own fields. A success therefore keeps errorCode 0 and
            // errorMessage null, and an error keeps businessLink null.
            if (info.isSuccessful()) {
                values.businessLink = link;
                getUseCaseCallback().onSuccess(values);
            } else {
                values.errorCode = info.getStatusCode();
                values.errorMessage = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class GetBusinessLinkRequest implements UseCase.RequestValues {
        /**
         * Handed to the lookup unchanged, with no null or blank check.
         */
        private final String serialNumber;

        public GetBusinessLinkRequest(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    public static class GetBusinessLinkResponse implements UseCase.ResponseValues {
        public SwbLinkEntity businessLink;
        public int errorCode;
        public String errorMessage;
    }
}
