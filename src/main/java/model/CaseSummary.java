/*
 * Case summary with creation date, serial number, title, status code, draft and edit flags,
 * cancellation and new-order permissions.
 */
package model;

import api.ApiItem;

public interface CaseSummary extends ApiItem {
    String getCreationDate();
    String getSerialNumber();
    boolean getCaseCancellationPossible();
    boolean isEditable();
    String getId();
    int getStatusCode();
    boolean isDraft();
    boolean getAllowedToCreateNewOrder();
    String getCaseTitle();
}
