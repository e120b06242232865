/*
 * Identifies a cache entry by a string key plus an extras map. Equality and hashing cover both, so
 * two keys match only when both parts are equal.
 */
package app.cache5

import util.toImmutableMap

class Key(val key: String, extras: Map<String, Any?> = emptyMap()) {
    val extras: Map<String, Any?> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Key) return false
        return key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = 31 * key.hashCode() + extras.hashCode()
    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
