/*
 * Formats and parses dates with one SimpleDateFormat pattern made of the date, a literal 'T', the
 * time to the second and a numeric zone offset such as +0100.
 */
package com.melvitra.support.webservices.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Iso8601DateFormatter implements DateFormatter {

    public final DateFormat dateFormat;

    public Iso8601DateFormatter(Locale locale) {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
    }

    public Iso8601DateFormatter() {
        this(Locale.getDefault());
    }

    @Override
    public String formatDate(Date date) {
        return dateFormat.format(date);
    }

    @Override
    public Date parseDate(String dateString) {
        // TextUtils.isEmpty is true for both null and zero-length text, so both throw, while text
        // that fails to parse returns null instead.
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
