/*
 * Holds one postal and contact address as a JSON-mapped model, with Gson reading and writing each
 * field under its @SerializedName key, and exposes it read-only through the Address interface. All
 * twelve values can be passed at once to the full constructor. The no-argument constructor instead
 * starts every field at null, and the seven setters fill street, zip, city, country id and name,
 * email and phone afterwards; name, firstName, company, street2 and countryIsoCode have no setter
 * here. Equality and hashing rest on the twelve address values alone; the ApiModel item id,
 * reached through getId and setItemId, takes no part in them.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Address;

public final class AddressEntity extends ApiModel implements Address {
    @SerializedName("city")
    private String city;
    @SerializedName("company")
    private String company;
    @SerializedName("countryId")
    private String countryId;
    @SerializedName("countryIsoCode")
    private String countryIsoCode;
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("email")
    private String email;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("street1")
    private String street1;
    @SerializedName("street2")
    private String street2;
    @SerializedName("zipCode")
    private String zipCode;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public String getCompany() {
        return this.company;
    }

    @Override
    public String getStreet1() {
        return this.street1;
    }

    @Override
    public String getStreet2() {
        return this.street2;
    }

    @Override
    public String getZipCode() {
        return this.zipCode;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getCountryId() {
        return this.countryId;
    }

    @Override
    public String getCountryIsoCode() {
        return this.countryIsoCode;
    }

    @Override
    public String getCountryName() {
        return this.countryName;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    /**
     * The id is not a field of this class: it reads the item id held by ApiModel, the same value
     * that setItemId writes.
     */
    @Override
    public String getId() {
        return super.getItemId();
    }

    @Override
    public void setItemId(String itemId) {
        super.setItemId(itemId);
    }

    /** The banking form fills the address in field by field, under these names. */
    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    /**
     * The setter name differs from the field: setZip writes zipCode, which Gson maps to the
     * "zipCode" key and toString prints as "zip".
     */
    public void setZip(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AddressEntity() {
        // Delegates with twelve nulls, so every address field stays null until the setters run.
        // Two such instances are equal to each other, and each hashes to 0.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public AddressEntity(String name, String firstName, String company, String street1, String street2, String zipCode, String city, String countryId, String countryIsoCode, String countryName, String email, String phone) {
        // Hands the constant 1017 to ApiModel before any field is set. The arguments are then
        // copied without null checks, so any of them may be null.
        super(1017);
        this.name = name;
        this.firstName = firstName;
        this.company = company;
        this.street1 = street1;
        this.street2 = street2;
        this.zipCode = zipCode;
        this.city = city;
        this.countryId = countryId;
        this.countryIsoCode = countryIsoCode;
        this.countryName = countryName;
        this.email = email;
        this.phone = phone;
    }

    public String toString() {
        String name = this.name;
        String firstName = this.firstName;
        String company = this.company;
        String street1 = this.street1;
        String street2 = this.street2;
        String zipCode = this.zipCode;
        String city = this.city;
        String countryId = this.countryId;
        String countryIsoCode = this.countryIsoCode;
        String countryName = this.countryName;
        // Prints all twelve fields, with null shown as "null". The zip code is labelled "zip", not
        // "zipCode".
        return "AddressEntity(name=" + name + ", firstName=" + firstName + ", company=" + company + ", street1=" + street1 + ", street2=" + street2 + ", zip=" + zipCode + ", city=" + city + ", countryId=" + countryId + ", countryIsoCode=" + countryIsoCode + ", countryName=" + countryName + ", email=" + this.email + ", phone=" + this.phone + ")";
    }

    public int hashCode() {
        // Folds the twelve fields in constructor order as h = h * 31 + fieldHash, and a null field
        // adds 0. Example: with only phone = "a" the result is 97; with only zipCode = "a" it is
        // 97 * 31^6, because six fields follow it. Large values wrap as int arithmetic. The item
        // id is left out, matching equals.
        return ((((((((((((((((((((((this.name == null ? 0 : this.name.hashCode()) * 31) + (this.firstName == null ? 0 : this.firstName.hashCode())) * 31) + (this.company == null ? 0 : this.company.hashCode())) * 31) + (this.street1 == null ? 0 : this.street1.hashCode())) * 31) + (this.street2 == null ? 0 : this.street2.hashCode())) * 31) + (this.zipCode == null ? 0 : this.zipCode.hashCode())) * 31) + (this.city == null ? 0 : this.city.hashCode())) * 31) + (this.countryId == null ? 0 : this.countryId.hashCode())) * 31) + (this.countryIsoCode == null ? 0 : this.countryIsoCode.hashCode())) * 31) + (this.countryName == null ? 0 : this.countryName.hashCode())) * 31) + (this.email == null ? 0 : this.email.hashCode())) * 31) + (this.phone == null ? 0 : this.phone.hashCode());
    }

    public boolean equals(Object obj) {
        // The same reference short-circuits all twelve comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof AddressEntity)) {
            return false;
        }
        AddressEntity addressEntity = (AddressEntity) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // match null fields. It compares the same twelve fields that hashCode uses, which keeps
        // the two methods consistent.
        return Intrinsics.areEqual(this.name, addressEntity.name) && Intrinsics.areEqual(this.firstName, addressEntity.firstName) && Intrinsics.areEqual(this.company, addressEntity.company) && Intrinsics.areEqual(this.street1, addressEntity.street1) && Intrinsics.areEqual(this.street2, addressEntity.street2) && Intrinsics.areEqual(this.zipCode, addressEntity.zipCode) && Intrinsics.areEqual(this.city, addressEntity.city) && Intrinsics.areEqual(this.countryId, addressEntity.countryId) && Intrinsics.areEqual(this.countryIsoCode, addressEntity.countryIsoCode) && Intrinsics.areEqual(this.countryName, addressEntity.countryName) && Intrinsics.areEqual(this.email, addressEntity.email) && Intrinsics.areEqual(this.phone, addressEntity.phone);
    }
}
