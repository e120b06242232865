package mvi

import app.state3.StateViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * For app/brinenix/BrineNixViewModel: the tree's state view model ([StateViewModel]: one screen
 * state from [createInitialState]) under the names this view model and its lambdas call.
 */
abstract class BaseViewModel<S> : StateViewModel<S>() {

    val viewState: StateFlow<S> get() = getState()

    val currentState: S get() = currentState()

    fun setState(reduce: S.() -> S) = update(reduce)
}
