/*
 * Binds the state filter sheet. The list view goes into the fragment's filterList, and the close
 * button gets a debounced listener that calls onCloseClicked, which is the sheet's only bound
 * action. unbind clears the list field and the close listener, and a second call throws.
 */
package com.galnomex.sos.feature.cases.statefilter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class CaseStateFilterBottomSheetFragment_ViewBinding implements Unbinder {

    public CaseStateFilterBottomSheetFragment target;

    public View closeView;

    public CaseStateFilterBottomSheetFragment_ViewBinding(final CaseStateFilterBottomSheetFragment target, View source) {
        this.target = target;
        target.filterList = Utils.findRequiredViewAsType(source, R.id.case_state_filter_list, "field 'filterList'", RecyclerView.class);
        // The fragment holds no field for this button, so closeView is what unbind uses to remove
        // the listener that captures target.
        View view = Utils.findRequiredView(source, R.id.confirmation_close, "method 'onCloseClicked'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    public void unbind() {
        CaseStateFilterBottomSheetFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.filterList = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
