/*
 * Holds a server URL plus the names of the app properties file, partners directory field and
 * screens config file.
 */
package app.environment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Настройки интеграции с Remote Config.
 */
@Serializable
@SerialName("com.valvotra.bnpl.environment.api.Environment.EnvBrc")
data class EnvBrc(
    val serverUrl: String,
    val appPropertiesFileName: String,
    val partnersDirectoryFieldName: String,
    val screensConfigFileName: String,
) {
    internal companion object
}
