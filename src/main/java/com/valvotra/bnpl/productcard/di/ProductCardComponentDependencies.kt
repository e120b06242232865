package com.valvotra.bnpl.productcard.di

import analytics.AnalyticsSink
import api.screens.LandingScreenApi
import api.screens.ProductScreenApi
import app.auth.AuthHolder
import android.content.Context
import common.CacheStore
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import navigation.ShopsNavigation

/**
 * For the product card flow (`ProductCardFlowFragment` and its screens): what the app's graph hands to
 * the product card's own component (`viewmodel.ProductCardComponent`); only what the flow and its screens take.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProductCardComponentDependencies {
    fun shopsNavigation(): ShopsNavigation
    fun analyticsSink(): AnalyticsSink
    fun authHolder(): AuthHolder
    fun productScreenApi(): ProductScreenApi
    fun landingScreenApi(): LandingScreenApi
    fun storeRepository(): CacheStore

    @ApplicationContext
    fun context(): Context
}
