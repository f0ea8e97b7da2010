/*
 * Handles the button actions of the troubleshoot steps bottom sheet. Exchange opens
 * ExchangeWebviewActivity with the step context as string extras. Solve posts
 * PostSolveTroubleshoot through UseCaseHandler and reports progress and the outcome back to the
 * view. Restart is forwarded to the view. The view is held between takeView and dropView, and
 * every path that touches it checks for null, since the solve callbacks can arrive after dropView.
 */
package com.galnomex.sos.feature.troubleshoot.steps;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.galnomex.sos.application.SosApplication;
import com.galnomex.sos.domain.cases.PostSolveTroubleshoot;
import com.galnomex.sos.feature.exchange.ExchangeWebviewActivity;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

/**
 * Presenter for {@link StepsBottomSheetContract}.
 *
 * @see {@link StepsBottomSheetContract}
 */
public class StepsBottomSheetPresenter implements StepsBottomSheetContract.Presenter {

    private static final String TAG = "StepsBottomSheetPresenter";
    /**
     * Set by takeView and cleared by dropView, so it is null whenever no view is attached.
     */
    private StepsBottomSheetContract.View view;

    @Override
    public void takeView(StepsBottomSheetContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void onMainButtonClicked() {
        // no functionality at the moment.
    }

    @Override
    public void onExchangeClicked(String serialNumber,
                                  String productGroupId,
                                  String stateCode,
                                  int stepCount) {

        // Serial number and product group are added only when non-empty, so the receiving activity
        // finds them absent rather than blank; stateCode is always put, even when null.
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(serialNumber)) {
            extras.putString("serialNumber", serialNumber);
        }
        if (!TextUtils.isEmpty(productGroupId)) {
            extras.putString("productGroupId", productGroupId);
        }
        extras.putString("stateCode", stateCode);
        // The count travels as a string, so a stepCount of 3 becomes the extra "3".
        extras.putString("stepCount", String.format("%d", stepCount));

        // Navigation goes through the application's navigator rather than the view, so this works
        // even with no view attached.
        SosApplication.get().navigator().startActivity(ExchangeWebviewActivity.class, extras);
    }

    @Override
    public void onSolvedClicked(String userToken, String serialNumber, String productGroupId, int solveCounter) {

        if (view != null) {
            // Progress is switched on before the request, and both callbacks switch it off again
            // when a view is present.
            view.showProgress(true);
        }

        PostSolveTroubleshoot.RequestValues requestValues =
                new PostSolveTroubleshoot.RequestValues(userToken, serialNumber, productGroupId, solveCounter);

        // The result arrives later through the callback, which reads the view field as it is at
        // that moment, not the view that was attached when the request started.
        UseCaseHandler.getInstance()
                .execute(new PostSolveTroubleshoot(),
                        requestValues,
                        new UseCase.UseCaseCallback<PostSolveTroubleshoot.ResponseValues>() {

                            @Override
                            public void onSuccess(PostSolveTroubleshoot.ResponseValues response) {

                                // If dropView ran while the request was in flight, the result is
                                // only logged and the progress state is never reset.
                                if (view == null) {
                                    Log.e(TAG, "[PostSolveTroubleshoot.onSuccess] view is null.");
                                    return;
                                }
                                view.showProgress(false);
                                view.onSolveSuccess();
                            }

                            @Override
                            public void onError(PostSolveTroubleshoot.ResponseValues response) {

                                if (view == null) {
                                    Log.e(TAG, "[PostSolveTroubleshoot.onError] view is null.");
                                    return;
                                }
                                view.showProgress(false);
                                view.onSolveError();
                            }
                        });
    }

    @Override
    public void onRestartClicked() {

        // Without an attached view the restart request is logged and dropped.
        if (view == null) {
            Log.e(TAG, "[onRestartClicked] view is null.");
            return;
        }
        view.onRestartTroubleshoot();
    }

}
