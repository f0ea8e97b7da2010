package app.cases;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

import app.caseentity.CaseSimpleMultiSNEntity;

import app.progress.Progressable;

import model.CaseSummary;

/**
 * Case screen contract. It is also Progressable, so progress can be driven through that interface
 * as well as through showLoading and hideLoading.
 */
public interface CaseView extends BaseView<CasePresenter>, Progressable {

  void showTitle(String title);

  void showLoading();

  void showCaseSummaries(List<CaseSummary> summaries, String selectedId, boolean showSummary);

  void showSimpleCases(List<CaseSimpleMultiSNEntity> caseEntities, String selectedTabId, boolean isCreateBtnEnabled);

  void hideLoading();

  void showMessage(String summaryString);

  void showError(String error, int icon);

  void showEmptyState();

  void showEmptyCase();

  void closeBottomSheet();

  void showBottomSheet(BottomSheetDialogFragment dialog);

  void hideKeyboard();

  void setRefreshing(boolean isOnline);

  void showNoNetwork();

  void showCancelDialog();

  void showSuccess();
}
