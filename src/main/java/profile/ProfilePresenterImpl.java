/*
 * Drives the profile screen. It fills the view from the stored user and runs background requests
 * for the connection check, status, news and contract documents. It also opens the screens, custom
 * tabs and logout page that the menu entries lead to. takeView must come first, because it stores
 * the view and subscribes to company changes; dropView clears the view and unsubscribes. Every
 * use-case callback that touches the view first checks it for null, since results can arrive after
 * dropView. A company change reruns loadProfile through update, and a finished token refresh
 * refills the view through onTokenRefreshed.
 */
package profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.application.SosLifecycleObserver;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.contactFSP.ContactFSPWebviewActivity;
import com.galnomex.sos.feature.doc.DynamicDocWebviewActivity;
import com.galnomex.sos.feature.doc.OldDynamicDocWebviewActivity;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.galnomex.sos.feature.news.NewsWebviewActivity;
import com.galnomex.sos.feature.profile.inverter_codes.InverterCodeActivity;
import com.galnomex.sos.feature.profile.notification.NotificationActivity;
import com.galnomex.sos.feature.profile.offline.OfflineAvailabilityActivity;
import com.galnomex.sos.feature.profile.recovery_key.RecoveryKeyActivity;
import com.galnomex.sos.feature.select_company.SelectCompanyActivity;
import com.galnomex.sos.feature.select_company.observer.CompanyOberservableSingleton;
import com.galnomex.sos.feature.select_company.observer.CompanyObserver;
import com.melvitra.support.authentication.UserAuthenticationHandler;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.caseentity.DoCEntity;
import app.caseentity.UserAuthEntity;
import androidx.browser.customtabs.CustomTabsIntent;
import app.feature.flags.SosPreferences;
import model.Account;
import model.CaseDetails;
import model.Company;
import status.GetStatusUseCase;
import usecase.CheckConnectionUseCase;
import usecase.CheckNewsOverviewUseCase;
import usecase.GetDocumentUrlUseCase;
import usecase.SetNewsShownUseCase;
import app.util.NetworkUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenterImpl implements CompanyObserver, ProfilePresenter, SosLifecycleObserver.TokenRefreshingObserver{

    /**
     * Injected handler used by takeView, updateViewFromUser, openAccountSwitch and
     * openServiceCost; the other methods reach the user through the application component's
     * handler instead.
     */
    public final UserAuthenticationHandler<UserAuthEntity> authHandler;
    /**
     * Reports whether a token refresh is running and notifies the observers registered with it;
     * loadProfile skips its network requests while a refresh is in progress.
     */
    public final SosLifecycleObserver userStateManager;
    /**
     * Set by takeView and cleared by dropView, so it is null whenever no screen is attached; async
     * callbacks test it before use.
     */
    public ProfileView view;
    public boolean dataLoaded = false;


    public ProfilePresenterImpl(UserAuthenticationHandler<UserAuthEntity> authHandler,SosLifecycleObserver userStateManager) {
        this.authHandler = authHandler;
        this.userStateManager = userStateManager;

    }

    /**
     * Returns the stored user's links; callers guard it with isUserAvailable, which first checks
     * the same chain for null.
     */
    private CaseDetails getUserInfo() {
        return ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks();
    }

    /**
     * Returns true only when the stored user has accepted the document. Otherwise it shows the
     * document dialog if the permissions require one and a view is attached, then returns false;
     * it also returns false when the user or permissions are missing. openExchange proceeds only
     * on true.
     */
    private boolean showDocDialogIfNeeded() {

        if (SosApplication.getInstance().getComponent().getAuthenticationHandler()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()!=null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getPermissions()!=null){

            Account user = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
            if(user.isDocAccepted())
                return true;

            user = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
            if(user.getPermissions().isDocDialogRequired()) {
                if (view != null)
                    view.showDocDialog(user);
                else Log.e("ProfilePresenter", "[showDocDialog] view is null.");
            }
        }

        return false;
    }

    /**
     * When permissions are already stored, the view is filled at once and only the status is
     * fetched. Without them, the presenter registers for token-refresh callbacks and runs the full
     * loadProfile. The company observer is added in both cases, so a later company switch reloads
     * the profile.
     */
    @Override
    public void takeView(ProfileView view) {
        this.view = view;
        CompanyOberservableSingleton.getInstance().addObserver(this);

        if (authHandler.getAuthentication() != null &&
                authHandler.getAuthentication().loadUser() != null &&
                ((UserAuthEntity) authHandler.getAuthentication().loadUser()).getPermissions() != null) {
            // User data exists, populate the profile view
            view.showProfileData(((UserAuthEntity) authHandler.getAuthentication().loadUser()).getPermissions());
            updateViewFromUser();
            loadStatus();
        } else {
            // register presenter for reload after token reload
            userStateManager.addRefreshingObserver(this);
            loadProfile();
        }
    }

    /**
     * Undoes takeView's company subscription, so a company change after the screen is gone no
     * longer reaches loadProfile.
     */
    @Override
    public void dropView() {
        CompanyOberservableSingleton.getInstance().removeObserver(this);
        view = null;
    }

    /**
     * When offline, shows the no-network state and returns. When online, it raises progress and,
     * unless a token refresh is running, starts the connection check and the news check side by
     * side; the news check does not wait for the connection result. While a refresh runs, nothing
     * is requested here and progress stays raised until another call lowers it, such as
     * updateViewFromUser from onTokenRefreshed.
     */
    @Override
    public void loadProfile() {
        if (view != null) {
            if (!NetworkUtil.isOnline()) {
                // Handle no network connection
                view.showNoNetwork(true);
                view.showProgress(false);
                return;
            }

            view.showProgress(true);

            if(!userStateManager.isRefreshingToken()) // Don't perform checkConnection unless no other refresh is already in progress
            {
                UseCaseHandler.getInstance().execute(new CheckConnectionUseCase(),
                        new CheckConnectionUseCase.CheckConnectionRequest(),
                        new UseCase.UseCaseCallback<CheckConnectionUseCase.CheckConnectionResponse>() {
                            @Override
                            public void onSuccess(CheckConnectionUseCase.CheckConnectionResponse response) {
                                if (view == null)
                                    return;
                                view.showProfileData(response.user.getPermissions());
                                updateViewFromUser();
                                loadStatus();
                            }

                            @Override
                            public void onError(CheckConnectionUseCase.CheckConnectionResponse errorResponse) {
                                // A failed connection check ends the session and returns to the
                                // authentication screen.
                                logout();
                            }

                        });

                getCheckIfNewsOverviewExists();
            }
        }

    }

    /**
     * Lowers progress, sets the version info, and fills the name, phone and email fields from the
     * selected company's title. With no user or no selected company, those three fields are left
     * as they are. Assumes a view is attached, which every caller checks beforehand.
     */
    public final void updateViewFromUser() {
        Account user = (Account) authHandler.getAuthentication().loadUser();

        view.showProgress(false);

        // Set the app version to the UI
        view.showAppVersion("2.13.1 (98)");

        // Show or hide the version info button
        view.showVersionInfo();

        if (user != null) {
            Company company = user.getSelectedCompany();
            if (company != null)
            {
                String name = company.getTitle(); // Company has no contact name: its fallback, the company name
                view.showName(name);
                view.showPhone(company.getTitle());
                view.showEmail(company.getTitle());
            }

        }
    }

    /**
     * Shows or hides the contact entry depending on whether a news overview exists. exists is
     * compared with Boolean.TRUE, so true gives VISIBLE while false or null give GONE, and an
     * error also gives GONE. Progress is raised here, and the callbacks leave it to other calls to
     * lower it.
     */
    @Override
    public void getCheckIfNewsOverviewExists() {
        if (view == null)
            return;

        if (!NetworkUtil.isOnline()) {
            // Handle no network connection
            view.showNoNetwork(true);
            view.showProgress(false);
            return;
        }
        view.showProgress(true);
        UseCaseHandler.getInstance().execute(new CheckNewsOverviewUseCase(), new CheckNewsOverviewUseCase.CheckNewsOverviewRequest(), new UseCase.UseCaseCallback<CheckNewsOverviewUseCase.CheckNewsOverviewResponse>() {

            @Override
            public void onSuccess(CheckNewsOverviewUseCase.CheckNewsOverviewResponse response) {

                if (view != null) {
                    view.setContactVisibility(Boolean.TRUE.equals(response.exists) ? View.VISIBLE : View.GONE);
                }

            }

            @Override
            public void onError(CheckNewsOverviewUseCase.CheckNewsOverviewResponse errorResponse) {
                if (view != null) {
                    view.setContactVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True only when a user is stored, loads as non-null and carries links; it guards the link
     * openers before getUserInfo dereferences the links.
     */
    public final boolean isUserAvailable() {
        return SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser() &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks() != null;
    }

    /**
     * Fetches the account status and passes its count to setAccountVisibility; for example, a
     * count of 3 becomes setAccountVisibility(3), and an error passes 0. When offline or without a
     * view it does nothing, and does not show the no-network state either.
     */
    public final void loadStatus() {
        if (view != null && NetworkUtil.isOnline()) {
            view.showProgress(true);

            UseCaseHandler.getInstance().execute(new GetStatusUseCase(),
                    new GetStatusUseCase.GetStatusRequest(),
                    new UseCase.UseCaseCallback<GetStatusUseCase.GetStatusResponse>() {
                        @Override
                        public void onSuccess(GetStatusUseCase.GetStatusResponse response) {
                            if (view == null)
                                return;

                            view.showProgress(false);
                            view.setAccountVisibility(response.status.getCount());
                        }

                        @Override
                        public void onError(GetStatusUseCase.GetStatusResponse errorResponse) {
                            if (view == null)
                                return;

                            view.showProgress(false);
                            view.setAccountVisibility(0);
                        }
                    });
        }
    }

    /**
     * Company-change notification from the observable singleton; a null company is ignored, and
     * any other company reloads the whole profile.
     */
    @Override
    public void update(Company company) {
        if (company != null)
            loadProfile();
    }

    @Override
    public void openOfflineAvailability() {
        SosApplication.getInstance().getHelper().logEvent("Profile", "offline_availability_screenView");
        SosApplication.getInstance().getStore().startActivity(OfflineAvailabilityActivity.class, null);
    }

    @Override
    public void openNotifications() {
        SosApplication.getInstance().getStore().startActivity(NotificationActivity.class,null);
    }

    @Override
    public void openNews() {
        SosApplication.getInstance().getStore().startActivity(NewsWebviewActivity.class, new Bundle());
    }

    /**
     * Opens the inverter codes only when the user has accepted that document; otherwise the view
     * reports missing access. With no user or permissions, nothing happens.
     */
    @Override
    public void openInverterCodes() {
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()!=null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getPermissions()!=null){

            Account user = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
            if(user.isInverterDocAccepted())
                SosApplication.getInstance().getStore().startActivity(InverterCodeActivity.class,null);
            else view.showNoInverterCodeAccess();

        }
    }

    /**
     * Opens the imprint in a custom tab only when a user is available and the user's links hold a
     * non-empty imprint.
     */
    @Override
    public void openImprint() {
        if (isUserAvailable() && !TextUtils.isEmpty(getUserInfo().getImprint())) {
            SosApplication.getInstance().getStore().showCustomTab(SosApplication.getInstance().getSession().getLinks().getImprint());
        }
    }

    @Override
    public void openLegalNotice() {
        if (isUserAvailable() && !TextUtils.isEmpty(getUserInfo().getInstallerSupportPage())) {
            SosApplication.getInstance().getStore().showCustomTab(getUserInfo().getInstallerSupportPage());
        }
    }

    /**
     * Opens the user's payment-terms link in a custom tab; skipped when no user is available or
     * the link is empty.
     */
    @Override
    public void openContactInfo() {
        if (isUserAvailable() && !TextUtils.isEmpty(getUserInfo().getPaymentTerms()))
            SosApplication.getInstance().getStore().showCustomTab(getUserInfo().getPaymentTerms());
    }

    /**
     * Starts the document web screen for a result under request code 690, the same code the older
     * document screen uses, so both results arrive in onActivityResult. The contract type key
     * travels as a string; for example, 2 becomes "2".
     */
    public final void openDocumentUrl(String docUrl, int contractTypeKey) {
        Bundle bundle = new Bundle();
        bundle.putString("url", docUrl);
        bundle.putString("ContractTypeKey", String.valueOf(contractTypeKey));
        SosApplication.getInstance().getStore().startActivityForResult(DynamicDocWebviewActivity.class,
                bundle,
                690);
    }

    @Override
    public void openContactFsp() {
        SosApplication.getInstance().getHelper().logEvent("Profile", "contact_fspplus");
        SosApplication.getInstance().getStore().startActivity(ContactFSPWebviewActivity.class, new Bundle());
    }

    /**
     * Opens the privacy policy in a custom tab only when a user is available and the user's links
     * hold a non-empty one.
     */
    @Override
    public void openContactInfo2() {
        if (isUserAvailable() && !TextUtils.isEmpty(getUserInfo().getPrivacyPolicy()))
            SosApplication.getInstance().getStore().showCustomTab(SosApplication.getInstance().getSession().getLinks().getPrivacyPolicy());
    }

    /**
     * Acts only when a user is stored. It passes the current company id, or an empty id when no
     * user or company is loaded, and sets the force-selection flag to false.
     */
    @Override
    public void openAccountSwitch() {
        if (authHandler.getAuthentication().hasStoredUser()) {
            String selectedCompanyId =
                    (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null
                            && ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getSelectedCompany() != null)
                            ? ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getSelectedCompany().getId()
                            : "";

            Bundle bundle = new Bundle();

            bundle.putString("key-selected-company-id", selectedCompanyId);
            bundle.putBoolean("key-force-company-selection", false);

            SosApplication.getInstance().getStore().startActivity(SelectCompanyActivity.class, bundle);
            SosApplication.getInstance().getHelper().logEvent("Profile", "account_switch");
        }
    }

    /**
     * The exchange screen opens only once the document is accepted; before that,
     * showDocDialogIfNeeded may show the document dialog instead.
     */
    @Override
    public void openExchange() {
        if(showDocDialogIfNeeded())
        SosApplication.getInstance().getStore().startActivity(ExchangeWebviewActivity.class, null);
    }

    @Override
    public void openRecoveryKey() {
        SosApplication.getInstance().getHelper().logEvent("Mobile Password Recovery", "mobile_pw_rec_screenView");
        SosApplication.getInstance().getStore().startActivity(RecoveryKeyActivity.class, null);
    }

    @Override
    public void openFaq() {
        if (isUserAvailable() && !TextUtils.isEmpty(getUserInfo().getFaQs()))
            SosApplication.getInstance().getStore().showCustomTab(getUserInfo().getFaQs());
    }

    /**
     * Both message actions open a custom tab whose address comes from a string resource, rather
     * than showing a message in the view.
     */
    @Override
    public void showErrorMessage() {
        SosApplication.getInstance().getStore().showCustomTab(SosApplication.getInstance().getString(2131952371));
    }

    @Override
    public void showInfoMessage() {
        SosApplication.getInstance().getStore().showCustomTab(SosApplication.getInstance().getString(2131952372));
    }

    /**
     * Also reached from a failed connection check and from a failed token refresh.
     */
    @Override
    public void logout() {

        // Destroy the component since the user has been logged out.
        SosApplication.getInstance().getComponent().reset();

        // First Clear all Activities's history and then load Authentication Activity
        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }

    @Override
    public void onRefreshFailed() {
        this.logout();
    }

    /**
     * Refills the visible fields and lowers progress once a refresh finishes; the status is not
     * fetched again here.
     */
    @Override
    public void onTokenRefreshed() {
        if (view == null)
            return;
        updateViewFromUser();
    }

    @Override
    public void openServiceCost() {
        // The event is logged before the availability check, so it is recorded even when no price
        // list opens.
        SosApplication.getInstance().getHelper().logEvent("Profile", "service_cost_overview_btn_clicked");
        if (isUserAvailable() &&  !TextUtils.isEmpty(getUserInfo().getPriceList()))
            SosApplication.getInstance().getStore()
                    .showFileInGoogleDrive(((UserAuthEntity) authHandler.getAuthentication().loadUser()).getLinks().getPriceList());
    }

    /**
     * Fire-and-forget: both callbacks are empty, so a failure leaves no trace in the view. Skipped
     * when no view is attached.
     */
    @Override
    public void postSetNewsOverviewAsShown() {
        if (view == null)
            return;

        UseCaseHandler.getInstance().execute(new SetNewsShownUseCase(),
                new SetNewsShownUseCase.SetNewsShownRequest(),
                new UseCase.UseCaseCallback<SetNewsShownUseCase.SetNewsShownResponse>() {
                    @Override
                    public void onSuccess(SetNewsShownUseCase.SetNewsShownResponse response) {
                    }

                    @Override
                    public void onError(SetNewsShownUseCase.SetNewsShownResponse errorResponse) {

                    }
                });
    }

    /**
     * Builds the sign-out address and opens it in a custom tab, but only while a view is attached.
     * Any exception, such as a failed package lookup or a null version name, is printed and
     * swallowed, leaving the screen unchanged.
     */
    @Override
    public void openLogoutPage(Context context) {
        if (view != null) {
            try {
                // Get the version name from the context
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = packageInfo.versionName;

                // Determine the logout URL based on the version
                String logoutUrl = "https://login.vendor.example/oidc/logout"; // Default production URL
                // Version names containing "DEV-" or "TEST-" switch to the test endpoint; for
                // example, "DEV-1.0" uses it, while "1.0" keeps production.
                if (version.contains("DEV-") || version.contains("TEST-")) {
                    logoutUrl = "https://logintest.vendor.example/oidc/logout"; // Test URL
                }

                // Add query parameters to the logout URL
                logoutUrl += "?id_token_hint=" + SosPreferences.Companion.getIdToken() +
                        "&post_logout_redirect_uri=com.example.app://oauth/logout_callback";

                // Open the logout URL in a Custom Tab
                CustomTabsIntent customTabs = new CustomTabsIntent.Builder().build();
                // No-history keeps the sign-out page off the back stack, and new-task allows the
                // launch from a context that is not an activity.
                customTabs.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                customTabs.launchUrl(context, Uri.parse(logoutUrl));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Acts only when the result carries "extra-success". True opens the inverter codes, and false
     * reports a logout error. A result without data, as the older document screen gives, does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not consulted, so any result carrying the extra acts
        // here, whichever screen sent it.
        if(data != null && data.hasExtra("extra-success")){
            if(data.getBooleanExtra("extra-success", false)){
                SosApplication.getInstance().getStore().startActivity(InverterCodeActivity.class,null);
            }
            else
            {
                view.logoutError();
            }
        }
    }

    /**
     * Needs a user with permissions. Key 2 asks the backend for a document address and opens it in
     * the newer document screen; any other key opens the older document screen directly with the
     * user id. Both screens report back through onActivityResult under code 690.
     */
    @Override
    public void openContractDocument(String url, final int contractTypeKey) {

        // Get user
        Account user = null;
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication()!=null &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()!=null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getPermissions()!=null){

            user = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();
        }

        if (user == null) return;

        // Get request info
        if(contractTypeKey == 2) {
            // Language code in upper case; for example, a German default locale gives "DE". The
            // mode is "ShowOrUpdate" once the document is accepted.
            String language = Locale.getDefault().getLanguage().toUpperCase();
            String kindOfShow = user.isDocAccepted() ? "ShowOrUpdate" : "Update";

            // The entity needs the company id and its country code, so without a selected company
            // nothing is requested.
            if (user.getSelectedCompany() == null) return;

            // Create DoC entity
            DoCEntity docEntity = new DoCEntity(user.getUserId(), user.getSelectedCompany().getId(), 4, contractTypeKey,
                    user.getSelectedCompany().getAddress().getCountryIsoCode(), language, null, kindOfShow, url);


            view.showProgress(true);

            UseCaseHandler.getInstance().execute(new GetDocumentUrlUseCase(),
                    new GetDocumentUrlUseCase.GetDocumentUrlRequest(docEntity),
                    new UseCase.UseCaseCallback<GetDocumentUrlUseCase.GetDocumentUrlResponse>() {

                        @Override
                        public void onError(GetDocumentUrlUseCase.GetDocumentUrlResponse r) {
                            if (view == null)
                                return;

                            view.showProgress(false);
                            view.showDocumentError();
                        }

                        @Override
                        public void onSuccess(GetDocumentUrlUseCase.GetDocumentUrlResponse response) {
                            if (view == null)
                                return;

                            view.showProgress(false);
                            // Expects a body such as {"url": "..."}; a parse error shows the
                            // document error and leaves docUrl empty, so no screen opens.
                            String docUrl = "";
                            try {
                                JSONObject jsonObj = new JSONObject(response.body);
                                docUrl = jsonObj.getString("url");
                            } catch (JSONException e) {
                                view.showDocumentError();
                            }

                            // Show webview uri (DoC)
                            if (!docUrl.equals(""))
                                openDocumentUrl(docUrl, contractTypeKey);
                        }
                    });
        }
        else {
            // Older document path: the screen receives the user id and the key instead of a
            // fetched address.
            Bundle bundle = new Bundle();
            bundle.putString("ContactId", user.getUserId());
            bundle.putString("ContractTypeKey", String.valueOf(contractTypeKey));
            SosApplication.getInstance().getStore().startActivityForResult(
                    OldDynamicDocWebviewActivity.class,
                    bundle,
                    690);
        }
    }
}
