/*
 * Builds a serializer on each request by invoking the factory with the type argument serializers.
 */
package app.serial.provider

import app.serial.ExtensionRegistry
import app.state4.ActionReducer

class LazySerializerProvider(val factory: ActionReducer) : SerializerProvider() {
    override fun provide(typeArgumentsSerializers: List<*>): ExtensionRegistry {
        // The result is cast, so a factory that returns anything other than an ExtensionRegistry
        // throws ClassCastException here.
        return this.factory(typeArgumentsSerializers) as ExtensionRegistry
    }
}
