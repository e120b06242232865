package app.state3

import androidx.lifecycle.ViewModel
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

    fun getState() = state.asStateFlow()
    fun currentState() = state.value
}
