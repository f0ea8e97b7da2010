/*
 * Holds one state code row for a device group in a given language, with an optional display name
 * and device group name; only the name has a getter. Unlike the other entities it does not
 * implement ApiItem, and equality and hashing cover all six fields.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class StateCodeDbEntity {
    public String stateCodeId;

    /**
     * A primitive double, so it cannot be null and needs no guard in hashCode or equals.
     */
    public double deviceGroupId;

    public String stateCode;

    public String language;

    public String name;

    public String deviceGroupName;

    public StateCodeDbEntity(String stateCodeId,
                             double deviceGroupId,
                             String stateCode,
                             String language,
                             String name,
                             String deviceGroupName) {
        // stateCodeId, stateCode and language must be non-null, each check throwing before
        // assignment; name and deviceGroupName may be null, which is why only those two are
        // null-guarded in hashCode.
        Intrinsics.checkNotNullParameter(stateCodeId, "stateCodeId");
        Intrinsics.checkNotNullParameter(stateCode, "stateCode");
        Intrinsics.checkNotNullParameter(language, "language");
        this.stateCodeId = stateCodeId;
        this.deviceGroupId = deviceGroupId;
        this.stateCode = stateCode;
        this.language = language;
        this.name = name;
        this.deviceGroupName = deviceGroupName;
    }

    public final String getName() {
        return name;
    }

    public String toString() {
        return "StateCodeDbEntity(stateCodeId=" + stateCodeId + ", deviceGroupId=" + deviceGroupId + ", stateCode=" + stateCode + ", language=" + language + ", name=" + name + ", deviceGroupName=" + deviceGroupName + ")";
    }

    public int hashCode() {
        int result = stateCodeId.hashCode();
        // Double.hashCode mixes the high and low halves of the value's bit pattern; paired with
        // Double.compare in equals, equal groups always hash alike.
        result = 31 * result + Double.hashCode(deviceGroupId);
        result = 31 * result + stateCode.hashCode();
        result = 31 * result + language.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (deviceGroupName == null ? 0 : deviceGroupName.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StateCodeDbEntity)) {
            return false;
        } else {
            final StateCodeDbEntity that = (StateCodeDbEntity)other;
            if (!Intrinsics.areEqual(stateCodeId, that.stateCodeId)) {
                return false;
            } else if (Double.compare(deviceGroupId, that.deviceGroupId) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(stateCode, that.stateCode)) {
                return false;
            } else if (!Intrinsics.areEqual(language, that.language)) {
                return false;
            } else if (!Intrinsics.areEqual(name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(deviceGroupName, that.deviceGroupName)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
