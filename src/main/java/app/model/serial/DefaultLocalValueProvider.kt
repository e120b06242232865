package app.model.serial

import app.dto.ClassDiscriminatorImpl
import kotlinx.serialization.PolymorphicSerializer
import java.time.ZonedDateTime
import widget.contentitem.ContentItemDto
import kotlinx.serialization.internal.ArrayListSerializer

class DefaultLocalValueProvider(
    private val caseIndex: kotlin.Int
) : kotlin.Function0<kotlin.Any?> {
  /**
   * Each caseIndex yields one fixed value; indexes outside 0 to 28 fall through to the
   * ZonedDateTime contextual serializer.
   */
  override fun invoke(): kotlin.Any? = when (caseIndex) {
      0 -> ArrayListSerializer(PolymorphicSerializer(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(22))))
      1 -> ArrayListSerializer(SellerSerializer)
      // Cases 2 to 4 throw, so these defaults fail when read without a provided value.
      2 -> throw IllegalStateException("No LocalValvotraDimens provided")
      3 -> throw IllegalStateException("No ValvotraColorPalette provided")
      4 -> throw IllegalStateException("No LocalValvotraTypography provided")
      5 -> AuthTokenCompanion
      6 -> ThemeDefaults
      7 -> ArrayListSerializer(RedirectType)
      8 -> ArrayListSerializer(BannerEffect)
      9 -> ArrayListSerializer(FileEntry)
      // Cases 10, 23, 25, 26 and 27 give the same contextual ZonedDateTime serializer as the else
      // branch.
      10 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      11 -> ArrayListSerializer(ProductModel)
      12 -> ArrayListSerializer(OrderModel)
      13 -> ArrayListSerializer(CartModel)
      14 -> ArrayListSerializer(AddressModel)
      15 -> ArrayListSerializer(UserModel)
      16 -> ArrayListSerializer(ResumeState)
      17 -> ArrayListSerializer(ShippingModel)
      18 -> ArrayListSerializer(PaymentModel)
      19 -> ArrayListSerializer(CouponModel)
      20 -> ArrayListSerializer(ReviewModel)
      // Case 21 repeats case 15 with UserModel.
      21 -> ArrayListSerializer(UserModel)
      22 -> ArrayListSerializer(CategoryModel)
      23 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      24 -> ArrayListSerializer(OptionItem)
      25 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      26 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      27 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      28 -> ArrayListSerializer(VariantModel)
      else -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
  }
}
