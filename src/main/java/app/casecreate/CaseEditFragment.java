/*
 * Drives a bottom-sheet form that creates a case, edits an existing one, or reopens a pending
 * draft, with a presenter doing the work behind it. A factory method fixes the mode and any seed
 * data. onCreateView attaches the presenter, and setupViews then shapes the form for the mode,
 * wires listeners, and binds seed data into both the widgets and the presenter. Text watchers,
 * device-list changes and media pickers turn user input into presenter calls. The SheetView
 * methods let the presenter toggle progress, enable the footer, add attachment rows, or show
 * toasts and dialogs. Attachment rows are capped at five through attachmentCount, and the listener
 * learns the outcome through onResult.
 */
package app.casecreate;

import app.cases.DeviceListAdapter;
import app.cases.SwipeDeleteDecoration;
import app.caseentity.CaseDeviceEntity;
import app.caseentity.CaseFullMultiSNEntity;
import app.caseentity.CaseSimpleMultiSNEntity;
import app.databinding.ScrollFormBinding;
import app.feature.flags.SosPreferences;
import app.util.NetworkUtil;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.MainActivity;
import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.feature.cases.CaseOverviewFragment;
import com.galnomex.sos.widgets.SwipeButtonWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import model.AttachmentModel;

/**
 * Implements SheetView for the presenter's callbacks. Those callbacks use binding, which is set
 * only between onCreateView and onDestroyView, and only setChecked checks it for null.
 */
public class CaseEditFragment extends RoundedBottomSheetDialogFragment implements SheetView {
  /**
   * Log tag used for the unsupported-file message in onFilePicked.
   */
  public static final String TAG = "d0";

  /**
   * takeView in onCreateView and dropView in onDestroyView bracket the presenter's use of this view.
   */
  public final SheetPresenter presenter = new CreateCasePresenter();
  /**
   * View binding for the form layout, assigned in onCreateView and cleared in onDestroyView right
   * after the presenter drops this view.
   */
  public ScrollFormBinding binding;
  /**
   * Behavior of this sheet's bottomLayout, created by setupBottomSheet. It is null until the view
   * exists, which closeBottomSheet checks.
   */
  public BottomSheetBehavior bottomSheetBehavior;
  /**
   * Holds the case's device list. It is created in setupViews before any seed data is bound, and
   * the bind methods rely on that order. Its contents drive updateCaseState and every
   * presenter.showDevices call.
   */
  public DeviceListAdapter attachmentAdapter;
  /**
   * Receives the outcome and is set by each factory method. onDismiss checks it for null, but
   * setSaveEnabled, onReset, onConfirmLeave and onKeepDraftConfirmed call it directly.
   */
  public CaseEditListener listener;
  /**
   * Requests media read permissions. The result map goes to onPermissionsResult, which opens the
   * file picker only when access was granted.
   */
  public ActivityResultLauncher<String[]> galleryLauncher;
  /**
   * Opens a document of an image or video MIME type. The chosen Uri, or null when nothing is
   * picked, goes to onFilePicked.
   */
  public ActivityResultLauncher<String[]> filePickerLauncher;
  /**
   * Requests the single camera permission. Its callback stores a denial in preferences, and
   * checkCameraPermission reads that on the next tap.
   */
  public final ActivityResultLauncher<String> cameraPermissionLauncher;

  /**
   * Used to switch the bottom navigation to home after leaving. It stays null if neither the host
   * activity nor the application supplies one, and every caller checks for that.
   */
  public MainActivity mainActivity;
  /**
   * Number of attachment rows in headerLayout. showItem increments it, removeAttachment decrements
   * it, and both compare it with the limit of five to enable or hide addPrimary.
   */
  public int attachmentCount = 0;
  /**
   * Seed data set by the factory methods. caseId is loaded through the presenter, existingCase and
   * pendingCase are bound directly, and draftCase is added as a device. setupViews reads only the
   * fields that match the mode.
   */
  public String caseId = null;
  public CaseFullMultiSNEntity existingCase = null;
  public CaseSimpleMultiSNEntity pendingCase = null;
  public CaseDeviceEntity draftCase = null;
  /**
   * Chosen by the factory method. It decides which widgets setupViews shows, which checks
   * onSaveClicked makes, and whether onAttachClicked does anything.
   */
  public CaseEditMode mode = CaseEditMode.CREATE_CASE;
  /**
   * Selection start recorded by valueWatcher before the presenter sees the text, then restored by
   * showMessage after it rewrites nameInput.
   */
  public int cursorPosition = 0;

  /**
   * All three launchers are registered in the constructor because AndroidX requires
   * registerForActivityResult to be called before the fragment is created.
   */
  public CaseEditFragment() {
    galleryLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> permissions) -> onPermissionsResult(permissions));
    // Media are picked with OpenDocument: androidx.activity here has no photo picker contract, and
    // OpenDocument is what that contract falls back to.
    filePickerLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onFilePicked);
    cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
      @Override
      public void onActivityResult(Boolean isGranted) {
        // On grant, the image-source dialog opens at once and the stored denial is cleared, so
        // checkCameraPermission goes back to its plain request path.
        if (isGranted) {
          showImageSourceDialog();
          SosPreferences.Companion.setCameraPermissionDenied(false);
        } else {
          // With a stored denial, checkCameraPermission later shows its explanation dialog once
          // instead of going straight to the system request.
          SosPreferences.Companion.setCameraPermissionDenied(true);
          showToast(R.string.camera_permission_denied);
        }
      }
    });
  }

  // Factory methods
  public static CaseEditFragment newCreateInstance(CaseEditListener listener) {
    // No seed data, so the form starts blank.
    final CaseEditFragment fragment = new CaseEditFragment();
    fragment.listener = listener;
    fragment.mode = CaseEditMode.CREATE_CASE;
    return fragment;
  }

  /**
   * Create mode seeded with one device, which setupViews adds through addDraftAttachment.
   */
  public static CaseEditFragment newCreateFromDraty(CaseDeviceEntity caseDeviceEntity, CaseEditListener listener) {
    final CaseEditFragment fragment = new CaseEditFragment();
    fragment.listener = listener;
    fragment.draftCase = caseDeviceEntity;
    fragment.mode = CaseEditMode.CREATE_CASE;
    return fragment;
  }

  /**
   * Only the id is known. setupViews passes it to presenter.onNameSelected, and bindDevice accepts
   * the loaded case.
   */
  public static CaseEditFragment newEditInstance(String caseId, CaseEditListener listener) {
    final CaseEditFragment fragment = new CaseEditFragment();
    fragment.listener = listener;
    fragment.caseId = caseId;
    fragment.mode = CaseEditMode.EDIT_EXISTING_CASE;
    return fragment;
  }

  /**
   * Edit mode with the full case at hand. setupViews binds it at once and checks its description
   * length for the complete icon.
   */
  public static CaseEditFragment newExistingInstance(CaseFullMultiSNEntity caseEntity, CaseEditListener listener) {
    final CaseEditFragment fragment = new CaseEditFragment();
    fragment.listener = listener;
    fragment.existingCase = caseEntity;
    fragment.mode = CaseEditMode.EDIT_EXISTING_CASE;
    return fragment;
  }

  /**
   * Pending mode. bindPendingCase binds each field of the entity only when that field is non-null.
   */
  public static CaseEditFragment newPendingInstance(CaseSimpleMultiSNEntity caseSimpleEntity, CaseEditListener listener) {
    final CaseEditFragment fragment = new CaseEditFragment();
    fragment.listener = listener;
    fragment.pendingCase = caseSimpleEntity;
    fragment.mode = CaseEditMode.EDIT_PENDING_CASE;
    return fragment;
  }

  // Overridden methods
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Prefers the hosting activity. The application's reference is used only when the host is some
    // other activity type.
    final Activity activity = requireActivity();
    if (activity instanceof MainActivity) {
      mainActivity = (MainActivity) activity;
    }
    if (mainActivity == null) {
      mainActivity = SosApplication.getInstance().getMainActivity();
    }

    // The binding is inflated before the presenter attaches, so any callback made from takeView
    // finds the widgets in place.
    binding = ScrollFormBinding.inflate(inflater, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    presenter.takeView(this);

    if (mode == CaseEditMode.CREATE_CASE) {
      final SosApplication app = SosApplication.getInstance();
      // The case_creation event is logged in create mode only, once each time the view is created.
      app.getHelper().logEvent("Cases", "case_creation");
    }

    // The binding's root, not the base class's view, becomes this fragment's view.
    return binding.contentRoot;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Configures and expands the sheet before setupViews fills the form.
    setupBottomSheet();
    setupViews();
  }

  @Override
  public void onDestroyView() {
    // binding is still set while the presenter detaches and is cleared only afterwards.
    presenter.dropView();
    binding = null;
    super.onDestroyView();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Every dismissal reports (false, false). Paths that first call onResult(true, ...) and then
    // dismiss therefore deliver a second call from here.
    if (listener != null) {
      listener.onResult(false, false);
    }
    super.onDismiss(dialog);
  }

  @Override
  public View getContentContainer() {
    return binding.scrollView;
  }

  @Override
  public void showBottomSheet(final BottomSheetDialogFragment sheet) {
    // Shows the child sheet through the parent fragment manager, then reapplies this sheet's own
    // behavior so it stays expanded and non-draggable behind the child.
    sheet.show(getParentFragmentManager(), sheet.getTag());
    setupBottomSheet();
  }

  @Override
  public void closeBottomSheet() {
    // Before setupBottomSheet has run there is no behavior to hide.
    if (bottomSheetBehavior == null) {
      return;
    }
    // Works because setupBottomSheet made the behavior hideable.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  @Override
  public void onCloseClicked() {
  }

  @Override
  public void setButtonEnabled(boolean enabled) {
    // Enabling resets both labels from the warning style that onSaveClicked may have applied.
    // Disabling leaves their colors as they are.
    if (enabled) {
      binding.addSecondary.setLabelColor(R.style.LabelBlack);
      binding.statusText.setLabelColor(R.style.LabelBlack);
    }
    // onSaveClicked reads this enabled state to decide whether to submit or to flag missing
    // fields.
    binding.footerButton.setEnabled(enabled);
  }

  @Override
  public void setEnabledFlag(boolean enabled) {
    if (enabled) {
      binding.progress.setVisibility(View.VISIBLE);
    } else {
      binding.progress.setVisibility(View.GONE);
    }
  }

  @Override
  public void setVisibleFlag(boolean visible) {
    if (visible) {
      binding.progress.setVisibility(View.VISIBLE);
    } else {
      binding.progress.setVisibility(View.GONE);
    }
  }

  @Override
  public void showItem(AttachmentModel item) {
    final SwipeButtonWidget button = new SwipeButtonWidget(getActivity());
    button.setShowSeperator(true);
    button.setShowArrow(true);
    button.setFullWidth(true);
    button.setLabel(item.getFileName());
    // Closing the row deletes the attachment through the presenter and frees a slot, as done in
    // removeAttachment.
    button.setCloseAction(true, (view) -> removeAttachment(item, button, view));
    // Checked before the new row is counted. Below five, addPrimary is re-enabled, but it is shown
    // only in create mode and other modes keep it hidden.
    if (attachmentCount < 5) {
      binding.addPrimary.setActive(true);
      binding.addPrimary.setClickable(true);
      binding.addPrimary.setEnabled(true);
      if (mode == CaseEditMode.CREATE_CASE) {
        binding.addPrimary.setVisibility(View.VISIBLE);
      } else {
        binding.addPrimary.setVisibility(View.GONE);
      }
    }
    binding.headerLayout.addView(button);
    attachmentCount++;
    // Scroll to bottom to show newly added button
    binding.scrollView.post(CaseEditFragment.this::scrollToBottom);
    // Example: with four rows, the block above enables addPrimary, the count becomes 5, and this
    // block then disables and hides it. Reaching five always ends with the button gone.
    if (attachmentCount >= 5) {
      binding.addPrimary.setActive(false);
      binding.addPrimary.setClickable(false);
      binding.addPrimary.setEnabled(false);
      binding.addPrimary.setVisibility(View.GONE);
    }
  }

  @Override
  public void setSaveEnabled(boolean enabled) {
    // The saved toast appears only when false is passed. Either way the listener hears (true,
    // false) and the sheet closes.
    if (!enabled) {
      Toast.makeText(requireContext(), getString(R.string.action_saved), Toast.LENGTH_SHORT).show();
    }
    listener.onResult(true, false);
    dismiss();
  }

  @Override
  public void setActive(boolean isActive) {
    if (!isActive) {
      Toast.makeText(requireContext(), getString(R.string.action_deleted), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showMessage(String message) {
    // Detach the watcher so setting the value does not trigger it again
    final TextWatcher watcher = valueWatcher;
    binding.nameInput.removeTextWatcher(watcher);
    binding.nameInput.setValue(message);
    binding.nameInput.addTextWatcher(watcher);

    final EditText editText = binding.nameInput.getEditText();
    final android.text.Editable text = editText.getText();
    // The stored cursor is reused only while it still falls inside the new text. For example,
    // cursor 2 in a 6-character value stays at 2, while cursor 8 after the text shrinks to 6 lands
    // at the end.
    if (text != null && cursorPosition < text.length()) {
      // A fifth character typed at position 4 moves the cursor to the end
      if (cursorPosition == 4 && message.length() == 5) {
        editText.setSelection(editText.length());
      } else {
        editText.setSelection(cursorPosition);
      }
    } else {
      // Cursor position beyond text length: set to end
      editText.setSelection(editText.length());
    }
  }

  public void showToast(final int id) {
    Toast.makeText(requireContext(), id, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setRefreshing(final boolean isRefreshing) {
    // The end icon marks the description as complete. setupViews sets the same icon for 20 to 2000
    // characters, and onSaveClicked reads its visibility. Turning it on also clears the warning
    // color.
    binding.statusText.setEndIconVisible(isRefreshing, R.drawable.icon_edit_1);
    if (isRefreshing) {
      binding.statusText.setLabelColor(R.style.LabelBlack);
    }
  }

  public final void showHelpDialog() {
    // Shown from addPrimary's info icon. It is not cancelable, and OK only closes it.
    new AlertDialog.Builder(requireContext())
        .setCancelable(false)
        .setMessage(getString(R.string.help_body_create_case_tests))
        .setPositiveButton(getString(android.R.string.ok), null)
        .create()
        .show();
  }

  @Override
  public void showInternalServerError() {
    Toast.makeText(requireContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void resetView() {
    Toast.makeText(requireContext(), getString(R.string.action_reset), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showProgress(boolean isLoading) {
    if (isLoading) {
      binding.progress.setVisibility(View.VISIBLE);
    } else {
      binding.progress.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDone() {
    Toast.makeText(requireContext(), getString(R.string.action_done), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void setChecked(boolean isChecked) {
    // The only progress callback that tolerates a call after onDestroyView.
    if (binding == null) {
      return;
    }
    if (isChecked) {
      binding.progress.setVisibility(View.VISIBLE);
    } else {
      binding.progress.setVisibility(View.GONE);
    }
  }

  @Override
  public void onRetry() {
    new AlertDialog.Builder(requireContext())
        .setCancelable(false)
        .setMessage(getString(R.string.help_body_create_case))
        .setPositiveButton(getString(android.R.string.ok), null)
        .create()
        .show();
  }

  @Override
  public void showEmpty() {
    // Shows the prompt in a long toast whose view is inflated from view_toast_attachment without a
    // parent.
    final View view = getLayoutInflater().inflate(R.layout.view_toast_attachment, null);
    final TextView text = view.findViewById(R.id.text);
    text.setText(getString(R.string.add_functional_prompt_msg));

    final Toast toast = new Toast(requireContext());
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(view);
    toast.show();
  }

  @Override
  public void hideEmpty() {
    Toast.makeText(requireContext(), getString(R.string.help_body_create_case_tests_msg_6), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showDialog() {
    // Online, a non-cancelable dialog whose only button leads to onDiscardConfirmed. Offline,
    // showConfirmDialog, whose OK leaves through onConfirmLeave.
    if (NetworkUtil.isOnline()) {
      new AlertDialog.Builder(requireContext())
          .setCancelable(false)
          .setTitle(getString(R.string.dialog_title_info))
          .setMessage(getString(R.string.edit_running_lose_content_message))
          .setPositiveButton(getString(R.string.button_confirm), this::onDiscardConfirmed)
          .create()
          .show();
    } else {
      showConfirmDialog();
    }
  }

  @Override
  public void hideDetails() {
    Toast.makeText(requireContext(), getString(R.string.save_btn_active_nok), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onUpdate() {
    Toast.makeText(requireContext(), getString(R.string.action_update), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showFileTooLarge() {
    new AlertDialog.Builder(requireContext())
        .setCancelable(false)
        .setMessage(getString(R.string.help_body_create_case_add))
        .setPositiveButton(getString(android.R.string.ok), null)
        .create()
        .show();
  }

  @Override
  public void showNoticeDialog() {
    new AlertDialog.Builder(requireContext())
        .setCancelable(false)
        .setMessage(getString(R.string.help_body_create_case_info))
        .setPositiveButton(getString(android.R.string.ok), null)
        .create()
        .show();
  }

  @Override
  public void onUpdateText() {
    Toast.makeText(requireContext(), getString(R.string.help_create_case_msg_7), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onDismiss2() {
    Toast.makeText(requireContext(), getString(R.string.btn_add_functional_test_case), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showSaveDraftError() {
    Toast.makeText(requireContext(), getString(R.string.tracker_range_month), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSaved() {
    Toast.makeText(requireContext(), getString(R.string.button_delete), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onReset() {
    Toast.makeText(requireContext(), getString(R.string.action_edit), Toast.LENGTH_SHORT).show();
    listener.onResult(true, false);
    dismiss();
  }

  @Override
  public void onCancel() {
    // In create or pending mode, secondButton is made visible before the dialog appears, but only
    // when online.
    if (NetworkUtil.isOnline()) {
      if (mode == CaseEditMode.CREATE_CASE || mode == CaseEditMode.EDIT_PENDING_CASE) {
        binding.secondButton.setVisibility(View.VISIBLE);
      }
    }
    // Online, the dialog's only button keeps the work as a draft through onKeepDraftConfirmed,
    // which reports (true, true). Offline, it shows the same leave dialog as showDialog.
    if (NetworkUtil.isOnline()) {
      new AlertDialog.Builder(requireContext())
          .setCancelable(false)
          .setTitle(getString(R.string.dialog_title_info))
          .setMessage(getString(R.string.save_failed))
          .setPositiveButton(getString(R.string.btn_service), this::onKeepDraftConfirmed)
          .create()
          .show();
    } else {
      showConfirmDialog();
    }
  }

  @Override
  public void bindDevice(CaseFullMultiSNEntity caseEntity) {
    // Stores the loaded case before binding, so getExistingCase returns it to the presenter
    // afterwards.
    this.existingCase = caseEntity;
    bindExistingCase(caseEntity);
  }

  @Override
  public CaseFullMultiSNEntity getExistingCase() {
    return existingCase;
  }

  private void setupBottomSheet() {
    // Hideable, not draggable, and skipping the collapsed state: the user can't swipe the sheet
    // away, and in this class only closeBottomSheet hides it.
    bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomLayout);
    bottomSheetBehavior.setHideable(true);
    bottomSheetBehavior.setDraggable(false);
    bottomSheetBehavior.setSkipCollapsed(true);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  private void setupViews() {
    // The first switch shapes the form for the mode. The second switch, which runs after listeners
    // and the adapter exist, binds the seed data.
    switch (mode) {
      case CREATE_CASE:
        binding.thirdButton.setVisibility(View.VISIBLE);
        binding.footerButton.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.addPrimary.setVisibility(View.VISIBLE);

        binding.titleText.setText(R.string.title_create_case);
        binding.footerButton.setText(getString(R.string.btn_new_case));
        break;
      case EDIT_EXISTING_CASE:
        // An existing case makes its two text inputs read-only, hides the attachment rows and the
        // add button, and relabels the footer as retry.
        binding.emailInput.setActive(false);
        binding.nameInput.setActive(false);
        binding.thirdButton.setVisibility(View.GONE);
        binding.footerButton.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.GONE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.addPrimary.setVisibility(View.GONE);

        binding.titleText.setText(R.string.title_edit_case);
        binding.footerButton.setText(getString(R.string.retry));

        // Mark the description as complete when it has 20-2000 characters
        if (existingCase != null && existingCase.getFailureDescription() != null
            && existingCase.getFailureDescription().length() >= 20
            && existingCase.getFailureDescription().length() <= 2000) {
          // With newEditInstance, existingCase is still null at this point, so this check is
          // skipped.
          binding.statusText.setEndIconVisible(true, R.drawable.icon_edit_1);
        }
        break;
      case EDIT_PENDING_CASE:
        // Pending mode shows everything create mode does, plus secondButton.
        binding.thirdButton.setVisibility(View.VISIBLE);
        binding.footerButton.setVisibility(View.VISIBLE);
        binding.secondButton.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.addPrimary.setVisibility(View.VISIBLE);

        binding.titleText.setText(R.string.title_create_case);
        binding.footerButton.setText(getString(R.string.btn_new_case));

        // Mark the description as complete when it has 20-2000 characters
        if (pendingCase != null && pendingCase.getFailureDescription() != null
            && pendingCase.getFailureDescription().length() >= 20
            && pendingCase.getFailureDescription().length() <= 2000) {
          binding.statusText.setEndIconVisible(true, R.drawable.icon_edit_1);
        }
        break;
      default:
        break;
    }
    // Length caps are 30 characters for emailInput and 11 for nameInput, so valueWatcher's 8 to
    // 100 color range effectively ends at 11.
    binding.emailInput.setMaxLength(30);
    binding.emailInput.setInfoIcon(this::showInfoDialog);
    binding.emailInput.addTextWatcher(descriptionWatcher);
    binding.nameInput.setMaxLength(11);
    binding.nameInput.addTextWatcher(valueWatcher);
    binding.addPrimary.getInfoIcon().setOnClickListener(this::onInfoIconClicked);
    binding.firstButton.setOnClickListener(this::showAddMenu);
    binding.statusText.setLabel(
        String.format(
            getString(R.string.incomplete_fields), getString(R.string.create_case_list_title_8_6_3))
    );
    // Outside existing-case mode, tapping statusText calls presenter.showDialog.
    if (mode != CaseEditMode.EDIT_EXISTING_CASE) {
      binding.statusText.setOnClickListener(this::onDraftClicked);
    }
    // Tapping a device row opens PhoneEntryFragment with that item, and its result replaces the
    // item through onAttachmentSelected.
    attachmentAdapter = new DeviceListAdapter(false, null, this::openAttachmentSheet);
    binding.list.setAdapter(attachmentAdapter);
    final SwipeDeleteDecoration callback = new SwipeDeleteDecoration(requireContext()) {
      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe removes the row at its adapter position, sends the new list to the presenter,
        // and refreshes the labels. Every device-list change in this class uses that same
        // three-step sequence.
        final int position = viewHolder.getAdapterPosition();
        attachmentAdapter.removeAt(position);
        presenter.showDevices(attachmentAdapter.getDevices());
        updateCaseState();
      }
    };
    final ItemTouchHelper helper = new ItemTouchHelper(callback);
    helper.attachToRecyclerView(binding.list);
    binding.image.setOnClickListener(this::onAttachmentsClicked);
    binding.addSecondary.setOnClickListener(this::openSelectionSheet);
    binding.addPrimary.setOnClickListener(this::onAddAttachmentClicked);
    binding.collapseButton.setOnClickListener(this::onCollapseClicked);
    binding.thirdButton.setOnClickListener(this::onAttachClicked);
    // In this class the divider carries the submit click, and footerButton's enabled flag gates it
    // inside onSaveClicked.
    binding.divider.setOnClickListener(this::onSaveClicked);
    // Connectivity is checked once here. If offline at setup, secondButton is hidden and gets no
    // listener.
    if (NetworkUtil.isOnline()) {
      binding.secondButton.setOnClickListener(this::onToggleCaptureClicked);
    } else {
      binding.secondButton.setVisibility(View.GONE);
    }
    binding.cameraButton.setOnClickListener(this::onCameraClicked);
    binding.frame.setOnClickListener(this::onPickFileClicked);

    // Data binding logic based on mode
    switch (mode) {
      case CREATE_CASE:
        if (draftCase != null) {
          addDraftAttachment(draftCase);
        }
        break;
      case EDIT_EXISTING_CASE:
        if (existingCase != null) {
          bindExistingCase(existingCase);
        } else if (caseId != null) {
          presenter.onNameSelected(caseId);
        }
        break;
      case EDIT_PENDING_CASE:
        if (pendingCase != null) {
          bindPendingCase(pendingCase);
        }
        break;
    }
  }

  private void showAddMenu(View view) {
    final Context context = getContext();
    if (context != null) {
      int message;
      // Create mode shows different confirmation text from the other modes. Confirming closes the
      // sheet through onDismissDialog, so onDismiss reports (false, false).
      if (mode == CaseEditMode.CREATE_CASE) {
        message = R.string.help_body_create_case_6;
      } else {
        message = R.string.help_body_create_case_8;
      }
      new AlertDialog.Builder(context)
          .setCancelable(false)
          .setMessage(getString(message))
          .setPositiveButton(getString(R.string.button_confirm), this::onDismissDialog)
          .setNegativeButton(getString(android.R.string.cancel), null)
          .create()
          .show();
    }
  }

  private void showInfoDialog(View view) {
    final Context context = getContext();
    if (context != null) {
      new AlertDialog.Builder(context)
          .setCancelable(false)
          .setMessage(getString(R.string.help_tests_button_parts))
          .setPositiveButton(getString(R.string.button_confirm), null)
          .create()
          .show();
    }
  }

  private void onAttachmentsClicked(View view) {
    // An empty list opens nothing. Otherwise the sheet's returned selection is removed through
    // onSelectionAdded.
    final List<CaseDeviceEntity> devices = attachmentAdapter.copyDevices();
    if (!devices.isEmpty()) {
      showBottomSheet(DeviceListFragment.newInstance(devices, this::onSelectionAdded));
    }
  }

  public final void onAddAttachmentClicked(View view) {
    // Below five attachments, the media options panel expands. At five, the tap only shows the
    // onSaved toast.
    if (attachmentCount < 5) {
      animateMediaHeight();
    } else {
      onSaved();
    }
  }

  public final void onCollapseClicked(View view) {
    collapseMedia();
  }

  public final void onSaveClicked(View view) {
    switch (mode) {
      case CREATE_CASE:
      case EDIT_PENDING_CASE:
        // The presenter is notified before the footer's enabled state is read below.
        presenter.onBackPressed();

        // A disabled footer means something is missing. A description without its complete icon
        // and an empty device list get the warning style, then a long toast explains, and nothing
        // is submitted.
        if (!binding.footerButton.isEnabled()) {
          if (!binding.statusText.getEndIconVisible()) {
            binding.statusText.setLabelColor(R.style.LabelWarning);
          }
          if (attachmentAdapter.getDevices().isEmpty()) {
            binding.addSecondary.setLabelColor(R.style.LabelWarning);
          }
          final String message = getString(R.string.error_download_failed);
          Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
          return;
        }
        // When the footer is enabled, the presenter receives the current mode and a context.
        presenter.openDevice(mode, requireContext());
        break;
      case EDIT_EXISTING_CASE:
        presenter.onBackPressed();

        // Existing cases flag only an empty device list.
        if (!binding.footerButton.isEnabled()) {
          if (attachmentAdapter.getDevices().isEmpty()) {
            binding.addSecondary.setLabelColor(R.style.LabelWarning);
          }
          final String message = getString(R.string.error_download_failed);
          Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
          return;
        }
        // Online, the tap goes to presenter.onRefresh. Offline, nothing is sent and a short toast
        // appears.
        if (NetworkUtil.isOnline()) {
          presenter.onRefresh();
        } else {
          Toast.makeText(requireContext(), getString(R.string.help_body_create_case_tests_msg_6), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  private void onDraftClicked(View view) {
    presenter.showDialog();
  }

  public final void onToggleCaptureClicked(View view) {
    // Passes false to presenter.setLoading. onDiscardConfirmed passes true to the same method.
    presenter.setLoading(false);
  }

  public final void onCameraClicked(View view) {
    // True only when the permission is already usable. Otherwise a request or message has been
    // started, and the dialog opens later from the launcher callback if access is granted.
    if (checkCameraPermission()) {
      showImageSourceDialog();
    }
  }

  public final void onPickFileClicked(View view) {
    // Open the system file picker for any file type
    final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    // Request code 1001 is matched in onActivityResult, which accepts it only with RESULT_OK.
    startActivityForResult(intent, 1001);
  }

  public final void onFilePicked(Uri uri) {
    // The media panel collapses whether or not anything was picked.
    collapseMedia();
    if (uri != null) {
      // Get the file extension
      ContentResolver contentResolver = requireContext().getContentResolver();
      String mimeType = contentResolver.getType(uri);
      MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
      String extension = mimeTypeMap.getExtensionFromMimeType(mimeType);

      if (extension != null) {
        // Image types are decoded to a full Bitmap and passed as the bitmap argument, while video
        // types pass the Uri with a null bitmap. Example: "image/png" maps to "png" and takes the
        // bitmap path.
        if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("bmp") || extension.equals("gif")) {
          // Handle image file
          try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);
            presenter.shareImage(requireContext(), bitmap, null);
          } catch (IOException e) {
            // A failed decode is only printed: nothing is shared and no message is shown.
            e.printStackTrace();
          }
        } else if (extension.equals("avi") || extension.equals("m4v") || extension.equals("mkv") || extension.equals("mov") || extension.equals("mp4") || extension.equals("wmv")) {
          // Handle video file
          presenter.shareImage(requireContext(), null, uri);
        } else {
          // Any other extension, such as "pdf", is logged and dropped. When no extension is found,
          // nothing is shared or logged.
          Log.e(TAG, "Unsupported file type: " + extension);
        }
      }
    } else {
      Log.d("PhotoPicker", "No media selected");
    }
  }

  public final void onAttachClicked(View view) {
    switch (mode) {
      case CREATE_CASE:
      case EDIT_PENDING_CASE:
        // In create and pending modes the presenter is asked to request permission. Existing-case
        // mode ignores the tap.
        if (NetworkUtil.isOffline() && SosPreferences.Companion.isOfflineAvailable()) {
          presenter.requestPermission(requireContext());
        } else {
          presenter.requestPermission(requireContext());
        }
        break;
      default:
        break;
    }
  }

  public final void onAttachmentSelected(CaseDeviceEntity item, List<CaseDeviceEntity> selection) {
    // The sheet is hidden even on cancel, and a null selection leaves the list unchanged.
    // Otherwise the edited item is removed and each returned device is added in its place.
    closeBottomSheet();
    if (selection != null) {
      attachmentAdapter.removeDevice(item);
      for (final CaseDeviceEntity select : selection) {
        attachmentAdapter.addDevice(select);
      }
      presenter.showDevices(attachmentAdapter.getDevices());
      updateCaseState();
    }
  }

  public final void onSelectionChanged(List<CaseDeviceEntity> selection) {
    closeBottomSheet();
    if (selection != null) {
      // Devices returned from PhoneEntryFragment are appended to the list.
      for (final CaseDeviceEntity select : selection) {
        attachmentAdapter.addDevice(select);
      }
      presenter.showDevices(attachmentAdapter.getDevices());
      updateCaseState();
    }
  }

  public final void onSelectionAdded(List<CaseDeviceEntity> selection) {
    if (selection != null) {
      // Devices returned by DeviceListFragment are removed, the reverse of onSelectionChanged.
      for (final CaseDeviceEntity select : selection) {
        attachmentAdapter.removeDevice(select);
      }
      presenter.showDevices(attachmentAdapter.getDevices());
      updateCaseState();
    }
  }

  public final void openSelectionSheet(View view) {
    showBottomSheet(PhoneEntryFragment.newInstance(this::onSelectionChanged));
  }

  public final Unit openAttachmentSheet(CaseDeviceEntity item) {
    // Edits one row: the sheet opens with the tapped item, and its result goes to
    // onAttachmentSelected together with that item.
    showBottomSheet(PhoneEntryFragment.newInstanceWithData(item, (selection) -> {
      onAttachmentSelected(item, selection);
    }));
    return null;
  }

  public boolean checkCameraPermission() {
    final Context context = requireContext();
    final String permission = Manifest.permission.CAMERA;
    final int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
    // Trace: after one denial, the first tap with the permission still missing shows the
    // explanation dialog and sets the asked-again flag, and later taps only show a toast. If
    // access was granted in the meantime, the flag is cleared and the call returns true.
    if (SosPreferences.Companion.isCameraPermissionDenied()) {
      if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
        if (!SosPreferences.Companion.isPermissionAskedAgain()) {
          SosPreferences.Companion.setPermissionAskedAgain(true);
          new AlertDialog.Builder(requireActivity())
              .setMessage(getString(R.string.permission_explanation_camera))
              .setPositiveButton(getString(R.string.action_ok), this::requestCameraPermission)
              .setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.cancel())
              .setCancelable(false)
              .show();
        } else {
          showToast(R.string.camera_permission_denied);
        }
        return false;
      }
      SosPreferences.Companion.setCameraPermissionDenied(false);
      return true;
    }
    // With no stored denial, a missing permission launches the system request and returns false,
    // and the launcher callback takes over from there.
    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
      cameraPermissionLauncher.launch(permission);
      return false;
    }
    return true;
  }

  public final void requestCameraPermission(DialogInterface dialog, int which) {
    cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
  }

  public void showImageSourceDialog() {
    final String[] options = {getString(R.string.option_photo), getString(R.string.option_video)};
    new AlertDialog.Builder(requireContext())
        .setTitle(getString(R.string.select_capture_type))
        .setItems(options, this::onCaptureTypeSelected)
        .show();
  }

  /**
   * Request codes 123 and 456 must match the branches in onActivityResult.
   */
  public final void onCaptureTypeSelected(DialogInterface dialog, int which) {
    // First option captures a photo, the other one a video
    if (which == 0) {
      startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 123);
      return;
    }
    startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 456);
  }

  public void launchFilePicker() {
    if (isAdded()) {
      // Runs only while attached. The picker is limited to image and video MIME types, and its Uri
      // reaches onFilePicked.
      filePickerLauncher.launch(new String[]{"image/*", "video/*"});
    }
  }

  public final void onConfirmLeave(DialogInterface dialog, int which) {
    // dismiss also triggers onDismiss, so the listener gets a (false, false) call as well as the
    // explicit (true, false) here.
    dismiss();
    listener.onResult(true, false);
    final MainActivity main = mainActivity;
    if (main != null) {
      // Switches the host's bottom navigation to home when a MainActivity is known.
      main.selectMenuItem(R.id.bottomNavigationHome);
    }
    CaseOverviewFragment.newClosedInstance(true);
  }

  public final void onDiscardConfirmed(DialogInterface dialog, int which) {
    // Unlike onConfirmLeave, this does not dismiss the sheet or call the listener.
    presenter.setLoading(true);
    final MainActivity main = mainActivity;
    if (main != null) {
      main.selectMenuItem(R.id.bottomNavigationHome);
    }
  }

  public final void onKeepDraftConfirmed(DialogInterface dialog, int which) {
    // The only path that reports saveAsDraft as true.
    dismiss();
    listener.onResult(true, true);
  }

  public final void onPermissionsResult(Map<String, Boolean> isGranted) {
    // Recorded whether or not anything was granted.
    SosPreferences.Companion.setGalleryPermissionRequested(true);
    boolean granted = false;
    // On API 34, picking only some photos grants READ_MEDIA_VISUAL_USER_SELECTED alone, and that
    // counts as granted. API 33 needs images or video, and older versions need
    // READ_EXTERNAL_STORAGE. Missing keys default to false.
    if (Build.VERSION.SDK_INT >= 34) {
      final Boolean imagesRead = isGranted.getOrDefault(Manifest.permission.READ_MEDIA_IMAGES, false);
      final Boolean videoRead = isGranted.getOrDefault(Manifest.permission.READ_MEDIA_VIDEO, false);
      final Boolean visualMediaRead = isGranted.getOrDefault(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, false);
      if (Boolean.TRUE.equals(imagesRead) || Boolean.TRUE.equals(videoRead) || Boolean.TRUE.equals(visualMediaRead)) {
        granted = true;
      }
    } else if (Build.VERSION.SDK_INT >= 33) {
      final Boolean imagesRead = isGranted.getOrDefault(Manifest.permission.READ_MEDIA_IMAGES, false);
      final Boolean videoRead = isGranted.getOrDefault(Manifest.permission.READ_MEDIA_VIDEO, false);
      if (Boolean.TRUE.equals(imagesRead) || Boolean.TRUE.equals(videoRead)) {
        granted = true;
      }
    } else {
      final Boolean result = isGranted.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false);
      granted = Boolean.TRUE.equals(result);
    }
    if (granted) {
      launchFilePicker();
    } else {
      // When denied, a short toast appears and the picker stays closed.
      Toast.makeText(requireContext(), R.string.action_time, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    collapseMedia();
    // collapseMedia runs for every result, including cancelled ones. Request codes 1001 and 123
    // also require RESULT_OK, and 123 needs an extras bundle. For 456, the returned intent alone
    // decides whether anything is shared.
    if (requestCode == 123) {
      if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
        // The capture intent passes no output Uri, so the camera returns only a small thumbnail
        // bitmap in the "data" extra.
        final Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        presenter.shareImage(requireContext(), thumbnail, null);
      }
    } else if (requestCode == 456 || (requestCode == 1001 && resultCode == Activity.RESULT_OK)) {
      if (data != null && data.getData() != null) {
        final Uri filePath = data.getData();
        // Videos and picked files are shared by Uri with a null bitmap. A file from
        // onPickFileClicked may be of any type, since this path makes no extension check.
        presenter.shareImage(requireContext(), null, filePath);
      }
    }
  }

  public final void showConfirmDialog() {
    // Non-cancelable with a single button, so onConfirmLeave is the only way out.
    new AlertDialog.Builder(requireContext())
        .setMessage(getString(R.string.save_icon_abub_offline))
        .setCancelable(false)
        .setPositiveButton(getString(android.R.string.ok), this::onConfirmLeave)
        .create()
        .show();
  }

  public final void bindExistingCase(CaseFullMultiSNEntity caseEntity) {
    // Each value is set on its widget and also passed straight to the presenter, while the
    // description goes only to the presenter. Unlike bindPendingCase, no field is null-checked.
    binding.emailInput.setValue(caseEntity.getCaseTitle());
    presenter.onItemClicked(caseEntity.getCaseTitle());
    binding.nameInput.setValue(caseEntity.getDataloggerId());
    presenter.onTextSubmitted(caseEntity.getDataloggerId());
    presenter.onQueryChanged(caseEntity.getFailureDescription());
    if (caseEntity.getCaseItems() != null) {
      for (final CaseDeviceEntity item : caseEntity.getCaseItems()) {
        attachmentAdapter.addDevice(item);
      }
    }
    presenter.showDevices(attachmentAdapter.getDevices());
    updateCaseState();
    // The case's attachments are handed to presenter.showItems.
    presenter.showItems(caseEntity.getAttachments());
    // Ends with the same presenter call that onSaveClicked makes before reading the footer state.
    presenter.onBackPressed();
  }

  public final void bindPendingCase(CaseSimpleMultiSNEntity caseEntity) {
    // The draft is saved again, sent and deleted under its own id, as the case list deletes it.
    if (caseEntity.getItemId() != null) {
      presenter.onCodeEntered(caseEntity.getItemId());
    }
    if (caseEntity.getCaseNumber() != null) {
      // The case number fills emailInput and goes through the same presenter call that
      // descriptionWatcher uses.
      binding.emailInput.setValue(caseEntity.getCaseNumber());
      presenter.onItemClicked(caseEntity.getCaseNumber());
    }
    if (caseEntity.getDataloggerId() != null) {
      binding.nameInput.setValue(caseEntity.getDataloggerId());
      presenter.onTextSubmitted(caseEntity.getDataloggerId());
    }
    if (caseEntity.getFailureDescription() != null) {
      presenter.onQueryChanged(caseEntity.getFailureDescription());
    }
    if (caseEntity.getCaseItems() != null) {
      for (final CaseDeviceEntity item : caseEntity.getCaseItems()) {
        attachmentAdapter.addDevice(item);
      }
      presenter.showDevices(attachmentAdapter.getDevices());
      updateCaseState();
    }
    if (caseEntity.getAttachments() != null) {
      presenter.showItems(caseEntity.getAttachments());
    }
    presenter.onBackPressed();
  }

  public final void addDraftAttachment(CaseDeviceEntity item) {
    // The draft device seeds the otherwise empty list in create mode.
    attachmentAdapter.addDevice(item);
    presenter.showDevices(attachmentAdapter.getDevices());
    updateCaseState();
  }

  public final void onDismissDialog(DialogInterface dialog, int which) {
    dismiss();
  }

  public final void removeAttachment(final AttachmentModel item, final SwipeButtonWidget button, final View view) {
    // The presenter is told the attachment id, its part and the mode before the row is removed
    // locally.
    presenter.openDetails(item.getId(), item.getPart(), mode);
    binding.headerLayout.removeView(button);
    attachmentCount--;
    // Once the count is below five, addPrimary is re-enabled and shown in every mode.
    if (attachmentCount < 5) {
      binding.addPrimary.setActive(true);
      binding.addPrimary.setClickable(true);
      binding.addPrimary.setEnabled(true);
      binding.addPrimary.setVisibility(View.VISIBLE);
    }
  }

  private void animateMediaHeight() {
    // The panel animates from its current height to one menu-item height, rather than growing by
    // that amount.
    final int addHeight = getResources().getDimensionPixelOffset(R.dimen.menu_item_height);
    animateViewHeight(binding.formLayout, addHeight);
  }

  private void collapseMedia() {
    collapseView(binding.formLayout);
  }

  public final void scrollToBottom() {
    binding.scrollView.fullScroll(View.FOCUS_DOWN);
  }

  public final void updateCaseState() {
    // An empty list shows the note label and hides the image. Otherwise the label switches to info
    // in black and the image that opens the device list appears. An empty list keeps any warning
    // color that onSaveClicked set.
    final boolean attachmentsEmpty = attachmentAdapter.getDevices().isEmpty();
    int messageId = attachmentsEmpty ? R.string.create_case_list_title_note : R.string.create_case_list_title_info;
    if (!attachmentsEmpty) {
      binding.addSecondary.setLabelColor(R.style.LabelBlack);
    }
    binding.addSecondary.setLabel(getString(messageId));
    binding.image.setVisibility(attachmentsEmpty ? View.GONE : View.VISIBLE);
  }

  public final TextWatcher descriptionWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Each change to emailInput is sent whole to presenter.onItemClicked, the same call the bind
      // methods make with the title or case number.
      final String description = s.toString();
      presenter.onItemClicked(description);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  public final TextWatcher valueWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Remove '.' before passing the value on
      final String inputText = s.toString();
      final String preprocessedText = inputText.replace(".", "");

      // Remember the cursor so showMessage can restore it
      cursorPosition = binding.nameInput.getEditText().getSelectionStart();

      final String description = preprocessedText;
      // Color is based on the stripped length. Example: "1234.5678" has nine characters, eight
      // after stripping, so it turns black.
      if (description.length() >= 8 && description.length() <= 100) {
        binding.nameInput.setValueTextColor(R.color.black);
      } else {
        binding.nameInput.setValueTextColor(R.color.warning);
      }
      // The presenter gets the stripped value. When it answers through showMessage, this watcher
      // is detached so the rewrite is not sent on again.
      presenter.onTextSubmitted(description);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private void onInfoIconClicked(View view) {
    showHelpDialog();
  }

  // Nested types
  public enum CaseEditMode {
    CREATE_CASE,
    EDIT_EXISTING_CASE,
    EDIT_PENDING_CASE;

    /**
     * Returns the constants in declaration order, in a new array on each call.
     */
    public static CaseEditMode[] all() {
      return new CaseEditMode[]{CREATE_CASE, EDIT_EXISTING_CASE, EDIT_PENDING_CASE};
    }
  }

  public interface CaseEditListener {
    /**
     * hasChanges is false only when called from onDismiss, and saveAsDraft is true only when
     * called from onKeepDraftConfirmed.
     */
    void onResult(boolean hasChanges, boolean saveAsDraft);
  }

  public static void animateViewHeight(final View view, final int end) {
    // Starts from the current height. The view is made visible first, so a view that collapseView
    // left GONE can grow again.
    final int[] startEnd = {view.getHeight(), end};
    view.setVisibility(View.VISIBLE);
    final ValueAnimator animator = ValueAnimator.ofInt(startEnd);
    animator.addUpdateListener((valueAnimator) -> {
      final Integer value = (Integer) valueAnimator.getAnimatedValue();
      view.getLayoutParams().height = value;
      view.requestLayout();
    });
    animator.setInterpolator(new DecelerateInterpolator());
    // Duration in ms equals the target height in dp. Example: 144 px at density 3 gives 48 ms.
    animator.setDuration((int) (end / view.getContext().getResources().getDisplayMetrics().density));
    animator.start();
  }

  public static void collapseView(final View view) {
    // Shrinks to 1 px, and the view is set GONE only when the animation ends.
    final int[] heights = {view.getHeight(), 1};
    final ValueAnimator animator = ValueAnimator.ofInt(heights);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator property) {
        final Integer value = (Integer)property.getAnimatedValue();
        view.getLayoutParams().height = value;
        view.requestLayout();
      }
    });
    animator.setInterpolator(new DecelerateInterpolator());
    // Duration is the start height in dp. Example: 300 px at density 2 gives 150 ms, and a view at
    // height 0 gets a duration of 0.
    animator.setDuration((int)(heights[0] / view.getContext().getResources().getDisplayMetrics().density));
    animator.start();
    animator.addListener(new AnimatorListenerAdapter() {
      public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        super.onAnimationEnd(animation);
      }
    });
  }
}
