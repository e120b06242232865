package app.cards

import android.webkit.WebView
import androidx.lifecycle.j
import androidx.lifecycle.p_2
import androidx.lifecycle.x
import app.startup.ActionCollector
import app.startup.PairedStepCollector

class ObserveWebViewCoroutine(
    private val lifecycleOwner: x,
    private val lifecycle: p_2,
    private val viewModel: PairedStepCollector,
    private val webView: WebView
) {
    private suspend fun invoke2() {
        // The collector runs only while the lifecycle is in the state given to j, and restarts
        // when it returns there.
        lifecycleOwner.j(lifecycle) {
            // Each run creates a fresh ActionCollector bound to this web view.
            viewModel.c(ActionCollector(webView, 12))
        }
    }

    suspend operator fun invoke() {
        invoke2()
    }

}
