/*
 * A lighter Gson-mapped case record: the device list, case number, fault classification, failure
 * description, logger id, an offline-created flag, attachments and the creation date. The class
 * declares no constructor or setters, so its fields are set only through Gson's field mapping.
 * Getters expose all fields except offlineCreated. equals, hashCode and toString cover all eight
 * declared fields and ignore the id held by ApiModel.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import api.ApiItem;
import api.ApiModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CaseSimpleMultiSNEntity extends ApiModel implements ApiItem {

    @SerializedName("caseItems")
    private List<CaseDeviceEntity> caseItems;

    @SerializedName("caseNumber")
    private String caseNumber;

    @SerializedName("faultClassification")
    private String faultClassification;

    @SerializedName("failureDescription")
    private String failureDescription;

    @SerializedName("dataloggerId")
    private String dataloggerId;

    /**
     * offlineCreated has no getter; it matters only for equals, hashCode and toString.
     */
    @SerializedName("offlineCreated")
    private boolean offlineCreated;

    @SerializedName("attachments")
    private List<AttachmentEntity> attachments;

    @SerializedName("creationDate")
    private String creationDate;

    public final String getFailureDescription() {
        return failureDescription;
    }

    public final String getFaultClassification() {
        return faultClassification;
    }

    /**
     * caseItems and attachments are compared element by element in order, so the same items in
     * another order are unequal. Nulls compare equal to nulls through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CaseSimpleMultiSNEntity)) return false;

        CaseSimpleMultiSNEntity compare = (CaseSimpleMultiSNEntity) other;

        if (!Intrinsics.areEqual(caseItems, compare.caseItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseNumber, compare.caseNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(faultClassification, compare.faultClassification)) {
            return false;
        }
        if (!Intrinsics.areEqual(failureDescription, compare.failureDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(dataloggerId, compare.dataloggerId)) {
            return false;
        }
        if (offlineCreated != compare.offlineCreated) {
            return false;
        }
        if (!Intrinsics.areEqual(attachments, compare.attachments)) {
            return false;
        }
        return Intrinsics.areEqual(creationDate, compare.creationDate);
    }

    /**
     * Null fields add 0 and false adds 1237. With every field null and offlineCreated false,
     * result stays 0 until the flag step gives 1237 * 31 = 38347. The attachments step then gives
     * 38347 * 31 = 1188757, and the null creationDate adds 0, so the method returns 1188757.
     */
    @Override
    public int hashCode() {
        List<?> list = caseItems;
        int result = (list == null ? 0 : list.hashCode()) * 31;
        String str = caseNumber;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = faultClassification;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = failureDescription;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        str = dataloggerId;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        result = (result + Boolean.hashCode(offlineCreated)) * 31;
        List<?> attachmentList = attachments;
        result = (result + (attachmentList == null ? 0 : attachmentList.hashCode())) * 31;
        str = creationDate;
        // The final field is added without another multiply by 31.
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        List<?> caseItems = this.caseItems;
        String caseNumber = this.caseNumber;
        String faultClassification = this.faultClassification;
        String failureDescription = this.failureDescription;
        String dataloggerId = this.dataloggerId;
        boolean offlineCreated = this.offlineCreated;
        List<?> attachments = this.attachments;
        String creationDate = this.creationDate;
        StringBuilder sb = new StringBuilder();
        sb.append("CaseSimpleMultiSNEntity(caseItems=");
        sb.append(caseItems);
        sb.append(", caseNumber=");
        sb.append(caseNumber);
        sb.append(", faultClassification=");
        sb.append(faultClassification);
        sb.append(", failureDescription=");
        sb.append(failureDescription);
        sb.append(", dataloggerId=");
        sb.append(dataloggerId);
        sb.append(", offlineCreated=");
        sb.append(offlineCreated);
        sb.append(", attachments=");
        sb.append(attachments);
        sb.append(", creationDate=");
        sb.append(creationDate);
        sb.append(')');
        String text = sb.toString();
        return text;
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

    public final String getCreationDate() {
        return creationDate;
    }

    public final String getDataloggerId() {
        return dataloggerId;
    }

}
