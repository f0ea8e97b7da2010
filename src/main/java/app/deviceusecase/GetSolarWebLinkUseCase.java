/*
 * Sends one serial number to the application component's link lookup and wraps the reply in a
 * single response object. The response reaches onSuccess holding the link entity, or onError
 * holding the failure's status code and message.
 */
package app.deviceusecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import app.caseentity.SwLinkEntity;

/**
 * Looks up the monitoring web link of one serial number.
 */
public class GetSolarWebLinkUseCase extends UseCase<GetSolarWebLinkUseCase.GetSolarWebLinkRequest, GetSolarWebLinkUseCase.GetSolarWebLinkResponse> {

    @Override
    protected void executeUseCase(GetSolarWebLinkRequest requestValues) {
        SosApplication.getInstance().getComponent().getSwLink(requestValues.serialNumber, (link, info) -> {
            GetSolarWebLinkResponse values = new GetSolarWebLinkResponse();
            // Only the taken branch writes its fields, so success leaves errorCode 0 and
            // errorMessage null, while failure leaves solarWebLink null.
            if (info.isSuccessful()) {
                values.solarWebLink = link;
                getUseCaseCallback().onSuccess(values);
            } else {
                values.errorCode = info.getStatusCode();
                values.errorMessage = info.getMessage();
                getUseCaseCallback().onError(values);
            }
        });
    }

    public static class GetSolarWebLinkRequest implements UseCase.RequestValues {
        /**
         * The request stores the serial number as given; nothing checks it for null or blank.
         */
        private final String serialNumber;

        public GetSolarWebLinkRequest(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    public static class GetSolarWebLinkResponse implements UseCase.ResponseValues {
        public SwLinkEntity solarWebLink;
        public int errorCode;
        public String errorMessage;
    }
}
