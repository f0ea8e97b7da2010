/*
 * Drives a bottom-sheet form that creates a new case or edits an existing one, passing each field
 * change to a CreateCaseContract presenter and showing whatever state the presenter pushes back
 * through the View callbacks. Each factory sets up one entry mode: blank, prefilled from
 * troubleshooting data, or prefilled from a CaseDetailItem for editing. Views are bound in
 * onCreateView, the sheet behaviour and listeners are wired in onViewCreated, and prefillViews
 * then feeds any starting values to the presenter. State-code rows and attachment rows are added
 * at runtime and capped at 3 and 5 by counters kept here. Camera access goes through the
 * PermissionsDispatcher annotations, and picked images go to the presenter as attachments.
 */
package com.galnomex.sos.feature.cases.create;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.common.FileUtil;
import com.galnomex.sos.domain.AttachmentItem;
import com.galnomex.sos.domain.CaseDetailItem;
import com.galnomex.sos.domain.ProductGroupItem;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.widgets.AddButtonWidget;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.galnomex.sos.widgets.SwipeButtonWidget;
import com.galnomex.sos.widgets.TextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.melvitra.media.Media;
import com.melvitra.media.MediaPicker;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The PermissionsDispatcher library generates CreateCaseBottomSheetFragmentPermissionsDispatcher
 * from this annotation together with the method-level CAMERA annotations further down.
 */
@RuntimePermissions
public class CreateCaseBottomSheetFragment extends RoundedBottomSheetDialogFragment implements CreateCaseContract.View, MediaPicker.Callback {
    private static final String TAG = "CreateCaseBottomSheetFragment";

    @BindView(R.id.container_sheet)
    protected LinearLayout sheetContainer;
    @BindView(R.id.scroll_container)
    protected ScrollView contentScroll;
    @BindView(R.id.container_mediapick)
    protected LinearLayout mediaPickContainer;
    @BindView(R.id.container_attachments)
    protected LinearLayout attachmentsContainer;
    @BindView(R.id.container_statecodes)
    protected LinearLayout statecodesContainer;

    @BindView(R.id.action_add_attachment)
    protected AddButtonWidget addAttachmentAction;
    @BindView(R.id.action_add_statecode)
    protected AddButtonWidget addStatecodeAction;
    @BindView(R.id.action_close)
    protected MaterialButton closeAction;
    @BindView(R.id.action_fault_classification)
    protected ButtonWidget faultClassificationAction;
    @BindView((R.id.action_productgroup))
    protected ButtonWidget productGroupAction;
    @BindView(R.id.action_submit)
    protected MaterialButton submitAction;

    @BindView(R.id.in_datalogger)
    protected EdittextWidget dataloggerIn;
    @BindView(R.id.in_customcasenr)
    protected EdittextWidget customercasenumberIn;
    @BindView(R.id.out_enquiry)
    protected TextWidget enquiryOut;
    @BindView(R.id.out_title)
    protected MaterialTextView titleOut;
    @BindView(R.id.in_serialnumber)
    protected EdittextWidget serialnumberIn;
    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    /**
     * Holds only the most recent media-picker result: onPickFinish replaces the whole list and
     * onPickCancelled empties it, so earlier picks are not kept here.
     */
    private final List<MediaPicker.Result> images = new ArrayList<>();
    private BottomSheetInteractionListener listener;
    /**
     * Set in initBottomSheetBehavior, which runs in onViewCreated and again after a child sheet is
     * shown. It stays null until then, so closeBottomSheet checks for null first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private CreateCaseContract.Presenter presenter = new CreateCasePresenter();
    private CaseDetailItem caseDetail;
    /**
     * Troubleshooting values are applied in prefillViews, but only when caseDetail does not
     * already supply the same field.
     */
    private ProductGroupItem troubleshootProductGroupItem;
    /**
     * Number of state-code rows currently in statecodesContainer. It rises in addStateCodeView,
     * falls when a row is closed, and is reported to the presenter on every change.
     */
    private int statecodeCount = 0;
    /**
     * Number of attachment rows shown. Once it reaches 5, the add button is hidden and disabled.
     */
    private int attachmentCount = 0;
    /**
     * True only when built by the CaseDetailItem factory. It changes the title, the submit label,
     * attachment visibility and which presenter call submit makes.
     */
    private boolean editCase = false;
    private String troubleshootSerialNumber;
    private String troubleshootStateCode;
    /**
     * Integer.MAX_VALUE remains the value passed to presenter.setup unless the troubleshooting
     * factory with a step index set it.
     */
    private int stepIndex = Integer.MAX_VALUE;
    /**
     * Latest serial-number text typed by the user. It is updated only while the field has focus,
     * so values written by prefillViews never reach it.
     */
    private String serialNumber = null;

    /**
     * Implemented by the host to learn when the sheet closes. reload is true only after a case has
     * been posted or edited successfully.
     */
    public interface BottomSheetInteractionListener {
        void onBottomSheetClose(boolean reload);
    }

    public static CreateCaseBottomSheetFragment newInstance(BottomSheetInteractionListener listener) {
        CreateCaseBottomSheetFragment f = new CreateCaseBottomSheetFragment();
        f.listener = listener;
        f.editCase = false;
        return f;
    }

    /**
     * Troubleshooting entry that also carries a state code and step index; both are forwarded to
     * presenter.setup in onCreateView.
     */
    public static CreateCaseBottomSheetFragment newInstance(String troubleshootSerialNumber, ProductGroupItem troubleshootProductGroupItem, String troubleShootStatecode, int index, BottomSheetInteractionListener listener) {
        CreateCaseBottomSheetFragment f = new CreateCaseBottomSheetFragment();
        f.troubleshootSerialNumber = troubleshootSerialNumber;
        f.troubleshootProductGroupItem = troubleshootProductGroupItem;
        f.troubleshootStateCode = troubleShootStatecode;
        f.stepIndex = index;
        f.listener = listener;
        f.editCase = false;
        return f;
    }

    /**
     * Edit entry. caseDetail must be non-null here, because prefillViews and onClickSubmit read it
     * without a check whenever editCase is true.
     */
    public static CreateCaseBottomSheetFragment newInstance(BottomSheetInteractionListener listener, CaseDetailItem caseDetailItem) {
        CreateCaseBottomSheetFragment f = new CreateCaseBottomSheetFragment();
        f.listener = listener;
        f.caseDetail = caseDetailItem;
        f.editCase = true;
        return f;
    }

    public static CreateCaseBottomSheetFragment newInstance(String troubleshootSerialNumber, ProductGroupItem troubleshootProductGroupItem, BottomSheetInteractionListener listener) {
        CreateCaseBottomSheetFragment f = new CreateCaseBottomSheetFragment();
        f.listener = listener;
        f.troubleshootSerialNumber = troubleshootSerialNumber;
        f.troubleshootProductGroupItem = troubleshootProductGroupItem;
        f.editCase = false;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_case, container, false);
        // Binding must happen before presenter.takeView and setup, because the presenter may call
        // View methods that touch the bound widgets.
        ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        presenter.takeView(this);
        // Runs before onViewCreated, so any state the presenter pushes during setup lands on views
        // that are bound but not yet prefilled.
        presenter.setup(troubleshootStateCode, stepIndex);
        // The analytics event is recorded only for new cases, not for edits.
        if (!editCase) {
            SosApplication.get().analytics().event("Cases", "case_creation", null);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBottomSheetBehavior();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The view is detached from the presenter before the views are torn down, so late
        // presenter callbacks do not reach destroyed widgets.
        presenter.dropView();
        super.onDestroyView();
    }

    private void initBottomSheetBehavior() {
        // Dragging is turned off and the collapsed state is skipped, so the sheet is only ever
        // fully expanded or hidden (via closeBottomSheet).
        bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal path ends here, so the host is told reload=false whenever the dialog
        // closes.
        listener.onBottomSheetClose(false);
        super.onDismiss(dialog);
    }

    @Override
    @OnClick(R.id.action_close)
    protected void onCloseClicked() {
        // Asks for confirmation with a non-cancelable dialog; only the positive button closes the
        // sheet, and the negative button just dismisses the prompt.
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(getString(R.string.create_case_close_message))
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    dismiss();
                    listener.onBottomSheetClose(false);
                })
                .setNegativeButton(getString(android.R.string.cancel), null)
                .create()
                .show();
    }

    @Override
    public View getContentContainer() {
        return contentScroll;
    }

    private void setupViews() {
        // Edit mode hides the attachment section and makes the customer case number field
        // inactive, while create mode shows and enables both.
        if (editCase) {
            titleOut.setText(R.string.edit_case_title);
            submitAction.setText(getString(R.string.create_case_save_button));
            attachmentsContainer.setVisibility(View.GONE);
            addAttachmentAction.setVisibility(View.GONE);
            customercasenumberIn.setActive(false);
        } else {
            titleOut.setText(R.string.create_case_title);
            submitAction.setText(getString(R.string.create_case_submit_button));
            attachmentsContainer.setVisibility(View.VISIBLE);
            addAttachmentAction.setVisibility(View.VISIBLE);
            customercasenumberIn.setActive(true);
        }
        // Serial numbers are capped at 11 characters, which matches the upper bound of the 4–11
        // validity range used in serialnumberChanged.
        serialnumberIn.setMaxLength(11);
        serialnumberIn.setVisibility(View.VISIBLE);
        productGroupAction.setVisibility(View.VISIBLE);
        serialnumberIn.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus check keeps programmatic setValue calls (from prefillViews or the
                // presenter) from being reported as user edits.
                if (serialnumberIn.hasFocus()) {
                    String numberValue = s.toString();
                    serialNumber = numberValue;
                    serialnumberChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pressing Next on the keyboard or leaving the field both try to resolve the serial
        // number. Returning false lets the IME still move focus as usual.
        serialnumberIn.addEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                resolveSerialNumber();
            }
            return false;
        });
        serialnumberIn.addFocusListener((v, hasFocus) -> {
            if (!hasFocus) {
                resolveSerialNumber();
            }
        });

        customercasenumberIn.setVisibility(View.VISIBLE);
        customercasenumberIn.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke is forwarded. The text turns the primary colour as a warning
                // once it is longer than 30 characters and goes back to black at 30 or fewer.
                String customerCaseValue = s.toString();
                presenter.customercaseChanged(customerCaseValue);
                if (customerCaseValue != null && customerCaseValue.length() <= 30) {
                    customercasenumberIn.setValueTextColor(R.color.black);
                } else {
                    customercasenumberIn.setValueTextColor(R.color.color_primary);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dataloggerIn.setMaxLength(11);
        dataloggerIn.setVisibility(View.VISIBLE);
        // This watcher is kept in a field, unlike the others, so setDataloggerStr can detach and
        // reattach it around programmatic writes.
        dataloggerIn.addTextChangeListener(dataLoggerTextWatcher);
        addStatecodeAction.setVisibility(View.VISIBLE);
        addAttachmentAction.getInfoIcon().setOnClickListener(v -> showAttachmentInfo());
        enquiryOut.setVisibility(View.VISIBLE);
        submitAction.setVisibility(View.VISIBLE);
        // Runs last, after every listener is attached, so prefilled values meet a fully wired
        // form.
        prefillViews();
    }

    /**
     * Cursor position captured on the last keystroke. setDataloggerStr uses it to put the cursor
     * back after the reformatted text is written.
     */
    private int dataloggerInSelectionIndex = 0;
    private TextWatcher dataLoggerTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Strips any dots and puts a single dot after the third character. For example, typing
            // 1234567 becomes 123.4567, and an input of 3 or fewer characters passes through
            // without a dot.
            String dataloggerInValue = charSequence.toString().replace(".", "");
            StringBuffer dataloggerinBuffer = new StringBuffer();
            dataloggerinBuffer.append(dataloggerInValue);
            dataloggerInSelectionIndex = dataloggerIn.getEditText().getSelectionStart();
            if (dataloggerInValue != null && dataloggerInValue.length() > 3) {
                dataloggerinBuffer.insert(3, ".");
            }
            // The validity colour is based on the dot-free length: 7 to 10 characters shows black,
            // anything else shows the primary colour. The presenter receives the dotted form.
            if (dataloggerInValue != null && dataloggerInValue.length() >= 7 && dataloggerInValue.length() <= 10) {
                dataloggerIn.setValueTextColor(R.color.black);
            } else {
                dataloggerIn.setValueTextColor(R.color.color_primary);
            }
            presenter.dataloggerChanged(dataloggerinBuffer.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void setDataloggerStr(String str) {
        // The watcher is removed while the value is written, so this write does not trigger
        // onTextChanged and reformat the text again in a loop.
        dataloggerIn.removeTextChangeListner(dataLoggerTextWatcher);
        dataloggerIn.setValue(str);
        dataloggerIn.addTextChangeListener(dataLoggerTextWatcher);
        // Restores the cursor after reformatting. When the 4th character is typed, the cursor was
        // at 4 but the text grows to 5 (for example 1234 becomes 123.4), so the cursor jumps to
        // the end so it is not left in front of the last digit. A saved position past the end also
        // clamps to the end.
        if (dataloggerInSelectionIndex < dataloggerIn.getEditText().getText().length()) {
            if (dataloggerInSelectionIndex == 4 && str.length() == 5) {
                dataloggerIn.getEditText().setSelection(dataloggerIn.getEditText().length());
            } else {
                dataloggerIn.getEditText().setSelection(dataloggerInSelectionIndex);
            }
        } else {
            dataloggerIn.getEditText().setSelection(dataloggerIn.getEditText().length());
        }
    }


    private void serialnumberChanged() {
        // A length of 4 to 11 is shown as valid (black), and anything else, including null, as
        // invalid. The presenter receives every value either way.
        if (serialNumber != null && serialNumber.length() >= 4 && serialNumber.length() <= 11) {
            serialnumberIn.setValueTextColor(R.color.black);
        } else {
            serialnumberIn.setValueTextColor(R.color.color_primary);
        }
        presenter.serialnumberChanged(serialNumber);
    }

    /**
     * Resolution is requested only for a value in the 4–11 range. The presenter decides how long
     * the delay is.
     */
    private void resolveSerialNumber() {
        if (serialNumber != null && serialNumber.length() >= 4 && serialNumber.length() <= 11) {
            presenter.resolveSerialNumberDelayed();
        }
    }

    private void prefillViews() {
        // In each field group a caseDetail value takes priority over a troubleshooting value. The
        // presenter is told directly because setValue here happens without focus, so the text
        // watcher ignores it.
        if (null != caseDetail && !TextUtils.isEmpty(caseDetail.serialNumber())) {
            serialnumberIn.setValue(caseDetail.serialNumber());
            presenter.serialnumberChanged(caseDetail.serialNumber());
        } else if (!TextUtils.isEmpty(troubleshootSerialNumber)) {
            serialnumberIn.setValue(troubleshootSerialNumber);
            presenter.serialnumberChanged(troubleshootSerialNumber);
        }

        if (null != caseDetail && !TextUtils.isEmpty(caseDetail.productGroupTitle())) {
            productGroupAction.setValueTextColor(R.color.black);
            productGroupAction.setValue(caseDetail.productGroupTitle());
            presenter.productGroupChanged(caseDetail.productGroupTitle(), editCase);
        } else if (null != troubleshootProductGroupItem) {
            productGroupAction.setValue(troubleshootProductGroupItem.name());
            presenter.productGroupChanged(troubleshootProductGroupItem);
        }

        // In edit mode, a case with no first state code still gets one empty, inactive row.
        if (null != caseDetail && !TextUtils.isEmpty(caseDetail.stateCode1())) {
            // Prefilled first state codes are added inactive, so they have no close button and
            // cannot be removed.
            addStateCodeView(caseDetail.stateCode1(), false);
        } else if (!TextUtils.isEmpty(troubleshootStateCode)) {
            addStateCodeView(troubleshootStateCode, false);
        } else if (editCase) {
            addStateCodeView(null, false);
        }

        // When a troubleshooting product group is present, its name fills the fault
        // classification, and the field is shown only if that group requires one.
        if (null != troubleshootProductGroupItem) {
            if (troubleshootProductGroupItem.requiresFaultClassification() && !TextUtils.isEmpty(this.troubleshootProductGroupItem.name())) {
                faultClassificationAction.setValue(troubleshootProductGroupItem.name());
                faultClassificationAction.setVisibility(View.VISIBLE);
            } else {
                faultClassificationAction.setVisibility(View.GONE);
            }
        } else {
            // Validity is checked in this branch because the troubleshooting branch does not
            // trigger it here.
            if (editCase && !TextUtils.isEmpty(caseDetail.faultClassification())) {
                faultClassificationAction.setValue(caseDetail.faultClassification());
                faultClassificationAction.setVisibility(View.VISIBLE);
            } else {
                faultClassificationAction.setVisibility(View.GONE);
            }
            presenter.checkCaseValidity();
        }

        // Everything below applies only to a CaseDetailItem, which in practice means edit mode.
        if (null == caseDetail) {
            return;
        }

        if (!TextUtils.isEmpty(caseDetail.caseNumber())) {
            customercasenumberIn.setValue(caseDetail.caseNumber());
            presenter.customercaseChanged(caseDetail.caseNumber());
        }
        if (!TextUtils.isEmpty(caseDetail.dataloggerId())) {
            dataloggerIn.setValue(caseDetail.dataloggerId());
            presenter.dataloggerChanged(caseDetail.dataloggerId());
        }
        if (!TextUtils.isEmpty(caseDetail.faultClassification())) {
            faultClassificationAction.setValue(caseDetail.faultClassification());
            presenter.faultClassificationChanged(caseDetail.faultClassification());
        }
        if (!TextUtils.isEmpty(caseDetail.failureDescription())) {
            presenter.enquiryChanged(caseDetail.failureDescription());
        }
        if (!caseDetail.attachments().isEmpty()) {
            presenter.addAttachments(caseDetail.attachments());
        }
        // Second and third state codes are added as active rows, so unlike the first they can be
        // edited and removed.
        if (!TextUtils.isEmpty(caseDetail.stateCode2())) {
            addStateCodeView(caseDetail.stateCode2(), true);
        }
        if (!TextUtils.isEmpty(caseDetail.stateCode3())) {
            addStateCodeView(caseDetail.stateCode3(), true);
        }

        // Validity is checked last, after every prefilled field has been sent to the presenter.
        showEnquiryValid(!TextUtils.isEmpty(caseDetail.failureDescription()));
        presenter.checkCaseValidity();
    }

    @OnClick(R.id.action_productgroup)
    protected void onClickProductGroup() {
        // Product-group selection opens only while the serial number field is empty.
        if (TextUtils.isEmpty(serialnumberIn.getValue())) {
            presenter.onProductGroupClicked();
        }
    }

    @OnClick(R.id.out_enquiry)
    protected void onClickEnquiry() {
        // Passes true for new cases and false for edits, so the presenter can tell which mode the
        // enquiry is opened from.
        presenter.onEnquiryClicked(!editCase);
    }

    @OnClick(R.id.action_fault_classification)
    protected void onClickFaultClassification() {
        presenter.onFaultClassificationClicked();
    }

    @OnClick(R.id.action_add_statecode)
    protected void onClickAddStateCode() {
        // Silently does nothing at 3 rows. The button is normally already hidden by then.
        if (statecodeCount < 3) {
            addStateCodeView(null, true);
        }
    }

    private void addStateCodeView(String statecode, boolean active) {
        // Each call adds one row to statecodesContainer. onClickSubmit later reads every child of
        // that container as an EdittextWidget, in order.
        EdittextWidget statecodeView = new EdittextWidget(getActivity());
        statecodeView.setLabel(getString(R.string.create_case_statecode));
        if (TextUtils.isEmpty(statecode)) {
            statecodeView.setHint(getString(R.string.create_case_statecode_hint));
        } else {
            statecodeView.setValue(statecode);
        }
        statecodeView.setInputType(InputType.TYPE_CLASS_TEXT);
        statecodeView.setMaxLength(30);
        statecodeView.setShowSeperator(true);
        statecodeView.setActive(active);
        // A close action is attached only to active rows. Closing removes the row, reports the
        // lower count, and brings the add button back once below 3.
        statecodeView.setShowCloseAction(active, v -> {
            statecodesContainer.removeView(statecodeView);
            presenter.stateCodeCount(--statecodeCount);
            if (statecodeCount < 3) {
                addStatecodeAction.setActive(true);
                addStatecodeAction.setClickable(true);
                addStatecodeAction.setEnabled(true);
                addStatecodeAction.setVisibility(View.VISIBLE);
            }
        });
        statecodesContainer.addView(statecodeView);
        statecodeView.getEditText().setFocusableInTouchMode(true);
        // Focus is requested in a post so it runs after the new row has been attached and laid
        // out.
        statecodeView.getEditText().post(() -> statecodeView.getEditText().requestFocus());
        presenter.stateCodeCount(++statecodeCount);
        // At 3 rows the add button is disabled and hidden, so no fourth row can be added from the
        // UI.
        if (statecodeCount >= 3) {
            addStatecodeAction.setActive(false);
            addStatecodeAction.setClickable(false);
            addStatecodeAction.setEnabled(false);
            addStatecodeAction.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.action_add_attachment)
    protected void onClickAddAttachment() {
        // Below 5 attachments the picker panel opens. At 5 a toast is shown instead.
        if (attachmentCount < 5) {
            showMediaPickerView();
        } else {
            showAttachmentsFull();
        }
    }

    private void showAttachmentsFull() {
        Toast.makeText(getContext(), getString(R.string.create_case_attachment_full_error), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.action_close_picker)
    protected void onClickClosePicker() {
        hideMediaPickerView();
    }

    private void hideMediaPickerView() {
        collapse(mediaPickContainer);
    }

    private void showMediaPickerView() {
        // The panel grows from its current height to the large picker-button height defined in
        // resources.
        int targetHeight = getResources().getDimensionPixelOffset(R.dimen.media_picker_button_view_height_big);
        expand(mediaPickContainer, targetHeight);
    }

    /**
     * Shows the view, then animates its layout height from the current height to targetHeight.
     * Duration in ms equals targetHeight converted to dp: 300 px at density 2.0 gives 150 ms.
     */
    public static void expand(final View view, int targetHeight) {
        int startHeight = view.getHeight();
        view.setVisibility(View.VISIBLE);
        ValueAnimator anim = ValueAnimator.ofInt(startHeight, targetHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = val;
                view.requestLayout();
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        final int fpsPerSecond = (int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(fpsPerSecond);
        anim.start();
    }

    /**
     * Animates the height down to 1 px, using the start height in dp as the duration, and sets the
     * view to GONE once the animation ends.
     */
    public static void collapse(final View view) {
        int startHeight = view.getHeight();
        ValueAnimator anim = ValueAnimator.ofInt(startHeight, 1);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = val;
                view.requestLayout();
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        final int fpsPerSecond = (int) (startHeight / view.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(fpsPerSecond);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
    }


    @Override
    public void addAttachmentViewToList(AttachmentItem item) {
        // Builds one swipeable row for an attachment given to it by the presenter. Its close
        // action removes the file from the presenter by URI as well as removing the row.
        SwipeButtonWidget attachmentView = new SwipeButtonWidget(getActivity());
        attachmentView.setShowSeperator(true);
        attachmentView.setShowArrow(true);
        attachmentView.setFullWidth(true);
        attachmentView.setLabel(item.fileName());
        attachmentView.setShowCloseAction(true, v -> {
            presenter.removeAttachment(item.fileUri());
            attachmentsContainer.removeView(attachmentView);
            attachmentCount--;
            if (attachmentCount < 5) {
                addAttachmentAction.setActive(true);
                addAttachmentAction.setClickable(true);
                addAttachmentAction.setEnabled(true);
                addAttachmentAction.setVisibility(View.VISIBLE);
            }
        });
        // In edit mode the add button stays hidden even under the limit, in line with setupViews.
        if (attachmentCount < 5) {
            addAttachmentAction.setActive(true);
            addAttachmentAction.setClickable(true);
            addAttachmentAction.setEnabled(true);
            if (editCase) {
                addAttachmentAction.setVisibility(View.GONE);
            } else {
                addAttachmentAction.setVisibility(View.VISIBLE);
            }

        }
        attachmentsContainer.addView(attachmentView);
        // The count is raised only after the row is added, so the limit check below sees the new
        // total. The scroll is posted so it happens after layout and shows the new row.
        attachmentCount++;
        contentScroll.post(() -> contentScroll.fullScroll(View.FOCUS_DOWN));
        if (attachmentCount >= 5) {
            addAttachmentAction.setActive(false);
            addAttachmentAction.setClickable(false);
            addAttachmentAction.setEnabled(false);
            addAttachmentAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProductGroup(String productGroup, boolean locked) {
        // A non-null group locks the serial field when locked is true. A null group shows the
        // placeholder in a light colour and always unlocks the serial field.
        if (productGroup != null) {
            productGroupAction.setValue(productGroup);
            productGroupAction.setValueTextColor(R.color.black);
            serialnumberIn.setActive(!locked);
        } else {
            productGroupAction.setValue(getString(R.string.troubleshoot_product_group_value));
            productGroupAction.setValueTextColor(R.color.textLight);
            serialnumberIn.setActive(true);
        }
    }

    @Override
    public void setFaultClassification(String classification) {
        // Null resets the field to its hint text in the light colour.
        if (classification != null) {
            faultClassificationAction.setValue(classification);
            faultClassificationAction.setValueTextColor(R.color.black);
        } else {
            faultClassificationAction.setValue(getString(R.string.create_case_fault_classification_hint));
            faultClassificationAction.setValueTextColor(R.color.textLight);
        }
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment fragment) {
        // The soft keyboard is hidden before the child sheet opens. The behaviour is
        // re-initialised afterwards, which sets this sheet back to expanded.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        fragment.show(getFragmentManager(), fragment.getTag());
        initBottomSheetBehavior();
    }

    @Override
    public void closeBottomSheet() {
        if (bottomSheetBehavior == null) {
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void showAttachmentInfo() {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(getString(R.string.create_case_attachment_info_message))
                .setPositiveButton(getString(android.R.string.ok), null)
                .create()
                .show();
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        submitAction.setEnabled(isEnabled);
    }

    @OnClick(R.id.action_submit)
    protected void onClickSubmit() {
        // Values are collected in the order the rows appear, including empty or inactive rows, and
        // passed as a list to whichever presenter call applies.
        List<String> statecodes = new ArrayList<>();
        statecodes.clear();
        for (int i = 0; i < statecodesContainer.getChildCount(); i++) {
            statecodes.add(((EdittextWidget) statecodesContainer.getChildAt(i)).getValue());
        }
        // Editing needs the item id and case item id of the existing case. Creating sends only the
        // state codes, and the presenter supplies the other fields.
        if (editCase) {
            presenter.editCase(caseDetail.itemId(), caseDetail.caseItemId(), statecodes);
        } else {
            presenter.submitCase(statecodes);
        }
    }

    @Override
    public void productGroupLoadingError() {
        Toast.makeText(getActivity(), getString(R.string.create_case_product_loading_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void faultClassificationLoadingError() {
        Toast.makeText(getActivity(), getString(R.string.create_case_fault_classification_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFaultClassificationAction(boolean show) {
        if (show) {
            faultClassificationAction.setVisibility(View.VISIBLE);
        } else {
            faultClassificationAction.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be dismissed without pressing its button, which closes the sheet and asks
     * the host to reload.
     */
    @Override
    public void postCaseSuccess() {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setMessage(getString(R.string.create_case_enquiry_sent_title))
                .setMessage(getString(R.string.create_case_enquiry_sent_message))
                .setPositiveButton(getString(R.string.create_case_enquiry_sent_button), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        listener.onBottomSheetClose(true);
                    }
                })
                .create().show();
    }

    @Override
    public void postCaseError() {
        Toast.makeText(getActivity(), getString(R.string.create_case_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void editCaseSuccess() {
        Toast.makeText(getActivity(), getString(R.string.edit_case_success), Toast.LENGTH_SHORT).show();
        listener.onBottomSheetClose(true);
        dismiss();
    }

    @Override
    public void editCaseError() {
        Toast.makeText(getActivity(), getString(R.string.edit_case_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRefreshingProgress(boolean isVisible) {
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.action_pick_gallery)
    protected void onClickPickGallery() {
        // Opens the media picker with camera and file picker turned off, leaving gallery
        // selection. Results come back through onPickFinish or onPickCancelled.
        Media.with(getActivity(), this)
                .pick(new MediaPicker.ImageConfig() {
                    @Override
                    public boolean enableCamera() {
                        return false;
                    }

                    @Override
                    public boolean enableFilePicker() {
                        return false;
                    }
                });

    }

    @OnClick(R.id.action_pick_camera)
    protected void onClickPickCamera() {
        // The generated dispatcher runs startCamera only once CAMERA is granted, and otherwise
        // goes to the rationale, denied or never-ask handlers below.
        CreateCaseBottomSheetFragmentPermissionsDispatcher.startCameraWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result must be forwarded to the generated dispatcher, or it cannot complete a
        // pending permission request.
        CreateCaseBottomSheetFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    protected void startCamera() {
        // Camera-only picker: the file picker and gallery are turned off.
        Media.with(getActivity(), this)
                .pick(new MediaPicker.ImageConfig() {
                    @Override
                    public boolean enableFilePicker() {
                        return false;
                    }

                    @Override
                    public boolean enableGallery() {
                        return false;
                    }
                });
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRationaleForCamera(PermissionRequest request) {
        // Non-cancelable, so the pending request always ends with either proceed or cancel.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.permission_camera_rationale))
                .setPositiveButton(getString(R.string.button_allow), (dialog, button) -> request.proceed())
                .setNegativeButton(getString(R.string.button_deny), (dialog, button) -> request.cancel())
                .setCancelable(false)
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        Toast.makeText(getActivity(), R.string.permission_camera_denied, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        Toast.makeText(getActivity(), R.string.permission_camera_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPickFinish(List<MediaPicker.Result> result) {
        Log.d(TAG, "[onPickFinish] result " + result.size());
        // The list is replaced rather than added to, so only this pick is sent to the presenter.
        // The panel is collapsed before the presenter starts processing the images.
        images.clear();
        images.addAll(result);
        ArrayList<String> fileEndings = new ArrayList<>();
        for (MediaPicker.Result res : result) {
            fileEndings.add(FileUtil.getFileEnding(res.sharableImageUri()));
        }
        hideMediaPickerView();
        presenter.addAttachment(getActivity(), images);
    }

    @Override
    public void onPickCancelled() {
        images.clear();
        hideMediaPickerView();
    }

    @Override
    public void showAttachmentEncodeError() {
        Toast.makeText(getContext(), getString(R.string.create_case_attachment_process_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRequestProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImageProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAttachmentEncodingRunning() {
        Toast.makeText(getContext(), getString(R.string.create_case_attachment_process_ongoing), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInternalServerError() {
        Toast.makeText(getActivity(), getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void productGroupResolveError() {
        // Marks the serial number as invalid and explains in a dialog that no product group could
        // be resolved from it.
        serialnumberIn.setValueTextColor(R.color.color_primary);
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.troubleshoot_product_group_resolve_error_title))
                .setMessage(getString(R.string.troubleshoot_product_group_resolve_error_message))
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create().show();
    }

    @Override
    public void showEnquiryValid(boolean valid) {
        // Shows the check icon on the enquiry row only when valid is true.
        enquiryOut.showIcon(valid, R.drawable.icon_check_1);
    }
}
