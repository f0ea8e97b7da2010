/*
 * Runs the recovery-key request form. The user picks a device type and an account type from bottom
 * sheets supplied by the presenter, types a serial number and a PIN, and submits. Text watchers
 * store each value, validators set serialValid and pinAllValid, and dismissSheet recomputes
 * canGenerate from isFormValid and recolors the generate button. On submit, the account label
 * becomes a numeric id, the PIN comes from the field that fits the device type, and a
 * RecoveryKeyEntity goes to the presenter. The presenter answers through showRecoveryKey,
 * showError, showAuthError and setLoading; it gets this view on each onResume and drops it in
 * onDestroy.
 */
package com.galnomex.sos.feature.profile.recovery_key;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import app.caseentity.RecoveryKeyEntity;
import recoverykey.RecoveryKeyPresenter;
import recoverykey.RecoveryKeyPresenterImpl;
import recoverykey.RecoveryKeyView;
import app.util.StringUtil;

import java.util.Objects;

/**
 * Lets the user request a recovery key for a device.
 */
public class RecoveryKeyActivity extends GalnomexActivity
    implements RecoveryKeyView {

    // Presenters
    public RecoveryKeyPresenter presenter = new RecoveryKeyPresenterImpl();

    /**
     * Built from containerSheet by initBottomSheetBehavior: in onCreate, again after each bottom
     * sheet is shown, and in onResume if it is still null.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    // Layouts
    @BindView(2131362665)
    protected Toolbar toolbar;

    @BindView(2131361879)
    protected ButtonWidget chooseDevice;

    @BindView(2131362265)
    protected EdittextWidget inSerialNumberOrDatalogger;

    @BindView(2131362249)
    protected EdittextWidget pinNumberEditText;
    @BindView(2131362248)
    protected EdittextWidget pinAllEditText;

    @BindView(2131361858)
    protected ButtonWidget accountTypeButton;

    @BindView(2131361916)
    protected MaterialButton generateRecoveryKeyBtn;

    @BindView(2131362530)
    protected LinearLayout disabledInfo;

    @BindView(2131362521)
    protected ProgressBar progressBar;

    @BindView(2131362076)
    protected LinearLayout containerSheet;

    @BindView(2131362278)
    protected ImageView infoIcon;


    /**
     * Null until the serial field is first typed into while focused; validateSerialNumber treats
     * null as invalid.
     */
    public String serialNumber = null;
    /**
     * Only checked for emptiness. Unlike pinAll, no length rule applies to it.
     */
    public String pinNumber = "";
    /**
     * Valid at 6 to 8 characters, as checked by validatePinAll.
     */
    public String pinAll = "";
    public boolean serialValid = false;
    public boolean pinAllValid = false;
    /**
     * Only dismissSheet sets this, and the submit handler uses its last value instead of checking
     * the form again.
     */
    public boolean canGenerate = false;
    /**
     * Set on the first submit tap and never reset. From then on, every isFormValid call also
     * recolors the labels.
     */
    public boolean generateClicked = false;

    /**
     * Hold the display labels chosen in the sheets, which are compared against string resources;
     * an empty string means nothing is chosen.
     */
    public String deviceType = "";
    public String accountType = "";

    public int counter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("RecoveryKeyActivity", "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(2131558444);

        // Binding comes before setupFields and initBottomSheetBehavior, because both use bound
        // views.
        ButterKnife.bind (this);
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        setupToolbar();
        setupFields();

        initBottomSheetBehavior();

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId () == android.R.id.home) {
            RecoveryKeyActivity.this.finish ();
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onDestroy () {
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void onResume () {
        super.onResume();
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        // Covers a behavior that was never created; onCreate normally sets it already.
        if(bottomSheetBehavior ==  null){
            initBottomSheetBehavior();
        }

        // The presenter gets this view on every resume, after the sheet behavior exists.
        presenter.takeView(this);
    }

    @Override
    public void showRecoveryKey(String recoveryKey) {
        // Null or empty keys become an empty string, so the SpannableString and the bold span over
        // 0 to length can still be built; an empty key gives a span from 0 to 0.
        if (recoveryKey == null  || recoveryKey.isEmpty()) {
            recoveryKey = "";
        }

        // A TextView stands in for the title so its text can be centred, padded and styled.
        TextView bodyText = new TextView(this);
        bodyText.setText(2131952283);
        bodyText.setGravity(Gravity.CENTER_HORIZONTAL);
        bodyText.setPadding(12, 60, 12, 10);
        bodyText.setTextSize(16f);
        bodyText.setTextColor(getResources().getColor(2131099685));

        SpannableString keyText = new SpannableString(recoveryKey);
        keyText.setSpan(new StyleSpan(Typeface.BOLD), 0, recoveryKey.length(), 0);

        // Not cancelable, so only the buttons close it. The negative button gets a null listener
        // here because its real click handler is attached in onShow.
        final AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, 2132018030))
                .setCancelable(false)
                .setCustomTitle(bodyText)
                .setMessage(keyText)
                .setNegativeButton(getString(2131952246), null)
                .setPositiveButton(getString(2131951826), (dialog1, which) -> dialog1.dismiss())
                .create();


        // The handler is attached in onShow because AlertDialog creates its buttons only when
        // shown, and getButton returns null before that. Setting the button's own click listener
        // replaces the dialog's handler, which is why this click does not dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // The negative button copies the key instead of closing the dialog
                Button copyButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                        // The clip carries the styled keyText. The same string resource is used as
                        // both the clip label and the toast text.
                        ClipData clipData = ClipData.newPlainText(getString(2131952254),keyText);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(getBaseContext(), getString(2131952254), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        dialog.show();
    }

    @OnClick(2131361858)
    public void onClickChooseAccountType () {
        presenter.showAccountTypeList(deviceType, accountType);
    }

    @OnClick(2131361879)
    public void onClickChooseDevice () {
        presenter.showDeviceList(deviceType);
    }

    /**
     * Public so setupFields can pass it as the info-icon callback of the PIN-all field; the view
     * argument is not used.
     */
    public final void showPinAllInfo(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(2131952275))
                .setPositiveButton(getString(2131952198), null)
                .create();
        alertDialog.show();
    }

    /**
     * Used as the click handler of infoIcon; the view argument is not used.
     */
    public final void showDisabledInfo(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(2131952261))
                .setPositiveButton(getString(2131952198), null)
                .create();
        alertDialog.show();
    }

    // Submit form
    @OnClick(2131361916)
    public void onClickGenerateRecoveryKey () {
        // Set before the check, so from now on the validity checks also recolor the labels.
        generateClicked = true;
        if (canGenerate) {
            // Reads the widget value directly; this local shadows the serialNumber field.
            String serialNumber = inSerialNumberOrDatalogger.getValue();
            Integer accountTypeId = null;

            // Maps the account label to an id by comparing it with string resources. The two
            // labels kept for the first device type in showSelectedDevice give 2 and 3, and each
            // of the other two device types' pairs gives 4 and 5. A label matching none of them
            // leaves the id null.
            if(Objects.equals(accountType, getString(2131952252))) {
                accountTypeId = 2;
            } else if(Objects.equals(accountType, getString(2131952280))) {
                accountTypeId = 3;
            } else if(Objects.equals(accountType, getString(2131952257)) || Objects.equals(accountType, getString(2131952282))) {
                accountTypeId = 4;
            } else if(Objects.equals(accountType, getString(2131952281)) || Objects.equals(accountType, getString(2131952267))) {
                accountTypeId = 5;
            }

            // The plain PIN field is used unless the device type is the one whose form shows the
            // PIN-all field. That is the same label isFormValid checks against pinAllValid.
            String pin = pinNumberEditText.getValue();
            if(deviceType.equals(getString(2131952253))) {
                pin = pinAllEditText.getValue();
            }

            RecoveryKeyEntity request = new RecoveryKeyEntity(serialNumber, accountTypeId, pin);
            presenter.requestRecoveryKey(request);
        } else {
           // A tap on an incomplete form marks the missing fields through label colors and shows a
           // long toast; nothing is sent.
           updateLabelColors();
           Toast.makeText(this, getString(2131952276), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccountTypeCancelled() {

        // Clears only the account choice; canGenerate keeps its value until dismissSheet runs
        // again.
        accountTypeButton.setValue("");
        accountTypeButton.setShowArrow(true);
        accountType = "";

    }

    @Override
    public void onDeviceListCancelled() {

        // Hides the serial field and shows the disabled hint again, as before any device was
        // picked. The typed values and the account choice stay as they are.
        inSerialNumberOrDatalogger.setVisibility(View.GONE);
        disabledInfo.setVisibility(View.VISIBLE);
        chooseDevice.setValue("");
        chooseDevice.setShowArrow(true);
        deviceType = "";

    }

    @Override
    public void dismissSheet() {

        // Recomputes canGenerate and colors the generate button to match; nothing is dismissed
        // here. It runs after each relevant text change and, as a RecoveryKeyView method, can also
        // be called by the presenter.
        if(isFormValid()) {
            canGenerate = true;
            generateRecoveryKeyBtn.setBackgroundColor(getResources().getColor(2131099726));
        } else {
            canGenerate = false;
            generateRecoveryKeyBtn.setBackgroundColor(getResources().getColor(2131099701));
        }

        }


    /**
     * Returns true if a device type is chosen, the PIN that fits the device type is entered,
     * an account type is chosen and the serial number is valid.*/
    public boolean isFormValid() {

        // Runs before the check, so the labels reflect the current state even when the result is
        // false.
        if(generateClicked) { updateLabelColors(); }

        // && binds tighter than ||, so the middle group holds three device-and-PIN alternatives.
        // The first two device types need any non-empty pinNumber, and the third needs
        // pinAllValid. For example, the third device type with a five-character pinAll fails even
        // when everything else is set.
        return !deviceType.isEmpty()
                && (deviceType.equals(getString(2131952258)) && !pinNumber.isEmpty()
                    || deviceType.equals(getString(2131952265)) && !pinNumber.isEmpty()
                    || deviceType.equals(getString(2131952253)) && pinAllValid)
                && !accountType.isEmpty() && serialValid;
    }

    @Override
    public void showSelectedDevice(String selectedDeviceType) {

        // Each branch sets the serial field's label and keeps the account choice only if it is one
        // of the two that fit the new device. It then shows the matching PIN field and hides the
        // other. Values already typed, and their flags, are left unchanged.
        if(selectedDeviceType.equals(getString(2131952258))) {
            inSerialNumberOrDatalogger.setLabel(getString(2131952259));
            inSerialNumberOrDatalogger.setVisibility(View.VISIBLE);

            if (!accountType.equals(getString(2131952252)) && !accountType.equals(getString(2131952280))) {
                accountTypeButton.setValue("");
                accountTypeButton.setShowArrow(true);
                accountType = "";
            }

            pinNumberEditText.setVisibility(View.VISIBLE);
            pinAllEditText.setVisibility(View.GONE);
            pinAllEditText.setPrefix(null);

        } else if(selectedDeviceType.equals(getString(2131952265))) {
            inSerialNumberOrDatalogger.setLabel(getString(2131952279));
            inSerialNumberOrDatalogger.setVisibility(View.VISIBLE);

            if (!accountType.equals(getString(2131952257)) && !accountType.equals(getString(2131952281))) {
                accountTypeButton.setValue("");
                accountTypeButton.setShowArrow(true);
                accountType = "";
            }

            pinNumberEditText.setVisibility(View.VISIBLE);
            pinAllEditText.setVisibility(View.GONE);
            pinAllEditText.setPrefix(null);

        } else {
            inSerialNumberOrDatalogger.setLabel(getString(2131952279));
            inSerialNumberOrDatalogger.setVisibility(View.VISIBLE);

            if (!accountType.equals(getString(2131952282)) && !accountType.equals(getString(2131952267))) {
                accountTypeButton.setValue("");
                accountTypeButton.setShowArrow(true);
                accountType = "";
            }

            pinNumberEditText.setVisibility(View.GONE);
            pinAllEditText.setVisibility(View.VISIBLE);
            pinAllEditText.setPrefix(null);
        }

        disabledInfo.setVisibility(View.GONE);
        chooseDevice.setValue(selectedDeviceType);
        chooseDevice.setShowArrow(false);
        chooseDevice.setValueTextColor(2131099685);
        deviceType = selectedDeviceType;

        // Called for its label recoloring only. The result is dropped, so canGenerate changes only
        // at the next dismissSheet.
        isFormValid();

    }

    @Override
    public void showSelectedAccountType (String selectedAccountType) {

        // An empty selection keeps the previous account type.
        if(!selectedAccountType.isEmpty()) {

            accountTypeButton.setValue(selectedAccountType);
            accountTypeButton.setShowArrow(false);
            accountTypeButton.setValueTextColor(2131099685);
            accountType = selectedAccountType;
        }

    }


    @Override
    public void showBottomSheet(BottomSheetDialogFragment bottomSheet) {

        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        // The sheet behavior is rebuilt and fully expanded again after each sheet is shown.
        initBottomSheetBehavior();

    }

    @Override
    public void showError(int errorCode) {
        String valueOf = String.valueOf(errorCode);

        // The code is appended after a line break. For example, error code 403 ends the message
        // with the title text and 403 in parentheses.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(2131952338))
                .setMessage(getString(2131952264) + "\n" + "(" + getString(2131952338) + " " + valueOf + ")")
                .setPositiveButton(getString(2131952198),null)
                .create()
                .show();
    }

    @Override
    public void showAuthError() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(2131952338))
                .setMessage(getString(2131952271))
                .setPositiveButton(getString(2131952198), null)
                .create().show();
    }

    @Override
    public void setLoading(boolean loading) {
        if(loading) progressBar.setVisibility(View.VISIBLE);
        else progressBar.setVisibility(View.GONE);
    }

    private void setupToolbar () {
        setSupportActionBar (toolbar);
        getSupportActionBar ().setTitle (getString (2131952232));
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
    }

    private void setupFields()
    {

        DisplayMetrics displayMetrics = new DisplayMetrics ();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;

        // The pxToDp result is cast to int before the division, so the label size is an integer
        // quarter: 411.4 becomes 411, then 102.
        float scaleFactor = StringUtil.pxToDp (widthPixels, this);
        int labelSize = (int)scaleFactor / 4;

        accountTypeButton.setLabelAction (labelSize, this::showAccountTypeInfo);
        inSerialNumberOrDatalogger.setInfoIconAfterText(this::showSerialInfo);
        pinNumberEditText.setInfoIconAfterText(this::showPinNumberInfo);
        pinAllEditText.setInfoIconAfterText(this::showPinAllInfo);

        // The max lengths match the validators: serial 8 to 12 and PIN-all 6 to 8. The plain PIN
        // is capped at 6 but only has to be non-empty.
        inSerialNumberOrDatalogger.setMaxLength(12);
        inSerialNumberOrDatalogger.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The focus check ignores text changes made while the field is not focused, such
                // as values set from code.
                if(inSerialNumberOrDatalogger.hasFocus()) {
                    String serialNumber = charSequence.toString();
                    // Stores the value and then validates it; validation also passes the serial to
                    // the presenter and reruns dismissSheet.
                    setSerialNumber(RecoveryKeyActivity.this, serialNumber);
                    refreshSerialNumber(RecoveryKeyActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        pinNumberEditText.setMaxLength(6);
        pinNumberEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(pinNumberEditText.hasFocus()) {
                    String pinNumber = charSequence.toString();
                    setPinNumber(RecoveryKeyActivity.this, pinNumber);
                    // There is no validator here; the form is rechecked directly because the plain
                    // PIN only has to be non-empty.
                    dismissSheet();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        pinAllEditText.setMaxLength(8);
        pinAllEditText.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(pinAllEditText.hasFocus()) {
                    String pinAll = charSequence.toString();
                    setPinAll(RecoveryKeyActivity.this, pinAll);
                    refreshPinAll(RecoveryKeyActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        infoIcon.setOnClickListener(this::showDisabledInfo);

        TextView cta = this.findViewById(R.id.txt_no_recovery_key_cta);
        // The string resource holds HTML markup, rendered with legacy parsing. This view is looked
        // up directly because it has no bound field.
        cta.setText(Html.fromHtml(getString(2131952269), Html.FROM_HTML_MODE_LEGACY));

    }

    // INFO POPUPS

    private void showAccountTypeInfo(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(2131952274)
                .setPositiveButton(getResources().getString(2131952198), null)
                .create();
        alertDialog.show();
    }

    private void showSerialInfo(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(2131952261))
                .setPositiveButton(getString(2131952198), null)
                .create();
        alertDialog.show();
    }

    private void showPinNumberInfo(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(2131952275))
                .setPositiveButton(getString(2131952198), null)
                .create();
        alertDialog.show();
    }

    /**
     * Static helpers that the anonymous text watchers call with the activity as argument.
     */
    public static void setSerialNumber(RecoveryKeyActivity activity, String serialNumber) {
        activity.serialNumber = serialNumber;
    }

    public static void setPinNumber(RecoveryKeyActivity activity, String pinNumber) {
        activity.pinNumber = pinNumber;
    }

    public static void setPinAll(RecoveryKeyActivity activity, String pinAll) {
        activity.pinAll = pinAll;
    }

    public static void refreshSerialNumber(RecoveryKeyActivity activity) {
        activity.validateSerialNumber();
    }

    public static void refreshPinAll(RecoveryKeyActivity activity) {
        activity.validatePinAll();
    }

    public final void validateSerialNumber() {

        // Valid lengths are 8 to 12 inclusive. A 7-character serial is invalid and gets the error
        // color, while a 12-character one is valid.
        if (this.serialNumber == null || serialNumber.length() < 8 || serialNumber.length() > 12) {
            inSerialNumberOrDatalogger.setValueTextColor(2131099726);
            serialValid = false;

        } else {
            inSerialNumberOrDatalogger.setValueTextColor(2131099685);
            serialValid = true;
        }
        // The presenter receives every changed serial, whether valid or not.
        presenter.setSelectedDevice (serialNumber);

        dismissSheet();
    }

    public final void validatePinAll() {

        // Lengths of 6 to 8 pass; typing cannot go above 8 because the field is capped there.
        if (pinAll == null || pinAll.length() < 6 || pinAll.length() > 8) {
            pinAllEditText.setValueTextColor(2131099726);
            pinAllEditText.setPrefixTextColor(2131099726);
            pinAllValid = false;

        } else {
            pinAllEditText.setValueTextColor(2131099685);
            pinAllEditText.setPrefixTextColor(2131099685);
            pinAllValid = true;
        }

        dismissSheet();
    }

    /**
     * Each label gets one color when its value is set and another when it is missing. Both PIN
     * labels are colored whether or not their field is visible.
     */
    public final void updateLabelColors() {

        if(!deviceType.isEmpty()) {
            chooseDevice.setLabelColor(2131099685);
        } else {
            chooseDevice.setLabelColor(2131099719);
        }

        if(serialValid) {
            inSerialNumberOrDatalogger.setLabelTextColor(2131099685);
        } else {
            inSerialNumberOrDatalogger.setLabelTextColor(2131099719);
        }

        if(!accountType.isEmpty()) {
            accountTypeButton.setLabelColor(2131099685);
        } else {
            accountTypeButton.setLabelColor(2131099719);
        }

        if(!pinNumber.isEmpty()) {
            pinNumberEditText.setLabelTextColor(2131099685);
        } else {
            pinNumberEditText.setLabelTextColor(2131099719);
        }

        if(!pinAll.isEmpty()) {
            pinAllEditText.setLabelTextColor(2131099685);
        } else {
            pinAllEditText.setLabelTextColor(2131099719);
        }
    }

    private void initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws if containerSheet's CoordinatorLayout params carry no
        // bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(containerSheet);
        bottomSheetBehavior.setHideable(true);
        // The sheet is hideable but not draggable and has no collapsed state, and it is then
        // opened fully, so the user cannot drag it into a smaller state.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
