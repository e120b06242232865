/*
 * Suspends collecting the fragment's authState, forwarding each value to OfflineCollector mode 0.
 */
package app.offline2

import com.valvotra.bnpl.offline.presentation.view.OfflineFragment

class ConnectAuthCoroutine(private val fragment: OfflineFragment) {
    suspend operator fun invoke() {
        fragment.authHolder.authState.collect(OfflineCollector(fragment, 0))
    }
}
