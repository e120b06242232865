/*
 * Loads each URL string from the flow into the web view, collecting only while the lifecycle owner
 * is at least in the given state.
 */
package app.cards

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.startup.LoadUrlCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveWebViewCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycle: Lifecycle.State,
    private val viewModel: Flow<String>,
    private val webView: WebView
) : suspend (CoroutineScope) -> Unit {
    private suspend fun invoke2() {
        // Collection stops when the lifecycle falls below the state and restarts with the flow's
        // new emissions.
        lifecycleOwner.repeatOnLifecycle(lifecycle) {
            viewModel.collect(LoadUrlCollector(webView))
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        invoke2()
    }

}
