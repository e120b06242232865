package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import model.OptionResponse

/**
 * Only showPromoLoyalty must be present; every other field falls back when absent.
 */
@Serializable(with = GetLoyaltyOptionPromoResponseSerializer::class)
data class GetLoyaltyOptionPromoResponse(
    val showPromoLoyalty: Boolean,
    val order: OrderDto3? = null,
    val options: List<OptionResponse> = emptyList(),
    val firstUnpaidPayment: FirstUnpaidPayment? = null,
) {
    /** Called by GetLoyaltyOptionPromoResponseSerializer; showPromoLoyalty (bit 0) is required, the rest take their defaults. */
    constructor(seen: Int, showPromoLoyalty: Boolean, order: OrderDto3?, options: List<Any?>?, firstUnpaidPayment: FirstUnpaidPayment?) : this(
        showPromoLoyalty.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, GetLoyaltyOptionPromoResponseSerializer.descriptor) },
        if (seen and 0x2 == 0) null else order,
        if (seen and 0x4 == 0) emptyList() else options!!.map { it as OptionResponse },
        if (seen and 0x8 == 0) null else firstUnpaidPayment
    )

    companion object {
        /** Child serializers by element index, read by GetLoyaltyOptionPromoResponseSerializer (slot 2, the option list: the order's options as `app/notifications/PaymentRepository2.kt` reads them). */
        val serializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(OptionResponse.serializer()) }, null)
    }
}

