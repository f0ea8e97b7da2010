package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import model.NotificationCount;

/**
 * The number of unread notifications.
 */
public final class NotificationCountEntity extends ApiModel implements NotificationCount {
    @SerializedName("count")
    private int count;

    public NotificationCountEntity() {
        super(1030);
    }
}
