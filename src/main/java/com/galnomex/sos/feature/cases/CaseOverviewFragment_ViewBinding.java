/*
 * Binds the fragment's views by resource id. The constructor finds each required view, casts it,
 * assigns it to the fragment's field and attaches debounced click listeners to the clear, create
 * and search buttons, which call the fragment's handlers. unbind undoes this: it nulls the
 * fragment's fields, removes the three listeners and then runs the parent's unbind.
 */
package com.galnomex.sos.feature.cases;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.GalnomexTabFragment_ViewBinding;
import com.galnomex.sos.widgets.EmptyView;
import com.google.android.material.textfield.TextInputEditText;

public class CaseOverviewFragment_ViewBinding extends GalnomexTabFragment_ViewBinding {
  /**
   * Held so the click listeners can reach the fragment and unbind can clear its fields.
   */
  public CaseOverviewFragment target2;

  /**
   * The three clickable views are kept so unbind can remove their listeners; the search button has
   * no field on the fragment.
   */
  public View clearActionView;

  public View createActionView;

  public View searchButtonView;

  public CaseOverviewFragment_ViewBinding(CaseOverviewFragment target, View source) {
    super(target, source);
    this.target2 = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, and the
    // message names the field.
    target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.case_overview_sheet, "field 'sheetContainer'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.caseList = Utils.findRequiredViewAsType(source, R.id.orderListView, "field 'caseList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.case_overview_empty, "field 'emptyView'", EmptyView.class);
    target.searchIn = Utils.findRequiredViewAsType(source, R.id.case_overview_search, "field 'searchIn'", TextInputEditText.class);
    View view;
    // The clear view is looked up once, then used both for the cast field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.case_overview_clear, "field 'clearAction' and method 'onClearClicked'");
    target.clearAction = Utils.castView(view, R.id.case_overview_clear, "field 'clearAction'", AppCompatImageView.class);
    clearActionView = view;
    // The debouncing listener ignores further taps that arrive in quick succession after one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onClearClicked();
      }
    });
    target.statusBarMargin = Utils.findRequiredView(source, R.id.status_bar_margin, "field 'statusBarMargin'");
    view = Utils.findRequiredView(source, R.id.case_overview_add_button, "field 'createAction' and method 'onClickCreateCase'");
    target.createAction = view;
    createActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onClickCreateCase();
      }
    });
    target.searchView = Utils.findRequiredView(source, R.id.case_search_layout, "field 'searchView'");
    // Bound only for its click; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.case_overview_search_button, "method 'onSearchClicked'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onSearchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before target2 is cleared, so its fields can still be
    // nulled.
    CaseOverviewFragment target = this.target2;
    this.target2 = null;

    target.sheetContainer = null;
    target.refreshLayout = null;
    target.caseList = null;
    target.emptyView = null;
    target.searchIn = null;
    target.clearAction = null;
    target.statusBarMargin = null;
    target.createAction = null;
    target.searchView = null;

    clearActionView.setOnClickListener(null);
    clearActionView = null;
    createActionView.setOnClickListener(null);
    createActionView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;

    // The parent's unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
