/*
 * Turns a Retrofit callback for a detail envelope into a DetailCallback call with an item and a
 * DetailResult. onResponse and onFailure both go to handleResponse, which takes one of three
 * paths: no response (transport failure), an error or empty response, or a success whose model is
 * pulled out through ResultBuilder. Only the success path sets an item, so every other path
 * delivers null.
 */
package api;

import com.google.gson.Gson;

import retrofit2.Response;

public class DetailResponseCallback<ItemInterface extends ApiItem, ApiModelType extends ApiModel>
        implements retrofit2.Callback<ApiDetailResponse2<ApiModelType>> {
    public final DetailCallback<ItemInterface> callback;

    public DetailResponseCallback(DetailCallback<ItemInterface> callback) {
        this.callback = callback;
    }

    /**
     * With a null listener, every response is a no-op. Status -1 marks a call that never got a
     * response.
     */
    public final void handleResponse(retrofit2.Call<ApiDetailResponse2<ApiModelType>> call, Response<ApiDetailResponse2<ApiModelType>> response, Throwable error) {
        if (callback == null) {
            return;
        }

        // connection didn't work
        if (response == null) {
            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withStatus(-1, error != null ? error.getMessage() : "");
            callback.onDetailResult(rb.toSingleResult().get(), createDetailResult(-1, -1, error != null ? error.getMessage() : ""));
            return;

        } else if (!response.isSuccessful() || response.body() == null) {
            // connection was fine, response is an error response - could be an errormessage
            int statusCode = response.code();
            // The error body of a failed response is parsed as a bare ApiResponse2 to recover the
            // server's message. A success with an empty body has no error body, so its message
            // stays empty.
            ApiResponse2 apiResponse = null;
            if(response.errorBody() != null ) {
                try {
                    apiResponse = new Gson().fromJson(response.errorBody().charStream(), ApiResponse2.class);
                } catch (Exception e) {
                    // Any parse failure, including a body that is not JSON, still reports the HTTP
                    // status, but with an empty message.
                    ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                            .withStatus(statusCode, "");
                    callback.onDetailResult(rb.toSingleResult().get(), createDetailResult(statusCode, -1, ""));
                    return;
                }
            }

            String errorMsg = "";
            if(apiResponse != null)
                errorMsg = apiResponse.getMessage();

            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withStatus(statusCode, errorMsg);
            callback.onDetailResult(rb.toSingleResult().get(), createDetailResult(statusCode, -1, errorMsg));
            return;

        } else {
            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withDetailResponse(response);
            // The success result carries the HTTP code and the reason phrase from message(), e.g.
            // 200 with its phrase.
            DetailCallback.DetailResult result = createDetailResult(response.code(), response.code(), response.message());
            callback.onDetailResult(rb.toSingleResult().get(), result);
        }
    }

    /**
     * Builds a result from the captured final values. isSuccessful is true only for 200 to 299, so
     * 204 succeeds while -1 and 404 do not.
     */
    public final DetailCallback.DetailResult createDetailResult(final int statusCode, final int itemsCount, final String message) {
        return new DetailCallback.DetailResult() {
            @Override
            public boolean isSuccessful() {
                return statusCode >= 200 && statusCode < 300;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public int getStatusCode() {
                return statusCode;
            }

            @Override
            public String toString() {
                return "DetailResponse" +
                        "\n -> http: " + statusCode +
                        (message != null ? "\n -> message: " + message : "");
            }
        };
    }

    @Override
    public void onFailure(retrofit2.Call<ApiDetailResponse2<ApiModelType>> call, Throwable t) {
        handleResponse(call, null, t);
    }

    @Override
    public void onResponse(retrofit2.Call<ApiDetailResponse2<ApiModelType>> call, Response<ApiDetailResponse2<ApiModelType>> response) {
        handleResponse(call, response, null);
    }
}
