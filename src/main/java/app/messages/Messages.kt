package app.messages

import app.notifications3.BrandBannerType
import app.notifications3.ViewHolderBase
import app.result3.BusinessOperation
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import java.util.UUID

/**
 * For app.auth2 (ChangeEnvironmentCoroutine, UiHelpers): a text message on the user notifications bus,
 * shown over the main screen, closed after [autoCloseAfterSeconds] when that is given (0: the bar's long time).
 */
class TextMessage(val text: String, seconds: Long?) : BrandBannerType {
    override val isDisplayOnMain: Boolean get() = true
    override val screenId: String get() = ""
    override val autoCloseAfterSeconds: Long = seconds ?: 0L
    override val businessOperation: BusinessOperation? get() = null
    override val title = TextConfig(text = text)
    override val button: ButtonConfig? get() = null
    override val notificationId = UUID.randomUUID().toString()
}

suspend fun ViewHolderBase.showMessage(text: String) = handle(TextMessage(text, null))

suspend fun ViewHolderBase.showTimedMessage(text: String, seconds: Long) = handle(TextMessage(text, seconds))
