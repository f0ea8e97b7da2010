package com.melvitra.support.dispatcher;

import android.util.Log;

import com.melvitra.support.webservices.ApiDetailResponse;

import z3.b_2;
import z3.d_2;
import z3.z_2;

// DISPATCH LOADING

class MelvitraRetrofitDispatchWebserviceV2$1 implements d_2<ApiDetailResponse<DispatchApiModel>> {
    /**
     * Both fields must be set before the call completes, because each handler passes them on
     * unchecked.
     */
    public MelvitraRetrofitDispatchWebserviceV2 webservice;
    public DispatchWebservice.Callback callback;

    /**
     * Error codes: -2 empty body, -3 status other than 200, -4 request failure.
     */
    @Override
    public void onResponse(b_2<ApiDetailResponse<DispatchApiModel>> call, final z_2<ApiDetailResponse<DispatchApiModel>> response) {
        if (DebugMode.enabled)
            Log.v("MogreeRetrofitWSV2", "[dispatch.onResponse] " + response);

        final long duration = response.g().q() - response.g().v();
        if (response.a() == null) {
            MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -2, "Response body null! " + response);
            return;
        }

        final ApiDetailResponse<DispatchApiModel> dispatchResponse = response.a();
        if (dispatchResponse.isSuccess()) {
            // The URL in the detail is the base for a second request. The caller is notified only
            // after that request finishes, whichever way it ends.
            webservice.fetchSystem(dispatchResponse.getDetail().getUrl(), new DispatchWebservice.SystemCallback() {
                @Override
                public void onError(final int errorCode, final String errorMessage) {
                    // the dispatch is still reported as success, only without a system
                    MelvitraRetrofitDispatchWebserviceV2.dispatchSuccess(webservice, callback, (Dispatch) dispatchResponse.getDetail(), null,
                            DispatchWebservice.Checks.create(true, duration));
                }

                @Override
                public void onSuccess(final System system, final long systemDuration) {
                    // The durations add up. For example, 120 for the dispatch plus 80 for the
                    // system reports 200.
                    MelvitraRetrofitDispatchWebserviceV2.dispatchSuccess(webservice, callback, (Dispatch) dispatchResponse.getDetail(), system,
                            DispatchWebservice.Checks.create(true, duration + systemDuration));
                }
            });
        } else {
            MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -3, "Response dispatch no success! " + dispatchResponse);
        }
    }

    @Override
    public void onFailure(b_2<ApiDetailResponse<DispatchApiModel>> call, final Throwable t) {
        if (DebugMode.enabled)
            Log.v("MogreeRetrofitWSV2", "[dispatch.onFailure]");
        MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -4, "Response on failure! " + t.getMessage());
    }
}
