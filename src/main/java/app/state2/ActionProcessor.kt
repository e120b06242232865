package app.state2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

internal class ActionProcessor(
    private val store: Store,
) {

    suspend operator fun invoke(actionCollector: ReceiveChannel<Action>) {
        for (action in actionCollector) {
            // 1. Получаем action handler
            val actionHandler = store.actionHandlers[action::class]
                ?: error("Unregistered action: ${action::class.java}")

            // 2. Получаем последнее состояние
            var state = store.value

            // 3. Получаем новое состояние через handler
            var newState: Tagged = actionHandler.applyHandler(store, action, state)

            // 4. Пропускаем новое состояние через reducers
            store.reducers.forEach { reducer ->
                val previousState = newState
                // Each reducer sees the prior stage's output as its state argument, so reducers
                // chain in insertion order.
                newState = reducer.invoke(state, newState, action)
                // After the first reducer, state holds the previous reducer's input, not the store
                // value.
                state = previousState
            }

            // 5. Если состояние изменилось — сохраняем
            if (store.value != newState) {
                // The state is written on the main thread; immediate skips re-dispatch when
                // already there.
                withContext(Dispatchers.Main.immediate) {
                    store.mutableState.value = newState
                }
            }
        }
    }
}

/** Runs the held handler on a context made of the store, the action and the given state. */
@Suppress("UNCHECKED_CAST")
private suspend fun SuspendFunctionHolder.applyHandler(store: Store, action: Action, state: Tagged): Tagged =
    (function as suspend ActionContext<Tagged>.() -> Tagged).invoke(ActionContext(store, action, state))
