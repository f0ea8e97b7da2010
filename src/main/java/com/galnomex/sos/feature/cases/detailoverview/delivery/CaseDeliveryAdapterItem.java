/*
 * Declares no methods; implementers share it purely as a common marker type.
 */
package com.galnomex.sos.feature.cases.detailoverview.delivery;

public interface CaseDeliveryAdapterItem {

}
