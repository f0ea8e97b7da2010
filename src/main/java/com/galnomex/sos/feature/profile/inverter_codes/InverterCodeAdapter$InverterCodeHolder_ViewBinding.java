/*
 * Looks up a row's title and code text views and assigns them to the holder, and sends clicks on
 * the row's card view to the holder's onClickItem. The listener is a ButterKnife
 * DebouncingOnClickListener, which suppresses rapid repeated clicks. The card view is kept so that
 * unbind can detach the listener later.
 */
package com.galnomex.sos.feature.profile.inverter_codes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.google.android.material.textview.MaterialTextView;

public class InverterCodeAdapter$InverterCodeHolder_ViewBinding implements Unbinder {

    public InverterCodeAdapter.InverterCodeHolder target;

    public View cardView;

    public InverterCodeAdapter$InverterCodeHolder_ViewBinding(final InverterCodeAdapter.InverterCodeHolder target, View source) {

        this.target = target;

        target.titelOut = Utils.findRequiredViewAsType(source, R.id.title_inverter_code, "field 'titelOut'", MaterialTextView.class);
        target.codeOut = Utils.findRequiredViewAsType(source, R.id.code_inverter_code, "field 'codeOut'", MaterialTextView.class);

        View v;

        v = Utils.findRequiredView(source, R.id.cardview_inverter_code, "method 'onClickItem'");

        // Stored so unbind can remove the click listener from this exact view.
        this.cardView = v;

        v.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View pV) {
                // target is final so the anonymous listener can capture it; every click is routed
                // to the holder, which reads its current item.
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {

        InverterCodeAdapter.InverterCodeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titelOut = null;
        target.codeOut = null;

        // Once the listener is removed, clicks on a released row no longer reach the holder.
        this.cardView.setOnClickListener(null);
        this.cardView = null;
    }
}
