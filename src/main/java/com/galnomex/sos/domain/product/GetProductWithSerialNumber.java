package com.galnomex.sos.domain.product;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.ProductItem;
import com.melvitra.support.domain.UseCase;

/**
 * Looks up one product by serial number, passed on unchanged with no check for null or blank.
 */
public class GetProductWithSerialNumber extends UseCase<GetProductWithSerialNumber.RequestValues, GetProductWithSerialNumber.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.get().data().getProduct(requestValues.serialnumber, (product, info) -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                // product is set only here; on error it stays null.
                values.product = product;
                getUseCaseCallback().onSuccess(values);
            } else {
                // code and message are filled only on failure, so on success they read 0 and null.
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String serialnumber;

        public RequestValues(String serialnumber) {
            this.serialnumber = serialnumber;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ProductItem product;
        public int code;
        public String message;
    }

}
