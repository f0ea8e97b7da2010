package com.melvitra.support.authentication;

/**
 * This interface manages authentication and the storing of user auth data.
 * <p>
 * You can reference this on your presenter layer to listen with {@link #getAuthentication()} or {@link #addObserver(UserAuthenticationObserver)}.
 * To create your instance of this class use {@link UserAuthenticationFactory#of(Class)}.
 */
public interface UserAuthenticationHandler<T extends UserAuthData> {

    /**
     * The default implementation returns itself, so logout and storeUser through it notify
     * observers.
     */
    UserAuthentication<T> getAuthentication();

    void addObserver(UserAuthenticationObserver<T> observer);
}
