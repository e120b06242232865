package com.valvotra.bnpl.mainscreen.di

import app.serialization.BrandZoneWidgetContentItemDto
import app.serialization.BrandZoneProductDto
import carousel.AdsBannerStoresWidgetSerializer
import carousel.ItemsAdsBannerStoresWidgetContentItemDto
import app.screen.ScreenApi
import app.serialization.CarouselStoresWidgetContentItemDto
import app.serializer.CarouselPromotionWidgetContentItemDto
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
import widget.contentitem.ContentItemDto
import widget.contentitem.UnknownContentItemDto

/**
 * The main screen's graph: [ScreenApi] on the app's Retrofit, whose widget list ([ContentItemDto]) is told apart
 * by the "__component" key; a widget of a kind the main screen doesn't draw becomes an [UnknownContentItemDto].
 */
@Module
@InstallIn(SingletonComponent::class)
object MainScreenModule {

    @Provides
    @Singleton
    fun screenApi(retrofit: Retrofit, json: Json): ScreenApi {
        val widgetsJson = Json(json) {
            classDiscriminator = "__component"
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(ContentItemDto::class) {
                    subclass(CarouselStoresWidgetContentItemDto::class, CarouselStoresWidgetContentItemDto.serializer())
                    subclass(CarouselPromotionWidgetContentItemDto::class, CarouselPromotionWidgetContentItemDto.serializer())
                    subclass(BrandZoneWidgetContentItemDto::class, BrandZoneWidgetContentItemDto.serializer())
                    subclass(BrandZoneProductDto::class, BrandZoneProductDto.serializer())
                    subclass(ItemsAdsBannerStoresWidgetContentItemDto::class, AdsBannerStoresWidgetSerializer)
                    defaultDeserializer { UnknownContentItemDto.serializer() }
                }
            }
        }
        return retrofit.newBuilder()
            .apply { converterFactories().clear() }
            .addConverterFactory(widgetsJson.asConverterFactory("application/json".toMediaType()))
            .build()
            .create()
    }
}
