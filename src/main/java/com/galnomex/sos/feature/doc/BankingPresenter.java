/*
 * Drives the banking screen and fetches one country list lazily for two bottom-sheet pickers,
 * language and billing country. It launches the doc web view with the signed-in user's ids and
 * turns its result into an accept or decline callback. A billing upload is followed by an account
 * reload. Use-case callbacks check the view reference, directly or through loadProfile, because
 * dropView can clear it before a result arrives. Both pickers share one isDialogOpen flag, so only
 * one sheet opens at a time. A failed reload leads to the authentication screen.
 */
package com.galnomex.sos.feature.doc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import app.caseentity.BillingEntity;
import app.caseentity.UserAuthEntity;
import model.Country;
import model.Account;
import com.galnomex.sos.domain.billing.PostBillingInfo;
import app.country.GetCountries;
import com.galnomex.sos.domain.profile.GetAccount;
import com.galnomex.sos.feature.authentication.AuthenticationActivity;
import com.galnomex.sos.feature.doc.langselect.LanguageBottomSheetFragment;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BankingPresenter implements BankingContract.Presenter {

    private static final String TAG = "BankingPresenter";

    /**
     * Set by takeView and cleared by dropView. Null in between, so every use is guarded.
     */
    private BankingContract.View view;

    /**
     * True from the moment a picker sheet is handed to the view until a country is picked in it.
     * While true, both pickers refuse to open.
     */
    private boolean isDialogOpen = false;

    /**
     * Country cache shared by both pickers. The list object is final but its contents are replaced
     * on each successful fetch.
     */
    private final List<Country> countryList = new ArrayList<>();

    /**
     * Last picks for each sheet, passed to the fragment as its preselection. Null until the first
     * pick.
     */
    private Country selectedBillingCountry;
    private Country selectedLanguage;

    @Override
    public void onLanguageSelectionClicked() {
        // A non-empty cache is used directly. Only an empty cache triggers a GetCountries request.
        if (countryList != null && !countryList.isEmpty()) {
            openLanguageSelection();
            return;
        }

        UseCaseHandler.getInstance().execute(new GetCountries(), new GetCountries.GetCountriesRequest(), new UseCase.UseCaseCallback<GetCountries.GetCountriesResponse>() {

            @Override
            public void onSuccess(GetCountries.GetCountriesResponse responseValue) {
                if (view == null) {
                    Log.e("BankingPresenter", "[GetCountries.onSuccess] view is null.");
                    return;
                }

                // Clearing first matters when two clicks start two requests before the first
                // returns. The second response then replaces the list instead of doubling every
                // entry.
                countryList.clear();
                countryList.addAll(responseValue.countries);
                openLanguageSelection();
            }

            @Override
            public void onError(GetCountries.GetCountriesResponse responseValue) {
                if (view == null) {
                    Log.e("BankingPresenter", "[GetCountries.onError] view is null.");
                    return;
                }
                view.onLanguageLoadingError();
            }
        });
    }

    private void openLanguageSelection() {
        // An empty response opens no sheet and reports no error.
        if (countryList.isEmpty()) {
            return;
        }
        // Example: with the language sheet open, a billing-country click returns here without
        // showing a second sheet.
        if (isDialogOpen == true) {
            return;
        }
        // The same fragment type serves both pickers. The listener decides which selection field
        // and View callback are used.
        LanguageBottomSheetFragment bottomSheet = LanguageBottomSheetFragment.newInstance(countryList, selectedLanguage, new LanguageBottomSheetFragment.LanguageSelectedListener() {

            @Override
            public void onLanguageSelected(Country item) {
                // The selection is stored even without a view, so the next sheet still preselects
                // it.
                selectedLanguage = item;
                if (view != null) {
                    view.onLanguageSelected(item);
                    view.closeBottomSheet();
                } else {
                    Log.e("BankingPresenter", "[LanguageBottomSheetFragment.onBottomSheetClose] view is null.");
                }
                isDialogOpen = false;
            }
        });
        if (view != null) {
            // The flag is set only when the sheet actually reaches the view. Without a view it
            // stays false and a later click can try again.
            isDialogOpen = true;
            view.showBottomSheet(bottomSheet);
        } else {
            Log.e("BankingPresenter", "[showSteps] view is null.");
        }
    }

    @Override
    public void onBillingCountrySelectionClicked() {
        if (countryList != null && !countryList.isEmpty()) {
            openBillingCountrySelection();
            return;
        }

        // Same fetch-then-open flow as the language picker. A load failure is reported through the
        // same onLanguageLoadingError callback.
        UseCaseHandler.getInstance().execute(new GetCountries(), new GetCountries.GetCountriesRequest(), new UseCase.UseCaseCallback<GetCountries.GetCountriesResponse>() {

            @Override
            public void onSuccess(GetCountries.GetCountriesResponse responseValue) {
                if (view == null) {
                    Log.e("BankingPresenter", "[GetCountries.onSuccess] view is null.");
                    return;
                }

                countryList.clear();
                countryList.addAll(responseValue.countries);
                openBillingCountrySelection();
            }

            @Override
            public void onError(GetCountries.GetCountriesResponse responseValue) {
                if (view == null) {
                    Log.e("BankingPresenter", "[GetCountries.onError] view is null.");
                    return;
                }
                view.onLanguageLoadingError();
            }
        });
    }

    private void openBillingCountrySelection() {
        if (countryList.isEmpty()) {
            return;
        }
        if (isDialogOpen == true) {
            return;
        }
        LanguageBottomSheetFragment bottomSheet = LanguageBottomSheetFragment.newInstance(countryList, selectedBillingCountry, new LanguageBottomSheetFragment.LanguageSelectedListener() {

            @Override
            public void onLanguageSelected(Country item) {
                selectedBillingCountry = item;
                if (view != null) {
                    view.onBillingCountrySelected(item);
                    view.closeBottomSheet();
                } else {
                    Log.e("BankingPresenter", "[LanguageBottomSheetFragment.onBottomSheetClose] view is null.");
                }
                isDialogOpen = false;
            }
        });
        if (view != null) {
            isDialogOpen = true;
            view.showBottomSheet(bottomSheet);
        } else {
            Log.e("BankingPresenter", "[showSteps] view is null.");
        }
    }

    @Override
    public void showDoc(boolean forceDecline) {
        // Requires an authentication handler, an authentication, a loaded user and a selected
        // company. If any is missing, no activity is started and nothing is reported.
        if (SosApplication.getInstance().getComponent().getAuthenticationHandler() == null || SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication() == null || SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser() == null || ((UserAuthEntity) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser()).getSelectedCompany() == null) {
            return;
        }

        Account userAuth = (Account) SosApplication.getInstance().getComponent().getAuthenticationHandler().getAuthentication().loadUser();

        Bundle extras = new Bundle();
        extras.putString("ContactId", userAuth.getUserId());
        extras.putString("AccountId", userAuth.getSelectedCompany().getId());
        // The country code is added only when it is non-empty. Otherwise the key is absent from
        // the extras.
        if (userAuth.getSelectedCompany() != null && userAuth.getSelectedCompany().getAddress() != null && TextUtils.isEmpty(userAuth.getSelectedCompany().getAddress().getCountryIsoCode()) == false) {
            extras.putString("CountryISOCode", userAuth.getSelectedCompany().getAddress().getCountryIsoCode());
        }
        // The device's default locale language, e.g. "de" on a German-language device.
        extras.putString("LanguageISOCode", Locale.getDefault().getLanguage());
        // forceDecline is passed to the web view under the key extra-show.
        extras.putBoolean("extra-show", forceDecline);

        // Started with request code 610. onActivityResult below does not compare requestCode and
        // decides from the extras alone.
        SosApplication.getInstance().getStore().startActivityForResult(DocWebviewActivity.class, extras, 610);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, or one without extra-success, triggers neither callback. Otherwise a true
        // value means accepted and false means declined.
        if (data != null && data.hasExtra("extra-success") == true) {
            if (data.getBooleanExtra("extra-success", false) == true) {
                view.docAcceptSuccess();
            } else {
                view.docDeclined();
            }
        }
    }

    @Override
    public void uploadBillingInfo(BillingEntity addressEntity) {
        PostBillingInfo.RequestValues request = new PostBillingInfo.RequestValues(addressEntity);

        UseCaseHandler.getInstance().execute(new PostBillingInfo(), request, new UseCase.UseCaseCallback<PostBillingInfo.ResponseValues>() {

            @Override
            public void onSuccess(PostBillingInfo.ResponseValues responseValue) {
                Log.d("BankingPresenter", "[PostBillingInfo.onSuccess] billing upload success.");
                // Success does not notify the view directly. The account reload decides what the
                // view sees next.
                loadProfile();
            }

            @Override
            public void onError(PostBillingInfo.ResponseValues responseValue) {
                if (view == null) {
                    Log.e("BankingPresenter", "[PostBillingInfo.onError] view is null.");
                    return;
                }
                view.billingInfoUploadError();
            }
        });
    }

    private void loadProfile() {
        // Without a view, no reload is started at all.
        if (view == null) {
            return;
        }

        view.showProgress(true);

        UseCaseHandler.getInstance().execute(new GetAccount(), new GetAccount.RequestVales(), new UseCase.UseCaseCallback<GetAccount.ResponseValues>() {
            @Override
            public void onSuccess(GetAccount.ResponseValues responseValue) {
                if (view == null) {
                    return;
                }
                // The progress is hidden before reporting success. If the view is gone, the method
                // just returns.
                view.showProgress(false);
                view.reloadAccountSuccess();
            }

            @Override
            public void onError(GetAccount.ResponseValues responseValue) {
                // On failure the progress is hidden if the view is still attached. Authentication
                // is then shown in either case.
                if (view != null) {
                    view.showProgress(false);
                }
                showAuthentication();
            }
        });
    }

    private void showAuthentication() {
        // The store's finishAffinity is called first, then AuthenticationActivity is started with
        // no extras.
        SosApplication.getInstance().getStore().finishAffinity();
        SosApplication.getInstance().getStore().startActivity(AuthenticationActivity.class, null);
    }

    @Override
    public void takeView(BankingContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
