/*
 * Input for the rating check: client info and the start screen's id.
 */
package app.banner

import app.client.info.ClientInfo

data class Param(
    val clientInfo: ClientInfo,
    val startScreenId: String,
)
