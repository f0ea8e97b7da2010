/*
 * Asks the repository for the product group of one serial number and forwards the outcome. The
 * serial number travels in an immutable request. The data layer answers with the group and a
 * result, and each answer leads to exactly one of onSuccess or onError.
 */
package usecase.productgroup;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.ProductGroup;

/**
 * Looks up the product group of one serial number (the troubleshoot tab's shape of
 * productgroups.GetProductGroupWithSerialNumber).
 */
public class GetProductGroupWithSerialNumber extends UseCase<GetProductGroupWithSerialNumber.Request, GetProductGroupWithSerialNumber.Response> {

    @Override
    protected void executeUseCase(Request request) {
        SosApplication.getInstance().getComponent().getProductGroup(request.serialNumber, (productGroup, result) -> {
            Response response = new Response();
            if (result.isSuccessful()) {
                // Stored as received, even if null. On this path statusCode stays 0 and message
                // stays null.
                response.data = productGroup;
                getUseCaseCallback().onSuccess(response);
            } else {
                response.statusCode = result.getStatusCode();
                response.message = result.getMessage();
                // data stays null here.
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class Request implements UseCase.RequestValues {
        public final String serialNumber;

        public Request(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * Null whenever onError is called.
         */
        public ProductGroup data;
        public int statusCode;
        public String message;
    }
}
