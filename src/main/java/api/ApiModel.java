/*
 * Base model that Gson fills with a numeric type and an item id, and that also keeps the raw JSON
 * text it was parsed from.
 */
package api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class ApiModel implements Serializable, ApiItem {

    @Expose
    @SerializedName("type")
    @Since(1.0)
    private Integer type;

    @Expose
    @SerializedName("itemId")
    @Since(1.0)
    private String itemId;

    /**
     * GenericApiModelDeserializer2 sets this to the whole element's JSON whenever the parsed item
     * is an ApiModel; the field has no Gson annotations.
     */
    public String rawResponse;

    public ApiModel() {
    }

    public ApiModel(int type) {
        this.type = type;
    }

    public final String getItemId() {
        return itemId;
    }

    public void setItemId(String id) {
        itemId = id;
    }

    @Override
    public String toString() {
        return
            "GalnomexApiModel{" +
                "type=" + type +
                ", id/itemId='" + itemId + '\'' +
                ", rawResponse='" + rawResponse + '\'' +
                '}';
    }

    public void setRawResponse(String raw) {
        rawResponse = raw;
    }
}
