package data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The purchase-option request of `ClientApi.setPaymentOption` (`PurchaseOptionRequest` on the wire): written and read by
 * [PurchaseOptionRequestSerializer] as `cardId`, `option` (details), `payment` (options, the payments' ids) and `special`.
 */
@Serializable(with = PurchaseOptionRequestSerializer::class)
class OptionsDto(
	@SerialName("cardId")
	val cardId:String,
	@SerialName("details")
	val details: TimestampedId,
	@SerialName("options")
	val options: List<IdDto>? = null,
	@SerialName("special")
	val special:Special? = null
) {
	companion object {
		/** The payment list's serializer (LazyProvider 10), built on first use; the serializer reads it at element index 2 only. */
		@Suppress("UNCHECKED_CAST")
		private val payment = lazy(LazyThreadSafetyMode.PUBLICATION) { LazyProvider(10).invoke() as KSerializer<List<IdDto>> }

		/** Child serializers by element index, as [PurchaseOptionRequestSerializer] reads them. */
		val lazySerializers: Array<Lazy<KSerializer<List<IdDto>>>> = arrayOf(payment, payment, payment, payment)
	}
}
