package com.galnomex.sos.feature.cases.detailoverview.delivery;

import com.galnomex.sos.domain.DeliveryItem;

/**
 * Wraps one delivery for the delivery list. The item is stored as given, null included.
 */
public class CaseDeliveryAdapterData implements CaseDeliveryAdapterItem {

    private DeliveryItem data;

    public CaseDeliveryAdapterData(DeliveryItem data) {
        this.data = data;
    }

    public DeliveryItem getData() {
        return data;
    }
}
