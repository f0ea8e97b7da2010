package app.util;

import app.feature.flags.SosPreferences;

import java.util.Calendar;
import java.util.Date;

/**
 * Stores and checks the back up trial start dates.
 */
public final class TrialDates {
  /**
   * @return true if any of the start dates is set
   */
  public static boolean hasAnyStartDate() {
    // Dates are epoch milliseconds; only positive values count as set.
    long firstStartDate = SosPreferences.Companion.getOfflineCaseCreatedFirst();
    long secondStartDate = SosPreferences.Companion.getOfflineCaseCreatedFirstCopy();
    long thirdStartDate = SosPreferences.Companion.getOfflineUnfinishedCaseCreatedFirst();
    if (firstStartDate > 0 || secondStartDate > 0 || thirdStartDate > 0) {
      return true;
    }
    return false;
  }

  /**
   * Resets the first start date preference
   */
  public static void resetFirstDate() {
    SosPreferences.Companion.setOfflineCaseCreatedFirst(0);
  }

  /**
   * Resets the second start date preference
   */
  public static void resetSecondDate() {
    SosPreferences.Companion.setOfflineCaseCreatedFirstCopy(0);
  }

  /**
   * Resets the third start date preference
   */
  public static void resetThirdDate() {
    SosPreferences.Companion.setOfflineUnfinishedCaseCreatedFirst(0);
  }

  /**
   * If first date is 0 -> sets it to current date
   * <p>
   * If first date is set -> does nothing
   */
  public static void setFirstDateIfUnset() {
    // Only exactly 0 counts as unset, so a stored negative value is never replaced.
    long preferenceValue = SosPreferences.Companion.getOfflineCaseCreatedFirst();
    if (preferenceValue == 0) {
      SosPreferences.Companion.setOfflineCaseCreatedFirst(Calendar.getInstance().getTime().getTime());
    }
  }

  /**
   * If second date is 0 -> sets it to current date
   * <p>
   * If second date is set -> does nothing
   */
  public static void setSecondDateIfUnset() {
    long preferenceValue = SosPreferences.Companion.getOfflineCaseCreatedFirstCopy();
    if (preferenceValue == 0) {
      SosPreferences.Companion.setOfflineCaseCreatedFirstCopy(Calendar.getInstance().getTime().getTime());
    }
  }

  /**
   * If third date is 0 -> sets it to current date
   * <p>
   * If third date is set -> does nothing
   */
  public static void setThirdDateIfUnset() {
    long preferenceValue = SosPreferences.Companion.getOfflineUnfinishedCaseCreatedFirst();
    if (preferenceValue == 0) {
      SosPreferences.Companion.setOfflineUnfinishedCaseCreatedFirst(Calendar.getInstance().getTime().getTime());
    }
  }

  /**
   * @return true if the daily check has not been made today yet
   */
  public static boolean isDailyCheckDue() {
    // last check done (in ms)
    long lastSyncInMs = SosPreferences.Companion.getOfflineAvailabilityLastSync();
    // this check (in ms)
    Date now = Calendar.getInstance().getTime();

    // A stored 0 means no check has run yet.
    if (lastSyncInMs == 0) {
      // last check hasn't been made, do the check
      return true;
    }

    // Days are whole UTC days, so a check at 23:50 UTC and one at 00:10 UTC fall on different
    // days; a clock set back gives a negative difference, which counts as not due.
    long diff = LogConfig.dateUtil.getDifferenceDays(lastSyncInMs, now.getTime());
    if (diff >= 1) {
      // if the difference is at least 1 day then a new check needs to be made
      return true;
    } else {
      // if the difference is 0 days then a check was already made today
      return false;
    }
  }

  /**
   * true -> the given date is at least 30 days old <br>
   * false -> the given date is less than 30 days old
   *
   * @param startInMs is a trial date in ms
   * @return [true, false]
   */
  public static boolean isOlderThan30Days(long startInMs) {
    Date now = Calendar.getInstance().getTime();
    // Whole UTC days: a start at 23:00 reaches 30 days at 00:00 thirty days on, about 29 days and
    // 1 hour later. A start of 0 always gives true.
    long diff = LogConfig.dateUtil.getDifferenceDays(startInMs, now.getTime());
    if (diff >= 30) {
      // time passed are at least 30 days
      return true;
    } else {
      return false;
    }
  }

  /**
   * @return true if at least one set trial date is a week or more in the past
   */
  public static boolean isWeekPassed() {
    long firstDate = SosPreferences.Companion.getOfflineCaseCreatedFirst();
    long secondDate = SosPreferences.Companion.getOfflineCaseCreatedFirstCopy();
    long thirdDate = SosPreferences.Companion.getOfflineUnfinishedCaseCreatedFirst();
    Date currentDate = Calendar.getInstance().getTime();

    // Unset dates keep a difference of 0 and never count; later dates are measured only while
    // earlier ones are under 7 days, which cannot change the result.
    long diffFirst = 0;
    long diffSecond = 0;
    long diffThird = 0;
    if(firstDate > 0) {
      diffFirst = LogConfig.dateUtil.getDifferenceDays(firstDate, currentDate.getTime());
    }

    if(diffFirst < 7 && secondDate > 0) {
      diffSecond = LogConfig.dateUtil.getDifferenceDays(secondDate, currentDate.getTime());
    }


    if(diffFirst < 7 && diffSecond < 7 && thirdDate > 0) {
      diffThird = LogConfig.dateUtil.getDifferenceDays(thirdDate, currentDate.getTime());
    }


    if(diffFirst >= 7 || diffSecond >= 7 || diffThird >= 7) {
      return true;
    }
    return false;
  }
}
