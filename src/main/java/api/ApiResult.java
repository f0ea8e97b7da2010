/*
 * Common outcome of a request: success flag, message and status code.
 */
package api;

public interface ApiResult {
  boolean isSuccessful();

  String getMessage();

  int getStatusCode();
}
