package com.valvotra.bnpl.profile.di

import app.auth.AuthHolder
import app.auth.AuthHolder2
import app.client.ClientApi
import app.client.ProfileSyncer
import auth.AuthState
import auth.AuthStateProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import newsletter.api.NewsletterApi
import profile.ProfileDataSource
import retrofit2.Retrofit
import retrofit2.create

/**
 * The client's profile in the app's graph, as the profile's component takes it: one [ProfileSyncer] that loads
 * the signed-in client's data (`GET v5/clients/{client_id}`) whenever the session changes and publishes it in
 * one [ProfileDataSource]; the session is the app's [AuthHolder2]. The settings' newsletter consent is [NewsletterApi].
 */
@Module
@InstallIn(SingletonComponent::class)
object ProfileModule {

    @Provides
    @Singleton
    fun profileDataSource() = ProfileDataSource()

    @Provides
    @Singleton
    fun clientApi(retrofit: Retrofit): ClientApi = retrofit.create()

    @Provides
    @Singleton
    fun newsletterApi(retrofit: Retrofit): NewsletterApi = retrofit.create()

    @Provides
    @Singleton
    fun profileSyncer(api: ClientApi, source: ProfileDataSource, authHolder: AuthHolder): ProfileSyncer {
        val holder = authHolder as AuthHolder2
        val session = object : AuthStateProvider {
            override val authState: StateFlow<AuthState> = holder.authState
            override fun getClientId() = holder.clientId
        }
        return ProfileSyncer(api, source, session, CoroutineScope(SupervisorJob() + Dispatchers.IO))
    }
}
