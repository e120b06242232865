package app.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/** For app/login/sms/LoginSmsScreens: the sign-in's dialogs, shown while [visible]. */
object LoginDialogs {
    @Composable
    fun animatedDialog(visible: Boolean, content: @Composable AnimatedVisibilityScope.() -> Unit) = AnimatedDialog(visible, content)
}
