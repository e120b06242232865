package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.config.ButtonConfig
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource

/**
 * For app/login/EmailButtonContent: draws a prompt (its icon, title, description and one button) for a
 * compiled body that holds the composer. The button's taps go to onEvent, a tap beside the prompt to onDismiss.
 */
object DelegateReader {
    fun render(
        buttonConfig: ButtonConfig,
        title: String,
        description: String,
        button: app.ui.button.ButtonConfig,
        onEvent: (KeyTemplateSource, IntKeyWrapper?) -> Unit,
        onDismiss: () -> Unit,
        composer: Composer,
    ) {
        val prompt: @Composable () -> Unit = {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { button.Content(Modifier, onEvent) },
                icon = {
                    val shape = RoundedCornerShape(buttonConfig.imageStyle.corners.radius.dp)
                    Image(painterResource(buttonConfig.icon.res), null, Modifier.clip(shape))
                },
                title = { Text(title) },
                text = { Text(description) },
            )
        }
        // The composable's compiled form takes the caller's composer.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (prompt as (Composer, Int) -> Unit)(composer, 0)
    }
}
