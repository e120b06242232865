package app.eldania

import app.loyalty.ClientInfo

/**
 * Kind 28 of the merged [ActionInvoker]: whether the client takes part in loyalty, for
 * [ClientInfo]'s lazy value.
 */
class LoyaltyActiveCheck(val target: Any?) : () -> Boolean {
    override fun invoke(): Boolean {
                val clientInfo = target as ClientInfo
                val loyalty = clientInfo.loyalty
                // True only when the client is registered, loyalty data is present, and that
                // loyalty is not blocked.
                return clientInfo.isRegisteredInLoyalty && loyalty != null && !loyalty.isBlocked
    }
}
