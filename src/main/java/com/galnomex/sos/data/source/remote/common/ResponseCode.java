package com.galnomex.sos.data.source.remote.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;

// NOTE: Don't change to enum, this must be annotations!
// Use standard HTTP codes

/**
 * Provides constant values for http status codes.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ResponseCode {
    // default for local errors
    int LOCAL_ERROR = 0;

    /**
     * Taken from HttpURLConnection, e.g. OK is 200, so these compare directly with
     * response.code().
     */
    int OK = HttpURLConnection.HTTP_OK;
    int NOT_MODIFIED = HttpURLConnection.HTTP_NOT_MODIFIED;
    int BAD_REQUEST = HttpURLConnection.HTTP_BAD_REQUEST;
    int UNAUTHORIZED = HttpURLConnection.HTTP_UNAUTHORIZED;
    int FORBIDDEN = HttpURLConnection.HTTP_FORBIDDEN;
    int NOT_FOUND = HttpURLConnection.HTTP_NOT_FOUND;
    int METHOD_NOT_ALLOWED = HttpURLConnection.HTTP_BAD_METHOD;
    int INTERNAL_SERVER_ERROR = HttpURLConnection.HTTP_INTERNAL_ERROR;

    /**
     * Literal values for statuses that have no HttpURLConnection constant.
     */
    int UNPROCESSABLE_ENTRY = 422;
    int UNSUPPORTED_MEDIA_TYPE = 415;

    //Server defined errors
    int ERR_CREDENTIALS_NOT_VALID = 20;
    /**
     * These server-defined codes all lie below 100, so they never clash with an HTTP status.
     */
    int ERR_USERNAME_EXISTS = 10;
    int ERR_EMAIL_EXISTS = 11;
    int ERR_USERNAME_TOO_LONG = 40;
    int ERR_INPUT_INVALID = 70;
    int ERR_NOT_ALLOWED = 79;
    int ERR_ITEM_NOT_FOUND = 80;

    int COMPANY_CONNECTION_BROKEN = 412;
    @Deprecated
    int ERR_INTERNAL_SERVER_ERROR = 500;
}
