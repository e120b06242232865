package app.screens

import app.bio.ScreensRepository
import app.domain.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads several screens in one call; failures surface through the Result returned by invoke rather
 * than being thrown.
 */
class ScreensLoader(
  private val screensRepository: ScreensRepository,
  dispatcher: CoroutineDispatcher,
) : BaseUseCase<ScreenIdsParam, Unit>(dispatcher) {

  override suspend fun execute(params: ScreenIdsParam) {
    screensRepository.fetchScreens(params.screenIds)
  }

  suspend operator fun invoke(screenIds: List<String>): Result<Unit> = invoke(ScreenIdsParam(screenIds))
}

/**
 * Single-screen counterpart of ScreensLoader, taking the screen id directly as its param.
 */
class ScreenLoader(
  private val screensRepository: ScreensRepository,
  dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher) {

  override suspend fun execute(params: String) {
    screensRepository.fetchScreen(params)
  }
}
