package app.login

import androidx.compose.runtime.Composable

/** Gap filled for app/login/sms/LoginSmsScreens: the sign-in's dialogs, shown while [visible]. */
object LoginDialogs {
    @Composable
    fun animatedDialog(visible: Boolean, content: @Composable () -> Unit) {
        if (visible) content()
    }
}
