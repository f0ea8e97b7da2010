/*
 * Response model for a troubleshooting sync read from JSON: an integer code, a message, and a hash
 * value taken from the key "hashCode", all exposed read-only through TroubleshootResponse.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import model.TroubleshootResponse;

public final class TroubleshootSyncEntity extends ApiModel implements TroubleshootResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("hashCode")
    private String hashValue;
    @SerializedName("message")
    private String message;

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String getHashValue() {
        return this.hashValue;
    }
}
