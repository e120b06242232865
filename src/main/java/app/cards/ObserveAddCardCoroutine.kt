/*
 * Feeds add-card load stages into a collector that updates the binding and web view, only while
 * the lifecycle owner is at least in the given state.
 */
package app.cards

import kotlinx.coroutines.flow.Flow
import android.webkit.WebView
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import databinding.FragmentWebViewBinding
import com.valvotra.bnpl.presentation.module.cards.AddCardFragment
import com.valvotra.bnpl.presentation.module.cards.AddCardViewModel
import kotlinx.coroutines.CoroutineScope

class ObserveAddCardCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycle: Lifecycle.State,
    private val dependencies: Flow<AddCardViewModel.LoadStage>,
    private val fragment: AddCardFragment,
    private val binding: FragmentWebViewBinding,
    private val webView: WebView
) : suspend (CoroutineScope) -> Unit {

    private suspend fun invoke2() {
        // This suspends until the lifecycle is destroyed, restarting collection each time the
        // state is reached and cancelling it when the lifecycle drops below that state.
        lifecycleOwner.repeatOnLifecycle(lifecycle) {
            dependencies.collect(AddCardStageCollector(binding, webView))
        }
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        invoke2()
    }
}
