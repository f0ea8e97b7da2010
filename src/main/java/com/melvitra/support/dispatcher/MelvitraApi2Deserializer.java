/*
 * Picks the model class for an API element by its numeric type: 3001 maps to DispatchApiModel, and
 * anything else to plain ApiModel. Each call parses with a new default Gson rather than the one
 * passed in, so adapters registered on that one are not applied.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.melvitra.support.webservices.ApiModel;
import com.melvitra.support.webservices.GenericApiModelDeserializer;

class MelvitraApi2Deserializer extends GenericApiModelDeserializer<ApiModel>
{
    @Override
    public ApiModel parseByType(JsonElement json, Gson gson, int type) {
        switch (type) {
            case 3001:
                return (new Gson()).fromJson(json, DispatchApiModel.class);
        }

        return (new Gson()).fromJson(json, ApiModel.class);
    }
}
