package token

import android.content.Context
import antifraud.JuicyScoreManager
import callbacks.JuicyScoreInitCallback
import juicyscore.JuicyScore
import juicyscore.JuicyScoreSettings

/**
 * For `PaymentCheckoutFragment` (`juicyScoreManager.add(TokenReceiver(context, debug, 5))`): starts the
 * JuicyScore SDK for the [context], in debug mode when [isDebug], and hands the session it gives to the manager.
 */
class TokenReceiver(private val context: Context, private val isDebug: Boolean, val kind: Int) : (JuicyScoreManager) -> Unit {
    override fun invoke(manager: JuicyScoreManager) {
        val settings = JuicyScoreSettings(context).apply { enabledForDebug = isDebug }
        JuicyScore.getInstance().init(settings, JuicyScoreInitCallback(manager))
    }
}
