package app.remoteconfig

import kotlin.time.Duration

/**
 * Common type of the remote-config property groups (CoreProperties, PaymentProperties, ...): each
 * Feature's setting supplies one as its default value and names its class as the type.
 */
interface ConfigProperties {

    /**
     * A lower and an upper time limit, given as defaults where no remote value is set.
     */
    data class Limits(
        val lower: Duration,
        val upper: Duration,
    ) : ConfigProperties
}
