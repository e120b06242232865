/*
 * Numbered-list widget content item whose info list is serialized with BulletedListDtoSerializer
 * rather than a default list serializer.
 */
package landing.dto

import kotlinx.serialization.Serializable
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable
data class LandingNumberedListWidgetContentItemDto(
    val title: String,
    @Serializable(with = BulletedListDtoSerializer::class)
    val info: List<Any?>,
    val generalSettings: GeneralSettingsDto? = null
) : ContentItemDto {

    companion object {
        /**
         * Slot 1 matches element index 1. NumberedListWidgetSerializer reads it with !!, so it
         * must stay non-null.
         */
        @JvmField
        val serializers: Array<Lazy<*>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { BulletedListDtoSerializer },
            null
        )
    }
}
