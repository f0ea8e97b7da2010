/*
 * Gson-mapped delivery record that also serves as a DeliveryItem: each interface getter returns
 * the matching constructor property, while id and type come from ApiModel. The companion's
 * newInstance works the other way. It builds a fresh DeliveryEntity, with its own AddressEntity
 * and ComponentEntity list, from any DeliveryItem, so that domain objects can be turned back into
 * serializable entities.
 */
package com.galnomex.sos.data.source.remote.models

import api.ApiModel
import com.galnomex.sos.domain.AddressItem
import com.galnomex.sos.domain.ComponentItem
import com.galnomex.sos.domain.DeliveryItem
import com.google.gson.annotations.SerializedName

data class DeliveryEntity(

        @SerializedName("articleNumber")
        var articleNumber: String?,
        @SerializedName("orderDate")
        var orderDate: String,
        @SerializedName("trackingId")
        var trackingId: String?,
        @SerializedName(value = "trackingLink")
        var trackingLink: String?,
        @SerializedName(value = "deliveryState")
        var deliveryState: Int,
        @SerializedName(value = "exchangeType")
        var exchangeType: Int,
        @SerializedName(value = "orders")
        var orders: ArrayList<ComponentEntity>?,
        @SerializedName(value = "deliveryAddress")
        var deliveryAddress: AddressEntity,
        @SerializedName(value = "displayName")
        var displayName: String?) : ApiModel(1012),
        DeliveryItem {

    override fun itemId(): String? {
        return super.id()
    }

    override fun setItemId(id: String?) {
        super.setItemId(id)
    }

    override fun itemType(): String {

        // Renders the integer from ApiModel's type() as a plain decimal string, so a type value of
        // 7 becomes "7".
        return String.format("%d", super.type())
    }

    override fun articleNumber(): String? {
        return articleNumber
    }

    override fun deliveryState(): Int {
        return deliveryState
    }

    override fun orderDate(): String {
        return orderDate
    }

    override fun trackingId(): String? {
        return trackingId
    }

    override fun trackingLink(): String? {
        return trackingLink
    }

    /**
     * Hands back the stored list itself, not a copy. An ArrayList<ComponentEntity> can be returned
     * as List<ComponentItem> because Kotlin's read-only List is covariant.
     */
    override fun orders(): List<ComponentItem>? {
        return orders
    }

    override fun exchangeType(): Int {
        return exchangeType
    }

    override fun deliveryAddress(): AddressItem {
        return deliveryAddress
    }

    override fun displayName(): String? {
        return displayName
    }

    /**
     * Writes the backing field, so displayName() and the serialized displayName key both reflect
     * the new value.
     */
    override fun setDisplayNameImpl(displayName: String?) {
        this.displayName = displayName
    }

    companion object {

        fun newInstance(item: DeliveryItem): DeliveryEntity {

            // Copies the address field by field into a new AddressEntity, so the result shares no
            // address object with the source item.
            val address = AddressEntity(item.deliveryAddress().name(),
                    item.deliveryAddress().company(),
                    item.deliveryAddress().street1(),
                    item.deliveryAddress().street2(),
                    item.deliveryAddress().zip(),
                    item.deliveryAddress().city(),
                    item.deliveryAddress().countryId(),
                    item.deliveryAddress().countryName(),
                    item.deliveryAddress().countryIsoCode(),
                    item.deliveryAddress().email(),
                    item.deliveryAddress().phone())

            // The address id is copied only when it is non-null, while the delivery id below is
            // passed to setItemId even when it is null.
            item.deliveryAddress().itemId()?.let { address.setItemId(it) }

            // Starts empty and stays empty when the source has no orders, so the built entity
            // holds an empty list rather than null.
            val orders = ArrayList<ComponentEntity>()

            item.orders()?.let {

                for (co in it) {

                    // Each component is rebuilt from only its title, exchange type and id.
                    val component = ComponentEntity(co.title(), co.exchangeType())
                    component.setItemId(co.itemId())
                    orders.add(component)
                }
            }

            val delivery = DeliveryEntity(item.articleNumber(),
                    item.orderDate(),
                    item.trackingId(),
                    item.trackingLink(),
                    item.deliveryState(),
                    item.exchangeType(),
                    orders,
                    address,
                    item.displayName())
            delivery.setItemId(item.itemId())
            return delivery
        }
    }
}
