package carousel

import `in`.e_2
import androidx.lifecycle.d0_2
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
import mn.D_2
import mn.d_2
import mn.q0

/**
 * Builds the serializer or factory selected by [index].
 */
class ProviderFactory(val index: Int) : pl.a_2 {

    /**
     * Each index maps to one fixed result, so reordering or renumbering the branches changes what
     * every caller holding that index receives.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> d_2(CarouselBannerImageDtoSerializer, 0)
            1 -> d_2(StoreItemDtoSerializer, 0)
            2 -> d_2(SessionSerializer, 0)
            3 -> d_2(DeliverySerializer, 0)
            4 -> d_2(RowDtoSerializer, 0)
            5 -> d_2(ColumnDtoSerializer, 0)
            6 -> d_2(AuthSerializer, 0)
            7 -> d_2(VariantDtoSerializer, 0)
            8 -> D_2(q0.a, BasketSerializer, 1)
            // ContentItemDto is polymorphic, so its serializer is built from the class plus a
            // ClassDiscriminatorImpl annotation instead of a generated object.
            9 -> d_2(e_2(ContentItemDto::class, arrayOf<Annotation>(ClassDiscriminatorImpl(3))), 0)
            10 -> D_2(q0.a, BannerSerializer, 1)
            11 -> D_2(q0.a, ReceiptSerializer, 1)
            12 -> d_2(MediaDtoSerializer, 0)
            13 -> D_2(q0.a, ClassDiscriminatorSerializer, 1)
            14 -> d_2(CheckoutSerializer, 0)
            15 -> D_2(q0.a, CardSerializer, 1)
            16 -> D_2(q0.a, ReviewSerializer, 1)
            17 -> d_2(ProviderSerializer, 0)
            18 -> d_2(LoanSerializer, 0)
            19 -> d_2(PhoneSerializer, 0)
            20 -> e_2(ModelBase::class, arrayOf<Annotation>())
            21 -> d_2(PlainItemSerializer, 0)
            22 -> d_2(SelviRexScreenSerializer, 0)
            23 -> d_2(q0.a, 0)
            24 -> d_2(q0.a, 0)
            25 -> d0_2()
            26 -> {
                // Branch 26 returns the value of builder.e() after registering
                // OrderDetailsViewModel with its initializer.
                val builder = A5.k(7, false)
                val initializer = ScreenActionHandler(6)
                builder.a(OrderDetailsViewModel::class, initializer)
                builder.e()
            }
            27 -> e_2(ScreenItem::class, arrayOf<Annotation>())
            28 -> d_2(ScreenSectionSerializer, 0)
            else -> d_2(ScreenEntrySerializer, 0)
        }
    }
}
