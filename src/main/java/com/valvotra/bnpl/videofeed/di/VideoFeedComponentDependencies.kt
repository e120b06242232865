package com.valvotra.bnpl.videofeed.di

import analytics.AnalyticsManager
import app.features.TimeoutHolder
import app.startup.PendingActionQueue
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

/**
 * For the video feed's flow (`VideoFeedFlowFragment`, `VideoFeedFragment`): what the app's graph hands
 * to the video feed's own component (`app.videofeed.di.VideoFeedComponent`); only what its view model takes.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VideoFeedComponentDependencies {
    fun analyticsTracker(): AnalyticsManager
    fun retrofit(): Retrofit
    fun activityBinder(): PendingActionQueue
    fun properties(): TimeoutHolder
}
