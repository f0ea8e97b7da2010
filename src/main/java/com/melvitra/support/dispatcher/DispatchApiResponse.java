/*
 * Gson model of a dispatch reply, with status code, error message, timestamp and server URL mapped
 * from lowercase JSON keys. After a successful reply, its serverUrl is the address that is then
 * queried for system info.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
final class DispatchApiResponse implements Dispatch {

    @SerializedName("statuscode")
    private Integer statusCode;

    @SerializedName("errormessage")
    private String errorMessage;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("serverurl")
    private String serverUrl;

    public String getServerUrl() {
        return serverUrl;
    }

    // Only exactly 200 succeeds; a missing statuscode field is no success.
    public boolean isSuccess() {
        return statusCode != null && statusCode == 200;
    }

    // Leaves out errorMessage and timestamp, so log lines show only the status and the server URL.
    @Override
    public String toString() {
        return "DispatchApiResponse{" +
                "statusCode=" + statusCode +
                ", serverUrl='" + serverUrl + '\'' +
                '}';
    }

}
