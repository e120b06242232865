package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import widget.contentitem.ContentItemDto
import widget.contentitem.GeneralSettingsDto

/**
 * For [ContractSerializer] (`product.information-products-widget-v2`): the second card's details
 * widget, its title and each variant's text ([prices], as the serializer names the map: each a
 * [ContentByVariantIdDto3], `productAbout`, read by [ReceiptSerializer]), built from the serializer's seen-mask.
 */
data class ProductInformationProductsWidgetV2ContentItemDto(
    val title: String,
    val prices: Map<String, ContentByVariantIdDto3>,
    val extra: GeneralSettingsDto?,
) : ContentItemDto {

    constructor(seen: Int, title: String?, prices: Map<String, ContentByVariantIdDto3>?, extra: GeneralSettingsDto?) : this(
        // title (1) and contentByVariantId (2) are required.
        if (seen and 3 != 3) {
            throwMissingFieldException(seen, 3, ContractSerializer.descriptor)
            title!!
        } else title!!,
        prices!!,
        if (seen and 4 == 0) null else extra,
    )

    companion object {
        /** Element serializers by index, as the serializer reads them: only contentByVariantId (1) needs one. */
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), ReceiptSerializer) },
            null,
        )
    }
}
