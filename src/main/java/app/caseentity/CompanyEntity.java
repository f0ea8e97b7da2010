/*
 * A company record implementing Company: a required title, an integer user role, an optional
 * address, an account number and a nullable blocked flag. The constructor sets all five; getId and
 * setItemId pass straight through to the id held by ApiModel. equals and hashCode use the five
 * declared fields and ignore that id.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import api.ApiModel;
import model.Address;
import model.Company;
import com.google.gson.annotations.SerializedName;

public final class CompanyEntity extends ApiModel implements Company {
    @SerializedName("title")
    private String title;

    /**
     * The JSON key is userRole; the field name differs only in case, and getUserRole returns it.
     */
    @SerializedName("userRole")
    private int userrole;

    @SerializedName("address")
    private AddressEntity address;

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * A Boolean wrapper rather than boolean, so an unset value stays null and is distinct from
     * false, both in equals and in getBaanStatusBlocked.
     */
    @SerializedName("baanStatusBlocked")
    private Boolean baanStatusBlocked;

    /**
     * Only title is passed to Intrinsics.checkNotNullParameter. address, accountNumber and baanStatusBlocked may be null,
     * and hashCode allows for that.
     */
    public CompanyEntity(String title, int userrole, AddressEntity addressentity, String accountNumber, Boolean baanStatusBlocked) {
        super(1023);
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.userrole = userrole;
        this.address = addressentity;
        this.accountNumber = accountNumber;
        this.baanStatusBlocked = baanStatusBlocked;
    }

    @Override
    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public int getUserRole() {
        return userrole;
    }

    @Override
    public String getId() {
        // Unlike CaseEntity.getId, there is no null check here, so this returns whatever ApiModel
        // holds, null included.
        return super.getItemId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CompanyEntity)) return false;

        CompanyEntity compare = (CompanyEntity) other;

        // Fields are compared in declaration order, with userrole compared as a plain int.
        if (!Intrinsics.areEqual(title, compare.title)) {
            return false;
        }
        if (userrole != compare.userrole) {
            return false;
        }
        if (!Intrinsics.areEqual(address, compare.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(accountNumber, compare.accountNumber)) {
            return false;
        }
        return Intrinsics.areEqual(baanStatusBlocked, compare.baanStatusBlocked);
    }

    @Override
    public Boolean getBaanStatusBlocked() {
        return baanStatusBlocked;
    }

    @Override
    public int hashCode() {
        // title.hashCode() is called without a null guard; it relies on title being non-null,
        // which the constructor enforces. For example, title "A" (hash 65) and userrole 2 give (65
        // * 31 + 2) * 31 = 62527 before address is added.
        int result = ((title.hashCode() * 31 + Integer.hashCode(userrole)) * 31);
        AddressEntity addressEntity = address;
        result = (result + (addressEntity == null ? 0 : addressEntity.hashCode())) * 31;
        String str = accountNumber;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = baanStatusBlocked;
        return result + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public Address getAddress() {
        // The stored AddressEntity is returned as the Address interface type.
        return address;
    }

    /**
     * Only delegates to ApiModel.
     */
    @Override
    public void setItemId(String itemId) {
        super.setItemId(itemId);
    }

    @Override
    public String toString() {
        String title = this.title;
        int userRole = this.userrole;
        AddressEntity addressEntity = this.address;
        String accountNumber = this.accountNumber;
        Boolean baanStatusBlocked = this.baanStatusBlocked;
        StringBuilder sb = new StringBuilder();
        sb.append("CompanyEntity(title=");
        sb.append(title);
        sb.append(", userrole=");
        sb.append(userRole);
        sb.append(", address=");
        sb.append(addressEntity);
        sb.append(", accountNumber=");
        sb.append(accountNumber);
        sb.append(", baanStatusBlocked=");
        sb.append(baanStatusBlocked);
        sb.append(')');
        String text = sb.toString();
        return text;
    }

}
