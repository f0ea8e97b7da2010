package model;

import api.ApiItem;

public interface Account extends ApiItem {
    String getUserToken();
    boolean isDocAccepted();
    boolean isSpecialDocHandling();
    boolean isInverterDocAccepted();
    CaseDetails getLinks();
    Company getSelectedCompany();
    String getUserId();
    Permissions getPermissions();
}
