/*
 * Builds the dialog form of a result screen, either from a loaded container config or from local
 * string resources. buildScreen resolves a logo, title, subtitle, extra text and two buttons
 * through one TextResolver, each keyed by a fixed name under the root state key, then sets default
 * colours on the parts that resolved. Error screens get an auto-close value of -1, while success
 * screens read a duration from the properties obtained through propertiesProvider and convert it
 * to seconds. buildFallbackScreen skips remote config and fills only a resource title and a
 * go-main button.
 */
package app.result3

import android.content.Context
import app.config.ConfigFactory
import app.features.TimeoutHolder
import app.galvetec.VersionedRef
import app.text.TextResolver
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import app.screens.ScreensLoader
import app.ui.state2.ContainerConfig
import io.sentry.config.getCoreProperties
import kotlin.time.DurationUnit

class DialogResultScreenFactory(
    dataSource: ScreensLoader,
    private val propertiesProvider: TimeoutHolder,
    private val context: Context
) : ResultScreenFactory(dataSource) {

    override fun buildScreen(
        screenId: String,
        rootStateKey: String,
        containerConfig: ContainerConfig,
        isErrorScreen: Boolean,
        entitiesDataWrapper: EntitiesDataWrapper
    ): RedesignResultScreenComponents {
        // A single placeholder provider feeds the resolver, and every part below is resolved with
        // this same resolver and container config.
        val providers = listOf(ResultPlaceholderProvider(11))
        val textResolver = TextResolver(providers, containerConfig)

        // One reference built from rootStateKey; each config below takes its own copy of this
        // list.
        val versionedRef = arrayListOf(VersionedRef(rootStateKey, 1, 2))
        // Error screens use -1 here and in the fallback, while success screens use the configured
        // delay.
        val autoCloseTimeout = if (isErrorScreen) {
            -1L
        } else {
            val seconds = getCoreProperties(propertiesProvider).autoCloseSuccessDialogAfter
            // Converts the configured duration to seconds, so a 5-second duration gives 5.
            seconds.toLong(DurationUnit.SECONDS)
        }

        // A fresh copy per config means the image, title and other configs never share one list
        // object; the copy is passed as both list arguments of ConfigFactory.create.
        val imageRefs = ArrayList(versionedRef)
        // The key picks the logo by outcome: "errorLogo" for errors, "successLogo" otherwise.
        val image = textResolver.resolveImage(
            ConfigFactory.create(
                if (isErrorScreen) "errorLogo" else "successLogo",
                1,
                imageRefs,
                imageRefs
            )
        )

        val titleRefs = ArrayList(versionedRef)
        val textResult = textResolver.resolveText(
            ConfigFactory.create("title", 1, titleRefs, titleRefs),
            entitiesDataWrapper
        )
        // apply changes and returns the resolved title, so a null result stays null and no colour
        // is set.
        val title = textResult?.apply {
            defaultTextColor = if (isErrorScreen) R.color.error_title_text else R.color.gray700
        }

        val subtitleRefs = ArrayList(versionedRef)
        val subtitleResult = textResolver.resolveOptionalText(
            ConfigFactory.create("subTitle", 1, subtitleRefs, subtitleRefs),
            entitiesDataWrapper
        )
        val subtitle = subtitleResult?.apply {
            defaultTextColor = R.color.gray061
        }

        // Unlike the title and subtitle, the extra text gets no default colour.
        val anotherTextRefs = ArrayList(versionedRef)
        val anotherText = textResolver.resolveOptionalText(
            ConfigFactory.create("anotherText", 1, anotherTextRefs, anotherTextRefs),
            entitiesDataWrapper
        )

        val firstButtonRefs = ArrayList(versionedRef)
        val firstButtonResult = textResolver.resolveButton(
            ConfigFactory.create("firstButton", 1, firstButtonRefs, firstButtonRefs)
        )
        // Both buttons get the same gray700 background and white text when they resolve, and stay
        // null otherwise.
        val firstButton = firstButtonResult?.apply {
            defaultBackgroundColor = R.color.gray700
            defaultTextColor = R.color.white
        }

        val secondButtonRefs = ArrayList(versionedRef)
        val secondButtonResult = textResolver.resolveSecondaryButton(
            ConfigFactory.create("secondButton", 1, secondButtonRefs, secondButtonRefs)
        )
        val secondButton = secondButtonResult?.apply {
            defaultBackgroundColor = R.color.gray700
            defaultTextColor = R.color.white
        }

        // Arguments are positional, so they must follow the parameter order named in the fallback:
        // logo, title, subtitle, anotherText, firstButton, secondButton.
        val dialogComponents = DialogResultScreenComponents(
            image,
            title,
            subtitle,
            anotherText,
            firstButton,
            secondButton
        )

        // The popup slot stays null, so only the dialog components carry content in this result.
        return RedesignResultScreenComponents(
            screenId = screenId,
            autoCloseAfterSeconds = autoCloseTimeout,
            isErrorScreen = isErrorScreen,
            popupResultScreenComponents = null,
            dialogResultScreenComponents = dialogComponents
        )
    }

    /**
     * Runs when no container config is available and builds the screen from string resources only,
     * with no logo, subtitle, extra text or second button.
     */
    override fun buildFallbackScreen(isErrorScreen: Boolean): RedesignResultScreenComponents {
        return if (isErrorScreen) {
            val closeTimeout = -1L
            val message = TextConfig(text = context.getText(R.string.failedToIssueALoan))
            val buttonConfig = ResultButtonFactory.createGoMainButtonConfig(context)
            val dialogComponents = DialogResultScreenComponents(
                logo = null,
                title = message,
                subtitle = null,
                anotherText = null,
                firstButton = buttonConfig,
                secondButton = null
            )
            // The placeholder id UNKNOWN_ERROR_SCREEN replaces the requested id, and isErrorScreen
            // is fixed to true.
            RedesignResultScreenComponents(
                screenId = UNKNOWN_ERROR_SCREEN,
                autoCloseAfterSeconds = closeTimeout,
                isErrorScreen = true,
                popupResultScreenComponents = null,
                dialogResultScreenComponents = dialogComponents
            )
        } else {
            // Uses the same configured delay as the success path of buildScreen, so a fallback
            // success dialog closes on the same schedule.
            val closeTimeout = getCoreProperties(propertiesProvider).autoCloseSuccessDialogAfter
            val closeSeconds = closeTimeout.toLong(DurationUnit.SECONDS)
            val message = TextConfig(text = context.getText(R.string.finePayDialogSuccessTitle))
            val buttonConfig = ResultButtonFactory.createGoMainButtonConfig(context)
            val dialogComponents = DialogResultScreenComponents(
                logo = null,
                title = message,
                subtitle = null,
                anotherText = null,
                firstButton = buttonConfig,
                secondButton = null
            )
            // The placeholder id UNKNOWN_SUCCESS_SCREEN replaces the requested id, and
            // isErrorScreen is fixed to false.
            RedesignResultScreenComponents(
                screenId = UNKNOWN_SUCCESS_SCREEN,
                autoCloseAfterSeconds = closeSeconds,
                isErrorScreen = false,
                popupResultScreenComponents = null,
                dialogResultScreenComponents = dialogComponents
            )
        }
    }
}
