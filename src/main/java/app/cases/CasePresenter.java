package app.cases;

import com.melvitra.support.architecture.BasePresenter;

import app.caseentity.CaseSimpleMultiSNEntity;

/**
 * Presenter for the case list: filters, paging loads, sheets and the actions of a row's menu.
 */
public interface CasePresenter extends BasePresenter<CaseView> {

  void setSearchText(String searchText);

  void setOwnerFilter(String ownerFilter);

  void setStateFilter(String stateFilter);

  void setFromDate(String fromDate);

  void setToDate(String toDate);

  void resetFilters();

  void loadCases();

  void loadStaticData();

  void showSteps();

  void showStateFilter();

  void editUnfinishedCase(CaseSimpleMultiSNEntity caze);

  void cancelCaseOrders(String caseId);

  void deactivateCase(String caseId);

  void openCaseDetail(String caseId);

  void createMultiSnCase(String caseId);
}
