/*
 * Base of the API response types: holds the status code, the error and display messages and a
 * response type, each mapped from JSON keys by Gson.
 */
package com.melvitra.support.webservices;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.melvitra.support.data.webservice.definitions.ResponseCode;
import com.melvitra.support.data.webservice.definitions.ResponseType;
import com.melvitra.support.webservices.v2.PlainResponse;

public class ApiResponse implements PlainResponse {
    @SerializedName(value = "statuscode", alternate = "status")
    @Expose
    @Since(1)
    protected Integer statusCode;

    @SerializedName("errormessage")
    @Expose
    @Since(1)
    private String errorMessage;

    @SerializedName("message")
    @Expose
    @Since(2)
    private String message;

    @ResponseType
    @SerializedName("response_type")
    @Expose
    @Since(1)
    protected Integer responseType;

    @ResponseCode
    public int getStatusCode() {
        // Unboxes statusCode, so it needs a parsed status; isSuccess handles a missing one.
        return statusCode;
    }

    public String getDisplayMessage() {
        // TextUtils.isEmpty covers both null and "", e.g. message "" with errormessage "Timeout"
        // returns "Timeout".
        if (TextUtils.isEmpty(message)) {
            return errorMessage;
        }
        return message;
    }

    public boolean isSuccess() {
        // The null check guards the unboxing; only exactly 200 counts, so 201 or a missing status
        // gives false.
        return statusCode != null && statusCode == 200;
    }

    @ResponseType
    public int getResponseType() {
        return responseType;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "statuscode=" + statusCode +
                ", errormessage='" + errorMessage + '\'' +
                ", type=" + responseType +
                '}';
    }
}
