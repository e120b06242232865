package antifraud

import com.dradadex.sdk.Dradadex

/**
 * For `PaymentCheckoutFragment`: the Dradadex SDK ([core]) as a screen uses it: the screen keys the SDK's
 * session by its own id ([startSession]) and reports the SDK's session id.
 */
class CybertonicaManager(val core: Dradadex) {
    fun startSession(id: String) {
        core.setUserId(id)
    }
}
