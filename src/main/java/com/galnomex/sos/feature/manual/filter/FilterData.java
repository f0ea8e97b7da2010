/*
 * Holds the user's manual filter choices (four string lists, a sort key, a product group name and
 * a product group code) and tells whether any of them narrows the result. The presenter replaces
 * these values as the user picks them and hands the whole object to the view.
 */
package com.galnomex.sos.feature.manual.filter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterData {

    public List<String> documentTypes = new ArrayList<>();
    public List<String> contentTypes = new ArrayList<>();
    public List<String> countries = new ArrayList<>();
    public List<String> languages = new ArrayList<>();
    public String sortBy;
    public String productGroup;
    public String productGroupCode;

    /**
     * Null and empty fail through TextUtils.isEmpty; otherwise at least two characters are needed,
     * so "a" fails and "ab" passes.
     */
    public static boolean isValidSearchTerm(String value) {
        return !TextUtils.isEmpty(value) && value.length() >= 2;
    }


    /**
     * sortBy never counts, so an object holding only a sort order reports no filter; the product
     * group code counts only when it passes isValidSearchTerm.
     */
    public boolean hasAnyFilter() {
        return (productGroup != null && !productGroup.isEmpty()) ||
                (languages != null && !languages.isEmpty()) ||
                (contentTypes != null && !contentTypes.isEmpty()) ||
                (countries != null && !countries.isEmpty()) ||
                (documentTypes != null && !documentTypes.isEmpty()) ||
                isValidSearchTerm(productGroupCode);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FilterData that = (FilterData) o;
        // List fields compare element by element in order, so the same selections in a different
        // order are not equal.
        return Objects.equals(productGroup, that.productGroup) && Objects.equals(documentTypes, that.documentTypes) && Objects.equals(contentTypes, that.contentTypes) && Objects.equals(countries, that.countries) && Objects.equals(languages, that.languages) && Objects.equals(sortBy, that.sortBy) && Objects.equals(productGroupCode, that.productGroupCode);
    }

    /**
     * Tells a single- or multi-select bottom sheet which filter it edits.
     */
    public enum FilterType {
        PRODUCT_GROUP,
        DOCUMENT_TYPES,
        CONTENT_TYPES,
        COUNTRIES,
        LANGUAGES,
        SORT_BY
    }
}
