/*
 * Case delivery with article number, order date, tracking id and link, state and exchange codes,
 * items, address and a settable display name.
 */
package model;

import java.util.List;

import api.ApiItem;

public interface CaseDelivery extends ApiItem {
    String getArticleNumber();
    String getOrderDate();
    String getTrackingId();
    String getTrackingLink();
    int getDeliveryState();
    int getExchangeType();
    List<DeliveryOrder> getItems();
    Address getDeliveryAddress();
    String getDisplayName();
    void setDisplayName(String displayName);
    String getId();
}
