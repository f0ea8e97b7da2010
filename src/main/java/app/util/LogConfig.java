/*
 * Holds a shared log tag and one DateUtil instance, whose day difference is reached through the
 * static dateUtil field.
 */
package app.util;

import android.util.Log;

import java.util.concurrent.TimeUnit;

public abstract class LogConfig {

  public static final String tag = LogConfig.class.getSimpleName();

  public static final DateUtil dateUtil = new DateUtil();

  public final static class DateUtil {

    public final String getTag() {
      return tag;
    }

    public final long getDifferenceDays(long date1, long date2) {
      // Both times are cut to whole UTC days before subtracting, so 23:00 and 01:00 on the next
      // UTC day differ by 1.
      long days = TimeUnit.MILLISECONDS.toDays(date2) - TimeUnit.MILLISECONDS.toDays(date1);

      Log.d(getTag(), "getDifferenceDays: " + days);

      return days;
    }

    public DateUtil() {
    }
  }

  public static final String getTag() {
    return tag;
  }
}
