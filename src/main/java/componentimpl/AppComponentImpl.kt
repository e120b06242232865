package componentimpl

import javax.inject.Provider
import mapping.Mapper

// For holders/TaggedHolder.kt: the app component's bindings that a composite is built from.
class AppComponentImpl(
    @JvmField val apiClientProvider: Provider<*>,
    @JvmField val propertiesSource: Provider<*>,
    private val mapper: Mapper,
) {
    fun mapper(): Mapper = mapper
}
