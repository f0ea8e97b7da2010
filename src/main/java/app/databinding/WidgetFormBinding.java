/*
 * Binds the widget_form layout: a CoordinatorLayout root with a header text, a details
 * LinearLayout, a ConstraintLayout body, four TextWidgets, a footer text and a ButtonWidget.
 * inflate creates the tree and passes it to bind. bind looks up nine IDs in order and throws a
 * NullPointerException naming the first one missing. The constructor is reached only when all nine
 * are found, and the root is also stored a second time as contentRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class WidgetFormBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  /**
   * contentRoot is the same object as rootView, set from the cast root rather than from an ID
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final TextWidget firstWidget;

  @NonNull
  public final TextWidget secondWidget;

  @NonNull
  public final TextWidget thirdWidget;

  @NonNull
  public final TextWidget fourthWidget;

  @NonNull
  public final MaterialTextView footerText;

  @NonNull
  public final ButtonWidget actionButton;

  /**
   * The four TextWidget arguments share a type, so swapping any of them still compiles but stores
   * the wrong widget in a field.
   */
  public WidgetFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView headerText, @NonNull LinearLayout detailsLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull CoordinatorLayout contentRoot,
      @NonNull TextWidget firstWidget, @NonNull TextWidget secondWidget,
      @NonNull TextWidget thirdWidget, @NonNull TextWidget fourthWidget,
      @NonNull MaterialTextView footerText, @NonNull ButtonWidget actionButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.detailsLayout = detailsLayout;
    this.bodyLayout = bodyLayout;
    this.contentRoot = contentRoot;
    this.firstWidget = firstWidget;
    this.secondWidget = secondWidget;
    this.thirdWidget = thirdWidget;
    this.fourthWidget = fourthWidget;
    this.footerText = footerText;
    this.actionButton = actionButton;
  }

  @NonNull
  public static WidgetFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns this root for bind, and a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.widget_form, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFormBinding bind(@NonNull View rootView) {
    // id stays outside the block so that after a break it still holds the ID that failed.
    int id;
    // Each null result jumps past the return. For example, if header_text and details_layout are
    // found but body_layout is not, id holds body_layout and nothing after it is searched.
    missingId: {
      id = R.id.header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // This cast comes before the four widget lookups. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException here, even if first_widget or a later ID is also
      // missing.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.first_widget;
      TextWidget firstWidget = ViewBindings.findChildViewById(rootView, id);
      if (firstWidget == null) {
        break missingId;
      }

      id = R.id.second_widget;
      TextWidget secondWidget = ViewBindings.findChildViewById(rootView, id);
      if (secondWidget == null) {
        break missingId;
      }

      id = R.id.third_widget;
      TextWidget thirdWidget = ViewBindings.findChildViewById(rootView, id);
      if (thirdWidget == null) {
        break missingId;
      }

      id = R.id.fourth_widget;
      TextWidget fourthWidget = ViewBindings.findChildViewById(rootView, id);
      if (fourthWidget == null) {
        break missingId;
      }

      id = R.id.footer_text;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonWidget actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new WidgetFormBinding((CoordinatorLayout) rootView, headerText, detailsLayout,
          bodyLayout, contentRoot, firstWidget, secondWidget, thirdWidget, fourthWidget, footerText,
          actionButton);
    }
    // The full package:type/entry name of the failed ID is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
