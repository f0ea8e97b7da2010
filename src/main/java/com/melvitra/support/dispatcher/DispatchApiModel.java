/*
 * ApiModel subtype holding the url JSON field; MelvitraApi2Deserializer produces it for type code
 * 3001.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.annotations.SerializedName;
import com.melvitra.support.webservices.ApiModel;

class DispatchApiModel extends ApiModel implements Dispatch {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
