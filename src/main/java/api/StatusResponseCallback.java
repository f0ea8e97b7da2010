package api;

import com.google.gson.Gson;

import z3.z_2;

/**
 * Reports a bare status. Messages built through createStatusResult are never null.
 */
public class StatusResponseCallback implements z3.d_2<ApiResponse2> {
    public final StatusCallback callback;

    public StatusResponseCallback(StatusCallback callback) {
        this.callback = callback;
    }

    public final StatusCallback.StatusResult createStatusResult(final int statusCode, final int itemsCount, final String message)
    {
        return new StatusCallback.StatusResult() {
            @Override
            public boolean isSuccessful() {
                // Only 2xx counts as success, so -1 never does.
                return statusCode >= 200 && statusCode < 300;
            }

            @Override
            public String getMessage() {
                return message != null ? message : "";
            }

            @Override
            public int getStatusCode()
            {
                return statusCode;
            }

            @Override
            public String toString() {
                return "StatusResponse" +
                        "\n -> http: " + statusCode +
                        (message != null ? "\n -> message: " + message : "");
            }
        };
    }

    /**
     * From onFailure, response is null, so the status is -1 and the message comes from the
     * throwable.
     */
    public void handleResponse(StatusCallback statusCallback, z_2<ApiResponse2> response, Throwable error)
    {
        int statusCode = -1;
        ApiResponse2 res = null;
        if(response != null) {
            statusCode = response.b();
            res = response.a();
        }

        int apiStatusCode = 0;
        String message = "";
        if(res != null) {
            apiStatusCode = res.getStatusCode();
            message = res.getMessage();
        } else {
            // A throwable without a message, or no throwable at all, ends up as an empty message.
            message = error != null ? error.getMessage() : "";
        }

        statusCallback.onStatusResult(createStatusResult(statusCode, apiStatusCode, message));
    }

    public final void handleFailure(z3.b_2<ApiResponse2> call, z_2<ApiResponse2> response, Throwable error)
    {
        handleResponse(callback, response, error);
    }

    @Override
    public void onFailure(z3.b_2<ApiResponse2> call, Throwable t) {
        handleFailure(call, null, t);
    }

    @Override
    public void onResponse(z3.b_2<ApiResponse2> call, z_2<ApiResponse2> response ){
        int statusCode = response.b();
        String resMessage;
        // When e() is false, the message comes from ApiResponse2 parsed out of d().c(); otherwise
        // it comes from the typed value of a().
        if(!response.e()) {
           ApiResponse2 res = new Gson().k(response.d().c(), ApiResponse2.class);
            resMessage = res != null ? res.getMessage() : "";
            callback.onStatusResult(createStatusResult(statusCode, 0, resMessage));
        } else {
            resMessage = response.a() != null ? response.a().getMessage() : "";
            callback.onStatusResult(createStatusResult(statusCode, 0, resMessage));
        }
    }
}
