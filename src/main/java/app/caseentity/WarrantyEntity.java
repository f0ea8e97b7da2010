/*
 * Warranty details for a product, read from JSON: a base expiry date and a current expiry date
 * kept as strings, a warranty name, and flags for project warranty and renewability. Only the two
 * expiry dates are exposed through Warranty; the other fields feed toString, equals and hashCode.
 * ProductEntity includes this object in its own equality and hash.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Warranty;

public final class WarrantyEntity extends ApiModel implements Warranty {
    @SerializedName("baseWarrantyExpireDate")
    private String baseWarrantyExpireDate;
    @SerializedName("isProjectWarranty")
    private boolean isProjectWarranty;
    @SerializedName("isWarrantyRenewable")
    private boolean isWarrantyRenewable;
    @SerializedName("warrantyExpireDate")
    private String warrantyExpireDate;
    @SerializedName("warrantyName")
    private String warrantyName;

    @Override
    public String getWarrantyExpireDate() {
        return this.warrantyExpireDate;
    }

    @Override
    public String getBaseWarrantyExpireDate() {
        return this.baseWarrantyExpireDate;
    }

    public String toString() {
        String baseWarrantyExpireDate = this.baseWarrantyExpireDate;
        String warrantyExpireDate = this.warrantyExpireDate;
        String warrantyName = this.warrantyName;
        // The two flags are printed under the labels projectWarranty and warrantyRenewable.
        return "WarrantyEntity(baseWarrantyExpireDate=" + baseWarrantyExpireDate + ", warrantyExpireDate=" + warrantyExpireDate + ", warrantyName=" + warrantyName + ", projectWarranty=" + this.isProjectWarranty + ", warrantyRenewable=" + this.isWarrantyRenewable + ")";
    }

    public int hashCode() {
        // Calls hashCode on the three strings directly, so all three must be set. Each flag then
        // adds 1231 for true or 1237 for false. Order is base date, current date, name, project
        // flag, renewable flag.
        return (((((((this.baseWarrantyExpireDate.hashCode() * 31) + this.warrantyExpireDate.hashCode()) * 31) + this.warrantyName.hashCode()) * 31) + Boolean.hashCode(this.isProjectWarranty)) * 31) + Boolean.hashCode(this.isWarrantyRenewable);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarrantyEntity)) {
            return false;
        }
        WarrantyEntity warrantyEntity = (WarrantyEntity) obj;
        // The strings are compared null-safely and the flags with ==, in the same order as
        // hashCode.
        return Intrinsics.areEqual(this.baseWarrantyExpireDate, warrantyEntity.baseWarrantyExpireDate) && Intrinsics.areEqual(this.warrantyExpireDate, warrantyEntity.warrantyExpireDate) && Intrinsics.areEqual(this.warrantyName, warrantyEntity.warrantyName) && this.isProjectWarranty == warrantyEntity.isProjectWarranty && this.isWarrantyRenewable == warrantyEntity.isWarrantyRenewable;
    }
}
