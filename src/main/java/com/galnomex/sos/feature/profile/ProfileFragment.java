/*
 * Shows the profile tab: a list of action rows whose visibility follows the session's link data
 * and the presenter's permissions, plus the name, account badge, version and offline status. The
 * fragment is the view half of a presenter pair. It hands itself to the presenter in onResume and
 * releases it in onDestroyView, and the presenter calls back through the ProfileView methods to
 * fill in data or report errors. Clicks go to presenter methods. For logout, the contract document
 * and news, a pending flag is set first so that the next onResume runs a follow-up presenter call.
 */
package com.galnomex.sos.feature.profile;

import profile.ProfilePresenter;
import profile.ProfilePresenterImpl;
import profile.ProfileView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.feature.flags.SosPreferences;
import app.util.DisplayUtil;
import app.util.NetworkUtil;

import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.GalnomexTabFragment;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;

import model.Account;
import model.CaseDetails;
import model.Permissions;

import java.util.Objects;

public class ProfileFragment extends GalnomexTabFragment implements ProfileView {

    /**
     * Built once per fragment instance from the application singleton's authentication handler and
     * lifecycle observer. It holds this view only between takeView in onResume and dropView in
     * onDestroyView.
     */
    public final ProfilePresenter presenter = new ProfilePresenterImpl(
            SosApplication.getInstance().getComponent().getAuthenticationHandler(),
            SosApplication.getInstance().getLifecycleObserver()
    );
    /**
     * Each flag is set by a click or callback before the presenter call, then cleared and acted on
     * in the next onResume: logout runs presenter.logout, doc reloads the profile, and news
     * re-checks whether the news overview exists.
     */
    public boolean logoutPending = false;
    public boolean docPending = false;
    public boolean newsPending =false;
    /**
     * Holds the last value passed to showEmail. showPhone compares against it, and while it is
     * empty showPhone triggers no news re-check.
     */
    public String selectedCompany="";
    @BindView(R.id.contact_status_text_view)
    MaterialTextView newsBadge;
    @BindView(R.id.profile_out_id)
    MaterialTextView outId;
    @BindView(R.id.profile_out_badge)
    MaterialTextView outBadge;
    @BindView(R.id.profile_out_version)
    ButtonWidget outVersion;
    @BindView(R.id.profile_action_select_company)
    ButtonWidget actionSelectCompany;
    @BindView(R.id.profile_action_offline)
    ButtonWidget offlineAction;
    @BindView(R.id.profile_action_exchange)
    ButtonWidget actionExchange;
    @BindView(R.id.profile_action_service_cost)
    ButtonWidget serviceCostsAction;
    @BindView(R.id.profile_action_doc)
    ButtonWidget docAction;
    @BindView(R.id.profile_action_faq)
    ButtonWidget actionFaq;
    @BindView(R.id.profile_action_imprint)
    ButtonWidget actionImprint;
    @BindView(R.id.profile_action_contact_fsp)
    ButtonWidget actionContactFSP;
    @BindView(R.id.profile_action_terms)
    ButtonWidget actionTerms;
    @BindView(R.id.profile_action_data_privacy)
    ButtonWidget actionDataPrivacy;

    @BindView(R.id.bottom_sheet)
    protected LinearLayout sheetContainer;

    @BindView(R.id.loading)
    FrameLayout viewProgress;

    @BindView(R.id.profile_action_installer_support)
    protected ButtonWidget actionInstallerSupport;

    /**
     * Created from sheetContainer in onResume, so it is null until the first resume.
     */
    public BottomSheetBehavior bottomSheet;

    @BindView(R.id.profile_status)
    View statusBarMargin;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupStatusBar and updateActionVisibility, because both
        // touch bound view fields that are null until then.
        View view = inflater.inflate(R.layout.fragment_profile_out, container, false);
        ButterKnife.bind(this, view);
        setupStatusBar();
        SosApplication.getInstance().getHelper().logEvent("Profile","profile_overview");
        // Link rows are first set from the session alone, before any profile data arrives;
        // showProfileData recomputes them later.
        updateActionVisibility();
        return view;
    }

    /**
     * Runs on every view creation and every resume. Without an activity it returns at once and
     * leaves the offline label unchanged.
     */
    private void setupStatusBar() {
        if (getActivity() == null)
            return;

        Window window = getActivity().getWindow();
        // Lets the layout draw under the status bar, so the statusBarMargin spacer takes the bar's
        // height to keep content from being covered. When the height is unknown, the spacer keeps
        // its layout height.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        Integer statusBarHeight = DisplayUtil.getStatusBarHeight();
        if (statusBarHeight != null)
            statusBarMargin.getLayoutParams().height = statusBarHeight;


        DisplayUtil.setFullscreen(window, false);
        // Read again on each resume, so a change to the offline preference made while the user was
        // away shows on return.
        boolean offlineMode = ((SosPreferences.Companion.isOfflineMode()));
        offlineAction.setValue(getString(offlineMode ? R.string.profile_offline_status_on : R.string.profile_offline_status_off));
    }

    @Override
    public void showAppVersion(String appVersion) {
        outVersion.setLabel(getString(R.string.profile_app_version, appVersion));
    }

    @Override
    public void onResume() {
        super.onResume();
        setupStatusBar();
        // The behavior is built only on the first resume; later resumes keep the existing one and
        // just log.
        if (bottomSheet == null)
            setupBottomSheet();
        else
            Log.d("ProfileFragment", "Bottom sheet behavior is null.");

        // The view is attached before the pending follow-ups, so the presenter already holds it
        // when they run.
        presenter.takeView(this);
        // Each flag is cleared before its call, so the follow-up runs once per return rather than
        // on every later resume.
        if (logoutPending) {
            logoutPending = false;
            presenter.logout();
        }
        if (docPending) {
            docPending = false;
            presenter.loadProfile();
        }
        if (newsPending) {
            newsPending = false;
            presenter.getCheckIfNewsOverviewExists();
        }
        // The cast requires hosting by MainActivity. A selected-tab flag is consumed here and also
        // triggers a news check, so the check runs twice in one resume when newsPending was set
        // too.
        MainActivity activity = (MainActivity) requireActivity();
        if (activity.isProfileTabSelected()) {
            activity.setProfileTabSelected(false);
            presenter.getCheckIfNewsOverviewExists();
        }
    }

    @Override
    public void showProfileData(Permissions profile) {

        // Null when there is no session or the lookup throws, and a null result keeps the
        // service-cost row hidden.
        CaseDetails installation = getInstallationInfo();

        // All three rows are hidden first, so a row shown for an earlier profile does not stay
        // visible when the new one lacks the permission or the device has gone offline.
        actionExchange.setVisibility(View.GONE);
        serviceCostsAction.setVisibility(View.GONE);
        actionContactFSP.setVisibility(View.GONE);

        // Exchange and FSP contact need both a connection and the permission. With a null profile,
        // all three rows stay hidden.
        if (NetworkUtil.isOnline()) {
            if (profile != null && profile.isExchangeAvailable())
                actionExchange.setVisibility(View.VISIBLE);
        }

        // Service costs need the permission and a non-empty price list, but no connection. For
        // example, the permission set with an empty price list keeps the row hidden.
        if (profile != null && profile.isServiceCostsAvailable()) {
            if (installation != null && !TextUtils.isEmpty(installation.getPriceList()))
                serviceCostsAction.setVisibility(View.VISIBLE);
        }

        if (NetworkUtil.isOnline()) {
            if (profile != null && profile.isFspContactEnabled())
                actionContactFSP.setVisibility(View.VISIBLE);
        }

        updateActionVisibility();
    }

    @Override
    public void showNoInverterCodeAccess() {
        // Sets docPending before opening the contract document, as onClickDoc does, but passes 2
        // instead of 1 as the second argument.
        docPending= true;
        String url = getString(R.string.profile_contract_document);
        presenter.openContractDocument(url, 2);
    }

    @Override
    public void setContactVisibility(int visibility) {
        newsBadge.setVisibility(visibility);
    }

    @Override
    public void showVersionInfo() {
        String version = getString(R.string.profile_software_version);
        outId.setText(version);
        actionSelectCompany.setValue(version);
    }

    @Override
    public void showEmail(String email) {
        // Only stored, never displayed; showPhone reads it.
        selectedCompany=email;
    }

    @Override
    public void setAccountVisibility(int count) {
        // A count of zero or below hides the badge. A count of 3 shows the badge with the text
        // "3".
        if (count > 0) {
            outBadge.setVisibility(View.VISIBLE);
            outBadge.setText(String.valueOf(count));
        } else {
            outBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDocumentError() {
        Toast.makeText(getActivity(), getString(R.string.profile_contract_document_not_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 690 that came back OK reach the presenter; every result
        // still goes to the superclass.
        if (requestCode == 690 && resultCode == Activity.RESULT_OK) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showNoNetwork(boolean show) {
        if (show)
            Toast.makeText(getActivity(), getString(R.string.errormessage_connect_status), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutError() {
        Toast.makeText(getActivity(), getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDocDialog(Account profile) {
        // The dialog cannot be cancelled by back or an outside tap. The positive button goes
        // through onDocConfirmed, and the negative button only closes the dialog.
        new AlertDialog.Builder(requireActivity())
                .setTitle(getString(R.string.profile_contract_title))
                .setMessage(getString(R.string.profile_contract_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.profile_contract_open), (dialog, which) -> onDocConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.abort), null)
                .create()
                .show();
    }

    @OnClick(R.id.logout)
    public void onClickedLogout() {
        // The flag is set before the logout page opens, so presenter.logout runs in onResume once
        // the user comes back.
        logoutPending = true;
        presenter.openLogoutPage(requireContext());
    }

    @OnClick(R.id.profile_action_exchange)
    public void onClickExchangeOrRepair() {
        presenter.openExchange();
    }

    @OnClick(R.id.profile_action_offline)
    public void onClickOffline() {
        presenter.openOfflineAvailability();
    }

    @OnClick(R.id.profile_action_service_cost)
    public void onClickServiceCosts() {
        presenter.openServiceCost();
    }

    @OnClick(R.id.profile_action_doc)
    public void onClickDoc() {
        // The next onResume reloads the profile through docPending.
        docPending = true;
        String url = getString(R.string.profile_contract_document);
        presenter.openContractDocument(url, 1);
    }

    @OnClick(R.id.profile_action_select_company)
    public void onClickedSelectCompany() {
        presenter.openAccountSwitch();
    }

    @OnClick(R.id.profile_action_faq)
    public void onClickFaq() {
        SosApplication.getInstance().getHelper().logEvent("FAQ","faq_opened");
        presenter.openFaq();
    }

    @OnClick(R.id.profile_action_imprint)
    public void onClickImprint() {
        presenter.openImprint();
    }

    @OnClick(R.id.profile_action_contact_fsp)
    public void onClickContactFSP() {
        presenter.openContactFsp();
    }

    @OnClick(R.id.profile_action_terms)
    public void onClickTerms() {
        presenter.openContactInfo();
    }

    @OnClick(R.id.profile_action_data_privacy)
    public void onClickDataPrivacy() {
        presenter.openContactInfo2();
    }

    @OnClick(R.id.profile_action_installer_support)
    public void onClickSupportPage() {
        presenter.openLegalNotice();
    }

    @OnClick(R.id.profile_news)
    public void onClickNews() {
        SosApplication.getInstance().getHelper().logEvent("News","news_opened");
        // newsPending makes the next onResume re-check the news overview, after
        // postSetNewsOverviewAsShown has already been sent.
        newsPending= true;
        presenter.openNews();
        presenter.postSetNewsOverviewAsShown();
    }

    @OnClick(R.id.profile_notifications)
    public void onClickNotifications() {
        SosApplication.getInstance().getHelper().logEvent("Profile","profile_notification_viewed");
        presenter.openNotifications();
    }

    @OnClick(R.id.profile_recovery_key)
    public void onClickRecoveryKey() {
        presenter.openRecoveryKey();
    }

    @OnClick(R.id.profile_inverter_codes)
    public void onClickInverterCodes() {
        presenter.openInverterCodes();
    }

    @OnClick(R.id.profile_repowering_tool)
    public void onClickRepoweringTool() {
        presenter.showErrorMessage();
    }

    @OnClick(R.id.profile_solar_start)
    public void onClickSolarStart() {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher entry; in that case the presenter shows an info message. A failed launch is
        // only printed.
        PackageManager manager = requireActivity().getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage("com.galnomex.solarstart");
        try {
            if (intent != null) {
                startActivity(intent);
            } else {
                presenter.showInfoMessage();
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive-button handler of showDocDialog; does the same as onClickDoc.
     */
    public final void onDocConfirmed(DialogInterface dialog, int which) {
        docPending = true;
        String url = getString(R.string.profile_contract_document);
        presenter.openContractDocument(url, 1);
    }

    @Override
    public void showProgress(boolean active) {
        viewProgress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPhone(String phoneNumber) {
        // A news re-check happens only when showEmail has stored a value and it differs from the
        // new one. For example, "a" then "b" triggers a check, while "a" then "a", or an empty
        // stored value, does not. The row value is set in every case.
        if (!selectedCompany.isEmpty() && !Objects.equals(selectedCompany, phoneNumber)) {
            presenter.getCheckIfNewsOverviewExists();
        }
        actionSelectCompany.setValue(phoneNumber);
    }

    @Override
    public void showName(String name) {
        outId.setText(name);
    }

    private void setupBottomSheet() {
        // Hideable with the collapsed state skipped and dragging turned off, so the sheet sits
        // fully expanded and the user cannot drag it away.
        bottomSheet = BottomSheetBehavior.from(sheetContainer);
        bottomSheet.setHideable(true);
        bottomSheet.setDraggable(false);
        bottomSheet.setSkipCollapsed(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the five link rows, then shows each one whose field in the session links is non-empty;
     * with no session data all five stay hidden. Called on view creation and after each profile
     * update.
     */
    public final void updateActionVisibility() {
        actionInstallerSupport.setVisibility(View.GONE);
        actionImprint.setVisibility(View.GONE);
        actionFaq.setVisibility(View.GONE);
        actionTerms.setVisibility(View.GONE);
        actionDataPrivacy.setVisibility(View.GONE);
        CaseDetails installation = getInstallationInfo();
        if (installation != null) {
            if (!TextUtils.isEmpty(installation.getInstallerSupportPage()))
                actionInstallerSupport.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(installation.getFaQs()))
                actionFaq.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(installation.getImprint()))
                actionImprint.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(installation.getPaymentTerms()))
                actionTerms.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(installation.getPrivacyPolicy()))
                actionDataPrivacy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception, including the one requireNonNull throws when there is no session, becomes
     * null; callers treat null as no link data.
     */
    private CaseDetails getInstallationInfo() {
        try {
            return Objects.requireNonNull(SosApplication.getInstance().getSession()).getLinks();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        // Sets fullscreen back on, reversing setupStatusBar's setFullscreen(window, false), when a
        // window is still there.
        if (getActivity() != null && getActivity().getWindow() != null)
            DisplayUtil.setFullscreen(getActivity().getWindow(), true);

        // The presenter drops its reference before the bound views go away.
        presenter.dropView();
        super.onDestroyView();
    }
}
