package com.melvitra.support.authentication;

/**
 * If you want to get updates of user state you should add this interface to your Activity (presenter).
 */
public interface UserStateObserver {

    /**
     * Fired after a successful logout or storeUser in the handler.
     */
    void onUserStateChanged();
}
