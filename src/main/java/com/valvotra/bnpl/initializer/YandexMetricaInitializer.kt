/*
 * Starts AppMetrica during androidx.startup with crash reporting turned on, then turns on
 * automatic tracking of activities.
 */
package com.valvotra.bnpl.initializer

import android.app.Application
import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import androidx.startup.Initializer
import timber.log.Timber

internal class YandexMetricaInitializer : Initializer<Unit> {

    /**
     * Auto tracking needs an Application. If the application context is not one, the elvis branch
     * logs an error instead. The error branch runs only then, because let returns Unit in the
     * other case.
     */
    override fun create(context: Context) {
        /** Creating an extended library configuration. */
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withCrashReporting(true)
            .build()
        // Initializing the AppMetrica SDK.
        AppMetrica.activate(context, config)
        // Automatic tracking of user activity.
        (context.applicationContext as? Application)?.let(AppMetrica::enableActivityAutoTracking)
            ?: Timber.tag("YandexMetricaInitialize").e("Can't enable ActivityAutoTracking")
    }

    /**
     * Listing TimberInitializer makes androidx.startup run it before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(TimberInitializer::class.java)
}
