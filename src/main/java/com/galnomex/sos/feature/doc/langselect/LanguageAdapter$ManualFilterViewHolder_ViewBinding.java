/*
 * Looks up the title and tick views in one language row and stores them in the holder's fields. It
 * also sends taps on the row's clickable view to onClickItem through a debouncing listener. unbind
 * undoes this once; a second call throws IllegalStateException.
 */
package com.galnomex.sos.feature.doc.langselect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

public class LanguageAdapter$ManualFilterViewHolder_ViewBinding implements Unbinder {
    public LanguageAdapter.ManualFilterViewHolder target;

    /**
     * Kept so unbind can detach the click listener that was set on this view.
     */
    public View itemClickView;

    public LanguageAdapter$ManualFilterViewHolder_ViewBinding(LanguageAdapter.ManualFilterViewHolder target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.item_doc_manual_filter_title, "field 'title'", TextView.class);
        target.tickIcon = Utils.findRequiredViewAsType(source, R.id.item_doc_manual_filter_tick, "field 'tickIcon'", AppCompatImageView.class);
        // findRequiredView throws if the row layout lacks this id, so a broken layout fails when
        // the row is bound rather than when it is tapped.
        view = Utils.findRequiredView(source, R.id.item_doc_manual_filter_view, "method 'onClickItem'");
        itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem();
            }
        });
    }

    @Override
    public void unbind() {
        LanguageAdapter.ManualFilterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call to unbind hits the check
        // above.
        this.target = null;
        target.title = null;
        target.tickIcon = null;
        itemClickView.setOnClickListener(null);
        itemClickView = null;
    }
}
