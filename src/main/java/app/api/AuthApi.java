/*
 * Declares login by username and password, with an AuthResponse callback, and logout by receiver
 * id.
 */
package app.api;

import api.DetailCallback;
import api.StatusCallback;

import model.AuthResponse;

public interface AuthApi {
  void login(String username, String password, DetailCallback<AuthResponse> callback);

  void logout(String receiverId, StatusCallback callback);
}
