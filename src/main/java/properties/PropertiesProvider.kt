package properties

import app.featureflags.Feature

// For holders/TaggedHolder.kt: the remote properties and feature flags.
interface PropertiesProvider {
    fun isEnabled(flag: Feature): Boolean

    fun get(key: PropertyKey): Any?
}
