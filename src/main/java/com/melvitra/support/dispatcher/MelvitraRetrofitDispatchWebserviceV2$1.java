/*
 * Handles the Retrofit result of the dispatch request and turns it into one call on the stored
 * DispatchWebservice.Callback. A missing body, a non-success status or a transport failure becomes
 * an error with code -2, -3 or -4 through MelvitraRetrofitDispatchWebserviceV2.dispatchError. On
 * success it chains a second request, fetchSystem on the URL from the dispatch detail. In either
 * outcome of that request it reports the dispatch, with the system or null, plus the accumulated
 * request time.
 */
package com.melvitra.support.dispatcher;

import android.util.Log;

import com.melvitra.support.webservices.ApiDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// DISPATCH LOADING

class MelvitraRetrofitDispatchWebserviceV2$1 implements Callback<ApiDetailResponse<DispatchApiModel>> {
    /**
     * Both fields are read on every path, so they must be assigned before Retrofit delivers a
     * result.
     */
    public MelvitraRetrofitDispatchWebserviceV2 webservice;
    public DispatchWebservice.Callback callback;

    @Override
    public void onResponse(Call<ApiDetailResponse<DispatchApiModel>> call, final Response<ApiDetailResponse<DispatchApiModel>> response) {
        if (DebugMode.enabled)
            Log.v("MogreeRetrofitWSV2", "[dispatch.onResponse] " + response);

        // Round-trip time of the dispatch call from OkHttp's send and receive timestamps, e.g.
        // sent at 1000 ms and received at 1250 ms gives 250.
        final long duration = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
        if (response.body() == null) {
            MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -2, "Response body null! " + response);
            return;
        }

        final ApiDetailResponse<DispatchApiModel> dispatchResponse = response.body();
        if (dispatchResponse.isSuccess()) {
            webservice.fetchSystem(dispatchResponse.getDetail().getUrl(), new DispatchWebservice.SystemCallback() {
                @Override
                public void onError(final int errorCode, final String errorMessage) {
                    // the dispatch is still reported as success, only without a system
                    MelvitraRetrofitDispatchWebserviceV2.dispatchSuccess(webservice, callback, (Dispatch) dispatchResponse.getDetail(), null,
                            DispatchWebservice.Checks.create(true, duration));
                }

                @Override
                public void onSuccess(final System system, final long systemDuration) {
                    // Adds both request times, e.g. 250 ms for the dispatch and 180 ms for the
                    // system gives 430.
                    MelvitraRetrofitDispatchWebserviceV2.dispatchSuccess(webservice, callback, (Dispatch) dispatchResponse.getDetail(), system,
                            DispatchWebservice.Checks.create(true, duration + systemDuration));
                }
            });
        } else {
            MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -3, "Response dispatch no success! " + dispatchResponse);
        }
    }

    @Override
    public void onFailure(Call<ApiDetailResponse<DispatchApiModel>> call, final Throwable t) {
        if (DebugMode.enabled)
            Log.v("MogreeRetrofitWSV2", "[dispatch.onFailure]");
        MelvitraRetrofitDispatchWebserviceV2.dispatchError(webservice, callback, -4, "Response on failure! " + t.getMessage());
    }
}
