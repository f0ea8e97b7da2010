package com.melvitra.support.authentication;

/**
 * All authentication handler implementations should implement this interface to store user auth data (state).
 */
public interface UserAuthData {

    /**
     * @return user internal/backend identification
     */
    String getUserId();

    /**
     * @return the user's access token
     */
    String getUserToken();

}
