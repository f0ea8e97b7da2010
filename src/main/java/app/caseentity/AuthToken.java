/*
 * Gson-mapped login response holding a refresh token, a token string, a token type and a user id,
 * of which only the refresh token and token string are exposed through AuthResponse getters.
 */
package app.caseentity;

import com.google.gson.annotations.SerializedName;

import api.ApiModel;
import model.AuthResponse;

public final class AuthToken extends ApiModel implements AuthResponse {
    @SerializedName("refreshToken")
    private String refreshToken;
    @SerializedName("tokenString")
    private String tokenString;
    @SerializedName("tokenType")
    private String tokenType;
    @SerializedName("userId")
    private String userId;

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public String getTokenString() {
        return this.tokenString;
    }
}
