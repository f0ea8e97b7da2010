/*
 * Troubleshooting result holding its list of steps.
 */
package model;

import java.util.List;

import api.ApiItem;

public interface Troubleshoot extends ApiItem {
    List<TroubleshootStep> getSteps();
}
