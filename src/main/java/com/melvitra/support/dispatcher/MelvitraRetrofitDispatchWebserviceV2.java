/*
 * Builds Retrofit clients for the V2 API and loads the system data from a given base URL,
 * reporting through a SystemCallback. The dispatch response handler in
 * MelvitraRetrofitDispatchWebserviceV2$1 calls fetchSystem. That handler routes its final outcome
 * through the static dispatchSuccess and dispatchError bridges, which reach the private notify
 * methods. Each fetchSystem call builds a fresh Gson, OkHttp client and Retrofit instance for its
 * URL, and connectivity is the only instance state read there.
 */
package com.melvitra.support.dispatcher;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvitra.support.connectivity.Connectivity;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implementation of the {@link DispatchWebservice} using the {@link MelvitraRetrofitApiInterfaceV2} (new webservice API).
 */
final class MelvitraRetrofitDispatchWebserviceV2 implements DispatchWebservice {

    /**
     * Must be assigned before fetchSystem is called, since the connectivity check dereferences it.
     */
    public Connectivity connectivity;

    public static final Integer MAX_ATTEMPTS = 3;

    // RETROFIT INTERFACES

    public static MelvitraRetrofitApiInterfaceV2 createApiInterface(final String baseUrl) {
        final MelvitraApi2Deserializer deserializer = new MelvitraApi2Deserializer();
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DispatchApiResponse.class, deserializer)
                .registerTypeAdapter(DispatchApiModel.class, deserializer)
                .create();

        final OkHttpClient client = new OkHttpClient.Builder()
                .build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MelvitraRetrofitDispatchWebserviceV2.withTrailingSlash(baseUrl))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return retrofit.create(MelvitraRetrofitApiInterfaceV2.class);
    }

    /**
     * Error codes follow the dispatch handler's scheme: -1 no connection, -2 null body, -4
     * transport failure; success passes the body and its round-trip time in ms.
     */
    public void fetchSystem(final String baseUrl, final SystemCallback callback) {
        if (DebugMode.enabled)
            Log.d("MogreeRetrofitWSV2", "[system] baseUrl " + baseUrl);

        // Fails fast without building a client or sending a request when offline.
        if (connectivity.isDisconnected()) {
            callback.onError(-1, "No connection to load system for " + baseUrl);
            return;
        }

        final MelvitraRetrofitApiInterfaceV2 service = createApiInterface(baseUrl);
        service.fetchSystemV2().enqueue(new retrofit2.Callback<System2ApiResponse>() {

            @Override
            public void onResponse(final Call<System2ApiResponse> call, final Response<System2ApiResponse> response) {
                if (DebugMode.enabled)
                    Log.v("MogreeRetrofitWSV2", "[system.onResponse]");

                // Computed from response.raw() and handed to the callback as the system's duration.
                final long duration = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
                // Retrofit returns a null body for non-2xx HTTP statuses, so those also report -2.
                if (response.body() == null) {
                    callback.onError(-2, "Response body null! " + response);
                    return;
                }

                final System2ApiResponse system = response.body();
                callback.onSuccess(system, duration);
            }

            @Override
            public void onFailure(final Call<System2ApiResponse> call, final Throwable t) {
                if (DebugMode.enabled)
                    Log.v("MogreeRetrofitWSV2", "[system.onFailure]");

                callback.onError(-4, "Response on failure! " + t.getMessage());
            }
        });
    }

    /**
     * Public static entry points let MelvitraRetrofitDispatchWebserviceV2$1, a separate class, reach
     * the private notify methods.
     */
    public static void dispatchSuccess(final MelvitraRetrofitDispatchWebserviceV2 webservice, final Callback callback, final Dispatch dispatch,
                                       final System system, final Check check) {
        webservice.notifySuccess(callback, dispatch, system, check);
    }

    public static void dispatchError(final MelvitraRetrofitDispatchWebserviceV2 webservice, final Callback callback, final int errorCode,
                                     final String errorMessage) {
        webservice.notifyError(callback, errorCode, errorMessage);
    }

    private void notifyError(final Callback callback, final int errorCode, final String errorMessage) {
        // Exceptions thrown by the caller's callback are logged and swallowed so they do not
        // escape into the Retrofit callback that invoked this.
        try {
            callback.onError(errorCode, errorMessage);
        } catch (Exception e) {
            Log.e("MogreeRetrofitWSV2", "[notifyError]", e);
        }
    }

    private void notifySuccess(final Callback callback, final Dispatch dispatch, final System system, final Check check) {
        // Same guard as notifyError: a throwing callback is logged, not rethrown.
        try {
            if (DebugMode.enabled)
                Log.d("MogreeRetrofitWSV2", "[notifySuccess] dispatch " + dispatch + ", system " + system + ", check " + check);
            callback.onSuccess(dispatch, system, check);
        } catch (Exception e) {
            Log.e("MogreeRetrofitWSV2", "[notifySuccess]", e);
        }
    }

    /**
     * Appends a slash only when missing, e.g. "api/v2" becomes "api/v2/" while "api/v2/" is
     * returned unchanged.
     */
    private static String withTrailingSlash(final String url) {
        if (!url.endsWith("/")) {
            return url + "/";
        }
        return url;
    }

}
