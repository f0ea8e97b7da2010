/*
 * Formats and parses dates in a single ISO-like pattern with a numeric zone offset.
 */
package app.util;

import android.text.TextUtils;

import com.melvitra.support.webservices.utils.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IsoDateFormatter implements DateFormatter {

  public final DateFormat dateFormat;

  public IsoDateFormatter(Locale locale) {
    // Z writes offsets such as +0100 with no colon, and parsing expects the same form.
    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
  }

  @Override
  public String formatDate(Date date) {
    return dateFormat.format(date);
  }

  @Override
  public Date parseDate(String dateString) {
    // Null or empty input throws, while text that does not parse returns null.
    if (TextUtils.isEmpty(dateString)) {
      throw new IllegalArgumentException("dateString must not be null or empty!");
    }

    try {
      return dateFormat.parse(dateString);
    } catch (ParseException e) {
      return null;
    }
  }
}
