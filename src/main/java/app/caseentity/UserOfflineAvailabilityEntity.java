/*
 * Plain value holder, not an ApiModel, pairing a device id with a boxed active flag that may be
 * null. Both values come from the constructor and are named after the JSON keys "deviceId" and
 * "isActive", and the class declares no getters or setters for them. toString, equals and hashCode
 * cover both fields.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserOfflineAvailabilityEntity {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("isActive")
    private Boolean isActive;

    public UserOfflineAvailabilityEntity(Boolean isActive, String deviceId) {
        this.isActive = isActive;
        this.deviceId = deviceId;
    }

    public String toString() {
        Boolean isActive = this.isActive;
        String deviceId = this.deviceId;
        return "UserOfflineAvailabilityEntity(isActive=" + isActive + ", deviceId=" + deviceId + ")";
    }

    public int hashCode() {
        Boolean isActive = this.isActive;
        // Boolean.hashCode gives 1231 for true and 1237 for false, while null adds 0, so the three
        // flag states hash differently. Example: isActive = true and deviceId = null give 1231 *
        // 31 = 38161.
        return (((isActive == null ? 0 : isActive.hashCode()) * 31) + (this.deviceId != null ? this.deviceId.hashCode() : 0));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserOfflineAvailabilityEntity)) {
            return false;
        }
        UserOfflineAvailabilityEntity userOfflineAvailabilityEntity = (UserOfflineAvailabilityEntity) obj;
        // Both fields are compared null-safely, so two instances with a null flag and the same
        // device id are equal.
        return Intrinsics.areEqual(this.isActive, userOfflineAvailabilityEntity.isActive) && Intrinsics.areEqual(this.deviceId, userOfflineAvailabilityEntity.deviceId);
    }
}
