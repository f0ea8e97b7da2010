/*
 * Connects SpecialDocBottomSheetFragment's annotated fields and click handlers to the inflated
 * view, and disconnects them again. The constructor looks up each required view by id, assigning
 * the container and the four link buttons to the target's fields. It gives the close and agree
 * views debounced listeners that both call onCloseClicked. Those two views are kept so unbind can
 * detach their listeners; unbind works once and throws IllegalStateException on any later call.
 */
package com.galnomex.sos.feature.doc;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;

public class SpecialDocBottomSheetFragment_ViewBinding implements Unbinder {
  private SpecialDocBottomSheetFragment target;

  private View closeActionView;

  private View agreeActionView;

  public SpecialDocBottomSheetFragment_ViewBinding(SpecialDocBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type; the description
    // string is used in that error message.
    target.containerContent = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'containerContent'", ConstraintLayout.class);
    target.link1Action = Utils.findRequiredViewAsType(source, R.id.action_link1, "field 'link1Action'", ButtonWidget.class);
    target.link2Action = Utils.findRequiredViewAsType(source, R.id.action_link2, "field 'link2Action'", ButtonWidget.class);
    target.link3Action = Utils.findRequiredViewAsType(source, R.id.action_link3, "field 'link3Action'", ButtonWidget.class);
    target.link4Action = Utils.findRequiredViewAsType(source, R.id.action_link4, "field 'link4Action'", ButtonWidget.class);
    view = Utils.findRequiredView(source, R.id.action_close, "method 'onCloseClicked'");
    closeActionView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_agree, "method 'onCloseClicked'");
    agreeActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDocBottomSheetFragment target = this.target;
    // Marks a second unbind as an error instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerContent = null;
    target.link1Action = null;
    target.link2Action = null;
    target.link3Action = null;
    target.link4Action = null;

    // Listeners are removed so the views no longer point back to the fragment through the
    // anonymous classes.
    closeActionView.setOnClickListener(null);
    closeActionView = null;
    agreeActionView.setOnClickListener(null);
    agreeActionView = null;
  }
}
