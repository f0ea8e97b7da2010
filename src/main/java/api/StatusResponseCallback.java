/*
 * Turns a Retrofit callback for a bare ApiResponse2 into a StatusCallback result. onResponse
 * builds the result itself from the HTTP code and the envelope's message. onFailure instead goes
 * through handleFailure and handleResponse with no response, giving status -1 and the throwable's
 * message.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Response;

public class StatusResponseCallback implements retrofit2.Callback<ApiResponse2> {
    public final StatusCallback callback;

    public StatusResponseCallback(StatusCallback callback) {
        this.callback = callback;
    }

    /**
     * getMessage turns a null message into "", while toString leaves out the message line when it
     * is null, so the two can differ.
     */
    public final StatusCallback.StatusResult createStatusResult(final int statusCode, final int itemsCount, final String message)
    {
        return new StatusCallback.StatusResult() {
            @Override
            public boolean isSuccessful() {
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
     * With a response, the status is its HTTP code and the message comes from the parsed body.
     * With none, the status stays -1 and the message is the error's, or empty when there is no
     * error either.
     */
    public void handleResponse(StatusCallback statusCallback, Response<ApiResponse2> response, Throwable error)
    {
        int statusCode = -1;
        ApiResponse2 res = null;
        if(response != null) {
            statusCode = response.code();
            res = response.body();
        }

        // The envelope's own status code goes into the itemsCount slot; the reported status is
        // always the HTTP one.
        int apiStatusCode = 0;
        String message = "";
        if(res != null) {
            apiStatusCode = res.getStatusCode();
            message = res.getMessage();
        } else {
            message = error != null ? error.getMessage() : "";
        }

        statusCallback.onStatusResult(createStatusResult(statusCode, apiStatusCode, message));
    }

    public final void handleFailure(retrofit2.Call<ApiResponse2> call, Response<ApiResponse2> response, Throwable error)
    {
        handleResponse(callback, response, error);
    }

    @Override
    public void onFailure(retrofit2.Call<ApiResponse2> call, Throwable t) {
        handleFailure(call, null, t);
    }

    @Override
    public void onResponse(retrofit2.Call<ApiResponse2> call, Response<ApiResponse2> response ){
        int statusCode = response.code();
        String resMessage;
        // When isSuccessful() is false, the message comes from ApiResponse2 parsed out of errorBody(); otherwise
        // it comes from the typed value of body().
        if(!response.isSuccessful()) {
           ApiResponse2 res;
           try {
               // JsonParseException also covers JsonSyntaxException, and a failed parse leaves res
               // null and the message empty.
               res = new Gson().fromJson(response.errorBody().charStream(), ApiResponse2.class);
           } catch (JsonParseException e) {
               res = null;
           }
            resMessage = res != null ? res.getMessage() : "";
            callback.onStatusResult(createStatusResult(statusCode, 0, resMessage));
        } else {
            // A success with no body reports an empty message.
            resMessage = response.body() != null ? response.body().getMessage() : "";
            callback.onStatusResult(createStatusResult(statusCode, 0, resMessage));
        }
    }
}
