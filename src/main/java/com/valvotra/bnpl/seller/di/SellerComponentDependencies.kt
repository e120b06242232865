package com.valvotra.bnpl.seller.di

import common.CacheStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import navigation.ShopsNavigation
import seller.api.SellerScreenApi

/**
 * For `SellerFlowFragment` (it took them under the settings' name): what the app's graph hands to the
 * seller's own component (`flow.SellerFlowViewModel`).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SellerComponentDependencies {
    fun shopsNavigation(): ShopsNavigation
    fun sellerScreenApi(): SellerScreenApi
    fun storeRepository(): CacheStore
}
