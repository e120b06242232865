package com.valvotra.bnpl.brand.di

import brand.api.BrandScreenApi
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** For the brand flow's component (`app.device.probe.ActionBarBinding`): the brand's API of the app graph. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BrandComponentDependencies {
    fun brandScreenApi(): BrandScreenApi
}
