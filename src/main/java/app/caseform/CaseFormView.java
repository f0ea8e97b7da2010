/*
 * Callbacks the case form presenter drives: showing and closing bottom sheets, reflecting the
 * chosen language and comment, enabling submit, toggling progress, and reporting success or an
 * error.
 */
package app.caseform;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BaseView;

import model.Country;

public interface CaseFormView extends BaseView<CaseFormPresenter> {

    void showBottomSheet(BottomSheetDialogFragment bottomSheet);

    void showSelectedLanguage(Country selectedLanguage);

    void closeBottomSheet();


    void setCommentPresent(boolean commentPresent);

    void showLanguagesError();

    void setButtonEnabled(boolean valid);


    void onCaseSubmitted();

    void showProgress(boolean b);


    void showError(String errorMessage);
}
