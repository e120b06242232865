package app.ui.util

import androidx.navigation.NavDirections
import app.navigation4.ShowRedesignResult
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import routing.ResultRouter

abstract class BaseSuspendAction(id: Int) : FlowHandler, ResultRouter {

    /**
     * Navigation commands for the screen that hosts this navigator, kept in the order they were
     * sent until the screen collects them (the kind-8 unbounded channel of the shared base).
     */
    val queueConsumer: Channel<Any> = Channel(Channel.UNLIMITED)

    /** Navigates along one action of the app's graph. */
    suspend fun execute(directions: NavDirections) {
        queueConsumer.send(directions)
    }

    /** Suspends until the screen has taken every command sent so far (the channel holds none). */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun awaitNavigation() {
        while (!queueConsumer.isEmpty) delay(10)
    }

    suspend fun navigate(directions: NavDirections) = execute(directions)

    suspend fun processInput(directions: NavDirections) = execute(directions)

    val commands: Channel<Any> get() = queueConsumer

    /** Leaves the current screen. */
    suspend fun navigateUp() {
        queueConsumer.send(NavigateUp)
    }

    override suspend fun process() = navigateUp()

    /** Opens the given screens in list order on top of the app's start screen. */
    override suspend fun reduce(list: List<*>) {
        queueConsumer.send(NavDirectionsBatch(list.map { it as NavDirections }))
    }

    override fun getFlow2(): Flow<Any> = queueConsumer.receiveAsFlow()

    /**
     * Wraps the config in a redesign result direction and passes it to processInput.
     */
    suspend fun showRedesignResult(config: RedesignResultConfig) {
        processInput(ShowRedesignResult(config))
    }

    /** The result screens a screen's result launcher shows (`holders.TaggedHolder`'s kind 20) open on this navigator. */
    override suspend fun showResult(config: RedesignResultConfig) = showRedesignResult(config)
}
