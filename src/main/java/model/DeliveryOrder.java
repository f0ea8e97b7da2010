/*
 * Item listed by CaseDelivery.getItems(): id, title, dangerous flag, exchange type.
 */
package model;

import api.ApiItem;

public interface DeliveryOrder extends ApiItem {
    boolean isDangerous();
    String getId();
    String getTitle();
    int getExchangeType();
}
