/*
 * Wraps another event handler and, depending on kind, flips or reads a MutableState<Boolean> when
 * toggle-related events arrive. It may change the state, swap the payload for one built from the
 * state, or stop the event. Otherwise it passes the event and payload to next unchanged.
 */
package eventhandlers

import action.RevealAction
import event.EventPayload
import event.UiEvent
import selection.SelectionPayload
import toggle.ToggledPayload
import androidx.compose.runtime.MutableState

class ToggleEventHandler(
    val next: (UiEvent?, EventPayload?) -> Unit,
    val toggleState: MutableState<Boolean>,
    val kind: Int,
) : (UiEvent?, EventPayload?) -> Unit {

    /**
     * Builds kind 4, which is handled by the else branch.
     */
    constructor(toggleState: MutableState<Boolean>, next: (UiEvent?, EventPayload?) -> Unit) : this(
        next,
        toggleState,
        4,
    )

    override fun invoke(event: UiEvent?, payload: EventPayload?) {
        when (kind) {
            0 -> {
                // Kind 0 flips the state on an incoming ToggledPayload but still forwards the
                // original payload.
                if (payload is ToggledPayload) {
                    toggleState.value = !toggleState.value
                }
                next.invoke(event, payload)
            }

            1 -> {
                if (event is app.store.ToggleEvent) {
                    toggleState.value = !toggleState.value
                    next.invoke(
                        event, ToggledPayload(toggleState.value)
                    )
                } else {
                    next.invoke(event, payload)
                }
            }

            // Kind 2 leaves the state alone and reports the value it would flip to. With the state
            // false, a ToggleEvent goes on with ToggledPayload(true), and a null event throws
            // NullPointerException at event!!.
            2 -> {
                if (event!! is app.store.ToggleEvent) {
                    next.invoke(
                        event, ToggledPayload(!toggleState.value)
                    )
                } else {
                    next.invoke(event, payload)
                }
            }

            3 -> {
                if (event is app.store.ToggleEvent) {
                    toggleState.value = !toggleState.value
                    next.invoke(
                        event, SelectionPayload(toggleState.value)
                    )
                } else {
                    next.invoke(event, payload)
                }
            }

            else -> if (event!!.action() is RevealAction) {
                // A RevealAction only forces the state to true and is not passed on to next.
                toggleState.value = true
            } else {
                next.invoke(event, payload)
            }
        }
    }
}
