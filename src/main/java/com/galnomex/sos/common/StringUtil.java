/*
 * Formats an address into display lines and Base64-encodes JSON or plain strings, logging input
 * and output at debug level.
 */
package com.galnomex.sos.common;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.galnomex.sos.domain.AddressItem;

import org.json.JSONObject;

public class StringUtil {

    /**
     * Puts the street on the first line and zip then city on a second; for example Main 1, 12345
     * and Town give Main 1, a line break, then 12345 Town. Only a city gives Town, all fields
     * empty give an empty string, and a null item gives null.
     */
    public static String getAddressFromLocation(final AddressItem item) {
        if (item != null) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(item.street1()))
                builder.append(item.street1());

            if (!TextUtils.isEmpty(item.zip()) || !TextUtils.isEmpty(item.city())) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("\n");
                }
                if (!TextUtils.isEmpty(item.zip())) {
                    // A zip with no city leaves a trailing space.
                    builder.append(item.zip()).append(" ");
                }
                if (!TextUtils.isEmpty(item.city())) {
                    builder.append(item.city());
                }
            }
            return builder.toString();
        }
        return null;
    }

    public static String encodeJSONToBase64Binary(JSONObject jsonObject) {
        String jsonString = jsonObject.toString();

        Log.d("StringUtil", String.format("[encodeJSONToBase64Binary] JSONObject: %s", jsonString));

        return encodeStringToBase64Binary(jsonString);
    }

    public static String encodeStringToBase64Binary(String value) {
        // Encodes the default-charset bytes without line breaks.
        String base64String = Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);

        Log.d("StringUtil", String.format("[encodeStringToBase64Binary] Original: %s Encoded: %s", value, base64String));

        return base64String;
    }
}
