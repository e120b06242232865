/*
 * A Future that also accepts a listener Runnable to be run on a given Executor.
 */
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
  void addListener(Runnable listener, Executor executor);
}
