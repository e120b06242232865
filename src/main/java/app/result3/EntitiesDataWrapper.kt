/*
 * Wraps a screen's entity map for passing into text resolution.
 */
package app.result3

class EntitiesDataWrapper(
    screenId: String,
    val entities: Map<*, *>
) {
    companion object
}
