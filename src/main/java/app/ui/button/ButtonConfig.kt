package app.ui.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.designsystem.ColorConstants
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder

/** For app/login/AuthScreenKt: a button's look. */
enum class ButtonStyles { PRIMARY, SECONDARY }

/** For app/login/AuthScreenKt: a button that reports its [keys] to the screen's action when tapped. */
data class ButtonConfig(
    val text: String,
    val keys: Set<StateHolder>,
    val style: ButtonStyles = ButtonStyles.PRIMARY,
    val isEnabled: Boolean = true,
) {
    @Composable
    fun Content(modifier: Modifier, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
        val onClick = { keys.forEach { action(it, null) } }
        if (style == ButtonStyles.PRIMARY) {
            val colors = ButtonDefaults.buttonColors(
                containerColor = Color(ColorConstants.primarySecond.toULong()),
                contentColor = Color(ColorConstants.primaryFirst.toULong()),
            )
            Button(onClick, modifier.fillMaxWidth(), enabled = isEnabled, colors = colors) { Text(text) }
        } else {
            OutlinedButton(onClick, modifier.fillMaxWidth(), enabled = isEnabled) { Text(text) }
        }
    }
}
