/*
 * Inflates or wraps the add_buttons_list layout and keeps typed references to fourteen child views
 * looked up by ID, plus the root. inflate builds the view tree and passes its root to bind. bind
 * searches for each ID in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException that names it. The constructor is reached only when every lookup succeeds,
 * so a binding made by bind never holds a null view. The root must be a CoordinatorLayout, because
 * bind casts it to that type for both rootView and contentRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.AddButtonWidget;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class AddButtonsListBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final AddButtonWidget addPrimary;

  @NonNull
  public final AddButtonWidget addSecondary;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ButtonWidget actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView list;

  /**
   * leftLayout is filled from the view whose ID is details_layout.
   */
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final EdittextWidget input;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final ProgressBar progress;

  /**
   * contentRoot refers to the same CoordinatorLayout object as rootView; bind sets it from the
   * cast root, not from an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  /**
   * Only stores the given views, with no lookups and no null checks, so only callers that go
   * through bind get the non-null guarantee.
   */
  public AddButtonsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull AddButtonWidget addPrimary,
      @NonNull AddButtonWidget addSecondary, @NonNull MaterialButton secondButton,
      @NonNull ButtonWidget actionButton, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView list, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull MaterialTextView titleText,
      @NonNull LinearLayout footerLayout, @NonNull EdittextWidget input,
      @NonNull MaterialTextView messageText, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout contentRoot) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.addPrimary = addPrimary;
    this.addSecondary = addSecondary;
    this.secondButton = secondButton;
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.list = list;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.input = input;
    this.messageText = messageText;
    this.progress = progress;
    this.contentRoot = contentRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddButtonsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so the inflater returns the new
    // root rather than the parent, and a non-null parent still supplies its layout parameters.
    // Attaching is then done by hand. For example, inflate(inflater, container, true) adds root as
    // the last child of container and returns the binding for root.
    View root = inflater.inflate(R.layout.add_buttons_list, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddButtonsListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed.
    int id;
    // Each null result breaks out of this block and skips the return. For example, if buttonFirst
    // and add_primary are found but add_secondary is not, id stays at add_secondary, the later IDs
    // are never searched, and the exception names add_secondary.
    missingId: {
      id = R.id.buttonFirst;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.add_primary;
      AddButtonWidget addPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addPrimary == null) {
        break missingId;
      }

      id = R.id.add_secondary;
      AddButtonWidget addSecondary = ViewBindings.findChildViewById(rootView, id);
      if (addSecondary == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.list_action_button;
      ButtonWidget actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.input;
      EdittextWidget input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // If the root is not a CoordinatorLayout, this cast throws ClassCastException. It runs only
      // after all fourteen lookups have succeeded.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      return new AddButtonsListBinding((CoordinatorLayout) rootView, firstButton, addPrimary,
          addSecondary, secondButton, actionButton, headerLayout, list, leftLayout, rightLayout,
          titleText, footerLayout, input, messageText, progress, contentRoot);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:type/entry, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
