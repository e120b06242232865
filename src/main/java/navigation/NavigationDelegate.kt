package navigation

import kotlinx.coroutines.flow.Flow

/**
 * For app/brinenix/BrineNixViewModel and the card selection (`bindNavigation`): what a screen asks its
 * host to do (open a page, close the screen).
 */
sealed interface NavigationCommand {
    data class OpenUrl(val url: String) : NavigationCommand
    object Close : NavigationCommand
}

/** A view model whose navigation its host runs: the commands it sends come out of [navigationEvents]. */
interface NavigationDelegate {
    suspend fun navigate(commands: List<NavigationCommand>)
    suspend fun awaitSession()
    fun navigationEvents(): Flow<NavigationCommand>
}
