/*
 * One step of a troubleshooting guide: a numeric index, a headline, a cause, the solution text, an
 * integer solution type and whether an exchange is possible, each read from the matching JSON key.
 * The TroubleshootStep interface exposes all six read-only. index and solutionType are boxed so
 * they can hold null, while the exchange flag is a primitive. equals and hashCode cover all six
 * fields and tolerate nulls.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.TroubleshootStep;

public final class TroubleshootStepEntity extends ApiModel implements TroubleshootStep {
    @SerializedName("cause")
    private String cause;
    @SerializedName("headline")
    private String headline;
    /**
     * Boxed, so getIndex passes a null straight through to callers.
     */
    @SerializedName("index")
    private Double index;
    /**
     * Primitive, so it cannot be null and reads as false unless set.
     */
    @SerializedName("isExchangePossible")
    private boolean isExchangePossible;
    @SerializedName("solution")
    private String solution;
    @SerializedName("solutionType")
    private Integer solutionType;

    @Override
    public Double getIndex() {
        return this.index;
    }

    @Override
    public String getCause() {
        return this.cause;
    }

    @Override
    public boolean isExchangePossible() {
        return this.isExchangePossible;
    }

    @Override
    public String getSolution() {
        return this.solution;
    }

    @Override
    public Integer getSolutionType() {
        return this.solutionType;
    }

    public String toString() {
        Double index = this.index;
        String headline = this.headline;
        String cause = this.cause;
        String solution = this.solution;
        boolean isExchangePossibe = this.isExchangePossible;
        Integer solTypeValue = this.solutionType;
        // The flag is printed under the label exchangePossible.
        return "TroubleshootStepEntity(index=" + index + ", headline=" + headline + ", cause=" + cause + ", solution=" + solution + ", exchangePossible=" + isExchangePossibe + ", solutionType=" + solTypeValue + ")";
    }

    public int hashCode() {
        // Null fields add 0, and Boolean.hashCode adds 1231 for true or 1237 for false. Example:
        // with every other field null and the flag true, the result is 1231 * 31 = 38161, the
        // final step adding 0 for solutionType.
        return ((((((((((this.index == null ? 0 : this.index.hashCode()) * 31) + (this.headline == null ? 0 : this.headline.hashCode())) * 31) + (this.cause == null ? 0 : this.cause.hashCode())) * 31) + (this.solution == null ? 0 : this.solution.hashCode())) * 31) + Boolean.hashCode(this.isExchangePossible)) * 31) + (this.solutionType != null ? this.solutionType.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TroubleshootStepEntity)) {
            return false;
        }
        TroubleshootStepEntity troubleshootStepEntity = (TroubleshootStepEntity) obj;
        // The boxed index and solutionType go through Double.equals and Integer.equals. Under
        // these, NaN equals NaN, while 0.0 and -0.0 differ.
        return Intrinsics.areEqual(this.index, troubleshootStepEntity.index) && Intrinsics.areEqual(this.headline, troubleshootStepEntity.headline) && Intrinsics.areEqual(this.cause, troubleshootStepEntity.cause) && Intrinsics.areEqual(this.solution, troubleshootStepEntity.solution) && this.isExchangePossible == troubleshootStepEntity.isExchangePossible && Intrinsics.areEqual(this.solutionType, troubleshootStepEntity.solutionType);
    }

    @Override
    public String getHeadline() {
        return this.headline;
    }
}
