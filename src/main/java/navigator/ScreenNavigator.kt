package navigator

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import navigation.NavigationCommand
import javax.inject.Inject

/**
 * For app/brinenix/BrineNixViewModel: the approval screen's navigation; commands wait in a queue
 * until the screen's host takes them ([navigationEvents]).
 */
class ScreenNavigator @Inject constructor() {

    private val commands = Channel<NavigationCommand>(Channel.UNLIMITED)

    fun openUrl(url: String) {
        commands.trySend(NavigationCommand.OpenUrl(url))
    }

    suspend fun navigate(list: List<NavigationCommand>) = list.forEach { commands.send(it) }

    /** Leaves the screen; the session the bank sign-in opened stays. */
    suspend fun awaitSession() = navigate(listOf(NavigationCommand.Close))

    fun navigationEvents(): Flow<NavigationCommand> = commands.receiveAsFlow()
}
