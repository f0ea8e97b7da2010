/*
 * Deserializes DispatchApiResponse with a new default Gson. Calling the registering Gson or the
 * context instead would reach this same adapter again and recurse.
 */
package com.melvitra.support.dispatcher;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class MelvitraApiDeserializer implements JsonDeserializer<DispatchApiResponse> {

    @Override
    public DispatchApiResponse deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return (new Gson()).fromJson(json, DispatchApiResponse.class);
    }

}
