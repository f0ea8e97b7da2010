package api;

import java.io.IOException;

import l3.H_2;

import z3.z_2;

/**
 * Passes the status and the string from j() straight through as the message, without parsing it.
 */
public class StreamResponseCallback implements z3.d_2<H_2>
{
    public final StatusCallback callback;

    public StreamResponseCallback(StatusCallback callback) {
        this.callback = callback;
    }

    public void onResponse(z3.b_2<H_2> call, z_2<H_2> response)
    {
        H_2 res = response.a();
        int statusCode = response.b();
        String message = "";
        try {
            // If j() throws IOException, the exception's message is used instead and may be null.
            message = res != null ? res.j() : "";
        } catch (IOException e) {
            message = e.getMessage();
        }

        callback.onStatusResult(createResult(statusCode, message));
    }

    public void onFailure(z3.b_2<H_2> call, Throwable t)
    {
        // Status -1 marks that no response arrived; only 2xx counts as success below.
        callback.onStatusResult(createResult(-1, t.getMessage()));
    }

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
