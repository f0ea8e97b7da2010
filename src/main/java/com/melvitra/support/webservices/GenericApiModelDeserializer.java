package com.melvitra.support.webservices;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Routes JSON objects by the integer under typeKey to parseByType. Every failure path returns null
 * instead of throwing.
 */
public abstract class GenericApiModelDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Contains the {@link Gson} deserialization instance used to parse the JSON API.
     */
    public final Gson gson;

    /**
     * Default key to parse type from the response JSON response objects.
     */
    public String typeKey = "type";

    /**
     * Default constructor to create a {@link GenericApiModelDeserializer} with a new {@link Gson}.
     */
    public GenericApiModelDeserializer() {
        // A plain Gson without this deserializer registered, so parsing through it does not
        // re-enter deserialize.
        this(new Gson());
    }

    /**
     * Constructs the deserializer with the gson instance to parse via.
     *
     * @param gson the gson instance to serialize with
     */
    public GenericApiModelDeserializer(final Gson gson) {
        this.gson = gson;
    }

    /**
     * Parses the unknown list from the given element.
     *
     * @param element the JSON element to parse the type from
     * @param gson    the gson instance to deserialize with
     * @return the object parsed.
     */
    @SuppressWarnings("unused")
    @SuppressLint("LongLogTag")
    public final T parseUnknownList(final JsonElement element, final Gson gson) {
        Log.e("GenericApiModelDeserializer", "[parseUnknownList] Implement 'parseUnknownList' to handle unknown lists!");
        return null;
    }

    /**
     * Parses the unknown object from the given element.
     *
     * @param jsonElement the JSON element to parse the type from
     * @param gson        the gson instance to deserialize with
     * @return the object parsed.
     */
    @SuppressWarnings("unused")
    @SuppressLint("LongLogTag")
    public T parseUnknownObject(final JsonElement jsonElement, final Gson gson) {
        Log.e("GenericApiModelDeserializer", "[parseUnknownObject] Implement 'parseUnknownObject' to handle unknown objects!");
        return null;
    }

    /**
     * Abstract method to implement how the type of the {@link T} model is parsed.
     *
     * @param jsonElement the JSON element to parse the type from
     * @param gson        the gson instance to deserialize with
     * @param type        the type to parse
     * @return the object parsed, or {@code null}
     */
    @SuppressWarnings("unused")
    public abstract T parseByType(final JsonElement jsonElement, final Gson gson, final int type);

    /**
     * Deserialize the given JSON element and return the parsed model instance. The deserialization implementation
     * checks if the JSON element contains a type and the passes it to
     * {@link #parseByType(JsonElement, Gson, int)}.
     *
     * @param element the JSON element to deserialize
     * @param type    the type of the object
     * @param context the context to deserialize from
     * @return the object parsed, or {@code null}
     */
    @Override
    @SuppressLint("LongLogTag")
    public T deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) {
        try {
            // Anything that fails the isJsonObject() check goes to parseUnknownList.
            if (element.isJsonObject()) {
                final JsonObject jsonObject = element.getAsJsonObject();
                if (jsonObject.has(typeKey)) {
                    final int modelType = jsonObject.get(typeKey).getAsInt();
                    // The stored gson is passed, not the deserialization context.
                    final T apiModel = parseByType(element, gson, modelType);

                    if (apiModel instanceof ApiModel) {
                        // in case of ApiModelSubclass, store rawResponse
                        final ApiModel apiModelSubClass = (ApiModel) apiModel;
                        // Only results that are ApiModel instances keep the raw JSON. Other
                        // results are returned as they are.
                        apiModelSubClass.setRawResponse(element.toString());
                    }

                    return apiModel;
                }
                Log.w("GenericApiModelDeserializer", "[deserialize] Unknown ApiModel, does not have " + typeKey + " attribute!");
                return parseUnknownObject(jsonObject, gson);
            } else {
                Log.e("GenericApiModelDeserializer", "[deserialize] You are trying to deserialize a list instead of an object!");
                return parseUnknownList(element, gson);
            }
        } catch (final Exception e) {
            Log.e("GenericApiModelDeserializer", "[deserialize] Exception with " + element, e);
            return null;
        }
    }
}
