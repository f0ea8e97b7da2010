package com.galnomex.sos.feature.doc.langselect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;

/**
 * Binds the title and tick views by id onto the holder. Clicks on the row view go to onClickItem.
 * The debouncing listener damps rapid repeated taps.
 */
public class LanguageAdapter$ManualFilterViewHolder_ViewBinding implements Unbinder {
    public LanguageAdapter.ManualFilterViewHolder target;

    public View itemClickView;

    public LanguageAdapter$ManualFilterViewHolder_ViewBinding(LanguageAdapter.ManualFilterViewHolder target, View source) {
        this.target = target;

        View view;
        target.title = Utils.c(source, R.id.item_doc_manual_filter_title, "field 'title'", TextView.class);
        target.tickIcon = Utils.c(source, R.id.item_doc_manual_filter_tick, "field 'tickIcon'", AppCompatImageView.class);
        view = Utils.b(source, R.id.item_doc_manual_filter_view, "method 'onClickItem'");
        itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickItem();
            }
        });
    }
}
