/*
 * Renders an email contact prompt as a function object with the shape of an animated-content
 * lambda, so it can be passed where such content is expected. Each invoke builds an icon config,
 * reads the title, description and button text through the given composer, and hands them with
 * both callbacks to DelegateReader.render, which does the layout and calls onEvent or onDismiss.
 */
package app.login

import androidx.compose.animation.AnimatedVisibilityScope as AnimatedItemScope
import app.button.ButtonStyle
import app.button.ButtonType
import androidx.compose.runtime.Composer
import app.config.ButtonConfig
import app.image.drawableIcon
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.style.CornerRadius
import app.style.ImageRequestStyle
import app.ui.DelegateReader
import app.util.getStringResource
import com.valvotra.bnpl.R

class EmailButtonContent(
    private val onEvent: (KeyTemplateSource, IntKeyWrapper?) -> Unit,
    private val onDismiss: () -> Unit,
) : (AnimatedItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        scope: AnimatedItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The icon is drawn with a corner radius of 64 applied through its image style.
        val buttonConfig = ButtonConfig(
            icon = drawableIcon(R.drawable.ic_24h),
            imageStyle = ImageRequestStyle(CornerRadius(64)),
        )
        val title = composer.getStringResource(R.string.offline_screen_contact_button)
        val description = composer.getStringResource(R.string.offline_screen_contact_button_desc)
        val buttonText = composer.getStringResource(R.string.partner_short)
        // The single state entry carries LoginScreen.SEND_EMAIL; when onEvent reaches
        // LoginEventHandler.handleEvent, that state emits SendEmail.
        val buttonStyle = ButtonStyle(
            text = buttonText,
            isLoading = false,
            type = ButtonType.PRIMARY,
            size = null,
            state = listOf(StateHolder(LoginScreen.SEND_EMAIL)),
        )
        DelegateReader.render(
            buttonConfig = buttonConfig,
            title = title,
            description = description,
            button = buttonStyle,
            onEvent = onEvent,
            onDismiss = onDismiss,
            composer = composer,
        )
    }
}
