/*
 * Looks up a product by its serial number through the application's data repository and turns the
 * answer into a UseCase result. The response carries the product on success, or the status code
 * and message on failure, and each goes to the matching UseCaseCallback method.
 */
package app.deviceusecase;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import model.Product;

public class GetProductWithSerialNumberUseCase extends UseCase<GetProductWithSerialNumberUseCase.GetProductWithSerialNumberRequest, GetProductWithSerialNumberUseCase.GetProductWithSerialNumberResponse> {

    @Override
    protected void executeUseCase(GetProductWithSerialNumberRequest requestValues) {

        SosApplication.getInstance().getComponent().getProduct(requestValues.serialnumber, (product, info) -> {

            GetProductWithSerialNumberResponse values = new GetProductWithSerialNumberResponse();

            // The branch is chosen by the response info alone, so the product is handed on as
            // received, even when it is null.
            if (info.isSuccessful()) {
                values.product = product;
                getUseCaseCallback().onSuccess(values);
            } else {
                // errorCode and errorMessage are filled only on failure, so on success they read 0
                // and null.
                values.errorCode = info.getStatusCode();
                values.errorMessage = info.getMessage();
                // On failure the product field keeps its default of null.
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class GetProductWithSerialNumberRequest implements UseCase.RequestValues {
        /**
         * The serial number is passed to getProduct as given; nothing here checks it for null or
         * empty.
         */
        private String serialnumber;

        public GetProductWithSerialNumberRequest(String serialnumber) {
            this.serialnumber = serialnumber;
        }
    }

    public static class GetProductWithSerialNumberResponse implements UseCase.ResponseValues {
        public Product product;
        public int errorCode;
        public String errorMessage;
    }

}
