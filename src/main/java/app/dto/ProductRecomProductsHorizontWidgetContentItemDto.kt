/*
 * Holds a widget content item with a title, an untyped product list and optional general settings;
 * the secondary constructor turns the serializer's seen mask into required-field checks.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import carousel.ProviderFactory
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class ProductRecomProductsHorizontWidgetContentItemDto
internal constructor(
    val title: String,
    val products: List<*>,
    val generalSettings: GeneralSettingsDto? = null,
) : ContentItemDto {

    /** Used by the serializer; [seen] has one bit per decoded field. */
    constructor(
        seen: Int,
        title: String?,
        products: List<*>?,
        generalSettings: GeneralSettingsDto?,
    ) : this(
        run {
            // title and products are required
            if (3 != (seen and 3)) {
                // Mask 3 covers title and products; seen 5 means title and generalSettings arrived
                // without products, so 5 and 3 is 1 and the call throws.
                throwMissingFieldException(seen, 3, ProductRecomProductsHorizontWidgetContentItemDtoSerializer.descriptor)
            }
            title!!
        },
        products!!,
        if ((seen and 4) == 0) null else generalSettings,
    )

    companion object {

        // Slot 1, the products list, is the only one with a lazily created serializer; the other
        // two positions hold null.
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null as Lazy<KSerializer<*>>?, lazy(LazyThreadSafetyMode.PUBLICATION) {
                ProviderFactory(18)() as KSerializer<*>
            },
            null as Lazy<KSerializer<*>>?
        )
    }
}
