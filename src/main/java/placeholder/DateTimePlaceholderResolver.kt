/*
 * Resolves the key "dateNow" to the current ZonedDateTime in the system default zone, ignoring the
 * receiver; every other key yields NoPlaceholderValue.
 */
package placeholder

import java.time.ZonedDateTime

class DateTimePlaceholderResolver : PlaceholderResolver {
    override fun getType() = Void::class
    override fun getFallbacks(): List<Any> = emptyList()

    override fun resolve(receiver: Any?, key: PlaceholderKey): PlaceholderValue {
        return when (key) {
            "dateNow" -> {
                ZonedDateTime.now()
            }

            else -> NoPlaceholderValue.INSTANCE
        }
    }
}
