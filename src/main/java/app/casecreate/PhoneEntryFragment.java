/*
 * A bottom sheet that collects a main number in binding.input plus up to three extra text fields,
 * checks them through PhoneEntryPresenter, and adds each confirmed device to a DeviceListAdapter
 * that is finally handed to OnSelectedListener. A save runs submit, then presenter.submitPhone,
 * then onConfirmed, then presenter.confirmEntries, then onSaved. onSaved adds the device, resets
 * the form and runs an optional completion step. phoneNumber mirrors the focused input and is
 * pushed to the presenter by updateValidity. The presenter's entry count limits the extra fields
 * to three. keyboardVisible and pendingClear persist across layout passes so that validation runs
 * when the keyboard closes. The presenter is attached in onCreateView and detached in
 * onDestroyView, where the layout listener is also removed.
 */
package app.casecreate;

import app.cases.DeviceListAdapter;
import app.cases.SwipeDeleteDecoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galnomex.sos.R;
import com.galnomex.sos.feature.RoundedBottomSheetDialogFragment;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.feature.flags.SosPreferences;
import app.util.NetworkUtil;
import app.databinding.AddButtonsListBinding;
import app.caseentity.CaseDeviceEntity;

public class PhoneEntryFragment extends RoundedBottomSheetDialogFragment implements PhoneEntryView {

    public interface OnSelectedListener {
        void onSelected(final List<CaseDeviceEntity> devices);
    }

    public interface OnCompletedListener {
        void onCompleted();
    }

    /**
     * Null before onCreateView and after onDestroyView. Almost every method here dereferences it
     * without a check.
     */
    public AddButtonsListBinding binding;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Kept as a field so that the same instance can be removed from the decor view's
     * ViewTreeObserver in onDestroyView.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Null means nothing has been typed or the field was cleared. Only the text watcher (while the
     * input has focus), the prefill from initialData, resetForm and onClearClicked set it.
     */
    public String phoneNumber = null;
    public final int minDigits = 0;

    public boolean keyboardVisible = false; // אם המקלדת מוצגת בפריים הנוכחי
    /**
     * Set by onClearClicked so that the next keyboard-hide in onLayoutChanged skips validation.
     * That hide then resets it to false.
     */
    public boolean pendingClear = false;

    /**
     * Holds the devices saved so far. It is created in setupListeners, so onSaveClicked and
     * onSaved depend on onViewCreated having run.
     */
    public DeviceListAdapter adapter;

    public CaseDeviceEntity initialData = null;
    /**
     * Each fragment instance creates its own presenter. It is attached to this view in
     * onCreateView.
     */
    public PhoneEntryPresenter presenter = new CreateCasePresenterImpl();

    /**
     * May be null. Every call site checks it before reporting.
     */
    public OnSelectedListener listener;

    public PhoneEntryFragment() {
    }

    // --- published API -------------------------------------------------
    public static PhoneEntryFragment newInstance(OnSelectedListener l) {
        // Arguments are stored in fields, not in a Bundle.
        PhoneEntryFragment f = new PhoneEntryFragment();
        f.listener = l;
        return f;
    }

    /**
     * A non-null data makes setupListeners prefill the main input and the extra fields from this
     * device.
     */
    public static PhoneEntryFragment newInstanceWithData(CaseDeviceEntity data, OnSelectedListener l) {
        PhoneEntryFragment f = new PhoneEntryFragment();
        f.initialData = data;
        f.listener = l;
        return f;
    }

    @Nullable
    @Override
    public View getContentContainer() {
        return binding.headerLayout;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getContentContainer dereferences binding, so binding is assigned before super.onCreateView
        // runs.
        binding = AddButtonsListBinding.inflate(inflater, container, false);

        super.onCreateView(inflater, container, savedInstanceState);

        // takeView runs once binding exists, so presenter callbacks that reach the view can find
        // its widgets.
        presenter.takeView(this);
        return binding.getRoot();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility") // needed for touch interception
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sheet behaviour is set before the listeners. The listeners read requireDialog() to
        // attach the keyboard layout listener.
        setupBottomSheet();
        setupListeners();

        // validate the number when touching outside the focused field
        binding.headerLayout.setOnTouchListener(this::onTouchOutside);
    }

    // --- helpers -------------------------------------------------------
    private void setupBottomSheet() {
        sheetBehavior = BottomSheetBehavior.from(binding.leftLayout);
        sheetBehavior.setHideable(true);
        sheetBehavior.setDraggable(false);
        sheetBehavior.setSkipCollapsed(true);
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * There are three cases. If devices are already saved and the form is empty (isEmptyEntry),
     * the list is reported without a new submit. If devices exist and the form has content, the
     * form is saved first and onDoneClicked then finishes. With no devices, submit runs with
     * onNextClicked, which finishes only if that save added a device.
     */
    private void onSaveClicked(View ignored) {
        if (!adapter.getDevices().isEmpty()) {
            if (isEmptyEntry()) {
                if (listener != null) listener.onSelected(adapter.getDevices());
                dismiss();
                return;
            }
            submit(this::onDoneClicked);
            return;
        }
        submit(this::onNextClicked);
    }

    /**
     * Reports null to the listener to mean nothing was chosen, as DeviceListFragment's Cancel
     * does.
     */
    private void onCancelClicked(View ignored) {
        if (listener != null) {
            listener.onSelected(null);
        }

        dismiss();
    }

    private void hideKeyboardAndSubmit() {
        // Only lengths from 8 to 11 inclusive reach presenter.validate. For example, "1234567" (7
        // characters) is ignored and "12345678" (8 characters) is validated.
        if (phoneNumber != null && phoneNumber.length() >= 8 && phoneNumber.length() <= 11) {
            presenter.validate();
        }
    }

    /**
     * The text turns black for lengths 8 to 11 and middleRed otherwise, including null. The value
     * is passed to the presenter in either case. onClearClicked later compares the text color
     * against middleRed.
     */
    private void updateValidity() {
        if (phoneNumber != null && phoneNumber.length() >= 8 && phoneNumber.length() <= 11) {
            binding.input.setValueTextColor(R.color.black);
        } else {
            binding.input.setValueTextColor(R.color.middleRed);
        }
        presenter.setPhoneNumber(phoneNumber);
    }

    private void setupListeners() {
        // primary actions
        binding.firstButton.setOnClickListener(this::onSaveClicked);
        binding.secondButton.setOnClickListener(this::onCancelClicked);

        // main input
        binding.input.setMaxLength(11);
        // The input is capped at 11 characters, so the red state can only come from a value that
        // is too short or empty.
        binding.input.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only typing while focused updates phoneNumber. Programmatic setValue calls made
                // while the input is unfocused, such as in resetForm or onClearClicked, do not
                // overwrite it.
                if (binding.input.hasFocus()) {
                    String text = s.toString();
                    phoneNumber = text;
                    // validations
                    updateValidity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.input.setOnEditorActionListener(this::onEditorAction);
        binding.input.setFocusChangeListener(this::onFocusChanged);
        binding.actionButton.setOnClickListener(this::onClearClicked);
        binding.addSecondary.setOnClickListener(this::onAddClicked);

        // add&delete fields
        adapter = new DeviceListAdapter();
        binding.list.setAdapter(adapter);

        // Swiping removes that row's device. Emptying the list disables firstButton, and the next
        // successful save in onSaved enables it again.
        final SwipeDeleteDecoration del = new SwipeDeleteDecoration(requireContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read from the swiped holder before removal, so the adapter drops
                // the row that was actually swiped.
                int pos = viewHolder.getAdapterPosition();
                adapter.removeAt(pos);
                if (adapter.getDevices().isEmpty()) {
                    binding.firstButton.setEnabled(false);
                }
            }
        };

        // The swipe handler is attached to the saved-devices list. It does not touch the input
        // fields in rightLayout.
        new ItemTouchHelper(del).attachToRecyclerView(binding.list);
        // addPrimary submits with no completion step, so a successful save only stores the device
        // and resets the form, and the sheet stays open for the next entry.
        binding.addPrimary.setOnClickListener(this::onSkipClicked);

        // For prefill, the serial number goes into the main input. stateCode1 fills the first
        // field, which has no remove icon, or an empty field is added if it is missing. stateCode2
        // and stateCode3 become removable extra fields, which gives at most three fields.
        if (initialData != null) {
            binding.messageText.setText(getString(R.string.case_multi_sn_scan));
            phoneNumber = initialData.getSerialNumber();
            binding.input.setValue(phoneNumber);
            updateValidity();

            // pass the device metadata to the presenter
            presenter.setPhoneAndCode(initialData.getProductGroupId(), initialData.getProductGroupName());

            if (initialData.getStateCode1() != null && !initialData.getStateCode1().isEmpty()) {
                addField(false, false, initialData.getStateCode1());
            } else {
                addEmptyField(false, false);
            }
            if (initialData.getStateCode2() != null && !initialData.getStateCode2().isEmpty()) {
                addField(true, false, initialData.getStateCode2());
            }
            if (initialData.getStateCode3() != null && !initialData.getStateCode3().isEmpty()) {
                addField(true, false, initialData.getStateCode3());
            }
        } else {
            addEmptyField(false, false);
        }

        // detect keyboard opening/closing
        layoutListener = this::onLayoutChanged;
        // The listener goes on the dialog's decor view because keyboard height shows up as a
        // shrunken visible frame of the whole window. requireDialog throws if no dialog exists.
        Objects.requireNonNull(requireDialog().getWindow()).
                getDecorView().
                getViewTreeObserver().
                addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Adds a field with no preset value, which shows the serial-numbers hint instead.
     */
    public final void addEmptyField(boolean showRemove, boolean isFirstEverField) {
        addField(showRemove, isFirstEverField, null);
    }

    /**
     * Each call in this class passes false for isFirstEverField, so fields get the serial-number
     * label. Every call also registers one entry with the presenter, which keeps its count equal
     * to the number of widgets in rightLayout.
     */
    public final void addField(boolean showRemove, boolean isFirstEverField, String value) {
        final EdittextWidget widget = new EdittextWidget(getActivity());
        if (isFirstEverField) {
            widget.setLabel(String.format(getString(R.string.title_format_with_index), getString(R.string.phone_hint)));
        } else {
            widget.setLabel(getString(R.string.serial_number));
        }

        if (value != null && !value.isEmpty()) {
            widget.setValue(value);
        } else {
            widget.setHint(getString(R.string.serial_numbers_hint));
        }

        widget.setInputType(InputType.TYPE_CLASS_TEXT);
        widget.setMaxLength(30);
        widget.setShowSeperator(true);
        // showRemove controls both the active look and whether the remove icon appears. Fields
        // created without it cannot be removed one by one.
        widget.setActive(showRemove);
        widget.setActionIconVisible(showRemove, view -> removeField(widget, view));

        widget.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit sets the label back to grey, undoing the red label that submit puts on
                // the first field when the entries fail the check.
                widget.setLabelTextColor(R.color.grey);
            }
        });
        binding.rightLayout.addView(widget);
        widget.getEditText().setFocusableInTouchMode(true);
        // The focus request is posted so that it runs after the widget has been attached to
        // rightLayout. The newest field therefore takes focus.
        widget.getEditText().post(() -> widget.getEditText().requestFocus());
        presenter.addEntry();
        // Three fields hide the add button. For example, the first field plus two added ones gives
        // a count of 3, so addSecondary is hidden and onAddClicked refuses more.
        if (presenter.getEntryCount() >= 3) {
            binding.addSecondary.setVisibility(View.GONE);
        }
    }

    public final void removeField(@NonNull EdittextWidget widget, View view) {
        binding.rightLayout.removeView(widget);
        presenter.removeEntry();
        // Dropping below three fields shows the add button again.
        if (presenter.getEntryCount() < 3) binding.addSecondary.setVisibility(View.VISIBLE);
    }

    /**
     * Reset the view to its default state. The phone field is cleared and the
     * small "+" button becomes visible again.
     */
    public void resetForm() {
        // Entries are cleared before addEmptyField registers the one new field. phoneNumber is
        // nulled by hand because setValue("") on the unfocused input bypasses the text watcher.
        // presenter.saveEntries runs last, after the form is back in its default state.
        presenter.clearEntries();
        phoneNumber = null;
        binding.input.setValue("");
        binding.rightLayout.removeAllViews();
        addEmptyField(false, false);
        binding.addSecondary.setVisibility(View.VISIBLE);
        presenter.saveEntries();
    }

    public final List<String> collectValues() {
        List<String> out = new ArrayList<>();
        // Reads the fields in display order and skips empty values. Every child of rightLayout is
        // cast to EdittextWidget, so nothing else may be added to that layout.
        for (int i = 0; i < binding.rightLayout.getChildCount(); i++) {
            EdittextWidget w = (EdittextWidget) binding.rightLayout.getChildAt(i);
            if (!Objects.equals(w.getValue(), "")) out.add(w.getValue());
        }
        return out;
    }

    /**
     * onCompletedListener may be null, as from onSkipClicked. Both checks always run, so both
     * error markers can appear together. The values collected here are captured once and passed
     * unchanged to onConfirmed and onSaved.
     */
    public final void submit(OnCompletedListener onCompletedListener) {
        // clear off focus before submission
        clearFocusAll();
        List<String> values = collectValues();
        
        // 1. check the main input
        boolean isPhoneOk = presenter.isPhoneValid();
        if (!isPhoneOk) {
            // Marks actionButton, where showValue displays the resolved value. showValue sets this
            // label back to black on the next successful lookup.
            binding.actionButton.setLabelColor(R.color.red);
        }
        
        // 2. check the entered values
        boolean areSerialsOk = presenter.areEntriesValid(values);
        if (!areSerialsOk) {
            // Only the first field's label is marked, even when a later field caused the failure.
            if (binding.rightLayout.getChildCount() > 0) {
                EdittextWidget widget = (EdittextWidget) binding.rightLayout.getChildAt(0);
                widget.setLabelTextColor(R.color.red);
            }
        }
        
        if (isPhoneOk && areSerialsOk) {
            // submit the main input, then confirm the entered values
            presenter.submitPhone(binding.input.getValue(),
                    (boolean success) -> onConfirmed(values, onCompletedListener, success));
        } else {
            String message = getString(R.string.phone_entry_form_instructions);
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public final void hideKeyboard(final View v) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the given view's window token, so any view attached to the dialog window works
            // here.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public final void clearFocusAll() {
        // Focus is cleared before values are read. A focus loss on the input also triggers
        // onFocusChanged, which can start validation.
        binding.input.clearFocus();
        for (int i = 0; i < binding.rightLayout.getChildCount(); i++) {
            ((EdittextWidget) binding.rightLayout.getChildAt(i)).clearFocus();
        }
        hideKeyboard(binding.getRoot());
    }

    public final boolean isEmptyEntry() {
        // True only when nothing is typed in the main input, the presenter reports the number
        // invalid, and it accepts the collected entries. onSaveClicked treats this as "nothing new
        // to save".
        return phoneNumber == null && !presenter.isPhoneValid() && presenter.areEntriesValid(collectValues());
    }

    public final void onSaved(List<String> values, @Nullable OnCompletedListener onCompletedListener, boolean success) {
        clearFocusAll();
        // On success, the device built from the first value is added, firstButton is enabled again
        // (undoing a disable from swiping), the title is shown, and the form is reset before the
        // completion step. On failure, a toast is shown and the form is kept for correction.
        if (success) {
            CaseDeviceEntity device = presenter.getDeviceAt(values, 0);
            adapter.addDevice(device);
            binding.firstButton.setEnabled(true);
            binding.titleText.setVisibility(View.VISIBLE);
            resetForm();
            if (onCompletedListener != null) {
                onCompletedListener.onCompleted();
            }
        } else {
            String errorMsg = getString(R.string.assign_sn_failed);
            Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    public final void onConfirmed(List<String> values, @Nullable OnCompletedListener onCompletedListener, boolean success) {
        // If submitPhone fails, the chain stops here and this method shows no message. The second
        // callback carries its own result, success2, into onSaved.
        if (success) {
            presenter.confirmEntries(values,
                    (boolean success2) -> onSaved(values, onCompletedListener, success2));
        }
    }

    public final boolean onTouchOutside(View v, MotionEvent e) {
        // Raw screen coordinates are compared with the focused view's on-screen rectangle. A touch
        // inside the focused field is ignored. The method returns false so that the touch is not
        // consumed.
        final View focusedView = requireDialog().getCurrentFocus();
        if (focusedView != null) {
            final Rect r = new Rect();
            focusedView.getGlobalVisibleRect(r);
            if (!r.contains((int) e.getRawX(), (int) e.getRawY())) {
                hideKeyboardAndSubmit();
                focusedView.clearFocus();
                hideKeyboard(focusedView);
            }
        }
        return false;
    }

    public final void onDoneClicked() {
        if (!adapter.getDevices().isEmpty()) {
            if (listener != null) {
                listener.onSelected(adapter.getDevices());
            }
            dismiss();
        }
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels and rounds to the nearest pixel. For example, 200 dp at a density
        // of 2.75 gives 550 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void onLayoutChanged() {
        final View r = Objects.requireNonNull(requireDialog().getWindow()).getDecorView();
        final Rect rect = new Rect();
        r.getWindowVisibleDisplayFrame(rect);
        // The height lost to the keyboard is the root height minus the visible frame height. For
        // example, 2400 − 1500 = 900 px, which is above 550 px at density 2.75, so the keyboard
        // counts as open.
        final int heightDiff = r.getRootView().getHeight() - rect.height();
        boolean keyboardOpen = heightDiff > dpToPx(200); // 200dp threshold
        if (!keyboardOpen && keyboardVisible) {
            // Keyboard has just become hidden. Mark state accordingly and
            // validate the entered phone number unless a clear is pending.
            // Resetting the flags here prevents this block from executing
            // repeatedly on subsequent layout passes while the keyboard
            // remains hidden.
            keyboardVisible = false;
            if (!pendingClear) hideKeyboardAndSubmit();
            pendingClear = false;
        } else if (keyboardOpen) {
            // Keyboard is shown; update flag so that the next time it hides the
            // validation logic will run.
            keyboardVisible = true;
        }
    }

    public final void onNextClicked() {
        // Finishes only when at least one device has been saved. Otherwise the sheet stays open
        // after the submit.
        if (!adapter.getDevices().isEmpty()) {
            if (listener != null) {
                listener.onSelected(adapter.getDevices());
            }
            dismiss();
        }
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the default handling of the action, such as moving focus, still run
        // after validation.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboardAndSubmit();
        }
        return false;
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        // Losing focus validates the number, but only when its length is between 8 and 11.
        if (!hasFocus) {
            hideKeyboardAndSubmit();
        }
    }

    public final void onClearClicked(View view) {
        // The field is cleared only when it is empty, out of the 8–11 range, or already red, or
        // when the feature flag is on and the device is offline. A valid number while online
        // stays. pendingClear and phoneNumber are reset before clearFocus so neither the focus
        // loss nor the resulting keyboard hide validates the cleared field.
        if (TextUtils.isEmpty(binding.input.getValue())
                || phoneNumber.length() < 8
                || phoneNumber.length() > 11
                || binding.input.getValueTextColor() == requireContext().getColor(R.color.middleRed)
                || (SosPreferences.Companion.isOfflineAvailable() && NetworkUtil.isOffline())) {
            pendingClear = true;
            phoneNumber = null;
            binding.input.clearFocus();
            binding.input.setValue("");
            // The presenter receives an empty string rather than null before clearAll runs.
            presenter.setPhoneNumber("");
            presenter.clearAll();
        }
    }

    public final void onAddClicked(View view) {
        // Fields added here get a remove icon. Once the presenter count reaches 3, nothing is
        // added.
        if (presenter.getEntryCount() < 3) addEmptyField(true, false);
    }

    public final void onSkipClicked(View view) {
        submit(null);
    }

    /**
     * Request the bottom sheet to be closed.
     */
    @Override
    public void closeBottomSheet() {
        // sheetBehavior is set only in setupBottomSheet, so a call made before onViewCreated does
        // nothing.
        if (sheetBehavior == null) return;
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Inform the user that the number could not be resolved.
     */
    @Override
    public void showError() {
        Toast.makeText(requireContext(),
                getString(R.string.unknown_phone_number),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggle the visibility of the progress bar.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Display the resolved value in the action button.  If the value is null,
     * a default text indicating a fetch/error state is shown instead.
     */
    @Override
    public void showValue(@Nullable String value, boolean success) {
        if (value != null) {
            binding.actionButton.setValue(value);
            // Success sets the label back to black, undoing the red that submit sets when the
            // number check fails.
            binding.actionButton.setLabelColor(R.color.black);
            binding.actionButton.setValueTextColor(R.color.black);
        } else {
            binding.actionButton.setValue(getString(R.string.fetch_error));
            binding.actionButton.setValueTextColor(R.color.errorRed);
        }
    }

    /**
     * Show a small dialog informing the user that the entered number is
     * invalid.
     */
    @Override
    public void showInvalidDialog() {
        // Turning the text red lets onClearClicked clear the field even if the number has a valid
        // length.
        binding.input.setValueTextColor(R.color.middleRed);
        AlertDialog dlg = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.asset_not_found_title))
                .setMessage(getString(R.string.asset_not_found))
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();
        dlg.show();
    }

    /**
     * User tapped the X.
     */
    @Override
    public void onCloseClicked() {

    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment bottomSheetDialogFragment) {
        bottomSheetDialogFragment.show(getParentFragmentManager(), bottomSheetDialogFragment.getTag());
        // After another sheet is shown on top, this sheet's behaviour is rebuilt and forced back
        // to expanded.
        setupBottomSheet();
    }

    @Override
    public void showInternalServerError() {
        Toast.makeText(requireContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        if (layoutListener != null) {
            // The listener is removed while the dialog window still exists, before super tears
            // down the view.
            Objects.requireNonNull(requireDialog().getWindow()).
                    getDecorView().
                    getViewTreeObserver().
                    removeOnGlobalLayoutListener(layoutListener);
        }

        // The presenter is detached before binding is nulled, so presenter calls that arrive late
        // do not reach released views.
        presenter.dropView();
        binding = null;
        super.onDestroyView();
    }
}
