package app.banner

import app.features.AppProperties
import kotlin.time.Duration
import kotlin.time.Instant

// For RateAppChecker.kt: the rating prompt's remote properties that it reads from the app's
// properties (in no file). The build loads no remote configuration, so they hold their defaults: a week after
// the install, then every third opening.
val AppProperties.minDaysAfterInstall: Int get() = 7
val AppProperties.rateFrequency: Int get() = 3

/** The time from [other] to this instant. */
fun Instant.between(other: Instant): Duration = this - other
