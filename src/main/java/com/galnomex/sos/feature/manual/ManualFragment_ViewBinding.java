/*
 * Connects ManualFragment's fields to views in the layout and routes taps on the clear button to
 * onClearClicked. The superclass constructor runs first and binds the fields of the tab fragment
 * base. Each lookup here then writes straight into the target's fields, so the constructor must be
 * given the root view after inflation.
 */
package com.galnomex.sos.feature.manual;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.GalnomexTabFragment_ViewBinding;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.textfield.TextInputEditText;

public class ManualFragment_ViewBinding extends GalnomexTabFragment_ViewBinding {
  public ManualFragment target4;

  public View clearActionView;

  public ManualFragment_ViewBinding(ManualFragment target, View source) {
    super(target, source);

    this.target4 = target;

    target.statusBarMargin = Utils.findRequiredView(source, R.id.statusBarMargin, "field 'statusBarMargin'");
    target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheetContainer, "field 'sheetContainer'", LinearLayout.class);
    target.manualsList = Utils.findRequiredViewAsType(source, R.id.manualsList, "field 'manualsList'", RecyclerView.class);
    target.searchIn = Utils.findRequiredViewAsType(source, R.id.searchIn, "field 'searchIn'", TextInputEditText.class);
    // One required lookup serves both the clearAction field and its click handler. It fails with
    // the quoted description when the id is missing from the layout, naming both users of the
    // view.
    View view = Utils.findRequiredView(source, R.id.clearAction, "field 'clearAction' and method 'onClearClicked'");
    target.clearAction = Utils.castView(view, R.id.clearAction, "field 'clearAction'", AppCompatImageView.class);
    clearActionView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }
}
