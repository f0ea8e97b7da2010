/*
 * Retrofit endpoint: a GET on "system" relative to the base URL, parsed as SystemApiResponse.
 */
package com.melvitra.support.dispatcher;

import retrofit2.http.GET;

import retrofit2.Call;

interface MelvitraRetrofitApiInterface {

    @GET("system")
    Call<SystemApiResponse> fetchSystem();

}
