/*
 * Receives the outcome of an asynchronous operation: the Throwable on failure, or the result
 * object on success.
 */
package async;

public interface ResultCallback {

  void onFailure(Throwable t);

  void onSuccess(Object result);
}
