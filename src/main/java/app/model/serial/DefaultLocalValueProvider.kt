package app.model.serial

import app.dto.ClassDiscriminatorImpl
import kotlinx.serialization.PolymorphicSerializer
import java.time.ZonedDateTime
import widget.contentitem.ContentItemDto

class DefaultLocalValueProvider(
    private val caseIndex: kotlin.Int
) : kotlin.Function0<kotlin.Any?> {
  /**
   * Each caseIndex yields one fixed value; indexes outside 0 to 28 fall through to the
   * ZonedDateTime contextual serializer.
   */
  override fun invoke(): kotlin.Any? = when (caseIndex) {
      0 -> mn.d_2(PolymorphicSerializer(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(22))), 0)
      1 -> mn.d_2(SellerSerializer, 0)
      // Cases 2 to 4 throw, so these defaults fail when read without a provided value.
      2 -> throw IllegalStateException("No LocalValvotraDimens provided")
      3 -> throw IllegalStateException("No ValvotraColorPalette provided")
      4 -> throw IllegalStateException("No LocalValvotraTypography provided")
      5 -> AuthTokenCompanion
      6 -> ThemeDefaults
      7 -> mn.d_2(RedirectType, 0)
      8 -> mn.d_2(BannerEffect, 0)
      9 -> mn.d_2(FileEntry, 0)
      // Cases 10, 23, 25, 26 and 27 give the same contextual ZonedDateTime serializer as the else
      // branch.
      10 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      11 -> mn.d_2(ProductModel, 0)
      12 -> mn.d_2(OrderModel, 0)
      13 -> mn.d_2(CartModel, 0)
      14 -> mn.d_2(AddressModel, 0)
      15 -> mn.d_2(UserModel, 0)
      16 -> mn.d_2(ResumeState, 0)
      17 -> mn.d_2(ShippingModel, 0)
      18 -> mn.d_2(PaymentModel, 0)
      19 -> mn.d_2(CouponModel, 0)
      20 -> mn.d_2(ReviewModel, 0)
      // Case 21 repeats case 15 with UserModel.
      21 -> mn.d_2(UserModel, 0)
      22 -> mn.d_2(CategoryModel, 0)
      23 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      24 -> mn.d_2(OptionItem, 0)
      25 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      26 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      27 -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
      28 -> mn.d_2(VariantModel, 0)
      else -> kotlinx.serialization.ContextualSerializer(ZonedDateTime::class, null, arrayOf())
  }
}
