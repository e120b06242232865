/*
 * Builds the popup form of a result screen, with a title, an auto-navigate button and an optional
 * extra button. buildScreen resolves these from the loaded container config through a TextResolver
 * keyed under the root state key, while buildFallbackScreen builds them from string resources.
 * Both pick the auto-close delay from the screen id: 10 seconds for one named popup id and 4 for
 * every other id. The dialog slot of the result stays null in both builders.
 */
package app.result3

import android.content.Context
import app.config.ConfigFactory
import app.galvetec.VersionedRef
import app.screens.ScreensLoader
import app.text.TextResolver
import app.ui.state2.ContainerConfig
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.result.redesign.PopupResultScreenComponents
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class PopupResultScreenFactory(
    dataSource: ScreensLoader,
    private val context: Context
) : ResultScreenFactory(dataSource) {

    override fun buildScreen(
        screenId: String,
        rootStateKey: String,
        containerConfig: ContainerConfig,
        isErrorScreen: Boolean,
        entitiesDataWrapper: EntitiesDataWrapper
    ): RedesignResultScreenComponents {
        // A single placeholder provider feeds the resolver used for every part of the popup.
        val providers = listOf(ResultPlaceholderProvider(11))
        val textResolver = TextResolver(providers, containerConfig)

        // Each config below gets its own copy of this one-reference list, passed as both list
        // arguments.
        val versionedRef = arrayListOf(VersionedRef(rootStateKey, 1, 2))
        // For example, "fine_pay_success_screen_popup_v2.0.0" gives 10 and any other id gives 4.
        val autoCloseSeconds = if (screenId == "fine_pay_success_screen_popup_v2.0.0") 10L else 4L

        val titleRefs = ArrayList(versionedRef)
        val title = textResolver.resolveText(
            ConfigFactory.create("title", 1, titleRefs, titleRefs),
            entitiesDataWrapper
        )
        val actionRefs = ArrayList(versionedRef)
        // When the "actionButton" key does not resolve, the go-main button config is used, so
        // autoNavigateButton is never null here.
        val action = textResolver.resolveButton(
            ConfigFactory.create("actionButton", 1, actionRefs, actionRefs)
        ) ?: ResultButtonFactory.createGoMainButtonConfig(context)

        // The optional button is resolved from the "firstButton" key as a secondary button; a null
        // result leaves the popup without it.
        val secondaryRefs = ArrayList(versionedRef)
        val secondaryButton = textResolver.resolveSecondaryButton(
            ConfigFactory.create("firstButton", 1, secondaryRefs, secondaryRefs)
        )

        val popupComponents = PopupResultScreenComponents(
            title = title,
            autoNavigateButton = action,
            firstOptionalButton = secondaryButton
        )

        // Unlike the dialog factory, the popup path always returns a numeric delay and never uses
        // -1 for errors.
        return RedesignResultScreenComponents(
            screenId = screenId,
            autoCloseAfterSeconds = autoCloseSeconds,
            isErrorScreen = isErrorScreen,
            popupResultScreenComponents = popupComponents,
            dialogResultScreenComponents = null
        )
    }

    /**
     * Runs when no container config is available; the title comes from string resources and the
     * only button is go-main.
     */
    override fun buildFallbackScreen(isErrorScreen: Boolean): RedesignResultScreenComponents {
        return if (isErrorScreen) {
            // Applies the same id rule as buildScreen, but to the placeholder id instead of a
            // loaded one.
            val closeSeconds = if (UNKNOWN_ERROR_SCREEN == "fine_pay_success_screen_popup_v2.0.0") 10L else 4L
            val message = TextConfig(text = context.getText(R.string.failedToIssueALoan))
            val buttonConfig = ResultButtonFactory.createGoMainButtonConfig(context)
            val popupComponents = PopupResultScreenComponents(
                title = message,
                autoNavigateButton = buttonConfig,
                firstOptionalButton = null
            )
            RedesignResultScreenComponents(
                screenId = UNKNOWN_ERROR_SCREEN,
                autoCloseAfterSeconds = closeSeconds,
                isErrorScreen = true,
                popupResultScreenComponents = popupComponents,
                dialogResultScreenComponents = null
            )
        } else {
            // Applies the same id rule to the success placeholder id.
            val closeSeconds = if (UNKNOWN_SUCCESS_SCREEN == "fine_pay_success_screen_popup_v2.0.0") 10L else 4L
            val message = TextConfig(text = context.getText(R.string.finePayDialogSuccessTitle))
            val buttonConfig = ResultButtonFactory.createGoMainButtonConfig(context)
            val popupComponents = PopupResultScreenComponents(
                title = message,
                autoNavigateButton = buttonConfig,
                firstOptionalButton = null
            )
            RedesignResultScreenComponents(
                screenId = UNKNOWN_SUCCESS_SCREEN,
                autoCloseAfterSeconds = closeSeconds,
                isErrorScreen = false,
                popupResultScreenComponents = popupComponents,
                dialogResultScreenComponents = null
            )
        }
    }
}
