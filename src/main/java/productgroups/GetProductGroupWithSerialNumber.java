/*
 * Use case that asks the app component for the product group of a serial number and reports the
 * answer through the use case callback. On success the response carries the product group;
 * otherwise it carries the status code and message from the call info, and productGroup stays
 * null.
 */
package productgroups;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.ProductGroup;

/**
 * Looks up the product group of one serial number, passed on unchanged.
 */
public class GetProductGroupWithSerialNumber extends UseCase<GetProductGroupWithSerialNumber.RequestValues, GetProductGroupWithSerialNumber.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.getInstance().getComponent().getProductGroup(requestValues.serialNumber, (productGroup, info) -> {

            ResponseValue values = new ResponseValue();

            if (info.isSuccessful()) {
                values.productGroup = productGroup;
                getUseCaseCallback().onSuccess(values);
            } else {
                values.statusCode = info.getStatusCode();
                values.message = info.getMessage();
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Read only by executeUseCase; no null check is made here.
         */
        private final String serialNumber;

        public RequestValues(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    public static class ResponseValue implements UseCase.ResponseValues {
        public ProductGroup productGroup;
        /**
         * Set only on error; it stays zero on success.
         */
        public int statusCode;
        public String message;
    }

}
