/*
 * Converts CheckoutOrder to and from a three-element structure: a required products tab, a
 * required stores tab and an optional general settings block. deserialize walks element indices in
 * whatever order the format yields them, marks each one seen as a bit (1, 2, 4) in a mask, and
 * hands the mask and the values to the CheckoutOrder constructor. serialize always writes both
 * tabs and writes settings only when present or when the format asks for defaults.
 * childSerializers lists the element serializers in descriptor index order.
 */
package app.api.models

import annotations.SerialInfoAnnotationImpl
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import widget.contentitem.GeneralSettingsDto
import widget.contentitem.GeneralSettingsDtoSerializer

@OptIn(InternalSerializationApi::class)
object CheckoutOrderSerializer : GeneratedSerializer<CheckoutOrder> {
    /**
     * The order of the elements fixes the indices that deserialize and serialize use. The boolean
     * marks an element optional, so only generalSettings may be absent from input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("wishlist.section-wishlists-widget", this, 3).apply {
        addElement("productsTab", false)
        addElement("storesTab", false)
        addElement("generalSettings", true)
        pushClassAnnotation(SerialInfoAnnotationImpl(21))
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ProductsTabItemDtoSerializer,
            StoresTabItemDtoSerializer,
            GeneralSettingsDtoSerializer.nullable
        )
    }
    override fun deserialize(decoder: Decoder): CheckoutOrder {
        val featureFlags = this.descriptor
        val filterArgs = decoder.beginStructure(featureFlags)
        var cancellable = true
        var itemName: ProductsTabItemDto? = null
        var searchQuery: StoresTabItemDto? = null
        var inviteDismissed: GeneralSettingsDto? = null
        // Despite its name, this is the bit mask of elements seen. For example, input with only
        // productsTab and generalSettings ends as 1 or 4 = 5.
        var shouldContinue = 0
        while (cancellable) {
            when (val id = filterArgs.decodeElementIndex(featureFlags)) {
                -1 -> cancellable = false
                0 -> {
                    // The current value goes in as previousValue, which the library lets a format
                    // use when the same key appears twice.
                    itemName = filterArgs.decodeSerializableElement(featureFlags, 0, ProductsTabItemDtoSerializer, itemName)
                    shouldContinue = shouldContinue or 1
                }
                1 -> {
                    searchQuery = filterArgs.decodeSerializableElement(featureFlags, 1, StoresTabItemDtoSerializer, searchQuery)
                    shouldContinue = shouldContinue or 2
                }
                2 -> {
                    inviteDismissed = filterArgs.decodeNullableSerializableElement(featureFlags, 2, GeneralSettingsDtoSerializer, inviteDismissed)
                    shouldContinue = shouldContinue or 4
                }
                else -> throw UnknownFieldException(id)
            }
        }
        filterArgs.endStructure(featureFlags)
        return CheckoutOrder(shouldContinue, itemName, searchQuery, inviteDismissed)
    }
    override fun serialize(encoder: Encoder, value: CheckoutOrder) {
        val descriptor = this.descriptor
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, ProductsTabItemDtoSerializer, value.product)
        compositeOutput.encodeSerializableElement(descriptor, 1, StoresTabItemDtoSerializer, value.store)
        // Null settings are skipped unless the format is configured to encode defaults, which
        // keeps the optional element out of ordinary output.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.promo != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, GeneralSettingsDtoSerializer, value.promo)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
