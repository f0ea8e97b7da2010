/*
 * Converts between Date values and timestamp strings for the DateFormatter interface, using one
 * SimpleDateFormat built once for the given locale and reused by both methods.
 */
package com.galnomex.sos.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melvitra.support.webservices.utils.DateFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatterImpl implements DateFormatter {

    /**
     * Z writes the zone as a signed four-digit offset such as +0200.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    private final DateFormat    dateFormat;

    public DateFormatterImpl(Locale locale) {
        this.dateFormat = new SimpleDateFormat(PATTERN, locale);
    }

    @Nullable
    @Override
    public Date parseDate(String dateString) {
        // Null or empty input throws, while text that fails to parse returns null.
        if (TextUtils.isEmpty(dateString)) {
            throw new IllegalArgumentException("dateString must not be null or empty!");
        }

        try {
            return dateFormat.parse(dateString);
        } catch (ParseException ex) {
            return null;
        }
    }

    @Override
    public String formatDate(Date date) {
        return dateFormat.format(date);
    }
}
