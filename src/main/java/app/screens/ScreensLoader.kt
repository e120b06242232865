/*
 * Use cases that run ScreensRepository fetches through BaseUseCase on the given dispatcher.
 * ScreensLoader fetches a list of ids, and loadScreen reads the screen's config only after its
 * fetch succeeds. If getScreen throws, loadScreen returns a failed Result instead.
 */
package app.screens

import app.bio.ScreensRepository
import app.domain.BaseUseCase
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.CoroutineDispatcher

class ScreensLoader(
  private val screensRepository: ScreensRepository,
  dispatcher: CoroutineDispatcher,
) : BaseUseCase<ScreenIdsParam, Unit>(dispatcher) {

  override suspend fun execute(params: ScreenIdsParam) {
    screensRepository.fetchScreens(params.screenIds)
  }

  /**
   * Wraps the ids in ScreenIdsParam and delegates to the inherited invoke.
   */
  suspend operator fun invoke(screenIds: List<String>): Result<Unit> = invoke(ScreenIdsParam(screenIds))

  /** For the loyalty date picker (`LoadScreenConfigCoroutine`): one screen's config, fetched first. */
  suspend fun loadScreen(screenId: String): Result<ContainerConfig> =
    invoke(listOf(screenId)).mapCatching { screensRepository.getScreen(screenId) }
}

class ScreenLoader(
  private val screensRepository: ScreensRepository,
  dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher) {

  /**
   * Takes the bare screen id as its parameter, so no wrapper type is needed.
   */
  override suspend fun execute(params: String) {
    screensRepository.fetchScreen(params)
  }
}
