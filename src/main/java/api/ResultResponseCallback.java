/*
 * Turns a Retrofit callback with a raw body into a StatusCallback result. It reports the HTTP code
 * with the body text, or status -1 and the throwable's message on failure.
 */
package api;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Passes the status and the string from string() straight through as the message, without parsing it.
 */
public class ResultResponseCallback implements retrofit2.Callback<ResponseBody>
{
    public final StatusCallback callback;

    public ResultResponseCallback(StatusCallback callback) {
        this.callback = callback;
    }

    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response)
    {
        // Retrofit gives a body only for successful responses, so error responses report an empty
        // message; reading string() also consumes the body.
        ResponseBody res = response.body();
        int statusCode = response.code();
        String message = "";
        try {
            // If string() throws IOException, the exception's message is used instead and may be null.
            message = res != null ? res.string() : "";
        } catch (IOException e) {
            message = e.getMessage();
        }

        callback.onStatusResult(createResult(statusCode, message));
    }

    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t)
    {
        callback.onStatusResult(createResult(-1, t.getMessage()));
    }

    /**
     * isSuccessful holds only for codes 200 to 299, so the -1 from onFailure always counts as a
     * failure.
     */
    public final StatusCallback.StatusResult createResult(final int statusCode, final String message) {
        return new StatusCallback.StatusResult() {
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
        };
    }
}
