/*
 * Binds one row of the state filter list. The title text and tick icon go into the holder's
 * fields, and the card gets a debounced click listener that calls the holder's onClickItem. Since
 * a binding is created per holder, each row keeps its own listener until unbind clears it, and a
 * second unbind throws.
 */
package com.galnomex.sos.feature.cases.statefilter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class StateFilterAdapter$StateFilterViewHolder_ViewBinding implements Unbinder {

    public StateFilterAdapter.StateFilterViewHolder target;

    public View itemView;

    /**
     * Binds the views and click listener of a state filter list item
     */
    public StateFilterAdapter$StateFilterViewHolder_ViewBinding(final StateFilterAdapter.StateFilterViewHolder target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.case_overview_item_field_one, "field 'title'", TextView.class);
        target.tickIcon = Utils.findRequiredViewAsType(source, R.id.case_overview_tick_icon, "field 'tickIcon'", AppCompatImageView.class);
        // Only onClickItem needs this card, so the binding keeps the sole reference that unbind
        // uses to detach the listener.
        View view = Utils.findRequiredView(source, R.id.case_overview_card, "method 'onClickItem'");
        this.itemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickItem();
            }
        });
    }

    /**
     * target is nulled first so a repeated call reaches the exception instead of touching fields
     * that were already cleared.
     */
    public void unbind() {
        StateFilterAdapter.StateFilterViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.title = null;
            target.tickIcon = null;
            this.itemView.setOnClickListener(null);
            this.itemView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
