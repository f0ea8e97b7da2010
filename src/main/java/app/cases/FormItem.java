/*
 * Form row, view type 2, holding a label, a value and a date range that the form can edit. The
 * range defaults to the last 91 days, ending today at noon.
 */
package app.cases;

import app.util.IsoDateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormItem implements ListItem {
  public IsoDateFormatter formatter = new IsoDateFormatter(Locale.getDefault());
  public String startDate = null;
  public String endDate = null;
  public String label;
  public String value;

  public FormItem(String label, String value) {
    this.label = label;
    this.value = value;

    // Noon today becomes the end date, then the same calendar moves back 91 days for the start.
    // Example: an end of 10 March at 12:00 gives a start of 9 December at 12:00 the year before,
    // or 10 December in a leap year.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, 12);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    Date beforeDate = calendar.getTime();
    endDate = formatter.formatDate(beforeDate);
    calendar.add(Calendar.DAY_OF_YEAR, -91);
    Date afterDate = calendar.getTime();
    startDate = formatter.formatDate(afterDate);
  }

  @Override
  public int getViewType() {
    return 2;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
