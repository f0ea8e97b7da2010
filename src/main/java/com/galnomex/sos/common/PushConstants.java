/*
 * Holds string constants naming a notification channel, its group, and the keys of push payload
 * fields.
 */
package com.galnomex.sos.common;

public class PushConstants {
    // Channel
    public static final String CHANNEL_ID = "fonius-sos-notification-id";
    public static final String CHANNEL_NAME = "galnomex-sos-channel";
    public static final String CHANNEL_GROUP_NAME = "galnomex-sos-channel-group";

    // Push keys
    public static final String DATASET_ID = "datasetId";
    public static final String DATASET_TYPE = "datasetType";
    public static final String ACTION = "action";
    /**
     * This key is all lower case, unlike datasetId and datasetType.
     */
    public static final String ITEM_ID = "itemid";
}
