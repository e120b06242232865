package com.valvotra.bnpl.paymentcheckout.di

import android.content.Context
import antifraud.FeatureSwitches
import app.api.PaymentApi
import antifraud.JuicyScoreManager
import com.dradadex.sdk.Dradadex
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import kotlinx.serialization.json.Json

/**
 * For the payment checkout flow (`PaymentCheckoutFlowFragment`): what the app's graph hands to the
 * checkout's own component (`component.PaymentCheckoutComponent`); the checkout screen reads the app's context, the checkout API and JSON codec, the
 * anti-fraud SDKs (JuicyScore's manager, Dradadex) and the feature switches.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PaymentCheckoutComponentDependencies {
    @ApplicationContext
    fun context(): Context

    fun paymentApi(): PaymentApi

    fun json(): Json

    val juicyScoreManagerProvider: Provider<JuicyScoreManager>

    val dradadexProvider: Provider<Dradadex>

    val propertiesProviderProvider: Provider<FeatureSwitches>
}
