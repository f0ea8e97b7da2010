/*
 * Loads the list of product groups from the repository and reports it through the use case
 * callback. On success the groups are copied into the response's own list. On failure that list
 * stays empty and the status code and message are set instead.
 */
package usecase.productgroup;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

import model.ProductGroup;

/**
 * Loads every product group (the troubleshoot tab's shape of productgroups.GetAllProductGroups).
 */
public class GetAllProductGroups extends UseCase<GetAllProductGroups.Request, GetAllProductGroups.Response> {

    @Override
    protected void executeUseCase(Request request) {
        SosApplication.getInstance().getComponent().getProductGroups((productGroups, result) -> {
            Response response = new Response();
            if (result.isSuccessful()) {
                // addAll throws NullPointerException if the data layer reports success with a null
                // list.
                response.data.addAll(productGroups);
                getUseCaseCallback().onSuccess(response);
            } else {
                response.statusCode = result.getStatusCode();
                response.message = result.getMessage();
                getUseCaseCallback().onError(response);
            }
        });
    }

    public static class Request implements UseCase.RequestValues {
    }

    public static class Response implements UseCase.ResponseValues {
        /**
         * Final and created with the response, so handlers never see null here, only an empty list
         * on error.
         */
        public final List<ProductGroup> data = new ArrayList<>();
        public int statusCode;
        public String message;
    }
}
