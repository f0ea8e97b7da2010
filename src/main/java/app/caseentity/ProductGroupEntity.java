/*
 * Wraps a product group's name, read from the JSON key "name", and exposes the name and the
 * ApiModel item id through ProductGroup. The constructor rejects a null name and passes 1001 to
 * ApiModel. Equality and hashing rest on the name alone, so groups with different ids but the same
 * name compare equal.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.ProductGroup;

public final class ProductGroupEntity extends ApiModel implements ProductGroup {
    @SerializedName("name")
    private String groupName;

    @Override
    public String getId() {
        String itemId = super.getItemId();
        // Fails with an exception instead of returning null when ApiModel holds no item id, so
        // callers of getId always receive a non-null value.
        Intrinsics.checkNotNullExpressionValue(itemId, "id(...)");
        return itemId;
    }

    public ProductGroupEntity(String name) {
        super(1001);
        // A null name fails here, after the super call has already run.
        Intrinsics.checkNotNullParameter(name, "name");
        this.groupName = name;
    }

    public String toString() {
        String groupName = this.groupName;
        return "ProductGroupEntity(name=" + groupName + ")";
    }

    public int hashCode() {
        // Calls groupName.hashCode directly; the constructor's null check is what keeps the name
        // non-null for instances built there.
        return this.groupName.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductGroupEntity)) {
            return false;
        }
        ProductGroupEntity productGroupEntity = (ProductGroupEntity) obj;
        return Intrinsics.areEqual(this.groupName, productGroupEntity.groupName);
    }

    @Override
    public String getName() {
        return this.groupName;
    }
}
