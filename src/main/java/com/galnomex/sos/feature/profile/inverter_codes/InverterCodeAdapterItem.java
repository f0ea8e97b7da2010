/*
 * Lets inverter code list entries report their view type; ITEM, the only type declared, is 0.
 */
package com.galnomex.sos.feature.profile.inverter_codes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface InverterCodeAdapterItem {
    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int ITEM = 0;
    }

    int adapterType();
}
