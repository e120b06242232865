/*
 * Each time the fragment reaches STARTED, runs a fresh ReconnectAuthCoroutine; repeatOnLifecycle
 * cancels it when the lifecycle drops below STARTED.
 */
package app.offline2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment

class LaunchAuthOnStartedCoroutine(private val fragment: OfflineFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ReconnectAuthCoroutine(fragment).invoke()
        }
    }
}
