/*
 * Binds TroubleshootFragment's view fields and its product group click handler from an inflated
 * layout. The constructor first lets the parent binding fill inherited fields. It then looks up
 * each view by id in source, casting where the field has a specific widget type, and assigns it to
 * the target. Every lookup is required, so a missing view or a wrong type stops the bind with an
 * exception whose text names the field.
 */
package com.galnomex.sos.feature.troubleshoot;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.GalnomexTabFragment_ViewBinding;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.textview.MaterialTextView;

public class TroubleshootFragment_ViewBinding extends GalnomexTabFragment_ViewBinding {
    /**
     * Holds the fragment whose fields this binding filled in.
     */
    public TroubleshootFragment target;

    /**
     * Kept apart from the target's field because it is the view that carries the click listener
     * set below.
     */
    public View productGroupView;

    public TroubleshootFragment_ViewBinding(final TroubleshootFragment target, View source) {
        super(target, source);

        this.target = target;

        target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'sheetContainer'", LinearLayout.class);
        target.bottomInfo = Utils.findRequiredView(source, R.id.bottom_info, "field 'bottomInfo'");
        target.solveSuccessOut = Utils.findRequiredViewAsType(source, R.id.solved_success, "field 'solveSuccessOut'", MaterialTextView.class);
        target.serialNumberIn = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumberIn'", EdittextWidget.class);
        // One lookup serves both the field and the click handler, so the error description names
        // both.
        View view = Utils.findRequiredView(source, R.id.product_group, "field 'productGroupAction' and method 'onProductGroupClicked'");
        target.productGroupAction = Utils.castView(view, R.id.product_group, "field 'productGroupAction'", ButtonWidget.class);
        productGroupView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
        // runs onProductGroupClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) { target.onProductGroupClicked(); }});
        target.stateCodeIn = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'stateCodeIn'", EdittextWidget.class);
        target.progress = Utils.findRequiredView(source, R.id.progress_blocker, "field 'progress'");
        target.statusBarMargin = Utils.findRequiredView(source, R.id.view_status_bar_margin, "field 'statusBarMargin'");
        target.companyTitleOut = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'companyTitleOut'", MaterialTextView.class);
        target.userRoleOut = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'userRoleOut'", MaterialTextView.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }
}
