/*
 * Retrieves all product groups from the application component and delivers them to the use case
 * callback; the request carries no data.
 */
package productgroups;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.ProductGroup;

public class GetAllProductGroups extends UseCase<GetAllProductGroups.RequestValues, GetAllProductGroups.ResponseValue> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.getInstance().getComponent().getProductGroups((productGroups, info) -> {

            ResponseValue values = new ResponseValue();

            if (info.isSuccessful()) {
                // The groups are added to the response's own final list, which stays empty on
                // failure. The statusCode and message fields are set only on that failure path.
                values.productGroups.addAll(productGroups);
                getUseCaseCallback().onSuccess(values);
            } else {
                values.statusCode = info.getStatusCode();
                values.message = info.getMessage();
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    /**
     * This holds the list plus the error details. Callers that read it on success get a statusCode
     * of 0 and a null message.
     */
    public static class ResponseValue implements UseCase.ResponseValues {
        public final List<ProductGroup> productGroups = new ArrayList<>();
        public int statusCode;
        public String message;
    }

}
