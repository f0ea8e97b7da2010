/*
 * Declares the Retrofit calls for the account session: obtaining a token from a refresh token,
 * logging in and logging out. Each returns a Call that does nothing until the caller executes or
 * enqueues it.
 */
package com.galnomex.sos.data.source.remote;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import api.ApiDetailResponse2;
import api.ApiResponse2;

import app.caseentity.AuthToken;

public interface AuthWebservice {
    @GET("account/token")
    Call<ApiDetailResponse2<AuthToken>> getAccessToken(@Query("refreshToken") String refreshToken);

    /**
     * The credentials travel as request headers, not as query parameters.
     */
    @GET("account/app")
    Call<ApiDetailResponse2<AuthToken>> login(@Header("username") String username, @Header("password") String password);

    @DELETE("account")
    Call<ApiResponse2> logout(@Query("appType") String appType, @Query("refreshToken") String refreshToken);
}
