/*
 * Describes an order with required id, orderNumber, isActive and partner, and defaults for
 * everything else, decoded through OrderDtoSerializer. That serializer calls the mask constructor,
 * which checks the required bits first and then picks each argument or its default by its own bit.
 * The serializer also reads the companion's lazy serializers for the date and item-list elements.
 */
package data.model

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Element index n matches bit 1 shl n in the mask: id 0x1, orderNumber 0x2, date 0x4, isActive
 * 0x8, up to isFullPayment 0x20000 at index 17. For example, seen 0x100B passes the check and
 * gives date null, amounts 0.0, counts -1, flags false, marker empty and items empty.
 */
@Serializable(with = OrderDtoSerializer::class)
public data class OrderDto(
  val id: String,
  val orderNumber: String,
  @Contextual
  val date: ZonedDateTime? = null,
  val isActive: Boolean,
  val orderAmount: Double = 0.0,
  val remainingAmount: Double = 0.0,
  val totalPayments: Int = -1,
  val remainingPayments: Int = -1,
  val withOverdue: Boolean = false,
  val nextPaymentAmount: Double? = null,
  val marker: String = "",
  val items: List<ItemDto> = emptyList(),
  val partner: PartnerDto,
  val isEarlyRepaymentAvailable: Boolean = false,
  val isSplitAvailable: Boolean = false,
  val isShiftAvailable: Boolean = false,
  val isRestructuringAvailable: Boolean = false,
  val isFullPayment: Boolean? = null
) {
  /**
   * Called by OrderDtoSerializer with the bits of the elements read: id, sourceId, isActive and
   * partner (mask 0x100B) must be there; an absent optional element takes its default.
   */
  constructor(
    seen: Int, id: String?, orderNumber: String?, date: ZonedDateTime?, isActive: Boolean,
    orderAmount: Double, remainingAmount: Double, totalPayments: Int, remainingPayments: Int,
    withOverdue: Boolean, nextPaymentAmount: Double?, marker: String?, items: List<ItemDto>?,
    partner: PartnerDto?, isEarlyRepaymentAvailable: Boolean, isSplitAvailable: Boolean,
    isShiftAvailable: Boolean, isRestructuringAvailable: Boolean, isFullPayment: Boolean?
  ) : this(
    id.also { if (0x100B != (seen and 0x100B)) throwMissingFieldException(seen, 0x100B, OrderDtoSerializer.descriptor) }!!,
    orderNumber!!,
    if (seen and 0x4 == 0) null else date,
    isActive,
    if (seen and 0x10 == 0) 0.0 else orderAmount,
    if (seen and 0x20 == 0) 0.0 else remainingAmount,
    if (seen and 0x40 == 0) -1 else totalPayments,
    if (seen and 0x80 == 0) -1 else remainingPayments,
    if (seen and 0x100 == 0) false else withOverdue,
    if (seen and 0x200 == 0) null else nextPaymentAmount,
    if (seen and 0x400 == 0) "" else marker!!,
    if (seen and 0x800 == 0) emptyList() else items!!,
    partner!!,
    if (seen and 0x2000 == 0) false else isEarlyRepaymentAvailable,
    if (seen and 0x4000 == 0) false else isSplitAvailable,
    if (seen and 0x8000 == 0) false else isShiftAvailable,
    if (seen and 0x10000 == 0) false else isRestructuringAvailable,
    if (seen and 0x20000 == 0) null else isFullPayment
  )

  /**
   * The array has 18 slots, one per element index. Only index 2 (date, resolved through the
   * contextual module) and index 11 (items) hold serializers. PUBLICATION mode lets threads race
   * to build a serializer, while all of them see the first value stored.
   */
  companion object {
    /** Lazily built child serializers by element index, read by OrderDtoSerializer (date, items). */
    val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
      null, null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf()) },
      null, null, null, null, null, null, null, null,
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(OrderItemDtoSerializer) },
      null, null, null, null, null, null
    )
  }
}
