/*
 * Receives the parsed items of a list request along with its outcome.
 */
package api;

import java.util.List;

public interface ListCallback<T extends ApiItem> {

    void onListResult(List<T> item, ListResult result);

    interface ListResult extends ApiResult {
    }
}
