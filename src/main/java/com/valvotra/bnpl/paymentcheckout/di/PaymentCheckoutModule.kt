package com.valvotra.bnpl.paymentcheckout.di

import com.dradadex.sdk.Dradadex
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The Dradadex SDK, which the payment checkout screen gets through [PaymentCheckoutComponentDependencies]. */
@Module
@InstallIn(SingletonComponent::class)
object PaymentCheckoutModule {

    @Provides
    fun dradadex(): Dradadex = Dradadex.getInstance()
}
