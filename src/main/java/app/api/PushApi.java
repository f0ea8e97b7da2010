/*
 * Declares one call that takes a token and returns an AuthResponse by callback.
 */
package app.api;

import api.DetailCallback;

import model.AuthResponse;

public interface PushApi {
  void getPushAccessToken(String token, DetailCallback<AuthResponse> callback);
}
