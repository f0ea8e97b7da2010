/*
 * Product with its group, warranty, system name and datalogger id.
 */
package model;

import api.ApiItem;

public interface Product extends ApiItem {
    ProductGroup getProductGroup();
    Warranty getWarranty();
    String getSystemName();
    String getDataloggerId();
}
