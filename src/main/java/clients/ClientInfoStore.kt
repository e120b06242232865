package clients

import app.loyalty.ClientInfo

/** For `app/resultscreen/ResultCollector.java`: the client info last loaded for the result screen. */
class ClientInfoStore {
    @JvmField
    var clientInfo: ClientInfo? = null
}
