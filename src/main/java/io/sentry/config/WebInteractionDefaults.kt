package io.sentry.config

import app.features.AppProperties
import app.features.TimeoutHolder
import app.remoteconfig.WebInteractionProperties
import java.net.URI
import kotlin.time.Duration.Companion.seconds

/**
 * For `app/auth2/WebInteractionHandler.kt`, which reads the web interaction properties from the app's
 * properties holder: the pages of the app's own service (the host of its base address) get the client's data, with
 * a token that stays valid for at least a minute.
 */
fun getWebInteractionProperties(propertiesProvider: TimeoutHolder): WebInteractionProperties =
    WebInteractionProperties(
        requestTrustedDomain = URI(AppProperties.of(propertiesProvider).baseUrl).host.orEmpty(),
        limitTokenLifetimeSeconds = 60.seconds,
    )
