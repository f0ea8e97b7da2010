/*
 * Builds a request about dangerous goods. It combines account and contact ids, package length,
 * height, width and weight as text, a desired pickup date, spare parts, a pickup address, a
 * comment, a quantity and a case reference under its JSON keys. The class declares no getters, so
 * its fields are read only through equals, hashCode, toString and Gson's field mapping. equals and
 * hashCode cover all twelve declared fields and ignore the id held by ApiModel.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import api.ApiItem;
import api.ApiModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class DangerousGoodsEmailEntity extends ApiModel implements ApiItem {

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("contactId")
    private String contactId;

    /**
     * The dimensions and weight are held as text; nothing here checks that they are numbers.
     */
    @SerializedName("length")
    private String length;

    @SerializedName("height")
    private String height;

    @SerializedName("width")
    private String width;

    @SerializedName("weight")
    private String weight;

    @SerializedName("desiredPickUpDate")
    private String desiredPickUpDate;

    /**
     * The field is declared as ArrayList rather than List, so callers must pass that concrete
     * type.
     */
    @SerializedName("spareParts")
    private ArrayList<SparePartEntity> spareParts;

    @SerializedName("pickUpAddress")
    private AddressEntity pickUpAddress;

    @SerializedName("comment")
    private String comment;

    @SerializedName("dangerousQuantity")
    private Integer dangerousQuantity;

    /**
     * The JSON key "case" is a reserved word in Java, hence the field name caseEntity.
     */
    @SerializedName("case")
    private SerialNumberEntity caseEntity;

    /**
     * Seven arguments go through Intrinsics.checkNotNullParameter. accountId, contactId, spareParts, comment and
     * dangerousQuantity do not, and may be null.
     */
    public DangerousGoodsEmailEntity(String accountId, String contactId, String length, String height, String width, String weight, String desiredPickUpDate, ArrayList<SparePartEntity> spareParts, AddressEntity pickUpAddress, String comment, Integer dangerousQuantity, SerialNumberEntity caseEntity) {
        super(1038);

        // All seven checks run before any field is assigned, so a null argument throws before the
        // object holds any of its values; the first null in this order is the one reported.
        Intrinsics.checkNotNullParameter(length, "length");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(width, "width");
        Intrinsics.checkNotNullParameter(weight, "weight");
        Intrinsics.checkNotNullParameter(desiredPickUpDate, "desiredPickUpDate");
        Intrinsics.checkNotNullParameter(pickUpAddress, "pickUpAddress");
        Intrinsics.checkNotNullParameter(caseEntity, "caseEntity");

        this.accountId = accountId;
        this.contactId = contactId;
        this.length = length;
        this.height = height;
        this.width = width;
        this.weight = weight;
        this.desiredPickUpDate = desiredPickUpDate;
        this.spareParts = spareParts;
        this.pickUpAddress = pickUpAddress;
        this.comment = comment;
        this.dangerousQuantity = dangerousQuantity;
        this.caseEntity = caseEntity;
    }

    /**
     * Lists compare element by element in order; nullable fields such as accountId and
     * dangerousQuantity compare equal when both are null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DangerousGoodsEmailEntity)) return false;

        DangerousGoodsEmailEntity compare = (DangerousGoodsEmailEntity) other;

        if (!Intrinsics.areEqual(accountId, compare.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(contactId, compare.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(length, compare.length)) {
            return false;
        }
        if (!Intrinsics.areEqual(height, compare.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(width, compare.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(weight, compare.weight)) {
            return false;
        }
        if (!Intrinsics.areEqual(desiredPickUpDate, compare.desiredPickUpDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(spareParts, compare.spareParts)) {
            return false;
        }
        if (!Intrinsics.areEqual(pickUpAddress, compare.pickUpAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(comment, compare.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(dangerousQuantity, compare.dangerousQuantity)) {
            return false;
        }
        return Intrinsics.areEqual(caseEntity, compare.caseEntity);
    }

    @Override
    public int hashCode() {
        // Nullable fields are guarded and add 0 when null. length, height, width, weight,
        // desiredPickUpDate, pickUpAddress and caseEntity are hashed directly, which relies on the
        // constructor's non-null checks.
        String str = accountId;
        int result = (str == null ? 0 : str.hashCode()) * 31;
        str = contactId;
        // contactId is added to a total already multiplied by 31, and the multiply for the next
        // field happens at the start of each following line. The result is the same 31-based fold
        // as in the other entities: with both ids null, result is 0 here.
        result = result + (str == null ? 0 : str.hashCode());
        result = (result * 31) + length.hashCode();
        result = (result * 31) + height.hashCode();
        result = (result * 31) + width.hashCode();
        result = (result * 31) + weight.hashCode();
        result = (result * 31) + desiredPickUpDate.hashCode();
        ArrayList<?> list = spareParts;
        result = (result * 31) + (list == null ? 0 : list.hashCode());
        result = (result * 31) + pickUpAddress.hashCode();
        str = comment;
        result = (result * 31) + (str == null ? 0 : str.hashCode());
        Integer num = dangerousQuantity;
        result = (result * 31) + (num == null ? 0 : num.hashCode());
        // caseEntity is the last field, so its hash is added after the final multiply by 31.
        return (result * 31) + caseEntity.hashCode();
    }

    @Override
    public String toString() {
        String accountId = this.accountId;
        String contactId = this.contactId;
        String length = this.length;
        String height = this.height;
        String width = this.width;
        String weight = this.weight;
        String desiredPickUpDate = this.desiredPickUpDate;
        ArrayList<?> spareParts = this.spareParts;
        AddressEntity addressEntity = this.pickUpAddress;
        String comment = this.comment;
        Integer dangerousQuantity = this.dangerousQuantity;
        // The local name differs, but it is the same SerialNumberEntity held in caseEntity,
        // printed under the caseEntity label.
        SerialNumberEntity caseSummaryEntity = this.caseEntity;
        StringBuilder sb = new StringBuilder();
        sb.append("DangerousGoodsEmailEntity(accountId=");
        sb.append(accountId);
        sb.append(", contactId=");
        sb.append(contactId);
        sb.append(", length=");
        sb.append(length);
        sb.append(", height=");
        sb.append(height);
        sb.append(", width=");
        sb.append(width);
        sb.append(", weight=");
        sb.append(weight);
        sb.append(", desiredPickUpDate=");
        sb.append(desiredPickUpDate);
        sb.append(", spareParts=");
        sb.append(spareParts);
        sb.append(", pickUpAddress=");
        sb.append(addressEntity);
        sb.append(", comment=");
        sb.append(comment);
        sb.append(", dangerousQuantity=");
        sb.append(dangerousQuantity);
        sb.append(", caseEntity=");
        sb.append(caseSummaryEntity);
        sb.append(')');
        String text = sb.toString();
        return text;
    }

}
