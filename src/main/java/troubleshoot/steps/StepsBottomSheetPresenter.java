/*
 * Presenter for the troubleshooting steps sheet: it holds the attached view between takeView and
 * dropView and routes user actions to asynchronous use cases or new screens. Every callback
 * rechecks the view field when it fires, because dropView may clear it while a request is still
 * running. Screens are started through the application's store with their arguments in a Bundle.
 * The view only shows progress, errors or the exchange dialog, or closes or finishes the flow.
 */
package troubleshoot.steps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.SolveTroubleshoot;
import com.galnomex.sos.feature.doc.OldDynamicDocWebviewActivity;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import app.util.NetworkUtil;

import model.Account;

import usecase.CheckConnectionUseCase;

/**
 * LongLogTag is suppressed because the log tag used below is longer than the tag length Android
 * lint allows.
 */
@SuppressLint("LongLogTag")

public class StepsBottomSheetPresenter implements StepsPresenter {

    public StepsView view;

    @Override
    public void takeView(StepsView view) {
        this.view = view;
    }


    @Override
    public void startExchange(String serialNumber, String productGroupId, String stateCode, int stepsWebView, int solutionType) {
        final Bundle args = new Bundle();
        // TextUtils.isEmpty is true for both null and "", so either one leaves the key out of the
        // bundle; stateCode is put unconditionally, even when null.
        if(!TextUtils.isEmpty(serialNumber))
        {
            args.putString("serialNumber", serialNumber);
        }
        if(!TextUtils.isEmpty(productGroupId))
        {
            args.putString("productGroupId", productGroupId);
        }
        args.putString("stateCode", stateCode);
        // Both counts are passed as strings: stepsWebView 3 and solutionType 2 become "3" and "2".
        args.putString("stepCount", String.format("%d", stepsWebView));
        args.putString("solutionType", String.valueOf(solutionType));

        //start webview exchange part
        SosApplication.getInstance().getStore().startActivity(ExchangeWebviewActivity.class, args);
    }

    @Override
    public void onRestartClicked() {
        if (view == null) {
            Log.e("StepsBottomSheetPresenter", "[onRestartClicked] view is null.");
            return;
        }

        view.showExchangeDialog();
    }

    @Override
    public void loadSteps() {
        if (view == null) {
            return;
        }

        // When offline, progress is cleared and nothing else is shown; the connection check only
        // runs when the device reports it is online.
        if (!NetworkUtil.isOnline()) {
            view.showProgress(false);
            return;
        }

        view.showProgress(true);

        // No data from the check's response is used: success just hides progress, while failure
        // also shows the exchange error.
        UseCaseHandler.getInstance().execute(
                new CheckConnectionUseCase(),
                new CheckConnectionUseCase.CheckConnectionRequest(),
                new UseCase.UseCaseCallback<CheckConnectionUseCase.CheckConnectionResponse>() {
                    @Override
                    public void onSuccess(CheckConnectionUseCase.CheckConnectionResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(CheckConnectionUseCase.CheckConnectionResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.showProgress(false);
                        view.showExchangeError();
                    }
                }
        );

    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void openDocument(String id) {
        // The method returns silently unless a session with a contact (user) id is present.
        final Account user = SosApplication.getInstance().getSession();
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }

        final Bundle args = new Bundle();
        args.putString("ContactId", user.getUserId());
        // 690: request code of the document screen
        SosApplication.getInstance().getStore().startActivityForResult(OldDynamicDocWebviewActivity.class, args, 690);
    }

    @Override
    public void submitSolution(String caseId, String troubleshootId, String notes, int solutionCode) {
        // Progress is shown only when a view is attached, yet the request is sent either way.
        if (view != null) {
            view.showProgress(true);
        }

        final SolveTroubleshoot.SolveTroubleshootRequest request =
                new SolveTroubleshoot.SolveTroubleshootRequest(caseId, troubleshootId, notes, solutionCode);
        
        // Success finishes the troubleshoot and failure closes it, with progress hidden first in
        // both cases; with no view attached, the result is only logged.
        UseCaseHandler.getInstance().execute(new SolveTroubleshoot(), request, new UseCase.UseCaseCallback<SolveTroubleshoot.SolveTroubleshootResponse>() {
            @Override
            public void onSuccess(SolveTroubleshoot.SolveTroubleshootResponse response) {
                if (view == null) {
                    Log.e("StepsBottomSheetPresenter", "[PostSolveTroubleshoot.onSuccess] view is null.");
                    return;
                }

                view.showProgress(false);
                view.finishTroubleshoot();
            }

            @Override
            public void onError(SolveTroubleshoot.SolveTroubleshootResponse response) {
                if (view == null) {
                    Log.e("StepsBottomSheetPresenter", "[PostSolveTroubleshoot.onError] view is null.");
                    return;
                }

                view.showProgress(false);
                view.closeTroubleshoot();
            }
        });
    }
}
