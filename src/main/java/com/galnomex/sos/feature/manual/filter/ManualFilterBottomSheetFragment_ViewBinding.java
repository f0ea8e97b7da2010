/*
 * Connects ManualFilterBottomSheetFragment to its layout. It looks up three container views and
 * eight buttons in the source view, stores them in the fragment's fields, and routes each button's
 * clicks to the matching fragment handler. The clickable views are also kept here so unbind can
 * detach their listeners. Binding happens once in the constructor; unbind undoes it and may run
 * only once, as a second call throws IllegalStateException.
 */
package com.galnomex.sos.feature.manual.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.google.android.material.button.MaterialButton;

public class ManualFilterBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  public ManualFilterBottomSheetFragment target;

  /**
   * Each *ActionView field holds the raw view whose click listener unbind must remove.
   */
  public View closeActionView;

  public View resetActionView;

  public View filterLanguagesActionView;

  public View filterCountriesActionView;

  public View filterContentTypesActionView;

  public View filterDocumentTypesActionView;

  public View filterProductGroupActionView;

  public View filterSortByActionView;

  /**
   * Every lookup is required: if the source view lacks one of the ids, ButterKnife's Utils throws
   * and binding stops, with the quoted field and method names in the error message.
   */
  public ManualFilterBottomSheetFragment_ViewBinding(final ManualFilterBottomSheetFragment target,
      View source) {
    this.target = target;

    target.sheetContainer = Utils.findRequiredViewAsType(source, R.id.sheetContainer, "field 'sheetContainer'", LinearLayout.class);
    target.contentScroll = Utils.findRequiredViewAsType(source, R.id.contentScroll, "field 'contentScroll'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One local is reused for each button: it is found as a plain View, cast for the typed
    // fragment field, then kept in a field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.closeAction, "field 'closeAction' and method 'onCloseClicked'");
    // castView throws if the view under closeAction is not a MaterialButton, so a change of widget
    // type in the layout fails here rather than later.
    target.closeAction = Utils.castView(view, R.id.closeAction, "field 'closeAction'", MaterialButton.class);
    closeActionView = view;
    // DebouncingOnClickListener ignores a click that arrives before its shared enable flag has
    // been restored by a posted runnable, so two quick taps on any bound buttons run only one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.resetAction, "field 'resetAction' and method 'onResetClicked'");
    target.resetAction = Utils.castView(view, R.id.resetAction, "field 'resetAction'", MaterialButton.class);
    resetActionView = view;
    // Reset taps go to onResetClicked under the same debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
    // The five filter buttons and the sort button are ButtonWidget views, so their cast type
    // differs from the two MaterialButtons above.
    view = Utils.findRequiredView(source, R.id.filterLanguagesAction, "field 'filterLanguagesAction' and method 'onClickLanguages'");
    target.filterLanguagesAction = Utils.castView(view, R.id.filterLanguagesAction, "field 'filterLanguagesAction'", ButtonWidget.class);
    filterLanguagesActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguages();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterCountriesAction, "field 'filterCountriesAction' and method 'onClickCountries'");
    target.filterCountriesAction = Utils.castView(view, R.id.filterCountriesAction, "field 'filterCountriesAction'", ButtonWidget.class);
    filterCountriesActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountries();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterContentTypesAction, "field 'filterContentTypesAction' and method 'onClickContentTypes'");
    target.filterContentTypesAction = Utils.castView(view, R.id.filterContentTypesAction, "field 'filterContentTypesAction'", ButtonWidget.class);
    filterContentTypesActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContentTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterDocumentTypesAction, "field 'filterDocumentTypesAction' and method 'onClickDocumentTypes'");
    target.filterDocumentTypesAction = Utils.castView(view, R.id.filterDocumentTypesAction, "field 'filterDocumentTypesAction'", ButtonWidget.class);
    filterDocumentTypesActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDocumentTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterProductGroupAction, "field 'filterProductGroupAction' and method 'onClickProductGroup'");
    target.filterProductGroupAction = Utils.castView(view, R.id.filterProductGroupAction, "field 'filterProductGroupAction'", ButtonWidget.class);
    filterProductGroupActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterSortByAction, "field 'filterSortByAction' and method 'onClickSortBy'");
    target.filterSortByAction = Utils.castView(view, R.id.filterSortByAction, "field 'filterSortByAction'", ButtonWidget.class);
    filterSortByActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortBy();
      }
    });
  }

  /**
   * The local copy lets the field be cleared before the fragment's fields are nulled; a second
   * call finds the field null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManualFilterBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the unbound layout.
    target.sheetContainer = null;
    target.contentScroll = null;
    target.progressBar = null;
    target.closeAction = null;
    target.resetAction = null;
    target.filterLanguagesAction = null;
    target.filterCountriesAction = null;
    target.filterContentTypesAction = null;
    target.filterDocumentTypesAction = null;
    target.filterProductGroupAction = null;
    target.filterSortByAction = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the fragment; the field is then nulled so this object holds no views either.
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    resetActionView.setOnClickListener(null);
    resetActionView = null;
    filterLanguagesActionView.setOnClickListener(null);
    filterLanguagesActionView = null;
    filterCountriesActionView.setOnClickListener(null);
    filterCountriesActionView = null;
    filterContentTypesActionView.setOnClickListener(null);
    filterContentTypesActionView = null;
    filterDocumentTypesActionView.setOnClickListener(null);
    filterDocumentTypesActionView = null;
    filterProductGroupActionView.setOnClickListener(null);
    filterProductGroupActionView = null;
    filterSortByActionView.setOnClickListener(null);
    filterSortByActionView = null;
  }
}
