/*
 * Declares one call that delivers inverter codes through a ListCallback.
 */
package app.api;

import api.ListCallback;

import model.InverterCode;

public interface InverterCodeApi {
    void getInverterCodeList(ListCallback<InverterCode> listCallback);
}
