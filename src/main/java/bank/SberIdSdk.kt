package bank

import zaltafen.sdk.init.SID

/** The bank-ID sign-in SDK as MainActivity asks it: ready once App has initialised it with a context. */
object SberIdSdk {
    val isInitialized: Boolean
        get() = SID.Initializer.context != null
}
