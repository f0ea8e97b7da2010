/*
 * Looks up each @BindView field of SelectCompanyActivity in the given root view and assigns it,
 * with each lookup through findRequiredView or findRequiredViewAsType, so a missing id or wrong
 * view type fails in the constructor rather than later. unbind clears all of those fields and the
 * target reference, and a second unbind throws IllegalStateException because the target is already
 * null.
 */
package com.galnomex.sos.feature.select_company;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.EmptyView;

public class SelectCompanyActivity_ViewBinding implements Unbinder {
    public SelectCompanyActivity target;

    public SelectCompanyActivity_ViewBinding(SelectCompanyActivity selectCompanyActivity, View view) {
        this.target = selectCompanyActivity;
        selectCompanyActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        selectCompanyActivity.listCompanies = Utils.findRequiredViewAsType(view, R.id.list_companies, "field 'listCompanies'", RecyclerView.class);
        // statusBarMargin is declared as a plain View, so no type-checked lookup is needed.
        selectCompanyActivity.statusBarMargin = Utils.findRequiredView(view, R.id.status_bar_margin, "field 'statusBarMargin'");
        selectCompanyActivity.viewProgress = Utils.findRequiredViewAsType(view, R.id.view_progress, "field 'viewProgress'", FrameLayout.class);
        selectCompanyActivity.emptyView = Utils.findRequiredViewAsType(view, R.id.content_empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        SelectCompanyActivity target = this.target;
        // A null target means unbind already ran; failing here stops a double unbind from going
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.listCompanies = null;
        target.statusBarMargin = null;
        target.viewProgress = null;
        target.emptyView = null;
    }
}
