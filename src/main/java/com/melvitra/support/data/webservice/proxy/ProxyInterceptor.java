/*
 * When enabled is set, this OkHttp interceptor sends each request through a proxy endpoint. The
 * method, headers and body stay the same; only the URL changes, to proxyBaseUrl plus a name
 * parameter and the URL-encoded original address. When enabled is false, the request passes on
 * unchanged.
 */
package com.melvitra.support.data.webservice.proxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ProxyInterceptor implements Interceptor {
    public String proxyBaseUrl;
    public String proxyName;
    public boolean enabled;

    /**
     * proxyBaseUrl is used as-is, so it must already end in '?' or '&'. proxyName is not encoded.
     * For example, base "B?", name "n" and original "a/b?c=1" give "B?name=n&url=a%2Fb%3Fc%3D1".
     */
    public String buildProxyUrl(final String originalUrl) throws UnsupportedEncodingException {
        return proxyBaseUrl + "name=" + proxyName + "&url=" + URLEncoder.encode(originalUrl, "UTF-8");
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        if (enabled) {
            final Request request = chain.request();

            final String originalMethod = request.method();
            final RequestBody originalBody = request.body();

            final Request originalRequest = chain.request();
            final HttpUrl originalUrl = originalRequest.url();
            final Request proxyRequest = request.newBuilder()
                    .url(this.buildProxyUrl(originalUrl.toString()))
                    .method(originalMethod, originalBody)
                    .build();

            return chain.proceed(proxyRequest);
        } else {
            return chain.proceed(chain.request());
        }
    }

}
