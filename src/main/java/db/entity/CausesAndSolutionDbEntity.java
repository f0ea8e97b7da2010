/*
 * Holds one cause-and-solution record for a state code and device group: a required id and
 * language, the cause and solution text, and an optional sequence number, article number, role and
 * couseSolutionId. Only cause, solution, sequenceNumber, role and couseSolutionId have getters,
 * and the rest are read through the public fields. Equality and hashing fold all ten fields in
 * declaration order, so any differing field, language included, makes two records unequal.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

import api.ApiItem;

public final class CausesAndSolutionDbEntity implements ApiItem {

    public String causesAndSolutionsId;

    public String stateCode;

    /**
     * A boxed Double here, so unlike the mapping and state code entities it may be null; equals
     * compares it through Double.equals, which treats NaN as equal to NaN.
     */
    public Double deviceGroupId;

    public String cause;

    public String solution;

    public String language;

    /**
     * Stored as a Double and may be null; nothing in this type orders records by it.
     */
    public Double sequenceNumber;

    public String articleNumber;

    public String role;

    public Integer couseSolutionId;

    public CausesAndSolutionDbEntity(String causesAndSolutionsId, String stateCode, Double deviceGroupId, String cause, String solution, String language, Double sequenceNumber, String articleNumber, String role, Integer couseSolutionId) {
        // Both checks run before any assignment, so a null id or language throws without building
        // an object; hashCode relies on this by hashing both fields without a null guard.
        Intrinsics.checkNotNullParameter(causesAndSolutionsId, "causesAndSolutionsId");
        Intrinsics.checkNotNullParameter(language, "language");
        this.causesAndSolutionsId = causesAndSolutionsId;
        this.stateCode = stateCode;
        this.deviceGroupId = deviceGroupId;
        this.cause = cause;
        this.solution = solution;
        this.language = language;
        this.sequenceNumber = sequenceNumber;
        this.articleNumber = articleNumber;
        this.role = role;
        this.couseSolutionId = couseSolutionId;
    }

    public final String getCause() {
        return cause;
    }

    public final String getSolution() {
        return solution;
    }

    public final Double getSequenceNumber() {
        return sequenceNumber;
    }

    public final String getRole() {
        return role;
    }

    public final Integer getCouseSolutionId() {
        return couseSolutionId;
    }

    public String toString() {
        return "CausesAndSolutionDbEntity(causesAndSolutionsId=" + causesAndSolutionsId + ", stateCode=" + stateCode + ", deviceGroupId=" + deviceGroupId + ", cause=" + cause + ", solution=" + solution + ", language=" + language + ", sequencenumber=" + sequenceNumber + ", articleNumber=" + articleNumber + ", role=" + role + ", couseSolutionId=" + couseSolutionId + ")";
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 in int arithmetic, so the result wraps on
        // overflow; null fields add 0, while causesAndSolutionsId and language are hashed
        // directly.
        int result = causesAndSolutionsId.hashCode();
        result = 31 * result + (stateCode == null ? 0 : stateCode.hashCode());
        result = 31 * result + (deviceGroupId == null ? 0 : deviceGroupId.hashCode());
        result = 31 * result + (cause == null ? 0 : cause.hashCode());
        result = 31 * result + (solution == null ? 0 : solution.hashCode());
        result = 31 * result + language.hashCode();
        result = 31 * result + (sequenceNumber == null ? 0 : sequenceNumber.hashCode());
        result = 31 * result + (articleNumber == null ? 0 : articleNumber.hashCode());
        result = 31 * result + (role == null ? 0 : role.hashCode());
        result = 31 * result + (couseSolutionId == null ? 0 : couseSolutionId.hashCode());
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CausesAndSolutionDbEntity)) {
            return false;
        } else {
            final CausesAndSolutionDbEntity that = (CausesAndSolutionDbEntity)other;
            // The chain returns false at the first differing field, so records with different ids
            // stop after one comparison.
            if (!Intrinsics.areEqual(causesAndSolutionsId, that.causesAndSolutionsId)) {
                return false;
            } else if (!Intrinsics.areEqual(stateCode, that.stateCode)) {
                return false;
            } else if (!Intrinsics.areEqual(deviceGroupId, that.deviceGroupId)) {
                return false;
            } else if (!Intrinsics.areEqual(cause, that.cause)) {
                return false;
            } else if (!Intrinsics.areEqual(solution, that.solution)) {
                return false;
            } else if (!Intrinsics.areEqual(language, that.language)) {
                return false;
            } else if (!Intrinsics.areEqual(sequenceNumber, that.sequenceNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(articleNumber, that.articleNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(role, that.role)) {
                return false;
            } else if (!Intrinsics.areEqual(couseSolutionId, that.couseSolutionId)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
