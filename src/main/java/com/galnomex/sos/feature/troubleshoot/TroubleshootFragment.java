/*
 * Drives a troubleshooting form where the user enters a serial number and a state code, or picks a
 * product group, and hands each value to a presenter that loads matching content. The editor
 * action, the focus listeners and outside taps all pass through onSerialEntered. Once the serial
 * is 8 to 11 characters long, it schedules a manuals reload and moves focus to the state code
 * field. onCreateView binds views, sets up the bottom sheet and wires the inputs. onResume
 * attaches the fragment to the presenter, which reports back through the view callbacks to toggle
 * progress, show dialogs and reset the form. The serialNumber field mirrors the accepted serial
 * text and is what both the length checks and the presenter see.
 */
package com.galnomex.sos.feature.troubleshoot;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.feature.GalnomexTabFragment;
import com.galnomex.sos.feature.cases.dialog.ConfirmationFragment;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textview.MaterialTextView;

import app.troubleshoot.TroubleshootPresenter;
import app.troubleshoot.TroubleshootPresenterContract;
import app.troubleshoot.TroubleshootView;

import app.util.DisplayUtil;

import app.caseentity.UserAuthEntity;

import model.ProductGroup;

import app.feature.flags.SosPreferences;

import java.util.Objects;

public class TroubleshootFragment extends GalnomexTabFragment implements TroubleshootView {
    public static TroubleshootFragment newInstance() {
        return new TroubleshootFragment();
    }

    /**
     * Values are stored straight into fields. A non-empty serialNumber is loaded by setupInputs
     * during onCreateView, and extendIntoStatusBar decides whether the status bar margin is
     * applied. The no-argument factory keeps the defaults: no serial, and extending into the
     * status bar.
     */
    public static TroubleshootFragment newInstance(String serialNumber, boolean extendIntoStatusBar) {
        TroubleshootFragment troubleshootFragment = new TroubleshootFragment();
        troubleshootFragment.serialNumber = serialNumber;
        troubleshootFragment.extendIntoStatusBar = extendIntoStatusBar;
        return troubleshootFragment;
    }


    @BindView(2131361947)
    protected ButtonWidget productGroupAction;
    @BindView(2131362054)
    protected View container;

    @BindView(2131362076)
    protected LinearLayout sheetContainer;

    @BindView(2131362266)
    protected EdittextWidget stateCodeIn;
    @BindView(2131362270)
    protected EdittextWidget serialNumberIn;

    @BindView(2131362423)
    protected MaterialTextView companyTitleOut;

    @BindView(2131362483)
    protected MaterialTextView solveSuccessOut;
    @BindView(2131362492)
    protected MaterialTextView userRoleOut;
    @BindView(2131362613)
    protected View statusBarMargin;
    @BindView(2131362693)
    protected View bottomInfo;
    @BindView(2131362696)
    protected View progress;


    /**
     * Last serial accepted from the field or from a caller; null means none. The 8 to 11 length
     * rule is checked against this value, not against the widget text.
     */
    public String serialNumber = null;

    public BottomSheetBehavior bottomSheetBehavior;
    public boolean extendIntoStatusBar = true;

    /**
     * Attached in onResume through takeView and detached only when a caller invokes
     * releasePresenter.
     */
    public TroubleshootPresenterContract presenter = TroubleshootPresenter.getInstance();

    /**
     * Runs from onCreateView, onResume and showBottomSheet. The null check means the behavior is
     * configured once and later calls do nothing.
     */
    private void setupBottomSheet() {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setDraggable(false);
            // Hideable plus skipCollapsed leaves only the expanded and hidden states, so
            // closeBottomSheet's STATE_HIDDEN removes the sheet fully, and setDraggable(false)
            // keeps the user from dragging it.
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused view
    private boolean onContainerTouch(View view, MotionEvent motionEvent) {
        // Only the down event is inspected and other actions fall through. Returning false in both
        // branches leaves the touch unconsumed, so the container's normal touch handling still
        // runs.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = requireActivity().getCurrentFocus();
            if (currentFocus != null) {
                Rect outRect = new Rect();
                currentFocus.getGlobalVisibleRect(outRect);
                // The focused view's on-screen bounds are compared with raw screen coordinates, so
                // a tap inside the focused field keeps focus and the keyboard. A tap elsewhere
                // first validates the serial, then drops focus and hides the keyboard.
                if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    onSerialEntered();
                    currentFocus.clearFocus();
                    Context nonNullContext = requireActivity();
                    InputMethodManager input = (InputMethodManager) nonNullContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (input != null) {
                        input.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
            view.performClick();
            return false;
        }
        return false;
    }

    private boolean onSerialEditorAction(TextView v, int id, KeyEvent event) {
        // Returning false lets the keyboard's default next-field handling still run after the
        // serial check.
        if (id == EditorInfo.IME_ACTION_NEXT) {
            onSerialEntered();
        }
        return false;
    }

    private void onSerialEntered() {
        if (this.serialNumber != null) {
            // Worked range: an 8-character serial such as 12345678 schedules the reload, while a
            // 7-character one does nothing. The field's max length of 11 caps the top end.
            if (this.serialNumber.length() >= 8 && this.serialNumber.length() <= 11) {
                presenter.scheduleManualsReload();
                this.stateCodeIn.requestFocus();
            }
        }
    }

    private void updateSerialColor() {
        if (this.serialNumberIn != null) {
            // Uses the same 8 to 11 length rule as onSerialEntered to pick one of two text colors;
            // a null serial takes the second color.
            if (this.serialNumber != null && this.serialNumber.length() >= 8 && this.serialNumber.length() <= 11) {
                this.serialNumberIn.setValueTextColor(2131099685);
            } else {
                this.serialNumberIn.setValueTextColor(2131099726);
            }
        }
        // Runs outside the widget null check, so the presenter receives every serial value,
        // including null and out-of-range ones.
        this.presenter.setSerialNumber(this.serialNumber);
    }

    private void applyStatusBarMargin() {
        if (getActivity() != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw under the status bar, so the spacer
            // view's height is set to the status bar height to keep content below it. If
            // DisplayUtil reports no height, the spacer keeps its layout height.
            this.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            Integer statusBarHeight = DisplayUtil.getStatusBarHeight();
            if (statusBarHeight != null) {
                statusBarMargin.getLayoutParams().height = statusBarHeight;
            }
        }
    }

    private void setupInputs() {
        // The role and company views are only updated when the session has a company. Otherwise
        // they keep their layout state.
        UserAuthEntity session = SosApplication.getInstance().getSession();
        if (session != null && session.getSelectedCompany() != null) {
            // Roles 1, 2 and 3 each show their own label, and any other role hides the label. An
            // empty company title leaves the existing text in place.
            switch (session.getSelectedCompany().getUserRole()) {
                case 1: {
                    userRoleOut.setText(getString(2131952377));
                    userRoleOut.setVisibility(View.VISIBLE);
                }
                break;
                case 2: {
                    userRoleOut.setText(getString(2131952375));
                    userRoleOut.setVisibility(View.VISIBLE);
                }
                break;
                case 3: {
                    userRoleOut.setText(getString(2131952376));
                    userRoleOut.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    userRoleOut.setVisibility(View.GONE);
                    break;
            }
            if (!TextUtils.isEmpty(session.getSelectedCompany().getTitle())) {
                companyTitleOut.setText(session.getSelectedCompany().getTitle());
            }
        }
        // 11 matches the upper bound of the serial length rule.
        this.serialNumberIn.setMaxLength(11);
        this.serialNumberIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while the serial field has focus reach serialNumber and the
                // presenter, so text written while the field is unfocused does not come back
                // through here. Edits where count is above 8 are skipped as well; for example,
                // pasting 9 characters at once leaves serialNumber unchanged.
                if (Objects.requireNonNull(serialNumberIn.getEditText().getText()).hashCode() == s.hashCode() && serialNumberIn.hasFocus()) {
                    if (count <= 8) {
                        serialNumber = s.toString();
                        TroubleshootFragment.this.updateSerialColor();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        serialNumberIn.setOnEditorActionListener(this::onSerialEditorAction);
        serialNumberIn.setFocusChangeListener(this::onSerialFocusChanged);

        this.stateCodeIn.setMaxLength(30);
        this.stateCodeIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the serial field, only text changed while this field has focus goes to
                // the presenter. Beyond the 30-character cap, no length check applies.
                if (Objects.requireNonNull(stateCodeIn.getEditText().getText()).hashCode() == s.hashCode() && stateCodeIn.hasFocus()) {
                    presenter.setStateCode(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        this.stateCodeIn.setOnEditorActionListener(this::onStateCodeEditorAction);
        this.stateCodeIn.setFocusChangeListener(this::onStateCodeFocusChanged);
        // A serial passed to newInstance is pushed through loadSerialNumber here, which resets
        // presenter state before applying it.
        if (serialNumber != null && !serialNumber.isEmpty()) {
            loadSerialNumber(serialNumber);
        }
    }


    private void showSerialInfoDialog() {
        // Not cancelable, so only the single button closes it; the button has no listener of its
        // own and just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        AlertDialog alertDialog = builder.setCancelable(false)
                .setTitle(getString(2131952345))
                .setMessage(getString(2131951962))
                .setPositiveButton(getString(2131951826), null)
                .create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls setupBottomSheet again in case the behavior was never created; otherwise the call
        // does nothing. takeView repeats on every resume, and the offline check only runs when the
        // offline preference is on.
        setupBottomSheet();
        presenter.takeView(this);
        if (SosPreferences.Companion.isOfflineEnabled()) {
            this.presenter.checkOfflineAvailability();
        }
    }

    @Override
    public void setTokenRefreshing(boolean refreshing) {
        // setTokenRefreshing, setOfflineLoading and setLoading all drive the same progress view,
        // so whichever call comes last decides its visibility.
        this.progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so container is non-null here.
        container.setOnTouchListener(this::onContainerTouch);
    }

    @Override
    public void setOfflineLoading(boolean loading) {
        if (loading) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInitialState(String serialNumber, ProductGroup type, String stateCode) {
        // Empty or null values clear the fields instead of leaving earlier text.
        if (!TextUtils.isEmpty(stateCode)) {
            stateCodeIn.setValue(stateCode);
        } else {
            stateCodeIn.setValue("");
        }
        if (!TextUtils.isEmpty(serialNumber)) {
            serialNumberIn.setValue(serialNumber);
            // With a serial but no product group, onSerialEntered runs so a valid serial schedules
            // the manuals reload. When a group is known, no reload is scheduled here.
            if (type == null) {
                onSerialEntered();
            }
        } else {
            serialNumberIn.setValue("");
        }
        // A group without a name leaves the product group button unchanged.
        if (type != null && !TextUtils.isEmpty(type.getName())) {
            productGroupAction.setValue(type.getName());
            productGroupAction.setValueTextColor(2131099685);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            this.progress.setVisibility(View.VISIBLE);
        } else {
            this.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is null-checked so the form can be reset before views are bound, and the presenter
     * state is reset last. getString still needs the fragment attached.
     */
    public void resetForm() {
        this.serialNumber = null;
        if (serialNumberIn != null) {
            serialNumberIn.setValue("");
            serialNumberIn.setActive(true);
        }
        if (productGroupAction != null) {
            productGroupAction.setValue(getString(2131952344));
            productGroupAction.setValueTextColor(2131100481);
        }
        if (stateCodeIn != null) {
            stateCodeIn.setValue("");
        }
        if (presenter != null) {
            presenter.resetState();
        }
    }

    /**
     * Counterpart of takeView in onResume. No lifecycle method here calls it, so the owner has to.
     */
    public void releasePresenter() {
        this.presenter.dropView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound first, because the status bar margin, the bottom sheet and the input
        // listeners all touch bound fields.
        View root = inflater.inflate(2131558514, container, false);
        ButterKnife.bind(this, root);
        if (extendIntoStatusBar) {
            applyStatusBarMargin();
        }
        setupBottomSheet();
        setupInputs();
        return root;
    }

    public void loadSerialNumber(String s) {
        try {
            // Presenter state and the state code are cleared before the new serial is applied, so
            // a state code from the previous serial is not kept. updateSerialColor then forwards
            // the serial, and onSerialEntered schedules the reload when its length is 8 to 11.
            // Exceptions are logged and not rethrown.
            presenter.resetState();
            if (stateCodeIn != null) {
                stateCodeIn.setValue("");
            }
            this.serialNumber = s;
            updateSerialColor();
            onSerialEntered();
        } catch (Exception e) {
            Log.e("error", Objects.requireNonNull(e.getMessage()));
            e.printStackTrace();
        }
    }

    public final void onSerialFocusChanged(View v, boolean hasFocus) {
        // Leaving the serial field validates it; gaining focus does nothing.
        if (!hasFocus) {
            onSerialEntered();
        }
    }

    public final boolean onStateCodeEditorAction(TextView v, int id, KeyEvent event) {
        // The keyboard's next action on the state code field starts the troubleshoot load.
        // Returning true consumes the action, so focus does not move on.
        if (id == EditorInfo.IME_ACTION_NEXT) {
            presenter.loadTroubleshoot();
            return true;
        }
        return false;
    }

    public final void onStateCodeFocusChanged(View v, boolean hasFocus) {
        // Entering the state code field re-runs the serial check, so focus arriving there by any
        // route can schedule the reload.
        if (hasFocus) {
            onSerialEntered();
        }
    }

    // Presenter callbacks
    @Override
    public void showNoStepsAvailable() {
        // Clears both fields and the product group label, then shows the bottom info text until
        // hideInfoAfterDelay hides it 3 seconds later, and resets the presenter. Handler() binds
        // to the calling thread's looper, so this must run on a thread that has one, such as the
        // main thread.
        this.serialNumberIn.setValue("");
        this.serialNumberIn.clearFocus();
        this.productGroupAction.setValue(SosApplication.getInstance().getString(2131952344));
        this.productGroupAction.setValueTextColor(2131100481);
        this.stateCodeIn.setValue("");
        this.stateCodeIn.clearFocus();
        this.solveSuccessOut.setText(2131952350);

        bottomInfo.setVisibility(View.VISIBLE);
        presenter.resetState();
        new Handler().postDelayed(this::hideInfoAfterDelay, 3000L);
    }

    @Override
    public void showNoTroubleshoot() {
        // The message is built from the current state code and product group label and then
        // rendered as HTML.
        String message = getString(2131952337, this.stateCodeIn.getValue(), this.productGroupAction.getValue());
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        AlertDialog alertDialog = adb.setMessage(Html.fromHtml(message))
                .setCancelable(false)
                .setPositiveButton(getString(2131952336), null)
                .create();
        alertDialog.show();
    }

    @Override
    public void showStepsAvailable() {
    }

    @Override
    public void setOfflineMode(boolean offline) {
        // Offline, the serial field is read-only and shows an info icon that opens the serial
        // dialog. Online, manual entry and its hint are enabled.
        if (offline) {
            this.serialNumberIn.setInputEnabled(false);
            this.serialNumberIn.setHint("");
            this.serialNumberIn.setActionIcon(2131230932, 0);
            this.serialNumberIn.setActionIconVisible(true, view -> onSerialInfoClick(view));
        } else {
            this.serialNumberIn.setInputEnabled(true);
            this.serialNumberIn.setHint(this.getString(2131952353));
            this.serialNumberIn.setActionIconVisible(false, null);
        }
    }

    /**
     * Timer target posted by showNoStepsAvailable.
     */
    public final void hideInfoAfterDelay() {
        bottomInfo.setVisibility(View.GONE);
    }

    @Override
    public void showProductGroupSelected(String productGroupName, boolean triggerLoad) {
        if (productGroupName != null) {
            this.productGroupAction.setValue(productGroupName);
            this.productGroupAction.setValueTextColor(2131099685);
            // With triggerLoad set, the serial field is made inactive and focus jumps to the state
            // code with the keyboard shown; otherwise the serial stays editable. A null name
            // restores the placeholder label and color.
            if (triggerLoad) {
                serialNumberIn.setActive(false);
                showKeyboard();
            } else {
                serialNumberIn.setActive(true);
            }
        } else {
            this.productGroupAction.setValue(this.getString(2131952344));
            this.productGroupAction.setValueTextColor(2131100481);
            serialNumberIn.setActive(true);
        }
    }

    @Override
    public void closeBottomSheet() {
        // Before onCreateView has created the behavior, this does nothing.
        if (bottomSheetBehavior == null) return;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment bottomSheetDialogFragment) {
        try {
            // The keyboard is hidden before the dialog opens. Afterwards setupBottomSheet only
            // creates the behavior if it is still missing. Failures, such as requireActivity
            // throwing on a detached fragment, are logged and not rethrown.
            InputMethodManager input = (InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(requireView().getWindowToken(), 0);

            bottomSheetDialogFragment.show(
                    requireActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
            setupBottomSheet();
        } catch (Exception e) {
            Log.e("error", Objects.requireNonNull(e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    public void showProductGroupsError() {
        Toast.makeText(getContext(), getString(2131951901), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCasesError() {
        // Not cancelable, so the OK button is the only way to close it.
        AlertDialog.Builder adb = new AlertDialog.Builder(requireActivity());
        AlertDialog alertDialog = adb.setTitle(getString(2131952343))
                .setMessage(getString(2131952342))
                .setCancelable(false)
                .setPositiveButton(getString(android.R.string.ok), null)
                .create();
        alertDialog.show();
    }

    @Override
    public void showInternalServerError() {
        Toast.makeText(
                getActivity(),
                getString(2131952020),
                Toast.LENGTH_SHORT
        ).show();
    }

    public void showKeyboard() {
        // The keyboard toggle is posted twice onto the field's message queue, so it runs after the
        // focus request has been handled. toggleSoftInput flips the keyboard's state, so a
        // keyboard already showing would be hidden.
        stateCodeIn.requestFocus();
        stateCodeIn.post(new Runnable() {
            @Override
            public void run() {
                stateCodeIn.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, 0);
                    }
                });
            }
        });
    }

    @Override
    public void showOfflineDownloadPrompt() {
        String title = this.getString(2131951793);
        ConfirmationFragment confirmationFragment = ConfirmationFragment.newInstance(title, null);
        // The keyboard is hidden through the window's token before the confirmation is shown.
        InputMethodManager input = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(requireActivity().getWindow().getAttributes().token, 0);
        confirmationFragment.show(requireActivity().getSupportFragmentManager(), confirmationFragment.getTag());
    }

    @Override
    public void showOfflineHint() {
        // Same reset as showNoStepsAvailable, but with a different message and hideSuccessInfo as
        // the 3-second timer.
        serialNumberIn.setValue("");
        serialNumberIn.clearFocus();
        this.productGroupAction.setValue(SosApplication.getInstance().getString(2131952344));
        this.productGroupAction.setValueTextColor(2131100481);
        this.stateCodeIn.setValue("");
        this.stateCodeIn.clearFocus();
        this.solveSuccessOut.setText(2131952351);

        bottomInfo.setVisibility(View.VISIBLE);
        presenter.resetState();
        new Handler().postDelayed(this::hideSuccessInfo, 3000L);
    }

    @OnClick(2131361947)
    public void onProductGroupClicked() {
        // Product groups load only while the serial field is empty; once a serial is typed, a
        // click on the button does nothing.
        if (TextUtils.isEmpty(serialNumberIn.getValue())) {
            this.presenter.loadProductGroups();
        }
    }

    /**
     * Timer target for showOfflineHint, with the same effect as hideInfoAfterDelay.
     */
    public final void hideSuccessInfo() {
        bottomInfo.setVisibility(View.GONE);
    }

    public final void onSerialInfoClick(View view) {
        showSerialInfoDialog();
    }
}
