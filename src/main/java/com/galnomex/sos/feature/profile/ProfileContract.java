/*
 * Declares the contract between the profile screen and its presenter. The view forwards taps and
 * activity results to the Presenter. The Presenter in turn drives the View's progress and offline
 * states, its dialogs and bottom sheets, activity launches and the user data shown.
 */
package com.galnomex.sos.feature.profile;

import android.content.Intent;
import android.os.Bundle;

import com.galnomex.sos.domain.PermissionItem;
import com.galnomex.sos.domain.UserAuthItem;
import com.galnomex.sos.feature.doc.DocWebviewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

interface ProfileContract {

    interface Presenter extends BasePresenter<View> {

        void openNotifications();

        void openExchangeOrRepair();

        void openInverterCodes();

        void openDocBankingDetails();

        void openSpecialDoc();

        void openImprintAndContact();

        void openOverviewServiceCosts();

        void openFaq();

        void logout();

        /**
         * Forwarded by the view so the presenter can act on document results according to their
         * request code.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void openDeclarationOfConsent();

        void openCompanySelection();
    }

    interface View extends BaseView<ProfileContract.Presenter> {
        void showProgress(boolean show);

        void showOffline(boolean offline);

        void showBottomSheet(BottomSheetDialogFragment bottomSheet);

        void closeBottomSheet();

        void showDocDialog(UserAuthItem authItem);

        void onBackPressed();

        /**
         * Starts the given activity for a result; the last argument is the request code that later
         * reaches onActivityResult.
         */
        void startActivityForResult(Class<DocWebviewActivity> docWebViewActivityClass, Bundle bundle, int extraRequestIdInverterCodeDoc);

        void showFile(String url, String filename);

        void docDeclined();

        void showMimeTypeError();

        /**
         * Shows or hides the profile buttons according to the user's permissions.
         */
        void showHideButtons(PermissionItem permissions);

        void displayUnreadNotifications(int count);

        void showVersion(String version);

        void showUserId(String userId);

        void showSelectedCompany(String title);
    }
}
