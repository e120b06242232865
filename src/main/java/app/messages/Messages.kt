package app.messages

import app.notifications3.BrandBannerType
import app.notifications3.ViewHolderBase

/**
 * Gap filled for app.auth2 (ChangeEnvironmentCoroutine, UiHelpers): a text message on the user notifications bus,
 * shown over the main screen, closed after [autoCloseAfterSeconds] when that is given.
 */
class TextMessage(val text: String, val autoCloseAfterSeconds: Long?) : BrandBannerType {
    override val isDisplayOnMain: Boolean get() = true
}

suspend fun ViewHolderBase.showMessage(text: String) = handle(TextMessage(text, null))

suspend fun ViewHolderBase.showTimedMessage(text: String, seconds: Long) = handle(TextMessage(text, seconds))
