/*
 * Resolves keys under the "notifications.special." prefix against a Notification's special URLs;
 * other keys yield NoPlaceholderValue.
 */
package placeholder

import com.valvotra.bnpl.data.local.entity.Notification

class NotificationPlaceholderResolver : AbstractPlaceholderResolver() {
    override fun resolveValue(
        receiver: Any,
        key: PlaceholderKey,
    ): PlaceholderValue {
        receiver as Notification
        return if (key.startsWith("notifications.special.", ignoreCase = true)) {
            // 22 is the prefix length, and the rest is lowercased, so
            // "notifications.special.Promo" looks up urlCode "promo"; no match or no special gives
            // null.
            val urlCode = key.substring(22).lowercase()
            receiver.special?.urls?.find { it.urlCode == urlCode }?.url
        } else {
            NoPlaceholderValue.INSTANCE
        }
    }

    override fun getType() = Notification::class

    companion object
}
