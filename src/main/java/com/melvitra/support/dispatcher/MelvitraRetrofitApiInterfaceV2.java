/*
 * Retrofit endpoint: a GET on "system" relative to the base URL, parsed as System2ApiResponse.
 */
package com.melvitra.support.dispatcher;

import retrofit2.http.GET;

import retrofit2.Call;

interface MelvitraRetrofitApiInterfaceV2 {

    @GET("system")
    Call<System2ApiResponse> fetchSystemV2();

}
