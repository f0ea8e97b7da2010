/*
 * One troubleshooting step: numeric index, headline, cause, solution text and type, exchange flag.
 */
package model;

import api.ApiItem;

public interface TroubleshootStep extends ApiItem {
    Double getIndex();
    String getCause();
    boolean isExchangePossible();
    String getSolution();
    Integer getSolutionType();
    String getHeadline();
}
