/*
 * Gson envelope that carries a single model under the key detailresponse or detail. The status
 * fields come from ApiResponse2, and DetailResponseCallback reads the model through getDetail.
 */
package api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

public final class ApiDetailResponse2<T extends ApiModel> extends ApiResponse2 {
    @Expose
    @Since(1.0)
    @SerializedName(value = "detailresponse",
        alternate = {"detail"}
    )
    private T detail;

    public T getDetail() {
        return this.detail;
    }

    public String toString() {
        return "ApiDetailResponse{detail=" + this.detail + '}';
    }
}
