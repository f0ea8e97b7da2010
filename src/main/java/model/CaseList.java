/*
 * Generic wrapper exposing a list of items of one ApiItem type.
 */
package model;

import java.util.List;

import api.ApiItem;

public interface CaseList<T extends ApiItem> extends ApiItem {
    List<T> getItems();
}
