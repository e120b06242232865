/*
 * Application entry point that, after Hilt injects its fields, prepares process-wide services in a
 * fixed order: a persistent device id, light theme, the logging tree, SID for the environment
 * chosen by isProduction, the Dradadex context, Sentry, and two injected schedulers whose errors
 * go to Timber. WorkManager builds workers through the injected factory.
 */
package com.valvotra.bnpl

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.auth2.AuthConfigFactory
import com.dradadex.sdk.Dradadex
import dagger.hilt.android.HiltAndroidApp
import app.setup2.AppEnvironmentSetup
import events.LocationReceiver
import injection.Injectable
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import app.logging3.AppMetricaTree
import login.LoginFlags
import app.prefs.AppPreferences
import zaltafen.sdk.init.SID
import timber.log.Timber
import holders.TaggedHolder
import app.timeout2.BuildVariantProvider
import viewmodel.ViewModelFactoryHolder
import androidx.work.Configuration
import app.workers.AppWorkerFactory
import java.util.UUID
import javax.inject.Inject

@HiltAndroidApp(Application::class)
open class App : Hilt_App(), Injectable, ViewModelFactoryHolder, Configuration.Provider {

    @Inject lateinit var buildVariantProvider: BuildVariantProvider
    @Inject lateinit var commonPrefs: AppPreferences
    @Inject lateinit var envHolder: AppEnvironmentSetup
    @Inject lateinit var settingsStore: AppWorkerFactory
    @Inject lateinit var eventBucketSender: LocationReceiver
    @Inject lateinit var eventsSenderByTimeout: TaggedHolder

    /** WorkManager makes the app's workers through the injected worker factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(settingsStore).build()

    override fun onCreate() {
        // Start metrics bracket all of onCreate: this precedes super, and onApplicationPostCreate
        // closes it.
        AppStartMetrics.onApplicationCreate(this)
        // The generated Hilt base injects the @Inject fields here, so none may be read before this
        // call.
        super.onCreate()

        val deviceId = commonPrefs.deviceId
        // A null or blank id is replaced once by a random UUID and kept in preferences; it must
        // exist before Sentry reads it as distinctId.
        if (deviceId.isNullOrBlank()) {
            val idGenerated = UUID.randomUUID().toString()
            commonPrefs.deviceId = idGenerated
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Compared by identity so the shared tree is planted only when absent, avoiding duplicated
        // log lines.
        if (Timber.forest().all { x -> x !== AppMetricaTree.instance }) {
            Timber.plant(AppMetricaTree.instance)
        }
        val environment = AuthConfigFactory.zaltaFenEnvironment(envHolder.isProduction)
        // SID is initialized before its settings; clientId and stand come from the environment
        // chosen above.
        SID.Initializer.initialize(this)
        SID.Settings.setMainSettings(
            environment.clientId,
            null,
            null,
            null,
            environment.stand
        )
        LoginFlags.ready = true
        Dradadex.getInstance().setApplicationContext(this)
        // The configuration captures the already injected values
        val variantProvider = buildVariantProvider
        val prefs = commonPrefs
        SentryAndroid.init(this) { options ->
            options.environment = variantProvider.toString()
            options.distinctId = prefs.deviceId
        }
        eventBucketSender.schedule {
            timber.log.Timber.e(it)
        }
        eventsSenderByTimeout.schedule { it2: Throwable ->
            timber.log.Timber.e(it2)
        }
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
