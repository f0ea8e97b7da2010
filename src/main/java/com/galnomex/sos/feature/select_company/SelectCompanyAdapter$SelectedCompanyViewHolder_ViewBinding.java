/*
 * Binds a SelectedCompanyViewHolder's three views from its item layout and puts a click listener
 * on the row's button_item view that calls the holder's onClickedCompany.
 * DebouncingOnClickListener drops taps that arrive in quick succession, so one tap yields one
 * selection call. unbind clears the field references, removes the click listener and drops the
 * clicked view; a second call throws because the target is already null.
 */
package com.galnomex.sos.feature.select_company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public final class SelectCompanyAdapter$SelectedCompanyViewHolder_ViewBinding implements Unbinder {
    public SelectCompanyAdapter.SelectedCompanyViewHolder target;
    /**
     * Keeps the clickable view so unbind can remove its listener.
     */
    public View view;

    public SelectCompanyAdapter$SelectedCompanyViewHolder_ViewBinding(SelectCompanyAdapter.SelectedCompanyViewHolder selectedCompanyViewHolder, View view) {
        this.target = selectedCompanyViewHolder;
        selectedCompanyViewHolder.outCompanyName = Utils.findRequiredViewAsType(view, R.id.out_company_name, "field 'outCompanyName'", TextView.class);
        selectedCompanyViewHolder.outCompanyAddress = Utils.findRequiredViewAsType(view, R.id.out_company_address, "field 'outCompanyAddress'", TextView.class);
        selectedCompanyViewHolder.imageCompanyChecked = Utils.findRequiredViewAsType(view, R.id.image_company_checked, "field 'imageCompanyChecked'", ImageView.class);
        // The description names the method the click goes to, so a missing button_item id is
        // reported against onClickedCompany.
        View viewB = Utils.findRequiredView(view, R.id.button_item, "method 'onClickedCompany'");
        this.view = viewB;
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                selectedCompanyViewHolder.onClickedCompany();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCompanyAdapter.SelectedCompanyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.outCompanyName = null;
        target.outCompanyAddress = null;
        target.imageCompanyChecked = null;
        // Removing the listener stops later taps from reaching a holder whose bindings were
        // cleared.
        view.setOnClickListener(null);
        view = null;
    }
}
