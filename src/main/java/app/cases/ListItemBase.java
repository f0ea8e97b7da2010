/*
 * Case list row, view type 1, wrapping a case summary.
 */
package app.cases;

import model.CaseSummary;

public class ListItemBase implements ListItem {
  public CaseSummary item;

  public ListItemBase(CaseSummary caseSummary) {
    this.item = caseSummary;
  }

  @Override
  public int getViewType() {
    return 1;
  }

  public CaseSummary getItem() {
    return this.item;
  }

  /**
   * Changes only TroubleshootCase items, whose status becomes the given number; other summaries
   * are left as they are.
   */
  public void setPosition(int i) {
    if (item instanceof TroubleshootCase) {
      ((TroubleshootCase) item).setStatus(i);
    }
  }
}
