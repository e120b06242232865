package com.valvotra.bnpl.shops.di

import api.screens.LandingScreenApi
import api.screens.ProductScreenApi
import app.dto.AddressSerializer
import app.dto.NotificationSerializer
import app.dto.ProductBrandProductsWidgetContentItemDto
import app.dto.ProductHeaderProductsWidgetContentItemDto
import app.dto.MapPayload
import app.dto.MapPayloadSerializer
import app.dto.LimitSet
import app.dto.OrderSerializer
import app.dto.ProductHeaderProductsWidgetV2ContentItemDto
import app.dto.ProductSellerProductsWidgetContentItemDto
import app.dto.ContractSerializer
import app.dto.ProductBasicProductsWidgetV2ContentItemDto
import app.dto.ProductInformationProductsWidgetV2ContentItemDto
import app.dto.ProductShopProductsWidgetContentItemDto
import app.store.api.DetailedStoreApi
import carousel.ProductSetOfProductsWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetSerializer
import carousel.AdsCarouselStoresWidgetSerializer
import carousel.AdsBannerStoresWidgetSerializer
import carousel.ItemsAdsBannerStoresWidgetContentItemDto
import carousel.ButtonStoresWidgetSerializer
import carousel.CanValvotraStoresWidgetSerializer
import carousel.ShellCommands
import carousel.StoreAdsCarouselStoresWidgetDto
import carousel.StoreCanValvotraStoresWidgetContentItemDto
import carousel.StoreInformationStoresWidgetContentItemDto
import carousel.StoreInformationStoresWidgetSerializer
import kotlinx.serialization.KSerializer
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.create
import brand.api.BrandScreenApi
import brand.infowidget.BrandInformationBrandsWidgetContentItemDto
import seller.api.SellerScreenApi
import seller.dto.SellerAdsCarouselWidgetV2ContentItemDto
import seller.dto.SellerHeaderInfoWidgetV2ContentItemDto
import storewidgets.StoreSetWidgetContentItemDto
import landing.dto.LandingButtonBackWidgetContentItemDto
import landing.dto.MainTextWidgetDto
import landing.dto.MainTextWidgetSerializer
import widget.contentitem.ContentItemDto
import widget.contentitem.UnknownContentItemDto

/**
 * The shops part's graph: [DetailedStoreApi] on the app's Retrofit, whose widget lists ([ContentItemDto]) are told
 * apart by their "__component" key (ComponentDiscriminator); a widget of a kind the store screen doesn't show
 * becomes an [UnknownContentItemDto]. The all-shops page comes through the same API; the product page
 * ([ProductScreenApi], the second card's header, seller and brand widgets too), the seller's and the brand's pages ([SellerScreenApi], [BrandScreenApi]) and the landing ([LandingScreenApi]) through the same converter.
 */
@Module
@InstallIn(SingletonComponent::class)
object ShopsModule {

    @Provides
    @Singleton
    fun detailedStoreApi(retrofit: Retrofit, json: Json): DetailedStoreApi = widgetsRetrofit(retrofit, json).create()

    @Provides
    @Singleton
    fun productScreenApi(retrofit: Retrofit, json: Json): ProductScreenApi = widgetsRetrofit(retrofit, json).create()

    @Provides
    @Singleton
    fun sellerScreenApi(retrofit: Retrofit, json: Json): SellerScreenApi = widgetsRetrofit(retrofit, json).create()

    @Provides
    @Singleton
    fun brandScreenApi(retrofit: Retrofit, json: Json): BrandScreenApi = widgetsRetrofit(retrofit, json).create()

    @Provides
    @Singleton
    fun landingScreenApi(retrofit: Retrofit, json: Json): LandingScreenApi = widgetsRetrofit(retrofit, json).create()

    private fun widgetsRetrofit(retrofit: Retrofit, json: Json): Retrofit {
        val widgetsJson = Json(json) {
            classDiscriminator = "__component"
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(ContentItemDto::class) {
                    subclass(StoreHeaderInfoStoresWidgetContentItemDto::class, StoreHeaderInfoStoresWidgetSerializer)
                    subclass(StoreInformationStoresWidgetContentItemDto::class, StoreInformationStoresWidgetSerializer)
                    subclass(ShellCommands::class, ButtonStoresWidgetSerializer)
                    subclass(ItemsAdsBannerStoresWidgetContentItemDto::class, AdsBannerStoresWidgetSerializer)
                    subclass(StoreCanValvotraStoresWidgetContentItemDto::class, CanValvotraStoresWidgetSerializer)
                    @Suppress("UNCHECKED_CAST") // the serializer reads and writes this class, typed as Any
                    subclass(StoreAdsCarouselStoresWidgetDto::class, AdsCarouselStoresWidgetSerializer as KSerializer<StoreAdsCarouselStoresWidgetDto>)
                    subclass(ProductSetOfProductsWidgetContentItemDto::class, ProductSetOfProductsWidgetContentItemDto.serializer())
                    subclass(StoreSetWidgetContentItemDto::class, StoreSetWidgetContentItemDto.serializer())
                    subclass(ProductHeaderProductsWidgetContentItemDto::class, ProductHeaderProductsWidgetContentItemDto.serializer())
                    subclass(ProductShopProductsWidgetContentItemDto::class, ProductShopProductsWidgetContentItemDto.serializer())
                    subclass(ProductHeaderProductsWidgetV2ContentItemDto::class, ProductHeaderProductsWidgetV2ContentItemDto.serializer())
                    subclass(ProductInformationProductsWidgetV2ContentItemDto::class, ContractSerializer)
                    subclass(ProductBasicProductsWidgetV2ContentItemDto::class, ProductBasicProductsWidgetV2ContentItemDto.serializer())
                    subclass(MapPayload::class, MapPayloadSerializer)
                    subclass(LimitSet::class, OrderSerializer)
                    subclass(ProductSellerProductsWidgetContentItemDto::class, NotificationSerializer)
                    subclass(ProductBrandProductsWidgetContentItemDto::class, AddressSerializer)
                    subclass(SellerHeaderInfoWidgetV2ContentItemDto::class, SellerHeaderInfoWidgetV2ContentItemDto.serializer())
                    subclass(BrandInformationBrandsWidgetContentItemDto::class, BrandInformationBrandsWidgetContentItemDto.serializer())
                    subclass(SellerAdsCarouselWidgetV2ContentItemDto::class, SellerAdsCarouselWidgetV2ContentItemDto.serializer())
                    subclass(MainTextWidgetDto::class, MainTextWidgetSerializer)
                    subclass(LandingButtonBackWidgetContentItemDto::class, LandingButtonBackWidgetContentItemDto.serializer())
                    defaultDeserializer { UnknownContentItemDto.serializer() }
                }
            }
        }
        return retrofit.newBuilder()
            .apply { converterFactories().clear() }
            .addConverterFactory(widgetsJson.asConverterFactory("application/json".toMediaType()))
            .build()
    }
}
