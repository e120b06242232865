/*
 * Collects authState into OfflineCollector mode 1; differs from ConnectAuthCoroutine only in that
 * mode.
 */
package app.offline2

import com.valvotra.bnpl.offline.presentation.view.OfflineFragment

class ReconnectAuthCoroutine(private val fragment: OfflineFragment) {
    suspend operator fun invoke() {
        fragment.authHolder.authState.collect(OfflineCollector(fragment, 1))
    }
}
