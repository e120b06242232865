package usecases

import app.result3.DialogResultScreenFactory
import app.result3.EntitiesDataWrapper
import app.result3.RedesignResultScreenComponents
import javax.inject.Inject

/**
 * For `holders/TaggedHolder.kt`'s kind 20 (the result launcher of the in-app web page, the rating, the
 * notification centre and the add-card screen): a result screen by its id, built from the screen's server template
 * by the dialog factory. The launcher shows screens by id for failures (`resultscreen.navigateToResult`'s
 * `ErrorInfo`), so they are error screens; a request without an id fails, and the launcher's config builder shows
 * the unknown-error screen for it.
 */
class TemplatedResultScreens @Inject constructor(
    private val screens: DialogResultScreenFactory,
) : PrepareResultScreenComponentsUseCase {
    override suspend fun prepare(
        screenId: String?,
        screen: ScreenRequest?,
        params: Map<*, *>?,
    ): Result<RedesignResultScreenComponents> = runCatching {
        val id = checkNotNull(screenId) { "no result screen id" }
        screens.getScreen(id, id, true, EntitiesDataWrapper(id, params.orEmpty()))
    }
}
