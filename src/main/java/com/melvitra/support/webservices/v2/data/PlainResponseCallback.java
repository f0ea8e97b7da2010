/*
 * Adapts a Retrofit callback for a response without a payload into one onPlainLoaded call.
 * onFailure always goes to notifyError, whatever the legacy flag. onResponse uses the flag: when
 * it is set, isSuccessful chooses between notifySuccess and notifyError; when it is clear, only
 * HTTP success matters and the info is built inline. Unlike the list and detail callbacks,
 * loadedCallback is called with no null check on any path, so it must be assigned before the
 * request runs.
 */
package com.melvitra.support.webservices.v2.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvitra.support.data.webservice.definitions.ResponseCode;
import com.melvitra.support.webservices.ApiResponse;
import com.melvitra.support.webservices.v2.PlainLoadedCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlainResponseCallback extends MelvitraResponseCallback implements Callback<ApiResponse> {

    /**
     * Must be non-null when a response or failure arrives.
     */
    public PlainLoadedCallback loadedCallback;

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // Not split by legacy: a failure always produces HTTP code -1, error code 0 and the
        // throwable's message.
        handleErrorResult(call, null, t);
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (isLegacy()) {
            if (isSuccessful(response)) {
                handleSuccess(call, response);
            } else {
                handleErrorResult(call, response, null);
            }
        } else {
            // When legacy is clear, the error code in the info is always 0, and only the HTTP code
            // and display message vary.
            int httpCode = response.code();
            if (response.isSuccessful()) {
                ApiResponse apiResponse = response.body();
                // A successful response with no body still notifies, with an empty message.
                String message = (apiResponse != null ? apiResponse.getDisplayMessage() : "");
                PlainLoadedCallback.PlainResponseInfo info = createResponseInfo(httpCode, 0, message);
                loadedCallback.onPlainLoaded(info);
            } else {
                ApiResponse errorResponse = null;
                try {
                    // Reads the error body as an ApiResponse only for its display message; if the
                    // JSON is malformed, the message becomes empty.
                    errorResponse = new Gson().fromJson(response.errorBody().charStream(), ApiResponse.class);
                } catch (JsonParseException e) {
                    errorResponse = null;
                }
                String message = (errorResponse!= null ? errorResponse.getDisplayMessage() : "");
                PlainLoadedCallback.PlainResponseInfo info = createResponseInfo(httpCode, 0, message);
                loadedCallback.onPlainLoaded(info);
            }
        }
    }

    private void handleErrorResult(Call<ApiResponse> call, Response<ApiResponse> response, Throwable t) {
        notifyError(loadedCallback, response, t);
    }

    private void handleSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
        notifySuccess(loadedCallback, response);
    }

    /**
     * When legacy is set, this needs HTTP 2xx, a body and a body status of 200; when it is clear,
     * only HTTP 2xx.
     */
    public boolean isSuccessful(Response<ApiResponse> response) {
        if (isLegacy()) {
            return response.isSuccessful() && response.body() != null && isHttpOk(response.body().getStatusCode());
        }
        return response.isSuccessful();
    }

    public boolean isHttpOk(@ResponseCode int code) {
        return containsCode(code, 200);
    }

    /**
     * Linear scan over the varargs; no codes means false.
     */
    public final boolean containsCode(int checkCode, int... codes) {
        for (int code : codes) {
            if (code == checkCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from HTTP -1, error code 0 and an empty message. The response body, when present,
     * overrides the code and message; otherwise the throwable's message is used. For example, an
     * HTTP 500 without a body and without a throwable yields 500, 0 and an empty message.
     */
    public void notifyError(PlainLoadedCallback callback,  Response<ApiResponse> response, Throwable t) {
        int httpCode = -1;
        int errorCode = 0;
        String message = "";

        ApiResponse apiResponse = null;
        if (response != null) {
            apiResponse = response.body();
            httpCode = response.code();
        }

        if (apiResponse != null) {
            errorCode = apiResponse.getStatusCode();
            message = apiResponse.getDisplayMessage();
        } else if (t != null) {
            message = t.getMessage();
        }

        callback.onPlainLoaded(createResponseInfo(httpCode, errorCode, message));
    }

    /**
     * Same defaults as notifyError, but there is no throwable fallback: a missing body leaves
     * error code 0 and an empty message.
     */
    public void notifySuccess(PlainLoadedCallback callback, Response<ApiResponse> response) {
        int httpCode = -1;
        int errorCode = 0;
        String message = "";

        ApiResponse apiResponse = null;
        if (response != null) {
            apiResponse = response.body();
            httpCode = response.code();
        }

        if (apiResponse != null) {
            errorCode = apiResponse.getStatusCode();
            message = apiResponse.getDisplayMessage();
        }

        callback.onPlainLoaded(createResponseInfo(httpCode, errorCode, message));
    }

    /**
     * When legacy is set, toString prints all three values. When it is clear, it prints only the
     * HTTP code and, if non-null, the message.
     */
    public final PlainLoadedCallback.PlainResponseInfo createResponseInfo(final int succeedCode, final int errorCode, final String message) {
        return new PlainLoadedCallback.PlainResponseInfo() {

            @Override
            public String toString() {
                if (isLegacy()) {
                    return "Response meta information\n" +
                            " -> http " + succeedCode + "\n" +
                            " -> melvitra " + errorCode + "\n" +
                            " -> message " + message;
                }
                return "StatusResponse\n -> http: " + succeedCode + (message != null ? "\n -> message: " + message : "");
            }
        };
    }
}
