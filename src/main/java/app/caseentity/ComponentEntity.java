/*
 * A small item implementing DeliveryOrder that carries a title, an integer exchange type and a
 * dangerous-goods flag. Its id is kept by ApiModel. equals and hashCode use only the three
 * declared fields.
 */
package app.caseentity;

import kotlin.jvm.internal.Intrinsics;
import api.ApiModel;
import model.DeliveryOrder;
import com.google.gson.annotations.SerializedName;

public final class ComponentEntity extends ApiModel implements DeliveryOrder {

    @SerializedName("title")
    private String title;

    @SerializedName("exchangeType")
    private int exchangeType;

    @SerializedName("isDangerous")
    private boolean isDangerous;

    /**
     * title is not null-checked here, unlike in the sibling entities; hashCode and equals both
     * accept a null title.
     */
    public ComponentEntity(String title, int exchangeType, boolean isDangerous) {
        super(1015);
        this.title = title;
        this.exchangeType = exchangeType;
        this.isDangerous = isDangerous;
    }

    @Override
    public boolean isDangerous() {
        return isDangerous;
    }

    @Override
    public String getId() {
        return super.getItemId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * The ApiModel id is not compared, so two components with different ids but the same three
     * fields are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ComponentEntity)) return false;

        ComponentEntity compare = (ComponentEntity) other;

        if (!Intrinsics.areEqual(title, compare.title)) {
            return false;
        }
        if (exchangeType != compare.exchangeType) {
            return false;
        }
        return isDangerous == compare.isDangerous;
    }

    @Override
    public int hashCode() {
        int result = (title == null ? 0 : title.hashCode()) * 31;

        // The int is added as its own value, which is what Integer.hashCode returns. For example,
        // a null title, exchangeType 3 and isDangerous true give (0 + 3) * 31 + 1231 = 1324.
        return (((result + exchangeType) * 31) + Boolean.hashCode(isDangerous));
    }

    @Override
    public int getExchangeType() {
        return exchangeType;
    }

    @Override
    public void setItemId(String itemId) {
        super.setItemId(itemId);
    }

    @Override
    public String toString() {
        String title = this.title;
        int exchangeType = this.exchangeType;
        boolean dangerous = this.isDangerous;
        StringBuilder sb = new StringBuilder();
        sb.append("ComponentEntity(title=");
        sb.append(title);
        sb.append(", exchangeType=");
        sb.append(exchangeType);
        sb.append(", isDangerous=");
        sb.append(dangerous);
        sb.append(')');
        String text = sb.toString();
        return text;
    }

}
