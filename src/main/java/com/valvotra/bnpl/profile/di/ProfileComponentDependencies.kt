package com.valvotra.bnpl.profile.di

import analytics.AnalyticsSink
import app.auth.AuthHolder
import app.client.ProfileSyncer
import app.notifications.NotificationRepository
import app.startup.PendingActionQueue
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * For the profile's flow (`ProfileFlowFragment`, `app.session4.SessionViewModel`): what the app's graph
 * hands to the profile's own component ([ProfileComponent]); only what the profile screen's view model takes.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProfileComponentDependencies {
    fun profileSyncer(): ProfileSyncer
    fun notificationRepository(): NotificationRepository
    fun analyticsSink(): AnalyticsSink
    fun authHolder(): AuthHolder
    fun activityBinder(): PendingActionQueue
}
