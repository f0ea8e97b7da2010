/*
 * Binds the sheet's language list into filterList and sends debounced taps on the close button to
 * onCloseClicked. unbind clears the list field and the close listener once; a second call throws
 * IllegalStateException.
 */
package com.galnomex.sos.feature.doc.langselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class LanguageBottomSheetFragment_ViewBinding implements Unbinder {
    public LanguageBottomSheetFragment target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    public View closeView;

    public LanguageBottomSheetFragment_ViewBinding(final LanguageBottomSheetFragment target, View source) {
        this.target = target;

        View view;
        target.filterList = Utils.findRequiredViewAsType(source, R.id.doc_manual_filter_langs_list, "field 'filterList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.doc_manual_filter_langs_close, "method 'onCloseClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageBottomSheetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so any repeat call fails the check above.
        this.target = null;
        target.filterList = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
