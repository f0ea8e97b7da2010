/*
 * Binds the scroll_form layout to typed fields for twenty-four child views looked up by ID, plus
 * the CoordinatorLayout root and a second reference to that root. inflate produces the tree and
 * passes it to bind. bind searches each ID in a fixed order and throws a NullPointerException
 * naming the first one not found, so the constructor only receives non-null views from it. Several
 * fields are filled from IDs whose names differ from the field names. To learn which layout view a
 * field holds, read its ID in bind, not its field name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.R;
import com.galnomex.sos.widgets.AddButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AddButtonWidget addPrimary;

  @NonNull
  public final AddButtonWidget addSecondary;

  /**
   * firstButton is filled from the ID buttonSecond, while secondButton comes from
   * formButtonSecond.
   */
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * cameraButton and collapseButton are declared as TextView and filled from the IDs second_text
   * and third_text, so any TextView subclass with those IDs satisfies them.
   */
  @NonNull
  public final TextView cameraButton;

  @NonNull
  public final TextView collapseButton;

  @NonNull
  public final MaterialButton footerButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView list;

  /**
   * formLayout comes from the ID content_layout, and bottomLayout from details_layout.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * emptyText is filled from title_text; the separate titleText field comes from form_title_text.
   */
  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final EdittextWidget nameInput;

  @NonNull
  public final EdittextWidget emailInput;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextWidget statusText;

  @NonNull
  public final MaterialTextView messageText;

  /**
   * divider holds the view with ID separator, typed as plain View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progress;

  /**
   * contentRoot is the same object as rootView, taken from the cast root rather than from an ID
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View spacer;

  /**
   * frame holds the FrameLayout with ID bottom_frame.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * Arguments are matched by position only. Swapping two of the same type, such as nameInput and
   * emailInput or the three MaterialButtons, would still compile but store the wrong views.
   */
  public ScrollFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AddButtonWidget addPrimary, @NonNull AddButtonWidget addSecondary,
      @NonNull MaterialButton firstButton, @NonNull TextView titleText,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull TextView cameraButton, @NonNull TextView collapseButton,
      @NonNull MaterialButton footerButton, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView list, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout bottomLayout, @NonNull MaterialTextView emptyText,
      @NonNull EdittextWidget nameInput, @NonNull EdittextWidget emailInput,
      @NonNull ImageView image, @NonNull TextWidget statusText,
      @NonNull MaterialTextView messageText, @NonNull View divider, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout contentRoot, @NonNull ScrollView scrollView,
      @NonNull View spacer, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.addPrimary = addPrimary;
    this.addSecondary = addSecondary;
    this.firstButton = firstButton;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.cameraButton = cameraButton;
    this.collapseButton = collapseButton;
    this.footerButton = footerButton;
    this.headerLayout = headerLayout;
    this.list = list;
    this.formLayout = formLayout;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.image = image;
    this.statusText = statusText;
    this.messageText = messageText;
    this.divider = divider;
    this.progress = progress;
    this.contentRoot = contentRoot;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.frame = frame;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns this layout's root, which bind needs; a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.scroll_form, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // id is kept outside the block so that after a break it names the lookup that failed.
    int id;
    // Each null result jumps past the return to the error path. For example, if form_add_primary
    // is found but form_add_secondary is not, id holds form_add_secondary and none of the
    // remaining IDs are searched.
    missingId: {
      id = R.id.form_add_primary;
      AddButtonWidget addPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addPrimary == null) {
        break missingId;
      }

      id = R.id.form_add_secondary;
      AddButtonWidget addSecondary = ViewBindings.findChildViewById(rootView, id);
      if (addSecondary == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.form_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formButtonSecond;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.buttonFourth;
      MaterialButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.form_layout_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EdittextWidget nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EdittextWidget emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextWidget statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast runs in the middle of the sequence, before scroll_view, spacer and bottom_frame
      // are looked up. A root that is not a CoordinatorLayout therefore throws ClassCastException
      // here, even if one of those three IDs is also missing.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ScrollFormBinding((CoordinatorLayout) rootView, addPrimary, addSecondary,
          firstButton, titleText, secondButton, thirdButton, cameraButton, collapseButton, footerButton,
          headerLayout, list, formLayout, bottomLayout, emptyText, nameInput, emailInput, image,
          statusText, messageText, divider, progress, contentRoot, scrollView, spacer, frame);
    }
    // getResourceName gives the full package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
