package app.profile.lifecycle

import kotlinx.coroutines.flow.FlowCollector

/** For app/resultscreen/StepRunner (steps 4 and on): hands each state of the store on to the screen's collector. */
class DiscountAction(private val destination: FlowCollector<Any?>, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = destination.emit(value)
}
