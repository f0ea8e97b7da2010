/*
 * Value lists for document types, content types, languages and countries, all as strings.
 */
package model;

import java.util.List;

import api.ApiItem;

public interface FilterList extends ApiItem {
    List<String> getDocumentTypes();
    List<String> getContentTypes();
    List<String> getLanguages();
    List<String> getCountries();
}
