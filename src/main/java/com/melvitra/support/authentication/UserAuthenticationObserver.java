package com.melvitra.support.authentication;

/**
 * If you want to get updates from {@link UserAuthenticationHandler} you should implement this interface.
 * You can add as many observers as you want to listen to one {@link UserAuthenticationHandler} to realize user storing/deleting.
 */
public interface UserAuthenticationObserver<T extends UserAuthData> {

    void onUserSaved(T user);

    /**
     * Called only after the stored file was deleted, with the flag given to logout.
     */
    void onUserLoggedOut(boolean isUserAction);

}
