/*
 * Contract for turning Date values into strings and back again.
 */
package com.melvitra.support.webservices.utils;

import java.util.Date;

public interface DateFormatter {
    String formatDate(Date date);
    Date parseDate(String dateString);
}
