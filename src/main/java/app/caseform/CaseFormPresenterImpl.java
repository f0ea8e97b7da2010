/*
 * Backs the case form screen: each setter stores one field and re-runs updateSubmitButton, which
 * enables the submit button only when every required field passes its length, format and number
 * checks. Two bottom sheets share the sheetShowing flag, so while either is open the other does
 * not open. One takes a failure comment; the other picks a language from a country list fetched
 * once and cached. Their result callbacks write the choice back into the presenter. submitCase
 * packs the stored fields into an address and email entity and runs the send use case, and view
 * calls are skipped once dropView has cleared the view.
 */
package app.caseform;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.SendDangerousGoodsEmail;
import com.galnomex.sos.feature.cases.FailureDescriptionBottomSheetFragment;
import com.galnomex.sos.feature.doc.langselect.LanguageBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.util.PickupState;

import java.util.ArrayList;
import java.util.List;

import app.caseentity.AddressEntity;
import app.caseentity.DangerousGoodsEmailEntity;
import app.caseentity.SerialNumberEntity;
import app.caseentity.UserAuthEntity;

import model.Company;
import model.CaseDelivery;
import model.Country;
import model.DeliveryOrder;

import app.country.GetCountries;

public class CaseFormPresenterImpl implements CaseFormPresenter {

    /**
     * Cached country list that also serves as the language choices; loadLanguages fetches it only
     * while it is empty, and the language sheet is never shown from an empty list.
     */
    public final List<Country> languages = new ArrayList<>();

    /**
     * Null between dropView and takeView; each use is guarded, so async callbacks that arrive
     * after the screen is gone only log.
     */
    public CaseFormView view;

    public String caseId;
    public String email;

    public String fullName;
    public String customerName;
    public String region;
    public String zipCode;
    public String country;
    public String street;
    public String address;

    public String serial;
    public String problemType;
    public String comment;

    /**
     * Required before submit; set by setLanguage or preselected in showLanguageSheet from
     * languageKey.
     */
    public Country selectedLanguage;
    /**
     * Country id used to preselect a language: taken from the delivery address in loadCase and
     * replaced whenever a non-null language is chosen.
     */
    public String languageKey;
    /**
     * Stays false unless loadCase finds a dangerous delivery order in its pickup branch.
     */
    public boolean complete;
    /**
     * True after the last quantity text failed to parse; kept separately because quantity is then
     * reset to 0.
     */
    public Boolean invalidNumber = false;

    public String phone;

    public String firstName;
    public String lastName;
    public String city;
    /**
     * Parsed by setQuantity for validation only; submitCase sends its own quantity argument
     * instead of this field.
     */
    public Integer quantity;

    /**
     * Guard shared by the comment and language sheets; set only once a sheet is handed to the view
     * and cleared by the matching result callback.
     */
    public boolean sheetShowing = false;
    public static final String TAG = "u";


    @Override
    public void takeView(CaseFormView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public void submitCase(CaseDelivery caseDelivery, Integer quantity) {

        // selectedLanguage must be set before this call, since its id, ISO code and title are read
        // directly; the session's selected company supplies the company id.
        UserAuthEntity user = SosApplication.getInstance().getSession();
        AddressEntity onSiteUserAddress = new AddressEntity(
                customerName,
                fullName,
                region,
                zipCode,
                country,
                street,
                address,
                selectedLanguage.getId(),
                selectedLanguage.getIsoCode(),
                selectedLanguage.getTitle(),
                email,
                null
        );

        Company company = user.getSelectedCompany();

        // The comment may be null here because the submit check accepts a missing comment; an
        // empty list is always passed.
        DangerousGoodsEmailEntity dangerousGoodsEmailEntity = new DangerousGoodsEmailEntity(
                company.getId(),
                user.getUserId(),
                phone,
                lastName,
                firstName,
                city,
                problemType,
                new ArrayList<>(0),
                onSiteUserAddress,
                comment,
                quantity,
                new SerialNumberEntity(serial)
        );

        // Progress is turned off in both callbacks, but only if a view is still attached when the
        // result arrives.
        if (view != null) view.showProgress(true);
        SendDangerousGoodsEmail.SendDangerousGoodsEmailRequest request = new SendDangerousGoodsEmail.SendDangerousGoodsEmailRequest(
                caseId,
                dangerousGoodsEmailEntity
        );

        UseCaseHandler.getInstance().execute(new SendDangerousGoodsEmail(), request, new UseCase.UseCaseCallback<SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse>() {
            @Override
            public void onSuccess(SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCountries.onError] view is null.");
                    return;
                }
                view.showProgress(false);
                view.onCaseSubmitted();
            }

            @Override
            public void onError(SendDangerousGoodsEmail.SendDangerousGoodsEmailResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCountries.onError] view is null.");
                    return;
                }

                view.showProgress(false);
                view.showError(response.errorMessage);
            }
        });


    }

    @Override
    public void loadCase(CaseDelivery caseDelivery, String caseId, String physicalSerialNumber) {
        this.caseId = caseId;
        this.serial = physicalSerialNumber;
        // Seeds the language preselection used by showLanguageSheet with the delivery address's
        // country id.
        this.languageKey = caseDelivery.getDeliveryAddress().getCountryId();

        PickupState pickupState = PickupState.fromApp();

        if (pickupState.isPickupByDhl()) {

            // Reset before scanning, so reloading a case without dangerous items clears an earlier
            // true; outside this branch the previous value is kept.
            complete = false;

            // complete as soon as any delivery order carries dangerous goods
            if (caseDelivery.getItems() != null) {
                for (DeliveryOrder order : caseDelivery.getItems()) {
                    if (order.isDangerous()) {
                        complete = true;
                        // Returns at the first dangerous order; a null or all-safe item list
                        // leaves complete false.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void showCommentSheet(String serial) {

        // Ignores repeat taps while either sheet is open.
        if (sheetShowing) return;

        FailureDescriptionBottomSheetFragment sheet = FailureDescriptionBottomSheetFragment.newInstance(
                serial,
                comment,
                true,
                true,
                result -> onCommentSaved(result)
        );

        if (view != null) {
            // The flag is set only when the sheet is actually shown, so a missing view does not
            // block later attempts.
            sheetShowing = true;
            view.showBottomSheet(sheet);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    public final void onCommentSaved(String result) {
        sheetShowing = false;
        // Stored before the view check so the text survives even if the screen was dropped; it is
        // passed back as the sheet's initial text next time.
        comment = result;

        if (view == null) {
            Log.e(TAG, "[onCommentClicked." + "onBottomSheetClose] view is null.");
            return;
        }

        view.closeBottomSheet();
        // The indicator uses the stricter isCommentValid, so an empty comment shows as absent
        // while submit stays allowed.
        view.setCommentPresent(isCommentValid(result));

        updateSubmitButton();
    }

    @Override
    public void loadLanguages() {

        // Reuses the cached list; once a fetch has succeeded with a view attached, later taps
        // never refetch.
        if (!languages.isEmpty()) {
            showLanguageSheet();
            return;
        }

        if (view != null) view.showProgress(true);
        UseCaseHandler.getInstance().execute(new GetCountries(), new GetCountries.GetCountriesRequest(), new UseCase.UseCaseCallback<GetCountries.GetCountriesResponse>() {

            @Override
            public void onSuccess(GetCountries.GetCountriesResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCountries.onSuccess] view is null.");
                    return;
                }

                // Cleared before adding so repeated successful fetches do not duplicate entries;
                // if the view was gone the list stays empty and the next call fetches again.
                languages.clear();
                languages.addAll(response.countries);

                view.showProgress(false);
                showLanguageSheet();
            }

            @Override
            public void onError(GetCountries.GetCountriesResponse response) {
                if (view == null) {
                    Log.e(TAG, "[GetCountries.onError] view is null.");
                    return;
                }

                view.showProgress(false);
                view.showLanguagesError();
            }
        });
    }


    // TEXT INPUT

    @Override
    public void setAddress(String address) {
        this.address = address;
        updateSubmitButton();
    }

    @Override
    public void setCity(String city) {
        this.city = city;
        updateSubmitButton();
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
        updateSubmitButton();
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
        updateSubmitButton();
    }


    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
        updateSubmitButton();
    }

    @Override
    public void setFullName(String fullName) {
        this.fullName = fullName;
        updateSubmitButton();
    }


    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
        updateSubmitButton();
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
        updateSubmitButton();
    }

    @Override
    public void setProblemType(String problemType) {
        this.problemType = problemType;
        updateSubmitButton();
    }

    @Override
    public void setQuantity(String quantity) {

        try {
            // Integer.parseInt throws NumberFormatException on null, empty, non-numeric or
            // out-of-int-range text; for example "abc" leaves quantity 0 with invalidNumber true,
            // while "0" parses but still fails the quantity > 0 check.
            this.quantity = Integer.parseInt(quantity);
            invalidNumber = false;
        } catch (Exception e) {
            this.quantity = 0;
            invalidNumber = true;
        }

        updateSubmitButton();
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
        updateSubmitButton();
    }

    @Override
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
        updateSubmitButton();
    }

    @Override
    public void setStreet(String street) {
        this.street = street;
        updateSubmitButton();
    }

    @Override
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        updateSubmitButton();
    }


    // HELPER FUNCTION

    @Override
    public void setLanguage(Country country) {
        this.selectedLanguage = country;

        // A null country clears the selection, which later submit checks treat as missing, but it
        // leaves the old languageKey in place.
        if (country != null) languageKey = country.getId();

        if (view != null) {
            view.showSelectedLanguage(country);
            // Reached from onLanguageSelected after sheetShowing has already been cleared.
            view.closeBottomSheet();
        } else {
            Log.e(TAG, "[LanguageBottomSheetFragment.onBottomSheetClose] view is null.");
        }
    }

    public final boolean isCommentValid(String comment) {
        // Example: an empty string is not a present comment, and 2001 characters is too long; the
        // 2000 limit matches isOptionalTextValid.
        return comment != null && !comment.isEmpty() && comment.length() <= 2000;
    }

    public final boolean isOptionalTextValid(String optionalText) {
        // Null counts as valid, so leaving the comment unset never disables submit; only text
        // longer than 2000 characters does.
        return optionalText == null || optionalText.length() <= 2000;
    }


    public final void showLanguageSheet() {
        if (languages.isEmpty() || sheetShowing) return;

        // Matches languageKey against country ids; with no match, the earlier selectedLanguage is
        // passed to the sheet unchanged.
        if (!TextUtils.isEmpty(languageKey)) {
            for (int i = 0; i < languages.size(); i++) {
                if (languageKey.equals(languages.get(i).getId())) {
                    selectedLanguage = languages.get(i);
                    break;
                }
            }
        }

        LanguageBottomSheetFragment bottomSheet = LanguageBottomSheetFragment.newInstance(
                languages,
                selectedLanguage,
                result -> onLanguageSelected(result)
        );

        if (view != null) {
            sheetShowing = true;
            view.showBottomSheet(bottomSheet);
        } else {
            Log.e(TAG, "[showSteps] view is null.");
        }
    }

    public final void onLanguageSelected(Country result) {
        // Cleared before setLanguage so that a sheet can open again once this one is closed.
        sheetShowing = false;
        setLanguage(result);
    }

    public final void updateSubmitButton() {
        // With no view nothing is computed; the next setter call after takeView re-evaluates the
        // button.
        if (view == null) {
            Log.d(TAG, "[checkCaseValidity] view is null.");
            return;
        }

        // Required text fields must be non-empty and meet these minimum lengths: two for the names
        // and region, three for email, zip, street and address. Phone, first and last name and
        // city only need to be non-empty. Example: fullName "A" fails length >= 2, so the button
        // stays disabled.
        boolean isValid =
                !TextUtils.isEmpty(fullName)
                        && fullName.length() >= 2
                        && !TextUtils.isEmpty(customerName)
                        && customerName.length() >= 2

                        && !TextUtils.isEmpty(email)
                        && email.length() >= 3
                        && Patterns.EMAIL_ADDRESS.matcher(email).matches()

                        && !TextUtils.isEmpty(region)
                        && region.length() >= 2
                        && !TextUtils.isEmpty(zipCode)
                        && zipCode.length() >= 3
                        
                        && !TextUtils.isEmpty(street)
                        && street.length() >= 3
                        && !TextUtils.isEmpty(address)
                        && address.length() >= 3
                        && selectedLanguage != null
                        
                        && !TextUtils.isEmpty(phone)
                
                        && !TextUtils.isEmpty(firstName)
                        && !TextUtils.isEmpty(lastName)
                        && !TextUtils.isEmpty(city)
                
                        && problemType != null
                        && quantity != null
                        && quantity > 0
                        && !invalidNumber
                
                        && isOptionalTextValid(comment)
        ;
        
        view.setButtonEnabled(isValid);
    }
}
