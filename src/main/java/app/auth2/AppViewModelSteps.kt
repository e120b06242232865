package app.auth2

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.Channel
import app.notifications3.ActionState
import app.screen2.SuspendStep
import app.startup.PairedStepCollector
import app.startup.StepIndexCollector
import app.state2.Store
import app.ui.util.FlowHandler
import offline.dialog.StateHolder

/** Moved out of [AppViewModel]: the members that first-commit class held for another version's store and session. */
class AppViewModelSteps(
    appDependencies: AppDependencies,
    val store: Store,
) : FlowHandler, SuspendStep, StateHolder {

    val session =

        appDependencies.authRepository

    val notifications =

        appDependencies.userNotificationsBus

    val notificationsBus = notifications

    /**
     * Property initializers run in declaration order, so store has to be declared above this line.
     * Otherwise the collector would be given a null store.
     */
    val storeWrapper =

        StepIndexCollector(store, 19)

    override suspend fun process(): Any {
        return session.process()
    }

    override suspend fun resume(step: ActionState): Any {
        return notifications.resume(step)
    }


    override fun getFlow2(): Flow<*>? {
        // The cast throws ClassCastException if queueConsumer is not a j_2.
        return (session.queueConsumer as Channel).receiveAsFlow()
    }

    override suspend fun reduce(p: List<*>): Any {
        return session.reduce(p)
    }

    override fun getFlow(): Flow<*> {
        // Each call builds a new collector over the same store.
        return PairedStepCollector(store, 4)
    }
    override fun stateFlow(): SharedFlow {
        // The cast throws ClassCastException if captchaApi is not a d0_2.
        return notifications.captchaApi as SharedFlow
    }
}
