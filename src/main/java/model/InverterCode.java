/*
 * Inverter code entry pairing a title with its code.
 */
package model;

import api.ApiItem;

public interface InverterCode extends ApiItem {
    String getTitle();
    String getCode();
}
