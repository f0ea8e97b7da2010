/*
 * Connects a StepsBottomSheetFragment to its inflated layout. The constructor looks up each view
 * by id and assigns it to the fragment field, casting where the field needs a specific type. For
 * the seven clickable views it also keeps a reference here and installs a
 * DebouncingOnClickListener that calls the matching fragment method. unbind reverses this: it
 * nulls the fragment's view fields, removes the seven click listeners and drops the kept
 * references. A second unbind throws.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class StepsBottomSheetFragment_ViewBinding implements Unbinder {
    public StepsBottomSheetFragment target;
    /**
     * These references are kept only so unbind can remove the click listeners; closeView,
     * solvedView and restartView have no matching fragment field.
     */
    public View troubleshootView;
    public View contactView;
    public View exchangeView;
    public View contactFspView;
    public View closeView;
    public View solvedView;
    public View restartView;

    public StepsBottomSheetFragment_ViewBinding(StepsBottomSheetFragment target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws, with the quoted field name in the
        // message, so the layout must contain every id bound here.
        target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheet_container, "field 'sheetContainer'", LinearLayout.class);

        target.titleOut = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleOut'", MaterialTextView.class);
        target.stepsPager = Utils.findRequiredViewAsType(source, R.id.steps_pager, "field 'stepsPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", WormDotsIndicator.class);

        target.buttonsCard = Utils.findRequiredViewAsType(source, R.id.troubleshoot_actions_card, "field 'buttonsCard'", CardView.class);

        target.backgroundShadow = Utils.findRequiredView(source, R.id.background_shadow, "field 'backgroundShadow'");
        target.backgroundShadowPager = Utils.findRequiredView(source, R.id.background_shadow_pager, "field 'backgroundShadowPager'");
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");

        // The same view becomes both the field and the click source; the description names both
        // for the error message.
        View troubleshootView = Utils.findRequiredView(source, R.id.troubleshoot_main_action, "field 'troubleshootAction' and method 'onClickMainButton'");
        target.troubleshootAction = Utils.castView(troubleshootView, R.id.troubleshoot_main_action, "field 'troubleshootAction'", MaterialButton.class);
        this.troubleshootView = troubleshootView;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap does not run an action twice.
        troubleshootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the constructor parameter that the listener captured, not this.target.
                // unbind clears this.target, so clicks would still reach the fragment until the
                // listener is removed.
                target.onClickMainButton();
            }
        });

        View contactView = Utils.findRequiredView(source, R.id.troubleshoot_action_contact, "field 'contactAction' and method 'onClickContact'");
        target.contactAction = Utils.castView(contactView, R.id.troubleshoot_action_contact, "field 'contactAction'", MaterialTextView.class);
        this.contactView = contactView;
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContact();
            }
        });

        View exchangeView = Utils.findRequiredView(source, R.id.troubleshoot_action_exchange, "field 'exchangeAction' and method 'onClickExchange'");
        target.exchangeAction = Utils.castView(exchangeView, R.id.troubleshoot_action_exchange, "field 'exchangeAction'", MaterialTextView.class);
        this.exchangeView = exchangeView;
        exchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickExchange();
            }
        });

        View contactFspView = Utils.findRequiredView(source, R.id.troubleshoot_action_contact_fsp, "field 'contactFspAction' and method 'onClickContactFsp'");
        target.contactFspAction = Utils.castView(contactFspView, R.id.troubleshoot_action_contact_fsp, "field 'contactFspAction'", MaterialTextView.class);
        this.contactFspView = contactFspView;
        contactFspView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContactFsp();
            }
        });

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);

        // Close, solved and restart have only click handlers and no fields in the fragment.
        View closeView = Utils.findRequiredView(source, R.id.troubleshoot_action_close, "method 'onCloseClicked'");
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClicked();
            }
        });

        View solvedView = Utils.findRequiredView(source, R.id.troubleshoot_action_solved, "method 'onClickSolved'");
        this.solvedView = solvedView;
        solvedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSolved();
            }
        });

        View restartView = Utils.findRequiredView(source, R.id.troubleshoot_action_restart, "method 'onClickRestart'");
        this.restartView = restartView;
        restartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRestart();
            }
        });
    }

    @Override
    public void unbind() {
        StepsBottomSheetFragment target = this.target;
        // target is cleared on the first call, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sheetContainer = null;
        target.titleOut = null;
        target.stepsPager = null;
        target.indicator = null;
        target.buttonsCard = null;
        target.backgroundShadow = null;
        target.backgroundShadowPager = null;
        target.contentView = null;
        target.troubleshootAction = null;
        target.contactAction = null;
        target.exchangeAction = null;
        target.contactFspAction = null;
        target.progressBar = null;
        // The constructor required all seven views, so none is null here and each listener can be
        // removed directly.
        for (View view : new View[]{troubleshootView, contactView, exchangeView, contactFspView, closeView, solvedView, restartView}) {
            view.setOnClickListener(null);
        }
        // Clears the kept views so this object no longer holds any part of the layout.
        troubleshootView = contactView = exchangeView = contactFspView = closeView = solvedView = restartView = null;
    }
}
