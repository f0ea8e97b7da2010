package com.melvitra.support.authentication;

/**
 * Turns the stored user into JSON and back, for the given data version.
 */
public interface UserAuthMapper<T extends UserAuthData> {

    T fromJson(double version, String json);

    String toJson(double version, T user);
}
