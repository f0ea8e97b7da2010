/*
 * Wraps one case entity as a list row with view type 3. FormItem uses 2 and ListItemBase uses 1,
 * so an adapter can tell the three row kinds apart.
 */
package app.cases;

import app.caseentity.CaseSimpleMultiSNEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DataItem implements ListItem {

  public final CaseSimpleMultiSNEntity data;

  public DataItem(CaseSimpleMultiSNEntity caseSimpleMultiSNEntity) {
    Intrinsics.checkNotNullParameter(caseSimpleMultiSNEntity, "data");
    this.data = caseSimpleMultiSNEntity;
  }

  public final CaseSimpleMultiSNEntity getData() {
    return this.data;
  }

  @Override
  public int getViewType() {
    return 3;
  }
}
