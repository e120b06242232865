package usecases

import app.result3.RedesignResultScreenComponents

// For holders/TaggedHolder.kt: prepares a result screen's components, by id or from a
// given screen.
interface PrepareResultScreenComponentsUseCase {
    suspend fun prepare(
        screenId: String? = null,
        screen: ScreenRequest? = null,
        params: Map<*, *>?
    ): Result<RedesignResultScreenComponents>
}
