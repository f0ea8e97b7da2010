/*
 * Binds a user type to a handler: of captures the user class, and create builds a handler whose
 * store persists users through the given mapper and version. The class is kept only on the
 * factory; create does not pass it on to the handler.
 */
package com.melvitra.support.authentication;

import android.content.Context;

/**
 * Use {@link #of(Class)} and {@link #create(Context, double, UserAuthMapper)} to get a {@link UserAuthenticationHandler} instance.
 */
public final class UserAuthenticationFactory<T extends UserAuthData> {

    public final Class<T> userClass;

    public UserAuthenticationFactory(Class<T> userClass) {
        this.userClass = userClass;
    }

    public static <T extends UserAuthData> UserAuthenticationFactory<T> of(Class<T> userClass) {
        return new UserAuthenticationFactory<>(userClass);
    }

    public UserAuthenticationHandler<T> create(Context context, double version, UserAuthMapper<T> mapper) {
        // Each call builds a new handler with its own store, cache and observer lists, so separate
        // handlers do not see each other's cached user or notify each other's observers.
        return new UserAuthenticationHandlerImpl<>(context, version, mapper);
    }

}
