/*
 * Product group identified by an id, with a name.
 */
package model;

import api.ApiItem;

public interface ProductGroup extends ApiItem {
    String getId();
    String getName();
}
