package app.deps

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.orderdetails.OrderInfoCoroutine
import app.result3.AnotherText
import app.result3.DialogResultScreenContent
import app.result3.FirstButton
import app.result3.IconItem
import app.result3.PopupResultScreenContent
import app.result3.RedesignScreenContent
import app.result3.SecondButton
import app.result3.Subtitle
import app.result3.Title
import app.text2.ContextTextProvider
import app.text2.ImageUiConfig
import app.text2.TextUiConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList

/**
 * For `app/result3/RedesignResultViewModel.kt` (its constructor's `args`): what the redesigned result
 * screen's view model is built from: its navigator ([interactor], whose queue the fragment runs), the screen's config
 * (the `config` argument of `redesignResultFragment`) and the provider that turns a button config into its UI config.
 */
class ShowAction @Inject constructor(
    val interactor: OrderInfoCoroutine,
    savedStateHandle: SavedStateHandle,
    private val textProvider: ContextTextProvider,
) {
    val resultConfig: RedesignResultConfig = checkNotNull(savedStateHandle["config"]) { "no result config" }

    /**
     * The content the screen shows from its config: a dialog's visible logo, title, subtitle and extra text as its
     * body and its visible buttons as its footer; a popup's auto-navigate button.
     */
    fun prepareContent(): RedesignScreenContent {
        val components = resultConfig.resultScreenComponents
        val dialog = components.dialogResultScreenComponents?.let { d ->
            val body = listOfNotNull(
                d.logo?.let { IconItem(ImageUiConfig(it.key, it.drawableResId)) },
                d.title?.takeIf { it.isVisible }?.let { Title(it.toUi()) },
                d.subtitle?.takeIf { it.isVisible }?.let { Subtitle(it.toUi()) },
                d.anotherText?.takeIf { it.isVisible }?.let { AnotherText(it.toUi()) },
            )
            val footer = listOfNotNull(
                d.firstButton?.takeIf { it.isVisible }?.let { FirstButton(textProvider.createDefaultButton(it), it) },
                d.secondButton?.takeIf { it.isVisible }?.let { SecondButton(textProvider.createDefaultButton(it), it) },
            )
            DialogResultScreenContent(components.isErrorScreen, body.toImmutableList(), footer.toImmutableList())
        }
        val popup = components.popupResultScreenComponents?.let { PopupResultScreenContent(it.autoNavigateButton) }
        return RedesignScreenContent(components.screenId, dialog, popup)
    }

    private fun TextConfig.toUi() =
        TextUiConfig(key = key, text = getText()?.toString().orEmpty(), textColor = textColor?.let { Color(it) })
}
