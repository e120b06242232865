package app.ui.state2

/**
 * Ключ с версией.
 * 
 * @property key ключ
 * @property version версия
 */
data class VersionedKey(
    val key: String,
    val version: Int
)
