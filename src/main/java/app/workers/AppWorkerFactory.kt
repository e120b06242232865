package app.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Custom WorkerFactory.
 *
 * Worker factories are looked up by the simple class name of the worker.
 */
class AppWorkerFactory(
  workers: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>,
) : WorkerFactory() {

  /**
   * Keys are simple names, so two worker classes sharing a simple name would collide and one
   * provider would be dropped.
   */
  private val workersByName = workers.mapKeys { it.key.simpleName }

  override fun createWorker(
    appContext: Context,
    workerClassName: String,
    workerParameters: WorkerParameters,
  ): ListenableWorker? {
    // Reduce the class name to its simple name, as used for the keys
    val workerName = workerClassName.substringAfterLast('$').substringAfterLast('.')
    // An unregistered worker name returns null so that the default creation is used.
    return workersByName[workerName]?.get()?.create(appContext, workerParameters)
  }
}
