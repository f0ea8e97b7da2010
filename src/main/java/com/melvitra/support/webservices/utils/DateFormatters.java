/*
 * Static factory for DateFormatter instances: each one returned is an Iso8601DateFormatter built
 * for the given locale, or for the device default locale when the locale is null.
 */
package com.melvitra.support.webservices.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public abstract class DateFormatters {

    private DateFormatters() {}

    /**
     * Passes the private ISO8601 constant as the mode, the only value the Type annotation allows.
     */
    public static DateFormatter createDefault(Locale locale) {
        return create(DateFormatters.ISO8601, locale);
    }

    // The mode is not evaluated; every formatter is an ISO 8601 one.
    public static DateFormatter create(@Type int dateFormatterMode, Locale locale) {
        return locale == null ? new Iso8601DateFormatter() : new Iso8601DateFormatter(locale);
    }

    @IntDef({ISO8601})
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {}
    private static final int ISO8601 = 1;
}
