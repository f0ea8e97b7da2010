package app.data.repository;

import api.StatusCallback;

import app.api.AccountApi;
import app.api.AuthApi;
import app.api.CaseApi;
import app.api.CountryApi;
import app.api.InverterCodeApi;
import app.api.ManualApi;
import app.api.NotificationApi;
import app.api.OfflineApi;
import app.api.ProductApi;
import app.api.PushApi;
import app.api.TroubleshootApi;
import app.caseentity.BillingEntity;
import app.caseentity.UserAuthEntity;

import com.melvitra.support.authentication.UserAuthenticationHandler;

/**
 * The one facade over the data sources, handed out by SosApplication.getComponent(): every remote
 * and cached call, plus the signed-in user.
 */
public interface DataRepository extends AccountApi, AuthApi, CaseApi, CountryApi, InverterCodeApi,
        ManualApi, NotificationApi, OfflineApi, ProductApi, PushApi, TroubleshootApi {

    /**
     * The stored user: getAuthentication().loadUser() is the user, hasStoredUser() tells whether
     * one is logged in.
     */
    UserAuthenticationHandler<UserAuthEntity> getAuthenticationHandler();

    /**
     * Ends the session on this device, whatever the server knows: the stored user and the token go.
     */
    void reset();

    /**
     * On success the account is loaded again, so the stored user matches the server.
     */
    void postBillingInfo(BillingEntity billingInfo, StatusCallback callback);
}
