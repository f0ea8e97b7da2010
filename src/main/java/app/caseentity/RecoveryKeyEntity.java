/*
 * Plain value holder, not an ApiModel, carrying a serial number or datalogger id, an integer
 * account type and a pin, each named after its JSON key. All three are set in the constructor and
 * read through final getters, and the class declares no setters. Equality and hashing use all
 * three fields, and both strings may be null.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryKeyEntity {
    @SerializedName("accountType")
    private int accountType;
    @SerializedName("pin")
    private String pin;
    @SerializedName("srnOrDataloggerId")
    private String srnOrDataloggerId;

    public final int getAccountType() {
        return this.accountType;
    }

    public final String getPin() {
        return this.pin;
    }

    public final String getSrnOrDataloggerId() {
        return this.srnOrDataloggerId;
    }

    public RecoveryKeyEntity(String srnOrDataloggerId, int accountType, String pin) {
        this.srnOrDataloggerId = srnOrDataloggerId;
        this.accountType = accountType;
        this.pin = pin;
    }

    public String toString() {
        String srnOrDataloggerId = this.srnOrDataloggerId;
        int accountType = this.accountType;
        // The pin is included verbatim in the returned text.
        return "RecoveryKeyEntity(srnOrDataloggerId=" + srnOrDataloggerId + ", accountType=" + accountType + ", pin=" + this.pin + ")";
    }

    public int hashCode() {
        String srnOrDataloggerId = this.srnOrDataloggerId;
        // Null strings add 0. Example: srnOrDataloggerId = "a", accountType = 2 and pin = null
        // give (97 * 31 + 2) * 31 = 3009 * 31 = 93279.
        return ((((srnOrDataloggerId == null ? 0 : srnOrDataloggerId.hashCode()) * 31) + Integer.hashCode(this.accountType)) * 31) + (this.pin != null ? this.pin.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryKeyEntity)) {
            return false;
        }
        RecoveryKeyEntity recoveryKeyEntity = (RecoveryKeyEntity) obj;
        // accountType is compared with ==, and the two strings null-safely.
        return Intrinsics.areEqual(this.srnOrDataloggerId, recoveryKeyEntity.srnOrDataloggerId) && this.accountType == recoveryKeyEntity.accountType && Intrinsics.areEqual(this.pin, recoveryKeyEntity.pin);
    }
}
