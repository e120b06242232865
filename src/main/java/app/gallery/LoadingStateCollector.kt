/*
 * A flow collector whose handling depends on kind. Kind 0 reports failed results through a
 * callback stored in loadingState, kind 1 copies each value into loadingState, and any other kind
 * turns press interactions into a pressed flag.
 */
package app.gallery

import androidx.compose.runtime.MutableState
import app.events.ErrorResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateCollector(
    private val loadingState: MutableState<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    suspend fun updateLoadingState(state: androidx.compose.foundation.interaction.Interaction) {
        when (state) {
            is androidx.compose.foundation.interaction.PressInteraction.Press -> {
                loadingState.value = true
            }
            is androidx.compose.foundation.interaction.PressInteraction.Release, is androidx.compose.foundation.interaction.PressInteraction.Cancel -> {
                // emit suspends during this delay, so the next value is handled only after the
                // flag resets. Interaction types other than these three leave the flag unchanged.
                delay(150)
                loadingState.value = false
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val m = value as Pair<*, *>
                val success = m.first as Boolean
                val resultCode = (m.second as Number).toInt()
                // Success is ignored. On failure, loadingState must hold a two-argument function,
                // which then receives an ErrorResult carrying the code.
                if (!success) {
                    @Suppress("UNCHECKED_CAST")
                    (loadingState.value as (Any?, Any?) -> Any?)(
                        ErrorResult(resultCode),
                        null
                    )
                }
            }
            1 -> {
                loadingState.value = value
            }
            else -> {
                updateLoadingState(value as androidx.compose.foundation.interaction.Interaction)
            }
        }
    }
}
