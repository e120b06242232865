/*
 * Wraps an optional string list; ImageItemSerializer reads the list serializer at index 0 below.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ImageItemSerializer::class)
data class VideoFeedPropertiesDto(val priorityLink: List<String>?) {
  companion object {
    /**
     * Lazy in PUBLICATION mode: concurrent first reads may each build a serializer, but one value
     * is kept.
     */
    @JvmField
    val serializers: Array<Lazy<KSerializer<List<String>>>> = arrayOf(lazy(
        mode = LazyThreadSafetyMode.PUBLICATION,
        initializer = { ListSerializer(String.serializer()) }))
  }
}
