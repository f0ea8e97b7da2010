/*
 * A shipment with tracking data, a delivery address, ordered components and integer state codes,
 * which are defined in the nested constants.
 */
package com.galnomex.sos.domain

import api.ApiItem

interface DeliveryItem : ApiItem {

    fun itemId(): String

    fun itemType(): String

    fun trackingId(): String

    fun trackingLink(): String

    fun deliveryState(): Int

    fun deliveryAddress(): AddressItem

    fun exchangeType(): Int

    fun displayName(): String

    /**
     * This is the only setter in the interface, so the display name can be replaced after the item
     * is built.
     */
    fun setDisplayNameImpl(displayName: String)

    fun orders(): List<ComponentItem>

    fun orderDate(): String

    fun articleNumber(): String

    interface DeliveryState {
        companion object {
            const val OUT_FOR_DELIVERY = 1
            const val UNKNOWN = 2
        }
    }

    /**
     * Exchange values 4 and 5 do not overlap the delivery state values 1 and 2.
     */
    interface ExchangeType {
        companion object {
            const val EXCHANGE = 4
            const val REPAIR = 5
        }
    }
}
