package com.valvotra.bnpl.shops.di

import android.content.Context
import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.repository.ContentRepository
import common.CacheStore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import navigation.ShopsNavigation

/**
 * For the shops flows (`AllShopsFlowFragment`, `DetailedStoreFlowFragment` and their screens): what
 * the app's graph hands to the shops screens' own component (`components.ShopsComponent`); only what the store
 * screen's view model takes, and the all-shops screen's repository.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ShopsFeatureComponentDependencies {
    fun shopsNavigation(): ShopsNavigation
    fun storeRepository(): CacheStore
    fun contentRepository(): ContentRepository
    fun analyticsSink(): AnalyticsSink
    fun authHolder(): AuthHolder

    @ApplicationContext
    fun context(): Context
}
