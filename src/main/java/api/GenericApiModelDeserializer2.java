package api;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Picks a model by the integer under the type key and leaves construction to getApiItem.
 * Non-objects and objects without the key go to the fallbacks.
 */
public abstract class GenericApiModelDeserializer2<T> implements JsonDeserializer<T> {
    /**
     * The tag is longer than the Android lint limit of 23 characters, hence the LongLogTag
     * suppressions.
     */
    private static final String TAG = "GenericApiModelDeserializer";

    private final Gson gson;
    private String attributeType = "type";

    public GenericApiModelDeserializer2() {
        this(new Gson());
    }

    public GenericApiModelDeserializer2(Gson gson) {
        this.gson = gson;
    }

    /**
     * Receives this instance's Gson, not the context. If that Gson has this deserializer
     * registered for the same type, parsing with it re-enters here.
     */
    public abstract T getApiItem(JsonElement elem, Gson gson, int type);

    /**
     * implement method to allow the base json deserializer to parse unknown response objects.
     *
     * @return null
     */
    @SuppressLint("LongLogTag")
    public T parseUnknownObject(JsonElement elem, Gson gson) {
        Log.e(TAG, "[parseUnknownObject] Implement 'parseUnknownObject' to handle unknown objects!");
        return null;
    }

    /**
     * fallback for response lists, which the base json deserializer does not parse.
     *
     * @return null
     */
    @SuppressLint("LongLogTag")
    private T parseUnknownList(JsonElement elem, Gson gson) {
        Log.e(TAG, "[parseUnknownList] Implement 'parseUnknownList' to handle unknown lists!");
        return null;
    }

    /**
     * Sets the typeKey for the response model to read/parse the type key specifying the model.
     */
    public void setTypeKey(String typeKey) {
        this.attributeType = typeKey;
    }

    public Gson gson() {
        return this.gson;
    }

    @SuppressLint("LongLogTag")
    @Override
    public T deserialize(JsonElement elem, Type arg1, JsonDeserializationContext arg2) {
        // Any exception below is logged, and the element becomes null rather than failing the
        // surrounding parse.
        try {
            if (elem.isJsonObject()) {
                // can understand
                JsonObject obj = elem.getAsJsonObject();
                if (obj.has(attributeType)) {
                    // new model with type
                    int type = obj.get(attributeType).getAsInt();
                    T item = getApiItem(elem, gson, type);
                    // Only ApiModel results get the raw JSON; other types are returned untouched.
                    if (item instanceof ApiModel) {
                        ((ApiModel) item).setRawResponse(elem.toString());
                    }
                    return item;
                } else {
                    // can't match it to any known model
                    Log.w(TAG, "[deserialize] Unknown ApiModel, does not have " + attributeType + " attribute!");
                    return parseUnknownObject(obj, gson);
                }

            } else {
                // may be a list
                Log.e(TAG, "[deserialize] You are trying to deserialize a list instead of an object!");
                return parseUnknownList(elem, gson);
            }

        } catch (Exception e) {
            Log.e(TAG, "[deserialize] Exception with " + elem, e);
        }

        return null;
    }
}
