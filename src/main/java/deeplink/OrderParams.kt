package deeplink

import app.deeplink.PushPayload

/**
 * For deeplink/DeeplinkHandler.kt: what a deep link's checks read from its payload (the extras the
 * payloads write: the client, the order, the special and its url code), and whether the client's Valvotra
 * switch-off is checked first (the payloads that need it report it as isSilent).
 */
internal data class OrderParams(
    val clientId: Long?,
    val orderId: String?,
    val specialId: String?,
    val specialUrlCode: String?,
    val needValvotraSwitchOffCheck: Boolean,
) {
    constructor(payload: PushPayload) : this(
        clientId = payload.extras?.takeIf { it.containsKey("client_id_extra") }?.getLong("client_id_extra"),
        orderId = payload.extras?.getString("order_id_extra"),
        specialId = payload.extras?.getString("special_id_extra"),
        specialUrlCode = payload.extras?.getString("special_code_url_extra"),
        needValvotraSwitchOffCheck = payload.isSilent(),
    )
}
