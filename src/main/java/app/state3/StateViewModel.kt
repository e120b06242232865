package app.state3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

abstract class StateViewModel<S> : ViewModel() {

    /**
     * The flow is created on first access, so createInitialState runs only then and can rely on
     * subclass fields that are set up after this constructor.
     */
    private val state by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    /**
     * MutableStateFlow.update retries the block if another thread changed the state meanwhile, so
     * the block must have no side effects.
     */
    fun update(block: S.() -> S) =
        state.update(block)

    /** The form of [update] that the debug menu's root (app/debug2) and its frames call. */
    fun updateState(block: S.() -> S) = update(block)

    /** Runs [block] in the view model's scope (app/debug2/CheckoutViewModel). */
    fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun getState() = state.asStateFlow()
    fun currentState() = state.value
}
