/*
 * Declares manual searches: a simple filter by text, product group and inverter code; a V2 filter
 * with array facets, limit and sort field; and filter options for an inverter code.
 */
package app.api;

import api.DetailCallback;

import model.FilterList;
import model.ManualList;

public interface ManualApi {
    void getFilteredManuals(String searchText, String productGroupId, String inverterCode, DetailCallback<ManualList> callback);

    void getFilteredManualsV2(String asset, String productGroupId, String searchText, String countryId, String[] types, String[] series, String[] families, String[] categories, String productId, int limit, String sortField, DetailCallback<ManualList> callback);

    void getManualsFilters(String inverterCode, DetailCallback<FilterList> callback);
}
