/*
 * Binds the profile layout to ProfileFragment in ButterKnife's generated form. Each required view
 * is looked up by id, cast and stored in the fragment's field, and clickable views get a
 * DebouncingOnClickListener that calls the fragment's matching handler. The superclass constructor
 * runs first and binds the inherited part. All fields and listeners are then set in this one
 * constructor. Every click target is also kept in a field of this object, so the binding holds
 * those views as well.
 */
package com.galnomex.sos.feature.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.GalnomexTabFragment_ViewBinding;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.textview.MaterialTextView;

public class ProfileFragment_ViewBinding extends GalnomexTabFragment_ViewBinding {
    /**
     * The fragment whose fields are filled in; it is stored before any lookup.
     */
    public ProfileFragment target;

    /**
     * One field per view that gets a listener here. From logoutView on, the fragment has no field
     * for the view, so this object is its only other holder.
     */
    public View selectCompanyView;
    public View exchangeView;
    public View docView;
    public View serviceCostsView;
    public View offlineView;
    public View faqView;
    public View imprintView;
    public View contactFspView;
    public View termsView;
    public View dataPrivacyView;
    public View installerSupportView;
    public View logoutView;
    public View newsView;
    public View recoveryKeyView;
    public View inverterCodesView;
    public View repoweringToolView;
    public View solarStartView;
    public View notificationsView;

    /**
     * Expects the inflated root of the fragment's layout. Every lookup is required, so a layout
     * missing any id makes construction throw, and the message includes the description string,
     * for example "field 'outId'".
     */
    public ProfileFragment_ViewBinding(final ProfileFragment target, View view) {
        // Binds the inherited fields first, through the base binding.
        super(target, view);

        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step and fails when the view
        // has another type.
        target.sheetContainer = Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'sheetContainer'", LinearLayout.class);
        target.statusBarMargin = Utils.findRequiredView(view, R.id.profile_status, "field 'statusBarMargin'");
        target.outId = Utils.findRequiredViewAsType(view, R.id.profile_out_id, "field 'outId'", MaterialTextView.class);
        target.outBadge = Utils.findRequiredViewAsType(view, R.id.profile_out_badge, "field 'outBadge'", MaterialTextView.class);
        target.outVersion = Utils.findRequiredViewAsType(view, R.id.profile_out_version, "field 'outVersion'", ButtonWidget.class);

        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast for the field, so the field and the listener share one instance. The description
        // names both the field and the method for error messages.
        View actionSelectCompanyButton = Utils.findRequiredView(view, R.id.profile_action_select_company, "field 'actionSelectCompany' and method 'onClickedSelectCompany'");
        target.actionSelectCompany = Utils.castView(actionSelectCompanyButton, R.id.profile_action_select_company, "field 'actionSelectCompany'", ButtonWidget.class);
        selectCompanyView = actionSelectCompanyButton;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls the handler once.
        actionSelectCompanyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedSelectCompany();
            }
        });

        // Each lookup is independent, so the order only decides which missing id is reported
        // first.
        target.viewProgress = Utils.findRequiredViewAsType(view, R.id.loading, "field 'viewProgress'", FrameLayout.class);

        // showProfileData later sets this row's visibility, independently of the listener attached
        // here.
        View actionExchangeButton = Utils.findRequiredView(view, R.id.profile_action_exchange, "field 'actionExchange' and method 'onClickExchangeOrRepair'");
        target.actionExchange = Utils.castView(actionExchangeButton, R.id.profile_action_exchange, "field 'actionExchange'", ButtonWidget.class);
        exchangeView = actionExchangeButton;
        actionExchangeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExchangeOrRepair();
            }
        });

        // The handler sets docPending before calling the presenter.
        View docActionButton = Utils.findRequiredView(view, R.id.profile_action_doc, "field 'docAction' and method 'onClickDoc'");
        target.docAction = Utils.castView(docActionButton, R.id.profile_action_doc, "field 'docAction'", ButtonWidget.class);
        docView = docActionButton;
        docActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDoc();
            }
        });

        View serviceCostsActionButton = Utils.findRequiredView(view, R.id.profile_action_service_cost, "field 'serviceCostsAction' and method 'onClickServiceCosts'");
        target.serviceCostsAction = Utils.castView(serviceCostsActionButton, R.id.profile_action_service_cost, "field 'serviceCostsAction'", ButtonWidget.class);
        serviceCostsView = serviceCostsActionButton;
        serviceCostsActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickServiceCosts();
            }
        });

        // The fragment also writes this row's value text from the offline preference.
        View offlineActionButton = Utils.findRequiredView(view, R.id.profile_action_offline, "field 'offlineAction' and method 'onClickOffline'");
        target.offlineAction = Utils.castView(offlineActionButton, R.id.profile_action_offline, "field 'offlineAction'", ButtonWidget.class);
        offlineView = offlineActionButton;
        offlineActionButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOffline();
            }
        });

        // updateActionVisibility shows or hides the FAQ, imprint, terms, data-privacy and
        // installer-support rows. A row that is gone receives no clicks, but its listener stays
        // attached.
        View actionFaqButton = Utils.findRequiredView(view, R.id.profile_action_faq, "field 'actionFaq' and method 'onClickFaq'");
        target.actionFaq = Utils.castView(actionFaqButton, R.id.profile_action_faq, "field 'actionFaq'", ButtonWidget.class);
        faqView = actionFaqButton;
        actionFaqButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFaq();
            }
        });

        View actionImprintButton = Utils.findRequiredView(view, R.id.profile_action_imprint, "field 'actionImprint' and method 'onClickImprint'");
        target.actionImprint = Utils.castView(actionImprintButton, R.id.profile_action_imprint, "field 'actionImprint'", ButtonWidget.class);
        imprintView = actionImprintButton;
        actionImprintButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImprint();
            }
        });

        // The fragment shows this row only when the device is online and the profile allows FSP
        // contact.
        View actionContactFSPButton = Utils.findRequiredView(view, R.id.profile_action_contact_fsp, "field 'actionContactFSP' and method 'onClickContactFSP'");
        target.actionContactFSP = Utils.castView(actionContactFSPButton, R.id.profile_action_contact_fsp, "field 'actionContactFSP'", ButtonWidget.class);
        contactFspView = actionContactFSPButton;
        actionContactFSPButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickContactFSP();
            }
        });

        View actionTermsButton = Utils.findRequiredView(view, R.id.profile_action_terms, "field 'actionTerms' and method 'onClickTerms'");
        target.actionTerms = Utils.castView(actionTermsButton, R.id.profile_action_terms, "field 'actionTerms'", ButtonWidget.class);
        termsView = actionTermsButton;
        actionTermsButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTerms();
            }
        });

        View actionDataPrivacyButton = Utils.findRequiredView(view, R.id.profile_action_data_privacy, "field 'actionDataPrivacy' and method 'onClickDataPrivacy'");
        target.actionDataPrivacy = Utils.castView(actionDataPrivacyButton, R.id.profile_action_data_privacy, "field 'actionDataPrivacy'", ButtonWidget.class);
        dataPrivacyView = actionDataPrivacyButton;
        actionDataPrivacyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDataPrivacy();
            }
        });

        View actionInstallerSupportButton = Utils.findRequiredView(view, R.id.profile_action_installer_support, "field 'actionInstallerSupport' and method 'onClickSupportPage'");
        target.actionInstallerSupport = Utils.castView(actionInstallerSupportButton, R.id.profile_action_installer_support, "field 'actionInstallerSupport'", ButtonWidget.class);
        installerSupportView = actionInstallerSupportButton;
        actionInstallerSupportButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSupportPage();
            }
        });

        // A field only, with no listener; the fragment toggles it through setContactVisibility.
        target.newsBadge = Utils.findRequiredViewAsType(view, R.id.contact_status_text_view, "field 'newsBadge'", MaterialTextView.class);

        // From here on the views are click targets only. Each local variable has the same name as
        // its field, hence the this. prefix.
        View logoutView = Utils.findRequiredView(view, R.id.logout, "method 'onClickedLogout'");
        this.logoutView = logoutView;
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedLogout();
            }
        });

        // The handler logs an event, sets newsPending, then calls the presenter to open news and
        // mark the overview as shown.
        View newsView = Utils.findRequiredView(view, R.id.profile_news, "method 'onClickNews'");
        this.newsView = newsView;
        newsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNews();
            }
        });

        View recoveryKeyView = Utils.findRequiredView(view, R.id.profile_recovery_key, "method 'onClickRecoveryKey'");
        this.recoveryKeyView = recoveryKeyView;
        recoveryKeyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRecoveryKey();
            }
        });

        View inverterCodesView = Utils.findRequiredView(view, R.id.profile_inverter_codes, "method 'onClickInverterCodes'");
        this.inverterCodesView = inverterCodesView;
        inverterCodesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInverterCodes();
            }
        });

        // onClickRepoweringTool calls presenter.showErrorMessage and nothing else.
        View repoweringToolView = Utils.findRequiredView(view, R.id.profile_repowering_tool, "method 'onClickRepoweringTool'");
        this.repoweringToolView = repoweringToolView;
        repoweringToolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRepoweringTool();
            }
        });

        // The handler tries to launch another app by package name.
        View solarStartView = Utils.findRequiredView(view, R.id.profile_solar_start, "method 'onClickSolarStart'");
        this.solarStartView = solarStartView;
        solarStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSolarStart();
            }
        });

        // Last binding. After it, each of the fragment's 18 @OnClick methods has a listener and
        // all 18 @BindView fields are set.
        View notificationsView = Utils.findRequiredView(view, R.id.profile_notifications, "method 'onClickNotifications'");
        this.notificationsView = notificationsView;
        notificationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotifications();
            }
        });
    }
}
