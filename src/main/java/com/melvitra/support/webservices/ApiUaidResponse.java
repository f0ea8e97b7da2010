/*
 * Status response that additionally parses a numeric uaid and a token; neither has a getter, and a
 * missing uaid stays 0 as a primitive long.
 */
package com.melvitra.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public final class ApiUaidResponse extends ApiResponse {

    @SerializedName("uaid")
    @Expose
    @Since(1)
    private long uaid;

    @SerializedName("token")
    @Expose
    @Since(1)
    private String token;

    @Override
    public String toString() {
        return "ApiUaidResponse{" +
                "uaid=" + uaid +
                ", token='" + token + '\'' +
                "} " + super.toString();
    }
}
