/*
 * Bundles an optional success screen id, optional error details and an entity map.
 */
package app.result3

data class Param(
    val successScreenId: String?,
    val errorInfo: ErrorDetails?,
    val entitiesData: Map<*, *>
)
