/*
 * Request body listing notifications, with an empty list as the default when none are given.
 */
package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class PostNotificationsRequest(
    val notifications: List<Notification3> = emptyList()
) {
    companion object {
        // element serializers, created on first use
        @JvmField
        val serializers = arrayOf<Lazy<KSerializer<*>>>(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(Notification3.serializer())
            }
        )
    }
}
