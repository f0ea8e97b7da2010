/*
 * A Gson-mapped full case record: system and logger ids, a failure description, warranty,
 * attachments, a list of case devices and the case header flags. Setters allow some parsed fields
 * to be replaced afterwards. hasGen24OrTauroItem scans the device list for product group names.
 * equals and hashCode cover all fourteen declared fields but not the id held by ApiModel, and
 * toString prints them in declaration order.
 */
package app.caseentity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import api.ApiItem;
import api.ApiModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CaseFullMultiSNEntity extends ApiModel implements ApiItem {
    /**
     * The companion has no members beyond its two constructors, so this static instance carries no
     * state.
     */
    public static final Companion companion = new Companion(null);

    /**
     * systemName has no getter or setter here; it only affects equals, hashCode and toString.
     */
    @SerializedName("systemName")
    private String systemName;

    @SerializedName("dataloggerId")
    private String dataloggerId;

    @SerializedName("failureDescription")
    private String failureDescription;

    @SerializedName("warranty")
    private WarrantyEntity warranty;

    @SerializedName("attachments")
    private List<AttachmentEntity> attachments;

    @SerializedName("caseState")
    private boolean caseState;

    @SerializedName("caseItems")
    private List<CaseDeviceEntity> caseItems;

    @SerializedName("caseNumber")
    private String caseNumber;

    @SerializedName("caseTitle")
    private String caseTitle;

    @SerializedName("caseOwner")
    private String caseOwner;

    @SerializedName("creationDate")
    private String creationDate;

    @SerializedName("editable")
    private boolean editable;

    /**
     * The JSON key isCaseCancellationPossible is stored in a field without the "is" prefix, and
     * getCaseCancellationPossible and setCaseCancellationPossible read and write it.
     */
    @SerializedName("isCaseCancellationPossible")
    private boolean caseCancellationPossible;

    @SerializedName("allowedToCreateNewOrder")
    private boolean allowedToCreateNewOrder;

    public final String getCaseOwner() {
        return caseOwner;
    }

    public final boolean getCaseState() {
        return caseState;
    }

    public final String getCaseTitle() {
        return caseTitle;
    }

    public final String getCreationDate() {
        return creationDate;
    }

    public final String getDataloggerId() {
        return dataloggerId;
    }

    public final boolean getEditable() {
        return editable;
    }

    public final String getFailureDescription() {
        return failureDescription;
    }

    public final WarrantyEntity getWarranty() {
        return warranty;
    }

    public final boolean getCaseCancellationPossible() {
        return caseCancellationPossible;
    }

    /**
     * Every setter changes a field that equals and hashCode use, so changing an instance while it
     * sits in a HashSet or HashMap key makes later lookups miss it.
     */
    public final void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    public final void setCaseItems(List<CaseDeviceEntity> caseItems) {
        this.caseItems = caseItems;
    }

    /**
     * The parameter name differs from the field, but it is assigned straight to
     * caseCancellationPossible.
     */
    public final void setCaseCancellationPossible(boolean caseOrderCancellationPossible) {
        this.caseCancellationPossible = caseOrderCancellationPossible;
    }

    public final void setCaseState(boolean caseState) {
        this.caseState = caseState;
    }

    public final void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public final void setDataloggerId(String dataloggerId) {
        this.dataloggerId = dataloggerId;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    /**
     * Lists are compared with List.equals, so attachments or caseItems holding the same elements
     * in a different order make two entities unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CaseFullMultiSNEntity)) return false;

        CaseFullMultiSNEntity compare = (CaseFullMultiSNEntity) other;

        if (!Intrinsics.areEqual(systemName, compare.systemName)) {
            return false;
        }
        if (!Intrinsics.areEqual(dataloggerId, compare.dataloggerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(failureDescription, compare.failureDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(warranty, compare.warranty)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachments, compare.attachments)) {
            return false;
        }
        if (caseState != compare.caseState) {
            return false;
        }
        if (!Intrinsics.areEqual(caseItems, compare.caseItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseNumber, compare.caseNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseTitle, compare.caseTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseOwner, compare.caseOwner)) {
            return false;
        }
        if (!Intrinsics.areEqual(creationDate, compare.creationDate)) {
            return false;
        }
        if (editable != compare.editable) {
            return false;
        }
        if (caseCancellationPossible != compare.caseCancellationPossible) {
            return false;
        }
        return allowedToCreateNewOrder == compare.allowedToCreateNewOrder;
    }

    /**
     * Each step adds one field's hash to the running total and multiplies by 31; a null field adds
     * 0, and Boolean.hashCode adds 1231 for true and 1237 for false. For example, a null
     * systemName leaves result at 0 after the first step.
     */
    @Override
    public int hashCode() {
        String str = systemName;
        int result = (str == null ? 0 : str.hashCode()) * 31;
        str = dataloggerId;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = failureDescription;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        WarrantyEntity warrantyEntity = warranty;
        result = (result + (warrantyEntity == null ? 0 : warrantyEntity.hashCode())) * 31;
        List<?> list = attachments;
        result = (result + (list == null ? 0 : list.hashCode())) * 31;
        result = (result + Boolean.hashCode(caseState)) * 31;
        List<?> itemList = caseItems;
        result = (result + (itemList == null ? 0 : itemList.hashCode())) * 31;
        str = caseNumber;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = caseTitle;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = caseOwner;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = creationDate;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = (result + Boolean.hashCode(editable)) * 31;
        result = (result + Boolean.hashCode(caseCancellationPossible)) * 31;
        // The last field is added without a final multiply, matching the usual 31-based fold.
        return result + Boolean.hashCode(allowedToCreateNewOrder);
    }

    @Override
    public String toString() {
        String systemName = this.systemName;
        String dataloggerId = this.dataloggerId;
        String failureDescription = this.failureDescription;
        WarrantyEntity warranty = this.warranty;
        List<?> attachments = this.attachments;
        boolean caseState = this.caseState;
        List<?> caseItems = this.caseItems;
        String caseNumber = this.caseNumber;
        String caseTitle = this.caseTitle;
        String caseOwner = this.caseOwner;
        String creationDate = this.creationDate;
        boolean editable = this.editable;
        boolean caseCancellationPossible = this.caseCancellationPossible;
        boolean allowedToCreateNewOrder = this.allowedToCreateNewOrder;
        StringBuilder sb = new StringBuilder();
        sb.append("CaseFullMultiSNEntity(systemName=");
        sb.append(systemName);
        sb.append(", dataloggerId=");
        sb.append(dataloggerId);
        sb.append(", failureDescription=");
        sb.append(failureDescription);
        sb.append(", warranty=");
        sb.append(warranty);
        sb.append(", attachments=");
        sb.append(attachments);
        sb.append(", caseState=");
        sb.append(caseState);
        sb.append(", caseItems=");
        sb.append(caseItems);
        sb.append(", caseNumber=");
        sb.append(caseNumber);
        sb.append(", caseTitle=");
        sb.append(caseTitle);
        sb.append(", caseOwner=");
        sb.append(caseOwner);
        sb.append(", creationDate=");
        sb.append(creationDate);
        sb.append(", editable=");
        sb.append(editable);
        // The label is isCaseOrderCancellationPossible rather than the field name, so anything
        // reading this text must use that label.
        sb.append(", isCaseOrderCancellationPossible=");
        sb.append(caseCancellationPossible);
        sb.append(", allowedToCreateNewOrder=");
        sb.append(allowedToCreateNewOrder);
        sb.append(')');
        String text = sb.toString();
        return text;
    }

    /**
     * Returns false when caseItems is null or empty. Otherwise it returns true at the first device
     * whose product group name contains "GEN24" or "Tauro". The check is case-sensitive because
     * ignoreCase is false, so "Primo GEN24 Plus" matches while "gen24" does not.
     */
    public final boolean hasGen24OrTauroItem() {
        List<CaseDeviceEntity> list = this.caseItems;
        if (list == null || list.isEmpty()) {
            return false;
        }
        Iterable<CaseDeviceEntity> these = this.caseItems;
        if (these != null) {
            for (CaseDeviceEntity caseDeviceEntity : these) {
                // When either text is found, control reaches the else branch and returns at once;
                // when neither is found, the loop moves to the next device.
                if (!StringsKt.contains(caseDeviceEntity.getProductGroupName(), "GEN24", false) && !StringsKt.contains(caseDeviceEntity.getProductGroupName(), "Tauro", false)) {

                } else {
                    return true;
                }
            }
        }
        // Reached only when no device name contained either text.
        return false;
    }

    public final boolean getAllowedToCreateNewOrder() {
        return allowedToCreateNewOrder;
    }

    public final List<AttachmentEntity> getAttachments() {
        return attachments;
    }

    public final List<CaseDeviceEntity> getCaseItems() {
        return caseItems;
    }

    public final String getCaseNumber() {
        return caseNumber;
    }

    /**
     * The marker constructor only delegates to the no-argument one and adds no behaviour.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
