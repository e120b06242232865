package com.valvotra.bnpl.shops.di

import app.store.api.DetailedStoreApi
import carousel.ProductSetOfProductsWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetSerializer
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
import storewidgets.StoreSetWidgetContentItemDto
import widget.contentitem.ContentItemDto
import widget.contentitem.UnknownContentItemDto

/**
 * The shops part's graph: [DetailedStoreApi] on the app's Retrofit, whose widget lists ([ContentItemDto]) are told
 * apart by their "__component" key (ComponentDiscriminator); a widget of a kind the store screen doesn't show
 * becomes an [UnknownContentItemDto]. The all-shops page comes through the same API.
 */
@Module
@InstallIn(SingletonComponent::class)
object ShopsModule {

    @Provides
    @Singleton
    fun detailedStoreApi(retrofit: Retrofit, json: Json): DetailedStoreApi {
        val widgetsJson = Json(json) {
            classDiscriminator = "__component"
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(ContentItemDto::class) {
                    subclass(StoreHeaderInfoStoresWidgetContentItemDto::class, StoreHeaderInfoStoresWidgetSerializer)
                    subclass(ProductSetOfProductsWidgetContentItemDto::class, ProductSetOfProductsWidgetContentItemDto.serializer())
                    subclass(StoreSetWidgetContentItemDto::class, StoreSetWidgetContentItemDto.serializer())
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
