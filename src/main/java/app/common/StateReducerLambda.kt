package app.common

import app.analytics5.BackEvent
import app.analytics5.UiEvent

/**
 * For `app.profile.edit.ProfileUpdater`: a state update chosen by [kind]; kind 19 (the client's data
 * is empty: nobody is signed in) puts the signed-out profile in place of any state.
 */
class StateReducerLambda(private val kind: Int) : Function1<UiEvent, UiEvent> {

    override fun invoke(state: UiEvent): UiEvent = when (kind) {
        19 -> BackEvent
        else -> throw IllegalArgumentException("kind $kind")
    }
}
