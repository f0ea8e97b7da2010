/*
 * Describes one product as read from JSON: its display name, serial number, datalogger id and
 * system name, plus nested group and warranty models that are themselves Gson-mapped classes from
 * this package. Through the Product interface it hands the group and warranty out as the
 * ProductGroup and Warranty interface types. Equality and hashing compare all six fields, and for
 * the nested ones they defer to the equals and hashCode of ProductGroupEntity and WarrantyEntity.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Product;
import model.ProductGroup;
import model.Warranty;
import java.util.Objects;

public final class ProductEntity extends ApiModel implements Product {
    @SerializedName("dataloggerId")
    private String dataloggerId;
    /**
     * The JSON key is "name" while the field is productName; toString prints it as name.
     */
    @SerializedName("name")
    private String productName;
    @SerializedName("productGroup")
    private ProductGroupEntity productGroup;
    @SerializedName("serialNumber")
    private String serialNumber;
    @SerializedName("systemName")
    private String systemName;
    @SerializedName("warranty")
    private WarrantyEntity warranty;

    @Override
    public ProductGroup getProductGroup() {
        return this.productGroup;
    }

    @Override
    public Warranty getWarranty() {
        return this.warranty;
    }

    @Override
    public String getSystemName() {
        return this.systemName;
    }

    public String toString() {
        String productName = this.productName;
        String serialNumber = this.serialNumber;
        WarrantyEntity warrantyEntity = this.warranty;
        String dataloggerId = this.dataloggerId;
        ProductGroupEntity productGroupEntity = this.productGroup;
        String systemName = this.systemName;
        // Nested entities are rendered through their own toString, so the output embeds their
        // ProductGroupEntity(...) and WarrantyEntity(...) text, or "null".
        return "ProductEntity(name=" + productName + ", serialNumber=" + serialNumber + ", warranty=" + warrantyEntity + ", dataloggerId=" + dataloggerId + ", productGroup=" + productGroupEntity + ", systemName=" + systemName + ")";
    }

    /**
     * A null field contributes 0, as equals accepts nulls.
     */
    public int hashCode() {
        // Objects.hashCode gives 0 for null and otherwise the field's own hashCode, so a non-null
        // group or warranty contributes its nested hash. Example: with only systemName = "a" the
        // result is 97; with only productName = "a" it is 97 * 31^5.
        return (((((((((Objects.hashCode(this.productName) * 31) + Objects.hashCode(this.serialNumber)) * 31) + Objects.hashCode(this.warranty)) * 31) + Objects.hashCode(this.dataloggerId)) * 31) + Objects.hashCode(this.productGroup)) * 31) + Objects.hashCode(this.systemName);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductEntity)) {
            return false;
        }
        ProductEntity productEntity = (ProductEntity) obj;
        // The group and warranty are compared with their own equals. Two products whose group
        // objects are distinct but carry equal values therefore still match.
        return Intrinsics.areEqual(this.dataloggerId, productEntity.dataloggerId) && Intrinsics.areEqual(this.productName, productEntity.productName) && Intrinsics.areEqual(this.productGroup, productEntity.productGroup) && Intrinsics.areEqual(this.serialNumber, productEntity.serialNumber) && Intrinsics.areEqual(this.systemName, productEntity.systemName) && Intrinsics.areEqual(this.warranty, productEntity.warranty);
    }

    @Override
    public String getDataloggerId() {
        return this.dataloggerId;
    }
}
