/*
 * Holds the four lists of values a manuals search can be filtered by (document types, content
 * types, languages and countries), read from JSON and exposed through FilterList. Each getter
 * returns a fresh copy of its list and turns a missing list into an empty one. equals and hashCode
 * still tell a null list apart from an empty one. No constructor is declared, so every list stays
 * null until deserialization fills it.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.FilterList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ManualsFiltersEntity extends ApiModel implements FilterList {
    @SerializedName("documentTypes")
    private ArrayList<String> documentTypes;
    @SerializedName("contentTypes")
    private ArrayList<String> contentTypes;
    @SerializedName("languages")
    private ArrayList<String> languages;
    @SerializedName("countries")
    private ArrayList<String> countries;

    /**
     * Copies into a new list on each call, so two calls return different but equal lists, and
     * editing one leaves this entity unchanged.
     */
    @Override
    public List<String> getDocumentTypes() {
        List result = new ArrayList();
        ArrayList<String> source = this.documentTypes;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    @Override
    public List<String> getContentTypes() {
        List result = new ArrayList();
        ArrayList<String> source = this.contentTypes;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    @Override
    public List<String> getLanguages() {
        List result = new ArrayList();
        ArrayList<String> source = this.languages;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    @Override
    public List<String> getCountries() {
        List result = new ArrayList();
        ArrayList<String> source = this.countries;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    public String toString() {
        return "ManualsFiltersEntity(documentTypes=" + this.documentTypes + ", contentTypes=" + this.contentTypes + ", languages=" + this.languages + ", countries=" + this.countries + ")";
    }

    /**
     * Folds in declaration order with multiplier 31, counting null as 0. If only countries is set,
     * the hash is just countries.hashCode(), because countries is added last without a multiplier.
     */
    public int hashCode() {
        ArrayList<String> documentTypes = this.documentTypes;
        int result = (documentTypes != null ? documentTypes.hashCode() : 0) * 31;
        ArrayList<String> contentTypes = this.contentTypes;
        result = (result + (contentTypes != null ? contentTypes.hashCode() : 0)) * 31;
        ArrayList<String> languages = this.languages;
        result = (result + (languages != null ? languages.hashCode() : 0)) * 31;
        ArrayList<String> countries = this.countries;
        return result + (countries != null ? countries.hashCode() : 0);
    }

    /**
     * Compares the lists null-safely and in order. A null list and an empty list make two entities
     * unequal even though their getters return equal empty lists.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualsFiltersEntity)) {
            return false;
        }
        ManualsFiltersEntity manualsFiltersEntity = (ManualsFiltersEntity) obj;
        if (!Intrinsics.areEqual(this.documentTypes, manualsFiltersEntity.documentTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentTypes, manualsFiltersEntity.contentTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languages, manualsFiltersEntity.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countries, manualsFiltersEntity.countries)) {
            return false;
        }
        return true;
    }
}
