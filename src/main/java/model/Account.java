/*
 * User account, also usable as UserAuthData, giving its token, acceptance flags, links, selected
 * company, id and permissions.
 */
package model;

import api.ApiItem;
import com.melvitra.support.authentication.UserAuthData;

public interface Account extends ApiItem, UserAuthData {
    String getUserToken();
    boolean isDocAccepted();
    boolean isSpecialDocHandling();
    boolean isInverterDocAccepted();
    CaseDetails getLinks();
    Company getSelectedCompany();
    String getUserId();
    Permissions getPermissions();
}
