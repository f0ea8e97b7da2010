/*
 * Collects the data for creating one case that covers several devices, serialized by Gson: an item
 * id, the device list, case number, fault classification and description, a datalogger id, an
 * offline flag, attachments and a creation date. Setters let callers fill it step by step. itemId
 * must never be null, which the constructor and setItemId enforce. toDbEntity and
 * toUnfinishedDbEntity copy part of it into one of two database row types, each time with a new
 * random UUID, so every call yields a distinct row id.
 */
package app.caseentity;

import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity;
import com.galnomex.sos.data.source.database.CaseMultiSNUnfinishedDbEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for creating a case with multiple serial numbers
 */
public final class CaseCreateMultiSNEntity {

    /**
     * Non-null by contract, so hashCode hashes it without a null guard.
     */
    @SerializedName("itemId")
    private String itemId;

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
     * Primitive, so it is never null and is false unless set.
     */
    @SerializedName("offlineCreated")
    private boolean offlineCreated;

    @SerializedName("attachments")
    private List<AttachmentEntity> attachments;

    @SerializedName("creationDate")
    private String creationDate;

    /**
     * Only itemId is checked. Every other reference may be null, including both lists.
     */
    public CaseCreateMultiSNEntity(String itemId, List<CaseDeviceEntity> caseItems, String caseNumber, String faultClassification, String failureDescription, String dataloggerId, boolean offlineCreated, List<AttachmentEntity> attachments, String creationDate) {
        Intrinsics.checkNotNullParameter(itemId, "itemId");
        this.itemId = itemId;
        this.caseItems = caseItems;
        this.caseNumber = caseNumber;
        this.faultClassification = faultClassification;
        this.failureDescription = failureDescription;
        this.dataloggerId = dataloggerId;
        this.offlineCreated = offlineCreated;
        this.attachments = attachments;
        this.creationDate = creationDate;
    }

    public final CaseMultiSNDbEntity toDbEntity(long createdAt) {
        // Takes the caller's timestamp as the creation time and a fresh random UUID, so two calls
        // give two rows with different ids. caseItems, creationDate and the offlineCreated field
        // are not copied; the eighth argument is the literal false.
        return new CaseMultiSNDbEntity(UUID.randomUUID().toString(), itemId, caseNumber, faultClassification, failureDescription, dataloggerId, createdAt, false, attachments);
    }

    public final CaseMultiSNUnfinishedDbEntity toUnfinishedDbEntity(long createdAt) {
        // Makes the same copy as toDbEntity, but into the unfinished-row type and with true as the
        // eighth argument. attachments is passed as the same list reference.
        return new CaseMultiSNUnfinishedDbEntity(UUID.randomUUID().toString(), itemId, caseNumber, faultClassification, failureDescription, dataloggerId, createdAt, true, attachments);
    }

    public final List<CaseDeviceEntity> getCaseItems() {
        return caseItems;
    }

    public final String getCaseNumber() {
        return caseNumber;
    }

    public final String getItemId() {
        return itemId;
    }

    /**
     * Compares all nine fields. offlineCreated is a primitive and is compared with !=.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaseCreateMultiSNEntity)) {
            return false;
        }
        CaseCreateMultiSNEntity that = (CaseCreateMultiSNEntity) other;
        if (!Intrinsics.areEqual(itemId, that.itemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseItems, that.caseItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseNumber, that.caseNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(faultClassification, that.faultClassification)) {
            return false;
        }
        if (!Intrinsics.areEqual(failureDescription, that.failureDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(dataloggerId, that.dataloggerId)) {
            return false;
        }
        if (offlineCreated != that.offlineCreated) {
            return false;
        }
        if (!Intrinsics.areEqual(attachments, that.attachments)) {
            return false;
        }
        return Intrinsics.areEqual(creationDate, that.creationDate);
    }

    /**
     * Stores the list reference itself. Later changes to that list show here and in any database
     * entity built afterwards.
     */
    public final void setAttachments(List<AttachmentEntity> attachments) {
        this.attachments = attachments;
    }

    public final void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public final void setDataloggerId(String dataloggerId) {
        this.dataloggerId = dataloggerId;
    }

    public int hashCode() {
        // Starts from itemId with no null check, then folds each nullable field in as hash*31 +
        // next, using 0 for null. offlineCreated adds Boolean.hashCode: 1231 for true, 1237 for
        // false.
        int hashCode = itemId.hashCode() * 31;
        List<CaseDeviceEntity> list = caseItems;
        int i = 0;
        int hashCode2 = (hashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = caseNumber;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = faultClassification;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = failureDescription;
        int hashCode5 = (hashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = dataloggerId;
        int hashCode6 = (((hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31) + Boolean.hashCode(offlineCreated)) * 31;
        List<AttachmentEntity> list2 = attachments;
        int hashCode7 = (hashCode6 + (list2 == null ? 0 : list2.hashCode())) * 31;
        String str5 = creationDate;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode7 + i;
    }

    public final void setFailureDescription(String failureDescription) {
        this.failureDescription = failureDescription;
    }

    public final void setFaultClassification(String faultClassification) {
        this.faultClassification = faultClassification;
    }

    public final void setItemId(String itemId) {
        // Throws on null, which keeps itemId non-null for hashCode and equals.
        Intrinsics.checkNotNullParameter(itemId, "<set-?>");
        this.itemId = itemId;
    }

    public final void setOfflineCreated(boolean offlineCreated) {
        this.offlineCreated = offlineCreated;
    }

    public String toString() {
        String str = itemId;
        List<CaseDeviceEntity> list = caseItems;
        String str2 = caseNumber;
        String str3 = faultClassification;
        String str4 = failureDescription;
        String str5 = dataloggerId;
        boolean z = offlineCreated;
        List<AttachmentEntity> list2 = attachments;
        String str6 = creationDate;
        return "CaseCreateMultiSNEntity(itemId=" + str + ", caseItems=" + list + ", caseNumber=" + str2 + ", faultClassification=" + str3 + ", failureDescription=" + str4 + ", dataloggerId=" + str5 + ", offlineCreated=" + z + ", attachments=" + list2 + ", creationDate=" + str6 + ")";
    }
}
