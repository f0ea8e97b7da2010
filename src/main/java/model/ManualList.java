package model;

import java.util.List;

import api.ApiItem;

public interface ManualList extends ApiItem {
    List<Manual> getDocuments();
    List<String> getDocumentTypes();
    List<String> getContentTypes();
    List<String> getLanguages();
    List<String> getCountries();
    int getCurrentPage();
    int getTotalPages();
}
