/*
 * Status response carrying a typed array of models plus the paging values overallsize, limit and
 * offset; getList wraps the array as a List and never returns null.
 */
package com.melvitra.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.melvitra.support.webservices.v2.ListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serializable list response.
 */
public class ApiListResponse<T extends ApiModel> extends ApiResponse implements ListResponse<T> {

    @SerializedName(value = "listresponse", alternate = "list")
    @Expose
    private T[] list;

    @SerializedName("overallsize")
    @Expose
    private Integer overallSize = -1;

    @SerializedName("limit")
    @Since(2.1)
    private Integer limit = 0;

    @SerializedName("offset")
    @Since(2.1)
    private Integer offset = limit;

    public int getLimit() {
        return limit;
    }

    public final List<T> getList() {
        // A missing list yields a new mutable empty list; otherwise Arrays.asList gives a
        // fixed-size view backed by the array.
        if (list == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(list);
    }

    public int getOffset() {
        return offset;
    }

    public int getOverallSize() {
        return overallSize;
    }

    @Override
    public String toString() {
        return "ApiListResponse{" +
                "type=" + responseType +
                ", statuscode=" + statusCode +
                ", listresponse=" + getList() +
                ", size=" + overallSize +
                '}';
    }
}
