package com.galnomex.sos.domain.product;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.ProductGroupItem;
import com.melvitra.support.domain.UseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every product group; requestValues is not read.
 */
public class GetAllProductGroups extends UseCase<GetAllProductGroups.RequestValues, GetAllProductGroups.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        SosApplication.get().data().getProductGroups((productGroups, info) -> {

            ResponseValues values = new ResponseValues();

            if (info.isSuccessful()) {
                // Copied into the response's own list; a null list on success makes addAll throw
                // NullPointerException.
                values.productGroupList.addAll(productGroups);
                getUseCaseCallback().onSuccess(values);
            } else {
                values.code = info.httpStatusCode();
                values.message = info.errorMessage();
                getUseCaseCallback().onError(values);
            }

        });
    }

    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        /**
         * Final and created up front, so callers get an empty list, never null, on error.
         */
        public final List<ProductGroupItem> productGroupList = new ArrayList<>();
        public int code;
        public String message;
    }

}
