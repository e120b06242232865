/*
 * Carries a list of strings named storesB2C and optional settings, and holds a shared lazy list
 * serializer that StoreSetOfStoresWidgetSerializer uses.
 */
package carousel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

@Serializable(with = StoreSetOfStoresWidgetSerializer::class)
data class StoreSetOfStoresWidgetContentItemDto(
    val storesB2C: List<String>,
    val generalSettings: GeneralSettingsDto?,
) : ContentItemDto {

    /**
     * PUBLICATION mode lets concurrent first accesses each build a serializer, while every caller
     * ends up seeing the first value stored.
     */
    public companion object {
        // Element serializers by index, built lazily; null where the element needs none.
        val serializers: Array<Lazy<KSerializer<List<String>>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
        )
    }
}
