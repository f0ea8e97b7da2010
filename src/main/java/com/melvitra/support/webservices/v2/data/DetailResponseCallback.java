/*
 * Adapts a Retrofit callback for a single-item response into one onDetailLoaded call. onResponse
 * and onFailure choose a path by the legacy flag: when it is set, a response passing isSuccessful
 * goes to notifySuccess, and anything else goes through handleErrorResult to notifyError; when it
 * is clear, handleLegacyResult does all the mapping itself. Every path builds the item with
 * Result.Builder and wraps codes and message with createResponseInfo. loadedCallback must be
 * assigned before the call completes, and while it is null every path returns without notifying.
 */
package com.melvitra.support.webservices.v2.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvitra.support.data.webservice.definitions.ResponseCode;
import com.melvitra.support.webservices.ApiDetailResponse;
import com.melvitra.support.webservices.ApiModel;
import com.melvitra.support.webservices.ApiResponse;
import com.melvitra.support.webservices.v2.DetailLoadedCallback;
import com.melvitra.support.webservices.v2.domain.Item;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class DetailResponseCallback<ItemInterface extends Item, ApiModelType extends ApiModel> extends MelvitraResponseCallback implements Callback<ApiDetailResponse<ApiModelType>> {

    /**
     * Receiver of the outcome; left null, nothing is reported.
     */
    public DetailLoadedCallback<ItemInterface> loadedCallback;

    @Override
    public void onFailure(Call<ApiDetailResponse<ApiModelType>> call, Throwable t) {
        // With no response, handleErrorResult keeps both codes at 0 and the message empty, so the
        // item comes from setError(0, "") and is null.
        if (isLegacy()) {
            handleErrorResult(call, null, t);
        } else {
            // The legacy handler reports a failure with -1 for both codes and the throwable's
            // message.
            handleLegacyResult(call, null, t);
        }
    }

    @Override
    public void onResponse(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {
        if (isLegacy()) {
            // This needs HTTP 2xx, a body, and a status code of exactly 200 inside that body.
            if (isSuccessful(response)) {
                handleSuccess(call, response);
            } else {
                handleErrorResult(call, response, null);
            }
        } else {
            handleLegacyResult(call, response, null);
        }
    }

    /**
     * Picks the message in this order: the body's display message, then the raw error body text,
     * then "No error". For example, HTTP 404 with only an error body gives httpCode 404 and
     * melvitraCode 0, so notifyError passes 404 to setError. HTTP 200 whose body carries status
     * 500 gives melvitraCode 500, which wins.
     */
    private void handleErrorResult(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        int httpCode = 0;
        int melvitraCode = 0;
        String message = "";

        if (response != null) {
            httpCode = response.code();
            if (response.body() != null) {
                melvitraCode = response.body().getStatusCode();
                message = response.body().getDisplayMessage();
            } else if (response.errorBody() != null) {
                try {
                    // string() reads the whole error body; if reading fails the message falls back
                    // to empty.
                    message = response.errorBody().string();
                } catch (IOException e) {
                    message = "";
                }
            } else {
                // Reached when the response has neither a body nor an error body.
                message = "No error";
            }
        }

        notifyError(loadedCallback, httpCode, melvitraCode, message, call, response, t);
    }

    public final void handleSuccess(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {
        notifySuccess(loadedCallback, call, response);
    }
    
    /**
     * Builds an info object that captures the three values. When legacy is clear, toString shows
     * succeedCode and, if non-null, the message. When legacy is set, it falls back to
     * Object.toString.
     */
    public final DetailLoadedCallback.DetailResponseInfo createResponseInfo(final int succeedCode, final int errorCode, final String message) {
        return new DetailLoadedCallback.DetailResponseInfo() {

            @Override
            public String toString() {
                if (!isLegacy()) {
                    return "DetailResponse\n -> http: " + succeedCode + (message != null ? "\n -> message: " + message : "");
                }
                return super.toString();
            }
        };
    }

    /**
     * Expects a non-null response. A body status of 201 fails the check even on HTTP 200, because
     * isHttpOk accepts only 200.
     */
    public boolean isSuccessful(Response<ApiDetailResponse<ApiModelType>> response) {
        return response.isSuccessful() && response.body() != null && isHttpOk(response.body().getStatusCode());
    }

    public boolean isHttpOk(@ResponseCode int code) {
        return containsCode(code, 200);
    }

    /**
     * Linear scan over the varargs; an empty list of codes always yields false.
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
     * Unlike the other path, this never reads the body's status code: HTTP 2xx with a body counts
     * as success.
     */
    private void handleLegacyResult(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        if (loadedCallback == null) {
            return;
        }

        String message = "";

        if (response != null) {
            @ResponseCode int httpCode = response.code();
            if (response.isSuccessful() && response.body() != null) {
                // Both codes in the info are the HTTP code, and the message is the body's display
                // message.
                loadedCallback.onDetailLoaded(new Result.Builder<ItemInterface, ApiModelType>().fromDetailResponse(response)
                        .toSingleResult()
                        .getItem(),
                        createResponseInfo(
                                response.code(),
                                response.code(),
                                response.body().getDisplayMessage()
                        ));
            } else {
                // Parses the error body as an ApiResponse JSON object only to extract its display
                // message. Gson's syntax and IO exceptions both extend JsonParseException, so
                // malformed JSON leaves the message empty.
                ApiResponse errorResponse = null;
                if (response.errorBody() != null) {
                    try {
                        errorResponse = new Gson().fromJson(response.errorBody().charStream(), ApiResponse.class);
                    } catch (JsonParseException e) {
                        errorResponse = null;
                    }
                }
                if (errorResponse != null) {
                    message = errorResponse.getDisplayMessage();
                }

                // setError never sets the builder's item, so the listener receives a null item
                // with codes httpCode and -1.
                loadedCallback.onDetailLoaded(new Result.Builder<ItemInterface, ApiModelType>().setError(httpCode, message)
                        .toSingleResult()
                        .getItem(),
                        createResponseInfo(
                                httpCode,
                                -1,
                                message
                        ));
            }
        } else {
            // No response at all: the throwable's message, if any, is used, and every code is -1.
            if (t != null) {
                message = t.getMessage();
            }
            loadedCallback.onDetailLoaded(new Result.Builder<ItemInterface, ApiModelType>().setError(-1, message)
                    .toSingleResult()
                    .getItem(),
                    createResponseInfo(
                            -1,
                            -1,
                            message
                    ));
        }
    }

    /**
     * Chooses the reported error code: melvitraCode when non-zero, otherwise httpCode. Since only
     * the error is set, the delivered item is null.
     */
    public void notifyError(DetailLoadedCallback<ItemInterface> callback, int httpCode, int melvitraCode, String message, Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        if (callback == null) {
            return;
        }

        callback.onDetailLoaded(
                new Result.Builder<ItemInterface, ApiModelType>().setError(melvitraCode != 0 ? melvitraCode : httpCode, message).toSingleResult().getItem(),
                createResponseInfo(
                        httpCode,
                        melvitraCode,
                        message
                )
        );
    }

    /**
     * Reads response.body() without a null check; on the legacy-set path this is guaranteed by
     * isSuccessful before handleSuccess runs.
     */
    public void notifySuccess(DetailLoadedCallback<ItemInterface> callback, Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {
        if (callback == null) {
            return;
        }

        callback.onDetailLoaded(
                new Result.Builder<ItemInterface, ApiModelType>().fromDetailResponse(response).toSingleResult().getItem(),
                createResponseInfo(
                        response.code(),
                        response.body().getStatusCode(),
                        response.body().getDisplayMessage()
                )
        );
    }
}
