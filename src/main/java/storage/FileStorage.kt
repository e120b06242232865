package storage

import analytics.AnalyticsManager
import app.text2.ContextTextProvider
import javax.inject.Inject
import screenconfig.ScreenConfigUseCase

/**
 * For `dordaro/DordaRoDialogViewModel` and its effects (`app.core.FileStorage` in the Java ones): what the
 * add-card confirmation dialog's store works with, the server screen's texts and buttons ([textProvider]), the screen
 * config by its id ([screenConfigUseCase]) and the analytics.
 */
class FileStorage @Inject constructor(
    @JvmField val textProvider: ContextTextProvider,
    @JvmField val screenConfigUseCase: ScreenConfigUseCase,
    @JvmField val analyticsManager: AnalyticsManager,
)
