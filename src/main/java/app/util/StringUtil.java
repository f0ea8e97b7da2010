package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONObject;

import model.Address;

public class StringUtil {
  /**
   * Helper method to convert px to dp
   * @param px size in px
   * @param context the current app context for the resources
   *
   * @return size in dp as float
   */
  public static float pxToDp(final float px, Context context) {
    // densityDpi divided by 160 gives the scale: at 480 dpi the scale is 3, so 90 px is 30 dp.
    float dp = px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    return dp;
  }

  /**
   * Encodes stringified JSON to base 64
   *
   * @param jsonObject
   * @return JSON encoded to Base 64
   */
  public static String encodeJsonToBase64(JSONObject jsonObject) {
    Log.d(StringUtil.class.getSimpleName(), String.format("[encodeJSONToBase64Binary] JSONObject: %s", jsonObject.toString()));
    return encodeToBase64(jsonObject.toString());
  }

  /**
   * Encodes string to Base 64
   *
   * @param originalInput
   * @return originalInput encoded to Base 64
   */
  public static String encodeToBase64(String originalInput) {
    // getBytes() uses the platform default charset; NO_WRAP keeps the output on one line.
    String encodedString = Base64.encodeToString(originalInput.getBytes(), Base64.NO_WRAP);
    Log.d(StringUtil.class.getSimpleName(), String.format("[encodeStringToBase64Binary] Original: %s Encoded: %s", originalInput, encodedString));
    return encodedString;
  }

  /**
   * Street on the first line, zip and city on the second; a zip without city still gets a trailing
   * space, as in "1234 ". A null address gives null, an all-empty one gives "".
   */
  public static String formatAddress(Address address) {
    if (address != null) {
      StringBuilder stringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(address.getStreet1())) {
        stringBuilder.append(address.getStreet1());
      }

      if (!TextUtils.isEmpty(address.getZipCode()) || !TextUtils.isEmpty(address.getCity())) {
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
          stringBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(address.getZipCode())) {
          stringBuilder.append(address.getZipCode());
          stringBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(address.getCity())) {
          stringBuilder.append(address.getCity());
        }
      }
      return stringBuilder.toString();
    }
    return null;
  }
}
