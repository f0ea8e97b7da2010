/*
 * Status response that additionally holds the serverurl value; it has no getter, so the value is
 * exposed only through toString together with the base fields.
 */
package com.melvitra.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public final class ApiDispatcherResponse extends ApiResponse {

    @SerializedName("serverurl")
    @Expose
    @Since(1)
    private String serverUrl;

    @Override
    public String toString() {
        return "ApiDispatcherResponse{" +
                "serverUrl='" + serverUrl + '\'' +
                "} " + super.toString();
    }
}
