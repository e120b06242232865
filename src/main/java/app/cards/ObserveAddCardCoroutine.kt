package app.cards

import kotlinx.coroutines.flow.Flow
import android.webkit.WebView
import androidx.lifecycle.j
import androidx.lifecycle.p_2
import androidx.lifecycle.x
import app.binding.DataStateBinding
import app.flow.FlowCollectorHandler
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment

class ObserveAddCardCoroutine(
    private val lifecycleOwner: x,
    private val lifecycle: p_2,
    private val dependencies: Flow,
    private val fragment: AddCardFragment,
    private val binding: DataStateBinding,
    private val webView: WebView
) {

    private suspend fun invoke2() {
        // Collection is tied to the lifecycle, so the fragment, binding and web view are touched
        // only while it is in the required state.
        lifecycleOwner.j(lifecycle) {
            // A new handler is built on every restart of the block.
            dependencies.collect(FlowCollectorHandler(fragment, binding, webView))
        }
    }

    suspend operator fun invoke() {
        invoke2()
    }
}
