/*
 * Warranty expiry and base warranty expiry, both held as strings.
 */
package model;

import api.ApiItem;

public interface Warranty extends ApiItem {
    String getWarrantyExpireDate();
    String getBaseWarrantyExpireDate();
}
