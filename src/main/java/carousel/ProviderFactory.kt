/*
 * Supplies serializer objects on demand. Each ProviderFactory is built with a fixed index, and
 * every invoke call builds a new object for that index. Most indices yield a list serializer or a
 * string-keyed map serializer wrapping a DTO serializer, and a few yield polymorphic serializers.
 * Index 25 gives a SavedStateViewModelFactory, and index 26 gives a value produced by a builder.
 * Because it implements Function0, an instance can be passed wherever a no-argument producer is
 * expected, such as Kotlin's lazy.
 */
package carousel

import kotlinx.serialization.PolymorphicSerializer
import androidx.lifecycle.SavedStateViewModelFactory
import app.dto.BannerSerializer
import app.dto.BasketSerializer
import app.dto.CardSerializer
import app.dto.CheckoutSerializer
import app.dto.ClassDiscriminatorImpl
import app.dto.ClassDiscriminatorSerializer
import app.dto.ColumnDtoSerializer
import app.dto.DeliverySerializer
import app.dto.LoanSerializer
import app.dto.MediaDtoSerializer
import app.dto.PhoneSerializer
import app.dto.ProviderSerializer
import app.dto.ReceiptSerializer
import app.dto.ReviewSerializer
import app.dto.RowDtoSerializer
import app.dto.SessionSerializer
import app.dto.VariantDtoSerializer
import app.dto.AuthSerializer
import app.existence.ScreenActionHandler
import app.model.ModelBase
import app.model.PlainItemSerializer
import app.model.SelviRexScreenSerializer
import shops.remote.dto.StoreItemDtoSerializer
import widget.contentitem.ContentItemDto
import ui.orderdetails.OrderDetailsViewModel
import remoteconfig.screen.ScreenItem
import remoteconfig.screen.ScreenEntrySerializer
import remoteconfig.screen.ScreenSectionSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Builds the serializer or factory selected by [index].
 */
class ProviderFactory(val index: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Handled indices run from 0 to 28. Any other value, negatives included, falls to the else
        // branch and gets a ScreenEntrySerializer list, so an out-of-range index raises no error.
        return when (index) {
            0 -> ArrayListSerializer(CarouselBannerImageDtoSerializer)
            1 -> ArrayListSerializer(StoreItemDtoSerializer)
            2 -> ArrayListSerializer(SessionSerializer)
            3 -> ArrayListSerializer(DeliverySerializer)
            4 -> ArrayListSerializer(RowDtoSerializer)
            5 -> ArrayListSerializer(ColumnDtoSerializer)
            6 -> ArrayListSerializer(AuthSerializer)
            7 -> ArrayListSerializer(VariantDtoSerializer)
            // Every map serializer here uses String keys and builds a LinkedHashMap, which keeps
            // decoded entries in input order.
            8 -> LinkedHashMapSerializer(StringSerializer, BasketSerializer)
            // This polymorphic serializer for ContentItemDto carries a ClassDiscriminatorImpl(3)
            // annotation, unlike the annotation-free ones at indices 20 and 27.
            9 -> ArrayListSerializer(PolymorphicSerializer(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(3))))
            10 -> LinkedHashMapSerializer(StringSerializer, BannerSerializer)
            11 -> LinkedHashMapSerializer(StringSerializer, ReceiptSerializer)
            12 -> ArrayListSerializer(MediaDtoSerializer)
            13 -> LinkedHashMapSerializer(StringSerializer, ClassDiscriminatorSerializer)
            14 -> ArrayListSerializer(CheckoutSerializer)
            15 -> LinkedHashMapSerializer(StringSerializer, CardSerializer)
            16 -> LinkedHashMapSerializer(StringSerializer, ReviewSerializer)
            17 -> ArrayListSerializer(ProviderSerializer)
            18 -> ArrayListSerializer(LoanSerializer)
            19 -> ArrayListSerializer(PhoneSerializer)
            20 -> PolymorphicSerializer(ModelBase::class, arrayOf<Annotation>())
            21 -> ArrayListSerializer(PlainItemSerializer)
            22 -> ArrayListSerializer(SelviRexScreenSerializer)
            // Indices 23 and 24 return equivalent list-of-string serializers.
            23 -> ArrayListSerializer(StringSerializer)
            24 -> ArrayListSerializer(StringSerializer)
            25 -> SavedStateViewModelFactory()
            26 -> {
                val builder = A5.k(7, false)
                val initializer = ScreenActionHandler(6)
                builder.a(OrderDetailsViewModel::class, initializer)
                // A block's value is its last expression, so index 26 returns the result of
                // builder.e(), called after builder.a receives OrderDetailsViewModel::class and a
                // ScreenActionHandler(6).
                builder.e()
            }
            27 -> PolymorphicSerializer(ScreenItem::class, arrayOf<Annotation>())
            28 -> ArrayListSerializer(ScreenSectionSerializer)
            else -> ArrayListSerializer(ScreenEntrySerializer)
        }
    }
}
