/*
 * Retrofit-backed dispatch web service that loads system info from a server and forwards dispatch
 * outcomes to callbacks. loadSystem first checks connectivity, then builds a new Retrofit client
 * for the given base URL. It reports either the parsed system with a clock offset, or an error
 * code: -1 when offline, -2 for a missing body, -4 for a transport failure. notifyError and
 * notifySuccess wrap the result callback, so an exception thrown by that callback is logged
 * instead of propagating to the caller.
 */
package com.melvitra.support.dispatcher;

import retrofit2.converter.gson.GsonConverterFactory;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvitra.support.connectivity.Connectivity;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

final class MelvitraRetrofitDispatchWebservice implements DispatchWebservice {

    private static final String TAG = "MelvitraRetrofitWS";

    public static final Integer apiVersion = 3;

    /**
     * Must be set before loadSystem is called, since loadSystem calls isDisconnected on it before
     * anything else.
     */
    public Connectivity connectivity;

    /**
     * These static forwarders let MelvitraRetrofitDispatchWebservice$1 report through notifyError
     * and notifySuccess.
     */
    public static void dispatchError(final MelvitraRetrofitDispatchWebservice webservice, final DispatchWebservice.Callback resultCallback, final int errorCode, final String reason) {
        webservice.notifyError(resultCallback, errorCode, reason);
    }

    public static void dispatchSuccess(final MelvitraRetrofitDispatchWebservice webservice, final DispatchWebservice.Callback resultCallback, final Dispatch dispatchApiResponse, final System system, final Check check) {
        webservice.notifySuccess(resultCallback, dispatchApiResponse, system, check);
    }

    /**
     * Retrofit requires a base URL ending in '/' to resolve relative paths such as "system". For
     * example, "host/api" becomes "host/api/", "host/api/" is returned unchanged, and null stays
     * null.
     */
    public static String appendSlash(final String url) {
        if (url == null) {
            return null;
        }

        if (url.endsWith("/")) {
            return url;
        } else {
            return url + "/";
        }
    }

    /**
     * Each call builds a new OkHttp client with no interceptors and a new Retrofit instance. It
     * registers MelvitraApiDeserializer for DispatchApiResponse, although the returned interface
     * only declares fetchSystem.
     */
    public static MelvitraRetrofitApiInterface createApi(final String baseUrl) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DispatchApiResponse.class, new MelvitraApiDeserializer())
                .create();
        final OkHttpClient client = new OkHttpClient.Builder()
                .build();
        //noinspection UnnecessaryLocalVariable
        final MelvitraRetrofitApiInterface api = new Retrofit.Builder()
                .baseUrl(appendSlash(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(MelvitraRetrofitApiInterface.class);
        return api;
    }

    /**
     * Catches Exception from the callback, so a failing handler is only logged; Errors still
     * propagate.
     */
    public void notifyError(final DispatchWebservice.Callback resultCallback, final int errorCode, final String reason) {
        try {
            resultCallback.onError(errorCode, reason);
        } catch (Exception e) {
            Log.e(TAG, "[notifyError]", e);
        }
    }

    public void notifySuccess(final DispatchWebservice.Callback resultCallback, final Dispatch dispatchApiResponse, final System system, final Check check) {
        try {
            // The debug log sits inside the try, so an exception from the toString of any argument
            // is caught and logged too.
            if (DebugMode.enabled) {
                Log.d(TAG, "[notifySuccess] dispatch " + dispatchApiResponse + ", system " + system + ", check " + check);
            }

            resultCallback.onSuccess(dispatchApiResponse, system, check);
        } catch (Exception e) {
            Log.e(TAG, "[notifySuccess]", e);
        }
    }

    public void loadSystem(final String baseUrl, final SystemCallback callback) {
        if (DebugMode.enabled) {
            Log.d(TAG, "[system] baseUrl " + baseUrl);
        }

        // The offline check runs before any client is built, so no request is sent when
        // disconnected.
        if (connectivity.isDisconnected()) {
            callback.onError(-1, "No connection to load system for " + baseUrl);
            return;
        }

        final MelvitraRetrofitApiInterface api = createApi(baseUrl);
        // enqueue runs asynchronously, and Retrofit calls exactly one of onResponse or onFailure
        // for the call.
        api.fetchSystem().enqueue(new retrofit2.Callback<SystemApiResponse>() {

            @Override
            public void onResponse(Call<SystemApiResponse> call, Response<SystemApiResponse> systemApiResponse) {
                if (DebugMode.enabled) {
                    Log.v(TAG, "[system.onResponse]");
                }

                // Same formula as in dispatch, send time minus receive time, so a 300 ms round
                // trip yields -300.
                final long offset = systemApiResponse.raw().sentRequestAtMillis() - systemApiResponse.raw().receivedResponseAtMillis();

                // Retrofit gives a null body for non-2xx replies, so HTTP error statuses also end
                // up here as -2.
                if (systemApiResponse.body() == null) {
                    callback.onError(-2, "Response body null! " + systemApiResponse);
                    return;
                }

                final SystemApiResponse system = systemApiResponse.body();
                callback.onSuccess(system, offset);
            }

            @Override
            public void onFailure(Call<SystemApiResponse> call, Throwable err) {
                if (DebugMode.enabled) {
                    Log.v(TAG, "[system.onFailure]");
                }

                // The message from err may be null, in which case the reason text ends in "null".
                callback.onError(-4, "Response on failure! " + err.getMessage());
            }

        });
    }

}
