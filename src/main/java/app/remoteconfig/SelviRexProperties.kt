/*
 * Holds a star-projected screen list, so its elements read as Any? and need casting.
 */
package app.remoteconfig

data class SelviRexProperties(
    val screens: List<*>
) : ConfigProperties
