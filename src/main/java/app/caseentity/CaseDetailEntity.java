/*
 * Holds the detail of one case as it arrives from the server: identifiers, titles, owner, creation
 * date, device and state codes, failure text, warranty, attachments and several permission flags.
 * The class declares no constructor and no setters, so its fields hold whatever the deserializer
 * writes, or their defaults, and no code here changes them. equals, hashCode and toString all list
 * the fields in the same order. That order starts with the case item fields and ends with the
 * flags, which differs from the declaration order.
 */
package app.caseentity;

import api.ApiItem;
import api.ApiModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for case detail
 */

public final class CaseDetailEntity extends ApiModel implements ApiItem {

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("caseNumber")
    private String caseNumber;

    @SerializedName("caseTitle")
    private String caseTitle;

    @SerializedName("caseOwner")
    private String caseOwner;

    @SerializedName("creationDate")
    private String creationDate;

    /**
     * Primitive flags such as this one read false whenever the key is absent, because Java gives
     * boolean fields that default. Only the object fields can be null.
     */
    @SerializedName("editable")
    private boolean editable;

    /**
     * Mapped from the JSON key isCaseCancellationPossible. Like the other flags, it is compared
     * with == in equals.
     */
    @SerializedName("isCaseCancellationPossible")
    private boolean isCaseCancellationPossible;

    @SerializedName("allowedToCreateNewOrder")
    private boolean allowedToCreateNewOrder;

    @SerializedName("caseItemId")
    private String caseItemId;

    @SerializedName("productGroupTitle")
    private String productGroupTitle;

    @SerializedName("systemName")
    private String systemName;

    @SerializedName("dataloggerId")
    private String dataloggerId;

    /**
     * The three state codes are separate nullable strings, each compared and hashed on its own.
     */
    @SerializedName("stateCode1")
    private String stateCode1;

    @SerializedName("stateCode2")
    private String stateCode2;

    @SerializedName("stateCode3")
    private String stateCode3;

    @SerializedName("failureDescription")
    private String failureDescription;

    /**
     * May be null. equals and hashCode delegate to WarrantyEntity's own equals and hashCode.
     */
    @SerializedName("warranty")
    private WarrantyEntity warranty;

    /**
     * equals compares this list through List.equals, element by element and in order. A null list
     * matches only another null.
     */
    @SerializedName("attachments")
    private List<AttachmentEntity> attachments;

    @SerializedName("caseState")
    private boolean caseState;


    /**
     * Compares all nineteen own fields; the ApiModel base state is not part of equality. Strings
     * and objects go through Intrinsics.areEqual, and booleans through ==.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaseDetailEntity)) {
            return false;
        }
        CaseDetailEntity caseDetailEntity = (CaseDetailEntity) obj;
        if (!Intrinsics.areEqual(this.caseItemId, caseDetailEntity.caseItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productGroupTitle, caseDetailEntity.productGroupTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.systemName, caseDetailEntity.systemName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dataloggerId, caseDetailEntity.dataloggerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode1, caseDetailEntity.stateCode1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode2, caseDetailEntity.stateCode2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode3, caseDetailEntity.stateCode3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.failureDescription, caseDetailEntity.failureDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.warranty, caseDetailEntity.warranty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attachments, caseDetailEntity.attachments)) {
            return false;
        }
        if (this.caseState != caseDetailEntity.caseState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, caseDetailEntity.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caseNumber, caseDetailEntity.caseNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caseTitle, caseDetailEntity.caseTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caseOwner, caseDetailEntity.caseOwner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creationDate, caseDetailEntity.creationDate)) {
            return false;
        }
        if (this.editable != caseDetailEntity.editable) {
            return false;
        }
        if (this.isCaseCancellationPossible != caseDetailEntity.isCaseCancellationPossible) {
            return false;
        }
        return this.allowedToCreateNewOrder == caseDetailEntity.allowedToCreateNewOrder;
    }

    public int hashCode() {
        // caseItemId may be absent from a response, which leaves it null; it then adds 0 like the
        // other strings.
        int hashCode = (this.caseItemId == null ? 0 : this.caseItemId.hashCode()) * 31;
        String str = this.productGroupTitle;
        // i2 stays 0 unless creationDate is non-null.
        int i2 = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.systemName;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.dataloggerId;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.stateCode1;
        int hashCode5 = (hashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.stateCode2;
        int hashCode6 = (hashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.stateCode3;
        int hashCode7 = (hashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.failureDescription;
        int hashCode8 = (hashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        WarrantyEntity warrantyEntity = this.warranty;
        int hashCode9 = (hashCode8 + (warrantyEntity == null ? 0 : warrantyEntity.hashCode())) * 31;
        List<AttachmentEntity> list = this.attachments;
        // caseState is added after the multiply. The next line multiplies the total by 31 before
        // adding serialNumber, so the hash*31 + next pattern still holds across this step.
        int hashCode10 = ((hashCode9 + (list == null ? 0 : list.hashCode())) * 31) + Boolean.hashCode(this.caseState);
        String str8 = this.serialNumber;
        int hashCode11 = ((hashCode10 * 31) + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.caseNumber;
        int hashCode12 = (hashCode11 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.caseTitle;
        int hashCode13 = (hashCode12 + (str10 == null ? 0 : str10.hashCode())) * 31;
        String str11 = this.caseOwner;
        int hashCode14 = (hashCode13 + (str11 == null ? 0 : str11.hashCode())) * 31;
        String str12 = this.creationDate;
        if (str12 != null) {
            i2 = str12.hashCode();
        }
        // Boolean.hashCode gives 1231 for true and 1237 for false. With every object field null,
        // each object step adds 0, so the result depends only on the four flags and where they
        // enter the chain.
        int hashCode15 = ((((((hashCode14 + i2) * 31) + Boolean.hashCode(this.editable)) * 31) + Boolean.hashCode(this.isCaseCancellationPossible)) * 31) + Boolean.hashCode(this.allowedToCreateNewOrder);
        return hashCode15;
    }

    /**
     * The isCaseCancellationPossible field appears in the output under the label
     * isCaseOrderCancellationPossible.
     */
    public String toString() {
        String str = this.caseItemId;
        String str2 = this.productGroupTitle;
        String str3 = this.systemName;
        String str4 = this.dataloggerId;
        String str5 = this.stateCode1;
        String str6 = this.stateCode2;
        String str7 = this.stateCode3;
        String str8 = this.failureDescription;
        WarrantyEntity warrantyEntity = this.warranty;
        List<AttachmentEntity> list = this.attachments;
        boolean z = this.caseState;
        String str9 = this.serialNumber;
        String str10 = this.caseNumber;
        String str11 = this.caseTitle;
        String str12 = this.caseOwner;
        String str13 = this.creationDate;
        boolean z2 = this.editable;
        boolean z3 = this.isCaseCancellationPossible;
        boolean z4 = this.allowedToCreateNewOrder;
        return "CaseDetailEntity(" +
                "caseItemId=" + str + ", " +
                "productGroupTitle=" + str2 + ", " +
                "systemName=" + str3 + ", " +
                "dataloggerId=" + str4 + ", " +
                "stateCode1=" + str5 + ", " +
                "stateCode2=" + str6 + ", " +
                "stateCode3=" + str7 + ", " +
                "failureDescription=" + str8 + ", " +
                "warranty=" + warrantyEntity + ", " +
                "attachments=" + list + ", " +
                "caseState=" + z + ", " +
                "serialNumber=" + str9 + ", " +
                "caseNumber=" + str10 + ", " +
                "caseTitle=" + str11 + ", " +
                "caseOwner=" + str12 + ", " +
                "creationDate=" + str13 + ", " +
                "editable=" + z2 + ", " +
                "isCaseOrderCancellationPossible=" + z3 + ", " +
                "allowedToCreateNewOrder=" + z4 +
                ")";
    }
}
