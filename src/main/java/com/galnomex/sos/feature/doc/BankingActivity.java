/*
 * Collects a company's names, bank details, tax number, optional e-billing address and two postal
 * addresses (main and billing) on a bottom-sheet form. Text watchers copy each field into three
 * entity objects as the user types, and every change re-runs a check that enables the next button
 * only when the required fields are filled. The presenter drives the rest. Next asks it to show a
 * document, and the document-accepted callback attaches both addresses to the billing entity and
 * hands it back for upload. Country choices and error, progress and success signals also arrive as
 * callbacks from the presenter.
 */
package com.galnomex.sos.feature.doc;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galnomex.sos.R;
import com.galnomex.sos.application.GalnomexActivity;
import com.galnomex.sos.application.SosApplication;
import app.caseentity.AddressEntity;
import app.caseentity.BillingEntity;
import model.Country;
import com.galnomex.sos.widgets.ButtonWidget;
import com.galnomex.sos.widgets.EdittextWidget;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Acts as the view side of the banking contract: the presenter calls the overridden callbacks
 * below, and the activity forwards clicks, results and the finished billing entity to it.
 */
public class BankingActivity extends GalnomexActivity implements BankingContract.View {
    private static final String TAG = "BankingActivity";
    /**
     * Stays null until initBottomSheetBehavior runs; closeBottomSheet and onResume both test for
     * null before using it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Taken from the "extra-show" intent extra and passed unchanged to presenter.showDoc when next
     * is clicked; it stays false when the extra is absent.
     */
    private boolean showFilledForm = false;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.container_sheet)
    protected LinearLayout sheetContainer;
    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.in_company_name)
    protected EdittextWidget companyNameIn;
    @BindView(R.id.in_surname)
    protected EdittextWidget surnameIn;
    @BindView(R.id.in_lastname)
    protected EdittextWidget lastnameIn;
    @BindView(R.id.in_bankname)
    protected EdittextWidget banknameIn;
    @BindView(R.id.in_bankcode)
    protected EdittextWidget bankcodeIn;
    @BindView(R.id.in_accountnr)
    protected EdittextWidget accountNrIn;
    @BindView(R.id.in_iban)
    protected EdittextWidget ibanIn;
    @BindView(R.id.in_swift)
    protected EdittextWidget swiftIn;
    @BindView(R.id.in_vat)
    protected EdittextWidget vatIn;
    @BindView(R.id.switch_ebilling)
    protected Switch ebillingSwitch;
    @BindView(R.id.in_ebilling_mail)
    protected EdittextWidget ebillingEmailIn;
    @BindView(R.id.in_fax)
    protected EdittextWidget faxIn;
    @BindView(R.id.in_street)
    protected EdittextWidget streetIn;
    @BindView(R.id.in_zip)
    protected EdittextWidget zipIn;
    @BindView(R.id.in_city)
    protected EdittextWidget cityIn;
    @BindView(R.id.action_country)
    protected ButtonWidget countryAction;
    @BindView(R.id.in_billing_street)
    protected EdittextWidget billStreetIn;
    @BindView(R.id.in_billing_zip)
    protected EdittextWidget billZipIn;
    @BindView(R.id.in_billing_city)
    protected EdittextWidget billCityIn;
    @BindView(R.id.in_billing_phone)
    protected EdittextWidget billPhoneIn;
    @BindView(R.id.in_billing_email)
    protected EdittextWidget billEmailIn;
    @BindView(R.id.action_billing_country)
    protected ButtonWidget billCountryAction;

    @BindView(R.id.action_next)
    protected MaterialButton nextAction;

    /**
     * Created with the activity, but it only receives this view through takeView in onResume,
     * which repeats on every resume.
     */
    private BankingContract.Presenter presenter = new BankingPresenter();

    /**
     * Billing fields gathered from the watchers. The two address entities are attached to it only
     * in docAcceptSuccess, just before upload.
     */
    private BillingEntity billingInfo = new BillingEntity();
    /**
     * The main address stores the selected country's id, while billingAddress below stores the
     * billing country's title instead.
     */
    private AddressEntity address = new AddressEntity();
    private AddressEntity billingAddress = new AddressEntity();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.v(TAG, "[onCreate]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banking);
        // Binding must happen here, before initBottomSheetBehavior and setupViews, because both
        // read the bound views.
        ButterKnife.bind(this);
        SosApplication.getInstance().getStore().setCurrentActivity(this);

        if (getIntent().hasExtra("extra-show")) {
            showFilledForm = getIntent().getBooleanExtra("extra-show", false);
        }

        // The bottom sheet is set up before the toolbar and views; onResume repeats this only if
        // the behavior is still null.
        initBottomSheetBehavior();
        setupToolbar();
        setupViews();
    }

    private void setupToolbar() {
        // getSupportActionBar returns the toolbar once it has been set as the action bar, so the
        // two calls below rely on this line running first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.banking_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes the activity without saving the form; the item is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.action_next)
    protected void onClickNext() {
        // Validation has already gated this button, so only the presenter decides what document to
        // show for the current mode.
        presenter.showDoc(showFilledForm);
    }

    @OnCheckedChanged(R.id.switch_ebilling)
    protected void onAgeeCheckChanged(boolean isChecked) {
        billingInfo.setEbilling(isChecked);
        if (isChecked) {
            ebillingEmailIn.setVisibility(View.VISIBLE);
            // The mail watcher writes only while its field has focus, so text typed before the
            // switch was turned off is copied back here by hand.
            if (!TextUtils.isEmpty(ebillingEmailIn.getValue())) {
                billingInfo.setBillingmail(ebillingEmailIn.getValue());
            }
        } else {
            ebillingEmailIn.setVisibility(View.GONE);
            // An empty string, not null, marks that no e-billing mail is sent while the switch is
            // off.
            billingInfo.setBillingmail("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on resume as well as in onCreate, so the store points at this activity
        // after returning from another screen.
        SosApplication.getInstance().getStore().setCurrentActivity(this);
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        presenter.takeView(this);
    }

    private void initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless sheetContainer's parent
        // layout assigns it a bottom-sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer);
        // Hideable must be true, or closeBottomSheet could not move the sheet to STATE_HIDDEN.
        // With skipCollapsed set, hiding does not stop at the collapsed height.
        bottomSheetBehavior.setHideable(true);
        // With dragging off, the sheet changes state only through code, starting fully expanded.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void showBottomSheet(BottomSheetDialogFragment dialogFragment) {
        // The dialog is shown under its own tag, and the form sheet's behavior is then rebuilt,
        // which forces it back to the expanded state.
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
        initBottomSheetBehavior();
    }

    @Override
    public void closeBottomSheet() {
        if (bottomSheetBehavior == null) {
            return;
        }
        // Hidden rather than removed, so a later initBottomSheetBehavior call can expand it again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void setupViews() {
        // Starts the entity as not e-billing; the switch listener changes this only when the
        // switch is toggled.
        billingInfo.setEbilling(false);
        // Every watcher below follows one pattern. onTextChanged copies the whole current text
        // into one entity field, then re-runs validateInput. The copy happens only while that
        // widget has focus, so text set from code without focus does not reach the entities. For
        // example, typing "AB" into the focused company field calls setCompanyname("A") and then
        // setCompanyname("AB"), checking the form after each call.
        companyNameIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (companyNameIn.hasFocus()) {
                    billingInfo.setCompanyname(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        surnameIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (surnameIn.hasFocus()) {
                    // The "surname" widget fills the first-name field of the entity, and the
                    // "lastname" widget below fills the last name.
                    billingInfo.setFirstname(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lastnameIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (lastnameIn.hasFocus()) {
                    billingInfo.setLastname(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        banknameIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (banknameIn.hasFocus()) {
                    billingInfo.setBankname(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bankcodeIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (bankcodeIn.hasFocus()) {
                    billingInfo.setBankcode(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        accountNrIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (accountNrIn.hasFocus()) {
                    billingInfo.setAccountnumber(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ibanIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ibanIn.hasFocus()) {
                    billingInfo.setIban(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        swiftIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (swiftIn.hasFocus()) {
                    billingInfo.setSwift(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        vatIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (vatIn.hasFocus()) {
                    billingInfo.setVatnumber(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ebillingEmailIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ebillingEmailIn.hasFocus()) {
                    billingInfo.setBillingmail(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fax is stored but is not among the fields validateInput requires, so it may stay empty.
        faxIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (faxIn.hasFocus()) {
                    billingInfo.setFax(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Main street, like billing street below, is stored but not required by validateInput;
        // only zip, city and country are checked for the main address.
        streetIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (streetIn.hasFocus()) {
                    address.setStreet1(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        zipIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (zipIn.hasFocus()) {
                    address.setZip(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cityIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (cityIn.hasFocus()) {
                    address.setCity(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        billStreetIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (billStreetIn.hasFocus()) {
                    billingAddress.setStreet1(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        billZipIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (billZipIn.hasFocus()) {
                    billingAddress.setZip(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        billCityIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (billCityIn.hasFocus()) {
                    billingAddress.setCity(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Billing phone and email are both required by validateInput, unlike the main address,
        // which has neither.
        billPhoneIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (billPhoneIn.hasFocus()) {
                    billingAddress.setPhone(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        billEmailIn.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (billEmailIn.hasFocus()) {
                    billingAddress.setEmail(s.toString());
                    validateInput();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.action_country)
    protected void onClickSelectCountry() {
        // The presenter looks up the choice and answers through onLanguageSelected, or through
        // onLanguageLoadingError if loading fails.
        presenter.onLanguageSelectionClicked();
    }

    @Override
    public void onLanguageSelected(Country item) {
        // A country counts only if it has both a non-empty title and id. Otherwise the button
        // shows its placeholder in the light colour, and the id is cleared to "", which makes
        // validateInput fail.
        if (item != null && !TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getId())) {
            countryAction.setValue(item.getTitle());
            countryAction.setValueTextColor(R.color.black);
            address.setCountryId(item.getId());
        } else {
            countryAction.setValue(getString(R.string.banking_language_value));
            countryAction.setValueTextColor(R.color.textLight);
            address.setCountryId("");
        }
        // Re-checked here because selecting a country does not go through any text watcher.
        validateInput();
    }

    @OnClick(R.id.action_billing_country)
    protected void onClickSelectBillingCounty() {
        presenter.onBillingCountrySelectionClicked();
    }

    @Override
    public void onBillingCountrySelected(Country item) {
        // Unlike the main country, only the title is checked and stored, as the billing address's
        // country name; the id is never read.
        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
            billCountryAction.setValue(item.getTitle());
            billCountryAction.setValueTextColor(R.color.black);
            billingAddress.setCountryName(item.getTitle());
        } else {
            billCountryAction.setValue(getString(R.string.banking_language_value));
            billCountryAction.setValueTextColor(R.color.textLight);
            billingAddress.setCountryName("");
        }
        validateInput();
    }

    /**
     * Recomputes whether next may be pressed, using the widgets' current text and two entity
     * fields instead of a running count. Every listed field must be non-empty. The main address is
     * checked by country id, and the billing address by stored country name as well as its button
     * text. For example, if every field is filled but the billing phone is empty, isValid becomes
     * false and next stays disabled.
     */
    private void validateInput() {
        boolean isValid = true;

        if (TextUtils.isEmpty(companyNameIn.getValue()) || TextUtils.isEmpty(surnameIn.getValue())
                || TextUtils.isEmpty(lastnameIn.getValue()) || TextUtils.isEmpty(banknameIn.getValue())
                || TextUtils.isEmpty(bankcodeIn.getValue()) || TextUtils.isEmpty(accountNrIn.getValue())
                || TextUtils.isEmpty(ibanIn.getValue()) || TextUtils.isEmpty(swiftIn.getValue())
                || TextUtils.isEmpty(vatIn.getValue())
                || TextUtils.isEmpty(address.getCountryId())
                || TextUtils.isEmpty(zipIn.getValue())
                || TextUtils.isEmpty(cityIn.getValue())
                || TextUtils.isEmpty(countryAction.getValue())
                || TextUtils.isEmpty(billingAddress.getCountryName())
                || TextUtils.isEmpty(billZipIn.getValue())
                || TextUtils.isEmpty(billCityIn.getValue())
                || TextUtils.isEmpty(billCountryAction.getValue())
                || TextUtils.isEmpty(billPhoneIn.getValue())
                || TextUtils.isEmpty(billEmailIn.getValue())) {
            isValid = false;
        }

        // The e-billing mail becomes required only while the switch is on; with the switch off, an
        // empty mail field does not block the form.
        if (ebillingSwitch.isChecked() && TextUtils.isEmpty(ebillingEmailIn.getValue())) {
            isValid = false;
        }

        // Set on every check, so the button turns off again as soon as any required field is
        // cleared.
        nextAction.setEnabled(isValid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 610 with RESULT_OK reaches the presenter; every other result, and a
        // cancelled 610, goes only to the superclass.
        if (requestCode == 610 && resultCode == RESULT_OK) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reloadAccountSuccess() {
        // Success on the presenter's reload closes the form, so the user returns to the previous
        // screen.
        finish();
    }

    @Override
    public void billingInfoUploadError() {
        // The form is left as filled in, so the user can press next again after this message.
        Toast.makeText(this, getString(R.string.banking_upload_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLanguageLoadingError() {
        Toast.makeText(this, getString(R.string.banking_language_loading_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void docAcceptSuccess() {
        // Addresses are attached at this point, so the upload carries their latest state. Repeated
        // acceptances reuse the same address objects rather than copies.
        billingInfo.setAddress(address);
        billingInfo.setBillingaddress(billingAddress);
        presenter.uploadBillingInfo(billingInfo);
    }

    @Override
    public void docDeclined() {
        Toast.makeText(this, getString(R.string.banking_doc_accept_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
