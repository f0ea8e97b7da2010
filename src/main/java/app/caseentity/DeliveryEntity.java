/*
 * Holds one delivery of a case (article number, order date, tracking data, two int codes, its
 * order lines, delivery address and a display name) under the JSON keys named by the
 * SerializedName annotations, and exposes it through CaseDelivery. The nested factory turns any
 * CaseDelivery into this class. It copies the address into an AddressEntity and each order into a
 * ComponentEntity, and carries the ids across with setItemId. equals and hashCode look only at the
 * nine declared fields, so the item id kept in ApiModel plays no part in equality.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.Address;
import model.CaseDelivery;
import model.DeliveryOrder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryEntity extends ApiModel implements CaseDelivery {
    /**
     * Shared factory instance. The null argument only selects the marker constructor, which chains
     * to the no-argument one, so callers write DeliveryEntity.factory.fromItem(...).
     */
    public static final DeliveryFactory factory = new DeliveryFactory(null);
    @SerializedName("articleNumber")
    private String articleNumber;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("trackingId")
    private String trackingId;
    @SerializedName("trackingLink")
    private String trackingLink;
    @SerializedName("deliveryState")
    private int deliveryState;
    @SerializedName("exchangeType")
    private int exchangeType;
    @SerializedName("orders")
    private ArrayList<ComponentEntity> orders;
    @SerializedName("deliveryAddress")
    private AddressEntity deliveryAddress;
    @SerializedName("displayName")
    private String displayName;

    /**
     * orderDate and deliveryAddress must be non-null and are checked before any field is assigned.
     * Every other reference, the orders list included, may be null. The fixed value handed to
     * ApiModel is interpreted there, not here.
     */
    public DeliveryEntity(String articleNumber, String orderDate, String trackingId, String trackingLink, int deliveryState, int exchangeType, ArrayList<ComponentEntity> orders, AddressEntity deliveryAddress, String displayName) {
        super(1012);
        Intrinsics.checkNotNullParameter(orderDate, "orderDate");
        Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");
        this.articleNumber = articleNumber;
        this.orderDate = orderDate;
        this.trackingId = trackingId;
        this.trackingLink = trackingLink;
        this.deliveryState = deliveryState;
        this.exchangeType = exchangeType;
        this.orders = orders;
        this.deliveryAddress = deliveryAddress;
        this.displayName = displayName;
    }

    @Override
    public String getArticleNumber() {
        return this.articleNumber;
    }

    @Override
    public String getOrderDate() {
        return this.orderDate;
    }

    @Override
    public String getTrackingId() {
        return this.trackingId;
    }

    @Override
    public String getTrackingLink() {
        return this.trackingLink;
    }

    @Override
    public int getDeliveryState() {
        return this.deliveryState;
    }

    @Override
    public int getExchangeType() {
        return this.exchangeType;
    }

    @Override
    public List<DeliveryOrder> getItems() {
        // Returns the stored list itself through an unchecked raw cast, not a copy, so a caller
        // that adds or removes items changes this entity. The result is null when orders is null,
        // unlike the copying list getters of the other entities in this package.
        return (List<DeliveryOrder>) (List) this.orders;
    }

    @Override
    public Address getDeliveryAddress() {
        return this.deliveryAddress;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * displayName takes part in equals and hashCode, so changing it while the entity is a key in a
     * hash map or a member of a hash set changes its hash under the collection.
     */
    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Reads the id stored in ApiModel without a null check, unlike NotificationEntity.getId.
     */
    @Override
    public String getId() {
        return super.getItemId();
    }

    /**
     * Delegates to ApiModel, so getId reads back exactly what fromItem stores here.
     */
    @Override
    public void setItemId(String itemId) {
        super.setItemId(itemId);
    }

    public String toString() {
        return "DeliveryEntity(articleNumber=" + this.articleNumber + ", orderDate=" + this.orderDate + ", trackingId=" + this.trackingId + ", trackingLink=" + this.trackingLink + ", deliveryState=" + this.deliveryState + ", exchangeType=" + this.exchangeType + ", orders=" + this.orders + ", deliveryAddress=" + this.deliveryAddress + ", displayName=" + this.displayName + ")";
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null references as 0.
     * orderDate and deliveryAddress are hashed directly because the constructor guarantees they
     * are non-null. When a field is added, keep this order in step with equals.
     */
    public int hashCode() {
        String articleNumber = this.articleNumber;
        int result = (((articleNumber != null ? articleNumber.hashCode() : 0) * 31) + this.orderDate.hashCode()) * 31;
        String trackingId = this.trackingId;
        result = (result + (trackingId != null ? trackingId.hashCode() : 0)) * 31;
        String trackingLink = this.trackingLink;
        result = (((((result + (trackingLink != null ? trackingLink.hashCode() : 0)) * 31) + Integer.hashCode(this.deliveryState)) * 31) + Integer.hashCode(this.exchangeType)) * 31;
        ArrayList<ComponentEntity> orders = this.orders;
        result = (((result + (orders != null ? orders.hashCode() : 0)) * 31) + this.deliveryAddress.hashCode()) * 31;
        String displayName = this.displayName;
        return result + (displayName != null ? displayName.hashCode() : 0);
    }

    /**
     * Compares the nine fields with null-safe equality and returns false at the first mismatch.
     * Because the class is final, the instanceof test cannot accept a subclass and keeps equality
     * symmetric.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliveryEntity)) {
            return false;
        }
        DeliveryEntity deliveryEntity = (DeliveryEntity) obj;
        if (!Intrinsics.areEqual(this.articleNumber, deliveryEntity.articleNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderDate, deliveryEntity.orderDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingId, deliveryEntity.trackingId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.trackingLink, deliveryEntity.trackingLink)) {
            return false;
        }
        if (this.deliveryState != deliveryEntity.deliveryState) {
            return false;
        }
        if (this.exchangeType != deliveryEntity.exchangeType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orders, deliveryEntity.orders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deliveryAddress, deliveryEntity.deliveryAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, deliveryEntity.displayName)) {
            return false;
        }
        return true;
    }

    public static final class DeliveryFactory {
        public DeliveryFactory() {
        }

        // Constructor taking Kotlin's default-constructor marker
        public DeliveryFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Copies any delivery, its address and its orders into entity objects
        public final DeliveryEntity fromItem(CaseDelivery caseDelivery) {
            // If a null source is passed, the exception names it "item".
            Intrinsics.checkNotNullParameter(caseDelivery, "item");
            // Each getDeliveryAddress() call assumes the source returns a non-null address. The
            // twelve address values are passed by position, so their order must match the
            // AddressEntity constructor's parameters.
            AddressEntity addressEntity = new AddressEntity(caseDelivery.getDeliveryAddress().getName(), caseDelivery.getDeliveryAddress().getFirstName(), caseDelivery.getDeliveryAddress().getCompany(), caseDelivery.getDeliveryAddress().getStreet1(), caseDelivery.getDeliveryAddress().getStreet2(), caseDelivery.getDeliveryAddress().getZipCode(), caseDelivery.getDeliveryAddress().getCity(), caseDelivery.getDeliveryAddress().getCountryId(), caseDelivery.getDeliveryAddress().getCountryIsoCode(), caseDelivery.getDeliveryAddress().getCountryName(), caseDelivery.getDeliveryAddress().getEmail(), caseDelivery.getDeliveryAddress().getPhone());
            String id = caseDelivery.getDeliveryAddress().getId();
            // The address id is copied only when present, so a null id leaves the AddressEntity
            // with the id it had after construction.
            if (id != null) {
                addressEntity.setItemId(id);
            }
            List<DeliveryOrder> items = caseDelivery.getItems();
            ArrayList<ComponentEntity> components = new ArrayList<>();
            // A null order list becomes an empty list. For example, a source whose getItems
            // returns null yields orders = [], so an entity built here never returns null from
            // getItems.
            if (items != null) {
                for (DeliveryOrder deliveryOrder : items) {
                    ComponentEntity componentEntity = new ComponentEntity(deliveryOrder.getTitle(), deliveryOrder.getExchangeType(), deliveryOrder.isDangerous());
                    // Unlike the address id, each order's id is copied even when it is null.
                    componentEntity.setItemId(deliveryOrder.getId());
                    components.add(componentEntity);
                }
            }
            // The source's order date must be non-null, otherwise the constructor's check throws.
            // The new entity owns freshly built address and component objects, so later changes to
            // those objects in the source do not reach it.
            DeliveryEntity deliveryEntity = new DeliveryEntity(caseDelivery.getArticleNumber(), caseDelivery.getOrderDate(), caseDelivery.getTrackingId(), caseDelivery.getTrackingLink(), caseDelivery.getDeliveryState(), caseDelivery.getExchangeType(), components, addressEntity, caseDelivery.getDisplayName());
            // The delivery's own id is set after construction because the constructor has no id
            // parameter, and it is copied unconditionally.
            deliveryEntity.setItemId(caseDelivery.getId());
            return deliveryEntity;
        }
    }
}
