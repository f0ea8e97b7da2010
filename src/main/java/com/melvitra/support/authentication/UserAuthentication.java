package com.melvitra.support.authentication;

/**
 * Default auth storage access interface used by {@link UserAuthenticationHandler}.
 */
public interface UserAuthentication<T extends UserAuthData> {

    /**
     * Load/Migrate stored user from file system.
     *
     * @return {@link UserAuthData} object containing user auth data.
     */
    T loadUser();

    /**
     * isUserAction is passed on to observers. The store itself calls this with false when a stored
     * user cannot be read.
     */
    boolean logout(boolean isUserAction);

    /**
     * Stores user auth data in a file based on json.
     *
     * @param user object containing user auth data.
     * @return true = success
     * false = failed
     */
    boolean saveUser(T user);

    boolean hasStoredUser();

    boolean storeUser(T user);

}
