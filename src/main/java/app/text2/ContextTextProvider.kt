package app.text2

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * For `app/loyalty2/OrderPromoViewModel.kt` (the app's [context]) and for the order details' intro
 * dialog (`IntroOrderInfoDialogFragment`, its `configConverter`): turns a server button's config into the button's UI config, resolving its colours through the app's context.
 */
class ContextTextProvider @Inject constructor(@ApplicationContext val context: Context) {

    /**
     * The config's key, its text (set at runtime, else its default), its text colour (black when it names none) and
     * its background (transparent when it names none); no config gives an empty button.
     */
    fun createDefaultButton(config: ButtonConfig?): ButtonUiConfig = ButtonUiConfig(
        key = config?.key.orEmpty(),
        text = config?.getText()?.toString().orEmpty(),
        textColor = Color(config?.resolveTextColor(context) ?: android.graphics.Color.BLACK),
        backgroundColor = Color(
            config?.backgroundColor ?: config?.defaultBackgroundColor?.let(context::getColor) ?: android.graphics.Color.TRANSPARENT,
        ),
        isVisible = config?.isVisible ?: true,
    )

    /**
     * For `dordaro/LoadCardOptionsEffect` and `cg/OrderDetailsBlock`: a server text's UI config (its key, its
     * text, its colour: the config's own, else its default colour resource, else [colorId]); an empty one for no text.
     */
    @JvmOverloads
    fun buildText(config: TextConfig?, colorId: Int? = null): TextUiConfig = TextUiConfig(
        config?.key.orEmpty(),
        config?.getText()?.toString().orEmpty(),
        (config?.textColor ?: (config?.defaultTextColor ?: colorId)?.let(context::getColor))?.let { Color(it) },
    )
}
