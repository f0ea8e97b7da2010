/*
 * Holds a link record made of an id (JSON key "id", field linkId), a health condition, a base URL
 * and a device URL; only the device URL has a getter. This is the same shape as SwLinkEntity plus
 * the health condition, and equals and hashCode cover all four fields.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;

public final class SwbLinkEntity extends ApiModel {
    @SerializedName("baseUrl")
    private String baseUrl;
    @SerializedName("deviceUrl")
    private String deviceUrl;
    @SerializedName("healthCondition")
    private String healthCondition;
    @SerializedName("id")
    private String linkId;

    public final String getDeviceUrl() {
        return this.deviceUrl;
    }

    public String toString() {
        String linkId = this.linkId;
        String healthCondition = this.healthCondition;
        // Prints the fields in the order id, health condition, base URL, device URL.
        return "SwbLinkEntity(linkId=" + linkId + ", healthCondition=" + healthCondition + ", baseUrl=" + this.baseUrl + ", deviceUrl=" + this.deviceUrl + ")";
    }

    public int hashCode() {
        // Calls hashCode on all four strings directly, so all must be set. Example: with every
        // field "a" the result is 97 * (31^3 + 31^2 + 31 + 1) = 97 * 30784 = 2986048.
        return (((((this.linkId.hashCode() * 31) + this.healthCondition.hashCode()) * 31) + this.baseUrl.hashCode()) * 31) + this.deviceUrl.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwbLinkEntity)) {
            return false;
        }
        SwbLinkEntity swbLinkEntity = (SwbLinkEntity) obj;
        // Compares all four fields null-safely, in the same order as hashCode.
        return Intrinsics.areEqual(this.linkId, swbLinkEntity.linkId) && Intrinsics.areEqual(this.healthCondition, swbLinkEntity.healthCondition) && Intrinsics.areEqual(this.baseUrl, swbLinkEntity.baseUrl) && Intrinsics.areEqual(this.deviceUrl, swbLinkEntity.deviceUrl);
    }
}
