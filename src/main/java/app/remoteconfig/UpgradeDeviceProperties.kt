/*
 * Holds a version string and a count as a ConfigProperties data class.
 */
package app.remoteconfig

data class UpgradeDeviceProperties(
    val version: String,
    val count: Int
) : ConfigProperties
