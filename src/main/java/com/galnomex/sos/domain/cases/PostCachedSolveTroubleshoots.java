package com.galnomex.sos.domain.cases;

import com.galnomex.sos.application.SosApplication;
import com.melvitra.support.domain.UseCase;

/**
 * Asks the data layer to post its cached troubleshoot solves. It takes no input.
 */
public class PostCachedSolveTroubleshoots extends UseCase<PostCachedSolveTroubleshoots.RequestValues, PostCachedSolveTroubleshoots.ResponseValues> {

    public PostCachedSolveTroubleshoots() {
    }

    @Override
    protected void executeUseCase(final PostCachedSolveTroubleshoots.RequestValues requestValues) {

        // requestValues is not read; the data layer decides what is sent.
        SosApplication.get().data().postCachedSolveTroubleshoots(errorInfo -> {

            ResponseValues responseValues = new ResponseValues();
            if (errorInfo.isSuccessful()) {
                // Success carries no data beyond the empty response.
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.code = errorInfo.httpStatusCode();
                responseValues.message = errorInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    /**
     * Empty because the call needs no input.
     */
    public static class RequestValues implements UseCase.RequestValues {
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int code;
        public String message;
    }
}
