/*
 * OkHttp interceptor that copies each outgoing request and adds four headers: the default locale's
 * language, the device's Android ID, the client id given at construction, and a fixed platform id.
 * The Android ID is read once, in the constructor. The language is read again on each request, so
 * a locale change applies to the next call. intercept rebuilds the request with the merged headers
 * and passes it down the chain.
 */
package com.melvitra.support.data.webservice.interceptors;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AppHeaderInterceptor implements Interceptor {
    public final String clientId;
    public final String deviceId;

    public AppHeaderInterceptor(final Context context, final String clientId) {
        this.deviceId = readAndroidId(context);
        this.clientId = clientId;
    }

    /**
     * Uses add rather than set, so a header of the same name already on the request is kept and a
     * second value is appended.
     */
    public Headers addHeaders(final Headers headers) {
        final Headers.Builder builder = headers.newBuilder();
        builder.add("Content-Language", getContentLanguage());
        builder.add("melvitra-Unique-Device-Id", getDeviceId());
        builder.add("melvitra-Client-Id", getClientId());
        builder.add("melvitra-Platform-Id", getPlatformId());
        return builder.build();
    }

    @SuppressLint("HardwareIds")
    public String readAndroidId(final Context context) {
        return (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getClientId() {
        return clientId;
    }

    public String getContentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Fixed value sent as the platform header on every request.
     */
    public String getPlatformId() {
        return "3";
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Headers headers = addHeaders(request.headers());
        return chain.proceed(request.newBuilder().headers(headers).build());
    }

}
