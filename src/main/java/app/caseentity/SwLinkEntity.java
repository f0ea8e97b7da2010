/*
 * Holds a link record with an id (JSON key "id", field linkId), a base URL and a device URL; only
 * the device URL has a getter. equals and hashCode cover all three fields.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;

public final class SwLinkEntity extends ApiModel {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("deviceUrl")
    private String deviceUrl;
    @SerializedName("id")
    private String linkId;

    public final String getDeviceUrl() {
        return this.deviceUrl;
    }

    public String toString() {
        String linkId = this.linkId;
        String baseUrl = this.baseUrl;
        return "SwLinkEntity(linkId=" + linkId + ", baseUrl=" + baseUrl + ", deviceUrl=" + this.deviceUrl + ")";
    }

    public int hashCode() {
        // Each string's hashCode is called directly, so the result holds only once all three are
        // set. Order is id, base URL, then device URL, as h = h * 31 + next.
        return (((this.linkId.hashCode() * 31) + this.baseUrl.hashCode()) * 31) + this.deviceUrl.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwLinkEntity)) {
            return false;
        }
        SwLinkEntity swLinkEntity = (SwLinkEntity) obj;
        // The strings are compared null-safely in the same order as hashCode, and the first
        // mismatch stops the chain.
        return Intrinsics.areEqual(this.linkId, swLinkEntity.linkId) && Intrinsics.areEqual(this.baseUrl, swLinkEntity.baseUrl) && Intrinsics.areEqual(this.deviceUrl, swLinkEntity.deviceUrl);
    }
}
