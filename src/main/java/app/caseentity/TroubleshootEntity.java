/*
 * Holds troubleshooting guidance for one state code and product group id, as an ordered list of
 * TroubleshootStepEntity items read from the "steps" key. The Troubleshoot interface reaches the
 * steps through getSteps, which builds a new list on each call. Equality and hashing cover the
 * state code, the group id and the stored list. The list comparison in turn relies on each step's
 * equals and hashCode.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import model.Troubleshoot;
import model.TroubleshootStep;

public final class TroubleshootEntity extends ApiModel implements Troubleshoot {
    @SerializedName("productGroupId")
    private String productGroupId;
    @SerializedName("stateCode")
    private String stateCode;
    @SerializedName("steps")
    private List<TroubleshootStepEntity> steps;

    public String toString() {
        String stateCode = this.stateCode;
        String productGroupId = this.productGroupId;
        return "TroubleshootEntity(stateCode=" + stateCode + ", productGroupId=" + productGroupId + ", steps=" + this.steps + ")";
    }

    public int hashCode() {
        String stateCode = this.stateCode;
        // List.hashCode combines element hashes in order, so the result changes with step order
        // and with each step's hashCode. A null list adds 0.
        return (((((stateCode == null ? 0 : stateCode.hashCode()) * 31) + (this.productGroupId == null ? 0 : this.productGroupId.hashCode())) * 31) + (this.steps != null ? this.steps.hashCode() : 0));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TroubleshootEntity)) {
            return false;
        }
        TroubleshootEntity troubleshootEntity = (TroubleshootEntity) obj;
        // List equality requires the same size and pairwise-equal steps in the same order.
        return Intrinsics.areEqual(this.stateCode, troubleshootEntity.stateCode) && Intrinsics.areEqual(this.productGroupId, troubleshootEntity.productGroupId) && Intrinsics.areEqual(this.steps, troubleshootEntity.steps);
    }

    @Override
    public List<TroubleshootStep> getSteps() {
        // Copies the steps into a fresh ArrayList, so changes to the returned list never reach the
        // stored one; the step objects themselves are shared. A null stored list yields an empty
        // list, not null. The raw ArrayList lets TroubleshootStepEntity elements be returned as
        // List<TroubleshootStep>.
        ArrayList arrayList = new ArrayList();
        List<TroubleshootStepEntity> list = this.steps;
        if (list != null) {
            arrayList.addAll(list);
        }
        return arrayList;
    }
}
