package com.valvotra.bnpl.initializer

import android.app.Application
import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import o5.b_2
import timber.log.Timber

internal class YandexMetricaInitializer : b_2<Unit> {

    override fun b(context: Context) {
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
     * Declares TimberInitializer as a dependency, so it runs before this one and logging is
     * available for the fallback message.
     */
    override fun a(): List<Class<out b_2<*>>> =
        listOf(TimberInitializer::class.java)
}
