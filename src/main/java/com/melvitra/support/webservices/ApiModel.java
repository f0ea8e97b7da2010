/*
 * Serializable base for API models holding the server's itemid and type plus the raw JSON text of
 * the element. GenericApiModelDeserializer fills rawResponse through setRawResponse whenever its
 * typed parse returns an ApiModel.
 */
package com.melvitra.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

/**
 * Serializable object which is compatible with Android intent transactions (interface {@link Serializable} implemented).
 */
public class ApiModel implements Serializable {

    @Expose
    @SerializedName(value = "itemid")
    @Since(1)
    private String itemId;       // set from server

    @Expose
    @SerializedName(value = "type")
    @Since(1)
    private Integer type;

    public String rawResponse;

    public void setRawResponse(final String rawResponse) {
        this.rawResponse = rawResponse;
    }

    @Override
    public String toString() {
        return "ApiModel{" +
                "type=" + type +
                ", id/itemId='" + itemId + '\'' +
                ", rawResponse='" + rawResponse + '\'' +
                '}';
    }
}
