package com.valvotra.bnpl.paymentcheckout.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Gap filled for the payment checkout flow (`PaymentCheckoutFlowFragment`): what the app's graph hands to the
 * checkout's own component (`component.PaymentCheckoutComponent`); the checkout screen reads the app's context.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PaymentCheckoutComponentDependencies {
    @ApplicationContext
    fun context(): Context
}
