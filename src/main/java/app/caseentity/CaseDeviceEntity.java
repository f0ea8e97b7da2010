/*
 * Describes one device within a case and is mapped to JSON by Gson. It holds a product group id
 * and name, a serial number, three state codes, a step index and an optional case item id. The
 * constructor requires a non-null product group id and name; everything else may be null, and only
 * the three state codes can change later. The static companion joins the serial numbers of a
 * device list into one comma-separated string.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for case devices
 */
public final class CaseDeviceEntity {

    /**
     * A single shared instance, created with a null marker that its constructor ignores.
     */
    public static final CaseDeviceCompanion companion = new CaseDeviceCompanion(null);

    @SerializedName("caseItemId")
    private String caseItemId;

    @SerializedName("productGroupId")
    private String productGroupId;

    @SerializedName("productGroupName")
    private String productGroupName;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("stateCode1")
    private String stateCode1;

    @SerializedName("stateCode2")
    private String stateCode2;

    @SerializedName("stateCode3")
    private String stateCode3;

    /**
     * Primitive, so it is 0 when absent. It is compared with == and hashed with Integer.hashCode,
     * which returns the value itself.
     */
    @SerializedName("stepIndex")
    private int stepIndex;

    public CaseDeviceEntity(String caseItemId, String productGroupId, String productGroupName, String serialNumber, String stateCode1, String stateCode2, String stateCode3, int stepIndex) {
        // These two checks let equals and hashCode treat productGroupId and productGroupName as
        // non-null.
        Intrinsics.checkNotNullParameter(productGroupId, "productGroupId");
        Intrinsics.checkNotNullParameter(productGroupName, "productGroupName");
        this.caseItemId = caseItemId;
        this.productGroupId = productGroupId;
        this.productGroupName = productGroupName;
        this.serialNumber = serialNumber;
        this.stateCode1 = stateCode1;
        this.stateCode2 = stateCode2;
        this.stateCode3 = stateCode3;
        this.stepIndex = stepIndex;
    }

    public final String getProductGroupId() {
        return this.productGroupId;
    }

    public final String getProductGroupName() {
        return this.productGroupName;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final String getStateCode1() {
        return this.stateCode1;
    }

    public final String getStateCode2() {
        return this.stateCode2;
    }

    /**
     * Compares all eight fields, so a difference in stepIndex alone makes two devices unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaseDeviceEntity)) {
            return false;
        }
        CaseDeviceEntity that = (CaseDeviceEntity) other;
        if (!Intrinsics.areEqual(this.caseItemId, that.caseItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productGroupId, that.productGroupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productGroupName, that.productGroupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, that.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode1, that.stateCode1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode2, that.stateCode2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateCode3, that.stateCode3)) {
            return false;
        }
        return this.stepIndex == that.stepIndex;
    }

    public final String getStateCode3() {
        return this.stateCode3;
    }

    public final void setStateCode1(String stateCode1) {
        this.stateCode1 = stateCode1;
    }

    public final void setStateCode2(String stateCode2) {
        this.stateCode2 = stateCode2;
    }

    public int hashCode() {
        String str = this.caseItemId;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        // productGroupId and productGroupName are hashed without a null guard, relying on the
        // constructor checks.
        hashCode = (((hashCode + this.productGroupId.hashCode()) * 31) + this.productGroupName.hashCode()) * 31;
        String str2 = this.serialNumber;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.stateCode1;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.stateCode2;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.stateCode3;
        if (str5 != null) {
            i = str5.hashCode();
        }
        // stepIndex is the last term, giving (hash + i)*31 + stepIndex. Two devices that differ
        // only by stepIndex 1 versus 2 therefore hash exactly one apart.
        return ((hashCode4 + i) * 31) + Integer.hashCode(this.stepIndex);
    }

    public final void setStateCode3(String stateCode3) {
        this.stateCode3 = stateCode3;
    }

    public String toString() {
        String str = this.caseItemId;
        String str2 = this.productGroupId;
        String str3 = this.productGroupName;
        String str4 = this.serialNumber;
        String str5 = this.stateCode1;
        String str6 = this.stateCode2;
        String str7 = this.stateCode3;
        int i = this.stepIndex;
        // Labels the state codes statecode1 to statecode3 in lower case, unlike the field names.
        return "CaseDeviceEntity(caseItemId=" + str + ", productGroupId=" + str2 + ", productGroupName=" + str3 + ", serialNumber=" + str4 + ", statecode1=" + str5 + ", statecode2=" + str6 + ", statecode3=" + str7 + ", stepIndex=" + i + ")";
    }

    public static final class CaseDeviceCompanion {

        public CaseDeviceCompanion(DefaultConstructorMarker marker) {
            // Delegates to the no-argument constructor; the marker is not used.
            this();
        }

        /**
         * Joins the non-empty serial numbers of the devices with commas.
         */
        public final String joinSerialNumbers(List<CaseDeviceEntity> devices) {
            // A null list returns an empty string without building anything.
            if (devices != null) {
                StringBuilder sb = new StringBuilder();
                int size = devices.size();
                int i = 0;
                while (i < size) {
                    String serialNumber = devices.get(i).getSerialNumber();
                    // Null and empty serials are skipped, so ["A", "", "B"] yields "A,B". Whether
                    // a comma follows a kept serial depends only on its index being below size -
                    // 1.
                    if (serialNumber != null && serialNumber.length() > 0) {
                        sb.append(serialNumber);
                        if (i < devices.size() - 1) {
                            sb.append(",");
                        }
                    }
                    i++;
                }
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                return sb2;
            }
            return "";
        }

        public CaseDeviceCompanion() {
        }
    }
}
