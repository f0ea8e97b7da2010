/*
 * Authentication reply carrying a refresh token and a token string.
 */
package model;

import api.ApiItem;

public interface AuthResponse extends ApiItem {
    String getRefreshToken();
    String getTokenString();
}
