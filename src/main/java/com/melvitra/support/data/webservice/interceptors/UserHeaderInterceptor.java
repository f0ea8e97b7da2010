/*
 * OkHttp interceptor that adds access id and access token headers to each request, but only while
 * the user counts as logged in. Login state is asked of the AuthenticationCallback on every
 * request. isLoggedIn fetches both values, stores them in the accessId and accessToken fields, and
 * reports whether both are non-empty. addUserHeaders then writes those stored fields. Both methods
 * are synchronized on the interceptor, so two requests cannot interleave between fetching the
 * values and writing them.
 */
package com.melvitra.support.data.webservice.interceptors;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserHeaderInterceptor implements Interceptor {

    private static final String TAG = "UserHeaderInterceptor";

    private static final String HEADER_ACCESS_ID = "melvitra-Access-Id";
    private static final String HEADER_ACCESS_TOKEN = "melvitra-Access-Token";

    public interface AuthenticationCallback {

        String getAccessToken();

        String getAccessId();

    }

    public String accessId;
    public String accessToken;

    public AuthenticationCallback authCallback;

    private synchronized Headers addUserHeaders(final Headers headers) {
        final Headers.Builder builder = headers.newBuilder();
        // isLoggedIn must run first, because it refreshes the fields that the next two lines read.
        if(isLoggedIn()){
            builder.add(HEADER_ACCESS_ID, accessId);
            builder.add(HEADER_ACCESS_TOKEN, accessToken);
        } else {
            Log.w(TAG, "[addDefaultHeaders] user not logged in, skipping header fields.");
        }
        return builder.build();
    }

    /**
     * If either callback call throws, its field is set to null and false is returned. A throw from
     * getAccessToken leaves accessId holding the id it just fetched. A null authCallback raises
     * NullPointerException inside the first try, so it also reports not logged in.
     */
    public synchronized boolean isLoggedIn() {
        try {
            accessId = authCallback.getAccessId();
        } catch (Exception e) {
            Log.w(TAG, "[isLoggedIn] error in accessId()", e);
            accessId = null;
            return false;
        }

        try {
            accessToken = authCallback.getAccessToken();
        } catch (Exception e) {
            Log.w(TAG, "[isLoggedIn] error in accessToken()", e);
            accessToken = null;
            return false;
        }

        final boolean loggedIn = !TextUtils.isEmpty(accessId) && !TextUtils.isEmpty(accessToken);

        return loggedIn;
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request request = chain.request();
        final Headers headers = addUserHeaders(request.headers());
        return chain.proceed(request.newBuilder().headers(headers).build());
    }

}
