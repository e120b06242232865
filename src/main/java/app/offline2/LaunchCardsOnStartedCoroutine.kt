/*
 * On every entry to STARTED a fresh RefreshCardsCoroutine runs, so its login check repeats;
 * dropping below STARTED cancels it.
 */
package app.offline2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valvotra.bnpl.offline.presentation.view.OfflineFragment

class LaunchCardsOnStartedCoroutine(private val fragment: OfflineFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RefreshCardsCoroutine(fragment).invoke()
        }
    }
}
