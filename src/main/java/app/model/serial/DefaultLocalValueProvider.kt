/*
 * Maps a case index, fixed in the constructor, to one value each time it is invoked. For most
 * cases the value is a kotlinx.serialization serializer, usually an ArrayListSerializer around an
 * element serializer. Cases 2 to 4 throw an IllegalStateException instead of returning. A given
 * instance therefore always yields the same kind of result, or fails the same way on every call.
 */
package app.model.serial

import app.dto.ClassDiscriminatorImpl
import kotlinx.serialization.PolymorphicSerializer
import java.time.ZonedDateTime
import widget.contentitem.ContentItemDto
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.ContextualSerializer
import data.model.DocumentDto
import data.model.Option
import data.model.OrderDto
import data.model.Payment
import data.model.Refund
import data.model.SpecialDto
import data.model.UrlDto

class DefaultLocalValueProvider(
    private val caseIndex: kotlin.Int
) : kotlin.Function0<kotlin.Any?> {
  /**
   * Each caseIndex yields one fixed value; indexes outside 0 to 28 fall through to the
   * ZonedDateTime contextual serializer. Cases that no DTO in the tree reads give contextual
   * element serializers: the element types they were made for are not in the tree.
   */
  override fun invoke(): kotlin.Any? = when (caseIndex) {
      // A list of ContentItemDto serialized polymorphically, with ClassDiscriminatorImpl(22)
      // passed as the annotation the polymorphic serializer carries.
      0 -> ArrayListSerializer(PolymorphicSerializer(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(22))))
      1 -> ArrayListSerializer(SellerDto.serializer())
      // Cases 2 to 4 throw as soon as invoked, so a caller asking for these indexes gets no value.
      2 -> throw IllegalStateException("No LocalValvotraDimens provided")
      3 -> throw IllegalStateException("No ValvotraColorPalette provided")
      4 -> throw IllegalStateException("No LocalValvotraTypography provided")
      // Contextual over Any: the real serializer is looked up in the serializers module at
      // runtime.
      5 -> ContextualSerializer(Any::class)
      6 -> ContextualSerializer(Any::class)
      7 -> ArrayListSerializer(ContextualSerializer(Any::class))
      8 -> ArrayListSerializer(ContextualSerializer(Any::class))
      9 -> ArrayListSerializer(ContextualSerializer(Any::class))
      // No fallback serializer is given, so the serializers module must register one for
      // ZonedDateTime, or serializing that value fails.
      10 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      11 -> ArrayListSerializer(ContextualSerializer(Any::class))
      12 -> ArrayListSerializer(ContextualSerializer(Any::class))
      13 -> ArrayListSerializer(ContextualSerializer(Any::class))
      14 -> ArrayListSerializer(UrlDto.serializer())
      15 -> ArrayListSerializer(Option.serializer())
      16 -> ArrayListSerializer(ContextualSerializer(Any::class))
      17 -> ArrayListSerializer(ContextualSerializer(Any::class))
      18 -> ArrayListSerializer(Payment.serializer())
      19 -> ArrayListSerializer(Refund.serializer())
      20 -> ArrayListSerializer(DocumentDto.serializer())
      // Case 21 repeats case 15 with the options' element serializer.
      21 -> ArrayListSerializer(Option.serializer())
      22 -> ArrayListSerializer(SpecialDto.serializer())
      23 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      24 -> ArrayListSerializer(ContextualSerializer(Any::class))
      25 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      26 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      27 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      // Case 28 yields a list serializer of OrderDto; an index such as 29 or -1 falls to the else
      // branch.
      28 -> ArrayListSerializer(OrderDto.serializer())
      else -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
  }
}
