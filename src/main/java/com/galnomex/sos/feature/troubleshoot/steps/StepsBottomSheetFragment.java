/*
 * Shows troubleshooting steps in a bottom sheet that holds a ViewPager with one page per step, a
 * one-based step title and an action card the user can expand. newInstance copies in the steps,
 * identifiers and listener. onCreateView binds the views, builds the pager adapter from the steps
 * and expands the sheet. Each onResume attaches the presenter and refreshes the contact and
 * exchange buttons from the session account; it may also start a pending exchange or reload the
 * steps. The page the user is on decides whether exchange is offered. Presenter calls carry the
 * error code, device type and troubleshoot id, plus either the pager index or the step's own
 * index.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.feature.contactFSP.ContactFSPWebviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.feature.flags.SosPreferences;

import model.Account;
import model.Permissions;
import model.TroubleshootStep;

import troubleshoot.steps.StepItem;
import troubleshoot.steps.StepListItem;
import troubleshoot.steps.StepsBottomSheetPresenter;
import troubleshoot.steps.StepsPagerAdapter;
import troubleshoot.steps.StepsPresenter;
import troubleshoot.steps.StepsView;

import app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StepsBottomSheetFragment extends RoundedBottomSheetDialogFragment implements StepsView {
    @BindView(R.id.sheet_container) protected LinearLayout sheetContainer;

    @BindView(R.id.background_shadow) protected View backgroundShadow;
    @BindView(R.id.content_view) protected View contentView;
    @BindView(R.id.background_shadow_pager) protected View backgroundShadowPager;
    @BindView(R.id.progress_bar) protected ProgressBar progressBar;

    @BindView(R.id.title) protected MaterialTextView titleOut;
    @BindView(R.id.steps_pager) protected ViewPager stepsPager;
    @BindView(R.id.indicator) protected WormDotsIndicator indicator;
    @BindView(R.id.troubleshoot_actions_card) protected CardView buttonsCard;
    @BindView(R.id.troubleshoot_main_action) protected MaterialButton troubleshootAction;
    @BindView(R.id.troubleshoot_action_exchange) protected MaterialTextView exchangeAction;
    @BindView(R.id.troubleshoot_action_contact) protected MaterialTextView contactAction;
    @BindView(R.id.troubleshoot_action_contact_fsp) protected MaterialTextView contactFspAction;
    /**
     * errorCode, deviceType and troubleshootId are set by newInstance and passed unchanged to the
     * presenter; troubleshootId also goes to the listener on a contact request.
     */
    public String errorCode;
    public String deviceType;
    public String troubleshootId;
    public BottomSheetBehavior bottomSheetBehavior;
    public boolean sheetShown = false;
    /**
     * Created in setupViewPager. loadSteps, onResume and the page listener all use it, so
     * setupViewPager has to run before them.
     */
    public StepsPagerAdapter pagerAdapter;
    public final StepsPresenter presenter = new StepsBottomSheetPresenter();
    /**
     * Final copy of the steps given to newInstance, in pager order; a pager index is used directly
     * to look up the step's index and solution type.
     */
    public final List<TroubleshootStep> steps = new ArrayList<>();
    /**
     * onClickMainButton reads this flag to choose between expanding and collapsing the action
     * card.
     */
    public boolean buttonsVisible = false;
    /**
     * Session account read in onResume and null before that. While it is null, exchange and FSP
     * contact stay hidden and canExchange returns false.
     */
    public Account device = null;
    /**
     * Set by onRestartConfirmed; onResume clears it and reloads the steps once.
     */
    public boolean restartRequested = false;

    /**
     * The steps are copied with addAll into the sheet's own list, so adding to or removing from
     * the caller's list afterwards does not change the pages. The other values are kept in plain
     * fields, not in arguments.
     */
    public static StepsBottomSheetFragment newInstance(String errorCode, String deviceType, String troubleshootId, List<TroubleshootStep> steps, TroubleshootListener listener) {
        StepsBottomSheetFragment sheet = new StepsBottomSheetFragment();

        sheet.errorCode = errorCode;
        sheet.deviceType = deviceType;
        sheet.troubleshootId = troubleshootId;
        sheet.steps.addAll(steps);
        sheet.listener = listener;

        return sheet;
    }

    public TroubleshootListener listener;

    /**
     * Callbacks to the host. onTroubleshootClosed fires from dismiss whenever a listener is set,
     * so it comes before onTroubleshootFinished and before onContactRequested.
     */
    public interface TroubleshootListener {
        void onTroubleshootClosed();

        void onTroubleshootFinished();

        /**
         * step is the zero-based pager position, not the getIndex value that startExchange
         * receives.
         */
        void onContactRequested(String troubleshootId, int step);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558504, container, false);

        // Views are bound before the setup calls below, because those calls use the pager, title,
        // indicator and sheet container.
        ButterKnife.bind(this, view);
        // The view returned by super is ignored; the view inflated above is the one returned.
        super.onCreateView(inflater, container, savedInstanceState);

        // loadSteps fills the adapter that setupViewPager creates, and setupBottomSheet needs the
        // bound sheet container, so this order is required.
        setupViewPager();
        loadSteps();
        setupBottomSheet();

        SosApplication.getInstance().getHelper().logEvent(
                "Troubleshooting",
                "troubleshooting_steps"
        );

        return view;
    }

    public final void setupViewPager() {
        pagerAdapter = new StepsPagerAdapter(getChildFragmentManager());

        // Keeps one page on each side of the current page alive.
        stepsPager.setOffscreenPageLimit(1);
        stepsPager.setAdapter(pagerAdapter);

        // The pager starts at index 0, so the title starts at step 1; the format string takes a
        // one-based number.
        titleOut.setText(String.format(getString(2131952363), 1));

        stepsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame with the position of the leftmost visible page, so
                // the title and buttons follow a page while it is being dragged.
                updateStep(position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                updateStep(position);
            }

            private void updateStep(int position) {
                final StepsPagerAdapter pagerAdapter = getPagerAdapter(StepsBottomSheetFragment.this);
                // The cast holds because loadSteps only ever adds StepItem objects to the adapter.
                final StepItem step = (StepItem) pagerAdapter.getStep(position);

                updateButtonsForStep(StepsBottomSheetFragment.this, step);

                // Converts to one-based numbering, so index 2 is shown as step 3.
                titleOut.setText(String.format(getString(2131952363), position + 1));
            }
        });
    }

    public static StepsPagerAdapter getPagerAdapter(StepsBottomSheetFragment fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * This runs from onCreateView and again from onResume if the behavior is still unset.
     */
    private void setupBottomSheet() {
        // BottomSheetBehavior.from throws if sheetContainer is not a CoordinatorLayout child that
        // carries a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);

        bottomSheetBehavior.setHideable(true);
        // With dragging off and the collapsed state skipped, the user cannot drag the sheet
        // between states and it opens fully expanded.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with dropView in onDestroy; the presenter is attached again on every resume.
        presenter.takeView(this);

        if (bottomSheetBehavior == null) {
            setupBottomSheet();
        }

        // Contact and exchange buttons are refreshed only when the session holds an account with
        // permissions; otherwise their visibility is left unchanged.
        if (SosApplication.getInstance().getSession() != null
                && SosApplication.getInstance().getSession().getPermissions() != null) {

            // device is read again on every resume, so a change of permissions in the session
            // takes effect when the user returns to the sheet.
            device = SosApplication.getInstance().getSession();
            if (device != null && device.getPermissions() != null
                    && device.getPermissions().isCasesAvailable()
            ) {
                contactAction.setVisibility(View.VISIBLE);
            } else {
                contactAction.setVisibility(View.GONE);
            }

            StepItem step = null;

            // The count checks keep the index passed to getStep in range. With an empty adapter,
            // step stays null and updateContactButtons skips the per-step exchange check.
            if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pagerAdapter.getCount() > stepsPager.getCurrentItem()) {
                int position = stepsPager.getCurrentItem();
                step = (StepItem) pagerAdapter.getStep(position);
            }

            updateContactButtons(step);
        }

        // an exchange that is still pending is started here
        if (SosPreferences.Companion.isExchangePending()) {
            // The flag is cleared before starting so the same pending exchange is not started
            // again on the next onResume.
            SosPreferences.Companion.setExchangePending(false);
            dismiss();

            // Expects a non-empty steps list whose order matches the pager pages; with an empty
            // list steps.get throws.
            int position = stepsPager.getCurrentItem();
            int stepId = steps.get(position).getIndex().intValue();
            Integer exchangeMode = steps.get(position).getSolutionType();
            // A null solution type falls back to mode 2; for example, a step with solution type 5
            // keeps 5, and a step with null sends 2.
            Integer mode = exchangeMode == null ? Integer.valueOf(2) : exchangeMode;

            // start exchange
            presenter.startExchange(
                    deviceType,
                    errorCode,
                    troubleshootId,
                    stepId,
                    mode
            );
        }

        // The flag is cleared before reloading, so each restart request triggers exactly one
        // reload.
        if (restartRequested) {
            restartRequested = false;
            presenter.loadSteps();
        }
    }

    public final void loadSteps() {
        // Each TroubleshootStep becomes a StepItem carrying its headline, cause, solution and
        // exchange flag, in list order, so page n shows steps.get(n).
        List<StepListItem> items = new ArrayList<>();
        for (TroubleshootStep step : steps) {
            items.add(new StepItem(step.getHeadline(), step.getCause(), step.getSolution(), step.isExchangePossible()));
        }

        pagerAdapter.setItems(items);

        // With zero or one page the dot indicator is hidden; with two or more it is attached to
        // the pager.
        if (items.size() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setViewPager(stepsPager);
        }
    }

    /**
     * Forwards to the instance method for the given fragment.
     */
    public static void updateButtonsForStep(StepsBottomSheetFragment fragment, StepItem step) {
        fragment.updateContactButtons(step);
    }

    /**
     * Recomputes exchange and FSP contact visibility from connectivity, the given step and the
     * account permissions; contactAction is set only in onResume. Both values start as GONE and
     * become VISIBLE only when every condition they check holds.
     */
    public final void updateContactButtons(StepItem step) {
        int exchangeVisibility = View.GONE;
        int contactFspVisibility = View.GONE;

        // exchange needs a network connection, an exchangeable step and a device that allows it
        if (!NetworkUtil.isOnline() || (step != null && !step.isExchangeAvailable())) {
            exchangeVisibility = View.GONE;
        } else if (device != null && device.getPermissions() != null && device.getPermissions().isExchangeAfterTroubleshootingAvailable()) {
            exchangeVisibility = View.VISIBLE;
        }

        // FSP contact depends only on connectivity and the account permission, not on the current
        // step.
        if (NetworkUtil.isOnline() && device != null && device.getPermissions() != null && device.getPermissions().isFspContactEnabled()) {
            contactFspVisibility = View.VISIBLE;
        }

        exchangeAction.setVisibility(exchangeVisibility);
        contactFspAction.setVisibility(contactFspVisibility);
    }

    /**
     * Every close that goes through this method notifies onTroubleshootClosed, provided a listener
     * is set.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onTroubleshootClosed();
        }
    }

    @Override
    public void onDestroy() {
        // Detach before super, mirroring takeView in onResume.
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void finishTroubleshoot() {
        // The listener receives onTroubleshootClosed from dismiss first, then onTroubleshootFinished.
        dismiss();

        if (listener != null) {
            listener.onTroubleshootFinished();
        }
    }

    /**
     * Returns the bound content view to the StepsView caller.
     */
    @Override
    public View getContentContainer() {
        return contentView;
    }

    @Override
    public void closeTroubleshoot() {
        dismiss();
    }

    /**
     * The confirmation dialog cannot be cancelled, so one button must be pressed: positive marks
     * the step solved, negative just closes the sheet.
     */
    @Override
    @OnClick(R.id.troubleshoot_action_close)
    public void onCloseClicked() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
        dialog
                .setCancelable(false)
                .setTitle(getString(2131951710))
                .setMessage(getString(2131952333))

                .setPositiveButton(getString(2131952352), this::onCloseConfirmed)
                .setNegativeButton(getString(2131952339), this::onCloseCancelled);

        AlertDialog alertDialog = dialog.create();

        // AlertDialog buttons exist only once the dialog is shown, so they are styled in the show
        // listener.
        alertDialog.setOnShowListener(dialog1 -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), 2131099685));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), 2131099685));
        });

        alertDialog.show();
    }

    private void onCloseConfirmed(DialogInterface dialog, int which) {
        // Submits the solution and closes only the dialog; unlike the negative button, it does not
        // dismiss the sheet.
        markSolved();
        dialog.dismiss();
    }

    private void onCloseCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        // close bottom sheet
        dismiss();
    }

    @OnClick(R.id.troubleshoot_action_solved)
    public void onClickSolved() {
        markSolved();
    }

    @OnClick(R.id.troubleshoot_action_restart)
    public void onClickRestart() {
        // Passed to the presenter without dismissing the sheet.
        presenter.onRestartClicked();
    }

    /**
     * Positive action of the dialog shown by showExchangeDialog; the document URL comes from a
     * string resource.
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        // Set before opening the document so onResume reloads the steps when this fragment is resumed.
        restartRequested = true;
        final String url = getString(2131951975);
        presenter.openDocument(url);
    }

    @OnClick(R.id.troubleshoot_action_contact)
    public void onClickContact() {
        SosApplication.getInstance().getHelper().logEvent(
                "Troubleshooting",
                "troubleshooting_contact_support"
        );

        // show error if there is no network
        if (!NetworkUtil.isOnline() && !SosPreferences.Companion.isOfflineModeEnabled()) {
            // When offline mode is enabled the request goes ahead with no network; only offline
            // with that mode off shows the toast and stops.
            Toast.makeText(getActivity(), getString(2131952334), Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissing first means the listener gets onTroubleshootClosed before onContactRequested.
        dismiss();

        if (listener != null) {
            // Sends the zero-based pager index, for example 0 while the first step is shown.
            listener.onContactRequested(troubleshootId, stepsPager.getCurrentItem());
        }
    }

    @OnClick(R.id.troubleshoot_main_action)
    public void onClickMainButton() {
        // Toggles the action card, with buttonsVisible tracking its current state.
        if (buttonsVisible) {
            hideButtons();
        } else {
            showButtons();
        }
    }

    @OnClick(R.id.troubleshoot_action_exchange)
    public void onClickExchange() {
        if (NetworkUtil.isOnline()) {
            // When canExchange is false it may have opened the consent dialog; in that case
            // nothing more happens here.
            if (canExchange()) {
                // The same exchange sequence as the pending-exchange path in onResume: dismiss,
                // then start with the step's getIndex and the solution type, which defaults to 2.
                dismiss();

                int position = stepsPager.getCurrentItem();
                int stepId = steps.get(position).getIndex().intValue();
                Integer exchangeMode = steps.get(position).getSolutionType();
                Integer mode = exchangeMode == null ? Integer.valueOf(2) : exchangeMode;

                // start exchange
                presenter.startExchange(
                        deviceType,
                        errorCode,
                        troubleshootId,
                        stepId,
                        mode
                );
            }

        } else {
            Toast.makeText(getActivity(), getString(2131952335), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.troubleshoot_action_contact_fsp)
    public void onClickContactFsp() {
        if (NetworkUtil.isOnline()) {
            SosApplication.getInstance().getHelper().logEvent(
                    "Troubleshooting",
                    "contact_fspplus"
            );

            // Opens the web view screen through getStore with an empty bundle; the sheet stays
            // open.
            SosApplication.getInstance().getStore().startActivity(ContactFSPWebviewActivity.class, new Bundle());
        } else {
            Toast.makeText(getActivity(), getString(2131952335), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the account has accepted the declaration of consent. Otherwise it may
     * show the dialog leading to that document as a side effect.
     */
    private boolean canExchange() {
        boolean canExchange = false;

        if (device != null) {
            // An accepted document allows the exchange whatever the permissions say.
            if (device.isDocAccepted()) {
                canExchange = true;
            } else {
                final Permissions exchangeInformation = device.getPermissions();
                // Without an accepted document the permissions are required; null throws here.
                Objects.requireNonNull(exchangeInformation);

                // If no dialog is required the method returns false without showing anything.
                if (exchangeInformation.isDocDialogRequired()) {
                    // show dialog
                    showExchangeDialog();
                }
            }
        }

        return canExchange;
    }

    /**
     * The dialog cannot be cancelled. The positive button runs onRestartConfirmed; the negative
     * button has no listener and only closes the dialog.
     */
    public final void showExchangeDialog() {
        new AlertDialog.Builder(requireActivity())
                .setTitle(getString(2131951973))
                .setMessage(getString(2131951972))
                .setCancelable(false)
                .setPositiveButton(getString(2131951971), this::onRestartConfirmed)
                .setNegativeButton(getString(2131951826), null)
                .create()
                .show();
    }

    /**
     * Logs the event, then submits the solution with the zero-based pager index as the step.
     */
    public final void markSolved() {
        SosApplication.getInstance().getHelper().logEvent(
                "Troubleshooting",
                "troubleshooting_problem_solved"
        );

        if (NetworkUtil.isOnline()) {
            presenter.submitSolution(
                    errorCode,
                    deviceType,
                    troubleshootId,
                    stepsPager.getCurrentItem()
            );
        } else {
            presenter.submitSolution(
                    errorCode,
                    deviceType,
                    troubleshootId,
                    stepsPager.getCurrentItem()
            );
        }
    }

    /**
     * Sets the flag, then swaps the main button's text and colors. hideButtons uses the same two
     * color resources the other way round, so the two states mirror each other.
     */
    private void showButtons() {
        buttonsVisible = true;
        expandView(buttonsCard);
        buttonsCard.setVisibility(View.VISIBLE);
        troubleshootAction.setText(getString(2131952355));
        troubleshootAction.setTextColor(getResources().getColor(2131099726,null));
        troubleshootAction.setBackgroundColor(getResources().getColor(2131099723,null));
        troubleshootAction.setRippleColorResource(2131099726);
    }

    private void hideButtons() {
        buttonsVisible = false;
        collapseView(buttonsCard);
        buttonsCard.setVisibility(View.INVISIBLE);
        troubleshootAction.setText(getString(2131952358));
        troubleshootAction.setTextColor(getResources().getColor(2131099723,null));
        troubleshootAction.setBackgroundColor(getResources().getColor(2131099726,null));
        troubleshootAction.setRippleColorResource(2131099723);
    }

    /**
     * Shrinks the view's layout height in a straight line from its measured height, hides it on
     * the final frame and hides both shadows when the animation ends.
     */
    private void collapseView(View view) {
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden instead of being given height 0.
                if(interpolatedTime == 1f){
                    view.setVisibility(View.GONE);
                }else{
                    // For example, an initial height of 300 at interpolatedTime 0.5 gives 300 -
                    // 150 = 150 pixels.
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * (interpolatedTime));
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration in milliseconds equals the height in dp: 300 px at density 2.0 lasts 150
        // ms, so taller views take longer.
        a.setDuration((int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backgroundShadow.setVisibility(View.INVISIBLE);
                backgroundShadowPager.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Measures the view at its parent's width with unbounded height to get its full content
     * height. It then starts the view at 1 px, grows it to that height and switches to
     * WRAP_CONTENT at the end. The parent must already be laid out for its width to be meaningful.
     */
    private void expandView(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        final int initialHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Ending on WRAP_CONTENT lets the card size itself to its content after the
                // animation. For example, a 400 px target at time 0.25 gives 100 px.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(initialHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Same duration rule as collapseView: height in px divided by density.
        a.setDuration((int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The shadows appear as soon as expansion starts, while collapseView hides them
                // only after it ends.
                backgroundShadow.setVisibility(View.VISIBLE);
                backgroundShadowPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExchangeError() {
        Toast.makeText(getActivity(), getString(2131951974), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showExchangeUnavailable() {
        Toast.makeText(getActivity(), getString(2131952348), Toast.LENGTH_SHORT).show();
    }
}
