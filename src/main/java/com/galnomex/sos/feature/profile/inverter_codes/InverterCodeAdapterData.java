package com.galnomex.sos.feature.profile.inverter_codes;

import com.galnomex.sos.domain.InverterCodeItem;

/**
 * Wraps one InverterCodeItem as a list row; every instance reports the ITEM type.
 */
public class InverterCodeAdapterData implements InverterCodeAdapterItem {

    private InverterCodeItem data;

    public InverterCodeItem getData() {
        return data;
    }

    public InverterCodeAdapterData(InverterCodeItem data) {
        this.data = data;
    }

    @Override
    public int adapterType() {
        return AdapterItemTypes.ITEM;
    }
}
