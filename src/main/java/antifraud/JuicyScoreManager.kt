package antifraud

import javax.inject.Inject
import javax.inject.Singleton
import token.TokenReceiver

/**
 * For the QR screen's `OfflineFragment` and the payment checkout screen (`PaymentCheckoutFragment`): the
 * JuicyScore SDK's state in the app: whether it is switched on ([analyticsFeatureSwitches]), when it was last
 * initialised and the session it gave, which goes to each of the screens' [listeners] when it comes.
 */
@Singleton
class JuicyScoreManager @Inject constructor(val analyticsFeatureSwitches: FeatureSwitches) {
    var lastInitCallTimeStamp: Long = 0

    var sessionId: String? = null
        set(value) {
            field = value
            if (value != null) listeners.toList().forEach { it.handleToken(value) }
        }

    val listeners: MutableList<Listener> = ArrayList()

    /** Starts the SDK through [receiver], which hands its session to this manager. */
    fun add(receiver: TokenReceiver) = receiver(this)

    fun sessionId(): String? = sessionId

    /** A screen that sends the SDK's session on (the checkout's `CheckoutTokenDispatcher`). */
    interface Listener {
        fun handleToken(token: String)
    }
}
