/*
 * Country entry described by an id, a title and an ISO code.
 */
package model;

import api.ApiItem;

public interface Country extends ApiItem {
    String getId();
    String getTitle();
    String getIsoCode();
}
