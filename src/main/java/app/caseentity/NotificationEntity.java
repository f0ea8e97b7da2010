/*
 * Holds one notification read from JSON (its type, user id, date, short and long text, a linked
 * dataset's id and type, and a read flag) and exposes it through Notification. Only the read flag
 * can be changed after creation. userId has no getter here. equals and hashCode are not
 * overridden, so equality comes from ApiModel or Object rather than from these fields.
 */
package app.caseentity;

import api.ApiModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import model.Notification;
import com.google.gson.annotations.SerializedName;

public final class NotificationEntity extends ApiModel implements Notification {
    /**
     * The factory declares nothing beyond its two constructors, so this shared instance carries no
     * behaviour of its own.
     */
    public static final NotificationFactory factory = new NotificationFactory(null);
    @SerializedName("notificationType")
    private String notificationType;
    @SerializedName("userId")
    private String userId;
    @SerializedName("date")
    private String date;
    @SerializedName("isRead")
    private boolean read;
    @SerializedName("text")
    private String text;
    @SerializedName("longtext")
    private String longtext;
    @SerializedName("datasetId")
    private String datasetId;
    @SerializedName("datasetType")
    private String datasetType;

    @Override
    public String getNotificationType() {
        return this.notificationType;
    }

    @Override
    public String getDate() {
        return this.date;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getLongtext() {
        return this.longtext;
    }

    @Override
    public String getDatasetType() {
        return this.datasetType;
    }

    @Override
    public String getDatasetId() {
        return this.datasetId;
    }

    @Override
    public boolean isRead() {
        return this.read;
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String getId() {
        // Throws if ApiModel holds no id, so asking for the id before one is set fails rather than
        // returning null.
        String itemId = super.getItemId();
        Intrinsics.checkNotNullExpressionValue(itemId, "id(...)");
        return itemId;
    }

    public static final class NotificationFactory {
        public NotificationFactory() {
        }

        // Constructor taking Kotlin's default-constructor marker
        public NotificationFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
