/*
 * Holds one case delivery for a list row, and getDelivery returns it.
 */
package deliverypresenter;

import model.CaseDelivery;

public class DeliveryItem {

    private CaseDelivery delivery;

    public DeliveryItem(CaseDelivery delivery) {
        this.delivery = delivery;
    }

    public CaseDelivery getDelivery() {
        return delivery;
    }
}
