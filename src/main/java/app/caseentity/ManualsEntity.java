/*
 * Holds one page of a manuals search result: the documents on the page, several lists of filter
 * values and the paging numbers, each mapped from a JSON key. Each list getter builds a new
 * ArrayList and copies the stored list into it. Callers therefore get an empty list instead of
 * null and cannot change this entity through the result. filterTypes and documentsPerPage have no
 * getter here but still take part in equals, hashCode and toString.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.Intrinsics;
import model.Manual;
import model.ManualList;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the lists start null and the page numbers start at 0 until
 * deserialization fills them.
 */
public final class ManualsEntity extends ApiModel implements ManualList {
    @SerializedName("documents")
    private ArrayList<DocumentEntity> documents;
    @SerializedName("filterTypes")
    private ArrayList<String> filterTypes;
    @SerializedName("documentTypes")
    private ArrayList<String> documentTypes;
    @SerializedName("contentTypes")
    private ArrayList<String> contentTypes;
    @SerializedName("languages")
    private ArrayList<String> languages;
    @SerializedName("countries")
    private ArrayList<String> countries;
    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("totalPages")
    private int totalPages;
    @SerializedName("documentsPerPage")
    private int documentsPerPage;

    @Override
    public List<Manual> getDocuments() {
        // The raw list lets DocumentEntity elements be returned as Manual without casting each
        // one. The copy is shallow: a null documents field yields [], and a page with two
        // documents yields a new two-element list holding the same two DocumentEntity objects.
        List result = new ArrayList();
        ArrayList<DocumentEntity> source = this.documents;
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    @Override
    public List<String> getDocumentTypes() {
        // Same copy-on-read pattern as getDocuments: the strings are shared, but the list is new
        // on every call.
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

    /**
     * The page numbers come straight from JSON with no range check, and both stay 0 when their
     * keys are absent.
     */
    @Override
    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public int getTotalPages() {
        return this.totalPages;
    }

    public String toString() {
        return "ManualsEntity(documents=" + this.documents + ", filterTypes=" + this.filterTypes + ", documentTypes=" + this.documentTypes + ", contentTypes=" + this.contentTypes + ", languages=" + this.languages + ", countries=" + this.countries + ", currentPage=" + this.currentPage + ", totalPages=" + this.totalPages + ", documentsPerPage=" + this.documentsPerPage + ")";
    }

    /**
     * Folds the six lists and then the three ints with multiplier 31, counting null lists as 0.
     * Splitting the expression before the ints still gives the plain 31-fold, so an entity with
     * all lists null and all ints 0 hashes to 0.
     */
    public int hashCode() {
        ArrayList<DocumentEntity> documents = this.documents;
        int result = (documents != null ? documents.hashCode() : 0) * 31;
        ArrayList<String> filterTypes = this.filterTypes;
        result = (result + (filterTypes != null ? filterTypes.hashCode() : 0)) * 31;
        ArrayList<String> documentTypes = this.documentTypes;
        result = (result + (documentTypes != null ? documentTypes.hashCode() : 0)) * 31;
        ArrayList<String> contentTypes = this.contentTypes;
        result = (result + (contentTypes != null ? contentTypes.hashCode() : 0)) * 31;
        ArrayList<String> languages = this.languages;
        result = (result + (languages != null ? languages.hashCode() : 0)) * 31;
        ArrayList<String> countries = this.countries;
        result = result + (countries != null ? countries.hashCode() : 0);
        return ((((((result) * 31) + Integer.hashCode(this.currentPage)) * 31) + Integer.hashCode(this.totalPages)) * 31) + Integer.hashCode(this.documentsPerPage);
    }

    /**
     * Lists are compared element by element, so order matters: filter values ["a","b"] and
     * ["b","a"] make two entities unequal. A null list also never equals an empty one, even though
     * the getters return [] for both.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ManualsEntity)) {
            return false;
        }
        ManualsEntity manualsEntity = (ManualsEntity) obj;
        if (!Intrinsics.areEqual(this.documents, manualsEntity.documents)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterTypes, manualsEntity.filterTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.documentTypes, manualsEntity.documentTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentTypes, manualsEntity.contentTypes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.languages, manualsEntity.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countries, manualsEntity.countries)) {
            return false;
        }
        if (this.currentPage != manualsEntity.currentPage) {
            return false;
        }
        if (this.totalPages != manualsEntity.totalPages) {
            return false;
        }
        if (this.documentsPerPage != manualsEntity.documentsPerPage) {
            return false;
        }
        return true;
    }
}
