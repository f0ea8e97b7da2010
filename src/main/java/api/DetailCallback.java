/*
 * Receives the single parsed item, or null, with its request outcome.
 */
package api;

public interface DetailCallback<T extends ApiItem> {

  void onDetailResult(T item, DetailResult result);

  interface DetailResult extends ApiResult {

  }
}
