/*
 * Holds one spare part read from JSON: a name, an item number and a quantity stored as a double.
 * Only value methods are declared: equals and hashCode cover all three fields, and toString prints
 * them.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiItem;
import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;

public final class SparePartEntity extends ApiModel implements ApiItem {
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("itemNumber")
    private String itemNumber;
    /**
     * Gson matches the key exactly as written, "quantitiy", not the field name.
     */
    @SerializedName("quantitiy")
    private double quantity;

    public String toString() {
        String itemName = this.itemName;
        String itemNumber = this.itemNumber;
        return "SparePartEntity(itemName=" + itemName + ", itemNumber=" + itemNumber + ", quantitiy=" + this.quantity + ")";
    }

    public int hashCode() {
        // Calls hashCode on itemName and itemNumber directly, so it requires both to be set.
        // Double.hashCode mixes the bits of the quantity into the last step.
        return (((this.itemName.hashCode() * 31) + this.itemNumber.hashCode()) * 31) + Double.hashCode(this.quantity);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparePartEntity)) {
            return false;
        }
        SparePartEntity sparePartEntity = (SparePartEntity) obj;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This keeps
        // equals in step with Double.hashCode.
        return Intrinsics.areEqual(this.itemName, sparePartEntity.itemName) && Intrinsics.areEqual(this.itemNumber, sparePartEntity.itemNumber) && Double.compare(this.quantity, sparePartEntity.quantity) == 0;
    }
}
