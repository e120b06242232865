/*
 * Returns one fixed serializer and ignores the type argument serializers it is given. Two such
 * providers are equal when they wrap equal serializers.
 */
package app.serial.provider

import app.serial.ExtensionRegistry

class ConstantSerializerProvider(val serializer: ExtensionRegistry) : SerializerProvider() {

    override fun provide(typeArgumentsSerializers: List<*>): ExtensionRegistry {
        return this.serializer
    }

    override fun equals(other: Any?): Boolean {
        return other is ConstantSerializerProvider && other.serializer == this.serializer
    }

    override fun hashCode(): Int {
        return this.serializer.hashCode()
    }
}
