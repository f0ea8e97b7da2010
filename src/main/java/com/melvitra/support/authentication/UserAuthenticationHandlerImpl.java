/*
 * Wraps a UserAuthJsonStore and adds notifications. loadUser, saveUser and hasStoredUser delegate
 * directly. logout and storeUser, when the store reports success, first notify each authentication
 * observer and then each user-state observer. getAuthentication returns the handler itself, so
 * callers that use that view still trigger notifications. Observers run synchronously on the
 * calling thread, in the order they were added.
 */
package com.melvitra.support.authentication;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Default authentication handler keeps the {@link UserAuthJsonStore} storage and {@link UserAuthenticationObserver} observers.
 * <p>
 * To get an instance of this {@link UserAuthenticationHandler} you can simply use {@link UserAuthenticationFactory#create(Context, double, UserAuthMapper)}.
 */
final class UserAuthenticationHandlerImpl<T extends UserAuthData> implements UserAuthentication<T>, UserAuthenticationHandler<T> {

    public final UserAuthJsonStore<T> store;
    public final List<UserAuthenticationObserver<T>> observers = new ArrayList<>();
    public final List<UserStateObserver> stateObservers = new ArrayList<>();

    public UserAuthenticationHandlerImpl(Context context, double version, UserAuthMapper<T> mapper) {
        store = new UserAuthJsonStore<>(context, version, mapper);
    }

    @Override
    public UserAuthentication<T> getAuthentication() {
        return this;
    }

    @Override
    public T loadUser() {
        return store.loadUser();
    }

    @Override
    public boolean logout(boolean isUserAction) {
        boolean userDeleted = store.logout(isUserAction);

        // The store returns false only when deletion throws, and in that case no observer is
        // notified.
        if (userDeleted) {

            for (UserAuthenticationObserver<T> observer : observers) {
                observer.onUserLoggedOut(isUserAction);
            }

            for (UserStateObserver stateObserver : stateObservers) {
                stateObserver.onUserStateChanged();
            }
        }

        return userDeleted;
    }

    @Override
    public void addObserver(UserAuthenticationObserver<T> observer) {
        // Duplicates are not filtered, so an observer added twice is notified twice.
        observers.add(observer);
    }

    @Override
    public boolean saveUser(T user) {
        // Unlike storeUser, saveUser writes without notifying any observer.
        return store.saveUser(user);
    }

    @Override
    public boolean hasStoredUser() {
        return store.hasStoredUser();
    }

    @Override
    public boolean storeUser(T user) {
        boolean userSaved = store.storeUser(user);

        // Example: a successful storeUser with two authentication observers calls onUserSaved
        // twice and then onUserStateChanged for each state observer.
        if (userSaved) {
            for (UserAuthenticationObserver<T> observer : observers) {
                observer.onUserSaved(user);
            }

            for (UserStateObserver stateObserver : stateObservers) {
                stateObserver.onUserStateChanged();
            }
        }

        return userSaved;
    }
}
