package app.config6

import app.features.TimeoutHolder

// Every kind stores the provider the same way.
class PropertiesHolder(
    val propertiesProvider: TimeoutHolder,
    kind: Int
)
