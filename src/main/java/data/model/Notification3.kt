/*
 * Serializable notification entry holding a template code, with a custom toString.
 */
package data.model

import kotlinx.serialization.Serializable

@Serializable
data class Notification3(
    val templateCode: String
) {
    override fun toString(): String = "Notification(templateCode=$templateCode)"

    companion object {}
}
