/*
 * Declares one call that sends a user's offline availability and reports status by callback.
 */
package app.api;

import api.StatusCallback;

import app.caseentity.UserOfflineAvailabilityEntity;

public interface OfflineApi {

  void setOfflineAvailability(UserOfflineAvailabilityEntity dto, StatusCallback callback);

}
