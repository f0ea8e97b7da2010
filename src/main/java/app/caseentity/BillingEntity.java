/*
 * Carries a customer's billing record, mapped to JSON by Gson: company and personal names, a
 * postal and a billing address, bank details, VAT number, fax, an e-billing flag and a billing
 * mail address. Every field is nullable and unchecked. It can be built in one step through the
 * full constructor, or empty through the no-argument constructor and then filled field by field
 * with the setters. equals and hashCode use all fourteen fields, so any setter call changes the
 * hash, and an entity held as a key in a hash-based collection should not be changed.
 */
package app.caseentity;

import api.ApiModel;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity class for billing information
 */

public final class BillingEntity extends ApiModel {

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * The postal address. billingAddress below is a second, independent AddressEntity reference,
     * and either may be null.
     */
    @SerializedName("address")
    private AddressEntity address;

    @SerializedName("billingAddress")
    private AddressEntity billingAddress;

    @SerializedName("bankName")
    private String bankName;

    @SerializedName("bankCode")
    private String bankCode;

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("swift")
    private String swift;

    @SerializedName("iban")
    private String iban;

    @SerializedName("vatNumber")
    private String vatNumber;

    @SerializedName("fax")
    private String fax;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when unset, as after the
     * no-argument constructor.
     */
    @SerializedName("ebilling")
    private Boolean ebilling;

    @SerializedName("billingMail")
    private String billingMail;

    public BillingEntity(String companyName, String firstName, String lastName, AddressEntity address, AddressEntity billingAddress, String bankName, String bankCode, String accountNumber, String swift, String iban, String vatNumber, String fax, Boolean ebilling, String billingMail) {
        // Passes 1028 to the ApiModel constructor. Unlike the attachment entities, no argument is
        // null-checked.
        super(1028);
        this.companyName = companyName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.billingAddress = billingAddress;
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.accountNumber = accountNumber;
        this.swift = swift;
        this.iban = iban;
        this.vatNumber = vatNumber;
        this.fax = fax;
        this.ebilling = ebilling;
        this.billingMail = billingMail;
    }

    /**
     * Compares the fourteen fields in declaration order with Intrinsics.areEqual, which treats two
     * nulls as equal. The ApiModel base state is not compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BillingEntity)) {
            return false;
        }
        BillingEntity billingEntity = (BillingEntity) obj;
        if (!Intrinsics.areEqual(this.companyName, billingEntity.companyName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, billingEntity.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, billingEntity.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, billingEntity.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.billingAddress, billingEntity.billingAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankName, billingEntity.bankName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bankCode, billingEntity.bankCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountNumber, billingEntity.accountNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.swift, billingEntity.swift)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iban, billingEntity.iban)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vatNumber, billingEntity.vatNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fax, billingEntity.fax)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ebilling, billingEntity.ebilling)) {
            return false;
        }
        return Intrinsics.areEqual(this.billingMail, billingEntity.billingMail);
    }

    public int hashCode() {
        String str = this.companyName;
        // i stays 0 unless billingMail is non-null, and it only holds that last field's hash.
        int i = 0;
        // Folds each field in as hash*31 + next, with 0 for null. An entity from the no-argument
        // constructor therefore stays at 0 through every step and hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.firstName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.lastName;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        AddressEntity addressEntity = this.address;
        int hashCode4 = (hashCode3 + (addressEntity == null ? 0 : addressEntity.hashCode())) * 31;
        AddressEntity addressEntity2 = this.billingAddress;
        int hashCode5 = (hashCode4 + (addressEntity2 == null ? 0 : addressEntity2.hashCode())) * 31;
        String str4 = this.bankName;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.bankCode;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.accountNumber;
        int hashCode8 = (hashCode7 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.swift;
        int hashCode9 = (hashCode8 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.iban;
        int hashCode10 = (hashCode9 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.vatNumber;
        int hashCode11 = (hashCode10 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.fax;
        int hashCode12 = (hashCode11 + (str10 == null ? 0 : str10.hashCode())) * 31;
        Boolean bool = this.ebilling;
        int hashCode13 = (hashCode12 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str11 = this.billingMail;
        if (str11 != null) {
            i = str11.hashCode();
        }
        return hashCode13 + i;
    }

    public String toString() {
        String str = this.companyName;
        String str2 = this.firstName;
        String str3 = this.lastName;
        AddressEntity addressEntity = this.address;
        AddressEntity addressEntity2 = this.billingAddress;
        String str4 = this.bankName;
        String str5 = this.bankCode;
        String str6 = this.accountNumber;
        String str7 = this.swift;
        String str8 = this.iban;
        String str9 = this.vatNumber;
        String str10 = this.fax;
        Boolean bool = this.ebilling;
        String str11 = this.billingMail;
        // Labels are lower-case, matching the setter names rather than the JSON keys. Every field
        // is written out as it is, bank and account details included.
        return "BillingEntity(companyname=" + str + ", firstname=" + str2 + ", lastname=" + str3 + ", address=" + addressEntity + ", billingaddress=" + addressEntity2 + ", bankname=" + str4 + ", bankcode=" + str5 + ", accountnumber=" + str6 + ", swift=" + str7 + ", iban=" + str8 + ", vatnumber=" + str9 + ", fax=" + str10 + ", ebilling=" + bool + ", billingmail=" + str11 + ")";
    }

    public BillingEntity() {
        // Starts every field at null. Fields that no setter touches stay null in equals, hashCode
        // and toString.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** The banking form fills the entity in field by field, under these names. */
    public void setCompanyname(String companyName) {
        this.companyName = companyName;
    }

    public void setFirstname(String firstName) {
        this.firstName = firstName;
    }

    public void setLastname(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Stores the reference it is given; the AddressEntity is not copied, so later changes to that
     * object show here.
     */
    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    public void setBillingaddress(AddressEntity billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBankname(String bankName) {
        this.bankName = bankName;
    }

    public void setBankcode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setAccountnumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setSwift(String swift) {
        this.swift = swift;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setVatnumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Accepts null, which puts the flag back into its unset state.
     */
    public void setEbilling(Boolean ebilling) {
        this.ebilling = ebilling;
    }

    public void setBillingmail(String billingMail) {
        this.billingMail = billingMail;
    }
}
