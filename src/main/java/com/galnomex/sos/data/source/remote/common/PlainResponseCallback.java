/*
 * Turns Retrofit results for ApiResponse calls into one PlainLoadedCallback.onLoaded call that
 * carries a PlainResponseInfo, whether the call succeeded or failed. onResponse branches on the
 * inherited useMelvitraStatusCode() check. When it is true, success needs HTTP 2xx, a non-null
 * body and a body code accepted by consideredSuccessfulResponseCode, and the result goes through
 * notifySuccess or notifyFailure. Otherwise only the HTTP status counts, and the message comes
 * from the body or from the Gson-parsed error body. Transport failures reach notifyFailure through
 * onFailure together with the throwable.
 */
package com.galnomex.sos.data.source.remote.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlainResponseCallback extends MelvitraResponseCallback implements Callback<ApiResponse> {

    /**
     * Receives the result; each path through onResponse and onFailure ends in one onLoaded call,
     * and the listener is used without a null check.
     */
    private final PlainLoadedCallback plainLoadedCallback;

    public PlainResponseCallback(PlainLoadedCallback listener) {
        // Defaults fullResponseMode to true.
        this(true,listener);
    }

    public PlainResponseCallback(boolean fullResponseMode, PlainLoadedCallback listener) {
        super(fullResponseMode);
        this.plainLoadedCallback = listener;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        if (useMelvitraStatusCode()) {
            if (consideredSuccessful(response)) {
                processSuccess(call, response);
            } else {
                processFailure(call, response, null);
            }
        } else {
            // In this branch the listener judges success only from this HTTP code, through
            // PlainResponseInfo.isSuccessful.
            int httpStatusCode = response.code();
            if (response.isSuccessful()) {
                ApiResponse responseData = response.body();
                // Retrofit can give a null body even for a 2xx status, such as 204, so the message
                // falls back to "".
                String message = responseData != null ? responseData.message() : "";
                // The body code is passed as 0 here because in this mode melvitraStatusCode()
                // reports the HTTP status instead.
                plainLoadedCallback.onLoaded(
                    createResponseInfo(httpStatusCode, 0, message)
                );
            } else {
                //Parse error data.
                ApiResponse responseData;
                // Retrofit leaves body() null for non-2xx responses, so the server's message must
                // be read from the raw error body; malformed JSON is caught as JsonParseException
                // and leaves the message empty.
                try {
                    responseData = new Gson().fromJson(
                        response.errorBody().charStream(), ApiResponse.class
                    );
                } catch (JsonParseException e) {
                    responseData = null;
                }
                String message = responseData != null ? responseData.message() : "";
                plainLoadedCallback.onLoaded(
                    createResponseInfo(httpStatusCode, 0, message)
                );
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // No HTTP response exists here, so notifyFailure reports HTTP code -1 and takes the
        // message from the throwable.
        processFailure(call, null, t);
    }

    /**
     * Example in status-code mode: HTTP 200 with body code 200 gives true, while HTTP 200 with
     * body code 20 gives false and is routed to processFailure.
     */
    protected boolean consideredSuccessful(Response<ApiResponse> response) {
        if (useMelvitraStatusCode()) {
            return response.isSuccessful()
                && response.body() != null
                && consideredSuccessfulResponseCode(response.body().code())
            ;
        }
        return response.isSuccessful();
    }

    protected boolean consideredSuccessfulResponseCode(int code) {
        // Accepts only ResponseCode.OK (200); subclasses override this to accept more body codes,
        // and the same override also drives PlainResponseInfo.isSuccessful.
        return codeIn(code, ResponseCode.OK);
    }


    /**
     * Linear scan over the varargs; an empty list of possibilities returns false.
     */
    protected final boolean codeIn(int responseCode, int ... possibilities) {
        for (int i : possibilities) {
            if (i == responseCode) {
                return true;
            }
        }
        return false;
    }

    private void processSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
        notifySuccess(plainLoadedCallback, response);
    }

    private void processFailure(
        Call<ApiResponse> call, Response<ApiResponse> response, Throwable t
    ) {
        notifyFailure(plainLoadedCallback, response, t);
    }

    protected void notifySuccess(PlainLoadedCallback listener, Response<ApiResponse> response) {
        ApiResponse apiResponse = null;
        // -1 marks "no HTTP response", because the response argument may be null.
        int httpCode = -1;
        if (response != null) {
            apiResponse = response.body();
            httpCode = response.code();
        }
        // A missing body leaves body code 0 and an empty message.
        int melvitraCode = 0;
        String message = "";
        if (apiResponse != null) {
            melvitraCode = apiResponse.code();
            message = apiResponse.message();
        }
        listener.onLoaded(
            createResponseInfo(httpCode, melvitraCode, message)
        );
    }

    /**
     * The message is chosen in order: body message, then throwable message, then "". For an HTTP
     * 404 in status-code mode, Retrofit leaves body() null and t is null, so the result is code 0
     * with an empty message.
     */
    protected void notifyFailure(
        PlainLoadedCallback listener, Response<ApiResponse> response, Throwable t
    ) {
        int httpStatusCode = -1;
        ApiResponse responseData = null;
        if (response != null) {
            httpStatusCode = response.code();
            responseData = response.body();
        }

        int melvitraStatusCode = 0;
        String message;
        if (responseData != null) {
            melvitraStatusCode = responseData.code();
            message = responseData.message();
        } else {
            message = t != null ? t.getMessage() : "";
        }

        listener.onLoaded(
            createResponseInfo(httpStatusCode, melvitraStatusCode, message)
        );
    }

    /**
     * Captures the values, but melvitraStatusCode(), isSuccessful() and toString() call
     * useMelvitraStatusCode() each time they run rather than once at creation.
     */
    private PlainLoadedCallback.PlainResponseInfo createResponseInfo(
        int httpStatusCode, int melvitraStatusCode, String errorMessage
    ) {
        return new PlainLoadedCallback.PlainResponseInfo() {
            @Override
            public int httpStatusCode() {
                return httpStatusCode;
            }

            @Override
            public int melvitraStatusCode() {
                //If this is no full response mode we need to map
                //  the http status code. So we can still get a
                //  meaningful response status code.
                if (useMelvitraStatusCode()) {
                    return melvitraStatusCode;
                }
                return httpStatusCode;
            }

            @Override
            public String errorMessage() {
                // Never returns null, so callers can use the message directly.
                return errorMessage != null ? errorMessage : "";
            }

            @Override
            public boolean isSuccessful() {
                //If this is no full response mode, we need to check the
                //  http status code only.
                if (useMelvitraStatusCode()) {
                    // Success needs an HTTP 2xx and an accepted body code, as in consideredSuccessful.
                    return httpStatusCode >= 200 && httpStatusCode < 300
                        && consideredSuccessfulResponseCode(melvitraStatusCode);
                }
                // Example: HTTP 200 with body code 20 counts as failed in status-code mode but as
                // successful here.
                return httpStatusCode >= 200 && httpStatusCode < 300;
            }

            @Override
            public boolean failed() {
                // Always the exact negation of isSuccessful, so both use the same mode-dependent
                // rule.
                return !isSuccessful();
            }

            @Override
            public String toString() {
                if (useMelvitraStatusCode()) {
                    return "Response meta information"
                        + "\n -> http " + httpStatusCode
                        + "\n -> melvitra " + melvitraStatusCode
                        + "\n -> message " + errorMessage
                        ;
                } else {
                    return "StatusResponse\n -> http: " + httpStatusCode
                        + ((errorMessage != null) ? "\n -> message: " + errorMessage : "")
                    ;
                }
            }
        };
    }
}
