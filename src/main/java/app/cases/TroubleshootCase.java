/*
 * Case summary for a locally stored troubleshooting entry, built from either a solve entity or a
 * multi-serial case entity. Only the case-entity constructor loads the case number and text
 * through CaseFileStore's helper and marks the case as loaded. The item's id comes from the case
 * entity first and the solve entity second. status starts at 1 and is changed by
 * ListItemBase.setPosition.
 */
package app.cases;

import com.galnomex.sos.data.source.database.CaseMultiSNDbEntity;
import com.galnomex.sos.data.source.database.TroubleshootSolveDbEntity;

import app.caseentity.CaseCreateMultiSNEntity;

import app.feature.flags.CaseFileStore;

import model.CaseSummary;

import kotlin.jvm.internal.Intrinsics;

public final class TroubleshootCase implements CaseSummary {
  public String caseText;
  public String caseNumber;
  public CaseMultiSNDbEntity caseEntity;
  public TroubleshootSolveDbEntity solveEntity;
  public int status = 1;
  public boolean loaded;
  public boolean unfinished;

  /**
   * A solve entity carries no case file here, so the number and text stay empty and the case is
   * not marked loaded.
   */
  public TroubleshootCase(TroubleshootSolveDbEntity troubleshootSolveDbEntity) {
    Intrinsics.checkNotNullParameter(troubleshootSolveDbEntity, "caseDbEntity");
    this.solveEntity = troubleshootSolveDbEntity;
    caseNumber = "";
    caseText = "";
    loaded = false;
  }

  public TroubleshootCase(CaseMultiSNDbEntity caseMultiSNDbEntity) {
    Intrinsics.checkNotNullParameter(caseMultiSNDbEntity, "caseDbEntity");
    this.caseEntity = caseMultiSNDbEntity;
    CaseFileStore.CaseFileHelper cff = CaseFileStore.helper;
    // The case number falls back to "" when there is no case file or the file has no number.
    CaseCreateMultiSNEntity ccmse = cff.loadCaseFile(caseMultiSNDbEntity.getItemId());
    caseNumber = ccmse != null && ccmse.getCaseNumber() != null ? ccmse.getCaseNumber() : "";
    caseText = cff.loadCaseText(caseMultiSNDbEntity.getItemId());
    unfinished = caseMultiSNDbEntity.getUnfinished();
    loaded = true;
  }

  /**
   * Fixed answers: never a draft, editable, cancellable or open to new orders, and the creation
   * date is always empty. The case number is the title and the case text the serial numbers.
   */
  @Override
  public boolean isDraft() {
    return false;
  }

  @Override
  public String getCreationDate() {
    return "";
  }

  @Override
  public String getCaseTitle() {
    return caseNumber;
  }

  /**
   * Prefers the case entity's id. If that is absent or null, it falls back to the solve entity,
   * and if neither exists it returns "".
   */
  @Override
  public String getId() {
    if (caseEntity != null) {
      String id = caseEntity.getId();
      if (id != null) {
        return id;
      }
    }
    if (solveEntity != null) {
      return solveEntity.getId();
    }
    return "";
  }

  @Override
  public String getSerialNumber() {
    return caseText;
  }

  @Override
  public int getStatusCode() {
    return status;
  }

  public final void setStatus(int status) {
    this.status = status;
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  @Override
  public boolean getCaseCancellationPossible() {
    return false;
  }

  @Override
  public boolean getAllowedToCreateNewOrder() {
    return false;
  }

  public boolean isUnfinished() {
    return unfinished;
  }
}
