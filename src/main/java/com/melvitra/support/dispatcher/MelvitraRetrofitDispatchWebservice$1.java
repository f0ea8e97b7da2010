/*
 * Retrofit callback for a dispatch request that turns the reply into a DispatchWebservice.Callback
 * outcome. A transport failure reports -4, a missing body -2, and a body without status 200
 * reports -3. On a successful reply it loads system info from the returned server URL and then
 * reports success in either case. If that load works, it passes the system and the summed offsets.
 * If it fails, it passes a null system and only the dispatch offset.
 */
package com.melvitra.support.dispatcher;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MelvitraRetrofitDispatchWebservice$1 implements Callback<DispatchApiResponse> {

    private static final String TAG = "MelvitraRetrofitWS";

    public DispatchWebservice.Callback callback;
    public MelvitraRetrofitDispatchWebservice webservice;

    @Override
    public void onFailure(final Call<DispatchApiResponse> call, final Throwable err) {
        if (DebugMode.enabled) {
            Log.v(TAG, "[dispatch.onFailure]");
        }

        MelvitraRetrofitDispatchWebservice.dispatchError(webservice, callback, -4, "Response on failure! " + err.getMessage());
    }

    @Override
    public void onResponse(final Call<DispatchApiResponse> call, final Response<DispatchApiResponse> dispatchApiResponse) {
        if (DebugMode.enabled) {
            Log.v(TAG, "[dispatch.onResponse]");
        }

        // Send time minus receive time, so the value is zero or negative; a request sent at 1000
        // ms and answered at 1250 ms gives -250.
        final long offset = dispatchApiResponse.raw().sentRequestAtMillis() - dispatchApiResponse.raw().receivedResponseAtMillis();

        if (dispatchApiResponse.body() == null) {
            MelvitraRetrofitDispatchWebservice.dispatchError(webservice, callback, -2, "Response body null! " + dispatchApiResponse);
            return;
        }

        final DispatchApiResponse body = dispatchApiResponse.body();

        if (body.isSuccess()) {
            final String serverUrl = body.getServerUrl();
            webservice.loadSystem(serverUrl, new DispatchWebservice.SystemCallback() {

                @Override
                public void onSuccess(final System system, final long systemOffset) {
                    // Offsets add up: a dispatch offset of -250 and a system offset of -100 give
                    // -350.
                    MelvitraRetrofitDispatchWebservice.dispatchSuccess(webservice, callback, body, system, DispatchWebservice.Checks.create(true, offset + systemOffset));
                }

                @Override
                public void onError(final int errorCode, final String reason) {
                    // A failed system lookup still counts as dispatch success; the check stays
                    // valid but holds only the dispatch offset.
                    MelvitraRetrofitDispatchWebservice.dispatchSuccess(webservice, callback, body, null, DispatchWebservice.Checks.create(true, offset));
                }
            });
        } else {
            MelvitraRetrofitDispatchWebservice.dispatchError(webservice, callback, -3, "Response dispatch no success! " + body);
        }
    }

}
