/*
 * Turns result screen components and caller close params into a RedesignResultConfig. When no
 * components are given, it falls back to a generic error screen. The companion's
 * resolveCloseParams then decides how many back steps a close takes and whether going back
 * reloads. That choice depends on the popup auto-navigate button and the dialog's enabled buttons.
 */
package app.result3

import app.buttons.isActionEnabled
import app.resultscreen.ReloadAction
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams

class RedesignResultBuilder(
    private val dialogResultScreenComponentsBuilder: DialogResultScreenFactory
) {

    suspend fun buildResultConfig(
        screenContent: RedesignResultScreenComponents?,
        onCloseParams: OnCloseCallbackParams?
    ): RedesignResultConfig {

        if (screenContent != null) {
            return RedesignResultConfig(
                resultScreenComponents = screenContent,
                onCloseCallbackParams = resolveCloseParams(screenContent, onCloseParams)
            )
        }
        // The error screen comes from ResultScreenFactory.unknownErrorScreen and is cast to
        // RedesignResultScreenComponents. Any caller onCloseParams are ignored on this path.
        val content =
            dialogResultScreenComponentsBuilder.getScreen(
                screenId = "unknown_error_screen",
                rootStateKey = "unknown_error_screen",
                isErrorScreen = true,
                entitiesDataWrapper = ResultScreenFactory.unknownErrorScreen
            ) as RedesignResultScreenComponents
        return RedesignResultConfig(
            resultScreenComponents = content,
            onCloseCallbackParams = resolveCloseParams(content, null)
        )
    }

    private companion object {

        /**
         * Adjusts the close callback params depending on the auto-navigate popup button
         * and the enabled dialog buttons.
         */
        fun resolveCloseParams(
            screenContent: RedesignResultScreenComponents,
            onCloseParams: OnCloseCallbackParams?
        ): OnCloseCallbackParams? {

            // isActionEnabled is called without a safe call on a possibly null button, so it must
            // accept null and still yield a Boolean.
            val hasAutoNavigate = screenContent
                .popupResultScreenComponents
                ?.autoNavigateButton
                .isActionEnabled

            val dialog = screenContent
                .dialogResultScreenComponents

            val hasFirstButton = dialog
                ?.firstButton
                ?.isActionEnabled
                ?: false

            val hasSecondButton = dialog
                ?.secondButton
                ?.isActionEnabled
                ?: false

            // The order of these checks matters. An enabled auto-navigate button with no caller
            // params wins before any dialog check and gives one back step.
            if (hasAutoNavigate && onCloseParams == null) {
                return OnCloseCallbackParams(
                    navigateBackSteps = 1
                )
            }
            // onCloseParams is null here, so this returns null when there is neither auto-navigate
            // nor an enabled dialog button.
            if (!hasFirstButton && !hasSecondButton && onCloseParams == null) {
                return onCloseParams
            }
            if (onCloseParams != null) {
                val isAutoRedirect: Boolean = screenContent
                    .popupResultScreenComponents != null
                        && onCloseParams.navigateBackStackEntryId == null
                        && hasAutoNavigate

                if (isAutoRedirect) {
                    // For example, caller steps of 2 become 3, and null steps count as 1 and
                    // become 2.
                    val increasedSteps = (onCloseParams.navigateBackSteps ?: 1) + 1
                    return onCloseParams.copy(navigateBackSteps = increasedSteps)
                }
                // dialog with enabled buttons and no back action: reload on back

                val isDialogWithButtons: Boolean = dialog != null
                        && onCloseParams.navigateBackStackEntryId == null
                        && (hasFirstButton || hasSecondButton)
                        && onCloseParams.onBackAction == null
                if (isDialogWithButtons) {
                    // A step count of 0 or null is raised to 1, so the close still goes back once.
                    val steps = onCloseParams.navigateBackSteps ?: 1
                    return onCloseParams.copy(
                        navigateBackSteps = if (steps != 0) steps else 1,
                        onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
                    )
                }
                return onCloseParams
            }
            // Reached only with null params and at least one enabled dialog button.
            return OnCloseCallbackParams(
                navigateBackSteps = 1,
                onBackAction = ReloadAction.RELOAD_AND_SEND_ANALYTICS_EVENT
            )
        }
    }
}
