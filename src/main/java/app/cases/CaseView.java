package app.cases;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

import app.caseentity.CaseSimpleMultiSNEntity;

import model.CaseSummary;

/**
 * Case list screen. The list methods replace the rows when reset is true and append otherwise.
 */
public interface CaseView extends BaseView<CasePresenter> {

  void onNetworkStateChanged(boolean isOnline);

  void setLoading(boolean loading);

  /**
   * Stops paging after an empty page; attachScrollListener starts it again.
   */
  void enableRefresh();

  void attachScrollListener();

  void showEmptyState(String status);

  void showCaseList(List<CaseSummary> cases, String status, boolean reset);

  void showOrderList(List<CaseSimpleMultiSNEntity> orderList, String status, boolean reset);

  void showPendingStatus();

  void setStatusFilter(String status);

  void showBottomSheet(BottomSheetDialogFragment dialog);

  void closeBottomSheet();

  void showOrderCancelledToast();

  void showErrorToast();

  void showServerError();

  void showSyncToast();

  void showNoticeToast();

  /**
   * Shows the offline state code reported for a synced case.
   */
  void updateItem(String caseId, int state);
}
