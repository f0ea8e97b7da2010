/*
 * Turns a Retrofit callback for a list envelope into a ListCallback call. It takes the same three
 * paths as the detail adapter: no response, an error or empty response, and a success. Failures
 * deliver the builder's empty list and zero paging values; a success hands over the envelope's
 * items plus its limit, offset and overall size.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import retrofit2.Response;

public class ListResponseCallback<ItemInterface extends ApiItem, ApiModelType extends ApiModel> implements retrofit2.Callback< ApiListResponse2<ApiModelType> >
{
    public final ListCallback<ItemInterface> callback;

    public ListResponseCallback(ListCallback<ItemInterface> callback) {
        this.callback = callback;
    }

    private void handleResponse(retrofit2.Call<ApiListResponse2<ApiModelType>> call, Response<ApiListResponse2<ApiModelType>> response, Throwable error)
    {
        // Without a listener, nothing is parsed or reported.
        if(callback == null)
            return;

        // connection didn't work
        if(response == null) {
            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                .withStatus(-1, error != null ? error.getMessage() : "");
            // Status -1 marks a call that never got a response, and the throwable supplies the
            // message.
            callback.onListResult(rb.toListResult().get(), createListResult(-1, -1, error != null ? error.getMessage() : "", 0, 0, 0));
            return;

        } else if(!response.isSuccessful() || response.body() == null)
        {
            // connection was fine, response is an error response - could be an errormessage
            int statusCode = response.code();
            ApiResponse2 apiResponse = null;
            // Only a JsonSyntaxException from parsing the error body is handled here; any other
            // exception escapes onResponse.
            try {
                if(response.errorBody() != null)
                    apiResponse = new Gson().fromJson(response.errorBody().charStream(), ApiResponse2.class);
            } catch (JsonSyntaxException e) {
                ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withStatus(statusCode, error != null ? error.getMessage() : "");
                callback.onListResult(rb.toListResult().get(), createListResult(statusCode, statusCode, error != null ? error.getMessage() : "", 0, 0, 0));
                return;
            }

            // A parsed error body supplies its message through ApiResponse2.getMessage. An empty
            // success body has no error body, so it gets an empty message.
            String errorMsg = "";
            if(apiResponse != null)
                errorMsg = apiResponse.getMessage();

            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withStatus(statusCode, errorMsg);
            callback.onListResult(rb.toListResult().get(), createListResult(statusCode, statusCode, errorMsg, 0, 0, 0));
            return;

        } else {
            ResultBuilder<ItemInterface, ApiModelType> rb = new ResultBuilder<ItemInterface, ApiModelType>()
                    .withListResponse(response);
            // Paging values come from the envelope. When the server omits them, limit and offset
            // read 0 and overallSize reads -1, from the envelope's constructor defaults.
            ListCallback.ListResult result = createListResult(response.code(), response.code(), response.body().getMessage(), response.body().getLimit(), response.body().getOffset(), response.body().getOverallSize());
            callback.onListResult(rb.toListResult().get(), result);
        }
    }

    /**
     * toString lists limit, offset and size only when they are non-zero. A failure result
     * therefore shows just the code and message, while a missing overall size shows as -1.
     */
    public ListCallback.ListResult createListResult(final int statusCode, final int itemsCount, final String message, final int limit, final int offset, final int size)
    {
        return new ListCallback.ListResult() {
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
                return "ListResponse" +
                        "\n -> http: " + statusCode +
                        (message != null ? "\n -> message: " + message : "") +
                        (limit != 0 ? "\n -> limit: " + limit : "") +
                        (offset != 0 ? "\n -> offset: " + offset : "") +
                        (size != 0 ? "\n -> size: " + size : "");
            }
        };
    }

    @Override
    public final void onFailure(retrofit2.Call<ApiListResponse2<ApiModelType>> call, Throwable t) {
        handleResponse(call, null, t);
    }

    @Override
    public final void onResponse(retrofit2.Call<ApiListResponse2<ApiModelType>> call, Response<ApiListResponse2<ApiModelType>> response) {
        handleResponse(call, response, null);
    }
}
