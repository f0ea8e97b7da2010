/*
 * A Gson-mapped case summary that implements CaseSummary: each @SerializedName field is filled
 * from the JSON key it names. Only part of the data has getters; getId reads the id held by
 * ApiModel and insists that it is non-null. getStatusCode and isDraft return fixed values rather
 * than parsed ones. equals, hashCode and toString cover the ten declared fields but not the id
 * inherited from ApiModel.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import api.ApiModel;
import model.CaseSummary;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class CaseEntity extends ApiModel implements CaseSummary {

    /**
     * name, casenumber, caseowner and isOpen have no getter in this class, so they only take part
     * in equals, hashCode and toString.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("serialNumber")
    private String serialnumber;

    @SerializedName("caseNumber")
    private String casenumber;

    @SerializedName("caseTitle")
    private String casetitle;

    @SerializedName("caseOwner")
    private String caseowner;

    @SerializedName("creationDate")
    private String creationDate;

    @SerializedName("isOpen")
    private boolean isOpen;

    @SerializedName("editable")
    private boolean editable;

    @SerializedName("isCaseCancellationPossible")
    private boolean isCaseCancellationPossible;

    @SerializedName("allowedToCreateNewOrder")
    private boolean allowedToCreateNewOrder;

    @Override
    public String getCreationDate() {
        return creationDate;
    }

    @Override
    public String getSerialNumber() {
        return serialnumber;
    }

    @Override
    public boolean getCaseCancellationPossible() {
        return isCaseCancellationPossible;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public String getId() {
        // The id lives in ApiModel, not in this class.
        String id = super.getItemId();
        // Throws if ApiModel has no id, so callers of getId never receive null.
        Intrinsics.checkNotNullExpressionValue(id, "id(...)");
        return id;
    }

    @Override
    public int getStatusCode() {
        // Fixed at 0 whatever the JSON contained; there is no status field to read from.
        return 0;
    }

    @Override
    public boolean isDraft() {
        // Always false: a summary built from this class is never reported as a draft.
        return false;
    }

    @Override
    public boolean getAllowedToCreateNewOrder() {
        return allowedToCreateNewOrder;
    }

    @Override
    public String getCaseTitle() {
        return casetitle;
    }

    /**
     * Two entities with different ApiModel ids still compare equal when all ten fields match,
     * because super.equals is not consulted. Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CaseEntity)) return false;

        CaseEntity compare = (CaseEntity) other;

        if (!Intrinsics.areEqual(name, compare.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(serialnumber, compare.serialnumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(casenumber, compare.casenumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(casetitle, compare.casetitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(caseowner, compare.caseowner)) {
            return false;
        }
        if (!Intrinsics.areEqual(creationDate, compare.creationDate)) {
            return false;
        }
        if (isOpen != compare.isOpen) {
            return false;
        }
        if (editable != compare.editable) {
            return false;
        }
        if (isCaseCancellationPossible != compare.isCaseCancellationPossible) {
            return false;
        }
        if (allowedToCreateNewOrder != compare.allowedToCreateNewOrder) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same ten fields in the same order as equals, so equal objects always produce equal
     * hashes.
     */
    @Override
    public int hashCode() {
        // A null String field contributes 0, so hashCode works when any of the six is unset. Each boolean
        // adds 1231 for true or 1237 for false before the next multiply by 31.
        return ((((((((Objects.hashCode(name) * 31 + Objects.hashCode(serialnumber)) * 31 + Objects.hashCode(casenumber)) * 31 + Objects.hashCode(casetitle)) * 31 + Objects.hashCode(caseowner)) * 31 + Objects.hashCode(creationDate)) * 31 + Boolean.hashCode(isOpen)) * 31 + Boolean.hashCode(editable)) * 31 + Boolean.hashCode(isCaseCancellationPossible)) * 31 + Boolean.hashCode(allowedToCreateNewOrder);
    }

    @Override
    public String toString() {
        // The label for casenumber is written "caseNumber" while the other labels use the field
        // names, so text parsed back from this output must expect that spelling.
        return "CaseEntity(name=" + name + ", serialnumber=" + serialnumber + ", caseNumber=" + casenumber + ", casetitle=" + casetitle + ", caseowner=" + caseowner + ", creationDate=" + creationDate + ", isOpen=" + isOpen + ", editable=" + editable + ", isCaseCancellationPossible=" + isCaseCancellationPossible + ", allowedToCreateNewOrder=" + allowedToCreateNewOrder + ')';
    }
}
