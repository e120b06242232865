package usecases

import android.content.Context
import app.result3.RedesignResultScreenComponents
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Gap filled for the in-app web page's result launcher (`app/webview3/WebViewModel2.kt` builds `holders.TaggedHolder`'s
 * kind 20 from it): the components of the error screen a failed page shows. The server-configured result screens
 * (`app/result3/DialogResultScreenFactory.kt`) are off this build, so every screen id gets the unknown-error dialog,
 * as that factory's fallback gives it: its message and no timed close.
 */
class UnknownErrorResultScreens @Inject constructor(
    @ApplicationContext private val context: Context,
) : PrepareResultScreenComponentsUseCase {
    override suspend fun prepare(
        screenId: String?,
        screen: ScreenRequest?,
        params: Map<*, *>?,
    ): Result<RedesignResultScreenComponents> = runCatching {
        RedesignResultScreenComponents(
            screenId ?: UNKNOWN_ERROR_SCREEN,
            -1L,
            true,
            null,
            DialogResultScreenComponents(null, TextConfig(text = context.getText(R.string.result_unknown_error)), null, null, null, null),
        )
    }

    private companion object {
        const val UNKNOWN_ERROR_SCREEN = "unknown_error_screen"
    }
}
