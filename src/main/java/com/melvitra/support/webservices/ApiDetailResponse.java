/*
 * Status response carrying one typed detail model, read from the JSON key detailresponse or its
 * alternate detail. getDetail returns null when neither key is present, and toString prints only
 * the detail.
 */
package com.melvitra.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.melvitra.support.webservices.v2.DetailResponse;

public final class ApiDetailResponse<T extends ApiModel> extends ApiResponse implements DetailResponse<T> {

    @SerializedName(value = "detailresponse", alternate = "detail")
    @Expose
    @Since(1)
    private T detail;

    public T getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ApiDetailResponse{" +
                "detail=" + detail +
                '}';
    }

}
