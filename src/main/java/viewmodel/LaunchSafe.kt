package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * For app/brinenix/BrineNixViewModel: runs [block] in the view model's scope; a failure, also one of
 * the requests [block] starts beside it (ConfirmBankDataLambda's two loads), goes to [onError] (logged when none
 * is given) and ends only this work.
 */
fun ViewModel.launchSafe(
    onError: (Throwable) -> Unit = { Timber.e(it) },
    block: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch {
    try {
        coroutineScope(block)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onError(e)
    }
}
