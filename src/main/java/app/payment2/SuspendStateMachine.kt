package app.payment2

import kotlinx.coroutines.flow.FlowCollector

/** For app/resultscreen/StepRunner (steps 0-3): hands each state of the store on to the screen's collector. */
class SuspendStateMachine(private val destination: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = destination.emit(value)
}
