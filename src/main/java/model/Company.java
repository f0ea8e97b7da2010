/*
 * Company with account number, user role code, title, blocked status and address.
 */
package model;

import api.ApiItem;

public interface Company extends ApiItem {
    String getAccountNumber();
    int getUserRole();
    String getId();
    String getTitle();
    Boolean getBaanStatusBlocked();
    Address getAddress();
}
