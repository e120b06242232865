package com.valvotra.bnpl.wishlist.di

import app.auth.AuthComponent
import common.CacheStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import navigation.ShopsNavigation

/**
 * For the wishlist flow (`WishlistFlowFragment` and its screen): what the app's graph hands to the
 * wishlist's own component (`app.wishlist.di.WishlistComponent`); only what the flow and its screen take.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WishlistComponentDependencies {
    fun shopsNavigation(): ShopsNavigation
    fun authComponent(): AuthComponent
    fun storeRepository(): CacheStore
}
