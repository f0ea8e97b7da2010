/*
 * Links a category id to a device group, given by a numeric id and a name, and only the group id
 * has a getter. Equality and hashing cover all three fields, and no field is checked for null.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

import api.ApiItem;

public final class CategoryDeviceTypeMappingDbEntity implements ApiItem {
    public String categoryId;

    public double deviceGroupId;

    public String deviceGroupName;

    public CategoryDeviceTypeMappingDbEntity(String categoryId,
                                             double deviceGroupId,
                                             String deviceGroupName) {
        this.categoryId = categoryId;
        this.deviceGroupId = deviceGroupId;
        this.deviceGroupName = deviceGroupName;
    }

    public final double getDeviceGroupId() {
        return deviceGroupId;
    }

    public String toString() {
        return "CategoryDeviceTypeMappingDbEntity(categoryId=" + categoryId + ", deviceGroupId=" + deviceGroupId + ", deviceGroupName=" + deviceGroupName + ")";
    }

    public int hashCode() {
        String categoryId = this.categoryId;
        // categoryId is not checked in the constructor, so a null one contributes 0 to the hash.
        int result = categoryId == null ? 0 : categoryId.hashCode();

        result = 31 * result + Double.hashCode(deviceGroupId);
        result = 31 * result + (deviceGroupName == null ? 0 : deviceGroupName.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CategoryDeviceTypeMappingDbEntity)) {
            return false;
        } else {
            final CategoryDeviceTypeMappingDbEntity that = (CategoryDeviceTypeMappingDbEntity)other;
            if (!Intrinsics.areEqual(categoryId, that.categoryId)) {
                return false;
            } else if (Double.compare(deviceGroupId, that.deviceGroupId) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(deviceGroupName, that.deviceGroupName)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
