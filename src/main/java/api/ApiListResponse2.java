/*
 * Gson envelope for one page of models, read under listresponse, list or page, together with
 * paging fields. ListResponseCallback passes its items and paging values on through ResultBuilder
 * and the list result.
 */
package api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiListResponse2<T extends ApiModel> extends ApiResponse2 {
    @Since(2.1)
    @SerializedName("limit")
    private Integer limit = 0;

    @Since(2.1)
    @SerializedName("offset")
    private Integer offset;

    @Expose
    @SerializedName(value = "listresponse",
        alternate = {"list", "page"}
    )
    private T[] listResponse;

    @Expose
    @SerializedName("overallSize")
    private Integer overallSize;

    /**
     * Gson uses this constructor when one exists, so offset starts at 0 (the value of limit) and
     * overallSize at -1 unless the JSON sets them.
     */
    public ApiListResponse2() {
        this.offset = this.limit;
        this.overallSize = -1;
    }

    public int getLimit() {
        return this.limit.intValue();
    }

    public final List<T> getItems() {
        return this.listResponse == null ? new ArrayList() : Arrays.asList(this.listResponse);
    }

    public int getOffset() {
        return this.offset.intValue();
    }

    public int getOverallSize() {
        return this.overallSize.intValue();
    }

    public String toString() {
        return "ApiListResponse{type=" + this.responseType + ", statuscode=" + this.statusCode + ", listresponse=" + getItems() + ", size=" + this.overallSize + '}';
    }
}
