/*
 * Carries nine optional values (contact and account ids, three nullable integer keys, country and
 * language ISO codes, a kind-of-show string and a redirect URL) under fixed JSON keys. Unlike the
 * other entities here, it neither extends ApiModel nor implements a model interface, and it has no
 * getters. Its values therefore leave the object through serialization or toString rather than
 * through accessors. Equality and hashing are value-based over all nine fields.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class DoCEntity {
    @SerializedName("contactId")
    private String contactId;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("systemKey")
    private Integer systemKey;
    @SerializedName("contractTypeKey")
    private Integer contractTypeKey;
    @SerializedName("countryIsoCode")
    private String countryIsoCode;
    @SerializedName("languageIsoCode")
    private String languageIsoCode;
    @SerializedName("subTypeKey")
    private Integer subTypeKey;
    @SerializedName("kindOfShow")
    private String kindOfShow;
    @SerializedName("redirectUrl")
    private String redirectUrl;

    /**
     * No argument is checked, so any of the nine may be null. The Integer keys stay boxed, so an
     * absent key is null rather than 0.
     */
    public DoCEntity(String contactId, String accountId, Integer systemKey, Integer contractTypeKey, String countryIsoCode, String languageIsoCode, Integer subTypeKey, String kindOfShow, String redirectUrl) {
        this.contactId = contactId;
        this.accountId = accountId;
        this.systemKey = systemKey;
        this.contractTypeKey = contractTypeKey;
        this.countryIsoCode = countryIsoCode;
        this.languageIsoCode = languageIsoCode;
        this.subTypeKey = subTypeKey;
        this.kindOfShow = kindOfShow;
        this.redirectUrl = redirectUrl;
    }

    /**
     * Folds the nine fields in declaration order with multiplier 31, treating null as 0. With
     * every field null the result is 0. With only systemKey = 1 set, that 1 is multiplied by 31
     * six more times, giving 31^6 = 887503681.
     */
    public int hashCode() {
        String contactId = this.contactId;
        int result = (contactId != null ? contactId.hashCode() : 0) * 31;
        String accountId = this.accountId;
        result = (result + (accountId != null ? accountId.hashCode() : 0)) * 31;
        Integer systemKey = this.systemKey;
        result = (result + (systemKey != null ? systemKey.hashCode() : 0)) * 31;
        Integer contractTypeKey = this.contractTypeKey;
        result = (result + (contractTypeKey != null ? contractTypeKey.hashCode() : 0)) * 31;
        String countryIsoCode = this.countryIsoCode;
        result = (result + (countryIsoCode != null ? countryIsoCode.hashCode() : 0)) * 31;
        String languageIsoCode = this.languageIsoCode;
        result = (result + (languageIsoCode != null ? languageIsoCode.hashCode() : 0)) * 31;
        Integer subTypeKey = this.subTypeKey;
        result = (result + (subTypeKey != null ? subTypeKey.hashCode() : 0)) * 31;
        String kindOfShow = this.kindOfShow;
        result = (result + (kindOfShow != null ? kindOfShow.hashCode() : 0)) * 31;
        String redirectUrl = this.redirectUrl;
        return result + (redirectUrl != null ? redirectUrl.hashCode() : 0);
    }

    /**
     * Intrinsics.areEqual is a null-safe equals, so two null fields count as equal and the Integer
     * keys compare by value rather than by reference. The first differing field ends the check.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoCEntity)) {
            return false;
        }
        DoCEntity doCEntity = (DoCEntity) obj;
        if (!Intrinsics.areEqual(this.contactId, doCEntity.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, doCEntity.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.systemKey, doCEntity.systemKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contractTypeKey, doCEntity.contractTypeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryIsoCode, doCEntity.countryIsoCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languageIsoCode, doCEntity.languageIsoCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTypeKey, doCEntity.subTypeKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kindOfShow, doCEntity.kindOfShow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.redirectUrl, doCEntity.redirectUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Prints every field, redirectUrl included, so any log that prints this object carries the
     * whole value.
     */
    public String toString() {
        return "DoCEntity(contactId=" + this.contactId + ", accountId=" + this.accountId + ", systemKey=" + this.systemKey + ", contractTypeKey=" + this.contractTypeKey + ", countryIsoCode=" + this.countryIsoCode + ", languageIsoCode=" + this.languageIsoCode + ", subTypeKey=" + this.subTypeKey + ", kindOfShow=" + this.kindOfShow + ", redirectUrl=" + this.redirectUrl + ")";
    }
}
