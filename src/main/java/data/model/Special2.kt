package data.model

import kotlinx.serialization.*
import kotlinx.serialization.builtins.ListSerializer


@Serializable(with = NotificationSpecialSerializer::class)
data class Special2(
    val id: String,
    val urls: List<Url>? = null
) {
    companion object {
        /** Child serializers by element index, read by NotificationSpecialSerializer (slot 1, the url list). */
        val serializers: Array<Lazy<KSerializer<List<Url>>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NotificationSpecialUrlSerializer) })
    }
}

