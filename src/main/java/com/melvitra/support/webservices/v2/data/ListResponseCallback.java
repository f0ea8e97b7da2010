/*
 * Adapts a Retrofit callback for a paged list response into one onListLoaded call, following the
 * same two paths as the single-item callback. With legacy set, a response passing isSuccessful
 * goes to notifySuccess; any other response or a failure goes through handleErrorResult to
 * notifyError. With legacy clear, handleLegacyResult maps everything itself. Items come from
 * Result.Builder, and paging values and codes travel in the info object from createResponseInfo.
 * On any error the listener receives the builder's empty list rather than null, and a null
 * loadedCallback makes every path return silently.
 */
package com.melvitra.support.webservices.v2.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.melvitra.support.data.webservice.definitions.ResponseCode;
import com.melvitra.support.webservices.ApiListResponse;
import com.melvitra.support.webservices.ApiModel;
import com.melvitra.support.webservices.ApiResponse;
import com.melvitra.support.webservices.v2.ListLoadedCallback;
import com.melvitra.support.webservices.v2.domain.Item;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback<ItemInterface extends Item, ApiModelType extends ApiModel> extends MelvitraResponseCallback implements Callback<ApiListResponse<ApiModelType>> {

    /**
     * Receiver of the outcome; left null, nothing is reported.
     */
    public ListLoadedCallback<ItemInterface> loadedCallback;

    @Override
    public final void onFailure(Call<ApiListResponse<ApiModelType>> call, Throwable t) {
        // Both handlers are private, and this method is final, so subclasses cannot change the
        // routing.
        if (isLegacy()) {
            handleErrorResult(call, null, t);
        } else {
            handleLegacyResult(call, null, t);
        }
    }

    @Override
    public final void onResponse(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {
        if (isLegacy()) {
            // This needs HTTP 2xx, a body, and a body status code of exactly 200.
            if (isSuccessful(response)) {
                handleSuccess(call, response);
            } else {
                handleErrorResult(call, response, null);
            }
        } else
        {
            handleLegacyResult(call, response, null);
        }
    }

    /**
     * Picks the message in this order: the body's display message, then the raw error body text,
     * then "No error". Codes start at 0, so a transport failure with no response is reported as
     * setError(0, "").
     */
    private void handleErrorResult(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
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
                    message = response.errorBody().string();
                } catch (IOException e) {
                    // Unlike the single-item callback, a failed read of the error body reports the
                    // exception's message, which can be null.
                    message = e.getMessage();
                }
            } else {
                message = "No error";
            }
        }

        notifyError(loadedCallback, httpCode, melvitraCode, message, call, response, t);
    }

    /**
     * Success here needs only HTTP 2xx and a body; the body's status code is not checked.
     */
    private void handleLegacyResult(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
        if (loadedCallback == null) {
            return;
        }

        String message = "";
        if (response != null) {
            @ResponseCode int httpCode = response.code();
            if (response.isSuccessful() && response.body() != null) {
                // Both codes are the HTTP code, and offset, limit and overall size are copied from
                // the body into the info.
                loadedCallback.onListLoaded(new Result.Builder<ItemInterface, ApiModelType>().fromListResponse(response).toListResult().getItems(),
                        createResponseInfo(
                                response.code(),
                                response.code(),
                                response.body().getDisplayMessage(),
                                response.body().getOffset(),
                                response.body().getLimit(),
                                response.body().getOverallSize()
                        ));
            } else {
                // Parses the error body as an ApiResponse only to read its display message; if the
                // JSON is malformed, the message stays empty.
                ApiResponse errorResponse = null;
                if (response.errorBody() != null) {
                    try {
                        errorResponse = new Gson().fromJson(response.errorBody().charStream(), ApiResponse.class);
                    } catch (JsonParseException e) {
                        // Body is not an ApiResponse; the message stays empty.
                    }
                }
                if (errorResponse != null) {
                    message = errorResponse.getDisplayMessage();
                }

                // Both codes carry the HTTP code and the paging values are 0, so toString omits
                // them.
                loadedCallback.onListLoaded(new Result.Builder<ItemInterface, ApiModelType>().setError(httpCode, message)
                        .toListResult()
                        .getItems(),
                        createResponseInfo(
                                httpCode,
                                httpCode,
                                message,
                                0,
                                0,
                                0
                        ));
            }
        } else {
            // With no response, the message is the throwable's message if there is one, and both
            // codes are -1.
            if (t != null) {
                message = t.getMessage();
            }
            loadedCallback.onListLoaded(new Result.Builder<ItemInterface, ApiModelType>().setError(-1, message)
                    .toListResult()
                    .getItems(),
                    createResponseInfo(
                            -1,
                            -1,
                            message,
                            0,
                            0,
                            0
                    ));
        }
    }

    /**
     * Reached only after isSuccessful, so the body is non-null when notifySuccess reads it.
     */
    private void handleSuccess(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {
        notifySuccess(loadedCallback, call, response);
    }

    /**
     * Expects a non-null response. For example, HTTP 200 with a body status of 404 returns false
     * and goes to the error path.
     */
    public boolean isSuccessful(Response<ApiListResponse<ApiModelType>> response) {
        return response.isSuccessful() && response.body() != null && isHttpOk(response.body().getStatusCode());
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
     * Reports melvitraCode when it is non-zero, otherwise httpCode. Paging values are all 0.
     */
    public void notifyError(ListLoadedCallback<ItemInterface> callback, int httpCode, int melvitraCode, String message, Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
        if (callback == null) {
            return;
        }

        callback.onListLoaded(
                new Result.Builder<ItemInterface, ApiModelType>().setError(melvitraCode != 0 ? melvitraCode : httpCode, message).toListResult().getItems(),
                createResponseInfo(
                            httpCode,
                            melvitraCode,
                            message,
                            0,
                            0,
                            0
                    )
        );
    }

    /**
     * Passes only the overall size; offset and limit are 0, so toString leaves them out when
     * legacy is clear.
     */
    public void notifySuccess(ListLoadedCallback<ItemInterface> callback, Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {
        if (callback == null) {
            return;
        }

        callback.onListLoaded(
                new Result.Builder<ItemInterface, ApiModelType>().fromListResponse(response).toListResult().getItems(),
                createResponseInfo(
                        response.code(),
                        response.body().getStatusCode(),
                        response.body().getDisplayMessage(),
                        0,
                        0,
                        response.body().getOverallSize()
                )
        );
    }

    /**
     * The returned object only captures values and exposes them through toString. With legacy
     * clear it prints the HTTP code and message, then limit, offset and size only when each is
     * non-zero. For example, limit 20, offset 0 and size 57 print limit and size lines but no
     * offset line. With legacy set it prints the HTTP code, the error code and the message.
     */
    public ListLoadedCallback.ListResponseInfo createResponseInfo(final int succeedCode, final int errorCode, final String message, final int offset, final int limit, final int size) {
        return new ListLoadedCallback.ListResponseInfo() {

            @Override
            public String toString() {
                if (!isLegacy()) {
                    return "ListResponse\n -> http: " + succeedCode + (message != null ? "\n -> message: " + message : "") + (limit != 0 ? "\n -> limit: " + limit : "") + (offset != 0 ? "\n -> offset: " + offset : "") + (size != 0 ? "\n -> size: " + size : "");
                }
                return "Response meta information\n" +
                        " -> http " + succeedCode + "\n"+
                        " -> melvitra " + errorCode + "\n"+
                        " -> message " + message;
            }
        };
    }
}
