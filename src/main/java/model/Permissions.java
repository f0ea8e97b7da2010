/*
 * Flags for the account: document dialog required, exchange, service costs, cases, exchange after
 * troubleshooting, and contact enabled.
 */
package model;

import api.ApiItem;

public interface Permissions extends ApiItem {
    boolean isDocDialogRequired();
    boolean isExchangeAvailable();
    boolean isServiceCostsAvailable();
    boolean isCasesAvailable();
    boolean isExchangeAfterTroubleshootingAvailable();
    boolean isFspContactEnabled();
}
