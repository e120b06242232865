/*
 * Turns the outcome of a remote config fetch Task into a Resource on the repository's resultState,
 * which getParsedConfig waits on.
 */
package app.data.fetch

import app.state2.Ready
import app.state2.Resource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Publishes the result of a remote config fetch to [RemoteConfigRepository.resultState].
 */
class RemoteConfigFetchListener(
    val repository: RemoteConfigRepository,
) : OnCompleteListener<Any?>, OnFailureListener {
    override fun onComplete(task: Task<Any?>) {
        // Unsuccessful completions, including cancelled tasks, publish Ready(false) rather than a
        // failure, so waiters stop waiting either way.
        if (task.isSuccessful) {
            repository.resultState.value = Ready(true)
        } else {
            repository.resultState.value = Ready(false)
        }
    }

    /**
     * Replaces resultState with a failure Resource; if onComplete also runs, whichever call comes
     * last sets the final value.
     */
    override fun onFailure(exception: Exception) {
        repository.resultState.value = Resource.toFailure(exception)
        Timber.e(exception, "Remote config: Cannot load remote configs from FRC")
    }
}
