package app.cases;

import com.melvitra.support.architecture.BasePresenter;

import app.caseentity.CaseSimpleMultiSNEntity;

/**
 * Presenter for the case screen. Each form field, search, refresh and submission arrives through
 * its own callback.
 */
public interface CasePresenter extends BasePresenter<CaseView> {

  void onSubmit();

  void onCancel();

  void onRefresh();

  void onStateCodeChanged(String stateCode);

  void onFailureDescriptionChanged(String faultDescription);

  void onFaultClassificationChanged(String faultClassification);

  void onAddAttachment();

  void onCaseSelected(CaseSimpleMultiSNEntity simpleCase);

  void onSearchChanged(String searchString);

  void onCreateCase();

  void onProductGroupChanged(String productGroup);

  void onSerialNumberChanged(String serialNumber);

  void onDataloggerIdChanged(String dataloggerID);

  void onItemIdChanged(String itemID);

  void onCaseNumberChanged(String caseNumber);
}
