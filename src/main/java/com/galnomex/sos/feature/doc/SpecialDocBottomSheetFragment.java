/*
 * Shows a bottom sheet with up to four link buttons, each opening one consent document URL of the
 * logged-in user in a custom tab, and closes itself when close or agree is tapped. onCreateView
 * inflates the layout, binds the views, calls the superclass and then runs setupViews, which
 * decides each button's visibility from the stored user. The optional listener is set only through
 * newInstance and is told after the sheet is dismissed. getContentContainer hands the bound
 * container to the superclass's contract.
 */
package com.galnomex.sos.feature.doc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.widgets.ButtonWidget;

import app.caseentity.UserAuthEntity;

public class SpecialDocBottomSheetFragment extends RoundedBottomSheetDialogFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; stays null until then, like the four link
     * buttons.
     */
    @BindView(R.id.container_content) protected ConstraintLayout containerContent;
    @BindView(R.id.action_link1) protected ButtonWidget link1Action;
    @BindView(R.id.action_link2) protected ButtonWidget link2Action;
    @BindView(R.id.action_link3) protected ButtonWidget link3Action;
    @BindView(R.id.action_link4) protected ButtonWidget link4Action;

    /**
     * May be null, for example when the fragment was not built through newInstance; every use
     * checks for that.
     */
    private BottomSheetInteractionListener listener;

    /**
     * The listener is not kept when the system recreates the fragment; onCloseClicked then skips it.
     */
    public static SpecialDocBottomSheetFragment newInstance(BottomSheetInteractionListener listener) {
        SpecialDocBottomSheetFragment fragment = new SpecialDocBottomSheetFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_special_doc, container, false);
        // Binding must come before setupViews, because setupViews calls methods on the link
        // fields, which would still be null without it.
        ButterKnife.bind(this, view);
        // The superclass's return value is ignored; the view inflated above is the one returned.
        super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        return view;
    }


    /**
     * Both the close and the agree button run the same handler. The generated binding wraps each
     * in a debouncing click listener.
     */
    @OnClick({R.id.action_close, R.id.action_agree})
    @Override
    protected void onCloseClicked() {
        // The dismiss is requested first and the listener is called after it, so the callback runs
        // with the sheet already on its way out.
        this.dismiss();
        if (this.listener != null) {
            this.listener.onBottomSheetClose();
        }
    }

    @Override
    public View getContentContainer() {
        return this.containerContent;
    }


    /**
     * Shows a link button for each consent document of the logged-in user and hides the others.
     */
    private void setupViews() {
        // Each of the four blocks uses the same guard: logged in, user data present, links present
        // and the URL non-empty (null counts as empty). The cast assumes the stored user is a
        // UserAuthEntity and throws ClassCastException otherwise.
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser() &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks() != null &&
                !TextUtils.isEmpty(((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsent())) {

            // The click handler reads the URL from the stored user again when tapped rather than
            // keeping the value checked here.
            link1Action.setVisibility(View.VISIBLE);

            link1Action.setOnClickListener(
                    (view) -> {
                        SosApplication.getInstance().getStore().showCustomTab(
                                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsent());
                    });
        } else {
            // GONE, not INVISIBLE, so a hidden button takes no space in the layout.
            link1Action.setVisibility(View.GONE);
        }

        // The same guard as the first block, checking the first addition. Example: if only the
        // main declaration and the second addition are non-empty, link1 and link3 are visible and
        // link2 and link4 are gone.
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser() &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks() != null &&
                !TextUtils.isEmpty(((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition1())) {

            // The second button opens the first addition, so each button's index is one higher
            // than its addition's number.
            link2Action.setVisibility(View.VISIBLE);

            link2Action.setOnClickListener(
                    (view) -> {
                        SosApplication.getInstance().getStore().showCustomTab(
                                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition1());
                    });
        } else {
            link2Action.setVisibility(View.GONE);
        }

        // Checks the second addition, which belongs to the third button.
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser() &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks() != null &&
                !TextUtils.isEmpty(((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition2())) {

            link3Action.setVisibility(View.VISIBLE);

            link3Action.setOnClickListener(
                    (view) -> {
                        SosApplication.getInstance().getStore().showCustomTab(
                                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition2());
                    });
        } else {
            link3Action.setVisibility(View.GONE);
        }

        // Checks the third addition, which belongs to the fourth button.
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().hasStoredUser() &&
                SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() != null &&
                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks() != null &&
                !TextUtils.isEmpty(((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition3())) {

            link4Action.setVisibility(View.VISIBLE);

            link4Action.setOnClickListener(
                    (view) -> {
                        SosApplication.getInstance().getStore().showCustomTab(
                                ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getLinks().getDeclarationOfConsentAddition3());
                    });
        } else {
            link4Action.setVisibility(View.GONE);
        }


    }

    /**
     * Listener for callbacks from the special documentation Fragment like dismissal of BottomSheet.
     */
    public interface BottomSheetInteractionListener {
        /**
         * Called from onCloseClicked after dismiss, for both the close and the agree button.
         */
        void onBottomSheetClose();
    }

}
