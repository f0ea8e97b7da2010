/*
 * Receives the outcome of a request that returns no model.
 */
package api;

public interface StatusCallback
{
    void onStatusResult(StatusResult result);

    interface StatusResult extends ApiResult {

    }
}
