/*
 * Drives the profile screen: it turns taps into navigation, loads account data and the unread
 * notification count, and gates features behind accepted documents. takeView attaches the screen
 * and either shows cached user data or fetches the account, which then chains into the unread
 * count; dropView detaches it, and async callbacks that check for a null view stop there. Document
 * screens are started for a result with request code 610 or 611, and their outcome returns through
 * onActivityResult. A company change reported through the observer reloads the profile and queues
 * a one-shot document check.
 */
package com.galnomex.sos.feature.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.common.NetworkUtil;
import com.galnomex.sos.data.source.remote.models.UserAuthEntity;
import com.galnomex.sos.domain.CompanyItem;
import com.galnomex.sos.domain.UserAuthItem;
import com.galnomex.sos.domain.notification.GetNotificationUnreadCount;
import com.galnomex.sos.domain.profile.GetAccount;
import com.galnomex.sos.domain.profile.Logout;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.doc.BankingActivity;
import com.galnomex.sos.feature.doc.DocWebviewActivity;
import com.galnomex.sos.feature.doc.SpecialDocBottomSheetFragment;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.galnomex.sos.feature.profile.inverter_codes.InverterCodeActivity;
import com.galnomex.sos.feature.profile.notification.NotificationActivity;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.galnomex.sos.feature.select_company.observer.CompanyObserver;
import com.melvitra.support.authentication.UserAuthenticationHandler;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.Locale;

class ProfilePresenter implements CompanyObserver, ProfileContract.Presenter, SosLifecycleObserver.TokenRefreshingObserver {
    private static final String TAG = "ProfilePresenter";

    /**
     * Injected handler; when it is null, takeView fetches the account and displayUserData reads
     * from the application-wide handler instead.
     */
    private final UserAuthenticationHandler<UserAuthEntity> userAuthentication;
    /**
     * Tells whether a token refresh is running and, once this presenter is registered, calls back
     * onTokenRefreshed or onRefreshFailed.
     */
    private final SosLifecycleObserver lifecycleObserver;

    /**
     * Null before takeView and after dropView; most UI calls and async callbacks return early when
     * it is null.
     */
    private ProfileContract.View view;
    /**
     * True while the special document sheet is shown, so repeated taps do not stack sheets; the
     * sheet's close listener clears it.
     */
    private boolean isDialogOpen = false;
    /**
     * Set by a company change and consumed after the unread count request finishes, whether that
     * request succeeds or fails.
     */
    private boolean checkDoc = false;


    ProfilePresenter(UserAuthenticationHandler<UserAuthEntity> userAuthentication, SosLifecycleObserver lifecycleObserver) {
        this.userAuthentication = userAuthentication;
        this.lifecycleObserver = lifecycleObserver;
    }

    /**
     * Only a logged-in user can switch company. The current company id is passed, or an empty
     * string when there is no user data or no selected company, and force selection is false.
     */
    public void openCompanySelection() {
        if (userAuthentication.userAuthentication().isLoggedIn()) {
            String selectedCompanyId = "";
            if (SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null &&
                    SosApplication.get().data().userAuthHandler().userAuthentication().userData().selectedCompany() != null) {
                selectedCompanyId = SosApplication.get().data().userAuthHandler().userAuthentication().userData().selectedCompany().itemId();
            }
            Bundle bundle = new Bundle();
            bundle.putString("key-selected-company-id", selectedCompanyId);
            bundle.putBoolean("key-force-company-selection", false);
            SosApplication.get().navigator().startActivity(SelectCompanyActivity.class, bundle);
        }
    }

    /**
     * A null item is ignored; otherwise the profile is reloaded for the new company and a document
     * check is queued for after the unread count arrives.
     */
    @Override
    public void update(CompanyItem item) {
        if (item != null) {
            checkDoc = true;
            loadProfile();
        }
    }

    public void openNotifications() {
        SosApplication.get().navigator().startActivity(NotificationActivity.class, null);
    }

    /**
     * Does nothing unless user data and its permissions are present. An accepted document without
     * a special document opens the web view directly; any other case shows the document dialog.
     */
    public void openDeclarationOfConsent() {
        if (SosApplication.get().data().userAuthHandler() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().permissions() != null) {
            UserAuthItem item = SosApplication.get().data().userAuthHandler().userAuthentication().userData();
            if (item.docAccepted() && !item.specialDoc()) {
                openDocWebview(item);
            } else if (view != null) {
                view.showDocDialog(item);
            } else {
                Log.e(TAG, "[showDocDialog] view is null.");
            }
        }
    }

    /**
     * Builds the extras for contract type 1. AccountId is null when no company is selected,
     * CountryISOCode is left out when the address has no country code, and the language comes from
     * the device locale, e.g. "de". The view is used directly here, so one must be attached.
     */
    private void openDocWebview(UserAuthItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("ContactId", item.userId());
        bundle.putString("AccountId", item.selectedCompany() != null ? item.selectedCompany().itemId() : null);
        if (item.selectedCompany() != null && item.selectedCompany().address() != null
                && !TextUtils.isEmpty(item.selectedCompany().address().countryIsoCode())) {
            bundle.putString("CountryISOCode", item.selectedCompany().address().countryIsoCode());
        }
        bundle.putString("LanguageISOCode", Locale.getDefault().getLanguage());
        bundle.putBoolean("extra-show", true);
        bundle.putString("ContractTypeKey", "1");
        // Request code 611 keeps this document apart from the inverter code document's 610.
        view.startActivityForResult(DocWebviewActivity.class, bundle, 611);
    }

    /**
     * Starts exchange or repair only when the document is accepted; otherwise handleDocAndProceed
     * may show the document dialog instead.
     */
    public void openExchangeOrRepair() {
        if (handleDocAndProceed()) {
            SosApplication.get().navigator().startActivity(ExchangeWebviewActivity.class, null);
        }
    }

    /**
     * With the inverter document accepted, this goes straight to the codes; otherwise it opens
     * that document first, and onActivityResult continues to the codes on success.
     */
    public void openInverterCodes() {
        if (SosApplication.get().data().userAuthHandler() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().permissions() != null) {
            UserAuthItem item = SosApplication.get().data().userAuthHandler().userAuthentication().userData();
            if (item.inverterDocAccepted()) {
                SosApplication.get().navigator().startActivity(InverterCodeActivity.class, null);
            } else {
                openInverterCodeDoc();

            }
        }
    }

    /**
     * Returns true only when user data, permissions and an accepted document are all present. An
     * unaccepted document shows the dialog if online acceptance is permitted, and returns false
     * either way.
     */
    private boolean handleDocAndProceed() {
        if (SosApplication.get().data().userAuthHandler() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().permissions() != null) {
            UserAuthItem item = SosApplication.get().data().userAuthHandler().userAuthentication().userData();
            if (item.docAccepted()) {
                return true;
            } else if (item.permissions().docOnlineAvailableAllowed()) {
                if (view != null) {
                    view.showDocDialog(item);
                } else {
                    Log.e(TAG, "[showDocDialog] view is null.");
                }
            }
        }
        return false;
    }

    /**
     * Opens banking details without any login or document check.
     */
    public void openDocBankingDetails() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra-show", true);
        SosApplication.get().navigator().startActivity(BankingActivity.class, bundle);
    }

    /**
     * Builds the extras for contract type 2 with extra-show false and starts it under request code
     * 610. Unlike openDocWebview, this requires a selected company; without one, nothing opens.
     */
    private void openInverterCodeDoc() {
        if (SosApplication.get().data().userAuthHandler() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().selectedCompany() != null) {
            UserAuthItem item = SosApplication.get().data().userAuthHandler().userAuthentication().userData();
            Bundle bundle = new Bundle();
            bundle.putString("ContactId", item.userId());
            bundle.putString("AccountId", item.selectedCompany().itemId());
            if (item.selectedCompany() != null && item.selectedCompany().address() != null
                    && !TextUtils.isEmpty(item.selectedCompany().address().countryIsoCode())) {
                bundle.putString("CountryISOCode", item.selectedCompany().address().countryIsoCode());
            }
            bundle.putString("LanguageISOCode", Locale.getDefault().getLanguage());
            bundle.putBoolean("extra-show", false);
            bundle.putString("ContractTypeKey", "2");
            view.startActivityForResult(DocWebviewActivity.class, bundle, 610);
        }
    }

    /**
     * Any result carrying extra-success is handled, whatever the result code. true opens the
     * inverter codes after their document (610), false reports a decline, and a missing extra does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.hasExtra("extra-success")) {
            if (data.getBooleanExtra("extra-success", false)) {
                // A success under 611 needs no further step here.
                if (requestCode == 610) SosApplication.get().navigator().startActivity(InverterCodeActivity.class, null);
            } else {
                view.docDeclined();
            }
        }
    }

    public void openSpecialDoc() {
        if (isDialogOpen) return;
        SpecialDocBottomSheetFragment bottomSheetFragment = SpecialDocBottomSheetFragment.newInstance(new SpecialDocBottomSheetFragment.BottomSheetInteractionListener() {
            @Override
            public void onBottomSheetClose() {
                if (view != null) {
                    view.closeBottomSheet();
                }
                isDialogOpen = false;
            }
        });

        // With no view attached the flag stays false, so a later tap can try again.
        if (view != null) {
            isDialogOpen = true;
            view.showBottomSheet(bottomSheetFragment);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    /**
     * Opens the imprint in a custom tab; it does nothing when logged out or when the link is
     * missing or empty.
     */
    public void openImprintAndContact() {
        if (SosApplication.get().data().userAuthHandler().userAuthentication().isLoggedIn()
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().links() != null
                && !TextUtils.isEmpty(SosApplication.get().data().userAuthHandler().userAuthentication().userData().links().imprint())) {
            SosApplication.get().navigator().showCustomTab(SosApplication.get().data().userAuthHandler().userAuthentication().userData().links().imprint());
        }
    }

    /**
     * Uses the same checks as the imprint but against the injected handler, and opens the price
     * list through the navigator's file viewer.
     */
    public void openOverviewServiceCosts() {
        if (userAuthentication.userAuthentication().isLoggedIn() && userAuthentication.userAuthentication().userData() != null
                && userAuthentication.userAuthentication().userData().links() != null
                && !TextUtils.isEmpty(userAuthentication.userAuthentication().userData().links().priceList())) {
            SosApplication.get().navigator().showFileInGoogleDrive(userAuthentication.userAuthentication().userData().links().priceList());
        }
    }

    /**
     * Opens the FAQ link in a custom tab under the same login and non-empty link checks.
     */
    public void openFaq() {
        if (SosApplication.get().data().userAuthHandler().userAuthentication().isLoggedIn() && SosApplication.get().data().userAuthHandler().userAuthentication().userData() != null
                && SosApplication.get().data().userAuthHandler().userAuthentication().userData().links() != null
                && !TextUtils.isEmpty(SosApplication.get().data().userAuthHandler().userAuthentication().userData().links().faQs())) {
            SosApplication.get().navigator().showCustomTab(SosApplication.get().data().userAuthHandler().userAuthentication().userData().links().faQs());
        }
    }

    /**
     * Ignored when no view is attached. Success and error both lead to authentication, so the user
     * leaves the profile even if the logout request fails.
     */
    public void logout() {
        if (view == null) return;

        UseCaseHandler.getInstance().execute(new Logout(), new Logout.RequestValues(), new UseCase.UseCaseCallback<Logout.ResponseValues>() {
            @Override
            public void onSuccess(Logout.ResponseValues response) {
                showAuthentication();
            }

            @Override
            public void onError(Logout.ResponseValues response) {
                showAuthentication();
            }
        });
    }

    /**
     * Clears the task through the navigator's finishAffinity before starting authentication.
     */
    private void showAuthentication() {
        SosApplication.get().navigator().finishAffinity();
        SosApplication.get().navigator().startActivity(AuthenticationActivity.class, null);
    }

    /**
     * Registers for company changes on each attach, which dropView undoes. Without an injected
     * handler, it fetches the account and listens for token refresh events; with one, it shows
     * cached permissions and data at once and requests only the unread count.
     */
    @Override
    public void takeView(ProfileContract.View view) {
        this.view = view;
        CompanyOberservableSingleton.getInstance().addObserver(this);

        if (userAuthentication == null) {
            lifecycleObserver.addRefreshingObserver(this);
            loadProfile();
        } else {
            view.showHideButtons(userAuthentication.userAuthentication().userData().permissions());
            displayUserData();
            loadNotificationUnreadCount();
        }
    }

    /**
     * When offline, it shows the offline state and stops with progress hidden. Online, the account
     * fetch updates the buttons from the fresh permissions and chains into the unread count, while
     * any error sends the user to authentication.
     */
    private void loadProfile() {
        if (view == null) return;
        if (!NetworkUtil.isOnline()) {
            view.showOffline(true);
            view.showProgress(false);
            return;
        }

        view.showOffline(false);
        view.showProgress(true);

        // During a token refresh the request is skipped and progress stays visible until
        // onTokenRefreshed hides it through displayUserData.
        if (lifecycleObserver.isRefreshingToken()) return;
        UseCaseHandler.getInstance().execute(new GetAccount(), new GetAccount.RequestVales(), new UseCase.UseCaseCallback<GetAccount.ResponseValues>() {
            @Override
            public void onSuccess(GetAccount.ResponseValues response) {
                if (view == null) return;
                view.showHideButtons(response.userAuthItem.permissions());
                displayUserData();
                loadNotificationUnreadCount();
            }

            @Override
            public void onError(GetAccount.ResponseValues response) {
                showAuthentication();
            }
        });
    }

    /**
     * A failed request shows 0 unread. Either way, a pending document check runs once and is
     * cleared, with handleDocAndProceed used only to show its dialog.
     */
    private void loadNotificationUnreadCount() {
        if (view == null) return;

        view.showProgress(true);
        UseCaseHandler.getInstance().execute(new GetNotificationUnreadCount(), new GetNotificationUnreadCount.RequestValues(), new UseCase.UseCaseCallback<GetNotificationUnreadCount.ResponseValues>() {
            @Override
            public void onSuccess(GetNotificationUnreadCount.ResponseValues response) {
                if (view == null) return;

                view.showProgress(false);

                view.displayUnreadNotifications(response.notificationCount.count());

                if (checkDoc) {
                    handleDocAndProceed();
                    checkDoc = false;
                }
            }

            @Override
            public void onError(GetNotificationUnreadCount.ResponseValues response) {
                if (view == null) return;

                view.showProgress(false);

                view.displayUnreadNotifications(0);

                if (checkDoc) {
                    handleDocAndProceed();
                    checkDoc = false;
                }
            }
        });

    }

    /**
     * Prefers the injected handler and falls back to the application-wide one. It hides progress,
     * shows the account number and title only when a company is selected, and shows a fixed
     * version text.
     */
    private void displayUserData() {
        UserAuthItem item = userAuthentication != null ? userAuthentication.userAuthentication().userData()
                : SosApplication.get().data().userAuthHandler().userAuthentication().userData();
        view.showProgress(false);

        if (item.selectedCompany() != null) {
            view.showUserId(item.selectedCompany().accountNumber());
            view.showSelectedCompany(item.selectedCompany().title());
        }
        view.showVersion("1.0 (19)");
    }

    /**
     * Unregisters from company changes and clears the view, so pending callbacks stop at their
     * null checks.
     */
    @Override
    public void dropView() {
        CompanyOberservableSingleton.getInstance().removeObserver(this);
        view = null;
    }

    /**
     * Re-renders only the user data; it does not refetch the account or the unread count.
     */
    @Override
    public void onTokenRefreshed() {
        if (view == null) return;
        displayUserData();
    }

    /**
     * A failed token refresh sends the user to authentication.
     */
    @Override
    public void onRefreshFailed() {
        showAuthentication();
    }
}
