/*
 * Holds a cached image with an extras map. Equality, hash and string form cover both parts, so the
 * same image with different extras is a different value.
 */
package app.cache5

import image.Image
import util.toImmutableMap

class Value(val image: Image, extras: Map<String, Any?> = emptyMap()) {
    val extras: Map<String, Any?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Value) return false
        return image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = 31 * image.hashCode() + extras.hashCode()
    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
