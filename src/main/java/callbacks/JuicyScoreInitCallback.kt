package callbacks

import antifraud.JuicyScoreManager
import juicyscore.InitListener

/** For the QR screen's `OfflineFragment`: the anti-fraud SDK's session is kept by its [manager]. */
class JuicyScoreInitCallback(private val manager: JuicyScoreManager) : InitListener {
    override fun onInitialized(sessionId: String) {
        manager.sessionId = sessionId
    }
}
