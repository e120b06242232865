/*
 * Immutable state of the SMS screen: the config to load, its load status, the pending load job and
 * the typed code.
 */
package app.login.sms

import app.state2.Resource
import app.state2.Tagged
import app.ui.state2.ContainerConfig
import kotlinx.coroutines.Job
import androidx.compose.ui.text.input.TextFieldValue

internal data class LoginSmsInputViewModelState(
    val screenId: String,
    val screenConfig: Resource,
    val screensConfigJob: Job?,
    val smsCode: TextFieldValue,
) : Tagged
