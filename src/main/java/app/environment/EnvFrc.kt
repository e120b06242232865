/*
 * Serializable set of three field names for app properties, partners directory and screens config;
 * unlike EnvBrc, it has no server URL.
 */
package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Настройки интеграции с Remote Config.
 */
@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.EnvFrc")
data class EnvFrc(
    val appPropertiesFieldName: String,
    val partnersDirectoryFieldName: String,
    val screensConfigFieldName: String,
) {
    internal companion object
}
