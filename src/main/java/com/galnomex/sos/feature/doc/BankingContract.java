/*
 * Defines the two sides of the banking screen. The Presenter receives user actions (picker clicks,
 * launching the doc, activity results, billing upload). It reports outcomes back through the View
 * callbacks.
 */
package com.galnomex.sos.feature.doc;

import android.content.Intent;

import app.caseentity.BillingEntity;
import model.Country;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface BankingContract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives the country picked in the language sheet. The presenter also keeps it as the
         * preselection for the next sheet.
         */
        void onLanguageSelected(Country selectedLanguage);

        void onLanguageLoadingError();

        void onBillingCountrySelected(Country billingCountry);

        void closeBottomSheet();

        void showBottomSheet(BottomSheetDialogFragment bottomSheet);

        void docDeclined();

        void docAcceptSuccess();

        /**
         * Signals that the account reload after a billing upload succeeded.
         */
        void reloadAccountSuccess();

        void billingInfoUploadError();

        /**
         * Called with true before the account reload starts and with false when it ends.
         */
        void showProgress(boolean show);
    }

    interface Presenter extends BasePresenter<View> {

        void onLanguageSelectionClicked();

        void onBillingCountrySelectionClicked();

        void showDoc(boolean forceDecline);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void uploadBillingInfo(BillingEntity addressEntity);
    }
}
