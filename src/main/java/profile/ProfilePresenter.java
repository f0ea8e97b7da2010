/*
 * Contract between the profile screen and its presenter: calls that load data into the view,
 * openers for the linked screens and pages, logout and message actions, and a document flow whose
 * screen results come back through onActivityResult.
 */
package profile;

import android.content.Context;
import android.content.Intent;

import com.melvitra.support.architecture.BasePresenter;

public interface ProfilePresenter extends BasePresenter<ProfileView> {

    // Data Fetching
    void loadProfile();
    void getCheckIfNewsOverviewExists();

    // Navigation / Links
    void openOfflineAvailability();
    void openNotifications();
    void openNews();
    void openInverterCodes();
    void openImprint();
    void openLegalNotice();
    void openContactInfo();
    void openContactFsp();
    void openAccountSwitch();
    void openContactInfo2();
    void openExchange();
    void openRecoveryKey();
    void openFaq();
    void openServiceCost();
    void openLogoutPage(Context context);

    // Actions
    void logout();
    void showInfoMessage();
    void showErrorMessage();
    void postSetNewsOverviewAsShown();

    /**
     * The implementation handles contractTypeKey 2 in one way and every other key in another.
     */
    void openContractDocument(String redirectUrl, int contractTypeKey);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
